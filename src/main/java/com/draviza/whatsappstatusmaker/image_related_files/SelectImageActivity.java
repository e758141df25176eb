/*
 * Lists template categories as tabs over a ViewPager2, one page per category, and routes a picked
 * background or a cropped camera or gallery image toward the editor. Both routes meet in
 * startNextActivity, which stores the path and category in fields. It then either opens
 * MainActivity or, when canMakeStatus returns false, shows a dialog fragment. A rewarded ad
 * granted later from that dialog opens the editor from the same stored fields. list must be loaded
 * before setTabs and initialize, because tabs and pages are both built from it by position.
 */
package com.draviza.whatsappstatusmaker.image_related_files;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.draviza.callbacks.OnBackgroundTempSelected;
import com.draviza.callbacks.OnViewRewardedSelected;
import com.draviza.fragments.DialogFragment;
import com.draviza.fragments.ViewPagerFragment;
import com.draviza.models.ThumbnailModel;
import com.draviza.utils.FreeStatusBusinessLogic;
import com.draviza.utils.StickersAndTemplateDB;
import com.draviza.utils.Utils;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.AdBaseActivity;
import com.draviza.whatsappstatusmaker.ImageCroppingActivity;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.ActivitySelectImageBinding;
import com.google.android.material.tabs.TabLayout;
import com.dorberia.pentabitessentials.ads_manager.AppsKitSDKAdsManager;
import com.dorberia.pentabitessentials.ads_manager.ads_callback.RewardedLoadAndShowCallback;
import com.dorberia.pentabitessentials.utils.AppsKitSDKUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class SelectImageActivity extends AdBaseActivity implements OnBackgroundTempSelected, OnViewRewardedSelected {
    ActivitySelectImageBinding binding;
    /**
     * Starts empty and is replaced in onCreate. Tab i, page i and list.get(i) all refer to the
     * same category.
     */
    List<ThumbnailModel> list = new ArrayList<>();
    PagerAdapter viewPagerAdapter;
    /**
     * Set in startNextActivity and read later by goToEditorPage, including after a rewarded ad.
     */
    private String category, imagePath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleToolbar();
        handleAds();
        // Must load before setTabs and initialize; with an empty list, no tabs and no pages
        // appear.
        list = StickersAndTemplateDB.getInstance(getApplicationContext()).getTemplatesList();
        setTabs();
        initialize();
    }
    @Override
    protected View getSnackBarView() {
        return binding.snackbar;
    }
    @Override
    protected void onInternetConnectivityChange(Boolean isConnected) {
        if (isConnected) {
            AppsKitSDKUtils.setVisibility(false, binding.myCoordinatorLayout);
        } else {
            AppsKitSDKUtils.setVisibility(true, binding.myCoordinatorLayout);
        }
    }
    @Override
    protected ScreenIDs getScreenId() {
        return ScreenIDs.TEMPLATES_SCREEN;
    }
    private void initialize() {
        viewPagerAdapter = new PagerAdapter(getSupportFragmentManager(), getLifecycle());
        binding.viewPager.setAdapter(viewPagerAdapter);
        tabSettings(binding.tabLayout,binding.viewPager);
        binding.cameraFab.setOnClickListener(view -> {
            Utils.updateClicks(this);
            Intent intent = new Intent(this, ImageCroppingActivity.class);
            // Camera and gallery differ only in the is_camera extra; both results come back
            // through cropImageLauncher.
            intent.putExtra("is_camera",true);
            cropImageLauncher.launch(intent);
        });
        binding.galleryFab.setOnClickListener(view -> {
            Utils.updateClicks(this);
            Intent intent = new Intent(this, ImageCroppingActivity.class);
            intent.putExtra("is_camera",false);
            cropImageLauncher.launch(intent);
        });
    }
    private void handleAds() {
        AppsKitSDKAdsManager.INSTANCE.showBanner(this, binding.bannerAdView, getAdsKey());
    }
    private void handleToolbar() {
        setSupportActionBar(binding.toolbarTop);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
    private void setTabs() {
        for (ThumbnailModel thumbnailModel : list) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(thumbnailModel.getCategory()));
        }
    }
    /**
     * Registered in a field initializer, so it exists before the activity starts, as the result
     * API requires. Cropped images continue with the category "default".
     */
    ActivityResultLauncher<Intent> cropImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        if(result.getData() != null) {
                            // A null data Uri throws inside the try and ends in the error toast
                            // rather than a crash.
                            startNextActivity(result.getData().getData().toString(), "default");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(),getString(R.string.exception_message),Toast.LENGTH_LONG).show();
                    }
                }
            });
    public void tabSettings(TabLayout tabLayout, ViewPager2 viewPager2)
    {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // The two listeners keep tab and page in step without looping. When onPageSelected
                // selects the tab that is already selected, TabLayout reports onTabReselected, not
                // onTabSelected.
                viewPager2.setCurrentItem(tab.getPosition());
                // Keeps one page on each side of the current page alive.
                viewPager2.setOffscreenPageLimit(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }
    @Override
    public void onBackgroundImageSelected(String path, String category) {
        startNextActivity(path, category);
    }
    private void startNextActivity(String path, String category){
        Utils.updateClicks(this);
            this.category = category;
            this.imagePath = path;
            // When canMakeStatus returns false, the dialog opens instead, and the stored path and
            // category wait for the rewarded flow.
            if (FreeStatusBusinessLogic.getInstance().canMakeStatus()) {
                goToEditorPage();
            } else {
                openFragment(DialogFragment.newInstance(), R.id.frag_container);
            }
    }
    public void openFragment(Fragment fragment, int container) {
        // Pops the top back-stack entry first, so repeated blocked picks replace the dialog
        // instead of stacking copies; addToBackStack lets Back remove it.
        getSupportFragmentManager().popBackStack();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    private void goToEditorPage() {
        // Both fields stay null until startNextActivity runs, so reaching here earlier shows the
        // error toast.
        if(imagePath != null && category != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("image_path", imagePath);
            intent.putExtra("type", category);
            intent.putExtra("Indicator", 1);
            startActivity(intent);
        } else {
            Toast.makeText(this, getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onViewRewardedSelected() {
        RewardedLoadAndShowCallback rewardCallBack = new RewardedLoadAndShowCallback() {
            @Override
            public void onAdFailed() {
                AppsKitSDKUtils.makeToast(getString(R.string.on_rewarded_not_available));
            }
            @Override
            public void onAdRewarded() {
                // The editor opens only once the reward is granted; a failed ad just shows a
                // toast.
                goToEditorPage();
            }
        };
        AppsKitSDKAdsManager.INSTANCE.loadAndShowRewardedAd(this, rewardCallBack, getAdsKey());
    }
    class PagerAdapter extends FragmentStateAdapter {
        PagerAdapter(FragmentManager manager, Lifecycle lifecycle) {
            super(manager, lifecycle);
        }
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page gets the template list and category of the list entry at its position.
            return ViewPagerFragment.newInstance(list.get(position).getList(),list.get(position).getCategory());
        }
        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
