/*
 * Inflates or wraps fragment_graphics and exposes its ConstraintLayout root, a back ImageView and
 * a RecyclerView. The inflate overloads delegate to bind, which finds the two views in order and
 * throws on the first one absent.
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
 * Binds fragment_graphics: the text-art grid and the back button.
 */
public final class FragmentGraphicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RecyclerView graphicsRv;

  private FragmentGraphicsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull RecyclerView graphicsRv) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.graphicsRv = graphicsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGraphicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGraphicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false and the add is done separately when asked; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_graphics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGraphicsBinding bind(@NonNull View rootView) {
    int id;
    // When back_arrow is missing the block exits at once and graphics_rv is never looked up; the
    // message names back_arrow.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.graphics_rv;
      RecyclerView graphicsRv = ViewBindings.findChildViewById(rootView, id);
      if (graphicsRv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentGraphicsBinding((ConstraintLayout) rootView, backArrow, graphicsRv);
    }
    // id holds the failing lookup's id, and getResourceName gives its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
