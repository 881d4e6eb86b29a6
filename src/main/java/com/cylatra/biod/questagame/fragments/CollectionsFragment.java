/*
 * Shows the user's species collection as a paged list. Each page is fetched from
 * /api/user/collection/<user id> with an offset, parsed on a worker thread, and appended to one
 * list that the fragment and its CollectionAdapter share. A scroll listener asks for the next page
 * when the last row is fully visible, and offset, isLoading and isLastPage together decide whether
 * a request may start. The first page shows a blocking progress dialog, while later pages show a
 * loadMore indicator. Tapping a row opens MySightingsAcvtity for that species.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MySightingsAcvtity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.SightingSpecies;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class CollectionsFragment extends Fragment {

	private Activity activity;
	private View mRootView;
	private ArrayList<SightingSpecies> mSightingItems;
	private RecyclerView mList;
	private CollectionAdapter mAdapter;
	private LinearLayoutManager layoutManager;
	private Dialog mPGDialog;
	/**
	 * Number of items skipped before the page being requested; it grows by LIMIT per page, for
	 * example 0, 30, 60.
	 */
	private Integer offset = 0;
	/**
	 * Page size: a page with fewer items than this marks the end of the collection.
	 */
	private Integer LIMIT = 30;
	private Boolean isLastPage = false;
	/**
	 * Set while a request is in flight, so scrolling cannot start a second one.
	 */
	private boolean isLoading = false;

	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.collection, null);
		// The Activity from the first onCreateView is kept and reused if the view is created
		// again.
		if(activity==null)
			activity = getActivity();
		// Paging restarts from the first page each time the view is created.
		offset = 0;
		isLastPage = false;
		initScreen();
		getCollection(true);
		return mRootView;
	}
	
	private void initScreen(){
		mList = (RecyclerView)mRootView.findViewById(R.id.rv);
		layoutManager = new LinearLayoutManager(activity);
		mList.setLayoutManager(layoutManager);

		// This same list object is handed to the adapter, so later addAll calls show up after
		// notifyDataSetChanged.
		mSightingItems = new ArrayList<SightingSpecies>();
		mRootView.findViewById(R.id.label_no_items).setVisibility(View.GONE);
		
		mAdapter = new CollectionAdapter(activity, mSightingItems);
		mList.setAdapter(mAdapter);

		mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// The list counts as scrolled to the bottom when the last fully visible position
				// is the last index, for example 29 for 30 items. With an empty list both sides
				// are -1 (RecyclerView.NO_POSITION), so any scroll state change counts as the
				// bottom until isLastPage is set.
				boolean scrolledToBottom = layoutManager.findLastCompletelyVisibleItemPosition() == mSightingItems.size() -1;

				if (scrolledToBottom && !isLoading && !isLastPage) {
					// The offset is advanced before the request is sent, and onFailure undoes the
					// step.
					offset = offset + LIMIT;
					getCollection(false);
				}
			}
		});
	}
	
	private void getCollection(Boolean showProgress){
		isLoading = true;
		if(showProgress)
			mPGDialog = ProgressDialog.show(activity,getString(R.string.loading_storage_items));
		else {
			mRootView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
			// bringToFront keeps the loadMore indicator drawn above the list.
			mRootView.findViewById(R.id.loadMore).bringToFront();
		}
		Bundle bundle = new Bundle();
		// The offset is sent as a string in the request bundle, for example "30" for the second
		// page.
		bundle.putString("offset", String.valueOf(offset));
		String url = String.format("/api/user/collection/%d", UserTable.getUser(activity).getUserId());
		WebService.sendRequest(activity, "get", url, bundle, new WebService.ResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				if(response!=null){
					// isLoading is cleared as soon as the reply arrives, before parsing finishes.
					isLoading = false;
					mRootView.findViewById(R.id.loadMore).setVisibility(View.GONE);
					if(mPGDialog!=null && mPGDialog.isShowing())
						mPGDialog.dismiss();
					parseStorageItems(response);
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				// Steps back the offset that the scroll listener advanced, so the next scroll asks
				// for the same page again.
				offset = offset - LIMIT;
				isLoading = false;
				mRootView.findViewById(R.id.loadMore).setVisibility(View.GONE);
				if(mPGDialog!=null && mPGDialog.isShowing())
					mPGDialog.dismiss();
				AppUtil.showDialog(content, activity);
			}

		});
	}
	
	/**
	 * Parsed on a worker thread; the page is appended to the list the adapter shares and the
	 * adapter refreshed on the UI thread.
	 */
	private void parseStorageItems(final String response){
		new Thread(new Runnable() {
			@Override
			public void run() {
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,false);
				try {
					// TypeReference keeps the generic element type, so the JSON array becomes
					// SightingSpecies objects and not maps.
					final ArrayList<SightingSpecies> items = mapper.readValue(response, new TypeReference<ArrayList<SightingSpecies>>() {});

					// With LIMIT at 30, a full page of 30 leaves paging open, while a page of 12,
					// an empty page or a null result sets isLastPage.
					if (items != null && !items.isEmpty()) {
						if (items.size() < LIMIT)
							isLastPage = true;
					} else {
						isLastPage = true;
					}
					// The append and refresh are posted to the UI thread, where the adapter's list
					// is changed; with no activity, the page is dropped.
					if (activity != null)
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (items != null)
									mSightingItems.addAll(items);
								mAdapter.notifyDataSetChanged();
							}
						});
				} catch (Exception e) {
					// A parse failure steps the offset back and logs; isLoading was already
					// cleared, so scrolling retries the same offset.
					offset = offset - LIMIT;
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// requireNonNull throws a NullPointerException if the fragment has no activity at this
		// point.
		AppUtil.trackAnalyticScreen(Objects.requireNonNull(getActivity()).getApplicationContext(), CollectionsFragment.class.getSimpleName());
	}

	/**
	 * Holds the fragment's list by reference, so the rows follow each appended page.
	 */
	private class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
		private Activity activity;
		private ArrayList<SightingSpecies> mSightingItems;

		public CollectionAdapter(Activity activity, ArrayList<SightingSpecies> mSightingItems) {
			this.activity = activity;
			this.mSightingItems = mSightingItems;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent,
		                                     int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sighting_species, parent, false);
			return new ViewHolder(itemView);
		}


		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			final SightingSpecies sightingSpecies = mSightingItems.get(position);
			MImageLoader.displayImage(activity,sightingSpecies.getImage_url(),holder.image_name,R.drawable.user_stub);
			holder.species_name.setText(sightingSpecies.getSname());
			holder.species_common_name.setText(sightingSpecies.getCname());
			// Locale.ENGLISH formats the count with Western digits whatever the device locale.
			String sighting_count = String.format(Locale.ENGLISH,getString(R.string.sighting_count),sightingSpecies.getSighting_count());
			holder.sighting_count.setText(sighting_count);

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(activity, MySightingsAcvtity.class);
					// Only the species lsid is passed, under the SightingSpecies key.
					intent.putExtra("SightingSpecies", sightingSpecies.getLsid());
					startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			return mSightingItems.size();
		}

		class ViewHolder extends RecyclerView.ViewHolder {
			public ImageView image_name;
			public TextView species_name, species_common_name, sighting_count;

			public ViewHolder(View itemView) {
				super(itemView);

				image_name = itemView.findViewById(R.id.species_image);
				species_name = itemView.findViewById(R.id.species_name);
				species_common_name = itemView.findViewById(R.id.species_common_name);
				sighting_count = itemView.findViewById(R.id.sighting_count);

			}
		}
	}
}
