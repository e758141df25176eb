/*
 * Holds typed references to the 25 child views of the activity_main layout and to its
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind. bind looks up
 * each child by ID, in the same order as the constructor parameters, and stops at the first one
 * that is absent, throwing a NullPointerException that names it. With all views found, it passes
 * them to the private constructor, so no instance exists with a null field.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.draviza.whatsappstatusmaker.R;
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.github.chrisbanes.photoview.PhotoView;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Every public field is final and non-null once constructed; callers reach views through these
 * fields instead of searching by ID.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The layout root, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bannerAdView;

    @NonNull
    public final ImageView bottomBarBg;

    @NonNull
    public final RecyclerView bottomLayout;

    @NonNull
    public final ImageView dragDropImg;

    /**
     * Typed as the drag-drop-swipe library's RecyclerView subclass; any other view class under
     * drag_drop_recycler fails with ClassCastException in bind.
     */
    @NonNull
    public final DragDropSwipeRecyclerView dragDropRecycler;

    /**
     * Typed as ConstraintLayout, the class bind assigns under frame_layout.
     */
    @NonNull
    public final ConstraintLayout frameLayout;

    @NonNull
    public final RelativeLayout graphicFragContainer;

    @NonNull
    public final RecyclerView imageStickerOptionsRv;

    @NonNull
    public final ConstraintLayout layersInfo;

    @NonNull
    public final ImageView line;

    @NonNull
    public final FrameLayout mainActivityContainer;

    @NonNull
    public final CoordinatorLayout myCoordinatorLayout;

    /**
     * optionsFrame and optionsFrame2 are separate FrameLayouts with distinct IDs.
     */
    @NonNull
    public final FrameLayout optionsFrame;

    @NonNull
    public final FrameLayout optionsFrame2;

    @NonNull
    public final ImageView smallBottomBarBg;

    @NonNull
    public final CoordinatorLayout snackbar;

    /**
     * Uses the sticker library's StickerView class; a plain view under sticker_view would throw
     * ClassCastException in bind.
     */
    @NonNull
    public final StickerView stickerView;

    /**
     * Typed as PhotoView, the zoomable ImageView from the photoview library.
     */
    @NonNull
    public final PhotoView stickerViewBackgroundImg;

    @NonNull
    public final FrameLayout svContainer;

    @NonNull
    public final RecyclerView textStickerOptionsRv;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Typed as Lottie's LottieAnimationView.
     */
    @NonNull
    public final LottieAnimationView waitingStickerLayout;

    @NonNull
    public final ImageView waterMark;

    /**
     * Stores the 26 references as given, with no checks of its own; it is private, so bind is the
     * only caller and has already rejected nulls.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bannerAdView,
            @NonNull ImageView bottomBarBg, @NonNull RecyclerView bottomLayout,
            @NonNull ImageView dragDropImg, @NonNull DragDropSwipeRecyclerView dragDropRecycler,
            @NonNull ConstraintLayout frameLayout, @NonNull RelativeLayout graphicFragContainer,
            @NonNull RecyclerView imageStickerOptionsRv, @NonNull ConstraintLayout layersInfo,
            @NonNull ImageView line, @NonNull FrameLayout mainActivityContainer,
            @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull FrameLayout optionsFrame,
            @NonNull FrameLayout optionsFrame2, @NonNull ImageView smallBottomBarBg,
            @NonNull CoordinatorLayout snackbar, @NonNull StickerView stickerView,
            @NonNull PhotoView stickerViewBackgroundImg, @NonNull FrameLayout svContainer,
            @NonNull RecyclerView textStickerOptionsRv, @NonNull TextView textView1,
            @NonNull TextView textView3, @NonNull Toolbar toolbar,
            @NonNull LottieAnimationView waitingStickerLayout, @NonNull ImageView waterMark) {
        this.rootView = rootView;
        this.bannerAdView = bannerAdView;
        this.bottomBarBg = bottomBarBg;
        this.bottomLayout = bottomLayout;
        this.dragDropImg = dragDropImg;
        this.dragDropRecycler = dragDropRecycler;
        this.frameLayout = frameLayout;
        this.graphicFragContainer = graphicFragContainer;
        this.imageStickerOptionsRv = imageStickerOptionsRv;
        this.layersInfo = layersInfo;
        this.line = line;
        this.mainActivityContainer = mainActivityContainer;
        this.myCoordinatorLayout = myCoordinatorLayout;
        this.optionsFrame = optionsFrame;
        this.optionsFrame2 = optionsFrame2;
        this.smallBottomBarBg = smallBottomBarBg;
        this.snackbar = snackbar;
        this.stickerView = stickerView;
        this.stickerViewBackgroundImg = stickerViewBackgroundImg;
        this.svContainer = svContainer;
        this.textStickerOptionsRv = textStickerOptionsRv;
        this.textView1 = textView1;
        this.textView3 = textView3;
        this.toolbar = toolbar;
        this.waitingStickerLayout = waitingStickerLayout;
        this.waterMark = waterMark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root itself,
        // for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params and keeps attach false, so the inflated root,
        // not the parent, reaches bind; when attaching, the root is added on the next line.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the ID that failed.
        int id;
        // Each null result breaks out of this labelled block, past the return, to the error below
        // it.
        missingId: {
            id = R.id.banner_adView;
            // findChildViewById searches all descendants of rootView, not only its direct
            // children.
            FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdView == null) {
                break missingId;
            }

            id = R.id.bottom_bar_bg;
            ImageView bottomBarBg = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarBg == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            RecyclerView bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.drag_drop_img;
            ImageView dragDropImg = ViewBindings.findChildViewById(rootView, id);
            if (dragDropImg == null) {
                break missingId;
            }

            id = R.id.drag_drop_recycler;
            DragDropSwipeRecyclerView dragDropRecycler = ViewBindings.findChildViewById(rootView, id);
            if (dragDropRecycler == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.graphic_frag_container;
            RelativeLayout graphicFragContainer = ViewBindings.findChildViewById(rootView, id);
            if (graphicFragContainer == null) {
                break missingId;
            }

            id = R.id.image_sticker_options_rv;
            RecyclerView imageStickerOptionsRv = ViewBindings.findChildViewById(rootView, id);
            if (imageStickerOptionsRv == null) {
                break missingId;
            }

            id = R.id.layers_info;
            ConstraintLayout layersInfo = ViewBindings.findChildViewById(rootView, id);
            if (layersInfo == null) {
                break missingId;
            }

            id = R.id.line;
            ImageView line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.main_activity_container;
            FrameLayout mainActivityContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainActivityContainer == null) {
                break missingId;
            }

            // myCoordinatorLayout and snackbar, checked below, are both CoordinatorLayouts with
            // separate IDs.
            id = R.id.myCoordinatorLayout;
            CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (myCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.options_frame;
            FrameLayout optionsFrame = ViewBindings.findChildViewById(rootView, id);
            if (optionsFrame == null) {
                break missingId;
            }

            id = R.id.options_frame2;
            FrameLayout optionsFrame2 = ViewBindings.findChildViewById(rootView, id);
            if (optionsFrame2 == null) {
                break missingId;
            }

            id = R.id.small_bottom_bar_bg;
            ImageView smallBottomBarBg = ViewBindings.findChildViewById(rootView, id);
            if (smallBottomBarBg == null) {
                break missingId;
            }

            id = R.id.snackbar;
            CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
            if (snackbar == null) {
                break missingId;
            }

            id = R.id.sticker_view;
            StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
            if (stickerView == null) {
                break missingId;
            }

            id = R.id.stickerView_background_img;
            PhotoView stickerViewBackgroundImg = ViewBindings.findChildViewById(rootView, id);
            if (stickerViewBackgroundImg == null) {
                break missingId;
            }

            id = R.id.sv_container;
            FrameLayout svContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContainer == null) {
                break missingId;
            }

            id = R.id.text_sticker_options_rv;
            RecyclerView textStickerOptionsRv = ViewBindings.findChildViewById(rootView, id);
            if (textStickerOptionsRv == null) {
                break missingId;
            }

            // textView1 and textView3 are two distinct TextViews under different IDs.
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.waiting_sticker_layout;
            LottieAnimationView waitingStickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (waitingStickerLayout == null) {
                break missingId;
            }

            id = R.id.water_mark;
            ImageView waterMark = ViewBindings.findChildViewById(rootView, id);
            if (waterMark == null) {
                break missingId;
            }

            // Reached only if all 25 lookups succeeded. The cast requires the layout root to be a
            // ConstraintLayout, or a ClassCastException is thrown.
            return new ActivityMainBinding((ConstraintLayout) rootView, bannerAdView, bottomBarBg,
                    bottomLayout, dragDropImg, dragDropRecycler, frameLayout, graphicFragContainer,
                    imageStickerOptionsRv, layersInfo, line, mainActivityContainer,
                    myCoordinatorLayout, optionsFrame, optionsFrame2, smallBottomBarBg, snackbar,
                    stickerView, stickerViewBackgroundImg, svContainer, textStickerOptionsRv,
                    textView1, textView3, toolbar, waitingStickerLayout, waterMark);
        }
        // Reports only the first absent ID in lookup order. Example: if both snackbar and toolbar
        // are missing, snackbar is looked up first, so the message ends with id/snackbar, and
        // toolbar is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
