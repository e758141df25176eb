/*
 * Inflates or wraps fragment_dialog and exposes its ConstraintLayout root plus one ImageView and
 * two TextViews. Every inflate path ends in bind. bind resolves the three ids in a fixed order and
 * stops at the first one not found.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

/**
 * Views of fragment_dialog, the daily-limit prompt: the cross, "view rewarded ad" and "no thanks".
 */
public final class FragmentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView crossIconIv;

  @NonNull
  public final TextView noThanksTv;

  @NonNull
  public final TextView viewRewardedAdTv;

  private FragmentDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crossIconIv,
      @NonNull TextView noThanksTv, @NonNull TextView viewRewardedAdTv) {
    this.rootView = rootView;
    this.crossIconIv = crossIconIv;
    this.noThanksTv = noThanksTv;
    this.viewRewardedAdTv = viewRewardedAdTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added to parent separately when attachToParent
    // is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cross icon, no-thanks, rewarded-ad. If both later views are
    // missing, only no_thanks_tv is reported, because the first failure ends the block.
    missingId: {
      id = R.id.cross_icon_iv;
      ImageView crossIconIv = ViewBindings.findChildViewById(rootView, id);
      if (crossIconIv == null) {
        break missingId;
      }

      id = R.id.no_thanks_tv;
      TextView noThanksTv = ViewBindings.findChildViewById(rootView, id);
      if (noThanksTv == null) {
        break missingId;
      }

      id = R.id.view_rewarded_ad_tv;
      TextView viewRewardedAdTv = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardedAdTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new FragmentDialogBinding((ConstraintLayout) rootView, crossIconIv, noThanksTv,
          viewRewardedAdTv);
    }
    // Reached only through a break, so id holds the one lookup that returned null; getResourceName
    // turns it into the package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
