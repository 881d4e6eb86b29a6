/*
 * Keeps one list of the player's sightings that the grid adapter, the scroll pager, the
 * detail-result handler and the map button all read and change in place. On first show,
 * onCreateView either restores a kept list and works out where paging should resume, or asks the
 * server for the first page. Each answer is parsed on a worker thread and merged on the UI thread,
 * with duplicates dropped. After every merge or edit, the grid is refreshed, the empty label is
 * updated and a copy of the list is posted. mOffset, mIsLoading and mIsLastPage together decide
 * when a further page may be requested.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.BusProvider;
import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.CollectionMapActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.adapter.SightingGridAdapter;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.RecyclerItemClickListener;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Sighting tab of the dashboard: a 3-column grid of the player's own sightings, newest first,
 * loaded in pages of LIMIT, with a button that shows them on the map. The list the dashboard kept
 * from an earlier visit comes in as "my_sighting" and is shown without a new request; every change
 * of the list is posted on the bus as a {@link SightingHolder} so the dashboard can keep it.
 */
public class SightingFragment extends Fragment {

    /**
     * Page size, used both to step mOffset and to decide that a short page was the last one; it is
     * never sent to the server.
     */
    private static final int LIMIT = 30;

    private View mRootView;
    private Context mContext;
    private RecyclerView mList;
    private GridLayoutManager mLayoutManager;
    private SightingGridAdapter mAdapter;
    /**
     * The adapter is given this same instance, so it must be changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<Sighting> mSightings = new ArrayList<Sighting>();
    /**
     * Offset of the most recently requested page; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int mOffset = 0;
    /**
     * Set before each request and cleared on every outcome, so scrolling cannot start a second
     * request while one is running.
     */
    private boolean mIsLoading = false;
    private boolean mIsLastPage = false;

    /**
     * The detail screen returns the sighting as it is now, flagged "archived" when it was removed.
     */
    private final ActivityResultLauncher<Intent> mDetailLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    return;
                }
                Sighting sighting = result.getData().getParcelableExtra("sighting");
                if (sighting == null) {
                    return;
                }
                // When the extra is absent the sighting counts as edited, so it replaces the old
                // entry instead of removing it.
                boolean archived = result.getData().getBooleanExtra("archived", false);
                for (int i = 0; i < mSightings.size(); i++) {
                    // Entries are matched by id, not by the returned position; if no entry
                    // matches, the list is unchanged but is still refreshed and posted.
                    if (mSightings.get(i).getId() == sighting.getId()) {
                        if (archived) {
                            mSightings.remove(i);
                        } else {
                            mSightings.set(i, sighting);
                        }
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                showEmptyLabelIfNeeded();
                postSightings();
            });

    /**
     * Event carrying the fragment's current list to the dashboard.
     */
    public static class SightingHolder {
        public ArrayList<Sighting> sightings;

        public SightingHolder(ArrayList<Sighting> sightings) {
            this.sightings = sightings;
        }
    }

    public SightingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.my_saved_sighting, container, false);
        mContext = getActivity();

        if (getArguments() != null) {
            ArrayList<Sighting> kept = getArguments().getParcelableArrayList("my_sighting");
            if (kept != null) {
                // Clearing first keeps a recreated view on the same fragment from appending the
                // kept list twice.
                mSightings.clear();
                mSightings.addAll(kept);
                // A kept list resumes paging after the sightings it already holds.
                mOffset = Math.max(0, ((mSightings.size() - 1) / LIMIT) * LIMIT);
                // For example, 60 kept sightings give offset (59/30)*30 = 30 and not last, so the
                // next scroll asks for offset 60; 45 give offset 30 and last. An empty kept list
                // gives offset 0 and falls through to a server request.
                mIsLastPage = mSightings.size() % LIMIT != 0;
            }
        }
        initScreen();

        // A restored list is shown as is, so the loading layout is hidden without any request.
        if (!mSightings.isEmpty()) {
            mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        } else if (AppUtil.isNetworkAvailable(mContext)) {
            getSightingsFromServer(false);
        } else {
            mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.VISIBLE);
            ((TextView) mRootView.findViewById(R.id.my_label_no_items)).setText(getString(R.string.no_connection));
        }
        return mRootView;
    }

    private void initScreen() {
        mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
        mList = mRootView.findViewById(R.id.rv);
        mLayoutManager = new GridLayoutManager(mContext, 3);
        mList.setLayoutManager(mLayoutManager);
        // The adapter reads mSightings directly, so a position in the grid is an index into that
        // list.
        mAdapter = new SightingGridAdapter(mContext, mSightings);
        mList.setAdapter(mAdapter);
        mList.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Sighting sighting = mSightings.get(position);
                Intent intent = new Intent(mContext, CollectionDetailActivity.class);
                intent.putExtra("sighting", sighting);
                intent.putExtra("my_sighting", true);
                intent.putExtra("is_my_sighting", true);
                intent.putExtra("from_my_sighting", true);
                intent.putExtra("position", position);
                mDetailLauncher.launch(intent);
            }
        }));
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for once the last cell is fully shown.
                boolean reachedEnd = mLayoutManager.findLastCompletelyVisibleItemPosition() == mSightings.size() - 1;
                // The isEmpty check matters because an empty grid reports -1 as its last visible
                // position, which would equal size - 1 and would otherwise start paging.
                if (reachedEnd && !mIsLoading && !mIsLastPage && !mSightings.isEmpty()) {
                    mOffset = mOffset + LIMIT;
                    getSightingsFromServer(true);
                }
            }
        });

        mRootView.findViewById(R.id.my_btn_show_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnMap();
            }
        });
    }

    /**
     * GET /api/user/sightings with the page offset and newest-first order; the answer is a JSON
     * array of sightings.
     */
    private void getSightingsFromServer(boolean isLoadingMore) {
        mIsLoading = true;
        // Load-more requests leave the grid visible instead of covering it with the full loading
        // layout.
        if (!isLoadingMore) {
            mRootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        }
        Bundle params = new Bundle();
        // The offset is sent as text in the request parameters.
        params.putString("offset", String.valueOf(mOffset));
        params.putString("sort_by", "newest");
        WebService.sendRequest(mContext, "get", "/api/user/sightings", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    parseSightings(response);
                } else {
                    // A null body counts as a failed page, so the offset is rolled back and the
                    // same page is asked for on the next scroll.
                    if (isLoadingMore) {
                        mOffset = mOffset - LIMIT;
                    }
                    mIsLoading = false;
                    mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error, String errMessage) {
                // After the rollback, for example from 60 back to 30, scrolling to the end again
                // retries offset 60.
                if (isLoadingMore) {
                    mOffset = mOffset - LIMIT;
                }
                mIsLoading = false;
                mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                AppUtil.showDialog(errMessage, mContext);
            }
        });
    }

    private void parseSightings(final String response) {
        // Parsing runs off the UI thread, and the results are applied only inside runOnUiThread,
        // so mSightings is only ever changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Fields in the JSON that Sighting does not declare are skipped instead of failing
                // the whole page.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                ArrayList<Sighting> received = null;
                try {
                    received = mapper.readValue(response, new TypeReference<ArrayList<Sighting>>() {
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final ArrayList<Sighting> page = received;
                // If the fragment has left its activity, the parsed page is dropped and no UI is
                // touched.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mIsLoading = false;
                        mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                        // A page shorter than LIMIT is the last one.
                        if (page == null || page.size() < LIMIT) {
                            // A page that could not be parsed also ends paging, as does one of 12
                            // items; a full page of 30 leaves paging open.
                            mIsLastPage = true;
                        }
                        if (page != null) {
                            for (Sighting sighting : page) {
                                // Sightings whose id is already listed are skipped, so a page that
                                // overlaps one already held adds nothing twice.
                                if (!containsId(sighting.getId())) {
                                    mSightings.add(sighting);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        showEmptyLabelIfNeeded();
                        postSightings();
                    }
                });
            }
        }).start();
    }

    /**
     * This is a linear scan, so merging a page costs the page size times the list size.
     */
    private boolean containsId(int id) {
        for (Sighting sighting : mSightings) {
            if (sighting.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private void showEmptyLabelIfNeeded() {
        TextView label = mRootView.findViewById(R.id.my_label_no_items);
        if (mSightings.isEmpty()) {
            // The same label is used for the offline message in onCreateView; here its text is set
            // again before it is shown.
            label.setText(getString(R.string.no_sighting_submitted));
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    /**
     * Hands a copy of the list to the dashboard, which passes it back in on the next visit.
     */
    private void postSightings() {
        BusProvider.getBusInstance().post(new SightingHolder(new ArrayList<Sighting>(mSightings)));
    }

    /**
     * The map screen reads the sightings as JSON from the "sighting_json" preference.
     */
    private void showOnMap() {
        // The list is copied on the UI thread before the worker starts, so serialization never
        // sees later changes.
        final ArrayList<Sighting> sightings = new ArrayList<Sighting>(mSightings);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = new ObjectMapper().writeValueAsString(sightings);
                    // The preference is written before the map activity is started, so the map can
                    // read it as soon as it opens.
                    SharedPreferencesUtil.putSharedPreferencesString(mContext, "sighting_json", json);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(mContext, CollectionMapActivity.class));
                            }
                        });
                    }
                } catch (Exception e) {
                    // On a serialization or storage error, the map screen is not opened.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is reported to analytics under the class's simple name each time the fragment
        // resumes.
        AppUtil.trackAnalyticScreen(mContext, SightingFragment.class.getSimpleName());
    }
}
