/*
 * Shows a list of image strings as rows of a RecyclerView, each loaded through MImageLoader with a
 * spinner placeholder. When a list of sighting Image objects is also supplied, tapping a row opens
 * PinchZoomImageActivity with that whole list and the tapped row's position.
 */
package com.cylatra.biod.questagame.featured_sighting.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.PinchZoomImageActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    /**
     * Sets the row count and the image for each row; null is treated as an empty list.
     */
    private ArrayList<String> images;
    /**
     * Sent whole to the zoom screen; null leaves rows with no tap handler.
     */
    private ArrayList<Image> sightingImages;
    private LayoutInflater inflater;

    public ImagesAdapter(Context context, ArrayList<String> images, ArrayList<Image> sightingImages) {
        this.images = images;
        this.sightingImages = sightingImages;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_featured_sighting_images, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.populateView(images.get(position));

        // This field is fixed at construction, so either every row gets a tap handler or none
        // does.
        if (sightingImages != null) {
            holder.imageView.setOnClickListener(view -> {
                Intent intent = new Intent(holder.imageView.getContext(), PinchZoomImageActivity.class);
                intent.putParcelableArrayListExtra("all_images", sightingImages);
                // The position is read when the tap happens, not at bind time, so it follows later
                // item moves; it is the row's index in images.
                intent.putExtra("position", holder.getAbsoluteAdapterPosition());

                holder.imageView.getContext().startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated layout's root must be an ImageView, or this cast throws when the holder
            // is created.
            imageView = (ImageView) itemView;
        }

        void populateView(String image) {
            // A null entry skips loading, so nothing new is drawn for that row.
            if (image != null)
                MImageLoader.displayImage(MyApplication.getContext(), image, imageView, R.drawable.spinner_stub);
        }
    }
}
