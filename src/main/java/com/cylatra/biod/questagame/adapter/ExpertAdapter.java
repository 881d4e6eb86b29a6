/*
 * Binds a list of ExpertModel entries to row_expert rows that show the name with its category
 * level and the initial gold. Tapping a row starts ExpertDetails and passes it the bound model as
 * the "verifier_model" extra. The adapter keeps the caller's list by reference, so a caller that
 * changes the list must notify the adapter itself.
 */
package com.cylatra.biod.questagame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.ExpertDetails;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.ExpertModel;

import java.util.ArrayList;

public class ExpertAdapter extends RecyclerView.Adapter<ExpertAdapter.ViewHolder> {

    private ArrayList<ExpertModel> objects;

    /**
     * Looks up the two text views once for each inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name, gold;

        public ViewHolder(View view) {

            super(view);

            name = view.findViewById(R.id.name);
            gold = view.findViewById(R.id.gold);

        }

    }

    public ExpertAdapter(ArrayList<ExpertModel> myDataset) {

        objects = myDataset;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_expert, parent, false);

        ViewHolder vh = new ViewHolder(view);

        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {

        final Context context = holder.itemView.getContext();

        final ExpertModel expertModel = objects.get(pos);

        // Produces text such as "Name (Level 3)" and "Gold : 50".
        holder.name.setText(expertModel.getFullname() + " (Level " + expertModel.getCategoryLevel() + ")");
        holder.gold.setText("Gold : " + expertModel.getInitialGoldAwarded());

        // A new listener is set on every bind, so a click always carries the model for the row's
        // current position and not one from an earlier use of the recycled view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ExpertDetails.class);
                intent.putExtra("verifier_model", expertModel);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {

        return objects.size();

    }

}
