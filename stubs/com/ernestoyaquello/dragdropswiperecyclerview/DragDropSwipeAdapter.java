// Stand-in for DragDropSwipeAdapter of DragDropSwipeRecyclerView
// (com.ernestoyaquello.dragdropswiperecyclerview), written for this project from DragDropAdapter's
// calls: an adapter over its own copy of the items whose rows are inflated from the recycler view's
// item_layout. A row is dragged after a long press, or at once from the view that
// getViewToTouchToStartDraggingItem gives; a row that canBeSwiped is removed by a sideways swipe.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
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
    ItemTouchHelper touchHelper;

    public DragDropSwipeAdapter(List<T> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
    }

    protected abstract U getViewHolder(View itemView);

    protected abstract void onBindViewHolder(T item, U viewHolder, int position);

    /** The view that starts a drag when touched; null: the row is dragged after a long press only. */
    protected abstract View getViewToTouchToStartDraggingItem(T item, U viewHolder, int position);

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

    @SuppressWarnings("unchecked")
    boolean canBeSwiped(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        return position >= 0 && canBeSwiped(dataSet.get(position), (U) holder, position);
    }

    @NonNull
    @Override
    public U onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (itemLayout == 0) throw new IllegalStateException("DragDropSwipeRecyclerView needs app:item_layout");
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull U holder, int position) {
        T item = dataSet.get(position);
        onBindViewHolder(item, holder, position);
        View handle = getViewToTouchToStartDraggingItem(item, holder, position);
        if (handle != null) handle.setOnTouchListener((view, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && touchHelper != null) touchHelper.startDrag(holder);
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
