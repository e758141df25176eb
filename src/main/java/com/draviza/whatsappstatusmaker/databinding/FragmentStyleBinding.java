/*
 * Binds the fragment_style layout: a ConstraintLayout root with six ImageViews looked up by id.
 * Both inflate overloads inflate the layout and pass the result to bind, and bind can also be
 * called directly on an existing view. bind checks the six ids in field order and throws on the
 * first one that is missing, so a returned binding has every field set.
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

public final class FragmentStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alignCentre;

  @NonNull
  public final ImageView alignLeft;

  @NonNull
  public final ImageView alignRight;

  @NonNull
  public final ImageView lowercase;

  @NonNull
  public final ImageView underline;

  @NonNull
  public final ImageView uppercase;

  private FragmentStyleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alignCentre,
      @NonNull ImageView alignLeft, @NonNull ImageView alignRight, @NonNull ImageView lowercase,
      @NonNull ImageView underline, @NonNull ImageView uppercase) {
    this.rootView = rootView;
    this.alignCentre = alignCentre;
    this.alignLeft = alignLeft;
    this.alignRight = alignRight;
    this.lowercase = lowercase;
    this.underline = underline;
    this.uppercase = uppercase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When it is true, the addView below attaches
    // root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order only affects the error. If both align_left and underline are missing, the checks
      // stop at align_left and that is the id reported.
      id = R.id.align_centre;
      ImageView alignCentre = ViewBindings.findChildViewById(rootView, id);
      if (alignCentre == null) {
        break missingId;
      }

      id = R.id.align_left;
      ImageView alignLeft = ViewBindings.findChildViewById(rootView, id);
      if (alignLeft == null) {
        break missingId;
      }

      id = R.id.align_right;
      ImageView alignRight = ViewBindings.findChildViewById(rootView, id);
      if (alignRight == null) {
        break missingId;
      }

      id = R.id.lowercase;
      ImageView lowercase = ViewBindings.findChildViewById(rootView, id);
      if (lowercase == null) {
        break missingId;
      }

      id = R.id.underline;
      ImageView underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.uppercase;
      ImageView uppercase = ViewBindings.findChildViewById(rootView, id);
      if (uppercase == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and any other root type fails
      // here with a ClassCastException.
      return new FragmentStyleBinding((ConstraintLayout) rootView, alignCentre, alignLeft,
          alignRight, lowercase, underline, uppercase);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
