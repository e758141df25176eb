/*
 * Preview screen that shows the watermarked image and offers two saves: that copy at once, or the
 * copy without a watermark after a rewarded ad grants its reward. Both file paths arrive as the
 * with_water_mark and without_water_mark extras. Either save decodes the file, writes it through
 * SaveImages, opens ResultActivity with the saved path and closes this screen.
 */
package com.draviza.whatsappstatusmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.draviza.utils.SaveImages;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.databinding.ActivityRemoveWaterMarkBinding;
import com.draviza.whatsappstatusmaker.image_related_files.ResultActivity;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedLoadAndShowCallback;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.util.Objects;

import java.io.File;

public class RemoveWaterMarkActivity extends AdBaseActivity {
    SaveImages imageSaver;
    ActivityRemoveWaterMarkBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemoveWaterMarkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Objects.requireNonNull(getSupportActionBar()).hide();
        manageAds();
        // Needs the with_water_mark extra; a missing extras bundle or path throws here.
        Glide.with(this).load(new File(getIntent().getExtras().getString("with_water_mark"))).into(binding.photoView);
        binding.photoView.setZoomable(false);
        SpannableString saveWithWaterMarkLabel = new SpannableString("Save\nwith watermark");
        // Span 5 to 19 covers "with watermark" after the newline and draws it at three quarters
        // size; the indices must be changed along with the text.
        saveWithWaterMarkLabel.setSpan(new RelativeSizeSpan(0.75f), 5, 19, 0);
        binding.yes.setText(saveWithWaterMarkLabel);
        binding.yes.setOnClickListener(v -> {
            AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN, "SaveWithWaterMark"));
            Utils.updateClicks(this);
            saveImage(BitmapFactory.decodeFile(getIntent().getExtras().getString("with_water_mark")));
        });
        SpannableString removeWaterMarkLabel = new SpannableString("Remove Watermark\nWatch Video");
        // Span 17 to 28 covers "Watch Video", the eleven characters after "Remove Watermark" and
        // its newline.
        removeWaterMarkLabel.setSpan(new RelativeSizeSpan(0.75f), 17, 28, 0);
        binding.no.setText(removeWaterMarkLabel);
        binding.no.setOnClickListener(v -> {
            AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN, "SaveWithoutWaterMark"));
            AppsKitSDKAdsManager.INSTANCE.loadAndShowRewardedAd(this, new RewardedLoadAndShowCallback() {
                @Override
                public void onAdFailed() {
                    AppsKitSDKUtils.makeToast(getString(R.string.on_rewarded_not_available));
                }

                @Override
                public void onAdRewarded() {
                    // The image without the watermark is saved only after the reward; a failed ad
                    // shows a toast and saves nothing.
                    saveImage(BitmapFactory.decodeFile(getIntent().getExtras().getString("without_water_mark")));
                }
            }, getAdsKey());
        });
        binding.backBtn.setOnClickListener(v -> {
            Utils.updateClicks(this);
            finish();
        });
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
        return ScreenIDs.IMAGE_PREVIEW_SCREEN;
    }

    private void manageAds() {
        AppsKitSDKAdsManager.INSTANCE.showBanner(this, binding.bannerAdView, getAdsKey());
    }

    void makeToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The path sent to ResultActivity is whatever SaveImages reports after saving, sent with key
     * 1. finish() removes this screen, so going back from the result skips it.
     */
    private void saveImage(Bitmap bitmap) {
        imageSaver = new SaveImages(this);
        imageSaver.saveImage(bitmap, false);
        makeToast("Your Photo is Ready");
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("key", 1);
        intent.putExtra("path", imageSaver.getImagePath());
        startActivity(intent);
        finish();
    }

}
