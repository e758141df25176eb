/*
 * Holds typed references to the views of the temp_custom_layout layout: a RelativeLayout root with
 * one RecyclerView and one TextView. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each child by id and either returns a binding or throws, naming the first id
 * it could not find.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

public final class TempCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView tempCustomRv;

  @NonNull
  public final TextView tempCustomTv;

  private TempCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView tempCustomRv, @NonNull TextView tempCustomTv) {
    this.rootView = rootView;
    this.tempCustomRv = tempCustomRv;
    this.tempCustomTv = tempCustomTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is done by addView afterward,
    // so passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.temp_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempCustomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed. For example, if the RecyclerView is found but the TextView is not, the message
    // names temp_custom_tv.
    missingId: {
      id = R.id.temp_custom_rv;
      RecyclerView tempCustomRv = ViewBindings.findChildViewById(rootView, id);
      if (tempCustomRv == null) {
        break missingId;
      }

      id = R.id.temp_custom_tv;
      TextView tempCustomTv = ViewBindings.findChildViewById(rootView, id);
      if (tempCustomTv == null) {
        break missingId;
      }

      // The root is cast directly, so bind succeeds only when the root view is a RelativeLayout.
      return new TempCustomLayoutBinding((RelativeLayout) rootView, tempCustomRv, tempCustomTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
