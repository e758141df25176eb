/*
 * Shows one category of templates in a RecyclerView for a template pager. newInstance packs the
 * template list and category into the arguments, onCreate unpacks them, and onCreateView hands
 * them with the host's callback to TempDisplayInnerAdapter. Each time the page resumes it asks the
 * host activity to handle an ad for the templates screen.
 */
package com.draviza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draviza.adapters.TempDisplayInnerAdapter;
import com.draviza.callbacks.OnBackgroundTempSelected;
import com.draviza.models.TemplateJsonListModel;
import com.draviza.utils.log_manager.ScreenIDs;
import com.draviza.whatsappstatusmaker.AdBaseActivity;
import com.draviza.whatsappstatusmaker.databinding.FragmentViewPagerBinding;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragment extends Fragment {
    private static final String ARG_PARAM1 = "list";
    private static final String ARG_PARAM2 = "category";
    private ArrayList<TemplateJsonListModel> list;
    private OnBackgroundTempSelected callback;
    private String category;
    TempDisplayInnerAdapter adapter;
    FragmentViewPagerBinding binding;
    /**
     * Screen reported to the host's ad request in onResume.
     */
    private ScreenIDs screenId = ScreenIDs.TEMPLATES_SCREEN;

    public  static  ViewPagerFragment newInstance(List<TemplateJsonListModel> list,String category){
        ViewPagerFragment fragment = new ViewPagerFragment();
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        bundle.putParcelableArrayList(ARG_PARAM1, (ArrayList<? extends Parcelable>) list);
        bundle.putString(ARG_PARAM2,category);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Left null when the host does not implement OnBackgroundTempSelected, and passed to the
        // adapter as is.
        if (context instanceof OnBackgroundTempSelected)
            callback = (OnBackgroundTempSelected) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, list and category stay null and the adapter receives nulls.
        if(getArguments() != null){
            list = getArguments().getParcelableArrayList(ARG_PARAM1);
            category = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to extend AdBaseActivity.
        if (getActivity() != null) {
            ((AdBaseActivity) requireActivity()).askAdOnFragment(screenId);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentViewPagerBinding.inflate(inflater,container,false);
        adapter = new TempDisplayInnerAdapter(getContext(),list,category,callback);
        binding.tempRecycler.setAdapter(adapter);
        return binding.getRoot();
    }
}
