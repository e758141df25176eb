/*
 * Holds typed references to the views of the activity_image_cropping layout. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by ID, then either
 * builds the binding or throws a NullPointerException naming the first ID it could not find. The
 * fields are final and set only by the private constructor, so every instance comes from bind with
 * all views present.
 */
package com.draviza.whatsappstatusmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draviza.whatsappstatusmaker.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Each public field is a child view found by bind; rootView is the layout root that getRoot
 * returns.
 */
public final class ActivityImageCroppingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final FrameLayout bannerAdView;

    /**
     * Declared as the cropper library's CropImageView; a view of another class under crop_panel
     * fails with ClassCastException in bind.
     */
    @NonNull
    public final CropImageView cropPanel;

    @NonNull
    public final TextView done;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView infoTag;

    @NonNull
    public final CoordinatorLayout myCoordinatorLayout;

    @NonNull
    public final Button pickImage;

    @NonNull
    public final LinearLayout ratioListGroup;

    /**
     * snackbar and myCoordinatorLayout are both CoordinatorLayouts, looked up under separate IDs.
     */
    @NonNull
    public final CoordinatorLayout snackbar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only stores its arguments; bind has already checked each one for null.
     */
    private ActivityImageCroppingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull FrameLayout bannerAdView, @NonNull CropImageView cropPanel, @NonNull TextView done,
            @NonNull Guideline guideline, @NonNull TextView infoTag,
            @NonNull CoordinatorLayout myCoordinatorLayout, @NonNull Button pickImage,
            @NonNull LinearLayout ratioListGroup, @NonNull CoordinatorLayout snackbar,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.back = back;
        this.bannerAdView = bannerAdView;
        this.cropPanel = cropPanel;
        this.done = done;
        this.guideline = guideline;
        this.infoTag = infoTag;
        this.myCoordinatorLayout = myCoordinatorLayout;
        this.pickImage = pickImage;
        this.ratioListGroup = ratioListGroup;
        this.snackbar = snackbar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is left unattached, and the layout_ attributes on its XML root
        // are not applied until some parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageCroppingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand. This way bind gets
        // the layout's root and not the parent, which inflate would return when attaching, while
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_image_cropping, parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageCroppingBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the missing view.
        int id;
        // Any failed lookup breaks out of this labelled block, skips the return and reaches the
        // error below it.
        missingId: {
            id = R.id.back;
            // Searches the descendants of rootView for the ID and yields null if none matches.
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.banner_adView;
            FrameLayout bannerAdView = ViewBindings.findChildViewById(rootView, id);
            if (bannerAdView == null) {
                break missingId;
            }

            id = R.id.crop_panel;
            CropImageView cropPanel = ViewBindings.findChildViewById(rootView, id);
            if (cropPanel == null) {
                break missingId;
            }

            id = R.id.done;
            TextView done = ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.info_tag;
            TextView infoTag = ViewBindings.findChildViewById(rootView, id);
            if (infoTag == null) {
                break missingId;
            }

            id = R.id.myCoordinatorLayout;
            CoordinatorLayout myCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (myCoordinatorLayout == null) {
                break missingId;
            }

            id = R.id.pick_image;
            Button pickImage = ViewBindings.findChildViewById(rootView, id);
            if (pickImage == null) {
                break missingId;
            }

            id = R.id.ratio_list_group;
            LinearLayout ratioListGroup = ViewBindings.findChildViewById(rootView, id);
            if (ratioListGroup == null) {
                break missingId;
            }

            id = R.id.snackbar;
            CoordinatorLayout snackbar = ViewBindings.findChildViewById(rootView, id);
            if (snackbar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a ConstraintLayout; any other root class
            // throws ClassCastException.
            return new ActivityImageCroppingBinding((ConstraintLayout) rootView, back, bannerAdView,
                    cropPanel, done, guideline, infoTag, myCoordinatorLayout, pickImage,
                    ratioListGroup, snackbar, toolbar);
        }
        // getResourceName returns the package:type/entry form, so a missing crop_panel is reported
        // with id/crop_panel at the end of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
