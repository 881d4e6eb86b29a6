/*
 * Loads the player's sightings page by page from the server into mAllSightings. That single list
 * is shown by three adapters and also holds the unsent sightings from SaveSightingTable at its
 * head. Any change of search text, sort order or category calls resetList and then
 * getSightingsFromServer. Each request remembers its offset and filter key, and isCurrent drops
 * answers that no longer match. Row buttons are wired as rows attach and look up their sighting
 * when tapped; the screens they open return results through onActivityResult, which replaces or
 * removes the matching entry in place.
 */
package com.cylatra.biod.questagame.my_collection.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.BoostSighting;
import com.cylatra.biod.questagame.ChallengeOrResubmitSightingActivity;
import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.CollectionMapActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.SightingActivity;
import com.cylatra.biod.questagame.adapter.SightingAdapter;
import com.cylatra.biod.questagame.adapter.SightingGrid5Adapter;
import com.cylatra.biod.questagame.adapter.SightingGridAdapter;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.database.SaveSightingTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.findExpert.FindExpertActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.my_collection.IdentifyMySightingActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.ClearableEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * "My sightings" tab of the collection: the player's own sightings in a list or a 3- or 5-column
 * grid, with search, sort order, category filter and paging in steps of LIMIT. Sightings that were
 * saved on the device but never sent come first; they can be sent again or deleted. A switch shows
 * the sightings grouped by taxon instead. With a "SightingSpecies" argument (an LSID) only that
 * species' sightings are listed.
 * <p>
 * Detail, challenge, boost, expert and identify screens are started through the activity, which
 * passes their results back to {@link #onActivityResult}.
 */
public class MySightingFragment extends Fragment {

    /**
     * Status given to sightings read from the device table; every other method tells unsent
     * sightings from sent ones by this value, so it must not equal a server status.
     */
    private static final String NOT_SUBMITTED = "NOT SUBMITED";
    /**
     * Page size: offset grows by this much for each page, and an answer with fewer items ends the
     * paging.
     */
    private static final int LIMIT = 30;

    private View mRootView;
    private Context mContext;
    private RecyclerView mList;
    /**
     * One adapter per layout; btnChangeLayout swaps which one is attached to mList.
     */
    private SightingAdapter mAdapter;
    private SightingGridAdapter mAdapter2;
    private SightingGrid5Adapter grid5Adapter;
    private LinearLayoutManager layoutManager;
    private GridLayoutManager mGridLayoutManager3, mGridLayoutManager5;
    private ImageButton btnChangeLayout;
    private LinearLayout loadingLayout;
    /**
     * The layout the next tap of btnChangeLayout switches to: 0 the 3-column grid, 1 the 5-column
     * grid, 2 the list. So 0 also means the list is shown.
     */
    private byte layoutOptionIndex = 0;

    /**
     * Shown by all three adapters; it is cleared and refilled, never replaced, because the
     * adapters hold this very object.
     */
    private final ArrayList<Sighting> mAllSightings = new ArrayList<Sighting>();
    /**
     * Unsent sightings loaded from the device. These same objects are placed in mAllSightings,
     * which lets refreshSavedSightings and the delete button take them out again.
     */
    private ArrayList<Sighting> mSavedSightings = new ArrayList<Sighting>();
    private final List<Category> categoryList = new ArrayList<Category>();
    /**
     * Compared by reference in the spinner listener; "All", or any category with id 0, means no
     * category filter.
     */
    private Category selectedCategory;
    /**
     * Sort value sent as sort_by and set from the sort menu.
     */
    private String selectedFilter = "newest";
    private String searchKeyword = "";
    private String mSpecies;
    /**
     * Offset of the last page asked for; it moves up by LIMIT for each page and back by LIMIT when
     * a later page fails.
     */
    private int offset = 0;
    private boolean isLastPage = false;
    /**
     * True from a request until its answer is handled; while set it blocks paging and keeps the
     * empty label hidden.
     */
    private boolean isLoading = false;
    /**
     * Lets onResume skip the first resume, which follows onViewCreated, where the saved sightings
     * were just loaded.
     */
    private boolean mResumedBefore = false;

    /**
     * Debounce delay for typing, in milliseconds.
     */
    long delay = 1000;
    long last_text_edit = 0;
    Handler handler = new Handler();
    /**
     * Posted with delay after each keystroke. Example: a keystroke at t=0 posts this for t≈1000,
     * and since 1000 > 0 + 1000 − 500 it searches; the 500 ms margin allows for a run that comes
     * slightly early.
     */
    private final Runnable inputFinishChecker = new Runnable() {
        public void run() {
            // Runs only after a pause in typing; each keystroke removes the pending check.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                resetList();
                getSightingsFromServer(false);
            }
        }
    };

    public MySightingFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.my_saved_sighting_new, container, false);
        // The activity is used as the context for adapters, requests and preferences for as long
        // as the view lives.
        mContext = getActivity();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty LSID is treated the same as no species.
        mSpecies = getArguments() != null ? getArguments().getString("SightingSpecies") : null;
        if (mSpecies != null && mSpecies.isEmpty()) {
            mSpecies = null;
        }
        // setUpSearchAndCategoryFilter sets selectedCategory and initScreen finds loadingLayout
        // and builds the adapters; the first load needs both.
        setUpSearchAndCategoryFilter();
        initScreen();

        // resetList then places these saved sightings at the head of the list before the first
        // server page arrives.
        mSavedSightings = loadSavedSightings();
        resetList();
        if (AppUtil.isNetworkAvailable(mContext)) {
            getSightingsFromServer(false);
        } else {
            // Offline only the sightings kept on the device can be shown.
            loadingLayout.setVisibility(View.GONE);
            notifyAdapters();
            showEmptyLabelIfNeeded();
        }
    }

    /**
     * The saved sightings are the ones that were never sent; the table gives them the row id.
     */
    private ArrayList<Sighting> loadSavedSightings() {
        ArrayList<Sighting> saved = new ArrayList<Sighting>();
        // A single species' view lists no unsent sightings.
        if (mSpecies != null) {
            return saved;
        }
        for (Sighting sighting : SaveSightingTable.getAllSavedSightings(mContext)) {
            if (sighting != null) {
                // Replaces whatever status the table gave, marking the sighting as unsent for the
                // rest of this class.
                sighting.setStatus(NOT_SUBMITTED);
                saved.add(sighting);
            }
        }
        return saved;
    }

    /**
     * Saved sightings have no category or name the server could filter, so they are listed only
     * while no search and no category filter is applied.
     */
    private boolean showsSavedSightings() {
        return mSpecies == null && searchKeyword.isEmpty()
                && (selectedCategory == null || selectedCategory.getId() == 0);
    }

    /**
     * Back to the first page: the list keeps only the saved sightings that apply.
     */
    private void resetList() {
        // Any request still in flight for a later offset becomes stale here, because isCurrent
        // compares offsets.
        offset = 0;
        isLastPage = false;
        mAllSightings.clear();
        if (showsSavedSightings()) {
            mAllSightings.addAll(mSavedSightings);
        }
        notifyAdapters();
    }

    private void setUpSearchAndCategoryFilter() {
        // The first entry is "All" (id 0): no category filter.
        Category all = new Category();
        all.setName("All");
        categoryList.add(all);
        // Categories come from the local table, so the spinner is filled without waiting for the
        // network.
        categoryList.addAll(CategoriesTable.getAllCategories(getActivity()));
        selectedCategory = all;

        Spinner spnCategory = mRootView.findViewById(R.id.spnCategory);
        spnCategory.setAdapter(new CategorySpinnerAdapter(getActivity(), categoryList));
        // Selected without animation before the listener is attached.
        spnCategory.setSelection(0, false);
        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports its first selection once laid out; that one is already
                // loading.
                if (categoryList.get(position) == selectedCategory) {
                    return;
                }
                selectedCategory = categoryList.get(position);
                resetList();
                getSightingsFromServer(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final ClearableEditText etSearch = mRootView.findViewById(R.id.etSearch);
        etSearch.setCompoundDrawablesWithIntrinsicBounds(requireActivity().getDrawable(R.drawable.ic_baseline_search_24), null, null, null);
        // Clearing with the clear icon reloads only if a search was active.
        etSearch.setClearTextListener(() -> {
            if (!searchKeyword.isEmpty()) {
                searchKeyword = "";
                resetList();
                getSightingsFromServer(false);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Pressing search runs the search at once, so the debounced run is cancelled
                    // to avoid a second request.
                    handler.removeCallbacks(inputFinishChecker);
                    if (etSearch.getText() != null) {
                        searchKeyword = etSearch.getText().toString();
                    }
                    resetList();
                    getSightingsFromServer(false);
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change cancels the pending run, and afterTextChanged posts a new one.
                handler.removeCallbacks(inputFinishChecker);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Styling spans of pasted text are dropped; the search starts a second after the
                // last keystroke, or at once when the text is cleared.
                if (s.length() > 0) {
                    for (CharacterStyle span : s.getSpans(0, s.length(), MetricAffectingSpan.class)) {
                        s.removeSpan(span);
                    }
                    // searchKeyword changes before any request is made, so an answer still in
                    // flight for the old text is dropped by isCurrent.
                    searchKeyword = s.toString();
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(inputFinishChecker, delay);
                } else if (!searchKeyword.isEmpty()) {
                    searchKeyword = "";
                    resetList();
                    getSightingsFromServer(false);
                }
            }
        });

        mRootView.findViewById(R.id.ivSortBy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(v);
            }
        });

        SwitchCompat switchGroupByTaxon = mRootView.findViewById(R.id.switchShowGroupByTaxon);
        if (mSpecies != null) {
            // One species' sightings need no grouping by taxon.
            switchGroupByTaxon.setVisibility(View.GONE);
        } else {
            switchGroupByTaxon.setOnCheckedChangeListener((buttonView, isChecked) -> showGroupByTaxon(isChecked));
        }
    }

    private void showPopUp(View v) {
        PopupMenu popup = new PopupMenu(requireActivity(), v);
        popup.getMenuInflater().inflate(R.menu.menu_sort_by, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any item not matched below, the newest-first one among them, restores the
                // default "newest".
                int id = item.getItemId();
                if (id == R.id.menuOldestFirst) {
                    selectedFilter = "oldest";
                } else if (id == R.id.menuHighScore) {
                    selectedFilter = "high_score";
                } else if (id == R.id.menuLowScore) {
                    selectedFilter = "low_score";
                } else if (id == R.id.menuPending) {
                    selectedFilter = "pending";
                } else if (id == R.id.menuFinished) {
                    selectedFilter = "finished";
                } else if (id == R.id.menuVerified) {
                    selectedFilter = "verified";
                } else {
                    selectedFilter = "newest";
                }
                // Every sort choice restarts from the first page, even when the same order is
                // picked again.
                resetList();
                getSightingsFromServer(false);
                return true;
            }
        });
        popup.show();
    }

    /**
     * While the switch is on, the group-by-taxon view (with its own search, filter and sort)
     * takes the place of the sighting list and its controls.
     */
    private void showGroupByTaxon(boolean show) {
        int listVisibility = show ? View.GONE : View.VISIBLE;
        // Views of the list mode, all given the same visibility.
        int[] listViews = {R.id.etSearch, R.id.ivSortBy, R.id.btnChangeLayout, R.id.spnCategory, R.id.rv, R.id.my_btn_show_map};
        for (int id : listViews) {
            mRootView.findViewById(id).setVisibility(listVisibility);
        }
        if (show) {
            // The list's loading indicators and empty label would otherwise show over the taxon
            // view.
            loadingLayout.setVisibility(View.GONE);
            mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
            mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
        } else {
            showEmptyLabelIfNeeded();
        }
        mRootView.findViewById(R.id.taxon_container).setVisibility(show ? View.VISIBLE : View.GONE);
        // The taxon fragment is created once and kept in the child fragment manager. Turning the
        // switch off only hides its container, so the fragment keeps its state.
        if (show && getChildFragmentManager().findFragmentById(R.id.taxon_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.taxon_container, new GroupByTaxonSightingFragment())
                    .commit();
        }
    }

    /**
     * GET /api/user/sightings (or /api/user/sightings/{lsid} for one species) with offset, query,
     * sort_by and category_id; the answer is a JSON array of sightings.
     */
    private void getSightingsFromServer(boolean isLoadingMore) {
        // Set before any answer can arrive; the handlers clear it only for current requests.
        isLoading = true;
        mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
        if (isLoadingMore) {
            // Paging shows the small indicator at the foot of the list, while a fresh load shows
            // the full loading layout.
            mRootView.findViewById(R.id.loadingMore).setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        String requestUrl = mSpecies != null
                ? String.format("/api/user/sightings/%s", mSpecies)
                : "/api/user/sightings";

        Bundle body = new Bundle();
        // All values are sent as strings, and category_id is left out for "All".
        body.putString("offset", String.valueOf(offset));
        body.putString("query", searchKeyword);
        body.putString("sort_by", selectedFilter);
        if (selectedCategory != null && selectedCategory.getId() != 0) {
            body.putString("category_id", String.valueOf(selectedCategory.getId()));
        }
        // Answers to a request that a newer filter replaced are dropped.
        final int requestOffset = offset;
        // Uses the same key format that isCurrent builds; for example, "frog|oldest|4" for a
        // search for frog, oldest first, in category 4.
        final String requestKey = searchKeyword + "|" + selectedFilter + "|" + (selectedCategory != null ? selectedCategory.getId() : 0);
        WebService.sendRequest(mContext, "get", requestUrl, body, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (!isCurrent(requestOffset, requestKey)) {
                    return;
                }
                // The search bar is revealed once the first current answer arrives.
                mRootView.findViewById(R.id.layoutSearch).setVisibility(View.VISIBLE);
                if (response != null) {
                    parseSightings(response, requestOffset, requestKey);
                } else {
                    // A null body ends the load without changing the list or the last-page flag.
                    isLoading = false;
                    hideLoading();
                }
            }

            @Override
            public void onFailure(Throwable error, String errMessage) {
                if (!isCurrent(requestOffset, requestKey)) {
                    return;
                }
                isLoading = false;
                hideLoading();
                // Example: the page at offset 60 fails, offset goes back to 30, and the next
                // scroll to the end asks for 60 again.
                if (requestOffset > 0) {
                    // The page that failed can be asked for again.
                    offset = offset - LIMIT;
                }
                AppUtil.showDialog(errMessage, mContext);
            }
        });
    }

    private boolean isCurrent(int requestOffset, String requestKey) {
        String key = searchKeyword + "|" + selectedFilter + "|" + (selectedCategory != null ? selectedCategory.getId() : 0);
        // The answer is stale if the offset or any filter changed since the request, or if the
        // view is gone.
        return requestOffset == offset && requestKey.equals(key) && mRootView != null;
    }

    private void parseSightings(final String response, final int requestOffset, final String requestKey) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding runs on a worker thread, and the list is changed only on the UI thread.
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                ArrayList<Sighting> received = null;
                try {
                    received = mapper.readValue(response, new TypeReference<ArrayList<Sighting>>() {
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final ArrayList<Sighting> page = received;
                // A detached fragment drops the page.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread, since a filter may have changed while
                        // decoding.
                        if (!isCurrent(requestOffset, requestKey)) {
                            return;
                        }
                        isLoading = false;
                        hideLoading();
                        // A page shorter than LIMIT is the last one.
                        if (page == null || page.size() < LIMIT) {
                            isLastPage = true;
                        }
                        // A decode failure leaves page null, which ends paging and leaves the list
                        // unchanged. For example, a page of 30 keeps paging open and a page of 12
                        // ends it.
                        if (page != null) {
                            for (Sighting sighting : page) {
                                // Pages can overlap when sightings are added meanwhile.
                                if (indexOfSentSighting(sighting.getId()) < 0) {
                                    mAllSightings.add(sighting);
                                }
                            }
                        }
                        notifyAdapters();
                        showEmptyLabelIfNeeded();
                    }
                });
            }
        }).start();
    }

    /**
     * Position of the sent sighting with this server id. Saved sightings carry table row ids,
     * which may equal a server id, so they are skipped.
     */
    private int indexOfSentSighting(int id) {
        // Linear scan that counts only sent entries, so it returns -1 for an id known only from
        // the device table.
        for (int i = 0; i < mAllSightings.size(); i++) {
            Sighting sighting = mAllSightings.get(i);
            if (sighting.getId() == id && !NOT_SUBMITTED.equals(sighting.getStatus())) {
                return i;
            }
        }
        return -1;
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
    }

    private void notifyAdapters() {
        // All three adapters are notified, attached or not, because they share mAllSightings and
        // the next layout swap shows one that was detached.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mAdapter2 != null) {
            mAdapter2.notifyDataSetChanged();
        }
        if (grid5Adapter != null) {
            grid5Adapter.notifyDataSetChanged();
        }
    }

    private void showEmptyLabelIfNeeded() {
        TextView label = mRootView.findViewById(R.id.my_label_no_items);
        // The label stays hidden while a load runs, so an empty first page shows it only after the
        // answer arrives.
        if (mAllSightings.isEmpty() && !isLoading) {
            label.setText(getString(R.string.no_sighting_submitted));
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }

    private void initScreen() {
        loadingLayout = mRootView.findViewById(R.id.loading_layout);
        btnChangeLayout = mRootView.findViewById(R.id.btnChangeLayout);
        mList = mRootView.findViewById(R.id.rv);
        mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);

        mGridLayoutManager3 = new GridLayoutManager(getContext(), 3);
        mGridLayoutManager5 = new GridLayoutManager(getContext(), 5);
        layoutManager = new LinearLayoutManager(mContext);
        // All three adapters show the same list object.
        mAdapter = new SightingAdapter(mContext, mAllSightings, false);
        mAdapter2 = new SightingGridAdapter(mContext, mAllSightings);
        grid5Adapter = new SightingGrid5Adapter(mContext, mAllSightings);
        // Starts in list mode, which matches layoutOptionIndex 0.
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(mAdapter);
        setFilterAdapter();

        // Each row gets its actions when it is attached; the position is looked up at the tap, so
        // recycled rows act on the sighting they show. Grid cells have only the cell tap.
        mList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                bindRowActions(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end is reached when the last item is fully visible. Both grid managers
                // extend LinearLayoutManager, so this check works in every layout. Saved sightings
                // count in the list size but not in offset.
                boolean reachedEndOfList = layoutManager.findLastCompletelyVisibleItemPosition() == mAllSightings.size() - 1
                        && !isLoading && !isLastPage && AppUtil.isNetworkAvailable(mContext);
                if (reachedEndOfList) {
                    // Example: the first page is at offset 0; reaching its end asks for offset 30,
                    // and the next end asks for 60.
                    offset += LIMIT;
                    getSightingsFromServer(true);
                }
            }
        });

        mRootView.findViewById(R.id.my_btn_show_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertToJsonString();
            }
        });
    }

    private void setFilterAdapter() {
        btnChangeLayout.setOnClickListener(v -> {
            // Example: starting from the list, taps show the 3-column grid, then the 5-column
            // grid, then the list again, as the index goes 0, 1, 2, 0.
            switch (layoutOptionIndex) {
                case 0:
                    btnChangeLayout.setBackgroundResource(R.drawable.grid_icon);
                    layoutManager = mGridLayoutManager3;
                    mList.setLayoutManager(layoutManager);
                    mList.setAdapter(mAdapter2);
                    break;
                case 1:
                    btnChangeLayout.setBackgroundResource(R.drawable.ic_list_2);
                    layoutManager = mGridLayoutManager5;
                    mList.setLayoutManager(layoutManager);
                    mList.setAdapter(grid5Adapter);
                    break;
                default:
                    btnChangeLayout.setBackgroundResource(R.drawable.ic_grid);
                    // The scroll listener reads layoutManager, so the list gets a fresh one.
                    layoutManager = new LinearLayoutManager(mContext);
                    mList.setLayoutManager(layoutManager);
                    mList.setAdapter(mAdapter);
                    break;
            }
            layoutOptionIndex = (byte) (layoutOptionIndex >= 2 ? 0 : layoutOptionIndex + 1);
        });
    }

    private void bindRowActions(final View row) {
        // The whole row and its view button open the sighting the same way.
        row.setOnClickListener(v -> {
            Sighting sighting = sightingAt(row);
            if (sighting != null) {
                openSighting(sighting, mList.getChildAdapterPosition(row));
            }
        });
        setRowButton(row, R.id.viewSighting, v -> {
            Sighting sighting = sightingAt(row);
            if (sighting != null) {
                openSighting(sighting, mList.getChildAdapterPosition(row));
            }
        });
        setRowButton(row, R.id.boost, v -> {
            Sighting sighting = sightingAt(row);
            if (sighting != null) {
                onBoostButton(sighting, mList.getChildAdapterPosition(row));
            }
        });
        setRowButton(row, R.id.find_expert, v -> {
            Sighting sighting = sightingAt(row);
            if (sighting != null) {
                Intent intent = new Intent(mContext, FindExpertActivity.class);
                intent.putExtra("sighting", sighting);
                intent.putExtra("position", mList.getChildAdapterPosition(row));
                // Request code 33 is the expert screen; 34 is shared by the identify and detail
                // screens.
                startForResult(intent, 33);
            }
        });
        setRowButton(row, R.id.btnIdentifySightings, v -> {
            Sighting sighting = sightingAt(row);
            if (sighting != null) {
                Intent intent = new Intent(mContext, IdentifyMySightingActivity.class);
                intent.putExtra("sighting", sighting);
                intent.putExtra("my_sighting", true);
                intent.putExtra("is_my_sighting", true);
                intent.putExtra("from_my_sighting", true);
                intent.putExtra("position", mList.getChildAdapterPosition(row));
                startForResult(intent, 34);
            }
        });
        setRowButton(row, R.id.btnAddTime, v -> {
            Sighting sighting = sightingAt(row);
            if (sighting != null) {
                showAddDaysDialog(sighting);
            }
        });
    }

    /**
     * Grid cells lack these buttons, so an id that isn't found is skipped.
     */
    private static void setRowButton(View row, int id, View.OnClickListener listener) {
        View button = row.findViewById(id);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    @Nullable
    private Sighting sightingAt(View row) {
        int position = mList.getChildAdapterPosition(row);
        // NO_POSITION occurs while the row is being laid out or removed; the size check covers a
        // list that shrank after the row was bound.
        if (position == RecyclerView.NO_POSITION || position >= mAllSightings.size()) {
            return null;
        }
        return mAllSightings.get(position);
    }

    /**
     * An unsent sighting opens in the sighting screen to be sent again (which needs the network);
     * any other opens its details.
     */
    private void openSighting(Sighting sighting, int position) {
        if (NOT_SUBMITTED.equals(sighting.getStatus())) {
            if (AppUtil.isNetworkAvailable(mContext)) {
                Intent sightingIntent = new Intent(mContext, SightingActivity.class);
                sightingIntent.putExtra("sighting", sighting);
                sightingIntent.putExtra("my_sighting", true);
                // Started without a result; onResume reloads the saved sightings on the way back.
                startActivity(sightingIntent);
            } else {
                AppUtil.showDialog("You Are Still In Offline mode please connect to Internet.", mContext);
            }
        } else {
            Intent detailsIntent = new Intent(mContext, CollectionDetailActivity.class);
            detailsIntent.putExtra("sighting", sighting);
            detailsIntent.putExtra("my_sighting", true);
            detailsIntent.putExtra("is_my_sighting", true);
            detailsIntent.putExtra("from_my_sighting", true);
            detailsIntent.putExtra("position", position);
            startForResult(detailsIntent, 34);
        }
    }

    /**
     * The row's second button challenges the ID when that is possible, boosts a sent sighting,
     * and deletes an unsent one.
     */
    private void onBoostButton(Sighting sighting, int position) {
        // Challenging takes precedence, then boosting; only an unsent sighting that can't be
        // challenged is deleted.
        if (sighting.isCan_challenge()) {
            Intent intent = new Intent(mContext, ChallengeOrResubmitSightingActivity.class);
            intent.putExtra("sighting", sighting);
            intent.putExtra("is_my_sighting", true);
            intent.putExtra("position", position);
            startForResult(intent, 32);
        } else if (!NOT_SUBMITTED.equals(sighting.getStatus())) {
            Intent intent = new Intent(mContext, BoostSighting.class);
            intent.putExtra("sighting", sighting);
            startForResult(intent, 31);
        } else {
            // Unsent sightings carry their table row id, which the deletion uses; the object is
            // then taken out of both lists.
            SaveSightingTable.deleteSavedSighting(getActivity(), sighting.getId());
            mSavedSightings.remove(sighting);
            mAllSightings.remove(sighting);
            notifyAdapters();
            showEmptyLabelIfNeeded();
        }
    }

    /**
     * Started through the activity, as the collection's other tab does; StorageActivity passes
     * the results back to its fragments.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (getActivity() != null) {
            // Nothing is started once the fragment is detached.
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Results of the detail (34), challenge (32), boost (31) and expert (33) screens carry the
     * sighting as it is now; the detail screen flags "archived" when it was removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, missing data or a destroyed view changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null || mRootView == null) {
            return;
        }
        Sighting sighting = data.getParcelableExtra("sighting");
        if (sighting == null) {
            return;
        }
        // Found by server id among sent sightings only; a sighting no longer listed, for example
        // after a filter change, is ignored.
        int index = indexOfSentSighting(sighting.getId());
        if (index < 0) {
            return;
        }
        if (data.getBooleanExtra("archived", false)) {
            mAllSightings.remove(index);
        } else {
            mAllSightings.set(index, sighting);
        }
        notifyAdapters();
        showEmptyLabelIfNeeded();
    }

    private void showAddDaysDialog(final Sighting sighting) {
        // One-element arrays let the listeners below update the values that the submit button
        // reads.
        final long[] days = {0};
        final long[] totalGoldCost = {0};
        final Dialog dialog = new Dialog(mContext, R.style.Theme_Dialog);
        // A missing cost reads as 0 and a missing level as 1.
        final int goldCostForOneDay = SharedPreferencesUtil.getSharedPreferencesInt(mContext, "add_days_gold_cost", 0);
        final int userLevel = SharedPreferencesUtil.getSharedPreferencesInt(mContext, "exp_level", 1);

        dialog.setContentView(getLayoutInflater().inflate(R.layout.add_days_dialog_layout, null));
        // The dialog closes only through submit or the close icon.
        dialog.setCancelable(false);
        final EditText etDaysToAdd = dialog.findViewById(R.id.etDaysToAdd);
        final TextView tvGoldCost = dialog.findViewById(R.id.tvGoldCost);
        final Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

        etDaysToAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cost is the gold per day times the days times the player's level.
                days[0] = s != null && !s.toString().isEmpty() ? Long.parseLong(s.toString()) : 0L;
                // Example: 5 gold per day, 3 days and level 4 give 5 × 3 × 4 = 60.
                totalGoldCost[0] = goldCostForOneDay * days[0] * userLevel;
                tvGoldCost.setText(String.valueOf(totalGoldCost[0]));
            }
        });
        btnSubmit.setOnClickListener(view -> {
            // Zero days does nothing and leaves the dialog open.
            if (days[0] > 0) {
                dialog.dismiss();
                UserInfo userInfo = UserTable.getUser(mContext);
                // The player needs more gold than the cost, so with exactly 60 gold a 60-gold
                // extension is refused.
                if (userInfo != null && userInfo.getTotalGold() > totalGoldCost[0]) {
                    addDaysToSighting(sighting.getId(), days[0], totalGoldCost[0]);
                } else {
                    AppUtil.showDialog("Sorry! You don't have enough gold", mContext);
                }
            }
        });
        dialog.findViewById(R.id.imgClose).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * PUT /api/sighting/{id} with days; the answer is the updated sighting.
     */
    private void addDaysToSighting(final int sightingId, final long days, final long goldCost) {
        final Dialog pgDialog = ProgressDialog.show(mContext, "Updating..");
        Bundle bundle = new Bundle();
        bundle.putString("days", String.valueOf(days));
        // Locale.ROOT keeps the id in ASCII digits.
        WebService.sendRequest(mContext, "put", String.format(Locale.ROOT, "/api/sighting/%d", sightingId), bundle,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        if (pgDialog != null && pgDialog.isShowing()) {
                            pgDialog.dismiss();
                        }
                        if (response != null) {
                            updateSightingFromResponse(response);
                            UserInfo userInfo = UserTable.getUser(mContext);
                            if (userInfo != null) {
                                // The stored gold is lowered by the cost computed in the dialog,
                                // not by a figure from the server.
                                userInfo.setTotalGold(userInfo.getTotalGold() - goldCost);
                                UserTable.updateUser(mContext, userInfo);
                            }
                            AppUtil.showDialog("Days added successfully", mContext);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String responseString) {
                        if (pgDialog != null && pgDialog.isShowing()) {
                            pgDialog.dismiss();
                        }
                        AppUtil.showDialog(responseString, mContext);
                    }
                });
    }

    private void updateSightingFromResponse(String response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // Runs on the UI thread, called from onSuccess; the updated sighting replaces the
            // listed one with the same server id.
            Sighting sighting = mapper.readValue(response, Sighting.class);
            int index = indexOfSentSighting(sighting.getId());
            if (index >= 0) {
                mAllSightings.set(index, sighting);
                notifyAdapters();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map screen reads the listed sightings as JSON from the "sighting_json" preference.
     */
    private void convertToJsonString() {
        // A copy is taken, so later changes to the list don't reach the worker thread while it
        // serialises.
        final ArrayList<Sighting> sightings = new ArrayList<Sighting>(mAllSightings);
        new Thread(new Runnable() {
            public void run() {
                try {
                    String json = new ObjectMapper().writeValueAsString(sightings);
                    SharedPreferencesUtil.putSharedPreferencesString(mContext, "sighting_json", json);
                    if (getActivity() != null) {
                        // The map starts only after the preference has been written.
                        getActivity().runOnUiThread(() -> startActivity(new Intent(mContext, CollectionMapActivity.class)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(mContext, MySightingFragment.class.getSimpleName());
        // A saved sighting may have been sent or deleted by the sighting screen meanwhile.
        if (mResumedBefore) {
            refreshSavedSightings();
        }
        mResumedBefore = true;
    }

    private void refreshSavedSightings() {
        // Removes the old saved objects wherever they sit, reloads them, and puts the fresh ones
        // at the head only if no filter hides them.
        mAllSightings.removeAll(mSavedSightings);
        mSavedSightings = loadSavedSightings();
        if (showsSavedSightings()) {
            mAllSightings.addAll(0, mSavedSightings);
        }
        notifyAdapters();
        showEmptyLabelIfNeeded();
    }

    /**
     * Spinner adapter over categories, showing each category's name; used by the collection's
     * sighting tabs and the map tab.
     */
    public static class CategorySpinnerAdapter extends ArrayAdapter<Category> {

        private final LayoutInflater mInflater;

        public CategorySpinnerAdapter(Context context, List<Category> categories) {
            super(context, R.layout.spinner_item_category, categories);
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return bindName(position, convertView, parent, R.layout.spinner_item_category);
        }

        @Override
        public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            return bindName(position, convertView, parent, R.layout.spinner_drop_down_item);
        }

        private View bindName(int position, View convertView, ViewGroup parent, int layout) {
            // The closed spinner and its drop-down use different layouts, so a view is reused
            // only for the layout it was made from.
            TextView view = convertView instanceof TextView && Integer.valueOf(layout).equals(convertView.getTag())
                    ? (TextView) convertView
                    : (TextView) mInflater.inflate(layout, parent, false);
            // The tag is the layout id boxed as an Integer, which the check above compares; for
            // example, a drop-down row is never reused for the closed spinner.
            view.setTag(layout);
            Category category = getItem(position);
            // A null category shows an empty label.
            view.setText(category != null ? category.getName() : "");
            return view;
        }
    }
}
