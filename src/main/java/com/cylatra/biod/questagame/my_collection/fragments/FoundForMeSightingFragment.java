/*
 * Shows a paged list of sightings from the server, either from the "found for me" endpoint or,
 * when a "SightingSpecies" argument is given, from that species' endpoint, with search, sort or
 * status filter, and category filter. Each change of search, sort or category resets offset and
 * isLastPage, clears mAllSightings and calls getSightingsFromServer. Scrolling to the end advances
 * offset by LIMIT to fetch the next page. Answers are parsed on a background thread, dropped when
 * queryNumber shows they are stale, then merged into mAllSightings, the list all three adapters
 * were built over. Results from the screens it opens update or remove the matching entry in
 * onActivityResult.
 */
package com.cylatra.biod.questagame.my_collection.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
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
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.database.SaveSightingTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.RecyclerItemClickListener;
import com.cylatra.biod.questagame.widget.ClearableEditText;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class FoundForMeSightingFragment extends Fragment {
    private RecyclerView mList;

    private View mRootView;
    private Context mContext;
    private SightingAdapter mAdapter;
    private SightingGridAdapter mAdapter2;
    /**
     * Pairs by index with filterOptionsKeywordsList, so "High Score" at index 2 goes with
     * "high_score" at index 2.
     */
    private String[] filterOptionsList ={"Newest First", "Oldest First", "High Score", "Low Score", "Pending","Finished","Verified"};
    private String[] filterOptionsKeywordsList ={"newest", "oldest", "high_score", "low_score", "pending","finished","verified"};
    /**
     * Sent as "sort_by"; set from the sort menu in showPopUp, where an unknown item falls back to
     * "newest".
     */
    private String selectedFilter = "newest";
    /**
     * Sent as "query"; the empty string means no search text.
     */
    private String searchKeyword = "";
    /**
     * Every page loaded so far for the current filters, de-duplicated. Clear and refill it rather
     * than replace it after initScreen, since the adapters were given this object there.
     */
    private ArrayList<Sighting> mAllSightings = new ArrayList();
    /**
     * When null, or when its id is 0, no "category_id" is sent.
     */
    private Category selectedCategory;
    private String mSightingsArrayJson;
    /**
     * The sighting last acted on from a row, set before a detail, boost or challenge screen is
     * opened or a draft is deleted.
     */
    private Sighting selectedSighting;
    /**
     * Row index of the first item in the requested page: 0, then 30, 60 and so on, one LIMIT per
     * page.
     */
    private Integer offset = 0;
    /**
     * Counts the requests for a first page, one for each new filter, sort or search; an answer to
     * an earlier one than the latest is dropped.
     */
    private int queryNumber = 0;
    /**
     * Page size. A page with fewer rows than this, or an empty page, marks the last page.
     */
    private final Integer LIMIT = 30;
    /**
     * Once true, the scroll listener stops asking for more pages until a filter change resets it.
     */
    private Boolean isLastPage = false;
    /**
     * True from the start of a request until its answer is handed to parseStorageItems or fails,
     * so the scroll listener can't start a second page request meanwhile.
     */
    private boolean isLoading = false;
    private boolean firstTimeSpinner = false;
    private List<Category> categoryList = new ArrayList();
    private LinearLayout loadingLayout, layoutSearch;
    /**
     * Which layout is shown: 0 is the list, 1 the three-column grid, 2 the five-column grid. The
     * layout button moves it forward one step and wraps from 2 back to 0.
     */
    private byte layoutOptionIndex = 0;
    private ScaleGestureDetector mScaleGestureDetector;
    private ImageButton btnChangeLayout;
    private static final int GRID_SPACING_DP = 10;
    private static final int GRID_SPACING_EDGE_DP = 10;
    private GridLayoutManager mGridLayoutManager3, mGridLayoutManager5;
    private SightingGrid5Adapter grid5Adapter;
    /**
     * Always the manager currently set on mList, so the scroll listener checks the shown layout.
     * GridLayoutManager is a subclass of LinearLayoutManager, so both grid managers fit this
     * field.
     */
    private LinearLayoutManager layoutManager;

    public FoundForMeSightingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.my_saved_sighting_new, null);
        // The host activity serves as the context for requests, dialogs, adapters and intents.
        mContext = getActivity();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The search field, sort button and category spinner are wired first. initScreen must then
        // run before any request, because getSightingsFromServer uses loadingLayout and
        // layoutSearch, which initScreen looks up.
        setUpSearchAndCategoryFilter();
        ArrayList<Sighting> storageSightings = new ArrayList();
        String userId = SharedPreferencesUtil.getSharedPreferencesString(getContext(), "user_id", null);
        // A fresh list is made before initScreen so the adapters are built over it.
        mAllSightings = new ArrayList();
        // The screen is set up either way, but the first page is only requested when a network is
        // available; offline, the list stays empty.
        if (!AppUtil.isNetworkAvailable(mContext)) {
            initScreen();
        } else {
            initScreen();
            getSightingsFromServer(false);
        }
    }

    /*setUp searching, sorting and filtering the list*/
    private void setUpSearchAndCategoryFilter() {
        // A pseudo-category at position 0 keeps spinner positions equal to categoryList indexes.
        // Its id is left unset here, and selecting it relies on the id-0 check in
        // getSightingsFromServer to send no category.
        Category c = new Category();
        c.setName("All");
        categoryList.add(c);
        categoryList.addAll(CategoriesTable.getAllCategories(getActivity()));

        Spinner spnCategory = mRootView.findViewById(R.id.spnCategory);
        spnCategory.setAdapter(new MySightingFragment.CategorySpinnerAdapter(getActivity(), categoryList));
        // Selects "All" without animation before the listener is attached.
        spnCategory.setSelection(0, false);
        // Reaches the spinner's private dropdown by reflection to cap its height in pixels. If the
        // field is missing or isn't a ListPopupWindow, the catches below leave the default height.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spnCategory);

            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        }
        catch (NoClassDefFoundError e) {
            // silently fail...
        }
        catch (ClassCastException e) {
            // silently fail...
        } catch (NoSuchFieldException e) {
            // silently fail...
        } catch (IllegalAccessException e) {
            // silently fail...
        }

        spnCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                offset = 0;
                isLastPage = false;
                mAllSightings.clear();
                selectedCategory = categoryList.get(position);
                getSightingsFromServer(false);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ClearableEditText etSearch = mRootView.findViewById(R.id.etSearch);
        etSearch.setCompoundDrawablesWithIntrinsicBounds(requireActivity().getDrawable(R.drawable.ic_baseline_search_24), null, null, null);
        etSearch.setClearTextListener(()->{
            //DO Action for clear edittext
                if(!searchKeyword.isEmpty()){
                    searchKeyword ="";
                    offset = 0;
                    isLastPage = false;
                    mAllSightings.clear();
                    getSightingsFromServer(true);
                }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's search key submits at once, without waiting for the typing delay.
                // Other editor actions return false, so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText() != null) {
                        searchKeyword = etSearch.getText().toString();
                    }
                    offset = 0;
                    isLastPage = false;
                    mAllSightings.clear();
                    getSightingsFromServer(false);
                    handled = true;
                }
                return handled;
            }



        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke cancels the pending check, so only the check scheduled after the
                // last change can run.
                handler.removeCallbacks(inputFinishChecker);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text is debounced through inputFinishChecker. Emptying the field
                // reloads the unfiltered first page at once.
                if (s.length() > 0) {
                    // Spans that change text size or typeface, such as those carried in by pasted
                    // styled text, are removed so the field keeps its own look.
                    for (CharacterStyle span : s.getSpans(0, s.length(), MetricAffectingSpan.class)) {
                        s.removeSpan(span);
                    }
                    searchKeyword = s.toString();
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(inputFinishChecker, delay);
                }else{
                    offset = 0;
                    isLastPage = false;
                    mAllSightings.clear();
                    searchKeyword = "";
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

    }

    /**
     * Shows the sort menu anchored to the sort button. Choosing any item sets selectedFilter and
     * reloads from the first page with the small loading indicator.
     */
    private void showPopUp(View v) {
        PopupMenu popup = new PopupMenu(requireActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_sort_by, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menuNewestFirst) {
                    selectedFilter = "newest";
                } else if (id == R.id.menuOldestFirst) {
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
                offset = 0;
                isLastPage = false;
                mAllSightings.clear();
                getSightingsFromServer(true);

                return true;
            }
        });

        popup.show();
    }

    /*method to get list of sightings from server*/
    private void getSightingsFromServer(boolean isLoadingMore) {
        isLoading = true;
        // Only a first-page request starts a new generation. A next-page request keeps the current
        // one, so its answer counts unless a reset happened meanwhile. For example, a search sent
        // as query 3 followed by a sort change (query 4) before it answers means answer 3 is
        // ignored.
        if (offset == 0) {
            queryNumber++;
        }
        final int query = queryNumber;
        firstTimeSpinner = true;
        mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
        if (isLoadingMore) {
            mRootView.findViewById(R.id.loadingMore).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.loadingMore).bringToFront();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        String species;
        // A non-empty "SightingSpecies" argument switches to the species endpoint with the value
        // placed in the path. A missing or empty one uses the found-for-me endpoint.
        if (getArguments() != null)
            species = getArguments().getString("SightingSpecies");
        else
            species = "";
        String requestUrl;
        if (species != null && !species.equals(""))
            requestUrl = String.format("/api/user/sightings/%s", species);
        else
            requestUrl = "/api/user/found_for_me";

        // Every parameter goes as a string, for example offset 30 as "30".
        Bundle body = new Bundle();
        body.putString("offset", String.valueOf(offset));
        body.putString("query", searchKeyword);
        body.putString("sort_by", selectedFilter);
        if (selectedCategory != null && selectedCategory.getId() != 0) {
            body.putString("category_id", String.valueOf(selectedCategory.getId()));
        }
        WebService.sendRequest(mContext, "get", requestUrl, body, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // Answers from an older generation are dropped without touching the screen or
                // isLoading.
                if (query != queryNumber) {
                    return;
                }
                layoutSearch.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                if (response != null) {
                    // A null response leaves the list and isLoading unchanged, though the
                    // indicators are hidden.
                    parseStorageItems(response, species);
                }
            }

            @Override
            public void onFailure(Throwable error, String errMessage) {
                if (query != queryNumber) {
                    return;
                }
                loadingLayout.setVisibility(View.GONE);
                mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                AppUtil.showDialog(errMessage, mContext);
                // Steps back to the page that failed, so the next scroll to the end asks for it
                // again. For example, a failure at offset 60 returns it to 30, and the next scroll
                // adds 30 to make 60 again. At offset 0 it stays 0.
                if (offset >= LIMIT) offset -= LIMIT;
                isLoading = false;
            }
        });
    }

    /**
     * Parses the JSON array on a new thread with Jackson, ignoring unknown properties, then merges
     * on the UI thread. isLoading is cleared before parsing so paging can continue.
     */
    private void parseStorageItems(String response, final String species) {
        isLoading = false;
        final int query = queryNumber;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    ArrayList<Sighting> receivedSightings = mapper.readValue(response, new TypeReference<ArrayList<Sighting>>() {
                    });
                    if (receivedSightings != null && !receivedSightings.isEmpty()) {
                        // A full page of 30 means more may follow. A page of 12, or an empty one,
                        // ends paging.
                        if (receivedSightings.size() < LIMIT) {
                            isLastPage = true;
                        }
                    } else {
                        isLastPage = true;
                    }
                    // The fragment may have been detached while parsing ran; without the null
                    // check the UI update would throw. When detached, the parsed page is dropped
                    // and nothing is redrawn.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because a filter change may have started a new
                                // generation while parsing ran.
                                if (query != queryNumber) {
                                    return;
                                }
                                if (receivedSightings != null && !receivedSightings.isEmpty()) {
                                    // The new page is appended, then rebuilt keeping the first
                                    // occurrence of each sighting in order, as Sighting.equals
                                    // decides. Clearing and refilling keeps the same list object
                                    // the adapters hold.
                                    mAllSightings.addAll(receivedSightings);
                                    List<Sighting> tempSightings = new ArrayList<>();
                                    // The duplicate check is quadratic: each of n items is looked up
                                    // in a list of up to n, so a few hundred loaded sightings means
                                    // tens of thousands of comparisons on the main thread.
                                    for (Sighting sighting : mAllSightings) {
                                        if (!tempSightings.contains(sighting))
                                            tempSightings.add(sighting);
                                    }
                                    mAllSightings.clear();
                                    mAllSightings.addAll(tempSightings);
                                }
                                loadingLayout.setVisibility(View.GONE);
                                mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                                // All three adapters are told, not just the one on screen, so
                                // switching layouts shows current data.
                                mAdapter.notifyDataSetChanged();
                                mAdapter2.notifyDataSetChanged();
                                grid5Adapter.notifyDataSetChanged();
                                if(mAllSightings.isEmpty()) {
                                    mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.VISIBLE);
                                    ((TextView)mRootView.findViewById(R.id.my_label_no_items)).setText(getString(R.string.no_sighting_found_for_you));
                                }
                                else
                                    mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);
                            }
                        });
                } catch (IOException e) {
                    // A response Jackson can't read leaves mAllSightings as it was and only hides
                    // the loading indicators.
                    loadingLayout.setVisibility(View.GONE);
                    mRootView.findViewById(R.id.loadingMore).setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Looks up views, wires the layout button, builds the list, three-column and five-column
     * adapters over mAllSightings, starts in list layout and adds the tap, scroll and map
     * listeners.
     */
    private void initScreen() {

        layoutSearch = mRootView.findViewById(R.id.layoutSearch);
        btnChangeLayout=  mRootView.findViewById(R.id.btnChangeLayout);
        setFilterAdapter();

        mList = mRootView.findViewById(R.id.rv);
        loadingLayout = mRootView.findViewById(R.id.loading_layout);
        mRootView.findViewById(R.id.switchShowGroupByTaxon).setVisibility(View.GONE);
        mGridLayoutManager3  = new GridLayoutManager(getContext(), 3);
        mGridLayoutManager5  = new GridLayoutManager(getContext(), 5);

        if (mAllSightings != null) {
            mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.GONE);

            mAdapter = new SightingAdapter(mContext, mAllSightings, true);
            mAdapter2 = new SightingGridAdapter(mContext, mAllSightings);
            grid5Adapter =new SightingGrid5Adapter(mContext, mAllSightings);

            layoutManager =new LinearLayoutManager(mContext);

            mList.setLayoutManager(layoutManager);
            mList.setAdapter(mAdapter);
            // The tapped position indexes mAllSightings directly, which matches the adapters
            // because they show that list.
            mList.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    final Sighting sighting = mAllSightings.get(position);

                   // In either grid, a tap on a cell acts at once. In list layout, the tap instead
                   // binds the row's viewSighting and boost views to this position's sighting.
                   if(layoutOptionIndex>0) {
                       // A sighting with status "NOT SUBMITED" (spelled as in the data) reopens in
                       // SightingActivity, which needs a network. Any other status opens the
                       // detail screen with request code 34.
                       if (sighting.getStatus().equals("NOT SUBMITED")) {
                           if (AppUtil.isNetworkAvailable(mContext)) {
                               Intent sightingIntent = new Intent(mContext, SightingActivity.class);
                               sightingIntent.putExtra("sighting", sighting);
                               sightingIntent.putExtra("my_sighting", true);
                               startActivity(sightingIntent);
                           } else {
                               AppUtil.showDialog("You Are Still In Offline mode please connect to Internet.", mContext);
                           }
                       } else {
                           selectedSighting = sighting;
                           Intent detailsIntent = new Intent(mContext, CollectionDetailActivity.class);
                           detailsIntent.putExtra("sighting", sighting);
                           detailsIntent.putExtra("my_sighting", true);
                           detailsIntent.putExtra("is_my_sighting", true);
                           detailsIntent.putExtra("position", position);
                           detailsIntent.putExtra("from_my_sighting", false);
                           if (getActivity() != null)
                               getActivity().startActivityForResult(detailsIntent, 34);
                       }
                   }else{
                       view.findViewById(R.id.viewSighting).setOnClickListener(new View.OnClickListener() {
                       public void onClick(View v) {
                               if (sighting.getStatus().equals("NOT SUBMITED")) {
                                   if (AppUtil.isNetworkAvailable(mContext)) {
                                       Intent sightingIntent = new Intent(mContext, SightingActivity.class);
                                       sightingIntent.putExtra("sighting", sighting);
                                       sightingIntent.putExtra("my_sighting", true);
                                       startActivity(sightingIntent);
                                   } else {
                                       AppUtil.showDialog("You Are Still In Offline mode please connect to Internet.", mContext);
                                   }
                               } else {
                                   selectedSighting = sighting;
                                   Intent detailsIntent = new Intent(mContext, CollectionDetailActivity.class);
                                   detailsIntent.putExtra("sighting", sighting);
                                   detailsIntent.putExtra("my_sighting", true);
                                   detailsIntent.putExtra("is_my_sighting", true);
                                   detailsIntent.putExtra("from_my_sighting", false);
                                   detailsIntent.putExtra("position", position);
                                   if (getActivity() != null)
                                       getActivity().startActivityForResult(detailsIntent, 34);
                               }


                       }
                   });
                   view.findViewById(R.id.boost).setOnClickListener(new View.OnClickListener() {
                       public void onClick(View v) {
                                   // The boost button does one of three things. If the sighting
                                   // can be challenged, it opens the challenge screen (code 32).
                                   // If it has been submitted, it opens the boost screen (code
                                   // 31). If it is not submitted, it deletes the saved record and
                                   // removes it from the list locally, with no server call.
                                   if (sighting.isCan_challenge()) {
                                       selectedSighting = sighting;
                                       Intent detailsIntent = new Intent(mContext, ChallengeOrResubmitSightingActivity.class);
                                       detailsIntent.putExtra("sighting", sighting);
                                       detailsIntent.putExtra("position", position);
                                       if (getActivity() != null)
                                           getActivity().startActivityForResult(detailsIntent, 32);
                                   }
                                   else if (!sighting.getStatus().equals("NOT SUBMITED")) {
                                       selectedSighting = sighting;
                                       Intent detailsIntent = new Intent(mContext, BoostSighting.class);
                                       detailsIntent.putExtra("sighting", sighting);
                                       if (getActivity() != null)
                                           getActivity().startActivityForResult(detailsIntent, 31);
                                   } else if (sighting.getStatus().equals("NOT SUBMITED")) {
                                       selectedSighting = sighting;
                                       SaveSightingTable.deleteSavedSighting(getActivity(), selectedSighting.getId());
                                       mAllSightings.remove(selectedSighting);
                                       mAdapter.notifyDataSetChanged();
                                       mAdapter2.notifyDataSetChanged();

                                   }


                       }
                   });
                   }
                }
            }));
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Fires when scrolling changes state with the last row fully visible and no
                    // request or end of data pending. For example, with 30 rows loaded and row 29
                    // fully shown, offset goes to 30 and the next page is fetched.
                    boolean reachedEndOfList = layoutManager.findLastCompletelyVisibleItemPosition() == mAllSightings.size() - 1
                            && !isLoading && !isLastPage;
                    if (reachedEndOfList) {
                        offset += LIMIT;
                        getSightingsFromServer(true);
                    }
                }
            });
        } else {
            mRootView.findViewById(R.id.my_label_no_items).setVisibility(View.VISIBLE);
        }
        // The map button hands the loaded rows to the map screen through convertToJsonString.
        mRootView.findViewById(R.id.my_btn_show_map).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                convertToJsonString();
            }
        });

    }

    /**
     * Builds a full-screen dialog with a transparent background for entering a search. Its Go
     * button trims the text, makes it the keyword, reloads the first page with the full-screen
     * loader and closes the dialog.
     */
    private void searchDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_search);

        final EditText edit_search = (EditText) dialog.findViewById(R.id.edit_search);
        edit_search.setText(searchKeyword);
        View btn_go = dialog.findViewById(R.id.btn_go);

        btn_go.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchKeyword = edit_search.getText().toString().trim();
                offset = 0;
                isLastPage = false;
                mAllSightings.clear();
                getSightingsFromServer(false);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }




    /**
     * Wires the layout button to step through list, three-column grid and five-column grid in that
     * order, setting the matching manager and adapter on mList and changing the button's icon.
     */
    void setFilterAdapter(){


        btnChangeLayout.setOnClickListener(v -> {
            switch (layoutOptionIndex){

                case 0:

                    btnChangeLayout.setBackgroundResource(R.drawable.grid_icon); //small grid

                    layoutManager  =mGridLayoutManager3;

                    mList.setLayoutManager(layoutManager);

                    // A new three-column adapter is made on each switch and stored in mAdapter2,
                    // so later notifications reach the adapter on screen.
                    mAdapter2=new SightingGridAdapter(mContext, mAllSightings);
                    mList.setAdapter(mAdapter2);

                    break;
                case 1:
                    btnChangeLayout.setBackgroundResource(R.drawable.ic_list_2);

                        layoutManager  =mGridLayoutManager5;

                        mList.setLayoutManager(layoutManager);


                        mList.setAdapter(grid5Adapter);

                    break;
                case 2:


                    btnChangeLayout.setBackgroundResource(R.drawable.ic_grid);// show list

                        layoutManager = new LinearLayoutManager(mContext);

                        mList.setLayoutManager(layoutManager);

                        mList.setAdapter(mAdapter);

                    break;


            }

            // Advances to the layout just shown, wrapping from 2 back to 0.
            if(layoutOptionIndex>=2)
                layoutOptionIndex=0;
            else
                layoutOptionIndex++;
        });


    }


    /**
     * Stores the loaded sightings as JSON and opens them on the map.
     */
    private void convertToJsonString() {
        // Serializes mAllSightings on a new thread, stores the JSON under "sighting_json" in
        // shared preferences, and starts CollectionMapActivity with the found-for-me label as
        // "from". Any exception is only printed, and the map is not opened.
        new Thread(new Runnable() {
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                try {
                    mSightingsArrayJson = mapper.writeValueAsString(mAllSightings);
                    SharedPreferencesUtil.putSharedPreferencesString(mContext, "sighting_json", mSightingsArrayJson);
                    Intent intent = new Intent(mContext, CollectionMapActivity.class);
                    intent.putExtra("from", getResources().getString(R.string.found_for_me_));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Debounce delay in milliseconds. The search runs when this long has passed after the last
     * change to the text.
     */
    long delay = 1000; // 1 seconds after user stops typing
    long last_text_edit = 0;
    /**
     * Built with no Looper argument, so it posts to the thread that constructs the fragment, which
     * is where inputFinishChecker runs.
     */
    Handler handler = new Handler();
    private Runnable inputFinishChecker = new Runnable() {
        public void run() {
            // Runs only if at least 500 ms have passed since the last edit. Since every change
            // cancels and reposts it with a 1000 ms delay, an edit at t=0 runs the check near
            // t=1000, which passes, and the first page is reloaded with the small indicator.
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                offset = 0;
                isLastPage = false;
                mAllSightings.clear();
                getSightingsFromServer(true);
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics under the class's simple name on every resume.
        AppUtil.trackAnalyticScreen(mContext, FoundForMeSightingFragment.class.getSimpleName());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The boost, challenge and detail screens return the sighting as it is now
        if (data != null && data.getParcelableExtra("sighting") != null) {
            Sighting sighting = data.getParcelableExtra("sighting");
            for (int j = 0; j < mAllSightings.size(); j++) {
                if (mAllSightings.get(j).getId() == sighting.getId()) {
                    if (data.getBooleanExtra("archived", false)) {
                        mAllSightings.remove(j);
                    } else {
                        mAllSightings.set(j, sighting);
                    }
                    mAdapter.notifyDataSetChanged();
                    mAdapter2.notifyDataSetChanged();
                    grid5Adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
