/*
 * Shows each string in the list as an image, loaded by Glide from the string parsed as a Uri, with
 * a placeholder until it arrives. A tap hands that same string to the AddImageSticker callback.
 * The indicator given at construction decides which callback method gets the tap. Any indicator
 * other than 3 or 4 leaves taps with no effect.
 */
package com.draviza.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draviza.callbacks.AddImageSticker;
import com.draviza.whatsappstatusmaker.R;

import java.util.List;

public class AddStickerRecycler extends RecyclerView.Adapter<AddStickerRecycler.ViewHolder> {
    Context context;
    List<String> list;
    AddImageSticker callBack;
    /**
     * Set once in the constructor: 3 routes taps to onStickerReplace, 4 to onGraphicStickerAdd,
     * and any other value ignores taps.
     */
    int indicator=0;
    public AddStickerRecycler(Context context, List<String> list, int indicator, AddImageSticker callBack){
       this.context=context;
       this.list=list;
       this.indicator=indicator;
       this.callBack=callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.custom_add_sticker,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  @SuppressLint("RecyclerView") int position) {
      // Each list entry must be a string that Uri.parse accepts, since it is parsed before Glide
      // loads it.
      Glide.with(context).load(Uri.parse(list.get(position))).placeholder(R.drawable.loading_placeholder).into(holder.img);
      holder.itemView.setOnClickListener(view -> {
          // The position is read when the tap happens, not when the view was bound, so the entry
          // reported is the one the holder shows now.
          if (indicator == 3)
              callBack.onStickerReplace(list.get(holder.getAbsoluteAdapterPosition()));
          else if(indicator == 4)
              callBack.onGraphicStickerAdd(list.get(holder.getAbsoluteAdapterPosition()));
      });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.add_stickers_image);
        }
    }
}
