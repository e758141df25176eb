/*
 * Holds any ViewBinding with its root as the item view; adapters cast the binding back to their
 * own type.
 */
package com.draviza.adapters;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ViewBindingBoilerPlate extends RecyclerView.ViewHolder {
    public ViewBinding binding;
    public ViewBindingBoilerPlate(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
