/*
 * Lists machine guesses from AiDataBee entries, one row each with a label, a species and a
 * confidence percentage. The dataset is held by reference, and its size is the item count.
 */
package com.cylatra.biod.questagame.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.AiDataBee;

import java.util.ArrayList;

public class MachineGuessAdapter extends RecyclerView.Adapter<MachineGuessAdapter.ViewHolder> {

    private ArrayList<AiDataBee> objects;

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPhotoType, tvSpecies, tvConfidence;

        public ViewHolder(View view) {

            super(view);

            tvPhotoType = view.findViewById(R.id.tvPhotoType);
            tvSpecies = view.findViewById(R.id.tvSpecies);
            tvConfidence = view.findViewById(R.id.tvConfidence);

        }

    }

    public MachineGuessAdapter(ArrayList<AiDataBee> myDataset) {

        objects = myDataset;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_machine_guess, parent, false);

        ViewHolder vh = new ViewHolder(view);

        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {

        // A photo type is shown with a trailing colon. A row without one is labelled by its
        // 1-based position, so the first row reads "1:".
        if(objects.get(pos).getPhotoType() != null)
            holder.tvPhotoType.setText(String.format("%s:", objects.get(pos).getPhotoType()));
        else
            holder.tvPhotoType.setText(String.format("%d:", (pos + 1)));

        holder.tvSpecies.setText(objects.get(pos).getSpecies());
        // %s accepts whatever getConfidence returns, and %% adds a literal percent sign, so 87.5
        // becomes "87.5%".
        holder.tvConfidence.setText(String.format("%s%%", objects.get(pos).getConfidence()));

    }

    @Override
    public int getItemCount() {

        return objects.size();

    }

}
