// Stand-in for DragDropSwipeRecyclerView (com.ernestoyaquello.dragdropswiperecyclerview), written for
// this project from the calls of MainActivity and DragDropAdapter: a RecyclerView whose
// DragDropSwipeAdapter inflates its rows from the app:item_layout attribute. Dragging a row moves the
// item live (reported to the drag listener at each step) and reports the drop with the first and
// last position; swiping removes an item that canBeSwiped.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;

public class DragDropSwipeRecyclerView extends RecyclerView {
    private final ItemTouchHelper touchHelper;
    private int itemLayout;
    private OnItemDragListener<Object> dragListener;
    private int dragStart = NO_POSITION, dragPosition = NO_POSITION;

    public DragDropSwipeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public DragDropSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragDropSwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("item_layout".equals(attrs.getAttributeName(i))) itemLayout = attrs.getAttributeResourceValue(i, 0);
        }
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder holder) {
                DragDropSwipeAdapter<?, ?> adapter = (DragDropSwipeAdapter<?, ?>) getAdapter();
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                        adapter != null && adapter.canBeSwiped(holder) ? ItemTouchHelper.START | ItemTouchHelper.END : 0);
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
                DragDropSwipeAdapter<?, ?> adapter = (DragDropSwipeAdapter<?, ?>) getAdapter();
                if (adapter != null && holder.getBindingAdapterPosition() >= 0) adapter.removeItem(holder.getBindingAdapterPosition());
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
        if (adapter instanceof DragDropSwipeAdapter) {
            ((DragDropSwipeAdapter<?, ?>) adapter).itemLayout = itemLayout;
            ((DragDropSwipeAdapter<?, ?>) adapter).touchHelper = touchHelper;
        }
        super.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked")
    public void setDragListener(OnItemDragListener<?> dragListener) {
        this.dragListener = (OnItemDragListener<Object>) dragListener;
    }
}
