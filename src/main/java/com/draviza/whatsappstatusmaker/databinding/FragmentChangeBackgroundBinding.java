/*
 * Wraps one fragment_change_background tree, whose ConstraintLayout root holds a back ImageView
 * and a RecyclerView, created through inflate or bind.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

/**
 * Binds fragment_change_background: the background image grid and the back button.
 */
public final class FragmentChangeBackgroundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView backgroundRv;

  /**
   * Private, so both views have been null-checked by bind before it is called.
   */
  private FragmentChangeBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull RecyclerView backgroundRv) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backgroundRv = backgroundRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); nothing is attached and no parent layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false uses the parent only for layout params; the explicit addView below attaches
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeBackgroundBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it names the missing view.
    missingId: {
      // back_arrow is also an id in other layouts; the search stays within this rootView, so it
      // finds this layout's own back button.
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.background_rv;
      RecyclerView backgroundRv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundRv == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a ConstraintLayout.
      return new FragmentChangeBackgroundBinding((ConstraintLayout) rootView, backArrow,
          backgroundRv);
    }
    // The message ends in the full resource name, such as id/background_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
