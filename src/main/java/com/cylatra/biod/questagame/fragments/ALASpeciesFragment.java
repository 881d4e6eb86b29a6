/*
 * Lets a user search a species list fetched from the app server around a point, page through it,
 * pick species and return the picks to the hosting activity as an activity result. The arguments
 * read in onCreateView set the mode (sighting, dashboard, location category, GBIF search), the
 * search point, and any list and page handed back from an earlier result. initScreen then wires
 * the views and, outside sighting mode, starts the first load. A new query goes through search(),
 * which resets paging, bumps mSearchNumber and calls getSpecies or getSpeciesFromGBIF. Replies are
 * parsed on a worker thread and applied on the UI thread only while their search number is still
 * the latest. Scrolling to the end of the ALA list in sighting mode fetches the next 50-row page,
 * and onOkClick packs the selection into the result and finishes the activity.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cylatra.biod.questagame.LocationDetailActivity;
import com.cylatra.biod.questagame.LocationMapActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.SpeciesDetailActivity;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.GBIFSpecies;
import com.cylatra.biod.questagame.data.GBIFSpeciesResponseModel;
import com.cylatra.biod.questagame.data.Location;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.model.SpeciesDataResponseModel;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.UiUtil;
import com.cylatra.biod.questagame.widget.CheckableLayout;
import com.cylatra.biod.questagame.widget.ClearableEditText;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own scroll listener, so reaching the end of the list can fetch the next page. The
 * listener is attached only when the no_loading argument was not set.
 */
@SuppressWarnings("deprecation")
public class ALASpeciesFragment extends Fragment implements AbsListView.OnScrollListener {

    private static final int MESSAGE_TEXT_CHANGED = 1001;
    private View mRootView;
    private Context mContext;
    private ListView lvSpecies;
    private SpeciesAdapter speciesAdapter;
    private Button btnSelectSpecies;
    /**
     * Name typed in the add-species dialog; it stays null unless that dialog was confirmed with
     * non-empty text.
     */
    private String mSpeciesText;
    /**
     * Current search text. Empty means the unfiltered list. It also decides whether
     * onSuccessfulParsing replaces or appends a page, and whether onOkClick returns the loaded
     * list.
     */
    private String mQuery;
    /**
     * Shared result list. Adapters are built over this same object, so several methods clear or
     * refill it in place rather than replacing it. In location mode it holds the parsed Location
     * objects.
     */
    private ArrayList<QuestItem> mQuestItems;
    /**
     * A location category switches the screen to locations: what is loaded, which image getter
     * rows use, and which detail screen a row tap opens.
     */
    private Category mSelectedCategory;
    /**
     * Page index: requests send mPage * 50, so page 2 asks for rows starting
     * at 100.
     */
    private int mPage = 0;
    /**
     * Set once a page comes back empty; onScroll then stops asking for more until search() clears
     * it.
     */
    private boolean mNoMoreItems = false;
    /**
     * True while a next-page request is in flight. It blocks further onScroll requests and tells
     * onSuccessfulParsing to append instead of replace.
     */
    private boolean mMoreLoading = false;
    /**
     * Set when a next page fails. mMoreLoading then stays set until the user scrolls, so the
     * onScroll call that follows hiding the loading row does not send the request again at once.
     */
    private boolean mRetryOnScroll = false;
    /**
     * Counts the searches started; an answer to an earlier search than the latest is dropped.
     */
    private int mSearchNumber = 0;
    /**
     * Chosen species keyed by QuestItem id. After any checkbox click in sighting mode it holds at
     * most one entry, because each such click clears it first. It is returned as selected_species.
     */
    private HashMap<String, QuestItem> mSelectedQuestItems;
    /**
     * mIsFromSighting picks the endpoint, enables scroll paging and single selection, and keeps
     * the first fetch waiting for a query. isGBIFSearch switches searching and the adapters to the
     * GBIF path.
     */
    private boolean mIsFromSighting, isGBIFSearch;

    /**
     * When set, rows hide their checkboxes, so nothing can be selected.
     */
    private boolean mIsFromDashboard = false;
    private double mLat, mLng;
    private int mRadius;
    /**
     * Read from the arguments and handed back unchanged in onOkClick.
     */
    private int mTotalRecords = -1;
    /**
     * When the no_loading argument is set, no scroll listener is attached, so the list never
     * pages.
     */
    boolean mNOLoading = false;
    /**
     * Controls whether the search-setting icon is shown. The stored GBIF preference is read only
     * when this is set, so otherwise isGBIFSearch starts false.
     */
    private boolean showGbifSearchSetting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ala_species_screen, null);
        lvSpecies = mRootView.findViewById(R.id.species_list);

        mContext = getActivity();

        Bundle bundle = getArguments();

        // Every mode flag below comes from the arguments. getArguments must be non-null here,
        // because the bundle is dereferenced at once.
        mSelectedCategory = bundle.getParcelable("category");
        // The assignment inside the condition both stores the flag and tests it.
        if (showGbifSearchSetting = bundle.getBoolean("show_gbif_search_setting", false)) {
            isGBIFSearch = SharedPreferencesUtil.getSharedPreferencesBoolean(getContext(), "is_gbif_search_on", false);
        }
        // This carries a page index, not a row offset: it is the value onOkClick returned as
        // mPage.
        mPage = bundle.getInt("offset", 0);
        mRadius = bundle.getInt("radius", 50);
        // In sighting mode, a list handed back under this key is shown as it is, with no first
        // fetch.
        mQuestItems = bundle.getParcelableArrayList("quest_items");
        mIsFromSighting = bundle.getBoolean("from_sighting", false);
        mIsFromDashboard = bundle.getBoolean("from_dashboard", false);
        // Unchecked cast. A missing map becomes an empty one, so the adapters can call containsKey
        // without a null check.
        mSelectedQuestItems = (HashMap<String, QuestItem>) bundle
                .getSerializable("selected_species");
        if (mSelectedQuestItems == null) {
            mSelectedQuestItems = new HashMap<>();
        }
        mNOLoading = bundle.getBoolean("no_loading");
        // getInt returns 0 when the key is missing, which replaces the field's initial -1.
        mTotalRecords = bundle.getInt("total_record");
        // Fallback point used when the caller passes none.
        mLat = bundle.getDouble("lat", -33.865);
        mLng = bundle.getDouble("lng", 151.2094);

        initScreen();
        return mRootView;
    }

    /**
     * Picks the adapter for the mode and wires every view listener. Outside sighting mode it also
     * starts the first fetch.
     */
    private void initScreen() {
        // When no list was passed in, location categories load a location list instead of species.
        if ((mSelectedCategory != null && mSelectedCategory
                .isCategoryLocation())) {
            if (mQuestItems == null) {
                enableLoading();
                getLocationsList();
            } else {
                if (isGBIFSearch) {
                    gbifAdapter = new GBIFSpeciesAdapter(mContext, 0, new ArrayList<>());
                    lvSpecies.setAdapter(gbifAdapter);
                } else {
                    if (mQuestItems == null) {
                        mQuestItems = new ArrayList<>();
                    }
                    speciesAdapter = new SpeciesAdapter(mContext, 0, mQuestItems);
                    lvSpecies.setAdapter(speciesAdapter);
                }
            }
        } else {
            // With no list and loading allowed, no adapter is set here. showSpeciesList creates
            // one when the first results arrive.
            if (mQuestItems == null && !mNOLoading) {
            } else if (isGBIFSearch) {
                gbifAdapter = new GBIFSpeciesAdapter(mContext, 0, new ArrayList<>());
                lvSpecies.setAdapter(gbifAdapter);
            } else {
                if (mQuestItems == null) {
                    mQuestItems = new ArrayList<>();
                }
                // The adapter wraps mQuestItems itself, so later clear or add calls on that list
                // show after notifyDataSetChanged.
                speciesAdapter = new SpeciesAdapter(mContext, 0, mQuestItems);
                lvSpecies.setAdapter(speciesAdapter);
                lvSpecies
                        .setOnScrollListener(mNOLoading ? null
                                : ALASpeciesFragment.this);
            }
        }

        btnSelectSpecies = mRootView.findViewById(R.id.btnSelectSpecies);
        btnSelectSpecies.setOnClickListener(view -> onOkClick());

        mRootView.findViewById(R.id.txt_cant_find).setOnClickListener(view -> addNewSpeciesDialog());

        // Outside sighting mode, the nearby list is fetched at once, and the search hints and the
        // "can't find" link are hidden. In sighting mode the list waits for a query.
        if (!mIsFromSighting) {
            enableLoading();
            getSpecies();
            mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.GONE);
            mRootView.findViewById(R.id.txt_cant_find).setVisibility(View.GONE);
            mRootView.findViewById(R.id.space).setVisibility(View.GONE);
            mRootView.findViewById(R.id.space).setVisibility(View.GONE);
            mRootView.findViewById(R.id.tvInfo).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.VISIBLE);
        }

        mRootView.findViewById(R.id.view_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        LocationMapActivity.class);
                // Hands the current list, whether species or locations, to the map screen.
                intent.putExtra("locations_location", mQuestItems);
                startActivity(intent);
            }
        });
        mRootView.findViewById(R.id.ivSearchSetting).setVisibility(showGbifSearchSetting ? View.VISIBLE : View.GONE);
        mRootView.findViewById(R.id.ivSearchSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSearchSettingPopup(v, isGBIFSearch);
            }
        });
        EditText editText = mRootView.findViewById(R.id.edit_search);
        editText.setCompoundDrawables(null, null, null, null);

        ((EditText) mRootView.findViewById(R.id.edit_search))
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // The keyboard's search key runs the query at once instead of waiting for
                        // the typing delay.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            search();
                            return true;
                        }
                        return false;
                    }
                });
        ((ClearableEditText) mRootView.findViewById(R.id.edit_search)).setClearTextListener(() -> {
            if (mIsFromSighting) {
                mRootView.findViewById(R.id.search_layout_msg).setVisibility(
                        View.VISIBLE);
                lvSpecies.setVisibility(View.VISIBLE);
                // Only an existing list is cleared and rebuilt; when there is none, the current
                // adapter stays.
                if (mQuestItems != null) {
                    mQuestItems.clear();
                    if (isGBIFSearch) {
                        gbifAdapter = new GBIFSpeciesAdapter(mContext, 0, new ArrayList<>());
                        lvSpecies.setAdapter(gbifAdapter);
                    } else {
                        if (mQuestItems == null) {
                            mQuestItems = new ArrayList<>();
                        }
                        speciesAdapter = new SpeciesAdapter(mContext, 0, mQuestItems);
                        lvSpecies.setAdapter(speciesAdapter);
                        lvSpecies.setOnScrollListener(mNOLoading ? null : ALASpeciesFragment.this);
                    }
                }
            } else {
                mQuery = "";
                search();
            }
        });
        ((EditText) mRootView.findViewById(R.id.edit_search))
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        // Each keystroke cancels the pending checker, so only the checker posted
                        // by the last edit can run.
                        handler.removeCallbacks(inputFinishChecker);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Size- and typeface-changing spans, such as those from pasted styled
                        // text, are stripped, so the field keeps its own text metrics.
                        CharacterStyle[] styleSpans = s.getSpans(0, s.length(),
                                MetricAffectingSpan.class);
                        for (CharacterStyle style : styleSpans)
                            s.removeSpan(style);
                        mQuery = s.toString();

                        // A non-empty query is searched "delay" ms after the last edit. An empty
                        // one hides the list and searches at once.
                        if (mQuery.length() > 0) {
                            mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
                            last_text_edit = System.currentTimeMillis();
                            handler.postDelayed(inputFinishChecker, delay);
                        } else {
                            mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
                            lvSpecies.setVisibility(View.GONE);
                            mQuery = "";
                            search();
                        }
                    }
                });
    }

    private void showSearchSettingPopup(View view, boolean isGBIF) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.search_setting_popup_window, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(view);

        CheckBox cbSearchGBIF = popupView.findViewById(R.id.cbSearchGBIF);
        ImageView infoView = popupView.findViewById(R.id.ivInfo);

        cbSearchGBIF.setChecked(isGBIF);

        infoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtil.showOKDialogWithTitle(getContext(), getString(R.string.info), getString(R.string.gbif_serach_info_text));
            }
        });
        // By the time this runs, the click has already flipped the box. The runnable flips it back
        // and asks for the opposite of the restored state, which is the state the user chose. For
        // example, the box is unchecked, the click checks it, the runnable resets it to unchecked,
        // and updateSearchSetting(true) is called. The local flag changes only once the server
        // agrees.
        cbSearchGBIF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cbSearchGBIF.setChecked(!cbSearchGBIF.isChecked());
                        updateSearchSetting(!cbSearchGBIF.isChecked());
                    }
                });
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts the preference as "1" or "0" and shows a progress dialog until the reply. The flag and
     * stored preference change only when the reply has success == 1. With a parsable reply whose
     * success is anything else, only the dialog is closed.
     */
    private void updateSearchSetting(boolean enableSetting) {

        Dialog mPGDialog = ProgressDialog.show(getActivity(),
                getString(R.string.updating_settings));

        Bundle b = new Bundle();
        b.putString("enable_gbif_sighting_search", String.valueOf(enableSetting ? 1 : 0));
        Log.e("b", b.toString());
        WebService.sendRequest(getContext(), "post", "/api/user/preference/update", b, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }

                try {
                    JSONObject object = new JSONObject(response);

                    if (object.optInt("success") == 1) {

                        Toast.makeText(mContext, "Updated", Toast.LENGTH_SHORT).show();

                        isGBIFSearch = enableSetting;

                        SharedPreferencesUtil.putSharedPreferencesBoolean(getContext(), "is_gbif_search_on", isGBIFSearch);
                        updateView();

                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    // An unparsable reply reloads the flag from stored preferences and rebuilds
                    // the list for it, so the screen matches what is stored.
                    isGBIFSearch = SharedPreferencesUtil.getSharedPreferencesBoolean(getContext(), "is_gbif_search_on", false);
                    updateView();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(content, getContext());
                // A failed request likewise falls back to the stored value after showing the
                // server's message.
                isGBIFSearch = SharedPreferencesUtil.getSharedPreferencesBoolean(getContext(), "is_gbif_search_on", false);
                updateView();
            }
        });
    }

    /**
     * Rebuilds the adapter for the current mode and then reruns the search, so switching modes
     * drops the old results.
     */
    private void updateView() {
        if (isGBIFSearch) {
            gbifAdapter = new GBIFSpeciesAdapter(mContext, 0, new ArrayList<>());
            lvSpecies.setAdapter(gbifAdapter);
        } else {
            if (mQuestItems == null) {
                mQuestItems = new ArrayList<>();
            }
            speciesAdapter = new SpeciesAdapter(mContext, 0, mQuestItems);
            lvSpecies.setAdapter(speciesAdapter);
            lvSpecies.setOnScrollListener(mNOLoading ? null : ALASpeciesFragment.this);
        }
        search();
    }

    /**
     * Starts every fresh query. Paging resets to page 0, and mSearchNumber is bumped so replies to
     * older requests are ignored. The shared list is cleared in place, and enableLoading hides the
     * list until a reply arrives.
     */
    private void search() {
        mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.GONE);
        mPage = 0;
        mNoMoreItems = false;
        mMoreLoading = false;
        mSearchNumber++;
        if (mQuestItems != null) {
            mQuestItems.clear();
        }
        enableLoading();
        if (isGBIFSearch) {
            getSpeciesFromGBIF();
        } else
            getSpecies();
    }

    /**
     * Sends the point, radius, row offset and optional query. The endpoint path ends in -1 in
     * sighting mode and -2 otherwise.
     */
    private void getSpecies() {
        Bundle b = new Bundle();
        b.putString("lat", String.valueOf(mLat));
        b.putString("lng", String.valueOf(mLng));
        b.putString("radius", String.valueOf(mRadius));
        // 50 rows per page: mPage 3 sends offset=150.
        b.putString("offset", String.valueOf(mPage * 50));

        if (!TextUtils.isEmpty(mQuery)) {
            b.putString("q", mQuery);
        }
        Log.e("getSpecies: ", b.toString());
        String methodName;
        if (mIsFromSighting) {
            methodName = "/api/species/ala/" + String.valueOf(-1);
        } else {
            methodName = "/api/species/ala/" + String.valueOf(-2);
        }
        System.out.println(methodName);
        // Snapshot compared in both callbacks, and again on the UI thread after parsing.
        final int search = mSearchNumber;
        WebService.sendRequest(mContext, "get", methodName, b, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                if (search != mSearchNumber) {
                    return;
                }
                // Spinners are hidden before parsing starts, so the list view is already visible
                // when the parsed page lands.
                disableLoading();
                disableMoreLoading();
                if (response != null) {
                    mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
                    // Parsing happens off the UI thread. parseSpeciesDetails switches back to the
                    // UI thread to show the page.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            parseSpeciesDetails(response, search);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (search != mSearchNumber) {
                    return;
                }
                disableLoading();
                disableMoreLoading();
                // A failed next page rolls mPage back, so the same page is requested again. For
                // example, onScroll moves mPage from 2 to 3; the failure returns it to 2; after a
                // touch scroll, the next attempt again moves it to 3 and sends offset 150.
                if (mMoreLoading && mPage > 0) {
                    mPage--;
                    mRetryOnScroll = true;
                }
                // In sighting mode the search hint comes back, so the screen is not left blank
                // after the error dialog.
                if (mIsFromSighting) {
                    mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.VISIBLE);
                }
                onErrorOccured(content);
            }
        });
    }

    /**
     * Runs on a worker thread. Unknown JSON fields are ignored, and any parse failure is
     * swallowed, so the list then stays unchanged. A page is shown only while its search is the
     * latest.
     */
    private void parseSpeciesDetails(String string, final int search) {
        final ArrayList<AppUtil.TempSpecies> localSpeciesList;

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            SpeciesDataResponseModel speciesData = mapper.readValue(string,
                    SpeciesDataResponseModel.class);
            localSpeciesList = speciesData.getSpecies();
            // Nothing is applied once the fragment is no longer attached to an activity.
            if (isAdded() && getActivity() != null) {
                // An empty page ends paging through mNoMoreItems. The "unable to find" text
                // appears only when nothing is listed yet; rows from earlier pages stay.
                if (localSpeciesList.isEmpty()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (search != mSearchNumber) {
                                return;
                            }
                            if (mQuestItems == null) {
                                mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.VISIBLE);
                            } else if (mQuestItems.size() <= 0) {
                                mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.VISIBLE);
                            } else {
                                mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
                            }
                            // "Unable to find" wins over the search hint, and after these two
                            // checks the two are never visible together.
                            if (mRootView.findViewById(R.id.txt_unable_to_find_species).getVisibility() == View.VISIBLE) {
                                mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.GONE);
                            }

                            if (mRootView.findViewById(R.id.search_layout_msg).getVisibility() == View.VISIBLE) {
                                mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
                            }

                            mNoMoreItems = true;
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (search == mSearchNumber) {
                                onSuccessfulParsing(localSpeciesList);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. Its only caller passes a non-empty page for the latest search. With
     * no query, page 0 replaces the list and later pages are appended. With a query, items are
     * always appended to the list that search() cleared. Afterwards, duplicates are removed and
     * the empty-state views are updated.
     */
    private void onSuccessfulParsing(ArrayList<AppUtil.TempSpecies> localSpeciesList) {
        if (TextUtils.isEmpty(mQuery)) {
            // Only onScroll sets mMoreLoading, so false here means this is the first page of the
            // search.
            if (!mMoreLoading) {
                disableLoading();
                disableMoreLoading();
                if (localSpeciesList == null
                        || localSpeciesList.isEmpty()) {
                    if (mIsFromSighting) {
                        onErrorOccured(getString(R.string.error_no_species_new_sighting));
                        mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.GONE);
                    } else if (mIsFromSighting) {
                        onErrorOccured(getString(R.string.error_no_species_new_quest));
                    }
                    mMoreLoading = false;
                } else {
                    // A fresh list replaces the shared one, and showSpeciesList gives it a new
                    // adapter.
                    mQuestItems = new ArrayList<>();
                    for (int i = 0; i < localSpeciesList.size(); i++) {
                        QuestItem item = localSpeciesList.get(i)
                                .toAlaSpecies();
                        mQuestItems.add(item);
                    }
                    showSpeciesList(mQuestItems);
                }
            } else if (mMoreLoading) {
                if (localSpeciesList == null
                        || localSpeciesList.size() == 0) {
                    // An empty extra page undoes the increment from onScroll, so mPage stays on
                    // the last page that had data.
                    mPage--;
                    mNoMoreItems = true;
                    mMoreLoading = false;
                    mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
                    return;
                }
                if (localSpeciesList != null) {
                    for (int i = 0; i < localSpeciesList.size(); i++) {
                        mQuestItems.add(localSpeciesList.get(i).toAlaSpecies());
                    }

                    if (!isGBIFSearch) {
                        speciesAdapter.notifyDataSetChanged();
                    }
                }
                disableMoreLoading();
                mMoreLoading = false;
            }
        } else {
            // When the screen started with no list, no adapter exists yet, so one is made over a
            // new empty list before items are added.
            if (mQuestItems == null) {
                mQuestItems = new ArrayList<>();
                showSpeciesList(mQuestItems);
            }
            if (localSpeciesList != null) {
                for (int i = 0; i < localSpeciesList.size(); i++) {
                    QuestItem item = localSpeciesList.get(i)
                            .toAlaSpecies();
                    mQuestItems.add(item);
                }
            }
            if (mMoreLoading) {
                disableMoreLoading();
                mMoreLoading = false;
            }
            if (localSpeciesList == null
                    || localSpeciesList.size() == 0) {
                mPage--;
                mNoMoreItems = true;
            }
        }
        // Keeps the first of each group of equal items by QuestItem.equals, so [A, B, A, C]
        // becomes [A, B, C] and an item repeated across pages shows once. The list is refilled in
        // place so the adapter built over it keeps pointing at it. Each contains call scans the
        // copy, so the cost grows with the square of the list size.
        if (mQuestItems != null && mQuestItems.size() != 0) {
            ArrayList<QuestItem> questItems = new ArrayList<>();
            for (QuestItem i : mQuestItems) {
                if (!questItems.contains(i)) {
                    questItems.add(i);
                }
            }

            mQuestItems.clear();
            mQuestItems.addAll(questItems);
            if (!isGBIFSearch) {
                speciesAdapter.notifyDataSetChanged();
            }
        }

        // Same rule as in parseSpeciesDetails: "unable to find" only for an empty list, and it
        // takes precedence over the search hint.
        if (mQuestItems == null) {
            mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.VISIBLE);
        } else if (mQuestItems.size() <= 0) {
            mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.VISIBLE);
        } else {
            mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
            mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.GONE);
        }
        if (mRootView.findViewById(R.id.txt_unable_to_find_species).getVisibility() == View.VISIBLE) {
            mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.GONE);
        }

        if (mRootView.findViewById(R.id.search_layout_msg).getVisibility() == View.VISIBLE) {
            mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
        }
    }

    /**
     * Makes the given list the shared one, builds a new adapter over it, and attaches the paging
     * listener unless no_loading was set.
     */
    private void showSpeciesList(ArrayList<QuestItem> questItems) {
        mQuestItems = questItems;
        speciesAdapter = new SpeciesAdapter(mContext, 0, mQuestItems);
        lvSpecies.setAdapter(speciesAdapter);
        lvSpecies.setOnScrollListener(mNOLoading ? null : ALASpeciesFragment.this);
    }

    /**
     * Skipped once the fragment is detached, because the dialog needs a live context.
     */
    private void onErrorOccured(String errorMsg) {
        if (isAdded()) {
            mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            AppUtil.showDialog(errorMsg, mContext);
            mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-empty query is sent, with Uri.encode escaping it into the query string. An empty
     * query shows the search hint over an empty GBIF list without sending a request. GBIF results
     * are not paged, since onScroll returns early in this mode.
     */
    private void getSpeciesFromGBIF() {

        if (!TextUtils.isEmpty(mQuery)) {
            String s = String.format(WebService.BASE_URL + "/api/species/search.json?search_type=all_species&q=%s", Uri.encode(mQuery));
            System.out.println(s);
            final int search = mSearchNumber;
            WebService.sendGetRequestToBEE(mContext, s, null, new WebService.ResponseHandler() {
                @Override
                public void onSuccess(final String response) {
                    if (search != mSearchNumber) {
                        return;
                    }
                    disableLoading();
                    disableMoreLoading();
                    if (response != null) {
                        mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                parseSpeciesFromGBIF(response, search);
                            }
                        }).start();
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    if (search != mSearchNumber) {
                        return;
                    }
                    disableLoading();
                    disableMoreLoading();
                    if (mIsFromSighting) {
                        mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.VISIBLE);
                    }
                    onErrorOccured(content);
                }
            });
        } else {
            disableLoading();
            disableMoreLoading();
            mRootView.findViewById(R.id.search_layout_msg).setVisibility(View.VISIBLE);
            gbifAdapter = new GBIFSpeciesAdapter(mContext, 0, new ArrayList<>());
            lvSpecies.setAdapter(gbifAdapter);
        }
    }

    /**
     * Runs on a worker thread. An empty result shows the "unable to find" text over an empty list.
     * A result is shown only while its search is the latest.
     */
    private void parseSpeciesFromGBIF(String body, final int search) {
        final ArrayList<GBIFSpecies> serverSNameList;
        Log.e("parseSpeciesFromGBIF: ", body);

        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            GBIFSpeciesResponseModel model = mapper.readValue(body,
                    GBIFSpeciesResponseModel.class);

            // A null model or a detached fragment leaves the screen unchanged.
            if (model != null && isAdded() && getActivity() != null) {
                serverSNameList = model.getSpecies();
                if (serverSNameList.isEmpty()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty result still replaces the adapter, so old GBIF rows
                            // disappear under the "unable to find" text.
                            if (search == mSearchNumber) {
                                mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.VISIBLE);
                                lvSpecies.setAdapter(new GBIFSpeciesAdapter(mContext, 0, serverSNameList));
                            }
                        }
                    });
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (search != mSearchNumber) {
                                return;
                            }

                            GBIFSpeciesAdapter speciesAdapter = new GBIFSpeciesAdapter(mContext, 0, serverSNameList);
                            lvSpecies.setAdapter(speciesAdapter);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter shown in GBIF mode; initScreen, updateView, the clear listener and the empty-query
     * path replace it.
     */
    private GBIFSpeciesAdapter gbifAdapter;
    /**
     * The GBIF row the user checked, matched by reference. It is null when none is checked, and
     * onOkClick then returns null for it.
     */
    private GBIFSpecies selectedGBIFSpecies;

    /**
     * Shows one checkable row per GBIF species, with its name or "NA" when the species or its name
     * is missing.
     */
    private class GBIFSpeciesAdapter extends ArrayAdapter<GBIFSpecies> {
        private ArrayList<GBIFSpecies> suggestionsHintList;
        private LayoutInflater mInflater;
        /**
         * The box checked most recently, so the next click in sighting mode can uncheck it.
         */
        private CheckBox mSelectedCheckbox;

        public GBIFSpeciesAdapter(Context mContext, int resource, ArrayList<GBIFSpecies> suggestionsHintList) {
            super(mContext, resource, suggestionsHintList);
            this.suggestionsHintList = suggestionsHintList;
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private class ViewHolder {
            public View row;
            public TextView tvSpeciesName;
            public CheckBox chk_select;

            public ViewHolder(View v) {
                row = v;
                tvSpeciesName = (TextView) v.findViewById(R.id.tvSpeciesName);
                chk_select = (CheckBox) v.findViewById(R.id.chk_select);
            }
        }

        /**
         * Count and items come straight from the list passed in.
         */
        @Override
        public int getCount() {
            return suggestionsHintList.size();
        }

        @Override
        public GBIFSpecies getItem(int position) {
            return suggestionsHintList.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled. A new view gets a ViewHolder stored as its tag, and a reused view
            // returns it, so findViewById runs once per row view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row_gbif_species_checkable, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GBIFSpecies gbifSpecies = getItem(position);
            if (gbifSpecies != null) {
                viewHolder.tvSpeciesName.setText(getItem(position).getSname() != null ? getItem(position).getSname() : "NA");
            } else {
                viewHolder.tvSpeciesName.setText("NA");
            }

            // The row layout's root must be a CheckableLayout, or this cast fails.
            CheckableLayout rowLayout = (CheckableLayout) convertView;
            if (!mIsFromDashboard) {
                convertView.findViewById(R.id.left_layout).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.view00).setVisibility(View.VISIBLE);
                viewHolder.chk_select.setVisibility(View.VISIBLE);

                rowLayout.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
            } else {
                // INVISIBLE keeps the box's space in dashboard rows, whereas SpeciesAdapter uses
                // GONE.
                viewHolder.chk_select.setVisibility(View.INVISIBLE);
            }

            // Reference comparison: a row is checked only for the very object selected, so results
            // from a new search start unchecked.
            if (selectedGBIFSpecies == getItem(position)) {
                mSelectedCheckbox = viewHolder.chk_select;
                viewHolder.chk_select.setChecked(true);
            } else {
                viewHolder.chk_select.setChecked(false);
            }
            final CheckBox chkBoxView = viewHolder.chk_select;
            // Each bind sets a new listener, so a recycled view acts on its current position.
            viewHolder.chk_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In sighting mode the choice is single: the previous box is unchecked and the
                    // selection follows this box. Outside sighting mode, a click changes only the
                    // box, and selectedGBIFSpecies stays as it was.
                    if (mIsFromSighting) {
                        if (mSelectedCheckbox != null) {
                            mSelectedCheckbox.setChecked(false);
                        }

                        mSelectedCheckbox = chkBoxView;
                        selectedGBIFSpecies = null;
                        if (mSelectedCheckbox.isChecked()) {
                            selectedGBIFSpecies = getItem(position);
                        }
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Shows QuestItems with name, common name, image and a checkbox whose state follows
     * mSelectedQuestItems by id. Tapping the row's right part opens a detail screen.
     */
    private class SpeciesAdapter extends ArrayAdapter<QuestItem> {

        private LayoutInflater mInflater;
        private CheckBox mSelectedCheckbox;

        public SpeciesAdapter(Context mContext, int resource, ArrayList<QuestItem> suggestionsHintList) {
            super(mContext, resource, suggestionsHintList);
            mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        private class ViewHolder {
            public View row;
            public TextView species_level;
            public TextView species_name;
            public TextView species_common_name;
            public ImageView species_image;
            public TextView msg_species_acquired;
            public CheckBox chk_select;

            public ViewHolder(View v) {
                row = v;
                species_level = (TextView) v.findViewById(R.id.species_level);
                species_name = (TextView) v.findViewById(R.id.species_name);
                species_common_name = (TextView) v
                        .findViewById(R.id.species_common_name);
                species_image = (ImageView) v.findViewById(R.id.species_image);
                msg_species_acquired = (TextView) v
                        .findViewById(R.id.msg_species_acquired);
                chk_select = (CheckBox) v.findViewById(R.id.chk_select);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row_species_checkable,
                        null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The item's own flag sets the box first, but the mSelectedQuestItems check below
            // overrides it, so the map decides.
            if (getItem(position).getIsItemSelected()) {
                viewHolder.chk_select.setChecked(true);
            } else {
                viewHolder.chk_select.setChecked(false);
            }

            viewHolder.species_name.setText(getItem(position).getTitleString());
            viewHolder.species_common_name.setText(getItem(position).getSubtitleString());
            if (getItem(position).getLevel() > 0) {
                String levelString = String.format(
                        mContext.getString(R.string.level), getItem(position).getLevel());
            }
            viewHolder.species_level.setVisibility(View.GONE);

            // Location rows and species rows read their image URL from different getters.
            if ((mSelectedCategory != null && mSelectedCategory
                    .isCategoryLocation())) {
                MImageLoader.displayImage(mContext, getItem(position).getImageUrl(),
                        viewHolder.species_image, R.drawable.user_stub);
            } else {
                MImageLoader.displayImage(mContext, getItem(position).getImage_url(),
                        viewHolder.species_image, R.drawable.user_stub);
            }
            CheckableLayout rowLayout = (CheckableLayout) convertView;
            if (!mIsFromDashboard) {
                convertView.findViewById(R.id.left_layout).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.view00).setVisibility(View.VISIBLE);
                viewHolder.chk_select.setVisibility(View.VISIBLE);

                rowLayout.setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
            } else {
                viewHolder.chk_select.setVisibility(View.GONE);
            }

            // Selection is matched by id, so a row stays checked across new searches and new
            // adapters as long as its id is in the map.
            if (mSelectedQuestItems.containsKey(getItem(position).getId())) {
                mSelectedCheckbox = viewHolder.chk_select;
                viewHolder.chk_select.setChecked(true);
            } else {
                viewHolder.chk_select.setChecked(false);
            }
            final CheckBox chkBoxView = viewHolder.chk_select;
            viewHolder.chk_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In sighting mode, the previous box is unchecked and the map cleared, so at
                    // most one species stays selected. Otherwise each click adds or removes just
                    // this row.
                    if (mIsFromSighting) {
                        if (mSelectedCheckbox != null) {
                            mSelectedCheckbox.setChecked(false);
                        }

                        mSelectedCheckbox = chkBoxView;
                        mSelectedQuestItems.clear();
                    }
                    if (chkBoxView.isChecked()) {
                        mSelectedQuestItems.put(getItem(position)
                                .getId(), getItem(position));
                    } else {
                        mSelectedQuestItems.remove(getItem(position)
                                .getId());
                    }
                }
            });
            // Location categories open the location detail screen with the item itself, which must
            // be Parcelable for the cast. Other rows open the species detail screen by id.
            convertView.findViewById(R.id.right_part).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedCategory != null
                            && mSelectedCategory.isCategoryLocation()) {
                        Intent intent = new Intent(mContext,
                                LocationDetailActivity.class);
                        intent.putExtra("locations_location", (Parcelable) getItem(position));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext,
                                SpeciesDetailActivity.class);
                        intent.putExtra("is_id", getItem(position).getId());
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Only a finger-drag scroll clears the block left by a failed page; fling and idle changes
     * leave it.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mRetryOnScroll && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            mRetryOnScroll = false;
            mMoreLoading = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging runs only for the ALA list in sighting mode.
        if (!mIsFromSighting || isGBIFSearch) {
            return;
        }
        // For example, rows 40-49 visible out of 50 gives 40 + 10 == 50, so page mPage+1 is
        // requested.
        boolean loadMore = firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount != 0 && !mMoreLoading && !mNoMoreItems;
        // mMoreLoading is set before the request, so the many onScroll calls while the footer
        // shows cannot start a second one.
        if (loadMore) {
            enableMoreLoading();
            mMoreLoading = true;
            mPage++;
            Log.d("on scroll called", "on scroll Load more");
            getSpecies();
        }
    }

    /**
     * Lets the user type a species name that is not in the list, prefilled with the current query.
     * Confirming returns it as species_text with no species selected.
     */
    private void addNewSpeciesDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_add_species, null);
        EditText edit_species_name = (EditText) dialogView
                .findViewById(R.id.edit_species_name);
        edit_species_name.setText(mQuery == null ? "" : mQuery);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.add_species));
        // Not cancelable, so only Cancel or a valid OK closes it.
        builder.setCancelable(false);
        builder.setView(dialogView);
        builder.setPositiveButton(getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        final AlertDialog dialog = builder.create();
        dialog.show();

        // The OK listener is replaced after show(), which stops the dialog from closing by itself.
        // An empty name leaves it open and shows a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = ((EditText) dialogView
                                .findViewById(R.id.edit_species_name)).getText().toString();
                        // Any non-empty text is accepted, including text made only of spaces.
                        if (text.length() > 0) {
                            mSpeciesText = text;
                            mSelectedQuestItems.clear();
                            onOkClick();
                        } else {
                            Toast.makeText(mContext, getString(R.string.please_enter_species), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics each time the fragment resumes.
        AppUtil.trackAnalyticScreen(requireContext(), ALASpeciesFragment.class.getSimpleName());
    }

    /**
     * Packs the choice into an activity result and finishes the hosting activity; does nothing
     * once detached. In GBIF mode only the selected GBIF species is sent. Otherwise, with no
     * query, the loaded list and current page go back under the same keys onCreateView reads, so
     * the screen can reopen with them. A filtered list is not returned.
     */
    public void onOkClick() {
        if (isAdded()) {
            Intent data = new Intent();
            if (isGBIFSearch) {
                data.putExtra("is_gbif_species_selected", true);
                data.putExtra("selectedGBIFSpecies", selectedGBIFSpecies);
            } else {
                if (TextUtils.isEmpty(mQuery)) {
                    data.putExtra("quest_items", mQuestItems);
                    data.putExtra("offset", mPage);
                }
                // These go back in every non-GBIF result, filtered or not.
                data.putExtra("total_record", mTotalRecords);
                data.putExtra("category", mSelectedCategory);
                data.putExtra("selected_species", mSelectedQuestItems);
                data.putExtra("species_text", mSpeciesText);
            }
            // Set in both modes.
            data.putExtra("is_quest_species", false);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    /**
     * Turns the radius and point into a bounding box through AppUtil and fetches every location
     * inside it.
     */
    private void getLocationsList() {
        final Bundle b = new Bundle();
        double[] boundaryBoxValues = AppUtil.getBoundaryBoxValues(mRadius,
                mLat, mLng);
        // Positions are mapped as written: values 0 and 1 give the x range, value 3 is sent as
        // miny and value 2 as maxy. This order must follow what getBoundaryBoxValues returns.
        b.putString("minx", Double.toString(boundaryBoxValues[0]));
        b.putString("maxx", Double.toString(boundaryBoxValues[1]));
        b.putString("miny", Double.toString(boundaryBoxValues[3]));
        b.putString("maxy", Double.toString(boundaryBoxValues[2]));

        WebService.sendRequest(mContext, "get", "/api/location/all", b,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d("Locations Rsponse", "Response: " + response);
                        parseLocationsData(response);
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        // A failure hides the spinner and shows the server's message.
                        disableLoading();
                        AppUtil.showErrorDialog(content, mContext);
                    }
                });
    }

    /**
     * Replaces mQuestItems with the parsed locations and shows them through a SpeciesAdapter set
     * on the UI thread. The spinner is hidden first, so it goes away even when parsing fails. A
     * parse error is only logged, and the list stays as it was.
     */
    private void parseLocationsData(String response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            disableLoading();
            // The raw ArrayList cast stores the Location list in mQuestItems with no compile-time
            // type check.
            mQuestItems = (ArrayList) mapper.readValue(response,
                    new TypeReference<ArrayList<Location>>() {
                    });

            // When the fragment is detached, the parsed list is kept but not shown.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                speciesAdapter = new SpeciesAdapter(mContext, 0,
                        mQuestItems);
                ((ListView) mRootView.findViewById(R.id.species_list)).setAdapter(speciesAdapter);
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both spinners and the error view and shows the list.
     */
    private void disableLoading() {
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.error).setVisibility(View.GONE);
        mRootView.findViewById(R.id.species_list).setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen spinner for the first page of a search: it hides the list and the "unable to
     * find" text.
     */
    private void enableLoading() {
        mRootView.findViewById(R.id.txt_unable_to_find_species).setVisibility(View.GONE);
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.error).setVisibility(View.GONE);
        mRootView.findViewById(R.id.species_list).setVisibility(View.GONE);
    }

    /**
     * Footer spinner under a visible list, used while a next page loads.
     */
    private void enableMoreLoading() {
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.error).setVisibility(View.GONE);
        mRootView.findViewById(R.id.species_list).setVisibility(View.VISIBLE);
    }

    /**
     * Ends either spinner and shows the list; the reply callbacks call it together with
     * disableLoading.
     */
    private void disableMoreLoading() {
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.error).setVisibility(View.GONE);
        mRootView.findViewById(R.id.species_list).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the soft keyboard tied to the search field.
     */
    public void hideKeyboard() {
        UiUtil.hideKeyboard(mContext, mRootView.findViewById(R.id.edit_search));
    }

    /**
     * Time of the last non-empty edit, in milliseconds since the epoch.
     */
    long last_text_edit = 0;
    long delay = 1000; // milliseconds after user stops typing
    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and
     * inputFinishChecker, which touches views, runs there.
     */
    Handler handler = new Handler();

    /**
     * Posted "delay" ms after an edit, so the test normally passes. An edit at t = 0 runs the
     * checker at about t = 1000, and 1000 > 0 + 1000 - 500. Because onTextChanged removes pending
     * checkers, a burst of typing yields one search about a second after the last key.
     */
    private Runnable inputFinishChecker = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                search();
            }
        }
    };
}
