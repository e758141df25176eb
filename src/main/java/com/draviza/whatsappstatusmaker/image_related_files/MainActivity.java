/*
 * Runs an image editor that layers text and image stickers over a background picture, lets the
 * user change each sticker or the background through bottom-bar option panels, and saves the
 * composed picture. Each edit reaches UndoRedoManager, which applies the change to the StickerView
 * and records it, so the menu's undo and redo can replay it. A layers list (dragDropModels shown
 * by DragDropAdapter) gets a row each time a sticker is added and is kept in step on delete,
 * reorder and replace. The flags isAddTextSticker and isAddGraphicSticker tell the LiveData
 * observers whether a picker's result creates a new sticker or replaces the current one. onCreate
 * must load resources before initialize(), which builds the bottom bars from those arrays.
 */
package com.draviza.whatsappstatusmaker.image_related_files;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.draviza.adapters.BottomBarAdapter;
import com.draviza.adapters.DragDropAdapter;
import com.draviza.bottom_bar_act.AddTextSticker;
import com.draviza.bottom_bar_act.ChangeBackgroundFragment;
import com.draviza.bottom_bar_act.GraphicsFragment;
import com.draviza.callbacks.AlignTextStickerCallbacks;
import com.draviza.callbacks.DragDropAdapterCallBack;
import com.draviza.callbacks.LetterSpacingCallback;
import com.draviza.callbacks.OnBackgroundChangeCallbacks;
import com.draviza.callbacks.OnBackgroundImageSelected;
import com.draviza.callbacks.OnColorSelected;
import com.draviza.callbacks.OnFontSelected;
import com.draviza.callbacks.OnShadowProgressChanged;
import com.draviza.callbacks.OnVerticalSpacingUpdated;
import com.draviza.callbacks.OpacityHandler;
import com.draviza.callbacks.RotationHandlerCallback;
import com.draviza.callbacks.SizeHandlerCallback;
import com.draviza.callbacks.StickerMovementCallback;
import com.draviza.fragments.AnimationFragment;
import com.draviza.fragments.BGColorAndImageFragment;
import com.draviza.fragments.ColorFragment;
import com.draviza.fragments.EditFragment;
import com.draviza.fragments.FontFragment;
import com.draviza.fragments.LetterSpacingFragment;
import com.draviza.fragments.OpacityFragment;
import com.draviza.fragments.RotationFragment;
import com.draviza.fragments.ShadowFragment;
import com.draviza.fragments.SizeFragment;
import com.draviza.fragments.StickersFragment;
import com.draviza.fragments.StyleFragment;
import com.draviza.fragments.VerticalSpacingFragment;
import com.draviza.models.BottomBar;
import com.draviza.models.DragDropModel;
import com.draviza.models.FontsModel;
import com.draviza.utils.APIData;
import com.draviza.utils.FreeStatusBusinessLogic;
import com.draviza.utils.SaveImages;
import com.draviza.utils.UndoRedoManager;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.AdBaseActivity;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.RemoveWaterMarkActivity;
import com.draviza.whatsappstatusmaker.databinding.ActivityMainBinding;
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;
import com.google.android.gms.ads.AdSize;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventCreator;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKEventType;
import com.dorberia.pentabitessentials.logs_manager.AppsKitSDKLogManager;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.Objects;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements every option panel's callback interface, so each panel reports back here; nearly all
 * handlers act on the StickerView's current sticker and route the change through undoRedoManager.
 */
public class MainActivity extends AdBaseActivity implements OnItemDragListener<Object>,  StickerView.OnStickerOperationListener, OpacityHandler, SizeHandlerCallback, RotationHandlerCallback, DragDropAdapterCallBack, StickerMovementCallback, OnColorSelected, OnBackgroundChangeCallbacks, OnBackgroundImageSelected, LetterSpacingCallback, OnVerticalSpacingUpdated, OnShadowProgressChanged, AlignTextStickerCallbacks, OnFontSelected {
    ActivityMainBinding binding;
    CustomStickersViewModel customStickersViewModel;
    /**
     * Colour ints from resources; setColorsList copies them into colorsList after a leading
     * palette drawable id.
     */
    int[] colorArray;
    String[] typefaceArray;
    /**
     * One model per added sticker, in the order added; initialize passes this same list to
     * DragDropAdapter through getDragDropModels.
     */
    private final ArrayList<DragDropModel> dragDropModels = new ArrayList<>();
    String[] bottomItemsName;
    /**
     * Recycled at the end of bottomBarFilling, so they must not be read after setLists has run.
     */
    TypedArray bottomItemsIcons, drawableStickerItemIcons, textStickerIcons;
    BottomBarAdapter bottomBarAdapter;
    /**
     * The three bar lists are filled once, index by index, from the string and icon arrays in
     * bottomBarFilling.
     */
    final ArrayList<BottomBar> list = new ArrayList<>();
    final  ArrayList<BottomBar> imageOptionsList = new ArrayList<>();
    final ArrayList<BottomBar> textOptionsList = new ArrayList<>();
    UndoRedoManager undoRedoManager;
    /**
     * Index 0 holds a drawable resource id; every later entry is a colour int.
     */
    ArrayList<Integer> colorsList = new ArrayList<>();
    /**
     * Receives each added sticker's name in addToSequence, in order of addition.
     */
    ArrayList<String> sequence;
    BottomBarAdapter imageStickerOptionsBottomBar, textStickerOptionsBottomBar;
    String[] textStickerOptions, drawableStickerOptions;
    DragDropAdapter dragDropAdapter;
    MenuItem undoItem, redoItem;
    /**
     * Set true by the main bar's add entries and false by onEditClicked; the observers in
     * handleLiveData read them to choose create or replace.
     */
    boolean isAddGraphicSticker, isAddTextSticker;
    /**
     * exception is written on the executor thread and read and cleared in the runnable posted back
     * to the main thread; adjusted turns true once the sticker view has been sized to the
     * background image.
     */
    private boolean exception=false, adjusted = false;
    String category;
    /**
     * Set true by popFromFragment; onResume then pops the back stack once more and clears it.
     */
    boolean submitPressed = false;
    /**
     * A single thread, so sticker downloads run one at a time in the order they are requested.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper; background work posts its UI updates through it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    APIData apiData;
    private static String activityName = "Main Activity";
    /**
     * Replaced on each saveImage call; saveImageToGallery reads the saved path from the latest
     * instance.
     */
    SaveImages imageSaver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Toolbar, ads and resource arrays are set up before initialize(), because setLists inside
        // it reads the arrays loaded here.
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        manageToolBar();
        manageAds();
        initializeResources();
        // removes image zooming
        Objects.requireNonNull(binding.stickerViewBackgroundImg).setZoomable(false);

        // An Indicator of 1 means the caller passed a background image path and a category; any
        // other value leaves the default background and category null.
        if(getIntent().getIntExtra("Indicator",0) == 1){
            Glide.with(this).load(Uri.parse(getIntent().getStringExtra("image_path"))).into(binding.stickerViewBackgroundImg);
            category = getIntent().getStringExtra("type");
            // The sticker view is given the same path string as its background record, which
            // backgroundChangeUndoRedo later reads as the previous background.
            binding.stickerView.setImageRes(getIntent().getStringExtra("image_path"));
            binding.stickerView.setStringBackground(getIntent().getStringExtra("image_path"));
        }
        // handleLiveData must follow initialize(), since initialize creates the view model it
        // observes.
        initialize();
        handleLiveData();
    }
    /**
     * Connects the view model's three streams, which the picker screens fill, to the sticker
     * operations on this activity.
     */
    private void handleLiveData() {
        // When the text screen was opened by the add entry, a new centred sticker is made;
        // otherwise the current text sticker is edited in place.
        customStickersViewModel.getTextStickerModelMutable().observe(this, textStickerModel -> {
            if(isAddTextSticker){
                createSticker(textStickerModel.getText(), textStickerModel.getColor(), textStickerModel.getTypeface());
            }else{
                // the text screen picks no colour (it always sends black): an edit keeps the sticker's colour
                onUpdateSticker(textStickerModel.getTypeface(),textStickerModel.getText(),null);
            }
        });
        // A picked graphic becomes a new image sticker or replaces the selected one; the picker
        // fragment is then popped on the UI thread.
        customStickersViewModel.getSelectedImageLiveData().observe(this, selectedGraphic -> {
            if(isAddGraphicSticker){
                createSticker(selectedGraphic);
            }else{
                replaceSticker(selectedGraphic);
            }
            runOnUiThread(this::popFromFragment);
        });
        // The same flag chooses between adding this result and swapping it in for the current
        // sticker.
        customStickersViewModel.getDrawableSticker().observe(this, drawableSticker -> {
            if(isAddGraphicSticker){
                addSticker(drawableSticker);
            }else{
                replaceSticker(drawableSticker);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Only the pending-pop flag is stored; it is written before the superclass saves fragment
        // state.
        outState.putBoolean("SUBMIT_PRESSED",submitPressed);
        super.onSaveInstanceState(outState);
    }
    public void onResume(){
        super.onResume();
        // A pop requested earlier through popFromFragment is repeated synchronously here, then the
        // flag is cleared so it happens once.
        if(submitPressed){
            getSupportFragmentManager().popBackStackImmediate();
            submitPressed = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new downloads being queued; a task already running is allowed to finish.
        executor.shutdown();
    }

    @Override
    protected View getSnackBarView() {
        return binding.snackbar;
    }

    @Override
    protected void onInternetConnectivityChange(Boolean isConnected) {
        // The coordinator layout is shown while offline and hidden once the connection is back.
        AppsKitSDKUtils.setVisibility(!isConnected,binding.myCoordinatorLayout);

    }

    @Override
    protected ScreenIDs getScreenId() {
        return ScreenIDs.IMAGE_EDITOR_SCREEN;
    }

    /**
     * popBackStack is asynchronous, so the top fragment is removed after this returns; setting
     * submitPressed first makes onResume repeat the pop. Calls made after the fragment manager is
     * destroyed are skipped, and an IllegalStateException from the pop is ignored.
     */
    void popFromFragment(){
        try{
            submitPressed = true;
            if(!getSupportFragmentManager().isDestroyed())
                getSupportFragmentManager().popBackStack();
        }catch(IllegalStateException e){
        }
    }
    /**
     * Enables the up arrow; its android.R.id.home click is handled in onOptionsItemSelected, which
     * shows the leave-without-saving dialog.
     */
    private void manageToolBar(){
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    private void manageAds(){
        AppsKitSDKAdsManager.INSTANCE.showBanner(this,binding.bannerAdView,getAdsKey());
    }
    /**
     * Loads every resource array the bottom bars and colour lists need; it has to run before
     * initialize().
     */
    private void initializeResources() {
        bottomItemsName = getResources().getStringArray(R.array.image_bottom_list);
        bottomItemsIcons = getResources().obtainTypedArray(R.array.image_bottom_list_icons);
        drawableStickerItemIcons = getResources().obtainTypedArray(R.array.drawable_sticker_options_icons_list);
        textStickerIcons = getResources().obtainTypedArray(R.array.text_sticker_options_icons_list);
        colorArray = getResources().getIntArray(R.array.colors);
        typefaceArray = getResources().getStringArray(R.array.typeface);
        textStickerOptions = getResources().getStringArray(R.array.text_sticker_options_list);
        drawableStickerOptions = getResources().getStringArray(R.array.drawable_sticker_options_list);

    }
    /**
     * Creates the view model and an UndoRedoManager bound to the sticker view, then wires the
     * three bottom bars and the layers list.
     */
    public void initialize() {
        customStickersViewModel = new ViewModelProvider(this).get(CustomStickersViewModel.class);
        undoRedoManager = new UndoRedoManager(binding.stickerView);
        sequence = new ArrayList<>();
        apiData = new APIData();
        // Constrained mode plus this activity as listener means every add, click, drag, zoom, flip
        // and delete on the canvas comes back through the Sticker callbacks below.
        binding.stickerView.setConstrained(true);
        binding.stickerView.setOnStickerOperationListener(this);

        setLists();

        // The main bar, the image sticker options bar and the text sticker options bar each get
        // their own listener, which maps a tapped position to a panel.
        bottomBarAdapter = new BottomBarAdapter(list, this,false);
        bottomBarAdapter.setFragmentTransaction(bottomBarListener);
        binding.bottomLayout.setAdapter(bottomBarAdapter);

        imageStickerOptionsBottomBar = new BottomBarAdapter(imageOptionsList, this, true);
        imageStickerOptionsBottomBar.setFragmentTransaction(bottomBarDrawableStickerListener);
        binding.imageStickerOptionsRv.setAdapter(imageStickerOptionsBottomBar);

        textStickerOptionsBottomBar = new BottomBarAdapter(textOptionsList, this,true);
        textStickerOptionsBottomBar.setFragmentTransaction(bottomBarTextStickerListener);
        binding.textStickerOptionsRv.setAdapter(textStickerOptionsBottomBar);


        // The layers list shows dragDropModels; drags end in onItemDropped, which reorders the
        // canvas to match.
        dragDropAdapter = new DragDropAdapter(getDragDropModels(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.dragDropRecycler.setLayoutManager(layoutManager);
        binding.dragDropRecycler.setAdapter(dragDropAdapter);
        binding.dragDropRecycler.setDragListener(this);


    }

    /**
     * Pairs names and icons by index; getResourceId returns 0 when an icon array is shorter than
     * its name array. The three TypedArrays are recycled here, and the image options bar starts
     * hidden.
     */
    public void bottomBarFilling(){
        for (int i = 0; i < bottomItemsName.length; i++) {
            list.add(new BottomBar(bottomItemsName[i],bottomItemsIcons.getResourceId(i, 0)));
        }
        for (int i = 0; i <drawableStickerOptions.length; i++) {
            imageOptionsList.add(new BottomBar(drawableStickerOptions[i], drawableStickerItemIcons.getResourceId(i,0)));
        }
        for (int i = 0; i < textStickerOptions.length; i++) {
            textOptionsList.add(new BottomBar(textStickerOptions[i], textStickerIcons.getResourceId(i,0)));
        }
        bottomItemsIcons.recycle();
        drawableStickerItemIcons.recycle();
        textStickerIcons.recycle();
        binding.imageStickerOptionsRv.setVisibility(View.GONE);
    }

    /**
     * Positions follow the order of R.array.image_bottom_list, so a change to that array must be
     * mirrored in these cases.
     */
    BottomBarAdapter.FragmentTransaction bottomBarListener = new BottomBarAdapter.FragmentTransaction() {
        @Override
        public void transactFragment(int pos) {
            switch (pos){
                case 0:
                    // The first argument sets the large bar background and the second the small
                    // one.
                    setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
                    isAddTextSticker = true;
                    // An empty text and the default typeface make the text screen start blank.
                    AddTextSticker addTextSticker = AddTextSticker.newInstance("",new FontsModel(Typeface.DEFAULT));
                    openFragment(addTextSticker, R.id.main_activity_container);
                    break;
                case 1:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    // The background panel opens in options_frame2 and hides the main bar while it
                    // is shown.
                    binding.optionsFrame.setVisibility(View.VISIBLE);
                    BGColorAndImageFragment bgColorAndImageFragment = BGColorAndImageFragment.newInstance(colorsList);
                    openFragment(bgColorAndImageFragment, R.id.options_frame2);
                    binding.bottomLayout.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
                    // With this flag set, the observers in handleLiveData add the picked item as a
                    // new sticker.
                    isAddGraphicSticker = true;
                    StickersFragment stickersFragment = StickersFragment.newInstance();
                    openFragment(stickersFragment, R.id.graphic_frag_container);
                    break;
                case 3:
                    setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
                    isAddGraphicSticker = true;
                    GraphicsFragment graphicsFragment = GraphicsFragment.newInstance();
                    openFragment(graphicsFragment, R.id.graphic_frag_container);
                    break;
            }
        }
    };
    /**
     * Positions follow R.array.text_sticker_options_list. onStickerClicked shows this bar only for
     * a TextSticker, and the casts below depend on that sticker still being current.
     */
    BottomBarAdapter.FragmentTransaction bottomBarTextStickerListener = new BottomBarAdapter.FragmentTransaction() {
        @Override
        public void transactFragment(int pos) {
            switch (pos){
                case 0:
                    // Removes any open panel synchronously before onEditClicked opens the
                    // full-screen text editor.
                    getSupportFragmentManager().popBackStackImmediate();
                    setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
                    onEditClicked();
                    break;
                case 1:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    EditFragment editFragment = EditFragment.newInstance();
                    openFragment(editFragment, R.id.options_frame);
                    break;
                case 2:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    // Each slider panel starts at the sticker's stored value, so reopening it
                    // shows the last committed setting.
                    RotationFragment rotationFragment = RotationFragment.newInstance(binding.stickerView.getCurrentSticker().getRotationValue());
                    openFragment(rotationFragment, R.id.options_frame);
                    break;
                case 3:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    SizeFragment sizeFragment = SizeFragment.newInstance(binding.stickerView.getCurrentSticker().getProgress());
                    openFragment(sizeFragment, R.id.options_frame);
                    break;
                case 4:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    ColorFragment colorFragment = ColorFragment.newInstance(colorsList);
                    openFragment(colorFragment, R.id.options_frame);
                    break;
                case 5:
                    setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
                    TextSticker currentSticker =(TextSticker) binding.stickerView.getCurrentSticker();
                    // The font picker opens at the sticker's current typeface.
                    FontFragment fontFragment = FontFragment.newInstance(new FontsModel(currentSticker.getTypeface()));
                    openFragment(fontFragment, R.id.graphic_frag_container);
                    break;
                case 6:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    ShadowFragment shadowFragment = ShadowFragment.newInstance(((TextSticker)binding.stickerView.getCurrentSticker()).getOldShadowRadius());
                    openFragment(shadowFragment, R.id.options_frame);
                    break;
                case 7:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    StyleFragment styleFragment = StyleFragment.newInstance(((TextSticker)binding.stickerView.getCurrentSticker()).getText());
                    openFragment(styleFragment, R.id.options_frame);
                    break;
                case 8:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    // Dividing by 2.55 rescales the alpha for the slider: an alpha of 255 gives
                    // 100, and 51 gives 20.
                    OpacityFragment textOpacityFragment = OpacityFragment.newInstance(binding.stickerView.getCurrentSticker().getAlpha()/2.55f);
                    openFragment(textOpacityFragment, R.id.options_frame);
                    break;
                case 9:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    LetterSpacingFragment letterSpacingFragment = LetterSpacingFragment.newInstance(((TextSticker) binding.stickerView.getCurrentSticker()).getOldLetterSpacing());
                    openFragment(letterSpacingFragment, R.id.options_frame);
                    break;
                case 10:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    VerticalSpacingFragment verticalSpacingFragment = VerticalSpacingFragment.newInstance(((TextSticker) binding.stickerView.getCurrentSticker()).getOldVerticalSpacing());
                    openFragment(verticalSpacingFragment, R.id.options_frame);
                    break;
            }
        }
    };
    /**
     * Positions follow R.array.drawable_sticker_options_list; entries 1 to 4 open the same panels
     * as the text bar, seeded the same way.
     */
    BottomBarAdapter.FragmentTransaction bottomBarDrawableStickerListener = new BottomBarAdapter.FragmentTransaction() {
        @Override
        public void transactFragment(int pos) {
            switch (pos){
                case 0:
                    // Here the pop goes through popFromFragment, which is asynchronous, whereas
                    // the text bar's edit entry pops immediately.
                    popFromFragment();
                    setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
                    onEditClicked();
                    break;
                case 1:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    EditFragment editFragment = EditFragment.newInstance();
                    openFragment(editFragment, R.id.options_frame);
                    break;
                case 2:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    RotationFragment rotationFragment = RotationFragment.newInstance(binding.stickerView.getCurrentSticker().getRotationValue());
                    openFragment(rotationFragment, R.id.options_frame);
                    break;
                case 3:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    SizeFragment sizeFragment = SizeFragment.newInstance(binding.stickerView.getCurrentSticker().getProgress());
                    openFragment(sizeFragment, R.id.options_frame);
                    break;
                case 4:
                    setBottomBarImageVisibility(View.VISIBLE,View.INVISIBLE);
                    OpacityFragment opacityFragment = OpacityFragment.newInstance(binding.stickerView.getCurrentSticker().getAlpha()/2.55f);
                    openFragment(opacityFragment, R.id.options_frame);
                    break;
            }
        }
    };

    @Override
    public void onStickerAdded(Sticker sticker) {
        // Done once: the sticker view is sized to the picture's on-screen rectangle, so a display
        // rect of left 0, top 120, right 1080, bottom 1560 gives a centred 1080×1440 canvas. If
        // the rect is still null, adjusted stays false and the next add retries.
        if(!adjusted) {
            RectF displayRect = binding.stickerViewBackgroundImg.getAttacher().getDisplayRect();
            if (displayRect != null) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (displayRect.right - displayRect.left),
                        (int) (displayRect.bottom - displayRect.top), Gravity.CENTER);
                binding.stickerView.setLayoutParams(layoutParams);
                binding.svContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.svContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                adjusted = true;
            }
        }
        // The backup matrix is the starting point that onStickerDragFinished and
        // onStickerZoomFinished compare against.
        sticker.setBackupMatrix(sticker.getMatrix());
        sticker.setInitialProgressValue();
        // While an undo is replaying this add, no new history entry is recorded.
        if(!undoRedoManager.isInUndo()){
            undoRedoManager.addStickerUndoRedo(sticker);
        }
        // A set change-position flag marks this add as a re-insertion whose layer row already
        // exists; it is a one-shot flag, cleared here.
        if(!undoRedoManager.isChangePosition()){
            addToSequence(sticker, sticker.getStickerName(), true);
        }else{
            undoRedoManager.setChangePosition(false);
        }

    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        // Shows the selection border, closes any open panel, then swaps the main bar for the
        // options bar that matches the sticker type.
        binding.stickerView.showBorder(true);
        popFromFragment();
        setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
        if(sticker instanceof TextSticker){
            setVisibilities(View.VISIBLE,View.INVISIBLE, View.VISIBLE);
        }
        if(sticker instanceof DrawableSticker){
            setVisibilities(View.INVISIBLE,View.VISIBLE, View.VISIBLE);
        }
        binding.bottomLayout.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onStickerDeleted(Sticker sticker, int position) {
        // the rows keep the layers' order and stickers may share a name, so the row of its layer goes
        dragDropAdapter.removeItem(position);
        // The deletion is recorded with its position and the adapter so an undo can restore both
        // the layer and its row, unless this delete comes from an undo.
        if(!undoRedoManager.isInUndo()){
            undoRedoManager.deleteUndoRedo(sticker,position,dragDropAdapter);
        }
        // Resets the editor UI, since the deleted sticker's options bar no longer has a target.
        onTouch();
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
        // Records the move from the saved matrix to the new one, then makes the new matrix the
        // starting point for the next gesture.
        undoRedoManager.dragUndoRedo(sticker,sticker.getBackupMatrix(),sticker.getMatrix());
        sticker.setBackupMatrix(sticker.getMatrix());
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        // A zoom is recorded the same way as a drag, as one matrix change from backup to current.
        undoRedoManager.dragUndoRedo(sticker,sticker.getBackupMatrix(),sticker.getMatrix());
        sticker.setBackupMatrix(sticker.getMatrix());

    }

    @Override
    public void onStickerFlipped(Sticker sticker, int position) {
        // Only the history entry is recorded here.
        undoRedoManager.flipUndoRedo(sticker,position);
    }


    @Override
    public void onStickerTouchedDown(Sticker sticker) {

    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {

    }
    /**
     * Arguments in order: text options bar, image options bar, options frame.
     */
    private void setVisibilities(int textOptionsVisibility, int imageOptionsVisibility, int optionsFrameVisibility){
        binding.textStickerOptionsRv.setVisibility(textOptionsVisibility);
        binding.imageStickerOptionsRv.setVisibility(imageOptionsVisibility);
        binding.optionsFrame.setVisibility(optionsFrameVisibility);
    }
    @Override
    public void onItemDragged(int fromPosition, int newPosition, Object item) {

    }

    @Override
    public void onItemDropped(int fromPosition, int newPosition, Object item) {
        // The move is recorded before the canvas reorders; rows in the layers list share their
        // indices with the sticker view's layers.
        undoRedoManager.onItemDroppedUndoRedo(fromPosition,newPosition,dragDropAdapter);
        binding.stickerView.sendToLayer(fromPosition, newPosition);
    }

    /**
     * Any open panel is popped first, so opening a panel replaces the last one.
     * commitAllowingStateLoss lets the commit go through after state has been saved; such a
     * transaction can be lost if the activity is later restored.
     */
    public void openFragment(Fragment fragment, int id) {
        popFromFragment();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(id, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Saves the drawable's intrinsic width on the sticker, then hands it to addSticker, which
     * names and adds it.
     */
    public void createSticker(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(getResources(),bitmap);
        DrawableSticker drawableSticker = new DrawableSticker(drawable);
        drawableSticker.setIntDrawable(drawable.getIntrinsicWidth());
        addSticker(drawableSticker);
    }
    /**
     * Nothing happens when no sticker is selected. The swap is recorded before it is applied, and
     * the layer row is found by the old sticker's name.
     */
    public void replaceSticker(Bitmap bitmap) {
        Drawable drawable = new BitmapDrawable(getResources(),bitmap);
        DrawableSticker newDrawableSticker = new DrawableSticker(drawable);
        newDrawableSticker.setIntDrawable(drawable.getIntrinsicWidth());
        DrawableSticker oldDrawableSticker = (DrawableSticker) binding.stickerView.getCurrentSticker();
        if (oldDrawableSticker != null) {
            undoRedoManager.stickerReplaceUndoRedo(oldDrawableSticker,newDrawableSticker);
            undoRedoManager.replaceSticker(oldDrawableSticker,newDrawableSticker);
            dragDropAdapter.replaceSticker(newDrawableSticker.getDrawable(),oldDrawableSticker.getStickerName());
        }
    }
    /**
     * The name suffix is the count before this add: with two stickers on the canvas the new one
     * ends in 2. A count that drops after a delete can give a later sticker a name already in use.
     */
    public void addSticker(DrawableSticker drawableSticker){
        drawableSticker.setName(getString(R.string.image_sticker_default_text)+binding.stickerView.getStickerCount());
        binding.stickerView.addSticker(drawableSticker);
        binding.stickerView.invalidate();
    }

    /**
     * Called from a row in the layers list; it makes that row's sticker current and outlines it.
     */
    @Override
    public void selectSticker(Sticker sticker) {
        binding.stickerView.setHandlingSticker(sticker);
        binding.stickerView.showBorder(true);
    }
    @Override
    public void onOpacityCheck(int progress) {
        if(binding.stickerView.getCurrentSticker() != null) {
            undoRedoManager.setOpacity(progress, binding.stickerView.getCurrentSticker());

        }
    }

    @Override
    public void onOpacitySet(int progress) {
        if(binding.stickerView.getCurrentSticker() != null) {
            undoRedoManager.opacityUndoRedo(binding.stickerView.getCurrentSticker(), progress,
                    binding.stickerView.getCurrentSticker().getOldOpacityValue());
            binding.stickerView.getCurrentSticker().setOldOpacityValue(progress);
        }

    }

    @Override
    public void setDefault(int opacity) {
        if(binding.stickerView.getCurrentSticker() != null) {
            undoRedoManager.setOpacity(opacity, binding.stickerView.getCurrentSticker());
            getSupportFragmentManager().popBackStack();
        }
        onTouch(); 
    }

    /**
     * Size follows the same live-then-commit pattern as opacity, with the backup size held on the
     * sticker.
     */
    @Override
    public void onSizeCheck(int progress) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.setSizeOnProgress(progress, binding.stickerView.getCurrentSticker());
        }
    }
    @Override
    public void onSizeSet(int progress) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.sizeUndoRedo(binding.stickerView.getCurrentSticker(),progress,
                    binding.stickerView.getCurrentSticker().getBackupValueOfSize());
            binding.stickerView.getCurrentSticker().setBackupValueOfSize(progress);
        }
    }

    @Override 
    public void setDefaultSize(int progress){
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.setSizeOnProgress(progress, binding.stickerView.getCurrentSticker());
            getSupportFragmentManager().popBackStack();
        }
        onTouch();
    }

    @Override
    public void onRotationCheck(int progress) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.setRotationOnSeek(progress,binding.stickerView.getCurrentSticker());
        }
    }

    @Override
    public void onRotationSet(int progress) {

        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.rotationUndoRedo(binding.stickerView.getCurrentSticker(),progress,
                    binding.stickerView.getCurrentSticker().getBackUpValueOfRotation());
            binding.stickerView.getCurrentSticker().setBackUpValueOfRotation(progress);
        }
    }

    @Override
    public void setDefaultRotation(int progress) {
        if(binding.stickerView.getCurrentSticker() != null){
           undoRedoManager.setRotationOnSeek(progress,binding.stickerView.getCurrentSticker());
        }
        getSupportFragmentManager().popBackStack();
        onTouch();
    }

    @Override
    public void moveTo(int position, int movement) {
        if(binding.stickerView.getCurrentSticker() != null) {
            undoRedoManager.handleMovementUndoRedo(binding.stickerView.getCurrentSticker(), position, movement);
        }
    }

    /**
     * Clearing the add flag makes the next result from the opened screen update or replace the
     * current sticker rather than create one. A text sticker opens the text screen seeded with its
     * text and font; an image sticker opens the sticker picker.
     */
    public void onEditClicked() {
        Fragment fragment = null;
        if (binding.stickerView.getCurrentSticker() instanceof TextSticker) {
            isAddTextSticker = false;
            TextSticker textSticker = (TextSticker) binding.stickerView.getCurrentSticker();
            fragment = AddTextSticker.newInstance(textSticker.getText(), new FontsModel(textSticker.getTypeface()));
        } else if (binding.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            isAddGraphicSticker = false;
            fragment = StickersFragment.newInstance();
        }
        openFragment(fragment, R.id.main_activity_container);
    }
    @Override
    public void selectedColor(Integer color) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.textColorUndoRedo(color,(TextSticker) binding.stickerView.getCurrentSticker());
        }
    }
    /**
     * The previous background (path string, colour filter and colour mode) is recorded with the
     * new colour before the colour is applied.
     */
    void backgroundChangeUndoRedo(Integer selectedColor){
        undoRedoManager.setUndoRedo(binding.stickerView.getDrawableStringBackground(),binding.stickerViewBackgroundImg.getColorFilter(),
                selectedColor,binding.stickerView.isInColor(),this,binding.stickerViewBackgroundImg);
        undoRedoManager.setBackgroundColor(selectedColor,binding.stickerViewBackgroundImg);
    }
    @Override
    public void onBackgroundColorChanged(Integer selectedColor) {
        backgroundChangeUndoRedo(selectedColor);
    }

    @Override
    public void onImageOptionSelected() {
        getSupportFragmentManager().popBackStack();
            openFragment(ChangeBackgroundFragment.newInstance(category), R.id.main_activity_container);
    }

    @Override
    public void selectedBackgroundImage(String selectedImagePath) {
        // The current colour filter is passed as the previous state only in colour mode; the new
        // state is flagged as an image, not a colour.
        undoRedoManager.setBackgroundImageUndoRedo(binding.stickerView.isInColor()?binding.stickerViewBackgroundImg.getColorFilter():null,binding.stickerView.getDrawableStringBackground(),
                selectedImagePath,!binding.stickerView.isInColor(),this,binding.stickerViewBackgroundImg);
        undoRedoManager.setBackgroundImage(selectedImagePath, this, binding.stickerViewBackgroundImg);
        onTouch();
    }
    @Override
    public void onLetterSpacingCheck(int progress) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.updateLetterSpacing(progress,(TextSticker) binding.stickerView.getCurrentSticker());
        }
    }

    @Override
    public void onLetterSpacingSet(int progress) {
        TextSticker textSticker =(TextSticker) binding.stickerView.getCurrentSticker();
        if(textSticker != null){
            undoRedoManager.letterSpacingUndoRedo(textSticker,progress,textSticker.getOldLetterSpacing());
            textSticker.setOldLetterSpacing(progress);
        }
    }

    @Override
    public void onLineSpacingCheck(int progress) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.makeVerticalSpacing(progress,(TextSticker) binding.stickerView.getCurrentSticker());
        }
    }

    @Override
    public void onLineSpacingSet(int progress) {
        TextSticker textSticker =(TextSticker) binding.stickerView.getCurrentSticker();
        if(textSticker != null){
            undoRedoManager.verticalSpacingUndoRedo(textSticker,progress,textSticker.getOldVerticalSpacing());
            textSticker.setOldVerticalSpacing(progress);
        }

    }

    @Override
    public void onShadowChecked(int progress) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.setShadow((TextSticker) binding.stickerView.getCurrentSticker(),progress);
        }
    }

    @Override
    public void onShadowSet(int progress) {
        TextSticker textSticker =(TextSticker) binding.stickerView.getCurrentSticker();
        if(textSticker != null){
            undoRedoManager.shadowUndoRedo(textSticker,progress,textSticker.getOldShadowRadius());
            textSticker.setOldShadowRadius(progress);
        }
    }

    @Override
    public void onUnderLineSelected() {
        TextSticker textSticker =(TextSticker) binding.stickerView.getCurrentSticker();
        if(textSticker != null){
            undoRedoManager.undoRedoUnderLine(textSticker,textSticker.isUnderLine());
        }
    }

    @Override
    public void onAlign(Layout.Alignment alignment) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.undoRedoForAlign((TextSticker) binding.stickerView.getCurrentSticker() , alignment);
        }
    }

    @Override
    public void setText(String text) {
        if(binding.stickerView.getCurrentSticker() != null){
            undoRedoManager.undoRedoText((TextSticker) binding.stickerView.getCurrentSticker(),text);
        }
    }

    @Override
    public void onFontSelected(Typeface font) {
        undoRedoManager.changeStickerFont((TextSticker) binding.stickerView.getCurrentSticker(), font);
        onBackPressed();
    }
    /**
     * A null colour becomes black. Text and typeface are set before resizeText so the size is
     * measured with them, and the sticker is named after its text and placed at the centre.
     */
    private void createSticker(String text, Integer textColor, Typeface typeface){
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(text);
        textSticker.setTextColor(textColor == null ? Color.BLACK : textColor);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.setTypeface(typeface);
        textSticker.resizeText();
        textSticker.setName(text);
        binding.stickerView.addSticker(textSticker, Sticker.Position.CENTER);
        // Closes the text screen once the sticker is on the canvas.
        onBackPressed();

    }
    /**
     * A null colour keeps the sticker's current one. A font change is recorded as its own step
     * before the text and colour edit, and the screen is closed even when no sticker is selected.
     */
    public void onUpdateSticker(Typeface font, String text, Integer textColor){
        if(binding.stickerView.getCurrentSticker() != null){
            TextSticker oldSticker = (TextSticker) binding.stickerView.getCurrentSticker();
            if(textColor != null){
            }else{
                    textColor = oldSticker.getTextColor();
            }
            if(font != null){
                undoRedoManager.changeStickerFont(oldSticker,font);
            }
            undoRedoManager.undoRedoTextStickerEdit(oldSticker,textColor,text);
        }
        onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onTouch();
        return true;
    }
    /**
     * Puts the editor back in its idle state: panels popped, both options bars and the frame
     * hidden, main bar shown, options selections reset, and no selection border.
     */
    void onTouch(){
        popFromFragment();
        setBottomBarImageVisibility(View.INVISIBLE,View.VISIBLE);
       setVisibilities(View.INVISIBLE, View.INVISIBLE,View.INVISIBLE);
       binding.bottomLayout.setVisibility(View.VISIBLE);
        imageStickerOptionsBottomBar.reset();
        textStickerOptionsBottomBar.reset();
        binding.stickerView.showBorder(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.custom_menu, menu);
        // Kept so the undo and redo menu entries can be reached after the menu is built.
        undoItem = menu.findItem(R.id.undo);
        redoItem = menu.findItem(R.id.redo);
        return  true;
    }

    @Override
    public void onBackPressed() {
        if(binding.frameLayout.getVisibility() == View.VISIBLE){
            binding.frameLayout.setVisibility(View.GONE);
        }else {
            if (getSupportFragmentManager().popBackStackImmediate()) {
                onTouch();
            } else {
                showDialogue();
            }
        }
}

    /**
     * Same naming as addSticker; the trailing onBackPressed removes the loading animation opened
     * by addSticker(String).
     */
    public void addGraphics(DrawableSticker drawableSticker){
        drawableSticker.setName(getString(R.string.image_sticker_default_text)+binding.stickerView.getStickerCount());
        binding.stickerView.addSticker(drawableSticker);
        binding.stickerView.invalidate();
        onBackPressed();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The layers entry toggles the layers panel between visible and gone.
        if(id == R.id.layers){

            AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN,"Layers"));
            if(binding.frameLayout.getVisibility() == View.GONE){
                binding.frameLayout.setVisibility(View.VISIBLE);
            }else {
                binding.frameLayout.setVisibility(View.GONE);
            }
        }
        else if(id == R.id.undo){
            // Undo runs only when no undo is already in progress and history has an entry to undo;
            // redo checks the update flag and the redo history in the same way.
            if(!undoRedoManager.isInUndo() && undoRedoManager.canUndo()) {

                AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN,"Undo"));
                undoRedoManager.undo(1);
            }
        }
        else if(id == R.id.redo){
            if(!undoRedoManager.isInUpdate() && undoRedoManager.canRedo()){

                AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN,"Redo"));
                undoRedoManager.redo(1);
            }
        }
        else if(id == R.id.save){

            AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN,"Save"));

            Utils.updateClicks(this);

              // Saving runs only from the menu; the back arrow shows the exit dialog instead.
              saveImageSource();


        }
        else if(id == android.R.id.home){

            AppsKitSDKLogManager.getInstance().log(this,AppsKitSDKEventCreator.getInstance().createEvent(screen.getID(), AppsKitSDKEventType.BTN,"Back"));

            Utils.updateClicks(this);
            showDialogue();
        }
        return  true;
    }


    /**
     * Borders are hidden first so they stay out of the capture. Buyers of ad removal get one save
     * without the watermark; others get a watermarked copy now and a plain copy after 1000 ms, and
     * both paths go to RemoveWaterMarkActivity.
     */
    public void saveImageSource(){
            binding.stickerView.showBorder(false);
            if(FreeStatusBusinessLogic.getInstance().isRemovedAdPurchased()) {
                saveWithPro();
            }else{

                openAnimation(R.raw.sticker_loader,"Saving Image");
                Intent intent = new Intent(this,RemoveWaterMarkActivity.class);
                // This capture runs on the main thread, with the watermark view shown.
                String pathWithWaterMark = saveImageToGallery(true);
                intent.putExtra("with_water_mark",pathWithWaterMark);

                handler.postDelayed(() -> {
                    // Runs on the main thread 1000 ms later; after the plain capture the border
                    // and watermark are shown again before the next screen opens.
                    String pathWithoutWaterMark = saveImageToGallery(false);
                    intent.putExtra("without_water_mark",pathWithoutWaterMark);
                    binding.stickerView.showBorder(true);
                    binding.waterMark.setVisibility(View.VISIBLE);
                    startActivity(intent);
                },1000);
            }

    }

    /**
     * The watermark view is shown or hidden before the capture so that it appears, or not, in the
     * bitmap. Returns the saved path, or an empty string when saving fails.
     */
    public synchronized String saveImageToGallery(boolean addWaterMark) {
        if(addWaterMark){
            binding.waterMark.setVisibility(View.VISIBLE);
        }else{
            binding.waterMark.setVisibility(View.GONE);
        }
        binding.stickerView.showBorder(false);
        boolean saved = saveImage(captureImage());
        if (saved){
            return imageSaver.getImagePath();
        }
        else
            return "";
    }

    /**
     * Captures the container that holds both the background image and the sticker view, so the
     * bitmap shows everything composed on screen.
     */
    private Bitmap captureImage(){
        FrameLayout frameLayout = binding.svContainer;
        frameLayout.setDrawingCacheEnabled(true);
        frameLayout.buildDrawingCache();
        return frameLayout.getDrawingCache();
    }
    /**
     * Saves without the watermark, opens ResultActivity with key 1 and the saved path, and
     * finishes this editor.
     */
    private void saveWithPro(){
        binding.waterMark.setVisibility(View.GONE);
        SaveImages saveImages = new SaveImages(MainActivity.this);
        Bitmap bitmap = captureImage();

        saveImages.saveImage(bitmap, false);

        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("key",1);
        intent.putExtra("path", saveImages.getImagePath());
        startActivity(intent);
        finish();

    }

    /**
     * Stores the new saver in imageSaver so that saveImageToGallery can read its path after this
     * returns.
     */
    private boolean saveImage(Bitmap bitmap) {
        imageSaver = new SaveImages(MainActivity.this);

        return imageSaver.saveImageToHiddenStorage(bitmap, true);

    }
    /**
     * Posted to the main looper, so it can be called from the download thread as well as the UI
     * thread.
     */
    void openAnimation(Integer animationName, String heading){
        new Handler(Looper.getMainLooper()).post(() -> openFragment(AnimationFragment.newInstance(animationName, heading),R.id.graphic_frag_container));
    }
    void makeToast(String message){
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    /**
     * Yes finishes the activity; No or a cancel closes the dialog. A medium-rectangle banner is
     * loaded into the dialog after it is shown.
     */
    public void showDialogue(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialoge);

        TextView title = dialog.findViewById(R.id.title);
        title.setText(getString(R.string.title_dialog_box_warning_left_work_unsaved));
        TextView message = dialog.findViewById(R.id.description_txt);
        message.setText(getString(R.string.detail_dialog_box_warning_left_work_unsaved));

        dialog.findViewById(R.id.yes).setOnClickListener(view -> finish());
        dialog.findViewById(R.id.no).setOnClickListener(view -> dialog.dismiss());

        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();

        FrameLayout frameLayout =dialog.findViewById(R.id.banner_ad);
        AppsKitSDKAdsManager.INSTANCE.showBanner(this,frameLayout,null,getAdsKey(),false,null, AdSize.MEDIUM_RECTANGLE);
    }


    /**
     * With animate false the model is only stored in the list and the adapter is not told.
     */
    public void addToSequence(Sticker sticker, String message, boolean animate){
        sequence.add(message);
        DragDropModel dragDropModel = new DragDropModel(sticker,this);
        dragDropModels.add(dragDropModel);
        if(animate)
            dragDropAdapter.addToList(dragDropModel);
    }

    public  ArrayList<DragDropModel> getDragDropModels(){

        return dragDropModels;
    }
    /**
     * Builds the three bar lists and the colour list; both read arrays that initializeResources
     * must have loaded.
     */
    public  void setLists(){
        bottomBarFilling();
        setColorsList();
    }


    /**
     * With three colours in the resource array the list holds four entries, and index 0 is the
     * palette drawable id rather than a colour.
     */
    private void setColorsList(){
        colorsList.add(R.drawable.square_pallete);
        for (int j : colorArray) {
            colorsList.add(j);
        }
    }

    /**
     * Shows a loader, then downloads and decodes the image on the executor. The AtomicReference
     * carries the sticker from that thread to the main thread.
     */
    public void addSticker(String url){
        AtomicReference<DrawableSticker> sticker = new AtomicReference<>();
        openAnimation(R.raw.sticker_loader, "Adding Sticker");

        executor.execute(()->{
            try (InputStream inputStream = new URL(url).openConnection().getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                sticker.set(new DrawableSticker(drawable));
                Objects.requireNonNull(sticker.get()).setStringDrawable(url);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a connection error, only sets the flag here; the message
                // is shown on the main thread.
                exception = true;
            }
            // runs on UI
            handler.post(() -> {
                // On failure a no-connection toast is shown and the flag cleared; on success
                // addGraphics adds the sticker. Either way the back stack is then popped once
                // more.
                if (exception) {
                    exception = false;
                    makeToast(getString(R.string.no_internet_connect_message));
                    popFromFragment();
                } else {
                    addGraphics(sticker.get());
                }
                getSupportFragmentManager().popBackStack();
            });

        });

    }
    /**
     * The loader is posted from the worker thread. The sticker that is current when the download
     * finishes is taken as the one to replace.
     */
    public void replaceSticker(String url){
        AtomicReference<DrawableSticker> drawableSticker = new AtomicReference<>();
        AtomicReference<DrawableSticker> oldDrawableSticker = new AtomicReference<>();

        executor.execute(()->{

            new Handler(Looper.getMainLooper()).post(() -> openAnimation(R.raw.sticker_loader,"Replacing Sticker"));
            try (InputStream inputStream = new URL(url).openConnection().getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                oldDrawableSticker.set((DrawableSticker) binding.stickerView.getCurrentSticker());
                drawableSticker.set(new DrawableSticker(drawable));
                Objects.requireNonNull(drawableSticker.get()).setStringDrawable(url);

            } catch (Exception e) {
                e.printStackTrace();
                exception = true;
            }
            handler.post(() -> {
                // On success the swap is recorded, applied, and mirrored in the layers row found
                // by the old sticker's name; in both cases the loader is popped afterwards.
                if (exception) {
                    makeToast(getString(R.string.exception_message));
                    exception = false;
                } else {
                    undoRedoManager.stickerReplaceUndoRedo(oldDrawableSticker.get(), drawableSticker.get());
                    undoRedoManager.replaceSticker(oldDrawableSticker.get(), drawableSticker.get());
                    dragDropAdapter.replaceSticker(drawableSticker.get().getDrawable(), oldDrawableSticker.get().getStickerName());
                }
                getSupportFragmentManager().popBackStack();
            });

        });

    }
    private void setBottomBarImageVisibility(int bottomBarBg, int smallBottomBarBg) {
        //this method contains two params to set visibility of images on top(i.e. large bottom bar and small bottom bar)
        binding.bottomBarBg.setVisibility(bottomBarBg);
        binding.smallBottomBarBg.setVisibility(smallBottomBarBg);
    }
}
