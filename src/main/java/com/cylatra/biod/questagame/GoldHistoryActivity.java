/*
 * Loads the user's gold transactions from /api/user/gold/history and lists them with amount, note
 * and date. loadGoldHistory shows a progress dialog and sends the request. onSuccess then starts a
 * thread that calls parseGoldHistoryDetails, which starts another thread to deserialise the JSON
 * array into mGoldHistoryList with Jackson. Back on the UI thread the dialog is dismissed and
 * initScreen builds the RecyclerView with GoldHistoryAdapter. A failed request closes the dialog
 * and shows an error dialog; a parse error leaves the list without rows.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.data.GoldHistory;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class GoldHistoryActivity extends AppCompatActivity{

	private RecyclerView mList;
	private GoldHistoryAdapter mAdapter;
	/** Progress Dialog which is displayed when user wait for some action */
	private Dialog mPGDialog;
	/**
	 * Written on the parser thread, then read on the UI thread inside the runOnUiThread task. It
	 * stays null until a parse succeeds.
	 */
	private ArrayList<GoldHistory> mGoldHistoryList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gold_history);
		mList = (RecyclerView) findViewById(R.id.lv);

		loadGoldHistory();
		initActionBar();
	}

	private void initActionBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		((ImageView) findViewById(R.id.btn_menu))
				.setImageResource(R.drawable.back_arrow);
		((ImageView) findViewById(R.id.btn_new_sighting))
				.setVisibility(View.GONE);
		((TextView) findViewById(R.id.title))
				.setText(getString(R.string.gold_history));

		findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	/**
	 * This method requests the user's gold history from the server.
	 */
	private void loadGoldHistory() {

		// Kept in a field so the failure callback and the parser can both dismiss it.
		mPGDialog = ProgressDialog.show(this,	getString(R.string.loading));
		WebService.sendRequest(this, "get", "/api/user/gold/history", null,
				new WebService.ResponseHandler() {

					@Override
					public void onSuccess(final String response) {
						if (response != null) {
							// Moves parsing off the callback's thread. A null response starts
							// nothing.
							new Thread(
									new Runnable() {
										@Override
										public void run() {
											parseGoldHistoryDetails(response);

										}
									}).start();
						}
					}

					@Override
					public void onFailure(final Throwable e,
										  final String response) {
						if (mPGDialog != null && mPGDialog.isShowing()) {
							mPGDialog.dismiss();
						}
						// The server's response body is passed on so the error dialog can show it.
						AppUtil.showErrorDialog(response, GoldHistoryActivity.this);
					}
				});
	}

	/**
	 * This method parses the gold history and shows it in the list.
	 *
	 * @param response
	 *            response returned by server
	 */

	private void parseGoldHistoryDetails(final String response) {

		if (mPGDialog != null && mPGDialog.isShowing()) {
			mPGDialog.dismiss();
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				final ObjectMapper mapper = new ObjectMapper();
				// JSON fields that GoldHistory lacks are ignored instead of failing the whole
				// parse.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

				try {
					// The anonymous TypeReference keeps the element type, so Jackson builds
					// GoldHistory objects instead of maps.
					mGoldHistoryList = mapper.readValue(response, new TypeReference<ArrayList<GoldHistory>>() { });
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Checked again because the dialog may already have been closed
							// earlier in this method.
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							// Runs on the UI thread, because the RecyclerView may only be touched
							// there.
							initScreen();
						}
					});

				} catch (Exception e) {
					// Only the stack trace is printed. initScreen never runs, so no adapter is set
					// and the list shows no rows.
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * This method initializes the UI of the screen.
	 */
	private void initScreen() {
		displayGoldHistoryList();
	}

	/**
	 * This method displays the gold history list.
	 */

	private void displayGoldHistoryList() {
		// The adapter keeps the same list reference, not a copy.
		mAdapter = new GoldHistoryAdapter(mGoldHistoryList);
		mList.setLayoutManager(new LinearLayoutManager(this));
		mList.addItemDecoration( new DividerItemDecoration(this, DividerItemDecoration. VERTICAL));
		mList.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
        super.onResume();
		AppUtil.trackAnalyticScreen(this, GoldHistoryActivity.class.getSimpleName());
	}

	/**
	 * This class is used to show the list of gold transactions.
	 */
	private class GoldHistoryAdapter extends RecyclerView.Adapter<GoldHistoryAdapter.ViewHolder> {

		private ArrayList<GoldHistory> objects;

		class ViewHolder extends RecyclerView.ViewHolder {

			public TextView no_of_golds;
			public TextView note;
			public TextView date;

			public ViewHolder(View view) {
				super(view);
				no_of_golds = view.findViewById(R.id.no_of_gold);
				note = view.findViewById(R.id.note);
				date = view.findViewById(R.id.date);
			}
		}

		GoldHistoryAdapter(ArrayList<GoldHistory> mGoldHistoryList) {
			objects = mGoldHistoryList;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View rowView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.row_gold_history, parent, false);
			return new ViewHolder(rowView);

		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			// Looks the entry up by the holder's current adapter position.
			GoldHistory entry = objects.get(holder.getAdapterPosition());
 			Drawable d = AppUtil.getListSelectorNew(GoldHistoryActivity.this);
			holder.itemView.setBackground(d);

			// A transaction type containing "deposit" uses the deposit string; any other type is
			// shown as a withdrawal. Both strings are format patterns that take the gold amount,
			// and the result is rendered as HTML.
			if (entry.getTransactionType().contains("deposit")) {
				String goldText = String.format(getString(R.string.gold_transaction_deposit), entry.getGoldAmount());
				holder.no_of_golds.setText(Html.fromHtml(goldText));
			} else {
				String goldText = String.format(getString(R.string.gold_transaction_withdraw), entry.getGoldAmount());
				holder.no_of_golds.setText(Html.fromHtml(goldText));
			}

			holder.note.setText(entry.getNote());
			Date createdAt;
			try {
				// The 'Z' pattern letter expects a numeric offset such as +1000 after the seconds.
				// The parsed date is shown as day, short month name and year, and Locale.ENGLISH
				// keeps the month names independent of the device language.
				createdAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(entry.getCreatedAt());
				SimpleDateFormat df = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
				holder.date.setText(df.format(createdAt));
			} catch (Exception e) {
				// SimpleDateFormat.parse throws on a null or unparseable value, and the row is
				// then shown with an empty date instead of failing the bind.
				e.printStackTrace();
				holder.date.setText("");
			}
		}

		@Override
		public int getItemCount() {
			return objects.size();
		}
	}
}
