/*
 * Turns a list of sightings into rows built from row_my_sighting for a RecyclerView. Each bind
 * first picks the row image: a video thumbnail, the original image for "NOT SUBMITED" sightings,
 * or the thumbnail otherwise. It then sets the species names, gold, and the date reformatted to
 * "dd MMM, yyyy". Last, a switch on the status string sets the badge, action buttons and progress
 * bar. The foundForMe flag is fixed at construction and hides the row's actions in every status
 * branch. Because rows are recycled, each branch sets visibility explicitly rather than relying on
 * layout defaults.
 */
package com.cylatra.biod.questagame.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the caller's list directly, so the caller must use RecyclerView's notify methods after
 * changing it for rows and getItemCount to stay in step.
 */
public class SightingAdapter extends RecyclerView.Adapter<SightingAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Same list object the constructor received; getItemCount and onBindViewHolder index into it
     * by adapter position.
     */
    private ArrayList<Sighting> objects;
    /**
     * When true, every status branch that sets buttons also hides boost and btnIdentifySightings,
     * and the "pending" branch also hides find_expert and the add-time controls; the false default
     * is always replaced by the constructor argument.
     */
    private boolean foundForMe = false;

    public SightingAdapter(Context context, ArrayList<Sighting> objects, boolean foundForMe) {
        this.mContext = context;
        this.objects = objects;
        this.foundForMe = foundForMe;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; passing
        // parent still lets the row's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_my_sighting, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The list selector background is applied on every bind, not once in onCreateViewHolder.
        Drawable selector_res = AppUtil.getListSelectorNew(mContext);
        holder.itemView.setBackground(selector_res);

        final Sighting item = objects.get(position);
        holder.ivVideoIcon.setVisibility(item.isType_video() ?
                View.VISIBLE : View.GONE);

        // For videos the first image's thumb is used when present; otherwise an empty URL is
        // passed so only the video_thumb fallback drawable applies.
        if (item.isType_video()) {
            if (item.getImages() != null && !item.getImages().isEmpty() &&
                    ((Image) item.getImages().get(0)).getThumb() != null) {
                MImageLoader.displayImage(mContext, ((Image) item.getImages().get(0)).getThumb(), holder.image_name,
                        R.drawable.video_thumb);
            } else {
                MImageLoader.displayImage(mContext, "", holder.image_name,
                        R.drawable.video_thumb);
            }
        } else if (item.getImages() != null && !item.getImages().isEmpty()) {
            // Unsubmitted sightings load the original image and all others the thumb, both with
            // user_stub as fallback; a non-video sighting with no images skips the loader call
            // entirely.
            if ("NOT SUBMITED".equals(item.getStatus())) {
                MImageLoader.displayImage(mContext, ((Image) item.getImages().get(0)).getOriginal(), holder.image_name,
                        R.drawable.user_stub);
            } else {
                MImageLoader.displayImage(mContext, ((Image) item.getImages().get(0)).getThumb(), holder.image_name,
                        R.drawable.user_stub);
            }
        }

        // Shows gold instead of the waiting text for unsubmitted sightings, but the species block
        // below overrides this whenever species is non-null.
        if ("NOT SUBMITED".equals(item.getStatus())) {
            holder.waiting_text.setVisibility(View.GONE);
            holder.gold_received.setVisibility(View.VISIBLE);
        }
        if (item.getSpecies() != null) {
            // An incomplete species shows the waiting text, and a completed one shows the gold
            // count.
            if (!item.getSpecies().isCompleted()) {
                holder.waiting_text.setVisibility(View.VISIBLE);
                holder.gold_received.setVisibility(View.GONE);
            } else {
                holder.waiting_text.setVisibility(View.GONE);
                holder.gold_received.setVisibility(View.VISIBLE);
            }
            String cname = item.getSpecies().getCname();
            String sname = item.getSpecies().getSname();
            // Name fallback: with both names, common goes on the main line and scientific below;
            // with only a scientific name it moves up to the main line; with neither, the main
            // line is hidden and the second line is INVISIBLE, so it keeps its space.
            if (cname != null) {
                holder.species_name.setVisibility(View.VISIBLE);
                holder.species_name.setText(cname);
                if (sname != null) {
                    holder.species_sname.setVisibility(View.VISIBLE);
                    holder.species_sname.setText(sname);
                } else {
                    holder.species_sname.setVisibility(View.GONE);
                }
            } else {
                if (sname != null) {
                    holder.species_name.setVisibility(View.VISIBLE);
                    holder.species_name.setText(sname);
                    holder.species_sname.setVisibility(View.GONE);
                } else {
                    holder.species_name.setVisibility(View.GONE);
                    holder.species_name.setText(mContext.getResources().getString(R.string.not_provided));
                    holder.species_sname.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            holder.species_sname.setVisibility(View.GONE);
            holder.species_name.setVisibility(View.GONE);
        }
        // Set regardless of whether gold_received is currently visible.
        holder.gold_received.setText(String.valueOf(item.getGoldReceived()));
        try {

            // Unsubmitted sightings keep a local date format, submitted ones use the server's ISO format
            Date parsed;
            if ("NOT SUBMITED".equals(item.getStatus())) {
                parsed = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ENGLISH).parse(item.getDate());
            } else {
                // Pattern with a numeric zone offset (Z), matched against the server's date
                // string.
                parsed = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(item.getDate());
            }
            // Output is day, short English month name and four-digit year, whichever input pattern
            // was used.
            SimpleDateFormat postFormater = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            String newDateStr = "";
            if (parsed != null) {
                newDateStr = postFormater.format(parsed);
            }
            holder.sighting_date.setText(newDateStr);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Status strings are matched case-sensitively; any value not listed falls to the archive
        // branch, and a null status hides all actions in the else branch.
        if (item.getStatus() != null) {
            switch (item.getStatus()) {
                // Verified sightings show a challenge button only when the sighting can be
                // challenged; the identify button is hidden at the end of the branch regardless of
                // foundForMe.
                case "accepted":
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(mContext.getString(R.string.verified));

                    holder.find_expert.setVisibility(View.GONE);
                    if (item.isCan_challenge()) {
                        holder.boost.setText(mContext.getString(R.string.challenge_id));
                        holder.boost.setVisibility(View.VISIBLE);
                    } else {
                        holder.boost.setText(mContext.getString(R.string.boost));
                        holder.boost.setVisibility(View.GONE);
                    }
                    if (foundForMe) {
                        holder.boost.setVisibility(View.GONE);
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                    }
                    holder.progressLayout.setVisibility(View.GONE);
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.accepted_bg));
                    holder.btnIdentifySightings.setVisibility(View.GONE);
                    holder.tvAddTime.setVisibility(View.GONE);
                    holder.btnAddTime.setVisibility(View.GONE);
                    break;
                // Rejected sightings show the expired badge, and the species line is replaced with
                // the unverified text even when species names were set above.
                case "rejected":
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(mContext.getString(R.string.expired));
                    holder.boost.setVisibility(View.GONE);

                    holder.find_expert.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.GONE);
                    if (item.isCan_challenge()) {
                        holder.boost.setText(mContext.getString(R.string.challenge_id));
                        holder.boost.setVisibility(View.VISIBLE);
                    } else {
                        holder.boost.setText(mContext.getString(R.string.boost));
                        holder.boost.setVisibility(View.GONE);
                    }
                    if (foundForMe) {
                        holder.boost.setVisibility(View.GONE);
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                    }
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    holder.species_name.setVisibility(View.VISIBLE);
                    holder.species_name.setText(mContext.getString(R.string.unverified));
                    holder.species_sname.setText("");
                    holder.btnIdentifySightings.setVisibility(View.GONE);
                    holder.tvAddTime.setVisibility(View.GONE);
                    holder.btnAddTime.setVisibility(View.GONE);
                    break;
                // Pending sightings start with the badge hidden and the progress bar shown; the
                // legacy check further down reverses both for older settings.
                case "pending":
                    holder.status.setVisibility(View.GONE);
                    holder.status.setText(mContext.getString(R.string.pending));
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.pending_bg));
                    holder.boost.setVisibility(View.VISIBLE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    if (item.isCan_challenge()) {
                        holder.boost.setText(mContext.getString(R.string.challenge_id));
                        holder.boost.setVisibility(View.VISIBLE);
                        holder.find_expert.setVisibility(View.GONE);
                    } else {
                        holder.boost.setText(mContext.getString(R.string.boost));
                        holder.boost.setVisibility(View.VISIBLE);
                        // Find-expert appears only for a non-challengeable sighting that has a
                        // category id and at least one entry in its level list.
                        if (item.getCategory_id() != null && item.getLevelList() != null && item.getLevelList().size() > 0) {
                            holder.find_expert.setVisibility(View.VISIBLE);
                        } else {
                            holder.find_expert.setVisibility(View.GONE);
                        }
                    }
                    if (foundForMe) {
                        holder.boost.setVisibility(View.GONE);
                        holder.find_expert.setVisibility(View.GONE);
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                        holder.tvAddTime.setVisibility(View.GONE);
                        holder.btnAddTime.setVisibility(View.GONE);
                    } else {
                        holder.tvAddTime.setVisibility(View.VISIBLE);
                        holder.btnAddTime.setVisibility(View.VISIBLE);
                    }
                    if (item.getPercent_bar() != null) {
                        // percent_bar must be a plain integer string, since parseInt throws on
                        // anything else; for example "40" sets the bar to 40 and the label to
                        // "40%".
                        int progressValue = Integer.parseInt(item.getPercent_bar());
                        holder.progress.setProgress(progressValue);
                        holder.progressPercentage.setText(item.getPercent_bar() + "%");
                    }
                    // Without the new setting, the status badge replaces the progress bar; the
                    // species visibility set here is then overwritten by the next two lines.
                    if (!item.isNew_ptk_setting()) {
                        holder.status.setVisibility(View.VISIBLE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.species_name.setVisibility(View.INVISIBLE);
                        holder.species_sname.setVisibility(View.GONE);
                    }
                    holder.species_sname.setVisibility(View.VISIBLE);
                    holder.species_name.setVisibility(View.VISIBLE);
                    holder.species_name.setText(mContext.getString(R.string.unverified));
                    holder.species_sname.setText("");
                    // Expert comments and your_id are dereferenced with isEmpty, so both must be
                    // non-null for pending and closed sightings. The identify button shows only
                    // while no expert has commented. It reads "identify" if the user has given no
                    // ID yet, otherwise "change ID".
                    if (item.getExpert_comments().isEmpty()) {
                        holder.btnIdentifySightings.setVisibility(View.VISIBLE);
                        if (item.getYour_id().isEmpty()) {
                            holder.btnIdentifySightings.setText(mContext.getString(R.string.identify));
                        } else {
                            holder.btnIdentifySightings.setText(mContext.getString(R.string.change_id));
                        }
                    } else {
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                    }
                    break;
                // For unsubmitted sightings the boost button is relabelled as delete and stays
                // visible unless foundForMe hides it.
                case "NOT SUBMITED":
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(mContext.getString(R.string.not_submited));
                    holder.boost.setVisibility(View.VISIBLE);

                    holder.find_expert.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.GONE);
                    holder.boost.setText(mContext.getString(R.string.delete));
                    if (foundForMe) {
                        holder.find_expert.setVisibility(View.GONE);
                        holder.boost.setVisibility(View.GONE);
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                    }
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.red));
                    holder.species_name.setVisibility(View.VISIBLE);
                    holder.species_name.setText(mContext.getString(R.string.unverified));
                    holder.species_sname.setText("");
                    holder.btnIdentifySightings.setVisibility(View.GONE);
                    holder.tvAddTime.setVisibility(View.GONE);
                    holder.btnAddTime.setVisibility(View.GONE);
                    break;
                // Closed sightings reuse the pending badge and colour with the badge hidden. Their
                // progress bar is full and labelled finished whenever percent_bar is non-null,
                // whatever its value.
                case "closed":
                    holder.status.setVisibility(View.GONE);
                    holder.status.setText(mContext.getString(R.string.pending));
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.pending_bg));
                    holder.boost.setVisibility(View.GONE);

                    holder.find_expert.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.VISIBLE);
                    if (item.isCan_challenge()) {
                        holder.boost.setText(mContext.getString(R.string.challenge_id));
                        holder.boost.setVisibility(View.VISIBLE);
                    } else {
                        holder.boost.setText(mContext.getString(R.string.boost));
                        holder.boost.setVisibility(View.GONE);
                    }
                    if (foundForMe) {
                        holder.boost.setVisibility(View.GONE);
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                    }
                    if (item.getPercent_bar() != null) {
                        holder.progress.setProgress(100);
                        holder.progressPercentage.setText(mContext.getString(R.string.finished));
                    }
                    if (!item.isNew_ptk_setting()) {
                        holder.status.setVisibility(View.VISIBLE);
                        holder.progressLayout.setVisibility(View.GONE);
                        holder.species_name.setVisibility(View.INVISIBLE);
                        holder.species_sname.setVisibility(View.GONE);
                    }
                    holder.species_sname.setVisibility(View.VISIBLE);
                    holder.species_name.setVisibility(View.VISIBLE);
                    holder.species_name.setText(mContext.getString(R.string.unverified));
                    holder.species_sname.setText("");
                    // Unlike the pending branch, find-expert here depends only on category and
                    // level list, not on the challenge flag, and this overrides the GONE set at
                    // the top of the branch.
                    if (item.getCategory_id() != null && item.getLevelList() != null
                            && item.getLevelList().size() > 0) {
                        holder.find_expert.setVisibility(View.VISIBLE);
                    } else {
                        holder.find_expert.setVisibility(View.GONE);
                    }

                    if (item.getExpert_comments().isEmpty()) {
                        holder.btnIdentifySightings.setVisibility(View.VISIBLE);
                        if (item.getYour_id().isEmpty()) {
                            holder.btnIdentifySightings.setText(mContext.getString(R.string.identify));
                        } else {
                            holder.btnIdentifySightings.setText(mContext.getString(R.string.change_id));
                        }
                    } else {
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                    }
                    holder.tvAddTime.setVisibility(View.GONE);
                    holder.btnAddTime.setVisibility(View.GONE);
                    break;
                // Any other status, such as an unrecognised server value, is shown as archived
                // with a grey badge and no identify or add-time controls.
                default:
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText(mContext.getString(R.string.archive));
                    holder.boost.setVisibility(View.GONE);

                    holder.find_expert.setVisibility(View.GONE);
                    holder.progressLayout.setVisibility(View.GONE);
                    if (item.isCan_challenge()) {
                        holder.boost.setText(mContext.getString(R.string.challenge_id));
                        holder.boost.setVisibility(View.VISIBLE);
                    } else {
                        holder.boost.setText(mContext.getString(R.string.boost));
                        holder.boost.setVisibility(View.GONE);
                    }
                    if (foundForMe) {
                        holder.boost.setVisibility(View.GONE);
                        holder.btnIdentifySightings.setVisibility(View.GONE);
                    }
                    holder.btnIdentifySightings.setVisibility(View.GONE);
                    holder.tvAddTime.setVisibility(View.GONE);
                    holder.btnAddTime.setVisibility(View.GONE);
                    holder.status.setBackgroundColor(mContext.getResources().getColor(R.color.darker_grey_bg));
                    break;
            }
        } else {
            holder.status.setVisibility(View.GONE);
            holder.boost.setVisibility(View.GONE);
            holder.btnIdentifySightings.setVisibility(View.GONE);
            holder.tvAddTime.setVisibility(View.GONE);
            holder.btnAddTime.setVisibility(View.GONE);

            holder.find_expert.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        }

        // Raises boost in its parent's drawing order so it stays above overlapping siblings.
        holder.boost.bringToFront();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base default, so every row shares one view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Holds each row's views, looked up once when the row is inflated, so binds do not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_name;
        public TextView species_name;
        public TextView species_sname;
        public TextView sighting_date, status, gold_received, waiting_text;
        public Button boost, btnIdentifySightings, find_expert;
        public FrameLayout progressLayout;
        public ProgressBar progress;
        public TextView progressPercentage, tvAddTime;
        public Button btnAddTime;
        public ImageView ivVideoIcon;

        public ViewHolder(View view) {
            super(view);
            ivVideoIcon = view.findViewById(R.id.ivVideoIcon);
            progressLayout = view.findViewById(R.id.progressLayout);
            progress = view.findViewById(R.id.progress);
            progressPercentage = view.findViewById(R.id.progressPercentage);
            tvAddTime = view.findViewById(R.id.tvAddTime);
            btnAddTime = view.findViewById(R.id.btnAddTime);

            image_name = view.findViewById(R.id.my_sighting_image);
            species_name = view.findViewById(R.id.my_species_name);
            species_sname = view.findViewById(R.id.my_species_sname);
            sighting_date = view.findViewById(R.id.my_sighting_date);
            status = view.findViewById(R.id.my_status);
            gold_received = view.findViewById(R.id.my_gold_received);
            waiting_text = view.findViewById(R.id.my_waiting_text);
            boost = view.findViewById(R.id.boost);
            btnIdentifySightings = view.findViewById(R.id.btnIdentifySightings);
            find_expert = view.findViewById(R.id.find_expert);
        }
    }
}
