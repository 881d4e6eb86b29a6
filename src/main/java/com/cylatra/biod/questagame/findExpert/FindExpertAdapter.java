/*
 * Renders the activity's expert list as rows showing name, activity rate and a highlight for the
 * selected expert, and passes row taps to a registered listener. The list is held by reference, so
 * the activity's changes show once it calls notifyDataSetChanged.
 */
package com.cylatra.biod.questagame.findExpert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Expert;

import java.util.ArrayList;
import java.util.Locale;

public class FindExpertAdapter extends RecyclerView.Adapter<FindExpertAdapter.ViewHolder> {

    ItemClickListener itemClickListener;
    private ArrayList<Expert> objects;

    public FindExpertAdapter(ArrayList<Expert> objects) {
        this.objects = objects;
    }
    /**
     * The click handlers call this listener without a null check, so it must be set before any row
     * can be tapped.
     */
    void onAttachAdapter(ItemClickListener listener){
        this.itemClickListener = listener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_find_expert, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.itemView.getContext();
        // Bound position captured for the click handler below; the activity refreshes with
        // notifyDataSetChanged, which rebinds every row.
        final int position = i;
        Expert object = objects.get(position);
        viewHolder.name.setText(object.getFullname());

        // Rates above 100 are capped for display, e.g. 130 shows as 100%; the %% prints a literal
        // percent sign.
        if(object.getActivityRate()<=100){
            viewHolder.activity_rate.setText(String.format(Locale.getDefault(), "%d%%", object.getActivityRate()));
        }else{
            viewHolder.activity_rate.setText(String.format(Locale.getDefault(), "%d%%",100));
        }

        // The background is set in both branches because a recycled view keeps the previous row's
        // color.
        if(object.getSelected()){
            viewHolder.rootLayout.setBackgroundResource(R.color.tab_selected_bg);
        }else{
            viewHolder.rootLayout.setBackgroundResource(R.color.white);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, activity_rate;
        public ConstraintLayout rootLayout;

        public ViewHolder(@NonNull View v) {
            super(v);
            name = v.findViewById(R.id.name);
            rootLayout = v.findViewById(R.id.rootLayout);
            activity_rate = v.findViewById(R.id.activity_rate);
        }
    }

    /**
     * Implemented by FindExpertActivity; it receives the tapped row's position in the list.
     */
    interface ItemClickListener{
        void onClicked(int position);
    }

}
