// Stand-in for DragDropSwipeAdapter of DragDropSwipeRecyclerView
// (com.ernestoyaquello.dragdropswiperecyclerview), written for this project from DragDropAdapter's
// calls: an adapter over its own copy of the items whose rows are inflated from the recycler view's
// item_layout. A row is dragged after a long press; rows are not swiped.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DragDropSwipeAdapter<T, U extends DragDropSwipeAdapter.ViewHolder> extends RecyclerView.Adapter<U> {
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private final List<T> dataSet;
    int itemLayout;

    public DragDropSwipeAdapter(List<T> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
    }

    protected abstract U getViewHolder(View itemView);

    protected abstract void onBindViewHolder(T item, U viewHolder, int position);

    /** The view that starts a drag when touched; DragDropAdapter gives null, so a row drags on long press. */
    protected abstract View getViewToTouchToStartDraggingItem(T item, U viewHolder, int position);

    /** Whether a row may be swiped away; DragDropAdapter answers false, so rows are not swiped here. */
    protected abstract boolean canBeSwiped(T item, U viewHolder, int position);

    public List<T> getDataSet() {
        return dataSet;
    }

    public void addItem(T item) {
        dataSet.add(item);
        notifyItemInserted(dataSet.size() - 1);
    }

    public void removeItem(int position) {
        dataSet.remove(position);
        notifyItemRemoved(position);
    }

    public void moveItem(int from, int to) {
        dataSet.add(to, dataSet.remove(from));
        notifyItemMoved(from, to);
    }

    @NonNull
    @Override
    public U onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (itemLayout == 0) throw new IllegalStateException("DragDropSwipeRecyclerView needs app:item_layout");
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull U holder, int position) {
        onBindViewHolder(dataSet.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
