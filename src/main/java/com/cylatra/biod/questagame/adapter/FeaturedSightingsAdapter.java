/*
 * Shows featured sightings as square images sized to a third of the screen, optionally followed by
 * one extra "more" cell. getItemViewType and getItemCount decide where that cell sits.
 * onCreateViewHolder fixes each holder's click target and look from its view type.
 * onBindViewHolder hands the holder its sighting, or null for the extra cell. Taps go to the
 * supplied OnSightingClickListener. The Activity is kept so that holders can read the display
 * metrics when they are built.
 */
package com.cylatra.biod.questagame.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.List;

public class FeaturedSightingsAdapter extends RecyclerView.Adapter<FeaturedSightingsAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<Sighting> sightings;
    private OnSightingClickListener listener;
    private boolean shouldShowMoreItems, isFromDashBoard;
    private Activity activity;

    /**
     * The ordinals are the view-type integers RecyclerView receives: ITEM is 0 and MORE_VIEW is 1.
     */
    public enum ViewTypes {
        ITEM,
        MORE_VIEW
    }

    public interface OnSightingClickListener {
        public void onSightingClick(Sighting sighting);

        void onMoreItemsClick();
    }

    public FeaturedSightingsAdapter(
            Activity activity,
            List<Sighting> sightings,
            OnSightingClickListener listener,
            boolean shouldShowMoreItems,
            boolean isFromDashBoard) {

        this.sightings = sightings;
        this.listener = listener;
        this.shouldShowMoreItems = shouldShowMoreItems;
        this.isFromDashBoard = isFromDashBoard;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public FeaturedSightingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_featured_sighting, parent, false);
        // Whether a holder is a sighting cell or the more cell is decided once here and never
        // changes on later binds.
        return new ViewHolder(view, listener, viewType == ViewTypes.ITEM.ordinal());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.populateView(getItemViewType(position) == ViewTypes.ITEM.ordinal()
                ? sightings.get(position) : null);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last sighting is the more cell. With five sightings and the extra
        // cell enabled, positions 0 to 4 are ITEM and position 5 is MORE_VIEW.
        return position < sightings.size() ? ViewTypes.ITEM.ordinal() : ViewTypes.MORE_VIEW.ordinal();
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows at all, so the more cell never appears on its own.
        if (sightings == null || sightings.isEmpty()) {
            return 0;
        }
        return sightings.size() + (shouldShowMoreItems ? 1 : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Replaced on every bind, so the click handler reports the sighting the holder now shows.
         */
        private Sighting currentSighting;
        private ImageView sightingImageView, ivVideoIcon;

        public ViewHolder(View itemView, OnSightingClickListener listener, boolean isItem) {
            super(itemView);
            sightingImageView = itemView.findViewById(R.id.img_sighting);
            ivVideoIcon = itemView.findViewById(R.id.ivVideoIcon);
            (isItem ? sightingImageView : itemView).setOnClickListener(view -> {
                // Sighting cells react only to taps on the image, while the more cell reacts to
                // taps anywhere on the row. Without a listener, taps do nothing.
                if (listener != null) {
                    if (isItem) {
                        listener.onSightingClick(currentSighting);
                    } else {
                        listener.onMoreItemsClick();
                    }
                }
            });

            itemView.setBackgroundColor(MyApplication.getContext().getResources().
                    getColor(isItem ? R.color.base_dashboard_color : R.color.transparent));

            // INVISIBLE rather than GONE keeps the image's space, so the more cell stays the same
            // size as its neighbours.
            sightingImageView.setVisibility(isItem ? View.VISIBLE : View.INVISIBLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 100 pixels are taken off the screen width and the rest is split three ways, so a
            // 1080-pixel display gives 980 / 3 = 326-pixel squares. This runs once per holder, not
            // once per bind.
            int width = displayMetrics.widthPixels - 100;
            int targetWidth = width / 3;
            sightingImageView.getLayoutParams().height = targetWidth;
            sightingImageView.getLayoutParams().width = targetWidth;

        }

        /**
         * A null sighting leaves the more cell as it was built. Otherwise the video badge is reset
         * first, because a recycled holder may have shown the other kind of sighting.
         */
        void populateView(Sighting sighting) {
            currentSighting = sighting;
            if (currentSighting != null) {
                ivVideoIcon.setVisibility(sighting.isType_video() ? View.VISIBLE : View.GONE);
                // Videos show their first image's thumb and other sightings show its main picture.
                // When that path is missing, an empty path is passed with the same spinner_stub
                // placeholder.
                if (sighting.isType_video()) {
                    if (sighting.getImages() != null && !sighting.getImages().isEmpty()
                            && sighting.getImages().get(0).getThumb() != null) {
                        MImageLoader.displayImage(MyApplication.getContext(),
                                sighting.getImages().get(0).getThumb(), sightingImageView, R.drawable.spinner_stub);
                    } else {
                        MImageLoader.displayImage(MyApplication.getContext(),
                                "", sightingImageView, R.drawable.spinner_stub);
                    }
                } else if (sighting.getImages() != null && !sighting.getImages().isEmpty()
                        && sighting.getImages().get(0).getMain() != null) {
                    MImageLoader.displayImage(MyApplication.getContext(),
                            sighting.getImages().get(0).getMain(), sightingImageView, R.drawable.spinner_stub);
                } else {
                    MImageLoader.displayImage(MyApplication.getContext(),
                            "", sightingImageView, R.drawable.spinner_stub);
                }
            }
        }
    }
}
