/*
 * Binds the fragment_opacity layout to typed references: a HorizontalWheelView opacityBar and a
 * progress TextView under a ConstraintLayout root. Callers either use inflate, which builds the
 * view tree and hands it to bind, or call bind directly on a root that is already inflated. bind
 * finds every required child before it constructs the object, so a returned binding never holds a
 * null field. If any child is absent, bind throws instead of returning.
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

public final class FragmentOpacityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalWheelView opacityBar;

  @NonNull
  public final TextView progress;

  private FragmentOpacityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalWheelView opacityBar, @NonNull TextView progress) {
    this.rootView = rootView;
    this.opacityBar = opacityBar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout parameters without attaching the root.
    // Attaching, when asked for, happens on the next lines, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_opacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpacityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.opacityBar;
      HorizontalWheelView opacityBar = ViewBindings.findChildViewById(rootView, id);
      if (opacityBar == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentOpacityBinding((ConstraintLayout) rootView, opacityBar, progress);
    }
    // id still holds the identifier of the first lookup that failed. For example, it is
    // R.id.progress when opacityBar was found but progress was not, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
