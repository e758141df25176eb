/*
 * Holds typed references to the video editor layout's ConstraintLayout root and its thirteen child
 * views: containers, bars, list, player, text and toolbar. inflate creates the activity_video_main
 * tree and passes it to bind, which looks up every required id in a fixed order and either builds
 * the binding or throws. All fields are final and set once by the private constructor, so one
 * binding corresponds to exactly one inflated tree.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Binds activity_video_main: toolbar, banner, player with the crop container over it,
     the panel and loader containers and the bottom bar.
 */
public final class ActivityVideoMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final ImageView bottomBarBg;

  @NonNull
  public final RecyclerView bottomRv;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final TextView cropInfoText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout graphicFragContainer;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  /**
   * StyledPlayerView comes from the ExoPlayer UI library; bind requires it like every other view,
   * so a layout variant without the player cannot be bound.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView smallBottomBarBg;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityVideoMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animationContainer, @NonNull FrameLayout bannerAdView,
      @NonNull ImageView bottomBarBg, @NonNull RecyclerView bottomRv,
      @NonNull FrameLayout cropContainer, @NonNull TextView cropInfoText,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout graphicFragContainer,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull StyledPlayerView playerView,
      @NonNull ImageView smallBottomBarBg, @NonNull CoordinatorLayout snackbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.bannerAdView = bannerAdView;
    this.bottomBarBg = bottomBarBg;
    this.bottomRv = bottomRv;
    this.cropContainer = cropContainer;
    this.cropInfoText = cropInfoText;
    this.fragmentContainer = fragmentContainer;
    this.graphicFragContainer = graphicFragContainer;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.playerView = playerView;
    this.smallBottomBarBg = smallBottomBarBg;
    this.snackbar = snackbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the parent generate layout params for the root
    // without adding it twice; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_video_main, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so calling with attachToParent true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception,
    // with id still holding the lookup that failed.
    missingId: {
      // Lookups run in alphabetical order of their ids; when several views are missing, only the
      // first in this order is reported, so a layout lacking both bottom_rv and toolbar fails
      // naming bottom_rv.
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

      id = R.id.bottom_bar_bg;
      ImageView bottomBarBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBg == null) {
        break missingId;
      }

      id = R.id.bottom_rv;
      RecyclerView bottomRv = ViewBindings.findChildViewById(rootView, id);
      if (bottomRv == null) {
        break missingId;
      }

      id = R.id.crop_container;
      FrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.crop_info_text;
      TextView cropInfoText = ViewBindings.findChildViewById(rootView, id);
      if (cropInfoText == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.graphic_frag_container;
      FrameLayout graphicFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphicFragContainer == null) {
        break missingId;
      }

      id = R.id.myCoordinatorLayout;
      CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.small_bottom_bar_bg;
      ImageView smallBottomBarBg = ViewBindings.findChildViewById(rootView, id);
      if (smallBottomBarBg == null) {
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

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityVideoMainBinding((ConstraintLayout) rootView, animationContainer,
          bannerAdView, bottomBarBg, bottomRv, cropContainer, cropInfoText, fragmentContainer,
          graphicFragContainer, myCoordinatorLayout, playerView, smallBottomBarBg, snackbar,
          toolbar);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing toolbar gives
    // a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, before any caller could read one of the final fields as
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
