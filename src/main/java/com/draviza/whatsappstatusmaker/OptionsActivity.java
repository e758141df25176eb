/*
 * Home screen that offers image or video status editing, asks for camera and storage permissions
 * when created and checks Play for an immediate update. Choosing a mode records it in
 * nextActivity. If no update flag is set and both cached lists exist, it goes straight on.
 * Otherwise a loading animation fragment is shown while setList, on a background thread, lists
 * template and sticker folders from an S3 bucket, stores them in StickersAndTemplateDB and then
 * opens the chosen flow. The video path waits for a rewarded ad's reward unless ad removal was
 * bought, and a picked video's file path goes to VideoMainActivity.
 */
package com.draviza.whatsappstatusmaker;

import static com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.draviza.fragments.AnimationFragment;
import com.draviza.models.StickersModel;
import com.draviza.models.TemplateJsonListModel;
import com.draviza.models.ThumbnailModel;
import com.draviza.utils.APIData;
import com.draviza.utils.ContentDB;
import com.draviza.utils.FreeStatusBusinessLogic;
import com.draviza.utils.SaveImages;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.utils.UriUtils;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.databinding.ActivityOptionsBinding;
import com.draviza.whatsappstatusmaker.image_related_files.SelectImageActivity;
import com.draviza.whatsappstatusmaker.video_related_files.VideoMainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedLoadAndShowCallback;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class OptionsActivity extends AdBaseActivity {
    /**
     * Template categories built by setMainList; cleared before each fill and then handed to
     * StickersAndTemplateDB, so it holds only the latest listing.
     */
    final ArrayList<ThumbnailModel> list = new ArrayList<>();
    List<String> permissionList = new ArrayList<>();
    ActivityOptionsBinding binding;
    APIData apiData;
    /**
     * Set just before the loading fragment is popped from a callback, and saved under
     * SUBMIT_PRESSED; onResume pops the back stack once more while it is true and then resets it.
     */
    boolean submitPressed = false;
    /**
     * Decides which flow setList opens after a fetch; each button handler sets it before any fetch
     * starts, and ImageActivity is the default.
     */
    NextActivity nextActivity = NextActivity.ImageActivity;
    private String baseUrl, bucketName;
    AppUpdateManager appUpdateManager;
    /**
     * Receives the chooser result started in openVideos. On RESULT_OK the picked content Uri is
     * turned into a file path by UriUtils and sent as the path extra to VideoMainActivity; any
     * other result does nothing.
     */
    ActivityResultLauncher<Intent> videoPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Log.e("Test", "out of the Path");
                    Intent intent = new Intent(this, VideoMainActivity.class);
                    Uri data = result.getData().getData();
                    intent.putExtra("path", UriUtils.getPath(this,data));
                    startActivity(intent);
                }
            });
    /**
     * Ties the startUpdateFlowForResult calls in checkForUpdates and onResume to the branch in
     * onActivityResult.
     */
    private static final int UPDATE_REQUEST_CODE = 1100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must exist before checkForUpdates below and before onResume, which both query it.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        manageToolbar();
        manageAds();
        // Builds the permission list and also starts the permission request, so the prompt appears
        // as the screen opens.
        setPermissionList();
        initialize();
        checkForUpdates();
    }

    /**
     * Shows the Play immediate-update flow only when an update is available and the immediate type
     * is allowed. Asset-pack deletion is permitted so the update can proceed when storage is
     * short. The result comes back in onActivityResult under UPDATE_REQUEST_CODE.
     */
    private void checkForUpdates() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, this,
                            AppUpdateOptions.newBuilder(IMMEDIATE).setAllowAssetPackDeletion(true).build(),
                            UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only update results are handled here; other request codes go straight to super.
        if (requestCode == UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                Log.e("Update", "Update flow failed! Result code: " + resultCode);
            } else {
                // After a successful update result the check runs again, so another available
                // update starts another immediate flow; other result codes are only logged.
                checkForUpdates();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void manageToolbar() {
        // Throws NullPointerException if the theme supplies no action bar, instead of failing
        // later.
        Objects.requireNonNull(getSupportActionBar()).hide();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Content is laid out under the status bar; the translucent flag is cleared so the
        // transparent colour set next is the one used.
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void manageAds() {
        AppsKitSDKAdsManager.INSTANCE.showBanner(this, binding.bannerAdView, getAdsKey());
        AppsKitSDKAdsManager.INSTANCE.showNative(this, binding.nativeAd, getAdsKey());
    }

    private void initialize() {
        baseUrl = getResources().getString(R.string.base_url);
        bucketName = getResources().getString(R.string.bucket_name);
        apiData = new APIData();
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(40));
        Glide
                .with(this)
                .load(R.drawable.edit_image_drawable)
                .centerCrop()
                .apply(requestOptions)
                .into(binding.imageBtn);
        Glide
                .with(this)
                .load(R.drawable.edit_video_drawable)
                .centerCrop()
                .apply(requestOptions)
                .into(binding.videoBtn);
        // The remove-ads button stays visible only while ad removal has not been purchased.
        AppsKitSDKUtils.setVisibility(!FreeStatusBusinessLogic.getInstance().isRemovedAdPurchased(), binding.noAdsBtn);
        binding.imageBtn.setOnClickListener(view -> {
            AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN, "ImageStatus"));
            nextActivity = NextActivity.ImageActivity;
            // Unlike the video path, the click is counted here before the data check;
            // onVideoButtonClicked counts it itself.
            Utils.updateClicks(this);
            onImageButtonClicked();
        });
        binding.videoBtn.setOnClickListener(view -> {
            AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN, "VideoStatus"));
            nextActivity = NextActivity.VideoActivity;
            // Without ad removal the video flow continues only in onAdRewarded; if the ad fails, a
            // toast is shown and nothing opens.
            if (!FreeStatusBusinessLogic.getInstance().isRemovedAdPurchased()) {
                AppsKitSDKAdsManager.INSTANCE.loadAndShowRewardedAd(this, new RewardedLoadAndShowCallback() {
                    @Override
                    public void onAdFailed() {
                        AppsKitSDKUtils.makeToast(getString(R.string.on_rewarded_not_available));
                    }

                    @Override
                    public void onAdRewarded() {
                        onVideoButtonClicked();
                    }
                }, getAdsKey());
            } else {
                onVideoButtonClicked();
            }
        });
        binding.noAdsBtn.setOnClickListener(
                view -> {
                    if (!FreeStatusBusinessLogic.getInstance().isRemovedAdPurchased()) {
                        // Purchase dialog for ad removal; once bought, the button only shows a
                        // toast.
                        Utils.showDialog(this, screen);
                    } else {
                        AppsKitSDKUtils.makeToast("Remove Ads already purchased");
                    }
                });

    }

    private void onVideoButtonClicked() {
        Utils.updateClicks(this);
        // Goes straight to the picker only when neither update flag is set and both cached lists
        // are non-null. Otherwise it shows the loader and fetches, and setList opens the picker
        // afterwards because nextActivity is VideoActivity.
        if (!ContentDB.getInstance(getApplicationContext(), false).getNeedForceUpdate() && !ContentDB.getInstance(getApplicationContext(), false).getNeedUpdate() && StickersAndTemplateDB.getInstance(getApplicationContext()).getTemplatesList() != null && StickersAndTemplateDB.getInstance(getApplicationContext()).getStickersList() != null) {
            openVideos();
        } else {
            openAnimation(R.raw.sticker_loader, "Loading");
            setList();
        }
    }

    void openAnimation(Integer raw, String text) {
        // Posting to the main looper lets this be called from any thread; the fragment is placed
        // in animation_container.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(() -> openFragment(AnimationFragment.newInstance(raw, text), R.id.animation_container));
    }

    private void onImageButtonClicked() {
        // Same readiness test as the video path; when it fails, setList later calls
        // startNextActivity because nextActivity is ImageActivity.
        if (!ContentDB.getInstance(getApplicationContext(), false).getNeedForceUpdate() && !ContentDB.getInstance(getApplicationContext(), false).getNeedUpdate() && StickersAndTemplateDB.getInstance(getApplicationContext()).getTemplatesList() != null && StickersAndTemplateDB.getInstance(getApplicationContext()).getStickersList() != null) {
            startNextActivity();
        } else {
            openAnimation(R.raw.sticker_loader, "Loading");
            setList();
        }
    }

    public void openFragment(Fragment fragment, int container) {
        // Pops any earlier entry first so only one loading fragment sits in the container.
        // commitAllowingStateLoss avoids an exception if state has already been saved.
        getSupportFragmentManager().popBackStackImmediate();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(container, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets or clears only the given bits and keeps the rest. For example, on=false with
     * FLAG_TRANSLUCENT_STATUS removes just that flag.
     */
    public void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void setPermissionList() {
        permissionList.add(Manifest.permission.CAMERA);
        // Camera is always requested; READ_EXTERNAL_STORAGE only below API 33 and
        // WRITE_EXTERNAL_STORAGE only below API 29, so a device on API 30 is asked for camera and
        // read only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        askForPermission();
    }

    private void askForPermission() {
        // Explains the reason before the system prompt, offers the settings screen for permissions
        // that can no longer be asked for, and on any denial only shows a toast; the screen keeps
        // working either way.
        PermissionX
                .init(this)
                .permissions(permissionList)
                .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, getString(R.string.detail_reason_for_to_access_read_write_permission), getString(R.string.ok_text)
                        , getString(R.string.cancel)))
                .explainReasonBeforeRequest()
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.allow_permissions_manually), getString(R.string.ok_text)
                            , getString(R.string.cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (!allGranted) {
                        Toast.makeText(this, getString(R.string.some_permission_denied), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void setList() {
        // The credentials object decodes the Base64 strings from APIData each time a key is
        // requested; the region is fixed to US_WEST_2.
        AmazonS3Client s3Client = new AmazonS3Client(
                new AWSCredentials() {
                    @Override
                    public String getAWSAccessKeyId() {
                        return new String(Base64.decode(apiData.getKeyId(), Base64.DEFAULT));
                    }

                    @Override
                    public String getAWSSecretKey() {
                        return new String(Base64.decode(apiData.getAccessKey(), Base64.DEFAULT));
                    }
                },
                Region.getRegion(Regions.US_WEST_2)
        );

        // Listing is network work and runs off the main thread. Templates are stored first, then
        // stickers, then the update flag is cleared before opening the flow named by nextActivity.
        // Any exception instead pops the loader on the UI thread and shows the no-connection
        // toast.
        new Thread(() -> {
            try {
                setMainList(s3Client);
                setStickersModelArrayList(s3Client);
                ContentDB.getInstance(getApplicationContext(), false).setNeedUpdate(false);
                if (nextActivity == NextActivity.ImageActivity) {
                    startNextActivity();
                } else {
                    openVideos();
                }
            } catch (Exception e) {
                runOnUiThread(() -> {
                    if (!getSupportFragmentManager().isDestroyed()) {
                        try {
                            submitPressed = true;
                            getSupportFragmentManager().popBackStack();
                        } catch (IllegalStateException ignored) {
                        }
                    }
                    Toast.makeText(OptionsActivity.this, getString(R.string.no_internet_connect_message), Toast.LENGTH_SHORT).show();
                });
                e.printStackTrace();
            }
        }).start();
    }

    private void openVideos() {
        // The loader pop is queued on the UI thread because this method also runs on setList's
        // worker thread.
        runOnUiThread(() -> {
            if (!getSupportFragmentManager().isDestroyed()) {
                try {
                    submitPressed = true;
                    getSupportFragmentManager().popBackStack();
                } catch (IllegalStateException ignored) {
                }
            }
        });
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(() -> {
                if (!getSupportFragmentManager().isDestroyed()) {
                    try {
                        submitPressed = true;
                        getSupportFragmentManager().popBackStack();
                    } catch (IllegalStateException ignored) {
                    }
                }
            });
        }

        // The pick targets external video media inside a chooser. The result is handled by
        // videoPickerLauncher.
        Intent videoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        videoIntent.setType("video/*");
        Intent openInChooser = Intent.createChooser(videoIntent, getString(R.string.title_selected_video));
        videoPickerLauncher.launch(openInChooser);

    }

    /**
     * Opens SelectImageActivity. Only when called from setList's worker thread does it first queue
     * the loader pop; on the main thread no loader was shown.
     */
    private void startNextActivity() {
        Intent intent = new Intent(this, SelectImageActivity.class);
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(() -> {
                if (!getSupportFragmentManager().isDestroyed()) {
                    try {
                        submitPressed = true;
                        getSupportFragmentManager().popBackStack();
                    } catch (IllegalStateException ignored) {
                    }
                }
            });
        }
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the pending-pop flag in the saved state bundle.
        outState.putBoolean("SUBMIT_PRESSED", submitPressed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pop that fell while the activity was in the background is done here, then the flag is
        // reset.
        if (submitPressed) {
            getSupportFragmentManager().popBackStackImmediate();
            submitPressed = false;
        }
        // If an immediate update was started earlier and is still in progress, the flow is started
        // again so the user returns to the update screen.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, this, UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected View getSnackBarView() {
        return binding.snackbar;
    }

    @Override
    protected void onInternetConnectivityChange(Boolean isConnected) {
        // The offline layout is shown only while there is no connection.
        AppsKitSDKUtils.setVisibility(!isConnected, binding.myCoordinatorLayout);
    }

    @Override
    protected ScreenIDs getScreenId() {
        return ScreenIDs.HOME_SCREEN;
    }

    public void setMainList(AmazonS3Client s3Client) {
        // With delimiter "/", listing android/templates/ returns each category folder as a common
        // prefix, and each prefix is then listed for its own objects.
        ListObjectsV2Result result = getListObjectV2Result("android/templates/", s3Client);
        // A second fetch on this screen lists the categories anew instead of adding them again.
        list.clear();
        for (int i = 0; i < result.getCommonPrefixes().size(); i++) {
            ListObjectsV2Result categoryResult = getListObjectV2Result(result.getCommonPrefixes().get(i), s3Client);
            ArrayList<TemplateJsonListModel> resultList = new ArrayList<>();
            // Starts at index 1, so the first object listed in each category is left out. For
            // example, three objects give two entries named "1" and "2", each URL being baseUrl
            // plus the object key.
            for (int j = 1; j < categoryResult.getObjectSummaries().size(); j++) {
                resultList.add(new TemplateJsonListModel("" + j, baseUrl + categoryResult.getObjectSummaries().get(j).getKey()));
            }
            // The category name comes from stringModifier; for example, android/templates/cats/
            // becomes cats.
            list.add(new ThumbnailModel(stringModifier(result.getCommonPrefixes().get(i)), resultList));
        }

        StickersAndTemplateDB.getInstance(getApplicationContext()).setTemplatesList(list);

    }

    private ListObjectsV2Result getListObjectV2Result(String path, AmazonS3Client s3Client) {
        return s3Client.listObjectsV2(
                new ListObjectsV2Request()
                        .withBucketName(bucketName)
                        .withPrefix(path)
                        .withDelimiter("/"));
    }

    private String stringModifier(String mainString) {
        // Strips the root prefix and then every slash, so a nested prefix would have its parts
        // joined together.
        return mainString.replace("android/templates/", "").replace("/", "");
    }

    /**
     * Builds a fresh list on each call, so repeated fetches replace the stored stickers rather
     * than adding to them.
     */
    private synchronized void setStickersModelArrayList(AmazonS3Client s3Client) {

        ArrayList<StickersModel> stickersModelArrayList = new ArrayList<>();
        ListObjectsV2Result result = getListObjectV2Result("android/stickers/", s3Client);
        for (int i = 0; i < result.getCommonPrefixes().size(); i++) {
            ListObjectsV2Result categoryResult = getListObjectV2ResultStickers(result.getCommonPrefixes().get(i), s3Client);
            ArrayList<String> stickerUrls = new ArrayList<>();
            // Same rule as for templates: the first object under each sticker category prefix is
            // skipped, and each URL is baseUrl plus the object key.
            for (int j = 1; j < categoryResult.getObjectSummaries().size(); j++) {
                stickerUrls.add(baseUrl + categoryResult.getObjectSummaries().get(j).getKey());
            }
            stickersModelArrayList.add(new StickersModel(stringModifierStickers(result.getCommonPrefixes().get(i)), stickerUrls));
        }
        StickersAndTemplateDB.getInstance(getApplicationContext()).setStickersList(stickersModelArrayList);
    }

    private String stringModifierStickers(String mainString) {
        // For example, android/stickers/emoji/ becomes emoji.
        return mainString.replace("android/stickers/", "").replace("/",
                "");
    }

    private ListObjectsV2Result getListObjectV2ResultStickers(String path, AmazonS3Client s3Client) {
        return s3Client.listObjectsV2(
                new ListObjectsV2Request()
                        .withBucketName(bucketName)
                        .withPrefix(path)
                        .withDelimiter("/"));
    }

    @Override
    public void onBackPressed() {
        // Back first closes a shown fragment such as the loader; the exit dialog appears only when
        // the back stack is empty.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            showDialogue();
        }
    }

    public void showDialogue() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialoge);

        dialog.findViewById(R.id.yes).setOnClickListener(view -> {
            dialog.dismiss();
            // Confirming exit deletes the Temp directory through SaveImages and then calls
            // finishAffinity.
            new SaveImages(getApplicationContext()).deleteDirectory("Temp");
            finishAffinity();
        });
        // The dialog's native ad uses the exit-dialog key rather than this screen's key.
        AppsKitSDKAdsManager.INSTANCE.showNative(this, dialog.findViewById(R.id.banner_ad), Utils.createAdKeyFromScreenId(ScreenIDs.EXIT_DIALOG));
        dialog.findViewById(R.id.no).setOnClickListener(view -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // Not shown while the activity is finishing, since its window may already be going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    enum NextActivity {
        VideoActivity,
        ImageActivity
    }

}
