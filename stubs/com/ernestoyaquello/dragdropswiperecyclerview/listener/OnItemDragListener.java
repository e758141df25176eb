// Stand-in for OnItemDragListener of DragDropSwipeRecyclerView
// (com.ernestoyaquello.dragdropswiperecyclerview), written for this project from MainActivity's
// calls: told of each step of a drag (the item has moved already) and of the drop.
package com.ernestoyaquello.dragdropswiperecyclerview.listener;

public interface OnItemDragListener<T> {
    void onItemDragged(int previousPosition, int newPosition, T item);

    void onItemDropped(int initialPosition, int finalPosition, T item);
}
