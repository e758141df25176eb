/*
 * Wraps one inflated fragment_add_drawable_sticker tree: a FrameLayout root holding a StickerView
 * from the imported sticker library, reachable through inflate or bind.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binds fragment_add_drawable_sticker: the sticker preview in a FrameLayout.
 */
public final class FragmentAddDrawableStickerBinding implements ViewBinding {
  /**
   * Unlike most layouts here, the root is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StickerView addDrawableStickerView;

  /**
   * Private; bind checks the sticker view for null before calling it.
   */
  private FragmentAddDrawableStickerBinding(@NonNull FrameLayout rootView,
      @NonNull StickerView addDrawableStickerView) {
    this.rootView = rootView;
    this.addDrawableStickerView = addDrawableStickerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddDrawableStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddDrawableStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets the parent supply layout params only; the explicit addView below attaches, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_drawable_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddDrawableStickerBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always points at add_drawable_stickerView.
    missingId: {
      id = R.id.add_drawable_stickerView;
      StickerView addDrawableStickerView = ViewBindings.findChildViewById(rootView, id);
      if (addDrawableStickerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentAddDrawableStickerBinding((FrameLayout) rootView, addDrawableStickerView);
    }
    // The exception message names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
