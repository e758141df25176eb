/*
 * Holds typed references to the fragment_add_music tree: two SeekBars, each with its own label,
 * plus a toolbar with a title and back and done image views, all under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind, which requires all eight views and throws naming
 * the first one it cannot find. The ids back_arrow and done are also looked up by the text sticker
 * binding; each binding searches only within its own root, so the two fragments do not clash.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

/**
 * Binds fragment_add_music: the music and video volume bars with their percent labels.
 */
public final class FragmentAddMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar audioSeekbar;

  @NonNull
  public final TextView audioTv;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView done;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView videoMusicTv;

  @NonNull
  public final SeekBar videoSeekbar;

  /**
   * Private, so instances only come from bind after all eight lookups have succeeded.
   */
  private FragmentAddMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar audioSeekbar, @NonNull TextView audioTv, @NonNull ImageView backArrow,
      @NonNull ImageView done, @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop,
      @NonNull TextView videoMusicTv, @NonNull SeekBar videoSeekbar) {
    this.rootView = rootView;
    this.audioSeekbar = audioSeekbar;
    this.audioTv = audioTv;
    this.backArrow = backArrow;
    this.done = done;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.videoMusicTv = videoMusicTv;
    this.videoSeekbar = videoSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is left unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the parent only supplies layout params; attaching happens below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, so the code after it can name
    // that view.
    missingId: {
      // Lookups follow the alphabetical order of the ids; if both audio_seekbar and video_seekbar
      // are missing, only audio_seekbar is reported.
      id = R.id.audio_seekbar;
      SeekBar audioSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_tv;
      TextView audioTv = ViewBindings.findChildViewById(rootView, id);
      if (audioTv == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // R.id.done is shared with other layouts; the search stays inside this rootView, so it finds
      // this layout's own done view.
      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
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

      id = R.id.video_music_tv;
      TextView videoMusicTv = ViewBindings.findChildViewById(rootView, id);
      if (videoMusicTv == null) {
        break missingId;
      }

      id = R.id.video_seekbar;
      SeekBar videoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (videoSeekbar == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; the arguments follow the constructor's parameter
      // order, which matches the lookup order.
      return new FragmentAddMusicBinding((ConstraintLayout) rootView, audioSeekbar, audioTv,
          backArrow, done, toolbarTitle, toolbarTop, videoMusicTv, videoSeekbar);
    }
    // The message gives the full resource name, for example ending in id/audio_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
