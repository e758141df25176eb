/*
 * Wraps one fragment_b_g_color_and_image tree, a ConstraintLayout root holding a TextView and a
 * RecyclerView, built through inflate or bind.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

/**
 * Binds fragment_b_g_color_and_image: the background colour swatches and the image button.
 */
public final class FragmentBGColorAndImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final RecyclerView colorsRv;

  /**
   * Private; bind calls it only after finding both btn and colors_rv.
   */
  private FragmentBGColorAndImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull RecyclerView colorsRv) {
    this.rootView = rootView;
    this.btn = btn;
    this.colorsRv = colorsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBGColorAndImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBGColorAndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done below and fails if parent is null
    // while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_b_g_color_and_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBGColorAndImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the code after the block can name that
    // view.
    missingId: {
      // btn is looked up first, so if both views are missing, the message names btn rather than
      // colors_rv.
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.colors_rv;
      RecyclerView colorsRv = ViewBindings.findChildViewById(rootView, id);
      if (colorsRv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new FragmentBGColorAndImageBinding((ConstraintLayout) rootView, btn, colorsRv);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
