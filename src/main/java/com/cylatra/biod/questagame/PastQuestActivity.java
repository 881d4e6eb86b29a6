/*
 * Shows a paged list of past quests fetched from the server path given in the "path" extra.
 * onCreate wires a RecyclerView to a QuestAdapter that reads the same mQuestList, then sends the
 * first request. The scroll listener asks for the next page once the last item is fully visible
 * and no request is running. getQuestFromServer sends offset and limit, and on success hands the
 * body to parseQuestResponse, which parses JSON on a worker thread and appends to the list on the
 * UI thread. The offset, isLoading and isLoadingMore fields are shared by all these steps.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class PastQuestActivity extends BaseSlidingActivity {

	/**
	 * Page size, sent as "limit", and also the step by which offset moves: pages start at offsets
	 * 0, 12, 24 and so on.
	 */
	private static final int QUEST_LIMIT_VALUE = 12;

	private String mPath = null;
	/**
	 * Index of the first quest in the next request; it changes only in the scroll listener and the
	 * failure handler.
	 */
	private Integer offset = 0;
	private ArrayList<Quest> mQuestList;

	private QuestAdapter adapter;
	private LinearLayoutManager layoutManager;
	private ProgressBar progress;
	/**
	 * isLoading is true from sending a request until its success or failure callback, and blocks
	 * another page request in the meantime. isLoadingMore marks a request as a later page rather
	 * than the first load; it decides which progress indicator is shown and whether a failure
	 * moves offset back.
	 */
	private boolean isLoading, isLastPage, isLoadingMore;
	private Dialog mPg;

	private RecyclerView.OnScrollListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.past_quest);

		mPath = getIntent().getStringExtra("path");

		mQuestList = new ArrayList<Quest>();

		initActionBar();

		progress = findViewById(R.id.progress);
		layoutManager = new LinearLayoutManager(this);
		RecyclerView recyclerView = findViewById(R.id.quest_list);
		recyclerView.setLayoutManager(layoutManager);
		// The adapter holds the same list object as mQuestList, so quests appended in
		// parseQuestResponse appear after notifyDataSetChanged.
		recyclerView.setAdapter(adapter = new QuestAdapter(this, mQuestList));
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		recyclerView.addOnScrollListener(listener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// Runs when the scroll state changes, not on every scrolled pixel. With 12 quests
				// loaded it fires once item 11 is fully on screen.
				boolean isLast = layoutManager.findLastCompletelyVisibleItemPosition() == mQuestList.size() - 1;
				boolean shouldWeLoadMore = isLast && !isLoading;

				if (shouldWeLoadMore) {
					// The offset is advanced before the request is sent and moved back if it
					// fails, so a failed page is retried on the next scroll.
					offset += QUEST_LIMIT_VALUE;
					isLoadingMore = true;
					getQuestFromServer();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		getQuestFromServer();
		updateSideMenu();
	}

	@Override
	public void initActionBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.past_quest));
		findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Sends one page request for the current offset. The first load shows the full-screen dialog
	 * kept in mPg, while a later page shows the inline bar instead. Both callbacks clear the flags
	 * and hide both indicators first, so the next scroll can start a new page.
	 */
	private void getQuestFromServer() {
		isLoading = true;

		if (isLoadingMore) {
			progress.setVisibility(View.VISIBLE);
		} else {
			mPg = ProgressDialog.show(this, getString(R.string.loading));
		}

		Bundle params = new Bundle();
		params.putString("offset", String.valueOf(offset));
		params.putString("limit", String.valueOf(QUEST_LIMIT_VALUE));
		WebService.sendRequest(this, "get", mPath, params, new WebService.ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				isLoading = false;
				isLoadingMore = false;
				progress.setVisibility(View.GONE);

				if (mPg != null && mPg.isShowing()) {
					mPg.dismiss();
				}

				// A null body ends the request with the list unchanged; the flags are already
				// cleared.
				if (response != null) {

					parseQuestResponse(response);
				}

			}

			@Override
			public void onFailure(Throwable error, String response) {
				if (isLoadingMore) {
					offset -= QUEST_LIMIT_VALUE;
				}
				isLoading = false;
				isLoadingMore = false;
				progress.setVisibility(View.GONE);

				if (mPg != null && mPg.isShowing()) {
					mPg.dismiss();
				}

				// A failed load-more moves offset back, so the next scroll asks for the page
				// that failed again.
				AppUtil.showErrorDialog(response, PastQuestActivity.this);
			}
		});
	}

	/**
	 * Parses the JSON array with Jackson off the UI thread, ignoring properties that Quest doesn't
	 * declare. It then moves to the UI thread to change mQuestList, since the adapter reads that
	 * list while drawing. A parse error is only printed, and the list, the empty label and the
	 * adapter stay as they were.
	 */
	private void parseQuestResponse(final String response) {
		Thread requestThread = new Thread(new Runnable() {

			@Override
			public void run() {
				ObjectMapper objectMapper = new ObjectMapper();
				objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					final ArrayList<Quest> mNewQuestList = objectMapper.readValue(response, new TypeReference<ArrayList<Quest>>() {
					});
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (mPg != null && mPg.isShowing()) {
								mPg.dismiss();
							}

							if (mNewQuestList != null) {
								// An empty page is recorded in isLastPage, and the quests received
								// are appended after those already shown.
								isLastPage = mNewQuestList.isEmpty();
								mQuestList.addAll(mNewQuestList);
							}

							// The empty label depends on the whole list, not the new page. A first
							// page of [] shows it, while an empty later page leaves the earlier
							// quests in view.
							if (mQuestList != null && mQuestList.size() > 0) {
								findViewById(R.id.label_no_items).setVisibility(View.GONE);
								adapter.notifyDataSetChanged();
							} else {
								findViewById(R.id.label_no_items).setVisibility(View.VISIBLE);
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		requestThread.start();
	}

	private class QuestAdapter extends RecyclerView.Adapter<QuestAdapter.ViewHolder> {

		private List<Quest> objects;
		private Context context;

		public QuestAdapter(Context context, List<Quest> objects) {
			this.objects = objects;
			this.context = context;
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			public ImageView lock, bonus, img_quest;
			public TextView quest_name, users_joined, users_completed, gold_count, status;


			public ViewHolder(View v) {
				super(v);
				lock = (ImageView) v.findViewById(R.id.lock);
				bonus = (ImageView) v.findViewById(R.id.bonus);
				img_quest = (ImageView) v.findViewById(R.id.img_quest);
				quest_name = (TextView) v.findViewById(R.id.quest_name);
				users_joined = (TextView) v.findViewById(R.id.users_joined);
				users_completed = (TextView) v.findViewById(R.id.users_completed);
				gold_count = (TextView) v.findViewById(R.id.gold_count);
				status = (TextView) v.findViewById(R.id.status);
			}
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View v = inflater.inflate(R.layout.row_past_quest, parent, false);

			return new ViewHolder(v);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			final Quest quest = objects.get(position);

			if (quest.getIsPrivate() == 1) {
				holder.lock.setVisibility(View.VISIBLE);

			} else {
				holder.lock.setVisibility(View.GONE);
			}

			// Reads the first three bonus entries, so each quest needs at least three. The bonus
			// icon is hidden only when all three are 0.
			if (quest.getBonus().get(0) == 0 && quest.getBonus().get(1) == 0 && quest.getBonus().get(2) == 0) {
				holder.bonus.setVisibility(View.GONE);
			} else {
				holder.bonus.setVisibility(View.VISIBLE);
			}
			holder.quest_name.setText(quest.getTitle());

			// The resource string is a format string with the count filled in, then parsed as HTML
			// so any markup in it is shown styled.
			String info = String.format(getString(R.string.users_joined), quest.getJoined_users_count());
			holder.users_joined.setText(Html.fromHtml(info));

			info = String.format(getString(R.string.users_completed), quest.getCompletedUsersCount());
			holder.users_completed.setText(Html.fromHtml(info));


			// Gold earned is shown only when the user joined or created the quest. Every branch in
			// this method sets visibility explicitly because recycled rows keep their last state.
			if (quest.getJoined() == 1 || quest.getCreated() == 1) {
				info = String.format(getString(R.string.gold_count), quest.getGoldEarned());
				holder.gold_count.setText(Html.fromHtml(info));
				holder.gold_count.setVisibility(View.VISIBLE);
			} else {
				holder.gold_count.setVisibility(View.GONE);
			}


			// Uses the first species image, with user_stub as its placeholder; a null or empty
			// species list shows user_stub alone.
			if (quest.getSpecies() != null && quest.getSpecies().size() > 0) {
				MImageLoader.displayImage(PastQuestActivity.this, quest.getSpecies().get(0).getImage_url(), holder.img_quest, R.drawable.user_stub);
			} else {
				holder.img_quest.setImageResource(R.drawable.user_stub);
			}

			// The status "successful" reads as accepted, any other non-null status reads as
			// expired, and a null status hides the label.
			if (quest.getStatus() != null) {
				if (quest.getStatus().equals("successful")) {
					holder.status.setText(getString(R.string.accepted));
				} else {
					holder.status.setText(getResources().getString(R.string.expired));
				}
				holder.status.setVisibility(View.VISIBLE);
			} else {
				holder.status.setVisibility(View.GONE);
			}


			// The listener is set again on every bind, so a recycled row opens the quest it now
			// shows. The quest is passed as an extra along with a flag marking the past-quest
			// origin.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(PastQuestActivity.this, QuestDetailActivity.class);
					intent.putExtra("quest", quest);
					intent.putExtra("is_from_past_quest", true);
					startActivity(intent);
				}
			});
		}
		@Override
		public int getItemCount() {
			return objects.size();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen to analytics under the class's simple name on each resume.
		AppUtil.trackAnalyticScreen(this, PastQuestActivity.class.getSimpleName());
	}
}
