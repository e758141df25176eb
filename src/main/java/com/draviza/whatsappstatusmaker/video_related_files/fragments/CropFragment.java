/*
 * Shows a crop view sized to the given width and height, keeps the last rectangle that view
 * reports, and on the done menu item hands that rectangle with the view's size to the host. The
 * fragment implements OnUpCallback itself so the crop view reports to it, and it relays to the
 * host's own OnUpCallback only on done. Every menu selection then pops the back stack.
 */
package com.draviza.whatsappstatusmaker.video_related_files.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.draviza.callbacks.OnUpCallback;
import com.draviza.whatsappstatusmaker.R;
import com.draviza.whatsappstatusmaker.databinding.FragmentCropBinding;

public class CropFragment extends Fragment implements OnUpCallback {
    private static final String ARG_PARAM1 = "width";
    private static final String ARG_PARAM2 = "height";
    private int cropViewWidth;
    private int cropViewHeight;
    FragmentCropBinding binding;
    /**
     * Host listener, set in onAttach only when the host implements OnUpCallback; separate from
     * this fragment, which the crop view calls.
     */
    OnUpCallback callback;
    /**
     * Null until the crop view first reports a rectangle; done while it is still null counts as a
     * failed crop.
     */
    Rect rect = null;
    /**
     * Size of the crop view as last reported with the rectangle.
     */
    int height, width;

    public CropFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnUpCallback) {
            callback = (OnUpCallback) context;
        }
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CropFragment.
     */
    public static CropFragment newInstance(int cropViewWidth, int cropViewHeight) {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, cropViewWidth);
        args.putInt(ARG_PARAM2, cropViewHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cropViewWidth = getArguments().getInt(ARG_PARAM1);
            cropViewHeight = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCropBinding.inflate(inflater, container, false);
        setHasOptionsMenu(true);
        //set param
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cropViewWidth, cropViewHeight, Gravity.CENTER);
        binding.cropper.setLayoutParams(layoutParams);
        // Routes the crop view's rectangle to onRectFinished here rather than straight to the
        // host.
        binding.cropper.setOnUpCallback(this);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        //hide the save button
        menu.findItem(R.id.save).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // simple_frag_menu must hold a save item, which onPrepareOptionsMenu hides.
        inflater.inflate(R.menu.simple_frag_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Any item other than done, or done before a rectangle exists, takes the branch that shows
        // the crop-failure toast.
        if (id == R.id.done && rect != null) {
            //send rect to extract bitmap
            callback.onRectFinished(rect, height, width);
        } else {
            Toast.makeText(getContext(), requireContext().getString(R.string.fail_to_crop), Toast.LENGTH_SHORT).show();
        }
        // Pops the back stack for every item, whether or not the rectangle was sent.
        requireActivity().getSupportFragmentManager().popBackStack();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRectFinished(Rect rect, int viewHeight, int viewWidth) {
        //store value of rect for further use
        this.rect = rect;
        // Each report overwrites the previous rectangle and size; height comes before width here,
        // the same order used when forwarding.
        this.width = viewWidth;
        this.height = viewHeight;
    }
}
