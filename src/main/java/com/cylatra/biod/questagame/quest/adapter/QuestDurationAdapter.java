/*
 * Shows each duration option as a row with its title, the gold it requires and its length in days.
 * The selected state comes from each model and is only read here. The caller must therefore change
 * isSelected on the models and notify the adapter for the border background to move.
 */
package com.cylatra.biod.questagame.quest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.quest.model.QuestDurationModel;

import java.util.ArrayList;

public class QuestDurationAdapter extends RecyclerView.Adapter<QuestDurationAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference, so changes to it appear after the adapter is
     * notified.
     */
    private final ArrayList<QuestDurationModel> questDurationList;

    public QuestDurationAdapter(ArrayList<QuestDurationModel> questDurationData) {
        this.questDurationList = questDurationData;
    }

    @NonNull
    @Override
    public QuestDurationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quest_duration_item, parent, false);
        return new QuestDurationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestDurationModel questDurationModel = questDurationList.get(position);
        holder.tvQuestDurationTitle.setText(questDurationModel.getTitle());
        holder.tvQuestDurationGoldRequired.setText(String.valueOf(questDurationModel.getGoldValue()));
        // For example, a duration of 7 displays as "7 Days".
        String durationText = questDurationModel.getDays() + " Days";
        holder.tvQuestDuration.setText(durationText);

        // Set background based on the selected state
        if (questDurationModel.isSelected()) {
            holder.itemView.setBackgroundResource(R.drawable.light_back_with_border);
        } else {
            // Clearing the background matters because a recycled row may still carry the border
            // from an earlier selected item.
            holder.itemView.setBackgroundResource(0);  // Remove the background
        }

    }

    @Override
    public int getItemCount() {
        return questDurationList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestDurationTitle, tvQuestDurationGoldRequired, tvQuestDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            tvQuestDurationTitle = itemView.findViewById(R.id.tvQuestDurationTitle);
            tvQuestDurationGoldRequired = itemView.findViewById(R.id.tvQuestDurationGoldRequired);
            // The duration text view is bound to the tvQuestDaysLeft id in the item layout.
            tvQuestDuration = itemView.findViewById(R.id.tvQuestDaysLeft);
        }
    }
}
