package com.dorberia.pentabitessentials.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorberia.pentabitessentials.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the app's screens. While resumed it watches connectivity: the first state, then each
 * change, goes to onInternetConnectivityChange, and while offline a snackbar stays on
 * getSnackBarView(). It also hosts the feature promotions, whose action ends in
 * onFeaturePromotionClicked.
 */
public abstract class AppsKitSDKBaseActivity extends AppCompatActivity {
    private Boolean isInternetAvailable;
    private Snackbar offlineSnackbar;
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkConnectivity();
        }
    };

    protected abstract View getSnackBarView();

    protected abstract void onInternetConnectivityChange(Boolean isInternetAvailable);

    /**
     * The host's answer to a feature promotion's action, with the promoted feature.
     */
    public void onFeaturePromotionClicked(String promotionUrl) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        checkConnectivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    private void checkConnectivity() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        Boolean isAvailable = networkInfo != null && networkInfo.isConnected();
        if (isAvailable.equals(isInternetAvailable)) return;
        isInternetAvailable = isAvailable;
        if (isAvailable && offlineSnackbar != null) {
            offlineSnackbar.dismiss();
            offlineSnackbar = null;
        } else if (!isAvailable && getSnackBarView() != null) {
            offlineSnackbar = Snackbar.make(getSnackBarView(), R.string.no_internet_connect_message, Snackbar.LENGTH_INDEFINITE);
            offlineSnackbar.show();
        }
        onInternetConnectivityChange(isAvailable);
    }
}
