// Stand-in for DragDropSwipeRecyclerView (com.ernestoyaquello.dragdropswiperecyclerview), written for
// this project from the calls of MainActivity and DragDropAdapter: a RecyclerView whose
// DragDropSwipeAdapter inflates its rows from the app:item_layout attribute. Dragging a row moves the
// item live (reported to the drag listener at each step) and reports the drop with the first and
// last position. Rows are not swiped.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;

public class DragDropSwipeRecyclerView extends RecyclerView {
    private int itemLayout;
    private OnItemDragListener<Object> dragListener;
    private int dragStart = NO_POSITION, dragPosition = NO_POSITION;

    public DragDropSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only item_layout is read here, matched by name; the library's other attributes for this
        // view are ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("item_layout".equals(attrs.getAttributeName(i))) itemLayout = attrs.getAttributeResourceValue(i, 0);
        }
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                // This stub allows only vertical drags and no swipes, while the library also lets
                // rows be swiped and supports other list orientations.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder, @NonNull ViewHolder target) {
                int from = holder.getBindingAdapterPosition(), to = target.getBindingAdapterPosition();
                DragDropSwipeAdapter<?, ?> adapter = (DragDropSwipeAdapter<?, ?>) getAdapter();
                if (adapter == null || from < 0 || to < 0) return false;
                adapter.moveItem(from, to);
                dragPosition = to;
                if (dragListener != null) dragListener.onItemDragged(from, to, adapter.getDataSet().get(to));
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
            }

            @Override
            public void onSelectedChanged(@Nullable ViewHolder holder, int actionState) {
                super.onSelectedChanged(holder, actionState);
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                    dragStart = dragPosition = holder.getBindingAdapterPosition();
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                super.clearView(recyclerView, holder);
                DragDropSwipeAdapter<?, ?> adapter = (DragDropSwipeAdapter<?, ?>) getAdapter();
                if (dragStart != NO_POSITION && adapter != null && dragListener != null) {
                    dragListener.onItemDropped(dragStart, dragPosition, adapter.getDataSet().get(dragPosition));
                }
                dragStart = dragPosition = NO_POSITION;
            }
        });
        touchHelper.attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof DragDropSwipeAdapter) ((DragDropSwipeAdapter<?, ?>) adapter).itemLayout = itemLayout;
        super.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setDragListener(OnItemDragListener<?> dragListener) {
        this.dragListener = (OnItemDragListener<Object>) dragListener;
    }
}
