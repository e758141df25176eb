/*
 * Static helpers for screens, built on the ads, logging, preference and billing singletons.
 * showDialog logs and shows a remove-ads purchase dialog, and its button closes the dialog and
 * starts the billing flow, with a thank-you toast on success. The interstitial-loading flag is
 * read once from preferences. Ad keys are built from a screen's id and name, and clicks are
 * forwarded to the ads manager.
 */
package com.draviza.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.PurchaseRemoveAdsDialogBinding;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.pref_manager.AppsKitSDKPreferencesManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.text.MessageFormat;

public class Utils {

    /**
     * Read once when the class is initialised and defaults to true when the preference is absent.
     * Later changes to the preference are not seen while the process lives.
     */
    private  static final boolean isInterstitialLoadingEnabled =   AppsKitSDKPreferencesManager.getInstance().getBooleanPreferences("SHOW_LOADING_BEFORE_INTERSTITIAL", true);


    public static void showDialog(Activity activity , ScreenIDs screenId) {

        // The dialog-shown event is logged under the screen's numeric id before the layout is
        // inflated.
        AppsKitSDKLogManager.getInstance().log(activity, AppsKitSDKEventCreator.getInstance().createEvent(screenId.getID(), AppsKitSDKEventType.DIALOG, "RequestRemoveAdsPurchaseDialog"));
        final PurchaseRemoveAdsDialogBinding dialogBinding = PurchaseRemoveAdsDialogBinding.inflate(activity.getLayoutInflater());
        AlertDialog alertDialog = AppsKitSDKUtils.showDialog(activity, dialogBinding, false, dialogBinding.backBtn,null);


        dialogBinding.removeAds.setOnClickListener(view -> {
            AppsKitSDKLogManager.getInstance().log(activity, AppsKitSDKEventCreator.getInstance().createEvent(screenId.getID(), AppsKitSDKEventType.DIALOG_BTN, "PurchaseRemoveAds"));
            // Dismissal is wrapped so that a failure closing the dialog does not stop the billing
            // flow from starting below.
            try
            {
                alertDialog.dismiss();
            }catch (Exception e){e.printStackTrace();}

            InAppPurchase.INSTANCE.startBillingFlow(activity, success -> {

                // A failed or cancelled purchase gets no feedback; only success shows the toast.
                if (success)
                {
                    AppsKitSDKUtils.makeToast(activity.getString(R.string.thanks_for_supporting_us));
                }


            });

        });
    }

    public static boolean isInterstitialLoadingEnabled() {
        return isInterstitialLoadingEnabled;
    }

    public static String createAdKeyFromScreenId(ScreenIDs screenId)
    {
        // For example, HOME_SCREEN gives "2_HOME_SCREEN". MessageFormat formats the int with the
        // locale's number format, so ids of 1000 or more would gain grouping separators.
        return MessageFormat.format("{0}_{1}", screenId.getID(),screenId.toString());
    }

    /**
     * Only bumps the ads manager's shared click count; the activity is not passed on.
     */
    public static void updateClicks(Activity activity) {

        AppsKitSDKAdsManager.INSTANCE.updateClicks();
    }

}
