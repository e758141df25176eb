package com.draviza.whatsappstatusmaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.draviza.utils.FreeStatusBusinessLogic;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.databinding.ActivitySaveImageScreenBinding;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.io.File;
import java.util.Objects;

/**
 * Shows a saved image and offers share, open-in-gallery and home. Started with "key" 1 (image)
 * and "path", the saved file; each start counts one status of the day.
 */
public class SaveImageScreen extends AdBaseActivity {
    Uri photoURI;
    String type = "image/*";
    ActivitySaveImageScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySaveImageScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Objects.requireNonNull(getSupportActionBar()).hide();
        FreeStatusBusinessLogic.getInstance().updateCount();
        AppsKitSDKAdsManager.INSTANCE.showBanner(this, binding.bannerAdView, getAdsKey());
        String path = getIntent().getStringExtra("path");
        try {
            // The authority is the FileProvider's, package name + ".provider".
            photoURI = FileProvider.getUriForFile(SaveImageScreen.this, getApplicationContext().getPackageName() + ".provider", new File(path));
        } catch (Exception e) {
            Toast.makeText(SaveImageScreen.this, "Saved in Gallery", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
        Glide.with(this).load(photoURI).into(binding.ivImage);
        binding.share.setOnClickListener(view -> {
            AppsKitSDKLogManager.getInstance().log(this,
                    AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(),
                            AppsKitSDKEventType.BTN, "Share"));
            Utils.updateClicks(this);
            shareImage();
        });
        binding.showInGallery.setOnClickListener(view -> {
            AppsKitSDKLogManager.getInstance().log(this,
                    AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(),
                            AppsKitSDKEventType.BTN, "Gallery"));
            Utils.updateClicks(this);
            openInGallery();
        });
        binding.home.setOnClickListener(view -> {
            AppsKitSDKLogManager.getInstance().log(this,
                    AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(),
                            AppsKitSDKEventType.BTN, "Home"));
            Utils.updateClicks(this);
            finish();
        });
    }

    private void openInGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Lets the receiving app read the FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(photoURI, type);
        startActivity(intent);
    }

    void shareImage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        intent.setType(type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.whatsapp_not_install_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected View getSnackBarView() {
        return binding.snackbar;
    }

    @Override
    protected void onInternetConnectivityChange(Boolean isConnected) {
        AppsKitSDKUtils.setVisibility(!isConnected, binding.myCoordinatorLayout);
    }

    @Override
    protected ScreenIDs getScreenId() {
        return ScreenIDs.SAVE_IMAGE_SCREEN;
    }
}
