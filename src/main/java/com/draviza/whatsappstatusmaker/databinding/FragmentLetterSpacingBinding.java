/*
 * Inflates or wraps fragment_letter_spacing and exposes its ConstraintLayout root, a
 * HorizontalWheelView and a TextView. The inflate overloads pass the inflated root to bind, which
 * resolves letter_spacing_bar and then progress and throws at the first one not found.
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

/**
 * Binds fragment_letter_spacing: the letter spacing wheel and its value label.
 */
public final class FragmentLetterSpacingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalWheelView letterSpacingBar;

  @NonNull
  public final TextView progress;

  private FragmentLetterSpacingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalWheelView letterSpacingBar, @NonNull TextView progress) {
    this.rootView = rootView;
    this.letterSpacingBar = letterSpacingBar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLetterSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a binding whose root is inflated without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLetterSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always uses attach false, and the add happens once afterwards when asked;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_letter_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLetterSpacingBinding bind(@NonNull View rootView) {
    int id;
    // The wheel is looked up first, so a layout missing both views reports letter_spacing_bar.
    missingId: {
      id = R.id.letter_spacing_bar;
      HorizontalWheelView letterSpacingBar = ViewBindings.findChildViewById(rootView, id);
      if (letterSpacingBar == null) {
        break missingId;
      }

      id = R.id.progress;
      // findChildViewById is generic, so the TextView type comes from the assignment; a view with
      // this id but another type would fail with ClassCastException rather than null.
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentLetterSpacingBinding((ConstraintLayout) rootView, letterSpacingBar,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
