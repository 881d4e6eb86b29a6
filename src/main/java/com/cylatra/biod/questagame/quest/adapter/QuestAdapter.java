/*
 * Binds Quest objects to row_quest rows in a RecyclerView. Because holders are recycled, most
 * views are set in both branches of each condition, so a row does not keep an earlier quest's
 * state. The isMyQuest flag decides whether the found-for-you line can appear. Tapping a row opens
 * QuestDetailActivity for a result with request code 5, which requires the context to be a
 * FragmentActivity.
 */
package com.cylatra.biod.questagame.quest.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

public class QuestAdapter extends RecyclerView.Adapter<QuestAdapter.ViewHolder> {

    /**
     * The list is held by reference, and getItemCount reads its current size each time.
     */
    private ArrayList<Quest> objects;
    private Context context;
    private boolean isMyQuest;

    public QuestAdapter(ArrayList<Quest> objects, Context context, boolean isMyQuest) {
        this.objects = objects;
        this.context = context;
        this.isMyQuest = isMyQuest;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Quest quest = objects.get(position);
        // A private flag of exactly 1 shows the lock icon. Any other value hides it.
        if (quest.getIsPrivate() == 1) {
            holder.lock.setVisibility(View.VISIBLE);
        } else {
            holder.lock.setVisibility(View.GONE);
        }

            /*for quest unique bonus words */
        if (quest.getBonus() != null) {
            // Reads indexes 0 to 2, so a non-null bonus list needs at least three entries. The
            // icon is hidden only when all three are zero.
            if (quest.getBonus().get(0) == 0 && quest.getBonus().get(1) == 0 && quest.getBonus().get(2) == 0) {
                holder.bonus.setVisibility(View.GONE);
            } else {
                holder.bonus.setVisibility(View.VISIBLE);
            }
        }

        holder.quest_name.setText(quest.getTitle());
        // The string resource is formatted first and then parsed as HTML, so markup in the
        // resource text is rendered.
        String usersJoinedText = String.format(context.getString(R.string.users_joined), quest.getJoined_users_count());
        holder.users_joined.setText(Html.fromHtml(usersJoinedText));

        String usersCompletedText = String.format(context.getString(R.string.users_completed), quest.getCompletedUsersCount());
        holder.users_completed.setText(Html.fromHtml(usersCompletedText));

        // Needs both the flag and a species list. For example, found count 4 with 10 species
        // formats the text with 4 and 10.
        if (isMyQuest && quest.getSpecies() != null) {
            String inforText = String.format(context.getString(R.string.found_for_you),
                    quest.getSightingsSummary().getFound_count(), quest.getSpecies().size());
            holder.tvFoundForYou.setText(Html.fromHtml(inforText));
            holder.tvFoundForYou.setVisibility(View.VISIBLE);
        } else {
            holder.tvFoundForYou.setVisibility(View.GONE);
        }

        // A quest with no completions hides the completed line entirely.
        if (quest.getCompletedUsersCount() > 0)
            holder.users_completed.setVisibility(View.VISIBLE);
        else
            holder.users_completed.setVisibility(View.GONE);

        // The gold earned is shown only for quests the user joined or created.
        int visibility = (quest.getJoined() == 1 || quest.getCreated() == 1) ? View.VISIBLE : View.GONE;
        if (quest.getJoined() == 1 || quest.getCreated() == 1) {
            String goldCountText = String.format(context.getString(R.string.gold_count), quest.getGoldEarned());
            holder.gold_count.setText(Html.fromHtml(goldCountText));
            holder.gold_count.setVisibility(visibility);
        }else {
            holder.gold_count.setVisibility(View.GONE);
        }

        String goldAward;
        // Location-category quests always show the fixed win_gold1 text, and the gold_award
        // view is made visible.
        if (AppUtil.isLocationCategory(context, quest.getCategoryId())) {
            goldAward = context.getResources().getString(R.string.win_gold1);
            holder.gold_award.setVisibility(View.VISIBLE);
        } else {
            /* Here get the bonus points addition if any */
            int bonusAddition = AppUtil.getBounusAdditionValue(quest);
            // For example, an addition of 50 fills win_gold with 50. Zero or less hides the view
            // and leaves the text empty.
            if (bonusAddition > 0) {
                goldAward = String.format(context.getString(R.string.win_gold), bonusAddition);
                holder.gold_award.setVisibility(View.VISIBLE);
            } else {
                holder.gold_award.setVisibility(View.GONE);
                goldAward = "";
            }
        }

        /* New-feature quests show the days left, other quests show the supplies left */
        if (quest.isNew_quest_feature()) {
            String daysLeftText = String.format(context.getString(R.string.days_left), quest.getDays_left());
            holder.tvDaysLeft.setText(Html.fromHtml(daysLeftText));

        } else {
            String daysSuppliesText = String.format(context.getString(R.string.days_supplies_left), quest.getSuppliesLeft());
            holder.tvDaysLeft.setText(Html.fromHtml(daysSuppliesText));
        }

        // Set after both branches so the text always matches the visibility chosen above,
        // including the empty case.
        holder.gold_award.setText(Html.fromHtml(goldAward));
        if (quest.getCreator() != null && quest.getCreator().getImage() != null) {
            // The thumb path is relative, so the host is prefixed. When there is no image, the
            // stub picture is shown instead.
            MImageLoader.displayImage(context, WebService.BASE_URL + quest.getCreator().getImage().getThumb(), holder.img_user, R.drawable.user_stub);
        } else {
            holder.img_user.setImageResource(R.drawable.user_stub);
        }
        // A missing creator leaves the name empty.
        holder.user_name.setText(quest.getCreator() != null ? quest.getCreator().getFullname() : "");
        // The quest image URL is used as it stands, unlike the creator thumb, which gets the base
        // URL prefix.
        MImageLoader.displayImage(context, quest.getImage(), holder.img_quest, R.drawable.user_stub);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestDetailActivity.class);
                // The whole Quest object travels to the detail screen as the "quest" extra.
                intent.putExtra("quest", quest);
                ((FragmentActivity) context).startActivityForResult(intent, 5);
            }
        });
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Views are looked up once when a row is created and reused on every later bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView lock,bonus,img_quest,img_user;
        public TextView quest_name, users_joined, users_completed, gold_count, gold_award, user_name,tvDaysLeft,tvFoundForYou;

        public ViewHolder(View view) {
            super(view);

            lock = (ImageView)view.findViewById(R.id.lock);
            bonus = (ImageView) view.findViewById(R.id.bonus);
            img_quest = (ImageView)view.findViewById(R.id.img_quest);
            img_user = (ImageView)view.findViewById(R.id.userImage);
            quest_name = (TextView)view.findViewById(R.id.quest_name);
            user_name = (TextView)view.findViewById(R.id.userName);
            users_joined = (TextView)view.findViewById(R.id.users_joined);
            users_completed = (TextView)view.findViewById(R.id.users_completed);
            tvDaysLeft = (TextView)view.findViewById(R.id.tvDaysLeft);
            gold_count = (TextView)view.findViewById(R.id.gold_count);
            gold_award = (TextView)view.findViewById(R.id.gold_award);
            tvFoundForYou = view.findViewById(R.id.tvFoundForYou);
        }
    }
}
