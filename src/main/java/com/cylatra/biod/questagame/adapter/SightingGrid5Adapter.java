/*
 * Shows the sighting list as an image-only grid from row_my_sighting_grid, with a video icon
 * overlay for video sightings. Image selection follows the same rules as the list adapter: video
 * thumb, original for "NOT SUBMITED", thumb otherwise. Each bind also sizes the image height from
 * the screen width. The Context must be an Activity, since the display metrics come from its
 * window manager.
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

public class SightingGrid5Adapter extends RecyclerView.Adapter<SightingGrid5Adapter.ViewHolder> {

    private Context mContext;
    private ArrayList<Sighting> objects;

    public SightingGrid5Adapter(Context context, ArrayList<Sighting> objects) {
        this.mContext = context;
        this.objects = objects;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_sighting_grid, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Drawable selector_res = AppUtil.getListSelectorNew(mContext);
        holder.itemView.setBackground(selector_res);

        final Sighting item = objects.get(position);
        holder.ivVideoIcon.setVisibility(item.isType_video() ?
                View.VISIBLE : View.GONE);

        if (item.isType_video()) {
            // Only checks that an image exists, so a null thumb URL is passed straight to the
            // loader.
            if (item.getImages() != null && !item.getImages().isEmpty()) {
                MImageLoader.displayImage(mContext, ((Image) item.getImages().get(0)).getThumb(), holder.image_name,
                        R.drawable.video_thumb);
            } else {
                MImageLoader.displayImage(mContext, "", holder.image_name,
                        R.drawable.video_thumb);
            }
        } else if (item.getImages() != null && !item.getImages().isEmpty()) {
            // equals is called on the status itself, so a non-video sighting with images must have
            // a non-null status here.
            if (item.getStatus().equals("NOT SUBMITED")) {
                MImageLoader.displayImage(mContext, ((Image) item.getImages().get(0)).getOriginal(), holder.image_name,
                        R.drawable.user_stub);
            } else {
                MImageLoader.displayImage(mContext, ((Image) item.getImages().get(0)).getThumb(), holder.image_name,
                        R.drawable.user_stub);
            }
        }

        // Five cells per row: each thumbnail is a fifth of the screen width minus padding
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Example: a 1080 px wide screen gives 980, so each image is 196 px tall.
        int width = displaymetrics.widthPixels - 100;
        // Only the height is set, by changing the existing layout params in place; the width comes
        // from the row layout.
        holder.image_name.getLayoutParams().height = width / 5;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Holds just the image and video icon, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_name;
        public ImageView ivVideoIcon;

        public ViewHolder(View view) {
            super(view);
            image_name = view.findViewById(R.id.my_sighting_image);
            ivVideoIcon = view.findViewById(R.id.ivVideoIcon);
        }
    }
}
