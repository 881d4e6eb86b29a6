/*
 * Loads the clan plans from the server, shows each one as a radio button, and lets the user pick a
 * single plan that raises the clan's member limit. The fetched plans live in mPlans, which the
 * inner adapter reads directly and whose checked flags record the choice; a click on a row
 * rewrites those flags and redraws the list. Next stays disabled until a row is clicked; it then
 * finds the checked plan, closes the sheet and reports the plan.
 */
package com.cylatra.biod.questagame.clans.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.clans.listeners.OnClanSelected;
import com.cylatra.biod.questagame.data.ClanPlansModel;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Bottom sheet listing the clan plans from the server, for creating a clan or raising a clan's
 * member limit. The argument "user_clan_member_limit" is the clan's current limit ("0" for a new
 * clan); only plans with a higher limit can be chosen. "Next" reports the chosen plan as
 * onSelected(plan id, new member limit, gold cost) to the listener given to
 * {@link #attachOnClick}, or else to the target fragment.
 */
public class CreatePremiumClanDialog extends BottomSheetDialogFragment {
    private OnClanSelected mOnClanSelected;
    /**
     * Filled in place by parseClanPlans and never replaced, because the adapter reads this same
     * list.
     */
    private final ArrayList<ClanPlansModel> mPlans = new ArrayList<>();
    private ClanPlanAdapter mAdapter;
    private Button btnNext;
    private Dialog mPGDialog;
    /**
     * A plan must allow more members than this to be selectable; it is 0 when no arguments were
     * given, so every enabled plan that has a limit qualifies.
     */
    private int mCurrentMemberLimit;

    public void attachOnClick(OnClanSelected onClanSelected) {
        mOnClanSelected = onClanSelected;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_premium_clan, container, false);
        if (getArguments() != null) {
            // The argument must be a decimal integer string, or parseInt throws.
            mCurrentMemberLimit = Integer.parseInt(getArguments().getString("user_clan_member_limit", "0"));
        }
        initToolbar(view);
        RecyclerView rvClanPlans = (RecyclerView) view.findViewById(R.id.rvClanPlans);
        rvClanPlans.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ClanPlanAdapter();
        rvClanPlans.setAdapter(mAdapter);
        btnNext = (Button) view.findViewById(R.id.btnNext);
        // Enabled once a plan is picked.
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
        // Fetched each time the view is created; the list is empty until the reply arrives.
        getClanPlans();
        return view;
    }

    private void initToolbar(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.title_clan_plans));
        ImageView close = (ImageView) view.findViewById(R.id.btn_menu);
        close.setImageResource(R.drawable.back_arrow);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
    }

    private void getClanPlans() {
        // Without a connection only the error shows; the list stays empty and Next stays disabled.
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            AppUtil.showErrorDialog(getString(R.string.no_connection), getActivity());
            return;
        }
        mPGDialog = ProgressDialog.show(getActivity(), getString(R.string.loading));
        WebService.sendRequest(getActivity(), "get", "/api/plans", null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The isShowing check avoids dismissing a dialog that is already gone.
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                parseClanPlans(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // On failure the list stays empty.
                AppUtil.showErrorDialog(content, getActivity());
            }
        });
    }

    protected void parseClanPlans(String response) {
        // The sheet may have been closed while the plans were loading.
        if (!isAdded()) {
            return;
        }
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // The reply must be a JSON array of plans; the TypeReference makes Jackson build
            // ClanPlansModel items instead of maps.
            ArrayList<ClanPlansModel> plans = mapper.readValue(response, new TypeReference<ArrayList<ClanPlansModel>>() {
            });
            mPlans.clear();
            mPlans.addAll(plans);
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.showErrorDialog(getString(R.string.error_uncaught), getActivity());
        }
    }

    /**
     * A plan can be chosen when the server has not disabled it and it allows more members than
     * the clan already may have.
     */
    private boolean isSelectable(ClanPlansModel plan) {
        // A null enabled flag counts as enabled, and a plan without a member limit is never
        // selectable. With a current limit of 20, plans of 10, 20 and 50 members leave only the 50
        // plan selectable.
        return !Boolean.FALSE.equals(plan.getEnabled()) && plan.getMemberLimit() != null
                && plan.getMemberLimit() > mCurrentMemberLimit;
    }

    private void onNext() {
        ClanPlansModel chosen = null;
        // The click handler keeps at most one plan checked, so this loop finds that plan; with
        // none checked, Next does nothing.
        for (ClanPlansModel plan : mPlans) {
            if (plan.isChecked()) {
                chosen = plan;
            }
        }
        if (chosen == null) {
            return;
        }
        // The listener is looked up before dismiss and called after it, so the sheet is already
        // closing when the listener runs.
        OnClanSelected listener = mOnClanSelected;
        Fragment target = getTargetFragment();
        if (listener == null && target instanceof OnClanSelected) {
            listener = (OnClanSelected) target;
        }
        dismiss();
        if (listener != null) {
            // The plan id and member limit are passed as strings; a plan with no gold total
            // reports 0.
            listener.onSelected(String.valueOf(chosen.getId()), String.valueOf(chosen.getMemberLimit()),
                    chosen.getTotalGold() != null ? chosen.getTotalGold() : 0);
        }
    }

    private class ClanPlanAdapter extends RecyclerView.Adapter<ClanPlanAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_clan_plan, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ClanPlansModel plan = mPlans.get(position);
            // The label has the name, then the plan's text on its own line when present, then a
            // details line built from the member limit and the formatted gold total, each shown as
            // 0 when missing.
            String label = plan.getName() != null ? plan.getName() : "";
            if (!TextUtils.isEmpty(plan.getText())) {
                label += "\n" + plan.getText();
            }
            label += "\n" + getString(R.string.clan_plan_details,
                    plan.getMemberLimit() != null ? plan.getMemberLimit() : 0,
                    AppUtil.formattedNumber(plan.getTotalGold() != null ? plan.getTotalGold() : 0));
            holder.rbPlan.setText(label);
            holder.rbPlan.setChecked(plan.isChecked());
            // Rows that can't be chosen are still shown, but a disabled radio button ignores
            // clicks.
            holder.rbPlan.setEnabled(isSelectable(plan));
            holder.rbPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One plan at a time: picking a plan clears the others.
                    for (ClanPlansModel other : mPlans) {
                        // Compared by reference, so only the clicked plan object stays checked.
                        other.setChecked(other == plan);
                    }
                    btnNext.setEnabled(true);
                    // Redraws every row, because the previously checked row has changed too.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPlans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            RadioButton rbPlan;

            ViewHolder(View itemView) {
                super(itemView);
                rbPlan = (RadioButton) itemView.findViewById(R.id.rb_plan);
            }
        }
    }
}
