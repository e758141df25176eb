/*
 * Inflates or wraps the fragment_crop layout and exposes its root FrameLayout and its CropView as
 * fields. Both inflate overloads end in bind. bind looks the CropView up by id and either returns
 * a binding or throws an exception that names the missing id.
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
import com.draviza.whatsappstatusmaker.video_related_files.CropView;

/**
 * Binds fragment_crop: the selection view in a FrameLayout.
 */
public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropView cropper;

  private FragmentCropBinding(@NonNull FrameLayout rootView, @NonNull CropView cropper) {
    this.rootView = rootView;
    this.cropper = cropper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so the parent only supplies layout params.
    // The view is then added by hand when attachToParent is true, which makes a non-null parent a
    // precondition in that case.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id it could not
    // find, so the message below can name that resource.
    missingId: {
      id = R.id.cropper;
      CropView cropper = ViewBindings.findChildViewById(rootView, id);
      if (cropper == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentCropBinding((FrameLayout) rootView, cropper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
