/*
 * Lists NaturalistSighting entries with a photo, a name and an age in days, and keeps track of one
 * selected row. The adapter owns selectedPos and gives every holder a listener that moves the
 * selection, rebinds the previous and new rows so their selected state redraws, and then informs
 * the caller's OnItemSelectedListener. Each row's details button opens SightingDetailsActivity for
 * the sighting currently bound to that row.
 */
package com.cylatra.biod.questagame.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.NaturalistSighting;
import com.cylatra.biod.questagame.featured_sighting.SightingDetailsActivity;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NaturalistSightingsAdapter extends RecyclerView.Adapter<NaturalistSightingsAdapter.ViewHolder> {

    /**
     * -1 equals RecyclerView.NO_POSITION and means nothing is selected yet.
     */
    private int selectedPos = -1;
    private LayoutInflater inflater;
    private List<NaturalistSighting> sightings;
    private OnItemSelectedListener listener;

    public NaturalistSightingsAdapter(Context context, List<NaturalistSighting> sightings, OnItemSelectedListener listener) {
        this.sightings = sightings;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Lets a caller map a position received in onItemSelected back to its sighting.
     */
    public NaturalistSighting getSighting(int position) {
        return sightings.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_naturalist_sighting, parent, false);
        return new ViewHolder(view, new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int newPosition) {
                // The old row is refreshed only if something was already selected. Tapping the
                // selected row again refreshes it twice and still reports it to the caller.
                int oldPos = selectedPos;
                selectedPos = newPosition;
                if (oldPos != RecyclerView.NO_POSITION) {
                    notifyItemChanged(oldPos);
                }
                notifyItemChanged(selectedPos);
                if (listener != null) {
                    listener.onItemSelected(selectedPos);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Selection is matched by position, so it stays on the same index if the list contents
        // change.
        holder.populateData(sightings.get(position), position == selectedPos);
    }

    @Override
    public int getItemCount() {
        return sightings != null ? sightings.size() : 0;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Static, so it reaches the adapter's selection only through the listener passed in.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private OnItemSelectedListener listener;
        private ImageView imageView;
        private TextView nameTextView, locationTextView, dateTextView;
        private Button detailsBtn;
        private NaturalistSighting currentNaturalistSighting;
        private View view;

        public ViewHolder(View itemView, OnItemSelectedListener listener) {
            super(itemView);
            this.view = itemView;
            this.listener = listener;
            imageView = itemView.findViewById(R.id.img_sighting);
            nameTextView = itemView.findViewById(R.id.txt_name);
            locationTextView = itemView.findViewById(R.id.txt_location);
            dateTextView = itemView.findViewById(R.id.txt_date);
            detailsBtn = itemView.findViewById(R.id.btn_details);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so a recycled holder reports the row
                        // it currently shows.
                        listener.onItemSelected(getAdapterPosition());
                    }
                }
            });

            detailsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SightingDetailsActivity.launch(view.getContext(), currentNaturalistSighting);
                }
            });
        }

        public void populateData(NaturalistSighting sighting, boolean selected) {

            currentNaturalistSighting = sighting;
            // Setting the selected flag lets state-list backgrounds in the row show the selection.
            view.setSelected(selected);
            String name = "";

            Calendar calendar = Calendar.getInstance();
            // The first photo's URL is loaded only when the sighting has at least one photo.
            if (sighting.getPhotos() != null && !sighting.getPhotos().isEmpty()) {
                MImageLoader.displayImage(MyApplication.getContext(), sighting.getPhotos().get(0).getUrl(),
                        imageView, R.drawable.spinner_stub);
            }

            if (currentNaturalistSighting.getTaxon() != null) {
                // The name falls back from the common name to the scientific name, then to an
                // empty string.
                name = currentNaturalistSighting.getTaxon().getCommonName() != null ? currentNaturalistSighting.getTaxon().getCommonName()
                        : currentNaturalistSighting.getTaxon().getScientificName() != null ? currentNaturalistSighting.getTaxon().getScientificName()
                        : "";
            }
            nameTextView.setText(name);

            long daysHorizon = calendar.getTime().getTime();
            // The age is now minus the observed date, truncated to whole days: an observation 36
            // hours old shows 1, and one under a day old shows 0. getObservedDate must not return
            // null.
            long observedDiff = daysHorizon - currentNaturalistSighting.getObservedDate().getTime();
            int days = (int) TimeUnit.MILLISECONDS.toDays(observedDiff);
            dateTextView.setText(dateTextView.getContext().getString(R.string.days_label, days));

        }
    }
}
