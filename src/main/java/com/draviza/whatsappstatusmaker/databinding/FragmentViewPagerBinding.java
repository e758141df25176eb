/*
 * Binds fragment_view_pager, which holds a single RecyclerView inside a ConstraintLayout root.
 * inflate produces the view, optionally adds it to the parent, and hands it to bind. bind throws a
 * NullPointerException naming temp_recycler if that id cannot be found.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

public final class FragmentViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView tempRecycler;

  private FragmentViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tempRecycler) {
    this.rootView = rootView;
    this.tempRecycler = tempRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent for layout params. Attaching, if requested,
    // is done by addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.temp_recycler;
      RecyclerView tempRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tempRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, and another root type throws a
      // ClassCastException.
      return new FragmentViewPagerBinding((ConstraintLayout) rootView, tempRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
