/*
 * Binds the fragment_rotation layout, exposing a progress TextView and a HorizontalWheelView
 * rotationBar beneath a ConstraintLayout root. Both inflate overloads create the view tree and
 * delegate to bind. bind resolves the two children in order and throws if either is missing, so a
 * returned binding always carries both.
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

public final class FragmentRotationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progress;

  @NonNull
  public final HorizontalWheelView rotationBar;

  private FragmentRotationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView progress,
      @NonNull HorizontalWheelView rotationBar) {
    this.rootView = rootView;
    this.progress = progress;
    this.rotationBar = rotationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentRotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps the inflater from attaching,
    // while it still uses parent for layout parameters.
    View root = inflater.inflate(R.layout.fragment_rotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after progress was found. If rotationBar is missing, id now holds its
      // identifier, so the exception below names rotationBar rather than progress.
      id = R.id.rotationBar;
      HorizontalWheelView rotationBar = ViewBindings.findChildViewById(rootView, id);
      if (rotationBar == null) {
        break missingId;
      }

      return new FragmentRotationBinding((ConstraintLayout) rootView, progress, rotationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
