/*
 * Binds the activity_save_image_screen layout, whose root is a ScrollView rather than a
 * ConstraintLayout. inflate creates the tree and hands the root to bind. bind looks up eight
 * children by id and, if all are present, passes them with the root to the private constructor; a
 * miss throws instead. getRoot returns the ScrollView, and the public fields, all non-null, reach
 * the views inside it.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivitySaveImageScreenBinding implements ViewBinding {
  /**
   * The root type differs from the other bindings, so getRoot and the cast in bind use ScrollView
   * here.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  /**
   * A Guideline only takes effect inside a ConstraintLayout, and a ScrollView holds a single
   * direct child. So this one sits deeper in the tree, and bind finds it among the descendants.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView home;

  @NonNull
  public final PhotoView ivImage;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final Button share;

  @NonNull
  public final TextView showInGallery;

  @NonNull
  public final CoordinatorLayout snackbar;

  private ActivitySaveImageScreenBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout bannerAdView, @NonNull Guideline guideline2, @NonNull TextView home,
      @NonNull PhotoView ivImage, @NonNull CoordinatorLayout myCoordinatorLayout,
      @NonNull Button share, @NonNull TextView showInGallery, @NonNull CoordinatorLayout snackbar) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.guideline2 = guideline2;
    this.home = home;
    this.ivImage = ivImage;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.share = share;
    this.showInGallery = showInGallery;
    this.snackbar = snackbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params on the root are not applied and nothing is
   * attached.
   */
  @NonNull
  public static ActivitySaveImageScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivitySaveImageScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the ScrollView root itself, not parent, so bind receives the
    // right view.
    View root = inflater.inflate(R.layout.activity_save_image_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveImageScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run in a fixed order. For example, if both home and share are missing, the exception
    // names home, which is checked first.
    missingId: {
      id = R.id.banner_adView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.home;
      TextView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.ivImage;
      PhotoView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.myCoordinatorLayout;
      CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.show_in_gallery;
      TextView showInGallery = ViewBindings.findChildViewById(rootView, id);
      if (showInGallery == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The cast fails if the root is not a ScrollView.
      return new ActivitySaveImageScreenBinding((ScrollView) rootView, bannerAdView, guideline2,
          home, ivImage, myCoordinatorLayout, share, showInGallery, snackbar);
    }
    // id is the lookup that failed, and getResourceName converts it to its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
