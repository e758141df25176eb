/*
 * Gives typed handles to the fragment_size layout: a progress TextView and sizeSeekBar, a
 * HorizontalWheelView, under a ConstraintLayout root. inflate builds the views from fragment_size
 * and hands the root to bind. bind checks that both children exist before constructing the object,
 * so the fields are never null.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.github.shchurov.horizontalwheelview.HorizontalWheelView;

public final class FragmentSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progress;

  @NonNull
  public final HorizontalWheelView sizeSeekBar;

  /**
   * Private so that every instance passes through bind's checks first.
   */
  private FragmentSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView progress,
      @NonNull HorizontalWheelView sizeSeekBar) {
    this.rootView = rootView;
    this.progress = progress;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so it sees the same root whether or not that root was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The view type comes from the variable's declared type. A view with this id but of another
      // type makes the assignment throw a ClassCastException.
      id = R.id.size_seekBar;
      HorizontalWheelView sizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      return new FragmentSizeBinding((ConstraintLayout) rootView, progress, sizeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
