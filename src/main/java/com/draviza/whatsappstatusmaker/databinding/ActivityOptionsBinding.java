/*
 * Binds the activity_options layout to typed references. inflate builds the view tree and hands
 * its root to bind. bind looks up fifteen child views by id and passes them, with the root, to the
 * private constructor. Either every lookup succeeds and a binding comes back with all fields
 * non-null, or bind throws and no binding exists. The binding holds no other state: getRoot gives
 * the top ConstraintLayout, and the public fields reach the children inside it.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

public final class ActivityOptionsBinding implements ViewBinding {
  /**
   * Top of the view tree, kept private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind finds each public field below under the matching R.id, so none is null once a binding
   * exists. The fields are final, so they keep pointing at the same views for the binding's whole
   * life.
   */
  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final ImageView imageBtn;

  @NonNull
  public final LinearLayout imageLinearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final ImageView noAdsBtn;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final LinearLayout textLinearLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView topImageBanner;

  @NonNull
  public final ImageView videoBtn;

  @NonNull
  public final TextView watchAd;

  /**
   * Only bind calls this, after checking every view, so the constructor stores the references
   * without checks. The argument order must match the order in which bind passes them.
   */
  private ActivityOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animationContainer, @NonNull FrameLayout bannerAdView,
      @NonNull ImageView imageBtn, @NonNull LinearLayout imageLinearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull CoordinatorLayout myCoordinatorLayout,
      @NonNull FrameLayout nativeAd, @NonNull ImageView noAdsBtn,
      @NonNull CoordinatorLayout snackbar, @NonNull LinearLayout textLinearLayout,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull ImageView topImageBanner,
      @NonNull ImageView videoBtn, @NonNull TextView watchAd) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.bannerAdView = bannerAdView;
    this.imageBtn = imageBtn;
    this.imageLinearLayout = imageLinearLayout;
    this.linearLayout2 = linearLayout2;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.nativeAd = nativeAd;
    this.noAdsBtn = noAdsBtn;
    this.snackbar = snackbar;
    this.textLinearLayout = textLinearLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.topImageBanner = topImageBanner;
    this.videoBtn = videoBtn;
    this.watchAd = watchAd;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, so views reached through the fields
   * are inside this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the root element are not applied and the root
   * stays detached.
   */
  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted. That way the call returns the layout's
    // own root rather than parent, which is what bind needs. parent, if given, still supplies the
    // layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a ConstraintLayout with every
   * required id among its descendants; otherwise a lookup or the cast below fails.
   */
  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, with both
    // banner_adView and native_ad absent, the error names banner_adView, because it is checked
    // first.
    missingId: {
      id = R.id.animation_container;
      FrameLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.banner_adView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.image_btn;
      ImageView imageBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageBtn == null) {
        break missingId;
      }

      id = R.id.image_linear_layout;
      LinearLayout imageLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLinearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.myCoordinatorLayout;
      CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.native_ad;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.no_ads_btn;
      ImageView noAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (noAdsBtn == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.text_linear_layout;
      LinearLayout textLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.top_image_banner;
      ImageView topImageBanner = ViewBindings.findChildViewById(rootView, id);
      if (topImageBanner == null) {
        break missingId;
      }

      id = R.id.video_btn;
      ImageView videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      id = R.id.watch_ad;
      TextView watchAd = ViewBindings.findChildViewById(rootView, id);
      if (watchAd == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast assumes the layout's root is
      // a ConstraintLayout.
      return new ActivityOptionsBinding((ConstraintLayout) rootView, animationContainer,
          bannerAdView, imageBtn, imageLinearLayout, linearLayout2, myCoordinatorLayout, nativeAd,
          noAdsBtn, snackbar, textLinearLayout, textView1, textView2, topImageBanner, videoBtn,
          watchAd);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // full resource name, for example one ending in id/watch_ad when only watch_ad is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, with the name in the message, reports the layout's missing view at bind time
    // rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
