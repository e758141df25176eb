/*
 * Lists named sticker entries, each with a drawable, in a DragDropSwipeAdapter that lets the user
 * reorder them by dragging. Swiping is off. Tapping an entry's image reports its sticker to
 * DragDropAdapterCallBack. Entries are found by name rather than by position: replaceSticker swaps
 * a drawable, deleteIndex removes matches, and clear empties the list. All of these work on the
 * library's getDataSet.
 */
package com.draviza.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draviza.callbacks.DragDropAdapterCallBack;
import com.draviza.models.DragDropModel;
import com.draviza.whatsappstatusmaker.R;
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter;

import java.util.ArrayList;

public class DragDropAdapter extends DragDropSwipeAdapter<DragDropModel, DragDropAdapter.ViewHolder> {

    int length=0;
    ArrayList<DragDropModel> list;
    DragDropAdapterCallBack callBack;

    public DragDropAdapter(ArrayList<DragDropModel> list, DragDropAdapterCallBack callBack){
        super(list);
        this.list=list;
        this.callBack=callBack;
        length=list.size()-1;
    }

    @Override
    protected ViewHolder getViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected View getViewToTouchToStartDraggingItem(DragDropModel item, ViewHolder viewHolder, int position) {
        // Returning null names no drag handle view, so the item itself is what the user touches to
        // drag.
        return null;
    }

    @Override
    protected void onBindViewHolder(DragDropModel item, ViewHolder viewHolder, int position) {
        viewHolder.item.setText(item.getName());
        viewHolder.imageView.setImageDrawable(item.getImg());
        viewHolder.imageView.setOnClickListener(view -> {
            // The item captured at bind time is used, so the sticker sent is the model this holder
            // was last bound to.
            callBack.selectSticker(item.getSticker());
        });
    }

    public void addToList(DragDropModel item){
       // Goes through the library's addItem so the list shows the new row.
       addItem(item);
    }

    @Override
    protected boolean canBeSwiped(DragDropModel item, ViewHolder viewHolder, int position) {
        // Swiping is refused for every item, so entries can only be reordered, never swiped away.
        return false;
    }

    public static class ViewHolder extends DragDropSwipeAdapter.ViewHolder {
        TextView item;
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item=itemView.findViewById(R.id.item);
            imageView=itemView.findViewById(R.id.drag_drop_custom_img);
        }
    }

    /**
     * Every entry whose name matches gets the new drawable and is redrawn. If no name matches,
     * nothing changes.
     */
    public void replaceSticker(Drawable drawable,String name){
        for (int i=0;i<getDataSet().size();i++){
            if (getDataSet().get(i).getName().equals(name)) {
                getDataSet().get(i).setImg(drawable);
                notifyItemChanged(i);
            }
        }
    }

    public void deleteIndex(String name){
        // removeItem(i--) steps back after each removal so the entry that slid into slot i is
        // checked too. For example, with names [a, a, b], deleting a removes both copies and keeps
        // b.
        for (int i=0;i<getDataSet().size();i++)
            if (getDataSet().get(i).getName().equals(name))
                removeItem(i--);
    }


    /**
     * Removes from the front until the list is empty, so each row gets its own removal notice.
     */
    public void clear(){
        while (getDataSet().size()>0) removeItem(0);
    }
}
