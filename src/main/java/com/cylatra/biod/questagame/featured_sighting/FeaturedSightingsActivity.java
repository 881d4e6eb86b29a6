/*
 * Shows featured sightings in a three-column grid and lets the user open each one. On create it
 * builds the grid and the adapter around the sightings list, then GETs /api/sightings with a limit
 * of 99. The JSON is parsed on a worker thread and copied into that same list on the UI thread.
 * SightingDetailsActivity, opened from a cell, can return a sighting as its result, which then
 * replaces the entry with the same id.
 */
package com.cylatra.biod.questagame.featured_sighting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.adapter.FeaturedSightingsAdapter;
import com.cylatra.biod.questagame.adapter.GridSpacingItemDecoration;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class FeaturedSightingsActivity extends AppCompatActivity {

    /**
     * Passed to Request.getFeaturedSightingsParamsBundle as the number of sightings to request.
     */
    private static final int FEATURED_SIGHTINGS_LIMIT = 99;
    private static final int GRID_COLUMNS_NUM = 3;
    /**
     * Spacing and edge values, handed with the column count to GridSpacingItemDecoration.
     */
    private static final int GRID_SPACING_DP = 1;
    private static final int GRID_SPACING_EDGE_DP = 15;

    private RecyclerView featuredSightingsRecyclerView;
    private Dialog mPGDialog;
    private FeaturedSightingsAdapter adapter;
    /**
     * Starts empty so the adapter can be created before any data arrives.
     */
    private List<Sighting> sightings = new ArrayList<>();

    /**
     * Registered as a field initializer, before the activity starts, as the AndroidX result API
     * requires. A returned sighting replaces the first entry with a matching id; when no entry
     * matches, the list stays as it is.
     */
    ActivityResultLauncher<Intent> featuredDetailsResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if(result.getResultCode() == RESULT_OK){
                Intent data = result.getData();
                if (data != null && data.hasExtra("sighting")) {
                    Sighting sighting = data.getParcelableExtra("sighting");

                    for (int i = 0; i < sightings.size(); i++) {
                        if(sightings.get(i).getId() == sighting.getId()) {
                            sightings.set(i, sighting);
                            // Only the changed cell is redrawn, not the whole grid.
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }

                }
            }

        }
    });

    /**
     * Starts this screen from any Context; it needs no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FeaturedSightingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_sightings);

        initActionBar();
        initScreen();
    }

    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.featured_sightings));
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initScreen(){
        featuredSightingsRecyclerView = findViewById(R.id.recycler_featured_sightings);
        featuredSightingsRecyclerView.setLayoutManager(new GridLayoutManager(this, GRID_COLUMNS_NUM));
        featuredSightingsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(GRID_COLUMNS_NUM,
                GRID_SPACING_DP, GRID_SPACING_EDGE_DP));

        // Tapping a cell opens the details screen through the launcher so that a changed sighting
        // can come back. The more-items callback does nothing here.
        adapter = new FeaturedSightingsAdapter(this, sightings, new FeaturedSightingsAdapter.OnSightingClickListener() {
            @Override
            public void onSightingClick(Sighting sighting) {
                SightingDetailsActivity.launch(FeaturedSightingsActivity.this, sighting, featuredDetailsResultLauncher);
            }

            @Override
            public void onMoreItemsClick() {

            }
        }, false, false);

        featuredSightingsRecyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the later notifyDataSetChanged has
        // a view to refresh.
        loadData();
    }

    private void loadData(){
        // Both callbacks hide the progress dialog before handling the response.
        showDialog();
        Bundle bundle = Request.getFeaturedSightingsParamsBundle(FEATURED_SIGHTINGS_LIMIT, this);
        WebService.sendRequest(this, "get", "/api/sightings", bundle,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        Log.e("featured ", response);
                        hideDialog();
                        // A null success body leaves the grid as it is.
                        if (response != null) {
                            parseFeaturedSightings(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorResponse) {
                        hideDialog();

                        // The error body is passed to AppUtil to show to the user.
                        AppUtil.showErrorDialog(errorResponse, FeaturedSightingsActivity.this);
                    }
                });
    }

    private void parseFeaturedSightings(String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // TypeReference keeps the element type, so the JSON array parses to Sighting
                    // objects rather than generic maps.
                    final ArrayList<Sighting> sightingArrayList = mapper.readValue(response,
                            new TypeReference<ArrayList<Sighting>>() {
                            });

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The list is cleared and refilled rather than replaced, so the adapter
                            // keeps its reference to the same list object. The adapter reads it on
                            // the UI thread, so it is changed there right before the notify.
                            if(sightings == null){
                                sightings = new ArrayList<Sighting>();
                            } else {
                                sightings.clear();
                            }
                            sightings.addAll(sightingArrayList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception ex) {
                    // A parse failure is only printed, so the grid keeps whatever it showed
                    // before.
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    private void showDialog() {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
    }

    private void hideDialog() {
        // Dismisses only a dialog that exists and is showing, so calling this when none was shown
        // does nothing.
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
    }
}
