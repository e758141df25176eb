/*
 * Binds items_recycler, whose root is a RelativeLayout rather than a ConstraintLayout and holds an
 * ImageView and a TextView. Both inflate overloads finish in bind, which looks up
 * drag_drop_custom_img and then item. The first missing one is the id named in the thrown
 * NullPointerException.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

public final class ItemsRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dragDropCustomImg;

  @NonNull
  public final TextView item;

  private ItemsRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dragDropCustomImg, @NonNull TextView item) {
    this.rootView = rootView;
    this.dragDropCustomImg = dragDropCustomImg;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. When it is true, the addView below does the
    // attaching and parent must not be null.
    View root = inflater.inflate(R.layout.items_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.drag_drop_custom_img;
      ImageView dragDropCustomImg = ViewBindings.findChildViewById(rootView, id);
      if (dragDropCustomImg == null) {
        break missingId;
      }

      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The cast matches the type getRoot returns, and a layout whose root is not a RelativeLayout
      // fails here with a ClassCastException.
      return new ItemsRecyclerBinding((RelativeLayout) rootView, dragDropCustomImg, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
