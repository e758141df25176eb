/*
 * A generic fragment that builds its view by calling the passed Inflate function. It keeps the
 * resulting binding in a field and clears it in onDestroyView.
 */
package com.draviza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view comes from a view binding. The subclass passes its binding's inflate
 * method; the binding lives from onCreateView to onDestroyView.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    public interface Inflate<VB> {
        VB inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent);
    }

    private final Inflate<VB> inflate;
    private VB binding;

    public BaseFragment(Inflate<VB> inflate) {
        this.inflate = inflate;
    }

    /**
     * Null before onCreateView and after onDestroyView, so use it only between the two.
     */
    public VB getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // false because the fragment manager attaches the returned root itself; true would add the
        // view to the container twice.
        binding = inflate.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the view tree be collected while the fragment object stays,
        // for example on the back stack.
        binding = null;
    }
}
