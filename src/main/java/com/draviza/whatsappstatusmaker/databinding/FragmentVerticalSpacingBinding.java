/*
 * Binds fragment_vertical_spacing, whose ConstraintLayout root holds a HorizontalWheelView from
 * the horizontalwheelview library and a TextView. The inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and then call bind. bind fails with a
 * NullPointerException naming the first id it cannot find.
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

public final class FragmentVerticalSpacingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind is generic, so the declared type here decides the cast. A view of another
   * class under line_spacing_bar would fail there with a ClassCastException.
   */
  @NonNull
  public final HorizontalWheelView lineSpacingBar;

  @NonNull
  public final TextView progress;

  private FragmentVerticalSpacingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalWheelView lineSpacingBar, @NonNull TextView progress) {
    this.rootView = rootView;
    this.lineSpacingBar = lineSpacingBar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerticalSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticalSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vertical_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticalSpacingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_spacing_bar;
      HorizontalWheelView lineSpacingBar = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingBar == null) {
        break missingId;
      }

      // This is checked only once line_spacing_bar is found, so when both are missing the error
      // names line_spacing_bar.
      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentVerticalSpacingBinding((ConstraintLayout) rootView, lineSpacingBar,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
