/*
 * Offers the user a choice to watch a rewarded ad or decline, and logs the screen's display and
 * each choice as analytics events. onCreateView logs a DIALOG event and makes this fragment the
 * click listener of three views, and onClick tells them apart by view id. Only accepting calls the
 * host through OnViewRewardedSelected; both paths then pop the fragment back stack to dismiss this
 * screen.
 */
package com.draviza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.OnViewRewardedSelected;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentDialogBinding;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;

public class DialogFragment extends Fragment implements View.OnClickListener {

    FragmentDialogBinding binding;
    OnViewRewardedSelected callback;

    /**
     * Screen id attached to every event logged here, so all three events are filed under
     * TEMPLATES_SCREEN.
     */
    ScreenIDs screenId = ScreenIDs.TEMPLATES_SCREEN;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnViewRewardedSelected)
            callback = (OnViewRewardedSelected) context;
    }

    public DialogFragment() {
        // Required empty public constructor
    }


    public static DialogFragment newInstance() {
        return new DialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentDialogBinding.inflate(inflater, container, false);
        // Logged each time the view is created, so recreating the view, for example on a
        // configuration change, logs the display again.
        AppsKitSDKLogManager.getInstance().log(requireContext(), AppsKitSDKEventCreator.getInstance()
                .createEvent(screenId.getID(), AppsKitSDKEventType.DIALOG, "DailyLimit"));
        binding.crossIconIv.setOnClickListener(this);
        binding.viewRewardedAdTv.setOnClickListener(this);
        binding.noThanksTv.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_rewarded_ad_tv) {
            AppsKitSDKLogManager.getInstance().log(requireContext(), AppsKitSDKEventCreator.getInstance()
                    .createEvent(screenId.getID(), AppsKitSDKEventType.DIALOG_BTN, "ViewRewarded"));
            // The host is told before the pop; popBackStack is asynchronous, so this fragment is
            // removed only after the handler returns.
            callback.onViewRewardedSelected();
            requireActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.cross_icon_iv || id == R.id.no_thanks_tv) {
            AppsKitSDKLogManager.getInstance().log(requireContext(), AppsKitSDKEventCreator.getInstance()
                    .createEvent(screenId.getID(), AppsKitSDKEventType.DIALOG_BTN, "RefuseToAd"));
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
