/*
 * Binds the activity_result layout, which holds a PhotoView and an ExoPlayer StyledPlayerView
 * along with an AppCompat toolbar and text and image views. inflate creates the tree and passes
 * its root to bind. bind fetches twelve children by id in a fixed order and either builds the
 * binding from them or throws, naming the first missing one. Every public field of a returned
 * binding is non-null and final, and getRoot yields the ConstraintLayout at the top.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivityResultBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot and used as the cast target in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerAdView;

  @NonNull
  public final TextView browse;

  @NonNull
  public final PhotoView createdImage;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  /**
   * StyledPlayerView shows nothing until a player is set on it; this binding only holds the
   * reference.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageView rate;

  @NonNull
  public final TextView shareToWhatsapp;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * An AppCompat Toolbar, unlike the platform Toolbar in ActivityRemoveWaterMarkBinding.
   */
  @NonNull
  public final Toolbar toolbarTop;

  /**
   * Only bind calls this, with every view already checked, so the constructor just stores them in
   * the given order.
   */
  private ActivityResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerAdView, @NonNull TextView browse,
      @NonNull PhotoView createdImage, @NonNull ImageView home,
      @NonNull LinearLayout linearLayout2, @NonNull CoordinatorLayout myCoordinatorLayout,
      @NonNull StyledPlayerView playerView, @NonNull ImageView rate,
      @NonNull TextView shareToWhatsapp, @NonNull CoordinatorLayout snackbar,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
    this.browse = browse;
    this.createdImage = createdImage;
    this.home = home;
    this.linearLayout2 = linearLayout2;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.playerView = playerView;
    this.rate = rate;
    this.shareToWhatsapp = shareToWhatsapp;
    this.snackbar = snackbar;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps no parent layout params and stays unattached.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than parent, which bind
    // needs. The optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups stop at the first miss. For example, if player_view is missing and rate is present,
    // rate is never looked up and the error names player_view.
    missingId: {
      id = R.id.banner_adView;
      FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      id = R.id.browse;
      TextView browse = ViewBindings.findChildViewById(rootView, id);
      if (browse == null) {
        break missingId;
      }

      id = R.id.created_image;
      PhotoView createdImage = ViewBindings.findChildViewById(rootView, id);
      if (createdImage == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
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

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rate;
      ImageView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.share_to_whatsapp;
      TextView shareToWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareToWhatsapp == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      // Reached only with all twelve views found. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityResultBinding((ConstraintLayout) rootView, bannerAdView, browse,
          createdImage, home, linearLayout2, myCoordinatorLayout, playerView, rate,
          shareToWhatsapp, snackbar, toolbarTitle, toolbarTop);
    }
    // id holds the failed lookup, and getResourceName turns it into the full resource name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
