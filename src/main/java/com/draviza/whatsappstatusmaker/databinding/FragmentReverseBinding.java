/*
 * Gives typed access to the views of the fragment_reverse layout: a Toolbar with a title and back
 * and done images, a LinearLayout, and two image buttons for audio and video reverse. inflate
 * creates the view tree from that layout and passes its root to bind. bind looks up all seven
 * children by id in a fixed order and only then calls the private constructor. The resulting
 * object keeps the views so the caller can attach listeners or change text. getRoot returns the
 * ConstraintLayout to hand to the fragment or activity.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

public final class FragmentReverseBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts whatever root it receives to ConstraintLayout, so a layout
   * with a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioReverseBtn;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView done;

  @NonNull
  public final LinearLayout mainLinear;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final ImageView videoReverseBtn;

  private FragmentReverseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioReverseBtn, @NonNull ImageView backArrow, @NonNull ImageView done,
      @NonNull LinearLayout mainLinear, @NonNull TextView toolbarTitle,
      @NonNull Toolbar toolbarTop, @NonNull ImageView videoReverseBtn) {
    this.rootView = rootView;
    this.audioReverseBtn = audioReverseBtn;
    this.backArrow = backArrow;
    this.done = done;
    this.mainLinear = mainLinear;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.videoReverseBtn = videoReverseBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReverseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, so the root gets no layout parameters from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reverse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReverseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when a view is missing the break leaves id pointing at
    // that view. Lookups after it are skipped.
    missingId: {
      id = R.id.audio_reverse_btn;
      ImageView audioReverseBtn = ViewBindings.findChildViewById(rootView, id);
      if (audioReverseBtn == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.main_linear;
      LinearLayout mainLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainLinear == null) {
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

      id = R.id.video_reverse_btn;
      ImageView videoReverseBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoReverseBtn == null) {
        break missingId;
      }

      return new FragmentReverseBinding((ConstraintLayout) rootView, audioReverseBtn, backArrow,
          done, mainLinear, toolbarTitle, toolbarTop, videoReverseBtn);
    }
    // Turns the failing id into its resource name for the exception message, so a missing
    // toolbar_top, for example, is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
