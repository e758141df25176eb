/*
 * Hosts the sticker picker: a tab row and a ViewPager2 with one page per sticker category, plus
 * buttons that open an image-cropping activity for a custom sticker. Categories come from an
 * activity-scoped ViewModel, and each emission replaces list, rebuilds the tabs through setTabs
 * and refreshes the PagerAdapter, which builds pages from list by position. tabSettings keeps the
 * selected tab and the current page in step in both directions. A cropped image comes back through
 * cropImageLauncher, is decoded into a Bitmap and handed to the same ViewModel.
 */
package com.draviza.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.draviza.models.StickersModel;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.ImageCroppingActivity;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentStickersBinding;
import com.draviza.whatsappstatusmaker.image_related_files.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StickersFragment extends Fragment  {
    private static final String TAG = "StickersFrag TAG";
    FragmentStickersBinding binding;
    CustomStickersViewModel customStickersViewModel;
    PagerAdapter viewPagerAdapter;

    /**
     * Current categories; the pager's page count and page contents come from it, so it must be
     * replaced before notifyDataSetChanged is called.
     */
    List<StickersModel> list = new ArrayList<>();
    /**
     * inUpdate is set by the observer and cleared at the start of setTabs; showAnimationBtn
     * records whether the host is MainActivity.
     */
    boolean inUpdate = false,showAnimationBtn;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if(context instanceof MainActivity) {
            showAnimationBtn = true;

        }else {
            showAnimationBtn = false;
        }
    }

    public StickersFragment() {
        // Required empty public constructor
    }

    public static StickersFragment newInstance() {
        return new StickersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentStickersBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);


        binding.backArrow.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

        // Scoped to the activity, so this fragment and its pager pages share one instance.
        customStickersViewModel = new ViewModelProvider(requireActivity()).get(CustomStickersViewModel.class);

        // The pages live in this fragment's own manager and follow its view, so they end with it.
        viewPagerAdapter = new PagerAdapter(
                getChildFragmentManager(), getViewLifecycleOwner().getLifecycle());

        // LiveData delivers its current value once the view lifecycle is started, so list is
        // filled from the same data the tabs are built from below; later emissions repeat the
        // replace, retab and refresh sequence.
        customStickersViewModel.getStickersModel().observe(getViewLifecycleOwner(), lists -> {
            inUpdate = true;
            list = lists;
            setTabs(lists);
            viewPagerAdapter.notifyDataSetChanged();
        });

        // Builds the tabs right away from the value already held; requireNonNull throws if the
        // ViewModel has no category list yet.
        setTabs(Objects.requireNonNull(customStickersViewModel.getStickersModel().getValue()));

        binding.viewPager.setAdapter(viewPagerAdapter);


        // Called once per view; each call adds another pair of listeners.
        tabSettings(binding.tabLayout, binding.viewPager);
        // The camera and gallery buttons differ only in the is_camera extra passed to the cropping
        // activity.
        binding.cameraFab.setOnClickListener(v->{
                Intent intent = new Intent(requireContext(), ImageCroppingActivity.class);
                intent.putExtra("is_camera",true);
                cropImageLauncher.launch(intent);
        });
        binding.galleryFab.setOnClickListener(v->{
                Intent intent = new Intent(requireContext(), ImageCroppingActivity.class);
                intent.putExtra("is_camera",false);
                cropImageLauncher.launch(intent);
        });
        return binding.getRoot();
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; registering later, such as inside a click handler, throws.
     */
    ActivityResultLauncher<Intent> cropImageLauncher
            = registerForActivityResult(
            new ActivityResultContracts
                    .StartActivityForResult(),
            result -> {
                // Cancelled results and results without an Intent are ignored.
                if (result.getResultCode()
                        == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri imageUri = data.getData();
                        // try-with-resources closes the stream whether or not decoding succeeds;
                        // an IOException shows a toast instead of updating the ViewModel.
                        try (InputStream stream = requireActivity().getContentResolver().openInputStream(imageUri)) {
                            Bitmap selectedImage = BitmapFactory.decodeStream(stream);
                            customStickersViewModel.setSelectedImageLiveData(selectedImage);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(requireActivity(), requireContext().getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
    /**
     * Pages live in the child fragment manager; both the count and each page's contents read list
     * at call time.
     */
    class PagerAdapter extends FragmentStateAdapter {
        public PagerAdapter(@NonNull FragmentManager fragmentManager, Lifecycle lifecycle) {
            super(fragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each page keeps its category's sticker list in its arguments, so a page restored
            // without this call still shows its own stickers.
            return StickersViewPagerFragment.newInstance(list.get(position).getStickersList());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    private void setTabs(List<StickersModel> models) {
        inUpdate = false;
        // Clearing first keeps repeated calls from stacking duplicate tabs.
        binding.tabLayout.removeAllTabs();
        for (StickersModel model : models) {
            // Stops adding tabs if inUpdate is set again while the loop runs; it was cleared just
            // above.
            if (inUpdate)
                break;
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(model.getCategory()));

        }
    }
    public void tabSettings(TabLayout tabLayout, ViewPager2 viewPager2) {
        // Tab taps move the pager and page swipes select the tab; this does not loop, because
        // selecting the already selected tab only fires onTabReselected and setCurrentItem to the
        // current page changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager2.setCurrentItem(tab.getPosition());
                // Keeps one page on each side of the current one created.
                viewPager2.setOffscreenPageLimit(1);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.d(TAG, "Tab selected :" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d(TAG, "Tab unselected :" + tab.getText());
            }
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }
        });
    }

}
