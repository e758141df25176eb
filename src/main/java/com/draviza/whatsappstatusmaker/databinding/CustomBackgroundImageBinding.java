/*
 * Wraps one inflated custom_background_image tree, whose ConstraintLayout root holds a single
 * required ImageView, and builds it through inflate or bind.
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
 * Binds custom_background_image, one background image in the list.
 */
public final class CustomBackgroundImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundCustomImage;

  /**
   * Private; bind is the only caller and checks the image view for null first.
   */
  private CustomBackgroundImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundCustomImage) {
    this.rootView = rootView;
    this.backgroundCustomImage = backgroundCustomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBackgroundImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-derived layout params, which a list adapter would
    // normally want.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBackgroundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; when attachToParent is true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_background_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBackgroundImageBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means background_custom_image was not found under
    // rootView.
    missingId: {
      id = R.id.background_custom_image;
      ImageView backgroundCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCustomImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new CustomBackgroundImageBinding((ConstraintLayout) rootView, backgroundCustomImage);
    }
    // The message carries the full resource name, ending in id/background_custom_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
