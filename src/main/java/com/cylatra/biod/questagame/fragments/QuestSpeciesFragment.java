/*
 * Shows a checkable list of quest species, filters it by typed text, and hands the chosen entries
 * back to the hosting activity as a result. The list either arrives in the fragment arguments or,
 * when absent, is fetched from the quest species endpoint, parsed on a worker thread and installed
 * on the main thread. Two lists are kept: an unfiltered master copy and a displayed list that
 * backs the adapter, with a third list of ids kept position-aligned with the displayed one.
 * Selections live in a map keyed by item id that survives filtering, and onOkClick packs
 * everything into the result intent. Flags from the arguments switch between multi-select,
 * single-select and read-only rows.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylatra.biod.questagame.LocationDetailActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SpeciesDetailActivity;
import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.widget.CheckableLayout;
import com.cylatra.biod.questagame.widget.ClearableEditText;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * The host activity must implement QuestSpeciesFragmentListener; it is told whenever a list of
 * quest items becomes available.
 */
public class QuestSpeciesFragment extends Fragment {
    private View mRootView;
    /**
     * Unfiltered master list; search always rebuilds the displayed list from it, so it must not be
     * the same object as mQuestSpeciesForSearch.
     */
    private ArrayList<QuestItem> mQuestSpecies;
    /**
     * Displayed, filtered list; the adapter is built on this very object, so search clears and
     * refills it in place instead of replacing it.
     */
    private ArrayList<QuestItem> mQuestSpeciesForSearch;
    /**
     * Quest species ids in the same order as mQuestSpeciesForSearch, so an adapter position also
     * indexes this list.
     */
    private ArrayList<Integer> mQuestSpeciesIds;
    private Activity activity;
    private ListView lvQuestSpecies;
    private ClearableEditText etSearch;

    private final boolean mNoMoreItems = false;

    /**
     * When true, a parsed response is appended to the shown list instead of replacing the lists.
     */
    private boolean mMoreLoading = false;
    private QuestSpeciesFragmentListener listener;
    private Button btnSelectSpecies;
    private Category mSelectedCategory;

    private TextView tvQSpeciesInfo;
    private TextView tvNoQuestJoined;
    /**
     * Chosen items keyed by item id; filtering never touches it, so a selection hidden by the
     * current query is still returned.
     */
    private HashMap<String, QuestItem> mSelectedQuestSpecies;
    private QuestSpeciesAdapter mAdapter;

    /**
     * Read-only mode: rows show no checkbox.
     */
    private boolean mIsFromDashboard = false;


    /**
     * Quest species id of the last checked row, or 0 after a row is unchecked.
     */
    private int mSelectedQuestItemId = 0;

    public interface QuestSpeciesFragmentListener {
        void onQuestSpeciesLoaded(List<QuestItem> questItems);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails unless the host implements the listener; the rethrown exception names
            // the host so the cause is plain.
            listener = (QuestSpeciesFragmentListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    .toString() + " must implement " +
                    "QuestSpeciesFragmentListener interface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks arriving after detach skip the listener.
        listener = null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mRootView =  inflater.inflate(R.layout.fragment_quest_species, null);

        if (activity == null) {
            activity = getActivity();
        }

        // Arguments must be set before the fragment is shown; each key read below may be missing,
        // giving null or false.
        final Bundle bundle = getArguments();

        mSelectedCategory = bundle.getParcelable("category");

        mQuestSpeciesForSearch = bundle.getParcelableArrayList("quest_items");

        // Copy so search can clear the displayed list without losing the master; with no
        // quest_items both stay null and initScreen fetches from the server.
        mQuestSpecies = mQuestSpeciesForSearch == null ? null : new ArrayList<>(mQuestSpeciesForSearch);

        mIsFromSighting = bundle.getBoolean("from_sighting", false);

        mIsFromDashboard = bundle.getBoolean("from_dashboard", false);

        mSelectedQuestSpecies = (HashMap<String, QuestItem>) bundle.getSerializable("selected_species");

        // An absent selection starts as an empty map so later containsKey and isEmpty calls need
        // no null test.
        if (mSelectedQuestSpecies == null) {
            mSelectedQuestSpecies = new HashMap<String, QuestItem>();
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lvQuestSpecies = (ListView) mRootView.findViewById(R.id.lvQuestSpecies);

        etSearch = (ClearableEditText)  mRootView.findViewById(R.id.etSearch);

        tvQSpeciesInfo =  (TextView)  mRootView.findViewById(R.id.tvQSpeciesInfo);

        tvNoQuestJoined = (TextView) mRootView.findViewById(R.id.tvNoQuestJoined);

        btnSelectSpecies = (Button)  mRootView.findViewById(R.id.btnSelectSpecies);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Editor action id 3 runs the search at once and consumes the event; other actions
                // keep their default handling.
                if (actionId == 3) {
                    search();
                    return true;
                } else {
                    return false;
                }
            }
        });

        etSearch.setClearTextListener(() -> {
            // Clearing the field empties the query, which makes search show the whole master list
            // again.
            mQuery = "";
            QuestSpeciesFragment.this.search();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    final int len = editable.length();
                    // Spans that change text size or font are stripped in place before the text is
                    // read, so only plain text reaches the query.
                    for (CharacterStyle span : editable.getSpans(0, len, MetricAffectingSpan.class)) {
                        editable.removeSpan(span);
                    }

                    // Every edit re-filters, so the list follows the text as it is typed.
                    mQuery = editable.toString();
                    search();
                }
            }
        });

        btnSelectSpecies.setOnClickListener(v -> onOkClick());

        // Runs after all the view lookups above, since both branches of initScreen use those
        // views.
        initScreen();
    }

    /**
     * Set from arguments; when true only one row can be checked at a time.
     */
    private boolean mIsFromSighting;
    /**
     * Current filter text; empty means no filtering.
     */
    private String mQuery = "";
    private final boolean mNOLoading = false;
    /**
     * Rebuilds the displayed list and its id list from the master list for the current query. Both
     * lists are cleared first; if the master list or query is null they stay empty and the
     * no-match label is left untouched. Example: with query "gum" and master items titled "Red
     * Gum" and "Wattle", only "Red Gum" and its id remain, and the no-match label is hidden.
     */
    private void search() {

        if (mQuestSpeciesForSearch == null) {
            mQuestSpeciesForSearch = new ArrayList<>();
        }

        if(mQuestSpeciesIds==null){
            mQuestSpeciesIds = new ArrayList<>();
        }

        mQuestSpeciesForSearch.clear();
        mQuestSpeciesIds.clear();

        if (mQuery != null && mQuestSpecies != null) {
            if (mQuery.isEmpty()) {
                mQuestSpeciesForSearch.addAll(mQuestSpecies);
                // keep the ids aligned with the list positions
                for (QuestItem questItem : mQuestSpecies) {
                    // Ids come from converting each item with toALASpecies(1L), the same way in
                    // both branches, so index i of both lists refers to the same item.
                    mQuestSpeciesIds.add(questItem.toALASpecies(1L).getQuest_species_id());
                }
            } else {

                for (QuestItem questItem : mQuestSpecies) {
                    if (checkItemContained(questItem)) {
                        mQuestSpeciesForSearch.add(questItem);
                        mQuestSpeciesIds.add(questItem.toALASpecies(1L).getQuest_species_id());
                    }
                }
            }

            if (mAdapter != null) {
                // The adapter already holds mQuestSpeciesForSearch, so a notify is enough to show
                // the new contents.
                mAdapter.notifyDataSetChanged();
            }

            View tvUnableToFindSpecies = mRootView.findViewById(R.id.txt_unable_to_find_species);
            // The label is visible only when nothing matched.
            tvUnableToFindSpecies.setVisibility(mQuestSpeciesForSearch.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Case-insensitive substring match of the query against title, subtitle and quest title,
     * checked in that order; a null field is skipped rather than failing. Example: query "Gum"
     * becomes "gum" and matches a subtitle "Snow gum" even when the title does not. Locale.ROOT
     * keeps lowercasing the same whatever the device language.
     */
    private boolean checkItemContained(QuestItem questItem) {
        String item = mQuery.toLowerCase(Locale.ROOT);
        if (questItem.getTitleString() != null
                && questItem.getTitleString().toLowerCase(Locale.ROOT).contains(item)) {
            return true;
        }

        if (questItem.getSubtitleString() != null
                && questItem.getSubtitleString().toLowerCase(Locale.ROOT).contains(item)) {
            return true;
        }

        return questItem.getQuest_title() != null
            && questItem.getQuest_title().toLowerCase(Locale.ROOT).contains(item);
    }

    /**
     * Without a list from the arguments the loader is shown and the server is asked; otherwise the
     * given list is reported to the listener at once, wrapped in a new adapter, and passed through
     * search so the id list is filled and the current query applied.
     */
    private void initScreen() {
        if (mQuestSpeciesForSearch == null) {
            enableLoading();

            getQuestSpecies();
        } else {
            if (listener != null) {
                listener.onQuestSpeciesLoaded(mQuestSpeciesForSearch);
            }

            mAdapter = new QuestSpeciesAdapter(activity, 0, mQuestSpeciesForSearch);
            lvQuestSpecies.setAdapter(mAdapter);
            search();
        }
    }


    /**
     * Requests the user's quest species with new_quest_species set to "true"; the reply is handled
     * by the callbacks below.
     */
    private void getQuestSpecies() {
        final Bundle bundle = new Bundle();
        bundle.putString("new_quest_species", String.valueOf(true));
        WebService.sendRequest(activity, "get", "/api/user/quest_species/", bundle,
                new WebService.ResponseHandler() {

                    @Override
                    public void onFailure(final Throwable e, final String response) {
                        // Failure hides the loader and shows the server's response text in an
                        // error dialog.
                        disableLoading();
                        AppUtil.showErrorDialog(response, activity);
                    }

                    @Override
                    public void onSuccess(final String content) {
                        // A null body leaves the screen as it is.
                        if (content == null) {
                            return;
                        }

                        disableLoading();
                        // Parsing runs on a new thread to keep JSON mapping off the UI thread;
                        // parseQuestSpeciesDetails posts its result back.
                        new Thread(() -> parseQuestSpeciesDetails(content)).start();
                    }
                });
    }

    /**
     * Runs on a worker thread. The string is first parsed as a JSONArray, so a body that is not a
     * JSON array throws JSONException; the array is then re-serialized and mapped by Jackson into
     * TempSpecies objects, ignoring fields the class lacks. Any parse error is only printed and
     * nothing on screen changes.
     */
    private void parseQuestSpeciesDetails(final String jsonStr) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        JSONArray jsonArray;

        try {
            jsonArray = new JSONArray(jsonStr);
            ArrayList<AppUtil.TempSpecies> questSpeciesList = mapper.readValue(
                    jsonArray.toString(),
                    new TypeReference<ArrayList<AppUtil.TempSpecies>>() {
                    });
            // View updates are posted to the main thread; with no activity reference the parsed
            // result is dropped.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSuccessfulParsing(questSpeciesList);
                        // An empty response means the user has joined no quest: search, info text
                        // and button are hidden and the no-quest message is shown instead.
                        if (questSpeciesList.isEmpty()) {
                            etSearch   .setVisibility(View.GONE);
                            tvQSpeciesInfo.setVisibility(View.GONE);
                            btnSelectSpecies.setVisibility(View.GONE);
                            tvNoQuestJoined.setVisibility(View.VISIBLE);
                        } else {
                            etSearch.setVisibility(View.VISIBLE);
                            tvQSpeciesInfo.setVisibility(View.VISIBLE);
                            btnSelectSpecies.setVisibility(View.VISIBLE);
                            tvNoQuestJoined.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread with the parsed response. In the normal path it builds fresh master,
     * displayed and id lists from the same response entries, installs a new adapter, and reports
     * the displayed list to the listener even when the response was empty, in which case the
     * listener gets whatever that field held before.
     */
    private void onSuccessfulParsing(ArrayList<AppUtil.TempSpecies> questSpeciesList) {
        if (!mMoreLoading) {
            disableLoading();
            if (questSpeciesList != null && !questSpeciesList.isEmpty()) {
                mQuestSpecies = new ArrayList<>();
                mQuestSpeciesForSearch = new ArrayList<>();
                mQuestSpeciesIds = new ArrayList<>();
                for (int i = 0; i < questSpeciesList.size(); i++) {
                    // Each entry is converted separately for each list, and its id is added at the
                    // same index.
                    mQuestSpeciesForSearch.add(questSpeciesList.get(i).toAlaSpecies());
                    mQuestSpecies.add(questSpeciesList.get(i).toAlaSpecies());
                    mQuestSpeciesIds.add(questSpeciesList.get(i).getId());
                }

                showQuestSpeciesList(mQuestSpeciesForSearch);
            }
            if (listener != null) {
                listener.onQuestSpeciesLoaded(mQuestSpeciesForSearch);
            }

        } else if (mMoreLoading) {
            if (mQuestSpeciesForSearch == null || mQuestSpeciesForSearch.size() == 0) {
                mMoreLoading = false;
                mRootView.findViewById(R.id.loading_more_feeds_layout).setVisibility(View.GONE);
                return;
            }

            if (mQuestSpeciesForSearch != null) {
                for (int i = 0; i < questSpeciesList.size(); i++) {
                    mQuestSpeciesForSearch.add(questSpeciesList.get(i).toAlaSpecies());
                    mQuestSpeciesIds.add(questSpeciesList.get(i).getId());
                }

                mAdapter.notifyDataSetChanged();
            }
            mMoreLoading = false;
        }


        // Any non-empty displayed list is refreshed once more through the current adapter.
        if (mQuestSpeciesForSearch == null || mQuestSpeciesForSearch.size() == 0) {
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the given list the displayed one and builds a new adapter on it, so later in-place
     * changes by search reach the screen; an empty list hides search and shows the no-quest
     * message.
     */
    private void showQuestSpeciesList(ArrayList<QuestItem> questSpeciesList) {
        mQuestSpeciesForSearch = questSpeciesList;
        mAdapter = new QuestSpeciesAdapter(activity, 0, mQuestSpeciesForSearch);
        lvQuestSpecies.setAdapter(mAdapter);
        if (mQuestSpeciesForSearch.isEmpty()) {
            etSearch.setVisibility(View.GONE);
            tvNoQuestJoined.setVisibility(View.VISIBLE);
        } else {
            etSearch.setVisibility(View.VISIBLE);
            tvNoQuestJoined.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both loading indicators and shows the list.
     */
    private void disableLoading() {
        View loadingLayout = mRootView.findViewById(R.id.loading_layout);
            loadingLayout.setVisibility(View.GONE);

        View loadingMoreLayout = mRootView.findViewById(R.id.loading_more_feeds_layout);
        loadingMoreLayout.setVisibility(View.GONE);

        View dashboardFeedsLayout = mRootView.findViewById(R.id.lvQuestSpecies);
        dashboardFeedsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen loader for the first fetch: list and footer are hidden.
     */
    private void enableLoading() {
        View loadingLayout = mRootView.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);

        View loadingMoreLayout = mRootView.findViewById(R.id.loading_more_feeds_layout);
        loadingMoreLayout.setVisibility(View.GONE);

        View dashboardFeedsLayout = mRootView.findViewById(R.id.lvQuestSpecies);
        dashboardFeedsLayout.setVisibility(View.GONE);
    }

    /**
     * Footer loader for appended items: the list stays visible above it.
     */
    private void enableMoreLoading() {
        View loadingLayout = mRootView.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);

        View loadingMoreLayout = mRootView.findViewById(R.id.loading_more_feeds_layout);
        loadingMoreLayout.setVisibility(View.VISIBLE);

        View dashboardFeedsLayout = mRootView.findViewById(R.id.lvQuestSpecies);
        dashboardFeedsLayout.setVisibility(View.VISIBLE);
    }

    private void disableMoreLoading() {
        View loadingLayout = mRootView.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.GONE);

        View loadingMoreLayout = mRootView.findViewById(R.id.loading_more_feeds_layout);
        loadingMoreLayout.setVisibility(View.GONE);

        View dashboardFeedsLayout = mRootView.findViewById(R.id.lvQuestSpecies);
        dashboardFeedsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the selection to the calling activity and closes it, but only while the fragment is
     * attached and at least one item is selected; otherwise an error dialog asks the user to pick
     * a species. The intent also carries the currently displayed list, the category and the last
     * checked quest species id, which is 0 if the last action was an uncheck.
     */
    public void onOkClick() {

        if (isAdded()) {
            Intent intent = new Intent();

            intent.putExtra("quest_items", mQuestSpeciesForSearch);
            intent.putExtra("is_quest_species", true);
            intent.putExtra("category", mSelectedCategory);
            intent.putExtra("selected_species", mSelectedQuestSpecies);
            intent.putExtra("questSpecies_id",mSelectedQuestItemId);
            if (!mSelectedQuestSpecies.isEmpty()) {

                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else {

                if (activity != null) {
                    DialogUtil.showErrorDialog(activity, getString(R.string.error), getString(R.string.select_species_and_press_ok));
                }
            }
        }
    }

    /**
     * Binds quest items to checkable rows; each row's behaviour depends on the fragment's mode
     * flags and selection map, which it reads directly.
     */
    public class QuestSpeciesAdapter extends ArrayAdapter<QuestItem> {

        private final LayoutInflater mInflater;
        /**
         * Checkbox of the row last seen as selected; in single-select mode it is unticked when
         * another row is clicked.
         */
        private CheckBox mSelectedCheckbox;

        public QuestSpeciesAdapter(final Context context, final int resource,
                                  final ArrayList<QuestItem> objects) {
            super(context, resource, objects);

            // Inflater taken from the fragment's activity, not from the context argument.
            mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Caches a row's child views so recycled rows skip the lookups.
         */
        private class ViewHolder {
            public CheckBox chk_select;
            public TextView species_level;
            public TextView species_name;
            public TextView species_common_name;
            public TextView species_quest_name;

            public ImageView species_image;
            public View row;

            public ViewHolder(View row) {
                this.row = row;
                species_level =  (TextView) row.findViewById(R.id.species_level);
                species_name =  (TextView) row.findViewById(R.id.species_name);
                species_common_name = (TextView) row.findViewById(R.id.species_common_name);
                species_quest_name = (TextView) row.findViewById(R.id.species_quest_name);

                species_image = (ImageView) row.findViewById(R.id.species_image);
                chk_select = (CheckBox) row.findViewById(R.id.chk_select);
            }
        }

        @Override
        public View getView(int position, final View view, final ViewGroup parent) {
            View row = view;
            ViewHolder holder;

            // A null convert view gets a fresh row with its holder stored as the tag; a recycled
            // row reuses that holder, so each view touched below must be set for every item to
            // clear the previous item's state.
            if (row == null) {
                row = mInflater.inflate(R.layout.row_species_checkable, null);
                holder = new ViewHolder(row);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            final QuestItem questItem = getItem(position);

            if (questItem != null) {
                holder.chk_select.setChecked(questItem.getIsItemSelected());

                holder.species_name  .setText(questItem.getTitleString());

                holder.species_common_name .setText(questItem.getSubtitleString());

                // The quest name is placed into the label_quest_name format string.
                String info = String.format(getString(R.string.label_quest_name), questItem.getQuest_title());
                holder.species_quest_name .setText(info);

                if (questItem.getLevel() > 0) {
                    String.format(activity.getString(R.string.level),  questItem.getLevel());
                }
                // The level label is hidden for every row.
                holder.species_level     .setVisibility(View.GONE);
                // Location categories read getImageUrl, others getImage_url; both fall back to
                // user_stub.
                if(mSelectedCategory != null && mSelectedCategory.isCategoryLocation()){
                    MImageLoader.displayImage(activity, questItem.getImageUrl(), holder.species_image, R.drawable.user_stub);
                }
                else {
                    MImageLoader.displayImage(activity, questItem.getImage_url(), holder.species_image, R.drawable.user_stub);
                }
                // The row layout's root must be a CheckableLayout, or this cast throws.
                final CheckableLayout chkBoxView = (CheckableLayout) row;
                if (mIsFromDashboard) {
                    // just to show results
                    holder.chk_select.setVisibility(View.GONE);
                } else {
                    if (!mIsFromSighting) {
                        // Multi-select mode greys out species already taken; single-select mode
                        // shows the selection controls and clears the row background.
                        greyoutSpeciesIfRequired(holder, questItem);
                    } else {
                        // can select only 1 item

                        row.findViewById(R.id.left_layout).setVisibility(View.VISIBLE);
                        row.findViewById(R.id.view00).setVisibility(View.VISIBLE);
                        holder.chk_select.setVisibility(View.VISIBLE);

                        chkBoxView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
                // The selection map decides the final checked state, overriding the earlier
                // setChecked, so recycled rows show the right tick; the selected row's checkbox is
                // remembered for single-select mode.
                if (mSelectedQuestSpecies.containsKey(questItem.getId())) {
                    mSelectedCheckbox = holder.chk_select;

                    holder.chk_select.setChecked(true);
                } else {
                    holder.chk_select.setChecked(false);
                }

                final CheckBox chkBoxView1 = holder.chk_select;
                holder.chk_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Single-select: the previous checkbox is unticked and the map emptied
                        // before the click is applied. Example: with A checked, checking B unticks
                        // A, leaves only B in the map and stores B's id.
                        if (mIsFromSighting) {
                            if (mSelectedCheckbox != null) {
                                mSelectedCheckbox.setChecked(false);
                            }

                            mSelectedCheckbox = chkBoxView1;
                            mSelectedQuestSpecies.clear();
                        }
                        if (chkBoxView1.isChecked()) {
                            mSelectedQuestSpecies.put(questItem.getId(), questItem);
                            // The position indexes mQuestSpeciesIds, which relies on that list
                            // staying aligned with the adapter's items.
                            mSelectedQuestItemId = mQuestSpeciesIds.get(position);
                        } else {
                            mSelectedQuestSpecies.remove(questItem.getId());
                            mSelectedQuestItemId = 0;
                        }
                    }
                });

                // Tapping the right part opens details: the whole item for a location category,
                // only its id otherwise.
                row.findViewById(R.id.right_part).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (mSelectedCategory != null && mSelectedCategory.isCategoryLocation()) {
                            final Intent intent = new Intent(activity, LocationDetailActivity.class);
                            intent.putExtra("locations_location", questItem);
                            startActivity(intent);
                        } else {
                            final Intent intent = new Intent(activity, SpeciesDetailActivity.class);
                            intent.putExtra("is_id", questItem.getId());
                            startActivity(intent);
                        }
                    }
                });
            }

            return row;
        }

    }


    /**
     * Species with a non-null taken_by are shown dimmed, with names hidden, checkbox gone and the
     * row made non-clickable. Every other item gets all of these reset, which matters because the
     * row may have been greyed for a different item before being recycled.
     */
    private void greyoutSpeciesIfRequired(final QuestSpeciesAdapter.ViewHolder holder, final QuestItem questItem) {
        if (questItem instanceof ALASpecies) {
            final ALASpecies species = (ALASpecies) questItem;
            if (species.getTaken_by() != null) {
                holder.row.setBackgroundResource(R.color.transparent_black);

                String info = String.format(getResources().getString(R.string.selected_species_msg), species.getTaken_by());
                if (info != null) {
                    holder.species_common_name.setVisibility(View.INVISIBLE);
                    holder.species_name       .setVisibility(View.INVISIBLE);
                }
                holder.row.setClickable(false);
                holder.chk_select.setVisibility(View.GONE);
                return;
            }
        }

        holder.species_common_name.setVisibility(View.VISIBLE);
        holder.species_name         .setVisibility(View.VISIBLE);
        holder.row.setClickable(true);
        holder.chk_select.setVisibility(View.VISIBLE);
        holder.row.setBackgroundResource(android.R.color.transparent);
    }
}
