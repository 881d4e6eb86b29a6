/*
 * Lets the user pick one of their iNaturalist observations and return it to the calling activity.
 * loadData requests one page of LIMIT sightings from the web service for the stored user's
 * iNaturalist login. The JSON response is parsed off the main thread and merged, without
 * duplicates, into naturalistSightingList, which the RecyclerView adapter shows. When the last
 * loaded row becomes fully visible, the next page is requested, until a short or empty page marks
 * the end. Tapping a row stores the chosen sighting, and the choose button returns it under
 * EXTRA_NATURALIST_SIGHTING with RESULT_OK.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.adapter.DividerItemDecoration;
import com.cylatra.biod.questagame.adapter.NaturalistSightingsAdapter;
import com.cylatra.biod.questagame.data.NaturalistSighting;
import com.cylatra.biod.questagame.data.NaturalistSightingsResponse;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class NaturalistSightingsActivity extends AppCompatActivity {

    /**
     * Key under which the chosen NaturalistSighting is put into the result intent for the caller
     * to read.
     */
    public static final String EXTRA_NATURALIST_SIGHTING = "EXTRA_NATURALIST_SIGHTING";

    /**
     * Page size sent with each request; a page with fewer items than this is treated as the last
     * one.
     */
    private static final int LIMIT = 50;
    /**
     * Number of days subtracted from the start instant in loadData; it is also shown in the
     * empty-list label.
     */
    private static final int LAST_DAYS_TO_SHOW_FOR = 14000;

    private RecyclerView sightingsRecyclerView;
    private NaturalistSightingsAdapter adapter;

    private ViewGroup emptyListView;

    /**
     * The adapter was built with this same list, so within this class it is only changed in place
     * and then followed by notifyDataSetChanged.
     */
    List<NaturalistSighting> naturalistSightingList = new ArrayList<>();

    private Button chooseObservationBtn;

    /**
     * Set by the adapter's row callback; it stays null until a row is tapped.
     */
    private NaturalistSighting chosenSighting;
    private Dialog mPGDialog;

    /**
     * isLoading blocks a second request while one is in flight. isLoadingMore chooses the small
     * footer indicator over the modal dialog and tells onFailure to roll back the page. isLastPage
     * stops further paging.
     */
    private boolean isLoading = false;
    private boolean isLoadingMore = false;
    private boolean isLastPage = false;

    /**
     * 1-based page number sent with the request; it is advanced before a load-more request and
     * decremented again if that request fails.
     */
    private int page = 1;


    /**
     * Starts this screen for a result; the chosen sighting comes back to parentActivity's
     * onActivityResult with the given requestCode.
     */
    public static void launch(AppCompatActivity parentActivity, int requestCode) {
        Intent intent = new Intent(parentActivity, NaturalistSightingsActivity.class);
        parentActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naturalist_sightings);
        // Default result, so leaving through the system back button or the back arrow reports
        // RESULT_CANCELED; only the choose button replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

        initActionBar();
        initScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Init Action Bar.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.inaturalist_sightings));

        ImageView backArrow = (ImageView) findViewById(R.id.btn_menu);
        backArrow.setImageResource(R.drawable.back_arrow);

        ImageView createChallengeBtn = (ImageView) findViewById(R.id.btn_new_sighting);
        createChallengeBtn.setVisibility(View.GONE);

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
    }

    private void initScreen() {
        sightingsRecyclerView = findViewById(R.id.recycler_sightings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sightingsRecyclerView.setLayoutManager(layoutManager);
        sightingsRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            // Paging is checked when the scroll state changes rather than on every scroll delta,
            // so at most one load-more starts per state change.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // True when the last fully visible row is the last loaded item; for example, with
                // 50 items loaded, row 49 must be fully visible. The isLoading and isLastPage
                // checks below prevent overlapping requests and requests past the end.
                boolean shouldLoadMore = layoutManager.findLastCompletelyVisibleItemPosition()
                        == naturalistSightingList.size() - 1;
                shouldLoadMore = shouldLoadMore && !isLoading;
                shouldLoadMore = shouldLoadMore && !isLastPage;

                if (shouldLoadMore) {
                    isLoadingMore = true;
                    // increase the page
                    page++;

                    // get the data again
                    loadData();
                }
            }
        };
        sightingsRecyclerView.addOnScrollListener(onScrollListener);

        // The row callback passes an adapter position; the sighting is looked up through the
        // adapter, and the choose button is enabled so it can be returned.
        adapter = new NaturalistSightingsAdapter(this, naturalistSightingList, (sightingPosition) -> {
            chooseObservationBtn.setEnabled(true);
            chosenSighting = adapter.getSighting(sightingPosition);
        });
        sightingsRecyclerView.setAdapter(adapter);

        chooseObservationBtn = findViewById(R.id.btn_choose_observation);
        chooseObservationBtn.setOnClickListener((view) -> {
            Intent intent = new Intent();
            // chosenSighting goes in as an intent extra, so NaturalistSighting has to be
            // Parcelable or Serializable for this putExtra call to compile.
            intent.putExtra(EXTRA_NATURALIST_SIGHTING, chosenSighting);
            setResult(RESULT_OK, intent);
            finish();
        });
        emptyListView = findViewById(R.id.container_empty_list);
        ((TextView)findViewById(R.id.txt_no_observations)).setText(getString(R.string.no_observation_label, LAST_DAYS_TO_SHOW_FOR));

        // First request, for page 1; later pages are requested only by the scroll listener.
        loadData();
    }

    /**
     * Requests the current page, using a start date that is LAST_DAYS_TO_SHOW_FOR
     * days before the epoch instant set below.
     */
    private void loadData() {
        // The start date is built in UTC: the calendar is set to time 0, the epoch instant, then
        // moved back LAST_DAYS_TO_SHOW_FOR days, and the resulting Date goes into the request
        // parameters.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(timeZone);

        // Set time in milliseconds
        calendar.setTimeInMillis(0);

        DateFormat utcFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss.SSS");
        utcFormat.setTimeZone(timeZone);
        // Prints the epoch instant to standard output; the formatted string is not used anywhere
        // else.
        System.out.println(utcFormat.format(calendar.getTime()));

        calendar.add(Calendar.DATE, -LAST_DAYS_TO_SHOW_FOR);

        // The iNaturalist login stored in the local user table selects whose observations are
        // requested.
        UserInfo userInfo = UserTable.getUser(this);

        // Set before sending so the scroll listener cannot start another load until onSuccess or
        // onFailure clears it.
        isLoading = true;
        if(isLoadingMore)
            findViewById(R.id.loadingMore).setVisibility(View.VISIBLE);
        else
            showDialog();

        // Both callbacks clear isLoading and the loading indicators. onSuccess hands a non-null
        // body to the parser. onFailure shows the error and, for a load-more, steps page back so
        // the next scroll retries the same page.
        WebService.sendRequest(this,
                                "get",
                                "/api/inaturalist/observations",
                                Request.getINatSightingsParamsBundle(userInfo.getRealINatLogin(), calendar.getTime(), page, LIMIT),
                                new WebService.ResponseHandler() {
                                    @Override
                                    public void onSuccess(String response) {
                                        hideDialog();
                                        isLoading = false;

                                        findViewById(R.id.loadingMore).setVisibility(View.GONE);
                                        if (response != null)
                                            parseNaturalistSightings(response);
                                    }

                                    @Override
                                    public void onFailure(Throwable error, String response) {
                                        hideDialog();
                                        isLoading = false;
                                        if (isLoadingMore)
                                            page--;

                                        findViewById(R.id.loadingMore).setVisibility(View.GONE);
                                        AppUtil.showErrorDialog(response, NaturalistSightingsActivity.this);
                                    }
                                });
    }

    /**
     * Parses with Jackson on a new background thread, ignoring unknown JSON properties, then
     * applies the result on the UI thread because the list and views are changed there. A parse
     * error is only printed, which leaves the list and view visibility unchanged.
     */
    private void parseNaturalistSightings(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    final NaturalistSightingsResponse sightingsResponse = objectMapper.readValue(response, new TypeReference<NaturalistSightingsResponse>() {});

                    runOnUiThread(new Runnable() {
                        public void run() {
                            // A null or empty sightings list marks the end. Otherwise the end is
                            // reached when the page is short: 50 returned keeps paging, 37
                            // returned stops it.
                            isLastPage = sightingsResponse.getSightings() == null
                                    || sightingsResponse.getSightings().isEmpty();
                            if (!isLastPage) {
                                naturalistSightingList.addAll(sightingsResponse.getSightings());
                                isLastPage = sightingsResponse.getSightings().size() < LIMIT;
                                // Rebuilds the list, keeping the first occurrence of each sighting
                                // as judged by NaturalistSighting.equals, so items repeated across
                                // pages appear once. Because each check uses contains, the cost
                                // grows quadratically with the list size.
                                List<NaturalistSighting> newNaturalistSightingsList = new ArrayList<>();
                                for (NaturalistSighting sighting : naturalistSightingList) {
                                    if(!newNaturalistSightingsList.contains(sighting)){
                                        newNaturalistSightingsList.add(sighting);
                                    }
                                }
                                naturalistSightingList.clear();
                                naturalistSightingList.addAll(newNaturalistSightingsList);
                                adapter.notifyDataSetChanged();
                            }

                            // Runs even when no new items arrived, so an empty first page shows
                            // the empty-list view and hides the list and the choose button.
                            boolean isListEmpty = naturalistSightingList.isEmpty();
                            emptyListView.setVisibility(isListEmpty? View.VISIBLE: View.GONE);
                            sightingsRecyclerView.setVisibility(isListEmpty? View.GONE: View.VISIBLE);
                            chooseObservationBtn.setVisibility(isListEmpty? View.GONE: View.VISIBLE);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Show dialog.
     */
    private void showDialog() {
        // Modal progress shown only for the first page; load-more uses the loadingMore view
        // instead.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
    }

    /**
     * Hide Dialog.
     */
    private void hideDialog() {
        // Guarded because both callbacks call this after load-more requests too, when the dialog
        // may already be dismissed or never created.
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
    }

}
