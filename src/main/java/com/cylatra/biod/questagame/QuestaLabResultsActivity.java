/*
 * Shows a paged list of past answers, each pairing a sighting's actual category with the category
 * that was answered. Pages are requested from "/qlab/history/", parsed from a JSON array on a
 * worker thread and handed back to the UI thread. The first non-empty page creates the adapter and
 * binds the list. Later pages are appended to the same backing list when scrolling reaches the
 * end. mPage and the flags mMoreLoading, mNoMoreItems and mRetryOnScroll decide whether a scroll
 * may start another request, and tapping a row opens a detail screen for that row's item.
 */
package com.cylatra.biod.questagame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cylatra.biod.questagame.data.QLabResultHistory;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;

public class QuestaLabResultsActivity extends AppCompatActivity implements
		AbsListView.OnScrollListener {

	/**
	 * Created once in initScreen after the first non-empty page; it wraps mQlabHistory, so
	 * appending to that list and notifying is how later pages appear.
	 */
	private QLabHistoryAdapter	mAdapter;
	private boolean				mNoMoreItems	= false;
	/**
	 * True from the moment onScroll starts an extra-page request until that page is handled; while
	 * it is true, onScroll starts nothing.
	 */
	private boolean				mMoreLoading	= false;
	/**
	 * Set when an extra-page request fails; the next touch-driven scroll clears it together with
	 * mMoreLoading so paging can try again.
	 */
	private boolean				mRetryOnScroll	= false;
	private boolean				mNoLoading		= false;
	/**
	 * Backing list for the adapter; it stays null until a first non-empty page arrives, which is
	 * what initScreen tests.
	 */
	private ArrayList<QLabResultHistory>	mQlabHistory;
	/**
	 * Zero-based page index; it is incremented before each extra-page request and rolled back when
	 * that request fails or returns nothing.
	 */
	private int					mPage	= 0;
	/**
	 * Holds the page just parsed; it is written on the worker thread and read in the runnable
	 * posted to the UI thread.
	 */
	private ArrayList<QLabResultHistory>	mQlabHistoryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questa_lab_results);
		initActionBar();
		initScreen();
	}

	private void initScreen() {
		// Reached twice: from onCreate while no data exists yet, and again from
		// onSuccessfulParsing once the first page is stored, which takes the else branch and binds
		// the list.
		if(mQlabHistory == null){
			enableLoading();
			getQLabHistory();
		} else{
			mAdapter = new QLabHistoryAdapter(this, 0, mQlabHistory);
			ListView sightView = (ListView) findViewById(R.id.lv_qlabresults);
			sightView.setAdapter(mAdapter);
			// The scroll listener is attached only after the first page is bound, so paging cannot
			// begin while the initial request is running.
			sightView.setOnScrollListener(mNoLoading ? null : this);
		}
	}

	private void initActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		((TextView) findViewById(R.id.title))
				.setText(getString(R.string.qlab_history));
		((ImageView) findViewById(R.id.btn_menu))
				.setImageResource(R.drawable.back_arrow);
		((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
		findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getQLabHistory() {
		Bundle bundle = new Bundle();
		// The server offset counts items while mPage counts pages, so page 2 asks for offset 100
		// with a page size of 50.
		bundle.putString("offset", String.valueOf(mPage * 50));
		WebService.sendRequest(this,
				"get",
				"/qlab/history/",
				bundle,
				new WebService.ResponseHandler() {
					@Override
					public void onSuccess(final String response) {
						// Both loading indicators are hidden before parsing, so a response that
						// fails to parse leaves the list visible as it was.
						disableLoading();
						if (response != null){
							// Parsing runs off the main thread; parseQLabHistoryResponse posts its
							// result back with runOnUiThread.
							new Thread(new Runnable() {
								@Override
								public void run() {
									parseQLabHistoryResponse(response);
									Log.d("QLabHistory==>", "Response : " + response);
								}
							}).start();
						}
					}

					@Override
					public void onFailure(Throwable throwable, String response) {
						disableLoading();
						// mMoreLoading is left true here, so onScroll will not retry at once;
						// onScrollStateChanged clears it when the user next drags the list.
						if (mMoreLoading) {
							mPage--;
							mRetryOnScroll = true;
						}
						DialogUtil.showDialog(QuestaLabResultsActivity.this, response);
					}
				}
		);
	}

	private void parseQLabHistoryResponse(String response) {
		ObjectMapper objectMapper = new ObjectMapper();
		// Response fields that QLabResultHistory does not map are ignored instead of failing the
		// whole page.
		objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			// The text is first read as an org.json JSONArray, so a response that is not an array
			// throws JSONException and no page is delivered.
			mQlabHistoryList = objectMapper.readValue(
					new JSONArray(response).toString(),
					new TypeReference<ArrayList<QLabResultHistory>>() {
					}
			);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					onSuccessfulParsing(mQlabHistoryList);
				}
			});
		} catch (JSONException e) {
			// On any parse failure only the stack trace is printed and onSuccessfulParsing is not
			// called.
			e.printStackTrace();
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void onSuccessfulParsing(ArrayList<QLabResultHistory> qlabHistory) {
		// First-page path: an empty or missing page leaves mQlabHistory null, so the list is never
		// bound and stays empty.
		if (!mMoreLoading) {
			disableLoading();
			if(qlabHistory != null && !qlabHistory.isEmpty()) {
				// A fresh copy becomes the adapter's backing list, so it is independent of
				// mQlabHistoryList, which the next parse replaces.
				mQlabHistory = new ArrayList<QLabResultHistory>();
				mQlabHistory.addAll(qlabHistory);
				initScreen();
			}
		} else if (mMoreLoading) {
			if (qlabHistory == null
					|| qlabHistory.size() == 0) {
				// An empty extra page undoes the page increment from onScroll and sets
				// mNoMoreItems, which stops any further paging requests.
				mPage--;
				mNoMoreItems = true;
				mMoreLoading = false;
				(findViewById(R.id.loading_more_results_layout)).setVisibility(View.GONE);
				return;
			} else {
				if (qlabHistory != null) {
					// Appending in place works because the adapter holds this same list instance.
					mQlabHistory.addAll(qlabHistory);
					mAdapter.notifyDataSetChanged();
				}
				disableMoreLoading();
				mMoreLoading = false;
			}
		}

		if (mQlabHistory != null && mQlabHistory.size() != 0) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the footer indicator instead of the full-screen one, keeping the existing rows visible
	 * while the next page loads.
	 */
	private void enableMoreLoading() {
		((LinearLayout) findViewById(R.id.loading_layout)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.loading_more_results_layout)).setVisibility(View.VISIBLE);
		((ListView) findViewById(R.id.lv_qlabresults)).setVisibility(View.VISIBLE);
	}

	private void disableMoreLoading() {
		((LinearLayout) findViewById(R.id.loading_layout)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.loading_more_results_layout)).setVisibility(View.GONE);
		((ListView) findViewById(R.id.lv_qlabresults)).setVisibility(View.VISIBLE);
	}

	private void disableLoading() {
		((LinearLayout) findViewById(R.id.loading_layout)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.loading_more_results_layout)).setVisibility(View.GONE);
		((ListView) findViewById(R.id.lv_qlabresults)).setVisibility(View.VISIBLE);
	}

	/**
	 * Full-screen state for the first request: the list is hidden and only the central indicator
	 * shows.
	 */
	private void enableLoading() {
		((LinearLayout) findViewById(R.id.loading_layout)).setVisibility(View.VISIBLE);
		((LinearLayout) findViewById(R.id.loading_more_results_layout)).setVisibility(View.GONE);
		((ListView) findViewById(R.id.lv_qlabresults)).setVisibility(View.GONE);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a drag by the user's finger re-arms paging after a failure; flings and idle state
		// changes do not.
		if (mRetryOnScroll && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			mRetryOnScroll = false;
			mMoreLoading = false;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
		// True when the last visible row is the last item, for example first 40 with 10 visible
		// and 50 total gives 50 >= 50; it is also true for a list shorter than the screen.
		boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
		if (loadMore && !mMoreLoading && !mNoMoreItems) {
			enableMoreLoading();
			mMoreLoading = true;
			// Incremented before the request because getQLabHistory derives the offset from mPage,
			// so the second page, mPage 1, asks for offset 50.
			mPage++;
			Log.d("on scroll called","on scroll");
			getQLabHistory();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen to analytics under the simple class name each time it returns to the
		// foreground.
		AppUtil.trackAnalyticScreen(this, QuestaLabResultsActivity.class.getSimpleName());
	}

	private class QLabHistoryAdapter extends ArrayAdapter<QLabResultHistory> {

		private final SimpleDateFormat mFormatter;
		private final SimpleDateFormat	mInputFormatter;
		private LayoutInflater			mInflater;

		public QLabHistoryAdapter(Context context, int textViewResourceId,
								  ArrayList<QLabResultHistory> items) {
			super(context, textViewResourceId, items);
			// getSystemService is the outer activity's method, reachable because this adapter is a
			// non-static inner class.
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Parses server timestamps that end in a numeric zone offset such as +1000; a
			// timestamp that does not match only prints a stack trace and the date text is not
			// set.
			mInputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
			// Display format: two-digit day, abbreviated month name, year, then 24-hour time after
			// a bar, all in the device locale.
			mFormatter = new SimpleDateFormat("dd MMM, yyyy | HH:mm", Locale.getDefault());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			QuestaLabResultsActivity.QLabHistoryAdapter.ViewHolder holder;
			// A new row is inflated and its child views looked up once, then the ViewHolder is
			// kept in the row's tag and reused when the row is recycled.
			if (view == null) {
				view = mInflater.inflate(R.layout.row_qlab_results, null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			final QLabResultHistory qLabResultHistory = getItem(position);

			if (qLabResultHistory != null) {
				// Only the first image's thumbnail is shown; rows without images get the
				// placeholder.
				if(qLabResultHistory.getSighting().getImages() != null
						&& !qLabResultHistory.getSighting().getImages().isEmpty()
						&& qLabResultHistory.getSighting().getImages().size() > 0){

					MImageLoader.displayImage(QuestaLabResultsActivity.this,
							qLabResultHistory.getSighting().getImages().get(0).getThumb(),
							holder.speciesImage,
							R.drawable.user_stub);
				} else{
					holder.speciesImage.setImageResource(R.drawable.user_stub);
				}
				if(qLabResultHistory.getSighting().getCategory().getName() != null
						&& !qLabResultHistory.getSighting().getCategory().getName().trim().isEmpty()){
					holder.expectedSpecies.setText(qLabResultHistory.getSighting().getCategory().getName());
				}
				if(qLabResultHistory.getCategoryName() != null
						&& !qLabResultHistory.getCategoryName().trim().isEmpty()
						&& qLabResultHistory.getValue() != null
						&& !qLabResultHistory.getValue().trim().isEmpty()) {
					// The answer is a category id held as a string and counts as correct only when
					// it equals the sighting's category id; for example value "12" against id 12
					// shows the correct icon, while "7" shows the wrong icon and strikes through
					// the answered name.
					if (Integer.parseInt(qLabResultHistory.getValue()) != qLabResultHistory.getSighting().getCategory().getId()) {
						StrikethroughSpan span = new StrikethroughSpan();
						holder.answerStatus.setImageResource(R.drawable.ic_wrong_answer);
						holder.answeredSpecies.setText(qLabResultHistory.getCategoryName(), TextView.BufferType.SPANNABLE);
						Spannable spannableText = (Spannable) holder.answeredSpecies.getText();
						// The span covers the whole category name, from index 0 to its length.
						spannableText.setSpan(span, 0, qLabResultHistory.getCategoryName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						holder.answerStatus.setImageResource(R.drawable.ic_correct_answer);
						holder.answeredSpecies.setText(qLabResultHistory.getCategoryName());
					}
				}
				if(qLabResultHistory.getCreatedAt() != null
						&& !qLabResultHistory.getCreatedAt().trim().isEmpty()) {
					try {
						Date date = mInputFormatter.parse(qLabResultHistory.getCreatedAt());
						String formattedDate = mFormatter.format(date);
						holder.dateAndTime.setText(formattedDate);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// The listener captures this position's item and is replaced on every bind of a
				// recycled row.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(QuestaLabResultsActivity.this, QuestaLabResultDetailActivity.class);
						intent.putExtra("QLabResult",qLabResultHistory);
						startActivity(intent);
					}
				});
			}
			return view;
		}

		/**
		 * Caches the five child views of a row so getView does not search the layout on every
		 * bind.
		 */
		private class ViewHolder{
			public TextView	expectedSpecies;
			public TextView	answeredSpecies;
			public TextView	dateAndTime;
			public ImageView speciesImage;
			public ImageView answerStatus;

			public ViewHolder(View view) {
				expectedSpecies = (TextView) view.findViewById(R.id.species_name_expected);
				answeredSpecies = (TextView) view.findViewById(R.id.species_name_answered);
				dateAndTime = (TextView) view.findViewById(R.id.date_and_time);
				speciesImage = (ImageView) view.findViewById(R.id.species_image);
				answerStatus = (ImageView) view.findViewById(R.id.answer_status);
			}
		}
	}
}
