/*
 * Inflates or wraps fragment_edit and exposes its ConstraintLayout root and four ImageViews for
 * down, left, right and up. The inflate overloads delegate to bind. bind checks the ids in the
 * order down, left, right, up, and the first one missing aborts with an exception naming it.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

/**
 * Binds fragment_edit, the four arrows that move a sticker.
 */
public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downBtn;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final ImageView upBtn;

  private FragmentEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView downBtn,
      @NonNull ImageView leftBtn, @NonNull ImageView rightBtn, @NonNull ImageView upBtn) {
    this.rootView = rootView;
    this.downBtn = downBtn;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.upBtn = upBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding: no parent, no attachment, and no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false, and the view is added
    // afterwards when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup. A break therefore leaves id on the view that
    // failed, for example R.id.left_btn when the down button was found but the left one was not.
    missingId: {
      id = R.id.down_btn;
      ImageView downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.up_btn;
      ImageView upBtn = ViewBindings.findChildViewById(rootView, id);
      if (upBtn == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type would fail with
      // ClassCastException.
      return new FragmentEditBinding((ConstraintLayout) rootView, downBtn, leftBtn, rightBtn,
          upBtn);
    }
    // Only the first missing view is named, even when several are absent, because the block exits
    // at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
