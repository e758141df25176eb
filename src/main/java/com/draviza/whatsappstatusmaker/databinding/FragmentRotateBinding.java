/*
 * Holds typed references to the ten views of the fragment_rotate layout, all under a
 * ConstraintLayout. They are a Toolbar with a title and back and done images, the image
 * mirrorRadio, the TextViews textView and textView1, and three TextViews tv90, tv180 and tv270.
 * Instances come only from bind, reached directly or through either inflate overload, and the
 * private constructor just stores what bind found. bind checks each view before building the
 * object, so every public field is non-null for the life of the binding and callers can read them
 * without checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

public final class FragmentRotateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView mirrorRadio;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tv180;

  @NonNull
  public final TextView tv270;

  @NonNull
  public final TextView tv90;

  private FragmentRotateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backArrow,
      @NonNull ImageView done, @NonNull ImageView mirrorRadio, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop,
      @NonNull TextView tv180, @NonNull TextView tv270, @NonNull TextView tv90) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.done = done;
    this.mirrorRadio = mirrorRadio;
    this.textView = textView;
    this.textView1 = textView1;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.tv180 = tv180;
    this.tv270 = tv270;
    this.tv90 = tv90;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and left for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the layout. Passing attachToParent true with a null
    // parent reaches parent.addView and throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break at the first null lookup. Falling out of it means a
    // required view is absent, while a successful pass returns from inside the block.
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

      id = R.id.mirror_radio;
      ImageView mirrorRadio = ViewBindings.findChildViewById(rootView, id);
      if (mirrorRadio == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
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

      id = R.id.tv_180;
      TextView tv180 = ViewBindings.findChildViewById(rootView, id);
      if (tv180 == null) {
        break missingId;
      }

      id = R.id.tv_270;
      TextView tv270 = ViewBindings.findChildViewById(rootView, id);
      if (tv270 == null) {
        break missingId;
      }

      id = R.id.tv_90;
      TextView tv90 = ViewBindings.findChildViewById(rootView, id);
      if (tv90 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws a
      // ClassCastException here, even when all ten children were found.
      return new FragmentRotateBinding((ConstraintLayout) rootView, backArrow, done, mirrorRadio,
          textView, textView1, toolbarTitle, toolbarTop, tv180, tv270, tv90);
    }
    // For example, if back_arrow through tv_270 are found but tv_90 is missing, id was last set to
    // R.id.tv_90, so its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
