/*
 * Displays featured sightings in item_featured_sighting_dashboard rows, optionally ending with one
 * extra cell that holds a see-more button. The view type decides whether a holder shows the
 * sighting image or the button, and binding supplies the sighting, or null for that cell. Taps on
 * the image report the current sighting, and taps on the button ask for more items, both through
 * the given OnSightingClickListener. Unlike FeaturedSightingsAdapter, it needs only a Context and
 * leaves image sizing to the layout.
 */
package com.cylatra.biod.questagame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.List;

public class FeaturedSightingsDashboardAdapter
    extends RecyclerView.Adapter<FeaturedSightingsDashboardAdapter.ViewHolder>
{

    private LayoutInflater inflater;
    private List<Sighting> sightings;
    private OnSightingClickListener listener;
    private boolean shouldShowMoreItems, isFromDashBoard;

    /**
     * The ordinals are the view-type integers RecyclerView receives: ITEM is 0 and MORE_VIEW is 1.
     */
    public enum ViewTypes
    {
        ITEM,
        MORE_VIEW
    }

    public interface OnSightingClickListener
    {
        public void onSightingClick(Sighting sighting);

        void onMoreItemsClick();
    }

    public FeaturedSightingsDashboardAdapter(
            Context context,
            List<Sighting> sightings,
            OnSightingClickListener listener,
            boolean shouldShowMoreItems,
            boolean isFromDashBoard)
    {

        this.sightings = sightings;
        this.listener = listener;
        this.shouldShowMoreItems = shouldShowMoreItems;
        this.isFromDashBoard = isFromDashBoard;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public FeaturedSightingsDashboardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_featured_sighting_dashboard, parent, false);
        // Whether the holder is a sighting cell or the see-more cell is fixed here and not
        // revisited on bind.
        return new ViewHolder(view, listener, viewType == ViewTypes.ITEM.ordinal());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        holder.populateView(getItemViewType(position) == ViewTypes.ITEM.ordinal()
                ? sightings.get(position) : null);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Positions past the last sighting belong to the see-more cell. Three sightings with the
        // cell enabled give positions 0 to 2 as ITEM and position 3 as MORE_VIEW.
        return position < sightings.size() ? ViewTypes.ITEM.ordinal() : ViewTypes.MORE_VIEW.ordinal();
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list shows nothing, so the see-more cell never stands alone.
        if (sightings == null || sightings.isEmpty())
        {
            return 0;
        }
        return sightings.size() + (shouldShowMoreItems ? 1 : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        /**
         * Refreshed on every bind, so a recycled holder reports the sighting it now shows.
         */
        private Sighting currentSighting;
        private ImageView sightingImageView, ivVideoIcon;
        private Button moreItemsButton;

        public ViewHolder(View itemView, OnSightingClickListener listener, boolean isItem)
        {
            super(itemView);
            sightingImageView = itemView.findViewById(R.id.img_sighting);
            ivVideoIcon = itemView.findViewById(R.id.ivVideoIcon);
            // Both click handlers are attached to every holder. The visibility settings below
            // decide which control is shown for each view type.
            sightingImageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onSightingClick(currentSighting);
                    }
                }
            });

            // setOnClickListener is called on the result at once, so the layout must contain
            // btn_see_more even for sighting cells, where the button is hidden.
            moreItemsButton = itemView.findViewById(R.id.btn_see_more);
            moreItemsButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        listener.onMoreItemsClick();
                    }
                }
            });
            itemView.setBackgroundColor(MyApplication.getContext().getResources().
                    getColor(isItem ? R.color.base_dashboard_color : R.color.transparent));

            // In the see-more cell the image stays INVISIBLE and still takes space. In sighting
            // cells the button is removed with GONE.
            sightingImageView.setVisibility(isItem ? View.VISIBLE : View.INVISIBLE);
            moreItemsButton.setVisibility(isItem ? View.GONE : View.VISIBLE);
        }

        /**
         * A null sighting leaves the see-more cell untouched. For a real sighting the video badge
         * is reset first, since the recycled holder may have shown the other kind.
         */
        void populateView(Sighting sighting)
        {
            currentSighting = sighting;
            if (currentSighting != null)
            {
                ivVideoIcon.setVisibility(sighting.isType_video() ? View.VISIBLE : View.GONE);
                // Videos load the first image's thumb and other sightings load its main picture.
                // When that path is missing, an empty path is passed with the spinner_stub
                // placeholder.
                if (sighting.isType_video())
                {
                    if (sighting.getImages() != null && !sighting.getImages().isEmpty()
                            && sighting.getImages().get(0).getThumb() != null)
                    {
                        MImageLoader.displayImage(MyApplication.getContext(),
                                sighting.getImages().get(0).getThumb(), sightingImageView, R.drawable.spinner_stub);
                    } else
                    {
                        MImageLoader.displayImage(MyApplication.getContext(),
                                "", sightingImageView, R.drawable.spinner_stub);
                    }
                } else if (sighting.getImages() != null && !sighting.getImages().isEmpty()
                        && sighting.getImages().get(0).getMain() != null)
                {
                    MImageLoader.displayImage(MyApplication.getContext(),
                            sighting.getImages().get(0).getMain(), sightingImageView, R.drawable.spinner_stub);
                } else
                {
                    MImageLoader.displayImage(MyApplication.getContext(),
                            "", sightingImageView, R.drawable.spinner_stub);
                }
            }
        }
    }
}
