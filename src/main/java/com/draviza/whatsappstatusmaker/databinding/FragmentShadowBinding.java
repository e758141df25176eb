/*
 * Maps the fragment_shadow layout to a progress TextView and a HorizontalWheelView shadowBar
 * inside a ConstraintLayout. Construction goes through bind, either directly or via inflate. bind
 * will not build the object unless both views are present under the given root.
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

public final class FragmentShadowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView progress;

  @NonNull
  public final HorizontalWheelView shadowBar;

  private FragmentShadowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView progress,
      @NonNull HorizontalWheelView shadowBar) {
    this.rootView = rootView;
    this.progress = progress;
    this.shadowBar = shadowBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller is responsible for adding getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach. When attachToParent is true, the root is added
    // to parent before bind runs, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShadowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.shadow_bar;
      HorizontalWheelView shadowBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowBar == null) {
        break missingId;
      }

      return new FragmentShadowBinding((ConstraintLayout) rootView, progress, shadowBar);
    }
    // Reached only by break. id names the first missing view, checked in the order progress then
    // shadow_bar, and the thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
