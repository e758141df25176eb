/*
 * Shows a saved image or video after creation and offers share, open-in-gallery, home and rate
 * actions. onCreate turns the path extra into a content URI through a FileProvider. The key extra
 * then chooses between loading that URI into an image view and playing the raw path in an
 * ExoPlayer. The shared photoURI and type fields feed both outgoing intents, so the MIME type set
 * in onCreate must match the media. A player exists only in the video case: lifecycle callbacks
 * pause it, onResume resumes it, and leaving through home or back releases it.
 */
package com.draviza.whatsappstatusmaker.image_related_files;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.draviza.utils.FreeStatusBusinessLogic;
import com.draviza.utils.SaveImages;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.AdBaseActivity;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.ActivityResultBinding;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.util.Objects;

import java.io.File;

public class ResultActivity extends AdBaseActivity {
    ExoPlayer player;
    Uri photoURI;
    String type="image/*";
    SaveImages imageSaver;
    ActivityResultBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Objects.requireNonNull(getSupportActionBar()).hide();
        // Updates the count kept by the FreeStatusBusinessLogic singleton, the same object
        // SelectImageActivity asks through canMakeStatus before opening the editor.
        FreeStatusBusinessLogic.getInstance().updateCount();
        imageSaver = new SaveImages(this);
        AppsKitSDKAdsManager.INSTANCE.showBanner(this, binding.bannerAdView, getAdsKey());
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        try {
            // The authority must match a provider declared as the package name plus .provider. The
            // resulting content URI is what the share and view intents grant read access to.
            photoURI = FileProvider.getUriForFile(ResultActivity.this, getApplicationContext().getPackageName() + ".provider", new File(path));
            Log.e("Check", getApplicationContext().getPackageName() + ".provider");
        } catch (Exception e) {
            Toast.makeText(ResultActivity.this, "Saved in Gallery", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }


        //For Image
        if (getIntent().getIntExtra("key", 0) == 1) {
            Glide.with(this).load(photoURI).into(binding.createdImage);
        } else {
            type="video/*";
            binding.playerView.setVisibility(View.VISIBLE);
            binding.createdImage.setVisibility(View.INVISIBLE);
            player = new ExoPlayer.Builder(this).build();
            binding.playerView.setPlayer(player);
            // The video plays from the raw path string, while sharing and viewing use photoURI.
            playVideo(path);

        }
        binding.shareToWhatsapp.setOnClickListener(view -> {
            AppsKitSDKLogManager.getInstance().log(this,
                    AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(),
                            AppsKitSDKEventType.BTN, "Share"));
            Utils.updateClicks(this);
             shareToWhatsApp();
        });
        binding.browse.setOnClickListener(view -> {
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
            goBack();
        });
        binding.rate.setOnClickListener(view ->
        {
            rateUs();
        });
    }
    private void openInGallery() {
        pausePlayer();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The grant lets the chosen viewer read the content URI served by this app's FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(photoURI, type);
        startActivity(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }
    @Override
    protected View getSnackBarView() {
        return binding.snackbar;
    }
    @Override
    protected void onInternetConnectivityChange(Boolean isConnected) {
        if (isConnected) {
            // The flag passed is the inverse of isConnected, so it is true only while offline.
            AppsKitSDKUtils.setVisibility(false, binding.myCoordinatorLayout);
        } else {
            AppsKitSDKUtils.setVisibility(true, binding.myCoordinatorLayout);
        }
    }
    @Override
    protected ScreenIDs getScreenId() {
        return ScreenIDs.SAVE_IMAGE_SCREEN;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Plays on, from where onPause paused it.
        if (player != null) {
            player.play();
        }
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses here as well as in onPause, so playback stops whichever of the two callbacks
        // arrives.
        pausePlayer();
    }
    void shareToWhatsApp() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // The same type field decides which receiving apps match. If no app can handle the intent,
        // a toast is shown instead of a crash.
        intent.setType(type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.whatsapp_not_install_message), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        Utils.updateClicks(this);
        // As goBack does, the player is released when leaving.
        if (pausePlayer()) {
            player.release();
        }
        super.onBackPressed();
    }
    public void playVideo(String path) {
        MediaItem mediaItem = MediaItem.fromUri(path);
        player.setMediaItem(mediaItem);
        player.prepare();
        player.play();
    }
    /**
     * Returns true only when a player exists, meaning a video is shown. pause() holds the
     * position, so play() goes on from there.
     */
    boolean pausePlayer() {
        if (player != null) {
            player.pause();
            return true;
        }
        return false;
    }
    private void rateUs() {
        try {
            // The market scheme opens the store app; if no app handles it, the https store page is
            // opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                    ("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse
                    ("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
    private void goBack() {
        // pausePlayer doubles as the check that a player exists, so release runs only in the video
        // case.
        if (pausePlayer()) {
            player.release();
        }
        finish();
    }
}
