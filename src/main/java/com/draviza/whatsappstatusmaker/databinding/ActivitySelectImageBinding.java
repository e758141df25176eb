/*
 * A view binding for activity_select_image. inflate builds the layout, and bind looks up each of
 * nine required children by id. The result holds each child in a public final field, with the root
 * as a ConstraintLayout.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draviza.whatsappstatusmaker.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_select_image: toolbar, category tabs over a ViewPager2, camera and gallery
 * buttons, banner, the dialog container frag_container and the two coordinator layouts.
 */
public final class ActivitySelectImageBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final FloatingActionButton cameraFab;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final FloatingActionButton galleryFab;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySelectImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdView, @NonNull FloatingActionButton cameraFab,
      @NonNull FrameLayout fragContainer, @NonNull FloatingActionButton galleryFab,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull CoordinatorLayout snackbar,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbarTop, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.cameraFab = cameraFab;
    this.fragContainer = fragContainer;
    this.galleryFab = galleryFab;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.snackbar = snackbar;
    this.tabLayout = tabLayout;
    this.toolbarTop = toolbarTop;
    this.viewPager = viewPager;
  }

  /**
   * Returns ConstraintLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply a container's layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so this call returns the layout's own root and not the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_select_image, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectImageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the missing view.
    int id;
    // A labeled block: each failed lookup breaks out past the return and reaches the throw below.
    missingId: {
      id = R.id.banner_adView;
      // findChildViewById searches the root's descendants. The order of these lookups decides
      // which id is reported when several are missing.
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.camera_fab;
      FloatingActionButton cameraFab = ViewBindings.findChildViewById(rootView, id);
      if (cameraFab == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.gallery_fab;
      FloatingActionButton galleryFab = ViewBindings.findChildViewById(rootView, id);
      if (galleryFab == null) {
        break missingId;
      }

      id = R.id.myCoordinatorLayout;
      CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivitySelectImageBinding((ConstraintLayout) rootView, bannerAdView, cameraFab,
          fragContainer, galleryFab, myCoordinatorLayout, snackbar, tabLayout, toolbarTop,
          viewPager);
    }
    // getResourceName gives the full name, such as <package>:id/banner_adView, so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
