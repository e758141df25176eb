/*
 * Shows the templates of one category as thumbnails with rounded corners. Each image string is
 * parsed as a Uri, loaded by Glide with an animated placeholder, center-cropped, then rounded with
 * a 30 pixel radius. Tapping a thumbnail sends that template's image string, together with the
 * adapter's category, to OnBackgroundTempSelected.
 */
package com.draviza.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.draviza.callbacks.OnBackgroundTempSelected;
import com.draviza.models.TemplateJsonListModel;
import com.draviza.whatsappstatusmaker.R;

import java.util.List;

public class TempDisplayInnerAdapter extends RecyclerView.Adapter<TempDisplayInnerAdapter.ViewHolder> {
    Context  context;
    List<TemplateJsonListModel> list;
    OnBackgroundTempSelected callback;
    /**
     * Fixed for the whole adapter and sent with every tap, so one instance serves a single
     * category.
     */
    String category;
    public TempDisplayInnerAdapter(Context context, List<TemplateJsonListModel> list, String category, OnBackgroundTempSelected callback){
      this.context=context;
      this.list=list;
      this.category=category;
      this.callback=callback;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.temp_inner_list_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestOptions requestOptions =new RequestOptions().transform(new CenterCrop(),new RoundedCorners(30));
        // getImg must give a string that Uri.parse accepts for Glide to load.
        Glide.with(context).load(Uri.parse(list.get(position).getImg())).placeholder(R.drawable.animated_templated_loader).apply(requestOptions).into(holder.imageView);
        holder.imageView.setOnClickListener(view -> {
            // Sends the raw image string, not the parsed Uri, and reads the position at tap time.
            callback.onBackgroundImageSelected(list.get(holder.getAbsoluteAdapterPosition()).getImg(),category);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView =itemView.findViewById(R.id.innerList_image);
        }
    }
}
