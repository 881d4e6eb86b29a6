/*
 * Shows the sightings of one taxon, taken from the "taxon_sighting" intent extra, as pages of 30
 * fetched from /api/user/sightings and filtered by that taxon's name, a search keyword and
 * newest-first sorting. Each answer is parsed on a background thread and merged on the UI thread
 * into mAllSightings, the single list behind the list adapter and the 3- and 5-column grid
 * adapters. Every new search resets offset, isLastPage and the list, and bumps queryNumber so
 * answers to older searches are dropped. Row actions open other screens, whose returned sighting
 * replaces the matching entry in onActivityResult. The add-days dialog prices extra days in gold,
 * sends them with a PUT, then swaps in the returned sighting and lowers the locally stored gold.
 */
package com.cylatra.biod.questagame.my_collection;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.BoostSighting;
import com.cylatra.biod.questagame.ChallengeOrResubmitSightingActivity;
import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.CollectionMapActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.SightingActivity;
import com.cylatra.biod.questagame.adapter.SightingAdapter;
import com.cylatra.biod.questagame.adapter.SightingGrid5Adapter;
import com.cylatra.biod.questagame.adapter.SightingGridAdapter;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.SaveSightingTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.findExpert.FindExpertActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.my_collection.models.TaxonSighting;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.RecyclerItemClickListener;
import com.cylatra.biod.questagame.widget.ClearableEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class TaxonSightingsActivity extends AppCompatActivity {

    /**
     * The manager currently on rvSightings; the paging scroll listener asks it for the last fully
     * visible position, so every layout switch reassigns it (GridLayoutManager extends
     * LinearLayoutManager, so both grids fit this field).
     */
    private LinearLayoutManager layoutManager;
    /**
     * All three adapters wrap the same mAllSightings list, so every change to the list is followed
     * by notifying each adapter that exists.
     */
    private SightingAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager3, mGridLayoutManager5;
    private SightingGridAdapter gridAdapter;
    private SightingGrid5Adapter grid5Adapter;
    /**
     * Checked means a grid is on screen; the item click handler reads this to choose between
     * opening a cell directly and wiring a list row's buttons.
     */
    private ToggleButton toggleListGrid;
    private ImageButton btnGrid5Column;
    /**
     * Sent lower-cased as the "query" parameter; empty means no text filter.
     */
    private String searchKeyword = "";
    /**
     * Index of the first item to request: it moves up by LIMIT before each next-page load, moves
     * back on a failed one and returns to 0 for a new search.
     */
    private int offset = 0;
    /**
     * Counts the requests for a first page, one for each new search or filter; an answer to an
     * earlier one than the latest is dropped.
     */
    private int queryNumber = 0;
    private RecyclerView rvSightings;
    /**
     * Set to the tapped sighting just before any screen is launched for it.
     */
    private Sighting selectedSighting;
    private LinearLayout layoutSearch, loadingLayout;
    /**
     * True from the moment a request is sent until its answer arrives or fails; while set,
     * scrolling to the bottom starts no further load.
     */
    private boolean isLoading;
    private TaxonSighting taxonSighting;
    /**
     * Set once a page comes back shorter than LIMIT or empty, and cleared only by a new search, so
     * paging stops at the end of the results.
     */
    private boolean isLastPage;
    long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time in milliseconds of the latest edit to the search field, checked by inputFinishChecker.
     */
    long last_text_edit = 0;
    /**
     * Created on the main thread, so the delayed search runs there and can touch views and the
     * shared list.
     */
    Handler handler = new Handler();
    /**
     * Page size assumed for server answers: with pages of 30, 30 and 12 items the offsets go 0,
     * 30, 60, and the short third page ends paging.
     */
    private final int LIMIT = 30;
    /**
     * Changes to this list are made on the UI thread; background threads only read it, as when the
     * map button serializes it.
     */
    private ArrayList<Sighting> mAllSightings = new ArrayList<>();

    /**
     * The call order matters: initScreen's first request reads taxonSighting, and
     * setUpSearchAndCategoryFilter binds toggleListGrid, which the item click handler reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxon_sightings);

        // This taxon gives both the screen title and the taxon_name filter of every request.
        taxonSighting = getIntent().getParcelableExtra("taxon_sighting");

        if (taxonSighting == null) {
            finish();
        }

        initActionBar();
        initScreen();
        setUpSearchAndCategoryFilter();
    }

    /**
     * Turns the menu button into a back arrow that calls onBackPressed, and hides the new-sighting
     * button.
     */
    protected void initActionBar() {
        // set toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // back button, no new-sighting button
        ImageView mBtnHelp = findViewById(R.id.btn_menu);
        mBtnHelp.setImageResource(R.drawable.back_arrow);
        ImageView addNewSighting = findViewById(R.id.btn_new_sighting);
        addNewSighting.setVisibility(View.GONE);

        // Falls back to the title "Details" when the taxon has no name.
        if (taxonSighting.getName() != null) {
            ((TextView) findViewById(R.id.title)).setText(taxonSighting.getName());
        } else {
            ((TextView) findViewById(R.id.title)).setText("Details");
        }

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Sets up the three layout managers and adapters over the shared list, hooks item taps and
     * scroll paging, wires the map button, then starts the first load with the full-screen loader.
     */
    private void initScreen() {
        layoutSearch = (LinearLayout) findViewById(R.id.layoutSearch);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        rvSightings = (RecyclerView) findViewById(R.id.rvSightings);

        if (mAllSightings != null) {
            findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
            layoutManager = new LinearLayoutManager(this);
            mGridLayoutManager3 = new GridLayoutManager(this, 3);
            mGridLayoutManager5 = new GridLayoutManager(this, 5);

            mAdapter = new SightingAdapter(this, mAllSightings, false);
            gridAdapter = new SightingGridAdapter(this, mAllSightings);
            grid5Adapter = new SightingGrid5Adapter(this, mAllSightings);

            rvSightings.setLayoutManager(layoutManager);
            rvSightings.setAdapter(mAdapter);
            // In grid mode a tap opens the sighting at once; in list mode the tap opens nothing
            // itself and instead sets click listeners on the row's viewSighting, boost,
            // find_expert, btnIdentifySightings and btnAddTime views, each capturing this sighting
            // and position.
            rvSightings.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    final Sighting sighting = mAllSightings.get(position);

                    if (toggleListGrid.isChecked()) {

                        // A "NOT SUBMITED" sighting exists only in the local saved table, so it
                        // reopens in SightingActivity, and only with a network connection; any
                        // other status opens the detail screen.
                        if (sighting.getStatus().equals("NOT SUBMITED")) {

                            if (!AppUtil.isNetworkAvailable(TaxonSightingsActivity.this)) {
                                AppUtil.showDialog("You Are Still In Offline mode please connect to Internet.",
                                        TaxonSightingsActivity.this);
                            } else {
                                Intent intent = new Intent(TaxonSightingsActivity.this, SightingActivity.class);
                                intent.putExtra("sighting", sighting);
                                intent.putExtra("my_sighting", true);
                                startActivity(intent);
                            }

                        } else {
                            selectedSighting = sighting;
                            Intent i = new Intent(TaxonSightingsActivity.this, CollectionDetailActivity.class);
                            i.putExtra("sighting", selectedSighting);
                            i.putExtra("my_sighting", true);
                            i.putExtra("is_my_sighting", true);
                            i.putExtra("from_my_sighting", true);
                            i.putExtra("position", position);
                            // Request code 34 makes onActivityResult put the returned sighting in
                            // place of this one.
                            startActivityForResult(i, 34);
                        }
                    } else {
                        view.findViewById(R.id.viewSighting).setOnClickListener(v -> {

                            if (sighting.getStatus().equals("NOT SUBMITED")) {

                                if (!AppUtil.isNetworkAvailable(TaxonSightingsActivity.this)) {
                                    AppUtil.showDialog("You Are Still In Offline mode please connect to Internet.",
                                            TaxonSightingsActivity.this);
                                } else {
                                    Intent intent = new Intent(TaxonSightingsActivity.this, SightingActivity.class);
                                    intent.putExtra("sighting", sighting);
                                    intent.putExtra("my_sighting", true);
                                    startActivity(intent);
                                }

                            } else {
                                selectedSighting = sighting;
                                Intent i = new Intent(TaxonSightingsActivity.this, CollectionDetailActivity.class);
                                i.putExtra("sighting", selectedSighting);
                                i.putExtra("my_sighting", true);
                                i.putExtra("is_my_sighting", true);
                                i.putExtra("from_my_sighting", true);
                                i.putExtra("position", position);
                                startActivityForResult(i, 34);
                            }
                        });

                        // A challengeable sighting goes to the challenge screen (32); a submitted
                        // one goes to the boost screen (31); an unsubmitted one is removed from
                        // the local table and from the list.
                        view.findViewById(R.id.boost).setOnClickListener(v -> {
                            if (sighting.isCan_challenge()) {
                                selectedSighting = sighting;
                                Intent intent = new Intent(TaxonSightingsActivity.this, ChallengeOrResubmitSightingActivity.class);
                                intent.putExtra("sighting", selectedSighting);
                                intent.putExtra("position", position);
                                startActivityForResult(intent, 32);
                            } else {

                                if (!sighting.getStatus().equals("NOT SUBMITED")) {
                                    selectedSighting = sighting;
                                    Intent intent = new Intent(TaxonSightingsActivity.this, BoostSighting.class);
                                    intent.putExtra("sighting", selectedSighting);
                                    startActivityForResult(intent, 31);
                                } else if (sighting.getStatus().equals("NOT SUBMITED")) {
                                    selectedSighting = sighting;
                                    // The local row is deleted first, then the entry leaves the
                                    // shared list and all three adapters are refreshed because
                                    // they share it.
                                    SaveSightingTable.deleteSavedSighting(TaxonSightingsActivity.this, selectedSighting.getId());
                                    mAllSightings.remove(selectedSighting);
                                    if (mAdapter != null)
                                        mAdapter.notifyDataSetChanged();
                                    if (gridAdapter != null)
                                        gridAdapter.notifyDataSetChanged();
                                    if (grid5Adapter != null)
                                        grid5Adapter.notifyDataSetChanged();
                                }
                            }
                        });

                        // find experts
                        view.findViewById(R.id.find_expert).setOnClickListener(v -> {
                            selectedSighting = sighting;
                            Intent intent = new Intent(TaxonSightingsActivity.this, FindExpertActivity.class);
                            intent.putExtra("sighting", selectedSighting);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 33);
                        });

                        // identify sighting
                        view.findViewById(R.id.btnIdentifySightings).setOnClickListener(v -> {
                            selectedSighting = sighting;
                            Intent intent = new Intent(TaxonSightingsActivity.this, IdentifyMySightingActivity.class);
                            intent.putExtra("sighting", selectedSighting);
                            intent.putExtra("my_sighting", true);
                            intent.putExtra("is_my_sighting", true);
                            intent.putExtra("from_my_sighting", true);
                            intent.putExtra("position", position);
                            startActivityForResult(intent, 34);
                        });

                        // add time to sighting
                        view.findViewById(R.id.btnAddTime).setOnClickListener(v -> {
                            selectedSighting = sighting;
                            showAddDaysDialog(sighting);
                        });
                    }
                }
            }));

            // Loads the next page when scrolling stops with the last item fully visible and no
            // load or end of results stands in the way.
            rvSightings.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // With 30 items loaded, a last fully visible position of 29 counts as the
                    // bottom and requests offset 30.
                    boolean isBottomReached = (layoutManager.findLastCompletelyVisibleItemPosition() == mAllSightings.size() - 1);
                    boolean doLoadNextPage = isBottomReached && !isLoading && !isLastPage;
                    if (doLoadNextPage) {
                        // The offset advances before the request; onFailure moves it back so the
                        // next scroll retries the same page.
                        offset = offset + LIMIT;
                        getSightingsFromServer(false);
                    }
                }
            });

        } else {
            findViewById(R.id.my_label_no_items).setVisibility(View.VISIBLE);
        }

        // Hands every loaded sighting to the map screen.
        findViewById(R.id.my_btn_show_map).setOnClickListener(v -> {
            convertToJsonString();
        });

        // The first page is requested with the full-screen loader, which marks it as a first page
        // rather than a next one.
        getSightingsFromServer(true);
    }

    /**
     * Wires the search field and the layout switches; every new search follows the same steps:
     * offset 0, isLastPage false, list cleared, request with the full loader.
     */
    private void setUpSearchAndCategoryFilter() {
        final ClearableEditText etSearch = (ClearableEditText) findViewById(R.id.etSearch);
        toggleListGrid = (ToggleButton) findViewById(R.id.toggleListGrid);
        btnGrid5Column = (ImageButton) findViewById(R.id.btnGrid5Column);

        etSearch.setCompoundDrawablesWithIntrinsicBounds(getDrawable(R.drawable.ic_baseline_search_24),
                null, null, null);

        // Reloads only if a keyword was active, so clearing an already empty field sends no
        // request.
        etSearch.setClearTextListener(() -> {
            if (!searchKeyword.isEmpty()) {
                searchKeyword = "";
                offset = 0;
                isLastPage = false;
                mAllSightings.clear();
                getSightingsFromServer(true);
            }
        });

        // The keyboard's search action searches at once, without the typing delay.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (etSearch.getText() != null) {
                        // The keyword is kept as typed; getSightingsFromServer lower-cases it when
                        // building the request.
                        searchKeyword = etSearch.getText().toString();
                    }
                    offset = 0;
                    isLastPage = false;
                    mAllSightings.clear();
                    getSightingsFromServer(true);

                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //You need to remove this to run only once
                handler.removeCallbacks(inputFinishChecker);
            }

            @Override
            public void afterTextChanged(Editable s) {

                //search after a pause in typing; reload at once when the text is cleared
                int customLength = s.length();
                if (customLength > 0) {
                    // Strips spans that change text size or typeface, keeping the field's text
                    // plain before it becomes the keyword.
                    MetricAffectingSpan[] toRemove = s
                            .getSpans(0, s.length(), MetricAffectingSpan.class);
                    for (MetricAffectingSpan aToRemove : toRemove) {
                        s.removeSpan(aToRemove);
                    }
                    // The keyword updates at once, but the request waits until inputFinishChecker
                    // runs.
                    searchKeyword = s.toString();
                    last_text_edit = System.currentTimeMillis();
                    // An edit at time t posts the check for t + 1000 ms; a later edit cancels it
                    // and posts a new one.
                    handler.postDelayed(inputFinishChecker, delay);
                } else {
                    // Emptying the field reloads the unfiltered list at once instead of waiting
                    // for the delay.
                    offset = 0;
                    isLastPage = false;
                    mAllSightings.clear();
                    searchKeyword = "";
                    getSightingsFromServer(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // Checked shows a 3-column grid with a fresh grid adapter over the shared list; unchecked
        // builds a new linear manager and brings back the list adapter.
        toggleListGrid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                layoutManager = mGridLayoutManager3;
                rvSightings.setLayoutManager(mGridLayoutManager3);

                gridAdapter = new SightingGridAdapter(this, mAllSightings);
                rvSightings.setAdapter(gridAdapter);

            } else {
                layoutManager = new LinearLayoutManager(this);
                rvSightings.setLayoutManager(layoutManager);
                rvSightings.setAdapter(mAdapter);
            }
        });

        // Checking the toggle first runs its listener, which sets up the 3-column grid; the lines
        // after it then replace that with the 5-column manager and adapter.
        btnGrid5Column.setOnClickListener(v -> {
            toggleListGrid.setChecked(true);
            layoutManager = mGridLayoutManager5;
            rvSightings.setLayoutManager(mGridLayoutManager5);

            rvSightings.setAdapter(grid5Adapter);
        });
    }


    /**
     * runnable uses inputFinishChecker to search when user has stopped typing for delay
     * milliseconds
     */
    private Runnable inputFinishChecker = new Runnable() {
        public void run() {
            // The check passes once more than delay − 500 ms, here 500 ms, has passed since the
            // last edit; run at t + 1000 after an edit at t, it passes.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                offset = 0;
                isLastPage = false;
                mAllSightings.clear();
                getSightingsFromServer(true);
            }
        }
    };

    /**
     * isShowLoader true shows the full-screen loader for a first page; false shows the small
     * loadingMore indicator for a next page.
     */
    private void getSightingsFromServer(Boolean isShowLoader) {
        this.isLoading = true;
        // Only a first page starts a new query number; next pages share the current one, so a page
        // still in flight when the user searches again is dropped on return (sent under query 2,
        // answered after the search made it 3).
        if (offset == 0) {
            queryNumber++;
        }
        final int query = queryNumber;

        findViewById(R.id.my_label_no_items).setVisibility(View.GONE);

        if (isShowLoader)
            loadingLayout.setVisibility(View.VISIBLE);
        else {
            findViewById(R.id.loadingMore).setVisibility(View.VISIBLE);
            findViewById(R.id.loadingMore).bringToFront();
        }

        final Bundle parameters = new Bundle();
        parameters.putString("offset", String.valueOf(offset));
        // Locale.ROOT keeps the lower-casing the same on every device locale.
        if (searchKeyword != null)
            parameters.putString("query", searchKeyword.toLowerCase(Locale.ROOT));

        parameters.putString("sort_by", "newest");
        parameters.putString("taxon_name", taxonSighting.getName());


        WebService.sendRequest(this, "get", "/api/user/sightings",
                parameters, new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops the answer if a newer search has started since this request was
                        // sent.
                        if (query != queryNumber) {
                            return;
                        }
                        Log.e("collection onSuccess: ", response);
                        layoutSearch.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        findViewById(R.id.loadingMore).setVisibility(View.GONE);
                        // isLoading is cleared inside parseStorageItems, not here.
                        if (response != null) {
                            parseStorageItems(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String responseString) {
                        if (query != queryNumber) {
                            return;
                        }
                        loadingLayout.setVisibility(View.GONE);
                        findViewById(R.id.loadingMore).setVisibility(View.GONE);
                        AppUtil.showDialog(responseString, TaxonSightingsActivity.this);
                        // A failed next page gives back its offset, for example 60 back to 30; the
                        // offset >= LIMIT check keeps it from going below 0.
                        if (!isShowLoader && offset >= LIMIT)
                            offset = offset - LIMIT;
                        isLoading = false;
                    }
                });
    }

    /**
     * Parses off the main thread, then posts two tasks to the UI thread in order: the first merges
     * the page into the list, the second refreshes the adapters and the empty label, so the
     * refresh always sees the merged list.
     */
    private void parseStorageItems(final String response) {
        // Cleared as soon as the answer arrives, before parsing ends, so scrolling can ask for the
        // next page right away.
        isLoading = false;
        // Captured here and checked again on the UI thread, so a search started while parsing
        // discards this page.
        final int query = queryNumber;
        new Thread(new Runnable() {

            @Override
            public void run() {

                ObjectMapper mapper = new ObjectMapper();
                // Fields in the JSON that Sighting does not declare are ignored instead of failing
                // the parse.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {

                    ArrayList<Sighting> sightings = mapper.readValue(response, new TypeReference<ArrayList<Sighting>>() {
                    });

                    if (sightings != null && !sightings.isEmpty()) {
                        // A page shorter than LIMIT, such as 12 items, is the last one.
                        if (sightings.size() < LIMIT) {
                            isLastPage = true;
                        }
                        runOnUiThread(() -> {
                            if (query != queryNumber) {
                                return;
                            }
                            mAllSightings.addAll(sightings);

                            // Removes duplicates by Sighting.equals, keeping the first of each and
                            // the order, so a page that overlaps what is already loaded adds
                            // nothing twice.
                            ArrayList<Sighting> uniques = new ArrayList<>();
                            for (Sighting p : mAllSightings) {
                                if (!uniques.contains(p))
                                    uniques.add(p);
                            }

                            mAllSightings.clear();
                            mAllSightings.addAll(uniques);
                        });
                    } else {
                        // A null or empty page also ends paging.
                        isLastPage = true;
                    }

                    // Skips the view updates once the activity is destroyed, since its views are
                    // gone.
                    if (!isDestroyed()) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                loadingLayout.setVisibility(View.GONE);
                                findViewById(R.id.loadingMore).setVisibility(View.GONE);
                                if (mAdapter != null)
                                    mAdapter.notifyDataSetChanged();
                                if (gridAdapter != null)
                                    gridAdapter.notifyDataSetChanged();
                                if (grid5Adapter != null)
                                    grid5Adapter.notifyDataSetChanged();

                                // The empty label follows the merged list.
                                if (mAllSightings.isEmpty()) {
                                    findViewById(R.id.my_label_no_items).setVisibility(View.VISIBLE);
                                } else {
                                    findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Serializes the whole list to JSON off the main thread, stores it in shared preferences under
     * "sighting_json", then starts CollectionMapActivity; the wait dialog closes on success and on
     * error.
     */
    private void convertToJsonString() {

        final ProgressDialog progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.please_wait));

        new Thread(new Runnable() {

            @Override
            public void run() {

                ObjectMapper mapper = new ObjectMapper();

                String jsonString;
                try {
                    jsonString = mapper.writeValueAsString(mAllSightings);

                    SharedPreferencesUtil.putSharedPreferencesString(TaxonSightingsActivity.this,
                            "sighting_json", jsonString);

                    Intent intent = new Intent(TaxonSightingsActivity.this, CollectionMapActivity.class);
                    startActivity(intent);

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * The values are one-element arrays so the text watcher and button lambdas can change them.
     * Cost is gold per day × days × level: 5 gold per day for 3 days at level 2 costs 30.
     */
    private void showAddDaysDialog(final Sighting sighting) {
        final long[] days = {0};
        final long[] totalGoldCost = {0};

        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);

        // Missing preferences give 0 gold per day and level 1, which makes every request cost 0.
        final int goldCostForOneDay = SharedPreferencesUtil.getSharedPreferencesInt(this, "add_days_gold_cost", 0);
        final int userLevel = SharedPreferencesUtil.getSharedPreferencesInt(this, "exp_level", 1);

        dialog.setContentView(getLayoutInflater().inflate(R.layout.add_days_dialog_layout, null));
        dialog.setCancelable(false);

        final EditText etDaysToAdd = (EditText) dialog.findViewById(R.id.etDaysToAdd);
        final TextView tvGoldCost = (TextView) dialog.findViewById(R.id.tvGoldCost);
        final Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);

        etDaysToAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !s.toString().isEmpty()) {
                    days[0] = Long.parseLong(s.toString());
                    totalGoldCost[0] = (goldCostForOneDay * days[0]) * userLevel;
                    tvGoldCost.setText(String.valueOf(totalGoldCost[0]));
                } else {
                    // An empty field means 0 days and a shown cost of 0.
                    days[0] = 0L;
                    totalGoldCost[0] = (goldCostForOneDay * days[0]) * userLevel;
                    tvGoldCost.setText(String.valueOf(totalGoldCost[0]));
                }
            }
        });

        btnSubmit.setOnClickListener(view -> {

            // Submit does nothing while the days are 0; otherwise the dialog closes before the
            // gold check.
            if (days[0] > 0) {
                dialog.dismiss();
                if (doesUserHaveEnoughGold(totalGoldCost[0])) {
                    addDaysToSighting(sighting.getId(), days[0], totalGoldCost[0]);
                } else {
                    AppUtil.showDialog("Sorry! You don't have enough gold", TaxonSightingsActivity.this);
                }
            }

        });

        dialog.findViewById(R.id.imgClose).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Reads the stored user; the check is strict, so 100 gold cannot pay a cost of 100.
     */
    private boolean doesUserHaveEnoughGold(final long totalGoldCost) {
        UserInfo userInfo = UserTable.getUser(this);
        return userInfo.getTotalGold() > totalGoldCost;
    }

    /**
     * Sends the days with a PUT to the sighting's URL; on success it replaces the sighting in the
     * list, takes the precomputed cost off the stored gold and confirms to the user.
     */
    private void addDaysToSighting(final int sightingId, final long days, final long goldCost) {
        final Dialog pgDialog = com.cylatra.biod.questagame.ProgressDialog.show(this, "Updating..");

        // Locale.ROOT keeps the id in plain ASCII digits in the URL.
        String url = String.format(Locale.ROOT, "/api/sighting/%d", sightingId);
        Bundle bundle = new Bundle();
        bundle.putString("days", String.valueOf(days));

        WebService.sendRequest(this, "put", url, bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (pgDialog != null && pgDialog.isShowing()) {
                    pgDialog.dismiss();
                }

                if (response != null) {
                    parseDaysResponse(response);
                    // The stored gold drops by the cost worked out in the dialog; no new balance
                    // is read from the server.
                    updateGoldCost(goldCost);
                    AppUtil.showDialog("Days added successfully", TaxonSightingsActivity.this);
                }
            }

            @Override
            public void onFailure(Throwable e, String responseString) {
                if (pgDialog != null && pgDialog.isShowing()) {
                    pgDialog.dismiss();
                }

                AppUtil.showDialog(responseString, TaxonSightingsActivity.this);
                isLoading = false;
            }
        });
    }

    /**
     * Parses the returned sighting, ignoring unknown fields, and on the UI thread puts it in place
     * of the entry with the same id, notifying the list adapter at that position.
     */
    private void parseDaysResponse(final String response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {

            Sighting sighting = mapper.readValue(response, Sighting.class);

            if (!isDestroyed()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int j = 0; j < mAllSightings.size(); j++) {
                            if (mAllSightings.get(j).getId() == sighting.getId()) {
                                mAllSightings.set(j, sighting);
                                mAdapter.notifyItemChanged(j);
                                break;
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boost (31), challenge (32), expert (33), identify and detail (34) screens return the
     * sighting as it is now; it replaces the entry with the same id, or goes when archived.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when they are RESULT_OK and carry a sighting; a sighting whose id
        // is not in the list changes nothing.
        if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("sighting") != null) {
            Sighting sighting = data.getParcelableExtra("sighting");
            for (int j = 0; j < mAllSightings.size(); j++) {
                if (mAllSightings.get(j).getId() == sighting.getId()) {
                    if (data.getBooleanExtra("archived", false)) {
                        mAllSightings.remove(j);
                    } else {
                        mAllSightings.set(j, sighting);
                    }
                    mAdapter.notifyDataSetChanged();
                    gridAdapter.notifyDataSetChanged();
                    grid5Adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Subtracts the cost from the stored user's gold and writes it back; when no user is stored,
     * nothing changes.
     */
    private void updateGoldCost(long goldCost) {
        UserInfo userInfo = UserTable.getUser(this);
        if (userInfo != null) {
            userInfo.setTotalGold(userInfo.getTotalGold() - goldCost);
            UserTable.updateUser(this, userInfo);
        }
    }
}
