/*
 * Holds typed references to the splash layout's ConstraintLayout root and its two
 * CoordinatorLayout children; both inflate overloads end in bind, which checks each required view
 * before building the binding.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

/**
 * Binds activity_splash: the offline notice and the snackbar anchor.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so binding a tree whose root is another view
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout myCoordinatorLayout;

  @NonNull
  public final CoordinatorLayout snackbar;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull CoordinatorLayout snackbar) {
    this.rootView = rootView;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.snackbar = snackbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params and the view
    // is added explicitly below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up resource, so a break leaves it naming the first missing view;
    // the message below reports that view's full resource name.
    missingId: {
      id = R.id.myCoordinatorLayout;
      CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.snackbar;
      CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbar == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, myCoordinatorLayout, snackbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
