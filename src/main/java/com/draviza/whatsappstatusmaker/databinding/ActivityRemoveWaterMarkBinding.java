/*
 * Binds the activity_remove_water_mark layout. inflate builds the tree and passes its root to
 * bind. bind fetches thirteen child views by id and hands them, with the root, to the private
 * constructor. A binding either comes back with every field non-null, or bind throws a
 * NullPointerException naming the first id it could not find. Callers use getRoot for the top
 * ConstraintLayout and the public fields for the photo view, the yes and no text views, the
 * toolbar and the other children.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityRemoveWaterMarkBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final CardView cv;

  /**
   * Guidelines are looked up by id like any other child, so a layout without them also makes bind
   * fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guidelineFrag;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final TextView no;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final CoordinatorLayout snackbar;

  /**
   * This is the platform android.widget.Toolbar, not the AppCompat Toolbar used in
   * ActivityResultBinding, so code using this field deals with the platform type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView yes;

  /**
   * Called only from bind once each reference has been checked. The parameters follow the order in
   * which bind passes them.
   */
  private ActivityRemoveWaterMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull FrameLayout bannerAdView, @NonNull CardView cv,
      @NonNull Guideline guideline1, @NonNull Guideline guidelineFrag,
      @NonNull FrameLayout imageFrame, @NonNull ImageView lineIv,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull TextView no,
      @NonNull PhotoView photoView, @NonNull CoordinatorLayout snackbar,
      @NonNull Toolbar toolbar, @NonNull TextView yes) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bannerAdView = bannerAdView;
    this.cv = cv;
    this.guideline1 = guideline1;
    this.guidelineFrag = guidelineFrag;
    this.imageFrame = imageFrame;
    this.lineIv = lineIv;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.no = no;
    this.photoView = photoView;
    this.snackbar = snackbar;
    this.toolbar = toolbar;
    this.yes = yes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params on the root element are not applied and the root
   * is left unattached.
   */
  @NonNull
  public static ActivityRemoveWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivityRemoveWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own root, which bind
    // expects. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_remove_water_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveWaterMarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks stop at the first missing view. For example, if both cv and toolbar are missing, id
    // is R.id.cv when the block is left, so the message names cv.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.banner_adView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_frag;
      Guideline guidelineFrag = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFrag == null) {
        break missingId;
      }

      id = R.id.image_frame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.line_iv;
      ImageView lineIv = ViewBindings.findChildViewById(rootView, id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.myCoordinatorLayout;
      CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. A root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new ActivityRemoveWaterMarkBinding((ConstraintLayout) rootView, backBtn, bannerAdView,
          cv, guideline1, guidelineFrag, imageFrame, lineIv, myCoordinatorLayout, no, photoView,
          snackbar, toolbar, yes);
    }
    // id is the lookup that failed, and getResourceName gives its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
