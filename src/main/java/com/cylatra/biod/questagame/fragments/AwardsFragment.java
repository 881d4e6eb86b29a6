/*
 * Shows the awards returned by /api/user/awards. A GET is sent when the view is created, the JSON
 * reply is parsed into an Award on a background thread, and only then does initScreen wire up the
 * screen on the UI thread. Both tabs read the Award held in mAwardsItem: the medals tab shows
 * gold, silver and bronze counts, and the completed-quest tab builds a CompletedQuestAdapter over
 * its quest list. The tab buttons get their listeners inside initScreen, so they do nothing until
 * a reply has been parsed.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Award;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class AwardsFragment extends Fragment {
	private View mRootView;
	private Context mContext;
	private Dialog mPGDialog;
	private RecyclerView mList;
	/**
	 * Set from the worker thread in parseStorageItems and read on the UI thread afterwards; it is
	 * null until a reply has been parsed.
	 */
	private Award mAwardsItem;
	private CompletedQuestAdapter mAdapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.awards, null);
		mContext = getActivity();
		// The request starts before the view is returned, and the list and buttons are wired
		// later, from the parse callback.
		getAwards();
		return mRootView;
	}

	private void initScreen() {
		mList = (RecyclerView) mRootView.findViewById(R.id.quest_list);
		mList.setLayoutManager(new LinearLayoutManager(mContext));

		// Fills in the medal counts at once, so the medals tab shows data without a tap.
		if (mAwardsItem != null)
			showMedalDetails();

		// The two buttons act as tabs: each swaps the active and inactive backgrounds and shows
		// one of quest_list or medals_layout while hiding the other.
		mRootView.findViewById(R.id.btn_medals).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mRootView.findViewById(R.id.btn_medals).setBackground(getResources().getDrawable(R.drawable.bt_activity_active));
				mRootView.findViewById(R.id.btn_completed_quest).setBackground(getResources().getDrawable(R.drawable.bt_activity_inactive));
				mRootView.findViewById(R.id.quest_list).setVisibility(View.GONE);
				mRootView.findViewById(R.id.medals_layout).setVisibility(View.VISIBLE);
				if (mAwardsItem != null) {
					showMedalDetails();
				}
			}
		});
		mRootView.findViewById(R.id.btn_completed_quest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mRootView.findViewById(R.id.btn_medals).setBackground(getResources().getDrawable(R.drawable.bt_activity_inactive));
				mRootView.findViewById(R.id.btn_completed_quest).setBackground(getResources().getDrawable(R.drawable.bt_activity_active));

				mRootView.findViewById(R.id.quest_list).setVisibility(View.VISIBLE);
				mRootView.findViewById(R.id.medals_layout).setVisibility(View.GONE);
				// A new adapter is built on every tap of this tab, so the list is rebuilt from
				// mAwardsItem each time.
				showCompletedQuests();
			}
		});
	}

	/**
	 * Appending "" turns each count into text for setText.
	 */
	private void showMedalDetails() {
		((TextView) mRootView.findViewById(R.id.gold_value)).setText(mAwardsItem.getMedals().getGold() + "");
		((TextView) mRootView.findViewById(R.id.silver_value)).setText(mAwardsItem.getMedals().getSilver() + "");
		((TextView) mRootView.findViewById(R.id.bronze_value)).setText(mAwardsItem.getMedals().getBronze() + "");
	}

	private void showCompletedQuests() {
		// Only reachable after initScreen has run, which happens only once mAwardsItem has been
		// set, so it is non-null here.
		mAdapter = new CompletedQuestAdapter(mContext, mAwardsItem.getCompletedQuests());
		mList.setAdapter(mAdapter);
	}

	private void getAwards() {
		mPGDialog = ProgressDialog.show(mContext, getString(R.string.loading_storage_items));
		Bundle bundle = new Bundle();
		WebService.sendRequest(mContext, "get", "/api/user/awards", bundle, new WebService.ResponseHandler() {
			@Override
			public void onSuccess(String response) {

				if (response != null) {
					if (mPGDialog != null && mPGDialog.isShowing())
						mPGDialog.dismiss();
					// The dialog is closed before parsing starts, and parsing itself runs off the
					// UI thread.
					parseStorageItems(response);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				if (mPGDialog != null && mPGDialog.isShowing())
					mPGDialog.dismiss();
				// The failure content is shown in a dialog; mAwardsItem stays null and the screen
				// is never wired.
				AppUtil.showDialog(content, mContext);
			}

		});
	}

	private void parseStorageItems(final String response) {
		new Thread(new Runnable() {
			public void run() {
				ObjectMapper mapper = new ObjectMapper();
				// Lets the JSON carry fields that Award does not declare without failing the
				// parse.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					mAwardsItem = mapper.readValue(response, Award.class);

					// View work must happen on the UI thread, so initScreen is posted back there
					// after the field is set.
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							initScreen();
						}
					});

				} catch (Exception e) {
					// A parse failure is only logged: no dialog is shown and the screen stays
					// unwired.
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtil.trackAnalyticScreen(getActivity().getApplicationContext(), AwardsFragment.class.getSimpleName());
	}

	/**
	 * Lists completed quests and keeps the list it is given, not a copy. As an inner class it
	 * calls the fragment's getString and startActivity.
	 */
	private class CompletedQuestAdapter extends RecyclerView.Adapter<CompletedQuestAdapter.ViewHolder> {
		Context mContext;
		ArrayList<Quest> completedQuests;

		CompletedQuestAdapter(Context mContext, ArrayList<Quest> completedQuests) {
			this.mContext = mContext;
			this.completedQuests = completedQuests;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent,
		                                     int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_completed_quest, parent, false);
			return new ViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			// Each row gets its own selector drawable from AppUtil, fetched again at every bind.
			Drawable drawableSelector = AppUtil.getListSelectorNew(mContext);
			holder.itemView.setBackground(drawableSelector);

			final Quest quest = completedQuests.get(position);
			holder.quest_name.setText(quest.getTitle());

			// gold_earning is a format string, and the quest's getGoldEarned() value (for example
			// 50) is substituted into it.
			String gold_earnings = String.format(getString(R.string.gold_earning), quest.getGoldEarned());
			holder.gold_earning.setText(gold_earnings);
			// Rank 0 means no medal and hides the icon; ranks 1, 2 and 3 show the gold, silver and
			// bronze medals.
			if (quest.getRank() == 0) {
				holder.medal_icon.setVisibility(View.GONE);
			} else {
				holder.medal_icon.setVisibility(View.VISIBLE);
				if (quest.getRank() == 1) {
					holder.medal_icon.setBackgroundResource(R.drawable.medal_gold);
				} else if (quest.getRank() == 2) {
					holder.medal_icon.setBackgroundResource(R.drawable.medal_silver);
				} else if (quest.getRank() == 3) {
					holder.medal_icon.setBackgroundResource(R.drawable.medal_bronze);
				}
			}
			// Only the first species' image is shown, cast to ALASpecies; with no species, no
			// image load is started.
			if (quest.getSpecies() != null && !quest.getSpecies().isEmpty())
				MImageLoader.displayImage(mContext, ((ALASpecies) quest.getSpecies().get(0)).getImage_url(), holder.img_quest, R.drawable.user_stub);

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(mContext, QuestDetailActivity.class);
					// The whole Quest is passed as an extra, which putExtra accepts only for
					// serializable or parcelable types; is_from_past_quest tells the detail screen
					// it was opened from this list.
					intent.putExtra("quest", quest);
					intent.putExtra("is_from_past_quest", true);
					startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			return completedQuests.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			public TextView quest_name, gold_earning;
			public ImageView medal_icon, img_quest;

			public ViewHolder(View itemView) {
				super(itemView);
				quest_name = itemView.findViewById(R.id.quest_name);
				gold_earning = itemView.findViewById(R.id.gold_earning);
				medal_icon = itemView.findViewById(R.id.medal_icon);
				img_quest = itemView.findViewById(R.id.img_quest);
			}
		}
	}
}
