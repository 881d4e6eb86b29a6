/*
 * Shows a user's sightings as a grid of square-ish thumbnails in a RecyclerView, each cell
 * inflated from row_my_sighting_grid. onBindViewHolder picks the image URL and placeholder for the
 * sighting at that position, shows a video badge for video sightings and sizes the image from the
 * screen width. The context passed in must be an Activity, since binding reads the display metrics
 * through its window manager.
 */
package com.cylatra.biod.questagame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

public class SightingGridAdapter extends RecyclerView.Adapter<SightingGridAdapter.ViewHolder> {

    /**
     * Used both for image loading and, cast to Activity, for screen metrics on every bind.
     */
    private Context mContext;
    /**
     * Backing list read by position on bind and sized for getItemCount; the adapter keeps the
     * caller's list rather than a copy.
     */
    private ArrayList<Sighting> objects;

    public SightingGridAdapter(Context context, ArrayList<Sighting> objects) {
        this.mContext = context;
        this.objects = objects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_sighting_grid, parent, false);

        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new selector drawable is set on each bind, so recycled cells do not share one
        // drawable's state.
        Drawable mDrawable = AppUtil.getListSelectorNew(mContext);
        holder.itemView.setBackground(mDrawable);
        Sighting sighting = objects.get(position);
        holder.ivVideoIcon.setVisibility(sighting.isType_video() ? View.VISIBLE : View.GONE);
        // Video sightings show the first image's thumbnail with video_thumb as the placeholder;
        // with no images an empty URL is passed so only the placeholder shows.
        if (sighting.isType_video()) {

            if (sighting.getImages() != null && !sighting.getImages().isEmpty()) {
                MImageLoader.displayImage(mContext, ((Image) sighting.getImages().get(0)).getThumb(), holder.image_name, R.drawable.video_thumb);
            } else {
                MImageLoader.displayImage(mContext, "", holder.image_name, R.drawable.video_thumb);
            }
        } else {
            if (sighting.getImages() != null && !sighting.getImages().isEmpty()) {

                // Sightings whose status is exactly "NOT SUBMITED" load the original image; every
                // other status loads the thumbnail, both with user_stub as the placeholder.
                if (sighting.getStatus().equals("NOT SUBMITED")) {
                    MImageLoader.displayImage(mContext, ((Image) sighting.getImages().get(0)).getOriginal(), holder.image_name, R.drawable.user_stub);
                } else {

                    MImageLoader.displayImage(mContext, ((Image) sighting.getImages().get(0)).getThumb(), holder.image_name, R.drawable.user_stub);
                }
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // The cell height is a third of the screen width after 100 px are taken off; for a 1080 px
        // wide screen that is (1080 - 100) / 3 = 326 px.
        int width = displayMetrics.widthPixels;
        int rest = width - 100;
        int mPosition = rest / 3;

        holder.image_name.getLayoutParams().height = mPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every cell uses the one layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Holds the main image view and the video badge looked up once from each inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image_name;
        public ImageView ivVideoIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            image_name = (ImageView) itemView.findViewById(R.id.my_sighting_image);
            ivVideoIcon = (ImageView) itemView.findViewById(R.id.ivVideoIcon);
        }
    }

}
