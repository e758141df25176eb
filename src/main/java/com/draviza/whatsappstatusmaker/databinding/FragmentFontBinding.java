/*
 * Inflates or wraps fragment_font and exposes its ConstraintLayout root, two ImageViews and the
 * font RecyclerView. The inflate overloads pass the root to bind, which finds back_arrow, done and
 * font_recyclerView in that order and throws at the first one missing.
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
 * Binds fragment_font: the font list and the back and done buttons.
 */
public final class FragmentFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView done;

  @NonNull
  public final RecyclerView fontRecyclerView;

  private FragmentFontBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull ImageView done, @NonNull RecyclerView fontRecyclerView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.done = done;
    this.fontRecyclerView = fontRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the binding's root stays detached and has
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added once by hand when attachToParent is true;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left on the failing view, so the exception names
    // exactly that one and no later ids are checked.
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

      id = R.id.font_recyclerView;
      RecyclerView fontRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fontRecyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type would throw
      // ClassCastException.
      return new FragmentFontBinding((ConstraintLayout) rootView, backArrow, done,
          fontRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
