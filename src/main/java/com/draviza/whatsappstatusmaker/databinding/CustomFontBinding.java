/*
 * Wraps one inflated custom_font tree, whose ConstraintLayout root holds one required TextView,
 * produced either by inflating the layout or by binding an existing view.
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

/**
 * Binds custom_font, one row of the font list.
 */
public final class CustomFontBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fontsTextView;

  /**
   * Private, so every instance passes through bind's null check on fontsTextView.
   */
  private CustomFontBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fontsTextView) {
    this.rootView = rootView;
    this.fontsTextView = fontsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater; a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.custom_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFontBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a break always means fonts_textView is missing from the tree.
    missingId: {
      id = R.id.fonts_textView;
      TextView fontsTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontsTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new CustomFontBinding((ConstraintLayout) rootView, fontsTextView);
    }
    // Reports the full resource name, ending in id/fonts_textView, of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
