package com.draviza.whatsappstatusmaker;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.draviza.utils.AspectRatio;
import com.draviza.utils.RatioText;
import com.draviza.utils.SaveImages;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.databinding.ActivityImageCroppingBinding;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.util.Objects;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lets the user pick or capture an image and crop it with a chosen aspect ratio. The cropped
 * result is saved and returned to the calling activity.
 */
public class ImageCroppingActivity extends AdBaseActivity {

    ActivityImageCroppingBinding binding;
    SaveImages saveImages;
    /**
     * A single thread runs saves one at a time off the main thread.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());



    /**
     * use the SELECTED_COLOR to indicate which crop-ratio is selected.
     */
    private static final int SELECTED_COLOR = R.color.primary;

    /**
     * use the UNSELECTED_COLOR to indicate which crop-ratio is not selected.
     */
    private static final int UNSELECTED_COLOR = R.color.black;


    /**
     * It is a textview to cache last selected textview.
     */
    private TextView selectedTextView;

    /**
     * A ProgressDialog
     */
    private ProgressDialog progressDialog;

    /**
     * The request code for the image chooser, matched in onActivityResult.
     */
    public static final int PICK_IMAGE = 1;

    private final CropRatioClick cropRatioClick = new CropRatioClick();


    /**
     * Set by openCamera before launching; the capture callback loads the image from it.
     */
    private Uri cameraPhotoUri;

    /**
     * Registered at field initialization because the launcher must exist before the activity is
     * started. A cancelled or failed capture closes the screen.
     */
    private final ActivityResultLauncher<Uri> takePhotoLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            success -> {
                if (Boolean.TRUE.equals(success)) {
                    // The photo is saved at the given URI
                    binding.cropPanel.setImageUriAsync(cameraPhotoUri);
                    binding.pickImage.setVisibility(View.GONE);
                    binding.ratioListGroup.setVisibility(View.VISIBLE);
                } else {
                    // Capture was cancelled, so drop its empty media entry and leave the screen
                    if (cameraPhotoUri != null) {
                        getContentResolver().delete(cameraPhotoUri, null, null);
                    }
                    finish();
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageCroppingBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Throws if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        setProgressDialog();
        saveImages = new SaveImages(this);
        manageAds();
        handleClicks();
        // Opens the picker or camera right away; the pickImage button repeats this.
        manageIntent();

        binding.pickImage.setOnClickListener(view1 -> {
            manageIntent();
        });
        setUpRatioList();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A save already queued still runs; the thread ends after it.
        executor.shutdown();
    }

    @Override
    protected View getSnackBarView() {
        return binding.snackbar;
    }

    @Override
    protected void onInternetConnectivityChange(Boolean isConnected) {

        // The coordinator layout is shown only while offline.
        AppsKitSDKUtils.setVisibility(!isConnected, binding.myCoordinatorLayout);
    }

    @Override
    protected ScreenIDs getScreenId() {
        return ScreenIDs.CROP_IMAGE_SCREEN;
    }

    /**
     * The "is_camera" extra chooses camera or gallery. This screen never requests the camera
     * permission, so without it the screen shows a message and closes.
     */
    private void manageIntent()
    {
        boolean isCamera=getIntent().getBooleanExtra("is_camera", false);
        if (isCamera)
        {
            // Check runtime permission for CAMERA:
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED)
            {
                // Permission granted, open camera
                openCamera();
            } else {
                Toast.makeText(this , "Camera Permission is not Granted" , Toast.LENGTH_SHORT).show();
                finish();

            }
        }
        else
        {
            pickImage();
        }
    }

    private void openCamera() {
        // 1) Create a Uri in the MediaStore to store the output
        cameraPhotoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

        // 2) Build the intent
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);

        // 3) Launch the camera
        takePhotoLauncher.launch(cameraPhotoUri);
    }

    /**
     * Sets the ProgressDialog
     */
    public void setProgressDialog() {
        progressDialog = new ProgressDialog(ImageCroppingActivity.this);
        progressDialog.setMessage("Making the things ready...");
        progressDialog.setTitle("Loading Cropped Image");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so the user cannot dismiss the dialog while a save is running.
        progressDialog.setCancelable(false);
    }

    private void handleClicks() {

        // Buttons :
        binding.back.setOnClickListener(view -> finish());

        binding.done.setOnClickListener(view -> onDoneClicked());

    }



    /**
     * When done-button is clicked by user then save the cropped image, finish activity and
     * return the result to parent activity to use that cropped image.
     */
    private void onDoneClicked() {

        // The click is counted before the save is attempted, even if saving then fails.
        Utils.updateClicks(this);
        try {
            saveImage();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(this , getString(R.string.exception_message) , Toast.LENGTH_SHORT).show();

        }
    }
    private void saveImage()
    {
        progressDialog.show();
        // The crop is taken on the main thread before the work moves to the executor.
        Bitmap finalBitmap = binding.cropPanel.getCroppedImage();
        executor.execute(() -> {
            if (saveImages.saveImageToHiddenStorage(finalBitmap, false)) {
                Intent intent = new Intent();
                // The result is a file Uri of the saved image; it is set only when saving
                // succeeds.
                intent.setData(Uri.fromFile(new File(saveImages.getImagePath())));
                setResult(Activity.RESULT_OK, intent);
                handler.post(()->{
                    progressDialog.dismiss();
                });
                finish();
            } else {
                // A failed save takes the dialog down and says so, so the user can try again.
                handler.post(()->{
                    progressDialog.dismiss();
                    Toast.makeText(this, getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
                });
            }
        });
    }


    private void manageAds()
    {
        AppsKitSDKAdsManager.INSTANCE.showBanner(this,binding.bannerAdView , getAdsKey());
    }


    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        Intent photoPickerIntent =  new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");

        // Only the ACTION_GET_CONTENT chooser is launched.
        startActivityForResult(Intent.createChooser(intent, "Select Image"), PICK_IMAGE);

    }


    /**
     * Creates the list of crop-ratio TextViews programmatically, one for each ratio, and
     * selects the first one.
     */

    private void setUpRatioList() {
        // before starting, removes all views from the layout.
        binding.ratioListGroup.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // Margins are in pixels, not dp.
        params.leftMargin = 20;
        params.rightMargin = 20;

        RatioText[] ratioTexts = RatioText.values();
        for (int i = 0; i < ratioTexts.length; i++) {

            TextView textView = new TextView(this);

            toggleButtonStatus(textView, false);

            textView.setTextSize(15f);
            textView.setTextColor(ContextCompat.getColor(this, R.color.black));
            textView.setAllCaps(true);
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            textView.setText(getResources().getText(ratioTexts[i].getRatioTextId()));
            binding.ratioListGroup.addView(textView, params);
            // Only the first entry is marked selected. No ratio is applied to the crop panel until
            // one is tapped.
            if (i == 0) {
                selectedTextView = textView;
            }


            // The tag carries the RatioText read back in CropRatioClick.
            textView.setTag(ratioTexts[i]);

            textView.setOnClickListener(cropRatioClick);
        }

        toggleButtonStatus(selectedTextView, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when the picker was dismissed without a choice, and that closes the screen.
        if (requestCode == PICK_IMAGE && data != null) {
            binding.cropPanel.setImageUriAsync(data.getData());
            binding.pickImage.setVisibility(View.GONE);
            binding.ratioListGroup.setVisibility(View.VISIBLE);
        } else if (requestCode == PICK_IMAGE && data == null) {
            finish();
        }
    }

    /**
     * Helper method to toggle the status of button to change its color.
     */
    private void toggleButtonStatus(TextView textView, boolean status) {
        textView.setTextColor(getColorFromRes(status ? SELECTED_COLOR : UNSELECTED_COLOR));
    }

    /**
     * Helper method to get color from resource id.
     */
    private int getColorFromRes(int id) {
        return ContextCompat.getColor(this, id);
    }

    /**
     * A click listener class of View.OnClickListener to handle the click of aspect ratios
     * such as Free.
     * It is necessary to handle UI is toggling.
     */
    private final class CropRatioClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The old selection is cleared before the new one is set, so tapping the current ratio
            // leaves it selected.
            toggleButtonStatus(selectedTextView, false);
            TextView textView = (TextView) v;
            toggleButtonStatus(textView, true);
            selectedTextView = textView;
            RatioText rt = (RatioText) textView.getTag();
             // FREE unlocks the ratio; every other entry applies its fixed x:y pair.
             if (rt == RatioText.FREE) {
                binding.cropPanel.setFixedAspectRatio(false);
            } else {
                AspectRatio aspectRatio = rt.getAspectRatio();
                binding.cropPanel.setAspectRatio(aspectRatio.getAspectX(), aspectRatio.getAspectY());
            }
        }
    }
}
