/*
 * Shows a feature promotion as a bottom sheet. newInstance stores the five strings in the
 * fragment's arguments, and onCreateView reads them back. It passes them to
 * AdsUtils.bindFeaturePromotion with dismiss as the close action. Every dismissal then tells
 * AdsUtils the promotion closed.
 */
package com.dorberia.pentabitessentials.ads_manager.feature_promotion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorberia.pentabitessentials.R;
import com.dorberia.pentabitessentials.ads_manager.ad_utils.AdsUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The bottom sheet form of a feature promotion (name, image URL, feature, text).
 */
public class FeaturePromotionBottomSheet extends BottomSheetDialogFragment {
    /**
     * Argument keys by position; newInstance's values and the reads in onCreateView depend on this
     * exact order.
     */
    private static final String[] KEYS = {"NAME", "IMAGE", "FEATURE", "TEXT", "PLACE_HOLDER"};

    public static FeaturePromotionBottomSheet newInstance(String name, String imageUrl, String feature, String text, String placeholder) {
        Bundle args = new Bundle();
        String[] values = {name, imageUrl, feature, text, placeholder};
        // Pairs each key with the value at the same index, so name goes under NAME and placeholder
        // under PLACE_HOLDER.
        for (int i = 0; i < KEYS.length; i++) args.putString(KEYS[i], values[i]);
        FeaturePromotionBottomSheet sheet = new FeaturePromotionBottomSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_promotion_view, container, false);
        // Throws if the sheet was created without arguments, so instances must come from
        // newInstance.
        Bundle args = requireArguments();
        AdsUtils.INSTANCE.bindFeaturePromotion(requireActivity(), view, args.getString(KEYS[0]), args.getString(KEYS[1]),
                args.getString(KEYS[2]), args.getString(KEYS[3]), args.getString(KEYS[4]), this::dismiss);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the sheet closes, including the dismiss action given to the binder.
        AdsUtils.INSTANCE.onPromotionClosed();
    }
}
