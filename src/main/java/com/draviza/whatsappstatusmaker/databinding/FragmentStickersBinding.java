/*
 * Exposes the eight views of the fragment_stickers layout, all beneath a ConstraintLayout root.
 * They are a Toolbar with a back image and title, a TabLayout, a ViewPager2, and a
 * FloatingActionMenu menuGreen with camera and gallery FloatingActionButtons. inflate builds the
 * tree and calls bind, which fetches each child by id, stops and throws at the first one missing,
 * and otherwise fills the private constructor. The fields only locate views; pairing the tabs with
 * the pager and wiring the buttons is left to the code that holds the binding.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.draviza.whatsappstatusmaker.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStickersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * Comes from the com.github.clans.fab library rather than the Material FloatingActionButton, so
   * code that reads this field must import that type.
   */
  @NonNull
  public final FloatingActionButton cameraFab;

  @NonNull
  public final FloatingActionButton galleryFab;

  @NonNull
  public final FloatingActionMenu menuGreen;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentStickersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull FloatingActionButton cameraFab,
      @NonNull FloatingActionButton galleryFab, @NonNull FloatingActionMenu menuGreen,
      @NonNull TabLayout tabLayout, @NonNull TextView toolbarTitle, @NonNull Toolbar toolbarTop,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.cameraFab = cameraFab;
    this.galleryFab = galleryFab;
    this.menuGreen = menuGreen;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTop = toolbarTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind was given, so callers can hand it back as the content view.
    return rootView;
  }

  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stickers, parent, false);
    if (attachToParent) {
      // Added after inflating with attach set to false. With attachToParent true, parent must not
      // be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      // The buttons are looked up from the root, not through menuGreen, so they are found wherever
      // they sit under the root.
      id = R.id.camera_fab;
      FloatingActionButton cameraFab = ViewBindings.findChildViewById(rootView, id);
      if (cameraFab == null) {
        break missingId;
      }

      id = R.id.gallery_fab;
      FloatingActionButton galleryFab = ViewBindings.findChildViewById(rootView, id);
      if (galleryFab == null) {
        break missingId;
      }

      id = R.id.menu_green;
      FloatingActionMenu menuGreen = ViewBindings.findChildViewById(rootView, id);
      if (menuGreen == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      Toolbar toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root is cast to ConstraintLayout, which throws a
      // ClassCastException if the layout's top view is another type.
      return new FragmentStickersBinding((ConstraintLayout) rootView, backArrow, cameraFab,
          galleryFab, menuGreen, tabLayout, toolbarTitle, toolbarTop, viewPager);
    }
    // id holds the last id assigned, the one whose lookup returned null. For example, a missing
    // view_pager is reported after the seven earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
