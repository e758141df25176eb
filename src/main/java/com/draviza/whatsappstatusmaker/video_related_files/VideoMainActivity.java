/*
 * Runs the video editing screen: it takes the path of a video from the starting intent, plays it
 * in an ExoPlayer and offers edits from a horizontal bottom bar. Each bar position opens a panel
 * fragment or a system picker, and the panel reports back through one of the callback interfaces
 * this activity implements. Most replies add a loader fragment and then hand the work to
 * VideoOperations, which answers through operationResponse with a new file path. That path becomes
 * secondVideoPath, the working copy that later edits, the player and the final save all read.
 * Saving makes one more file and opens ResultActivity with its path.
 */
package com.draviza.whatsappstatusmaker.video_related_files;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draviza.adapters.BottomBarAdapter;
import com.draviza.bottom_bar_act.AddTextSticker;
import com.draviza.callbacks.OnCutSelected;
import com.draviza.callbacks.OnDrawableStickerAdded;
import com.draviza.callbacks.OnReverseDialogSelected;
import com.draviza.callbacks.OnRotationAngleSelected;
import com.draviza.callbacks.OnUpCallback;
import com.draviza.callbacks.OnVideoActionPerformed;
import com.draviza.callbacks.SetOnAddMusic;
import com.draviza.callbacks.SetOnSpeedSelected;
import com.draviza.callbacks.SetSelectedFilter;
import com.draviza.fragments.AnimationFragment;
import com.draviza.fragments.StickersFragment;
import com.draviza.models.BottomBar;
import com.draviza.models.FontsModel;
import com.draviza.models.TextStickerModel;
import com.draviza.utils.SaveImages;
import com.draviza.utils.SaveVideoFile;
import com.draviza.utils.UriUtils;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.AdBaseActivity;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.ActivityVideoMainBinding;
import com.draviza.whatsappstatusmaker.image_related_files.ResultActivity;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.AddDrawableStickerFragment;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.AddMusicFragment;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.CropFragment;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.FiltersFragment;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.ReverseFragment;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.RotateFragment;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.SpeedControlFragment;
import com.draviza.whatsappstatusmaker.video_related_files.fragments.VideoSliderFragment;
import com.draviza.whatsappstatusmaker.video_related_files.operations.VideoOperations;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.ads.AdSize;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Objects;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The activity is its own listener for every panel, so each fragment's choice arrives in one of
 * the overridden methods below rather than in separate handler objects.
 */
public class VideoMainActivity extends AdBaseActivity implements
        StyledPlayerView.ControllerVisibilityListener, BottomBarAdapter.FragmentTransaction,
        OnCutSelected, OnReverseDialogSelected, SetOnSpeedSelected,
        SetOnAddMusic, OnRotationAngleSelected, OnUpCallback, OnDrawableStickerAdded,
        SetSelectedFilter, OnVideoActionPerformed {

    ActivityVideoMainBinding binding;

    TypedArray bottomItemsIcons;
    ArrayList<BottomBar> bottomBarArrayList = new ArrayList<>();
    String[] itemNames;
    BottomBarAdapter bottomBarAdapter;
    /**
     * outPath and the first secondVideoPath are files made by createVideoFile in manageVideoPaths;
     * musicPath is filled by the audio picker and read only by addMusicWithVolume.
     */
    String outPath = null, selectedVideoPath = null, musicPath = null;

    /**
     * secondVideoPath is replaced by every operationResponse; testingVideoPath is a fresh file
     * made each time the filter panel opens and is written only by filter previews.
     */
    String secondSelectedPath = null, secondVideoPath = null, testingVideoPath = null;
    ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Set only when both working files were created; getImageFrames does nothing while it is
     * false.
     */
    boolean isReady = false;
    File imageRoot;
    MenuItem saveItem;
    boolean submitPressed = false;
    /**
     * Times handed to the next drawable sticker; startingTime begins at 0 and endingTime is set
     * from the player's duration by the timeline listener.
     */
    int startingTime = 0;
    int endingTime;

    ExoPlayer player;

    CustomStickersViewModel customStickersViewModel;

    VideoOperations videoOperations;
    SaveVideoFile videoFiles;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> audioActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Here, no request code
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    Uri selectedAudio = data.getData();
                    // The picked audio is turned into a file path and kept until the music panel's
                    // volumes come back through addMusicWithVolume.
                    musicPath = UriUtils.getPath(this, selectedAudio);
                    binding.bottomRv.setVisibility(View.GONE);
                    openFragment(AddMusicFragment.newInstance(), R.id.graphic_frag_container, View.VISIBLE);
                }
            });

    ActivityResultLauncher<Intent> secondVideoActivity = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Here, no request code
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    Uri selectedVideo = data.getData();
                    // The picked video is merged with the working copy; the loader stays on screen
                    // until operationResponse pops it.
                    secondSelectedPath = UriUtils.getPath(this, selectedVideo);
                    makeAnimation(R.raw.sticker_loader,"Merging Videos");
                    videoOperations.mergeVideo(secondSelectedPath);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        manageToolbar();
        manageAds();
        // Order matters: the bar names and icons must be loaded before setBackBarArrayList reads
        // them, and initialize must build the player and view model before playVideo and the
        // observers use them.
        manageResources();

        setBottomBarArrayList();
        manageVideoPaths();
        initialize();
        playVideo(selectedVideoPath);
        manageViewModelObservers();

    }

    private void manageViewModelObservers() {
        // Both observers are bound to this activity's lifecycle, so a sticker picked in a panel
        // reaches addSticker or createNewSticker only while the screen is alive.
        customStickersViewModel.getDrawableSticker().observe(this, this::addSticker);
        customStickersViewModel.getTextStickerModelMutable().observe(this, this::createNewSticker);
    }

    private void manageToolbar() {
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws at once if the theme gives no action bar instead of failing later
        // on a null.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    private void initialize() {
        customStickersViewModel = new ViewModelProvider(this).get(CustomStickersViewModel.class);
        binding.bottomRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bottomBarAdapter = new BottomBarAdapter(bottomBarArrayList, this, false);
        bottomBarAdapter.setFragmentTransaction(this);
        binding.bottomRv.setAdapter(bottomBarAdapter);
        // Frame images for the trim slider go into this folder under the public Pictures
        // directory, and it is emptied on every start so old frames are not listed.
        imageRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "VideoEditorTemp");
        new SaveImages(this).deleteDirectory(new File(imageRoot.getAbsolutePath()));



        binding.playerView.setControllerVisibilityListener(this);
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        // The duration is known only once each playVideo's media is prepared, so endingTime is set
        // then; a seek leaves a picked end time alone.
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE)
                    endingTime = (int) (player.getDuration() / 1000L);
            }
        });
    }


    private void manageVideoPaths() {
        videoFiles = new SaveVideoFile(this);
        Intent intent = getIntent();
        selectedVideoPath = intent.getStringExtra("path");
        // Without a "path" extra nothing is set up: videoOperations stays null, isReady stays
        // false and the player and bar stay in their layout state.
        if (selectedVideoPath != null) {
            if (videoFiles.createVideoFile(true, selectedVideoPath)) {
                outPath = videoFiles.getVideoPath();
                // Each createVideoFile call is read back at once with getVideoPath, so the first
                // file becomes outPath and the second becomes the working copy.
                if (videoFiles.createVideoFile(true, selectedVideoPath)) {
                    secondVideoPath = videoFiles.getVideoPath();
                    isReady = true;
                    // The last argument registers this activity as the listener that receives
                    // operationResponse and onTestFilter.
                    videoOperations = new VideoOperations(this, secondVideoPath, outPath, this);
                }
                Log.e("Test", "have Path");
                // The player and bar are shown once the first file exists, even if the second one
                // could not be made.
                binding.playerView.setVisibility(View.VISIBLE);
                binding.bottomRv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void manageResources() {
        itemNames = getResources().getStringArray(R.array.video_bottom_list);
        // Names and icons are paired by index; setBackBarArrayList walks the names, and
        // getResourceId returns 0 for a missing icon.
        bottomItemsIcons = getResources().obtainTypedArray(R.array.video_bottom_icons_list);
    }


    private void manageAds() {
        AppsKitSDKAdsManager.INSTANCE.showBanner(this, binding.bannerAdView, getAdsKey());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        saveItem = menu.findItem(R.id.save);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Utils.updateClicks(this);
        if (item.getItemId() == R.id.save) {
            // Saving first makes a new output file from the working copy; saveVideoToGallery then
            // reads that file's path from videoFiles, so the two steps must stay in this order.
            if (!videoFiles.createVideoFile(false, secondVideoPath)) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }else {
                AppsKitSDKLogManager.getInstance().log(this,
                        AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(),
                                AppsKitSDKEventType.BTN, "Save"));
                try {
                    saveVideoToGallery();
                } catch (Exception e) {
                    Toast.makeText(VideoMainActivity.this,
                            "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (item.getItemId() == android.R.id.home) {
            AppsKitSDKLogManager.getInstance().log(this,
                    AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(),
                            AppsKitSDKEventType.BTN, "Back"));
            // The toolbar up arrow asks for confirmation through the same dialog as a back press
            // on the main bar.
            showDialogue();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Setting a new item and preparing it triggers a source-update timeline change, so every call
     * also resets endingTime to the new clip's length.
     */
    public void playVideo(String path) {
        try {
            MediaItem mediaItem = MediaItem.fromUri(path);
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();
        } catch (Exception e) {
            Toast.makeText(this, R.string.fail_to_perform_any_video_editing_task, Toast.LENGTH_SHORT).show();
        }
    }


    public void saveVideoToGallery() {
        new SaveImages(this).deleteDirectory("Temp");
        Toast.makeText(this, getString(R.string.done_text), Toast.LENGTH_SHORT).show();
        // The player is stopped and released before leaving, since the activity finishes right
        // after starting ResultActivity.
        player.stop();
        player.release();
        Intent intent = new Intent(this, ResultActivity.class);
        // ResultActivity gets the key 2 and the path of the file made just before in
        // onOptionsItemSelected.
        intent.putExtra("key", 2);
        intent.putExtra("path", videoFiles.getVideoPath());
        startActivity(intent);
        finish();
    }

    private void setBottomBarArrayList() {
        for (int i = 0; i < itemNames.length; i++)
            bottomBarArrayList.add(new BottomBar(itemNames[i],
                    bottomItemsIcons.getResourceId(i, 0)));
    }


    /**
     * Creates imageRoot if needed and appends every file in it, in name (frame) order, to
     * imagePathList. Returns false only when the folder cannot be listed.
     */
    private boolean getFiles() {
        if (!imageRoot.exists()) {
            imageRoot.mkdirs();
        }
        File root = new File(imageRoot.getAbsolutePath());
        File[] files = root.listFiles();
        if (files != null) {
            // Files compare by path, and the zero-padded counter makes that frame order:
            // name002.jpg sorts before name010.jpg.
            Arrays.sort(files);
            for (File file : files) {
                String path = file.getAbsolutePath();
                imagePathList.add(path);
            }
            return true;
        }
        return false;
    }

    /**
     * popFromFragment sets this flag when its pop fails because state was already saved. onResume
     * pops one more back-stack entry while the flag is set, then clears it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("SUBMIT_PRESSED", submitPressed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (submitPressed) {
            getSupportFragmentManager().popBackStackImmediate();
            submitPressed = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the activity is destroyed.
        player.release();
        super.onDestroy();
    }

    @Override
    protected View getSnackBarView() {
        return binding.snackbar;
    }

    @Override
    protected void onInternetConnectivityChange(Boolean isConnected) {
        // Passes true when the connection is lost, so the coordinator layout's visibility follows
        // the offline state.
        AppsKitSDKUtils.setVisibility(!isConnected, binding.myCoordinatorLayout);
    }

    @Override
    protected ScreenIDs getScreenId() {
        return ScreenIDs.EDIT_VIDEO_SCREEN;
    }

    public void getImageFrames() {
        if (isReady) {
            // Frames of an earlier trim are dropped, so the slider shows only this video's.
            imagePathList.clear();
            new SaveImages(this).deleteDirectory(imageRoot);
            EpVideo epVideo = new EpVideo(secondVideoPath);
            if (!imageRoot.exists()) {
                imageRoot.mkdirs();
            }
            // The %03d in the pattern is filled with a three-digit frame counter, giving
            // name001.jpg, name002.jpg and so on.
            File file = new File(imageRoot, "name%03d.jpg");
            int w = 720;
            int h = 1080;
            // Frames are extracted from the working copy at 720 by 1080; the callbacks may arrive
            // off the main thread, which is why onSuccess moves its view work onto it.
            EpEditor.video2pic(epVideo.getVideoPath(), file.getAbsolutePath(), w, h, 0.5f, new OnEditorListener() {
                @Override
                public void onSuccess() {

                    runOnUiThread(() -> {

                        binding.bottomRv.setVisibility(View.GONE);
                        // The loader added by transactFragment is popped only when the folder
                        // could be listed and the fragment manager is still alive.
                        if (getFiles() && !getSupportFragmentManager().isDestroyed()) {
                            popFromFragment();
                            // At least three frames are needed before the slider opens; shorter
                            // clips only show a toast.
                            if (imagePathList.size() > 2) {
                                VideoSliderFragment fragment = VideoSliderFragment.newInstance(imagePathList, getDuration());
                                openFragment(fragment, R.id.graphic_frag_container, View.VISIBLE);

                            } else
                                Toast.makeText(VideoMainActivity.this, getString(R.string.too_short_video), Toast.LENGTH_SHORT).show();
                        }

                        // Playback restarts on the working copy whether or not the slider opened.
                        playVideo(secondVideoPath);
                    });

                }

                @Override
                public void onFailure() {
                    popFromFragment();
                    Log.e("Test", "Image Failed");
                }

                @Override
                public void onProgress(float v) {

                }
            });
        }
    }

    /**
     * ExoPlayer reports milliseconds; the cast to int happens before the division, so 12500 ms
     * gives 12 seconds.
     */
    public int getDuration() {
        return (int) player.getDuration() / 1000;
    }

    @Override
    public void cutVideoInPoints(int start, int end) {
        // No loader is added here; onBackPressed closes the slider and replays the current copy
        // until operationResponse plays the clipped one.
        videoOperations.clipVideo(start, end);
        onBackPressed();
    }

    @Override
    public void onDoneClicked(boolean reverseVideo, boolean reverseAudio) {
        // With neither box checked no work is started and the current copy simply plays again.
        if (reverseVideo || reverseAudio) {
            makeAnimation(R.raw.sticker_loader,"Reversing .....");
            videoOperations.reverseVideo(reverseVideo, reverseAudio);
        } else
            playVideo(secondVideoPath);
    }

    @Override
    public void setSpeedTo(float multiplier) {
        makeAnimation(R.raw.sticker_loader,"Changing Speed");
        videoOperations.changeVideoSpeed(multiplier);
    }


    @Override
    public void addMusicWithVolume(float videoVolume, float musicVolume) {
        // The music panel is popped at once, before the loader's posted add runs, so the loader is
        // the entry operationResponse later pops.
        getSupportFragmentManager().popBackStackImmediate();
        makeAnimation(R.raw.sticker_loader,"Adding Audio");
        videoOperations.addMusicToVideo(videoVolume, musicVolume, musicPath);
    }

    @Override
    public void setVideoAngle(int angle, boolean isMirror) {
        makeAnimation(R.raw.sticker_loader,"Changing Angle");
        videoOperations.rotateVideo(angle, isMirror);
    }


    @Override
    public void onRectFinished(Rect rect, int editorHeight, int editorWidth) {

        makeAnimation(R.raw.sticker_loader,"Cropping Video");
        // The size is read from the working copy, since the crop rectangle must be mapped to that
        // file's pixels, not to the editor's.
        Point videoSize = videoOperations.getVideoWidthHeight(secondVideoPath);
        if (videoSize != null) {
            binding.cropInfoText.setVisibility(View.INVISIBLE);
            Rect videoRect = getRectWithAspectRatio(rect.left, rect.right, rect.top, rect.bottom,
                    videoSize.x, videoSize.y, editorWidth, editorHeight);
            // cropVideo takes height, width, x and y in that order; with a 540-wide editor over a
            // 1080-wide video, a left edge at 100 becomes x 200.
            videoOperations.cropVideo(
                    videoRect.bottom - videoRect.top,
                    videoRect.right - videoRect.left,
                    videoRect.left, videoRect.top);
        } else {
            // Without a video size the crop cannot be mapped. The crop panel closes itself; the
            // loader is popped once its posted add has run.
            new Handler(Looper.getMainLooper()).post(this::popFromFragment);
            makeToast(getString(R.string.fail_to_crop));
        }
    }


    /**
     * Each edge is scaled by video size over view size. For viewLeft 90, viewRight 270.5,
     * viewWidth 360 and videoWidth 720, left is 180 and right is 541. Left and top use integer
     * division, so a view width or height of 0 throws ArithmeticException there.
     */
    public Rect getRectWithAspectRatio(int viewLeft, float viewRight, int viewTop, float viewBottom,
                                       int videoWidth, int videoHeight, int viewWidth, int viewHeight) {

        Rect rect = new Rect();
        rect.left = (viewLeft * videoWidth) / (viewWidth);
        rect.right = (int) ((viewRight * videoWidth) / (viewWidth));

        rect.top = (viewTop * videoHeight) / viewHeight;
        rect.bottom = (int) ((viewBottom * videoHeight) / viewHeight);

        return rect;
    }


    /**
     * Fits the video into cropContainer while keeping its aspect ratio. videoSize holds width in x and
     * height in y. For a 1080x1200 container (ratio 0.9) and a 720x1280 video (ratio 0.5625), the
     * height stays 1200 and the width becomes 675.
     */
    public Point getSizeWithAspectRatio() {
        final Point videoSize = getVideoWidthHeight();
        float videoRatio = (float) videoSize.x / videoSize.y;
        int containerWidth = binding.cropContainer.getWidth();
        int containerHeight = binding.cropContainer.getHeight();
        float containerRatio = (float) containerWidth / containerHeight;
        // A video wider than the container keeps the container's width and shrinks the height; a
        // taller one keeps the height and shrinks the width.
        if (videoRatio > containerRatio) {
            containerHeight = (int) (containerWidth / videoRatio);
        } else {
            containerWidth = (int) (containerHeight * videoRatio);
        }
        return new Point(containerWidth, containerHeight);
    }

    public Point getVideoWidthHeight() {
        MediaPlayer mp = new MediaPlayer();

        try {
            // Reads the working copy when there is one, otherwise the original; any failure falls
            // back to the player view's size.
            if (secondVideoPath != null)
                mp.setDataSource(secondVideoPath);
            else mp.setDataSource(selectedVideoPath);
            mp.prepare();

            return new Point(mp.getVideoWidth(), mp.getVideoHeight());

        } catch (Exception e) {
            return new Point(binding.playerView.getWidth(), binding.playerView.getHeight());
        } finally {
            // The finally block releases the MediaPlayer on every path, including after the return
            // in the try block.
            mp.release();
        }
    }


    @Override
    public void setOnDrawableStickerAdded(String path, int viewLeft, int viewTop, float viewRight, float viewBottom,
                                          int height, int width, int editorWidth, int editorHeight) {
        makeAnimation(R.raw.sticker_loader,"Adding Sticker");
        Point videoSize = videoOperations.getVideoWidthHeight(secondVideoPath);
        if (videoSize != null) {
            binding.bottomBarBg.setVisibility(View.VISIBLE);
            Rect videoRect = getRectWithAspectRatio(viewLeft, viewRight, viewTop, viewBottom,
                    videoSize.x, videoSize.y, editorWidth, editorHeight);
            int stickerW = (videoRect.right - videoRect.left);
            int stickerH = (videoRect.bottom - videoRect.top);
            // Sticker bounds are scaled from editor to video pixels like a crop, then placed with
            // the chosen start and end times.
            videoOperations.addDrawableSticker(path, videoRect.left, videoRect.top, stickerW, stickerH,
                    false, startingTime, endingTime);
            // Times are reset after each sticker, so the next one covers the whole clip unless new
            // times are picked.
            startingTime = 0;
            endingTime = (int) (player.getDuration() / 1000L);
        }else{
            // The loader is popped once its posted add has run.
            new Handler(Looper.getMainLooper()).post(this::popFromFragment);
            makeToast(getString(R.string.fail_to_add_sticker));
        }
        // Runs in both branches, so the bar backgrounds return to their normal state even when the
        // sticker fails.
        setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
    }

    private void makeToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addTime(int settingTime, String title) {
        final Calendar c = Calendar.getInstance();
        TimePickerDialog dialog = TimePickerDialog.newInstance(
                (view, hoursOfDay, minute, second) -> {
                    if (settingTime == 1) {
                        startingTime = hoursOfDay * 60 + minute;
                    } else endingTime = hoursOfDay * 60 + minute;

                    Log.e("Test", "hoursOF DAY: " + hoursOfDay);
                    Log.e("Test", "minute: " + minute);
                    Log.e("Test", "second: " + second);
                },
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                true);
        dialog.setThemeDark(false);
        dialog.setTitle(title);
        dialog.setAccentColor(ResourcesCompat.getColor(getResources(), R.color.primary, null));
        dialog.show(getSupportFragmentManager(), "Timepickerdialog");
    }

    @Override
    public void onStickerFailedToAdd() {
        // Goes back the same way as a back press: the panel is popped and the main bar returns.
        onBackPressed();
    }

    @Override
    public void setSelectedFilter(GlFilter glFilter) {
        // Playback stops before filtering, and fragmentContainer is hidden until operationResponse
        // restores the layout.
        player.stop();
        makeAnimation(R.raw.sticker_loader,"Adding Filter");
        binding.fragmentContainer.setVisibility(View.INVISIBLE);
        videoOperations.addFilter(glFilter);
    }

    private void makeAnimation(Integer id, String title) {
        // The add is posted to the main looper, so it runs after the current work; this is why
        // failure paths post their pop instead of popping at once.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> openFragment(AnimationFragment.newInstance(id,title),R.id.animation_container,View.VISIBLE));
    }

    @Override
    public void testFilter(GlFilter filter) {
        player.stop();
        makeAnimation(R.raw.sticker_loader,"Adding Filter For Test");
        videoOperations.filterTest(filter, testingVideoPath);
    }

    /**
     * popBackStack removes the top back-stack entry asynchronously, which is usually the loader or
     * the open panel.
     */
    void popFromFragment() {
        try {
            // After the manager is destroyed nothing is popped at all.
            if (!getSupportFragmentManager().isDestroyed())
                getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            submitPressed = true;
        }
    }


    /**
     * VideoOperations posts this to the main thread, where runOnUiThread runs its view and player
     * work at once. The returned path becomes the source for every later edit.
     */
    @Override
    public void operationResponse(boolean isCompleted, String path) {
        if (!getSupportFragmentManager().isDestroyed())
            popFromFragment();

        secondVideoPath = path;
        runOnUiThread(() -> {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            binding.bottomRv.setVisibility(View.VISIBLE);
            binding.fragmentContainer.setVisibility(View.INVISIBLE);
            binding.cropContainer.setVisibility(View.INVISIBLE);
            // Playing the new path also resets endingTime through the timeline listener.
            playVideo(path);
            // The layout is restored before the failure toast, so a failed edit still returns to
            // the main bar.
            if (!isCompleted)
                makeToast(getString(R.string.fail_to_perform_any_video_editing_task));
        });
    }

    @Override
    public void onTestFilter(String path) {
        // secondVideoPath is left as is, so a preview never becomes the source of later edits.
        popFromFragment();
        playVideo(path);
    }

    public void addSticker(String path) {
        // The picker panel is removed first, then the placement editor opens in crop_container at
        // the size of the fitted video.
        getSupportFragmentManager().popBackStack();
        Point size = getSizeWithAspectRatio();
        setBackgroundImageVisibility(View.INVISIBLE,View.INVISIBLE);
        openFragment(AddDrawableStickerFragment.newInstance(size.x, size.y, path), R.id.crop_container, View.VISIBLE);
    }

    public void createNewSticker(TextStickerModel textStickerModel) {
        // Text stickers stop playback and open the same placement editor, carrying the text,
        // colour and typeface from the model.
        player.stop();
        getSupportFragmentManager().popBackStack();
        setBackgroundImageVisibility(View.INVISIBLE,View.INVISIBLE);
        Point size = getSizeWithAspectRatio();
        openFragment(AddDrawableStickerFragment.newInstance(
                size.x, size.y, textStickerModel.getText(), textStickerModel.getColor(),
                        new FontsModel(textStickerModel.getTypeface())),
                R.id.crop_container, View.VISIBLE);
    }

    /**
     * Fragments are added rather than replaced, so a loader or panel sits on top of the one
     * beneath and each call adds one back-stack entry. commitAllowingStateLoss lets posted adds
     * run even after state was saved.
     */
    public void openFragment(Fragment newFragment, int fragmentContainerId, int visibility) {
        findViewById(fragmentContainerId).setVisibility(visibility);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragmentContainerId, newFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void transactFragment(int position) {
        Point size = getSizeWithAspectRatio();
        player.stop();
        // Trim: the loader is shown and frame extraction starts; the slider opens from
        // getImageFrames.
        if (position == 0) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            makeAnimation(R.raw.sticker_loader,"Just a second");
            getImageFrames();
        } else if (position == 1) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            openFragment(CropFragment.newInstance(size.x, size.y), R.id.crop_container, View.VISIBLE);
            binding.cropInfoText.setVisibility(View.VISIBLE);
            binding.bottomRv.setVisibility(View.GONE);
        } else if (position == 2) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            openFragment(RotateFragment.newInstance(), R.id.graphic_frag_container, View.VISIBLE);
            binding.bottomRv.setVisibility(View.GONE);
        }
        else if (position == 3) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            openFragment(AddTextSticker.newInstance("", new FontsModel(Typeface.DEFAULT)),
                    R.id.graphic_frag_container, View.VISIBLE);
            binding.bottomRv.setVisibility(View.GONE);
        } else if (position == 4) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            openFragment(StickersFragment.newInstance(), R.id.graphic_frag_container, View.VISIBLE);
            binding.bottomRv.setVisibility(View.GONE);
        } else if (position == 5) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            // The filter panel opens only if a fresh file for previews could be made; otherwise a
            // toast appears and the bar stays visible.
            if (videoFiles.createVideoFile(true, secondVideoPath)) {
                testingVideoPath = videoFiles.getVideoPath();
                binding.bottomRv.setVisibility(View.GONE);
                openFragment(FiltersFragment.newInstance(), R.id.graphic_frag_container, View.VISIBLE);
            } else makeToast(getString(R.string.fail_to_apply_filer));
        } else if (position == 6) {
            setBackgroundImageVisibility(View.VISIBLE,View.INVISIBLE);
            // Audio and video picks go through the system chooser, and their results come back in
            // the launchers at the top.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            audioActivity.launch(Intent.createChooser(intent, getString(R.string.title_selected_audio)));
        } else if (position == 7) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            binding.bottomRv.setVisibility(View.GONE);
            openFragment(SpeedControlFragment.newInstance(), R.id.graphic_frag_container, View.VISIBLE);

        } else if (position == 8) {
            setBackgroundImageVisibility(View.VISIBLE,View.INVISIBLE);
            binding.bottomRv.setVisibility(View.GONE);
            openFragment(ReverseFragment.newInstance(), R.id.graphic_frag_container, View.VISIBLE);
        } else if (position == 9) {
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            secondVideoActivity.launch(Intent.createChooser(intent, getString(R.string.title_selected_video)));
        }
    }


    @Override
    public void onBackPressed() {
        // A hidden bar means a panel was open, so the panel is closed and the working copy
        // replays; with the bar visible, back asks before leaving.
        popFromFragment();
        if (binding.bottomRv.getVisibility() != View.VISIBLE) {
            binding.cropInfoText.setVisibility(View.INVISIBLE);
            binding.bottomRv.setVisibility(View.VISIBLE);
            setBackgroundImageVisibility(View.INVISIBLE,View.VISIBLE);
            playVideo(secondVideoPath);
        } else showDialogue();
    }


    /**
     * Shows the unsaved-work warning; it can be dismissed with back or a tap outside, and a medium
     * rectangle banner is loaded into it after it is shown.
     */
    public void showDialogue() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialoge);
        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.title_dialog_box_warning_left_work_unsaved));

        ((TextView) dialog.findViewById(R.id.description_txt)).setText(getString(R.string.detail_dialog_box_warning_left_work_unsaved));
        // Confirming closes the dialog, releases the player and deletes the temp folder before
        // finishing.
        dialog.findViewById(R.id.yes).setOnClickListener(v -> {
            dialog.dismiss();
            player.stop();
            player.release();
            new SaveImages(getApplicationContext()).deleteDirectory("Temp");
            finish();
        });
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        AppsKitSDKAdsManager.INSTANCE.showBanner(this, (FrameLayout) dialog.findViewById(R.id.banner_ad), null, getAdsKey(),
                false, null, AdSize.MEDIUM_RECTANGLE);
    }

    /**
     * The large and small bar backgrounds are always set together: bottomBarBg gets the first
     * value, smallBottomBarBg the second.
     */
    void setBackgroundImageVisibility(int bottomBgVisibility, int smallBgVisibility) {
        binding.bottomBarBg.setVisibility(bottomBgVisibility);
        binding.smallBottomBarBg.setVisibility(smallBgVisibility);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {

    }


}
