/*
 * Binds the fragment_speed_control layout: a Toolbar with back and done images and a title, plus
 * speedFragRv, a RecyclerView, all inside a ConstraintLayout. Either inflate overload builds the
 * views and passes the root to bind. bind looks up the five children by id in a fixed order and
 * constructs the object only when all of them are found.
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

public final class FragmentSpeedControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView done;

  /**
   * The list view. This class only locates it, so item content and arrangement come from whoever
   * uses the binding.
   */
  @NonNull
  public final RecyclerView speedFragRv;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  private FragmentSpeedControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView done, @NonNull RecyclerView speedFragRv,
      @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.done = done;
    this.speedFragRv = speedFragRv;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching is done here when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_speed_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedControlBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: the first absent id in this sequence is the one reported,
    // and later ids are not checked.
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

      id = R.id.speed_frag_rv;
      RecyclerView speedFragRv = ViewBindings.findChildViewById(rootView, id);
      if (speedFragRv == null) {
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

      return new FragmentSpeedControlBinding((ConstraintLayout) rootView, backArrow, done,
          speedFragRv, toolbarTitle, toolbarTop);
    }
    // For example, a layout that has back_arrow and done but lacks speed_frag_rv stops with id set
    // to R.id.speed_frag_rv and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
