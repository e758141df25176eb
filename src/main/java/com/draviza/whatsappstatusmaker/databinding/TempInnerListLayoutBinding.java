/*
 * Holds a typed reference to the single ImageView of temp_inner_list_layout under its
 * ConstraintLayout root. inflate builds the view tree and passes it to bind. bind finds the image
 * by id and returns the binding, or throws with that id's resource name when the image is absent.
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

public final class TempInnerListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView innerListImage;

  private TempInnerListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView innerListImage) {
    this.rootView = rootView;
    this.innerListImage = innerListImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempInnerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempInnerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.temp_inner_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempInnerListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.innerList_image;
      ImageView innerListImage = ViewBindings.findChildViewById(rootView, id);
      if (innerListImage == null) {
        break missingId;
      }

      // The root is cast directly, so bind succeeds only on a view tree whose root is a
      // ConstraintLayout.
      return new TempInnerListLayoutBinding((ConstraintLayout) rootView, innerListImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
