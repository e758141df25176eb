/*
 * Wraps one fragment_add_text_sticker tree, giving typed access to its EditText, its RecyclerView
 * and the back and done ImageViews under a ConstraintLayout root. inflate and bind both produce
 * it, and bind rejects a tree missing any of the four views.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;

/**
 * Binds fragment_add_text_sticker: the text field, the font list and the back and done buttons.
 */
public final class FragmentAddTextStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final EditText dialogEt;

  @NonNull
  public final ImageView done;

  @NonNull
  public final RecyclerView textStickerRv;

  /**
   * Private; bind is the only caller and passes only views it has already checked against null.
   */
  private FragmentAddTextStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull EditText dialogEt, @NonNull ImageView done,
      @NonNull RecyclerView textStickerRv) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.dialogEt = dialogEt;
    this.done = done;
    this.textStickerRv = textStickerRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTextStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is unattached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_text_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTextStickerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the resource being searched for, so a break leaves it naming the first view that
    // was not found.
    missingId: {
      // Lookups run in alphabetical order of their ids, so a tree lacking both dialog_et and
      // textSticker_rv is reported as missing dialog_et.
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.dialog_et;
      EditText dialogEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogEt == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // Mixed-case id textSticker_rv; the generated lookup must match the layout's spelling
      // exactly, so renaming it in the layout changes this line.
      id = R.id.textSticker_rv;
      RecyclerView textStickerRv = ViewBindings.findChildViewById(rootView, id);
      if (textStickerRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentAddTextStickerBinding((ConstraintLayout) rootView, backArrow, dialogEt,
          done, textStickerRv);
    }
    // Reports the full resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
