/*
 * Shows the signed-in user's sightings grouped by taxon in a paged, three-column grid fetched from
 * the server's new-species endpoint. Each change of category, sort order or search text resets
 * paging, empties the shared list and calls getGroupByTaxon, which builds the request URL from
 * pageNum, sortBy, selectedCategory and searchKeyword. Scrolling to the last fully visible cell
 * asks for the next page. Each reply is matched against queryNumber so stale replies are dropped,
 * then parsed off the UI thread and merged, without duplicates, into the list that TaxonAdapter
 * reads. Tapping a cell opens TaxonSightingsActivity with that item.
 */
package com.cylatra.biod.questagame.my_collection.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.adapter.GridSpacingItemDecoration;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.my_collection.TaxonSightingsActivity;
import com.cylatra.biod.questagame.my_collection.models.TaxonResponseModel;
import com.cylatra.biod.questagame.my_collection.models.TaxonSighting;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.RecyclerItemClickListener;
import com.cylatra.biod.questagame.widget.ClearableEditText;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class GroupByTaxonSightingFragment extends Fragment {

    private Context mContext;
    private RecyclerView rvTaxon;
    private View mRootView;
    private String userId;

    /**
     * The same instance is handed to TaxonAdapter, so it is only ever cleared and refilled in
     * place; the adapter sees the changes once notifyDataSetChanged runs.
     */
    private final ArrayList<TaxonSighting> taxonSightingList = new ArrayList<>();

    private LinearLayout loadingLayout;

    /**
     * Page requested next, starting at 1; the scroll listener increments it and a failed later
     * page steps it back.
     */
    private int pageNum = 1;
    private String sortBy = "desc";
    /**
     * Set at the start of every request and checked by the scroll listener, so one scroll burst
     * cannot queue several page loads at once.
     */
    private boolean isLoading = false;
    private TaxonAdapter mAdapter;
    /**
     * Set when a parsed page has no sightings; it stops scroll loading until a filter, sort or
     * search change resets it.
     */
    private boolean isLastPage = false;
    /**
     * Counts the requests made on an emptied list, one for each new filter, sort or search; an
     * answer to an earlier one than the latest is dropped.
     */
    private int queryNumber = 0;
    private final List<Category> categoryList = new ArrayList<>();
    /**
     * Stays null until the spinner reports a selection; while null, no category_ids parameter is
     * sent.
     */
    private Category selectedCategory;
    private ImageView ivSortBy;
    private String searchKeyword = "";

    /**
     * Debounce interval in milliseconds for typed search text, used with last_text_edit and
     * handler.
     */
    long delay = 1000;
    long last_text_edit = 0;
    Handler handler = new Handler();

    /**
     * Runs one delay after the last edit. Because onTextChanged cancels any pending run, only the
     * run from the final keystroke fires; an edit at t=10000 runs near t=11000, which passes the
     * check against 10000 + 1000 - 500 = 10500.
     */
    private final Runnable inputFinishChecker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                pageNum = 0;
                isLastPage = false;
                taxonSightingList.clear();
                getGroupByTaxon();
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.group_by_taxon_view, null);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = SharedPreferencesUtil.getSharedPreferencesString(getContext(), "user_id", null);
        rvTaxon = mRootView.findViewById(R.id.rvTaxon);
        loadingLayout = mRootView.findViewById(R.id.loading_layout);
        ivSortBy = mRootView.findViewById(R.id.ivSortBy);
        // Adapter and fragment share taxonSightingList, so later merges only need a notify call.
        mAdapter = new TaxonAdapter(taxonSightingList);
        rvTaxon.setAdapter(mAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        int spacingInPixels = 10;

        // The span count of 3 matches the GridLayoutManager above; spacing is in pixels.
        rvTaxon.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, 10));
        rvTaxon.setLayoutManager(layoutManager);
        mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
        setUpCategoryFilterAndSortSearch();
        // First load: page 1, no category, "desc" sort and an empty query.
        getGroupByTaxon();

        rvTaxon.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), TaxonSightingsActivity.class);
                intent.putExtra("position", position);
                // The cast needs TaxonSighting to implement Parcelable, otherwise it throws
                // ClassCastException when a cell is tapped.
                intent.putExtra("taxon_sighting", (Parcelable) taxonSightingList.get(position));
                startActivity(intent);
            }
        }));

        rvTaxon.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // True when the last fully visible index is the last list index, e.g. index 29 of
                // 30 items. On an empty list both sides are -1 (RecyclerView.NO_POSITION).
                boolean isLastItemReached =
                        layoutManager.findLastCompletelyVisibleItemPosition() == taxonSightingList.size() - 1 &&
                                !isLoading && !isLastPage;

                if (isLastItemReached) {
                    mRootView.findViewById(R.id.loadingMore).setVisibility(View.VISIBLE);
                    //here we need to call search for category with next page number.
                    pageNum++;
                    getGroupByTaxon();
                }
            }
        });
    }

    private void setUpCategoryFilterAndSortSearch() {
        Category allCategory = new Category();
        allCategory.setName("All");
        categoryList.add(allCategory);
        // "All" stays at index 0 and database categories follow, so a spinner position is also a
        // categoryList index.
        categoryList.addAll(CategoriesTable.getAllCategories(getActivity()));

        Spinner spinner = mRootView.findViewById(R.id.spnCategory);
        spinner.setAdapter(new MySightingFragment.CategorySpinnerAdapter(getActivity(), categoryList));

        // This statement will avoid call on onItemSelected on spinner on start of app.
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                pageNum = 1;
                isLastPage = false;
                taxonSightingList.clear();
                // Position 0 picks the "All" entry, which has only a name set; it is still
                // non-null, so category_ids is appended using that entry's id field.
                selectedCategory = categoryList.get(position);
                getGroupByTaxon();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        ClearableEditText etSearch = mRootView.findViewById(R.id.etSearch);
        etSearch.setCompoundDrawablesWithIntrinsicBounds(
                requireActivity().getDrawable(R.drawable.ic_baseline_search_24),
                null, null, null);
        // Reloads only if a keyword was active, so clearing an already empty field sends no
        // request.
        etSearch.setClearTextListener(() -> {
            if (!searchKeyword.isEmpty()) {
                searchKeyword = "";
                pageNum = 1;
                isLastPage = false;
                taxonSightingList.clear();
                getGroupByTaxon();
            }
        });
        // Pressing the keyboard's search action submits at once, without waiting for the debounce.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText() != null) {
                        searchKeyword = etSearch.getText().toString();
                    }
                    pageNum = 1;
                    isLastPage = false;
                    taxonSightingList.clear();
                    getGroupByTaxon();
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancels the pending debounce check on every keystroke.
                handler.removeCallbacks(inputFinishChecker);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Removes spans that change text size or font, leaving the typed text with
                    // plain metrics.
                    for (CharacterStyle span : s.getSpans(0, s.length(), MetricAffectingSpan.class)) {
                        s.removeSpan(span);
                    }
                    searchKeyword = s.toString();
                    last_text_edit = System.currentTimeMillis();
                    // Schedules the debounce check for one delay after this edit.
                    handler.postDelayed(inputFinishChecker, delay);
                } else {
                    // An emptied field reloads at once instead of waiting for the debounce.
                    pageNum = 1;
                    isLastPage = false;
                    taxonSightingList.clear();
                    searchKeyword = "";
                    getGroupByTaxon();
                }
            }
        });

        ivSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialSortByDialog(view);
            }
        });
    }

    /**
     * Shows the sort popup anchored to the tapped view. An item id matching neither entry leaves
     * sortBy unchanged but still resets the list and reloads.
     */
    private void showDialSortByDialog(View view) {
        PopupMenu menu = new PopupMenu(requireActivity(), view);
        menu.getMenuInflater().inflate(R.menu.menu_taxon_sort_by, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                final int id = item.getItemId();
                if (id == R.id.menuHighToLow) {
                    sortBy = "desc";
                } else if (id == R.id.menuLowToHigh) {
                    sortBy = "asc";
                }
                pageNum = 1;
                isLastPage = false;
                taxonSightingList.clear();
                getGroupByTaxon();
                return true;
            }
        });
        menu.show();
    }

    /**
     * Builds the query URL from the current filter fields and sends it, for example BASE_URL +
     * "/api/home/new-species.json?expert_id=42&page=2&sort_type=desc&category_ids=7&query=fox".
     * Replies go to parseStorageItems on success or to a dialog on failure.
     */
    private void getGroupByTaxon() {
        isLoading = true;
        // The counter moves only when the list is empty, meaning a reset or first load. Next-page
        // requests share the current number, so their replies are kept.
        if (taxonSightingList.isEmpty()) {
            queryNumber++;
        }
        final int query = queryNumber;
        // Later pages show the small footer spinner; page 1 shows the full overlay, brought to the
        // front so it covers the grid.
        if (pageNum > 1) {
            mRootView.findViewById(R.id.loadingMore).setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.bringToFront();
        }

        mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
        String urlTaxon = WebService.BASE_URL + String.format("/api/home/new-species.json?expert_id=%s", userId)
                + "&page=" + pageNum + "&sort_type=" + sortBy;

        if (selectedCategory != null) {
            urlTaxon = urlTaxon + "&category_ids=" + selectedCategory.id;
        }

        // Guards the concatenation below so the URL never gets the text "null" as the query.
        if (searchKeyword == null) {
            searchKeyword = "";
        }

        // Percent-encodes the keyword, e.g. "red fox" becomes "red%20fox".
        urlTaxon = urlTaxon + "&query=" + Uri.encode(searchKeyword);

        WebService.sendRequestToUrl(mContext, urlTaxon, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // A reset since this request was sent makes the reply stale; it is dropped and
                // leaves the current loaders as they are.
                if (query != queryNumber) {
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                if (response != null) {
                    parseStorageItems(response);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (query != queryNumber) {
                    return;
                }
                // Steps back so the next scroll asks for the same page again, e.g. page 3 fails,
                // pageNum returns to 2 and the next scroll requests 3.
                if (pageNum > 1) {
                    pageNum--;
                }
                isLoading = false;
                loadingLayout.setVisibility(View.GONE);
                mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                AppUtil.showDialog(content, mContext);
            }
        });
    }

    /**
     * Runs the JSON parse on a new thread and the list merge on the UI thread, but clears isLoading
     * first, on the calling thread. So the next scroll can ask for another page while this parse
     * still runs.
     */
    private void parseStorageItems(final String response) {
        isLoading = false;
        // Captures the query number when parsing begins and checks it again on the UI thread,
        // since a reset during the parse would make this page stale.
        final int query = queryNumber;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Lets the model ignore JSON fields it does not declare instead of failing the
                // whole parse.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {
                    final TaxonResponseModel model = mapper.readValue(response, TaxonResponseModel.class);
                    // The cast needs getSightings to return an ArrayList; any other List type
                    // throws ClassCastException here.
                    final ArrayList<TaxonSighting> tempList = (ArrayList<TaxonSighting>) model.getSightings();
                    // A missing or empty page marks the end, so scrolling stops requesting further
                    // pages.
                    isLastPage = tempList == null || tempList.isEmpty();
                    // getActivity() is null once the fragment is detached. In that case the parsed
                    // page is dropped and the adapter is not notified.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (query != queryNumber) {
                                    return;
                                }
                                if (tempList != null && !tempList.isEmpty()) {
                                    taxonSightingList.addAll(tempList);
                                    // Keeps the first occurrence of each sighting as judged by
                                    // TaxonSighting.equals, in the original order, e.g. [A, B]
                                    // plus [B, C] gives [A, B, C].
                                    ArrayList<TaxonSighting> reduceDup = new ArrayList<>();
                                    for (TaxonSighting taxonSighting : taxonSightingList) {
                                        if (!reduceDup.contains(taxonSighting)) {
                                            reduceDup.add(taxonSighting);
                                        }
                                    }
                                    taxonSightingList.clear();
                                    taxonSightingList.addAll(reduceDup);
                                }
                                loadingLayout.setVisibility(View.GONE);
                                mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                                mAdapter.notifyDataSetChanged();

                                // Shows the empty-state label only after a reply leaves the list
                                // empty, e.g. when a search matches nothing.
                                if (taxonSightingList.isEmpty()) {
                                    mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.VISIBLE);
                                    ((TextView) mRootView.findViewById(R.id.my_label_no_items)).setText(getString(R.string.no_sighting_submitted));
                                } else {
                                    mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } catch (IOException e) {
                    // A parse error hides both loaders but does not touch the list or notify the
                    // adapter.
                    loadingLayout.setVisibility(View.GONE);
                    mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads the fragment's list directly and never copies or changes it.
     */
    static class TaxonAdapter extends RecyclerView.Adapter<TaxonAdapter.ViewHolder> {

        private ArrayList<TaxonSighting> taxonSightingList;

        public TaxonAdapter(ArrayList<TaxonSighting> taxonSightingList) {
            this.taxonSightingList = taxonSightingList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.taxon_item_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TaxonSighting taxonSighting = taxonSightingList.get(position);
            MImageLoader.displayImage(MyApplication.getContext(), taxonSighting.getImageUrl(), holder.ivTaxon, R.drawable.spinner_stub);
            holder.tvTaxonName.setText(taxonSighting.getName());
            // The label is singular unless the count is above 1, e.g. 1 gives "(1 Sighting)", 5
            // gives "(5 Sightings)" and 0 gives "(0 Sighting)".
            String noOfSighting = "(" + taxonSighting.getTotalObservations() + (taxonSighting.getTotalObservations() > 1 ? " Sightings" : " Sighting") + ")";
            holder.tvNumOfSighting.setText(noOfSighting);
            // Reads the screen width through the item's context, which must be an Activity or the
            // cast throws ClassCastException.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) holder.itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            // Makes each image a third of the screen width less 100 pixels, e.g. 1080 px gives
            // (1080 - 100) / 3 = 326 px.
            int width = (int) (displaymetrics.widthPixels - 100);
            holder.ivTaxon.getLayoutParams().height = width / 3;
        }

        @Override
        public int getItemCount() {
            return taxonSightingList.size();
        }

        /**
         * Caches the three child views so binding does not repeat findViewById for each row.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTaxonName;
            ImageView ivTaxon;
            TextView tvNumOfSighting;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivTaxon = itemView.findViewById(R.id.ivTaxon);
                tvTaxonName = itemView.findViewById(R.id.tvTaxonName);
                tvNumOfSighting = itemView.findViewById(R.id.tvNumOfSighting);
            }
        }
    }
}
