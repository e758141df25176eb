/*
 * Fragment listing stickers from the activity-scoped view model's sticker LiveData. A tap in the
 * adapter returns the sticker's URL to this fragment, which writes it back into the same view
 * model through setDrawableSticker for other observers. Back pops the activity's fragment back
 * stack.
 */
package com.draviza.bottom_bar_act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.draviza.adapters.StickersAdapter;
import com.draviza.callbacks.OnStickerSelected;
import com.draviza.view_model.CustomStickersViewModel;
import com.draviza.whatsappstatusmaker.databinding.FragmentGraphicsBinding;

public class GraphicsFragment extends Fragment implements OnStickerSelected {

    FragmentGraphicsBinding binding;
    CustomStickersViewModel customStickersViewModel;
    StickersAdapter adapter;

    public static GraphicsFragment newInstance() {
        return new GraphicsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentGraphicsBinding.inflate(inflater,container,false);

        customStickersViewModel = new ViewModelProvider(requireActivity()).get(CustomStickersViewModel.class);

        adapter = new StickersAdapter(getContext(),this);

        binding.graphicsRv.setAdapter(adapter);

        // Resubmits the adapter list on every emission while the view exists.
        customStickersViewModel.getRequiredStickersList().observe(getViewLifecycleOwner(), stickers -> {
            adapter.submitList(stickers);
        });
        // Pops the back stack directly instead of going through the activity's back handling.
        binding.backArrow.setOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack()); return binding.getRoot();
    }

    @Override
    public void setOnStickerSelected(String url) {
        customStickersViewModel.setDrawableSticker(url);
    }
}
