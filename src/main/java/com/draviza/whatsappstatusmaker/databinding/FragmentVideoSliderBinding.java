/*
 * Binds fragment_video_slider: a ConstraintLayout root holding a Toolbar, three TextViews, two
 * ImageViews, a RecyclerView and a RangeSlider from the videorangeslider library. inflate produces
 * the view tree and bind resolves the eight children by id in field order. Callers therefore get
 * either a complete binding or a NullPointerException naming the first missing id. The fields are
 * public and final and are set once in the private constructor, so bind is the only way to create
 * an instance.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.waynell.videorangeslider.RangeSlider;

public final class FragmentVideoSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView done;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final RecyclerView rangeRv;

  /**
   * This class comes from the videorangeslider library. The generic lookup in bind casts to this
   * type, so a different view class under range_slider fails with a ClassCastException.
   */
  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so the layout
   * must use the matching class for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbarTop;

  private FragmentVideoSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView done, @NonNull TextView endTimeTv,
      @NonNull RecyclerView rangeRv, @NonNull RangeSlider rangeSlider,
      @NonNull TextView startTimeTv, @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.done = done;
    this.endTimeTv = endTimeTv;
    this.rangeRv = rangeRv;
    this.rangeSlider = rangeSlider;
    this.startTimeTv = startTimeTv;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout params. The addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.range_rv;
      RecyclerView rangeRv = ViewBindings.findChildViewById(rootView, id);
      if (rangeRv == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all eight lookups succeeded.
      id = R.id.toolbar_top;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      return new FragmentVideoSliderBinding((ConstraintLayout) rootView, backArrow, done, endTimeTv,
          rangeRv, rangeSlider, startTimeTv, toolbarTitle, toolbarTop);
    }
    // The message uses the id of whichever check broke out. A layout lacking both done and
    // range_rv reports done, because done is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
