/*
 * Shows one quest: its creator, title, description, species or location list, sighting counts and
 * a map pin, and lets a user who neither created nor joined it send a join request. onCreate
 * either uses a quest passed in the intent or fetches it by id. Both paths end in initScreen,
 * which fills the views and wires the click handlers. mQuest and mIsLocationCategory must be set
 * before initScreen runs, because addSpecies and the row click handlers read them. Joining posts
 * to the server, parses the reply on a worker thread, and finishes with RESULT_OK carrying either
 * the returned quest or an "expire" flag.
 */
package com.cylatra.biod.questagame.quest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.LocationDetailActivity;
import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.SpeciesDetailActivity;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Location;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class QuestDetailActivity extends AppCompatActivity {
    /**
     * The quest being shown. It is null until the intent extra or parseMessages supplies it, and
     * every view-filling method reads it, so initScreen must not run before it is set.
     */
    private Quest mQuest;
    /**
     * When true, updateViews hides the days-left block.
     */
    private boolean isFromPastQuest;
    /**
     * Loading dialog used only by the fetch-by-id path. It is kept apart from mPGDialog so each
     * request dismisses only its own dialog.
     */
    private Dialog mPg;
    private RelativeLayout mapLayout;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private Button btnJoinedQuest;
    /**
     * Progress dialog shown while joining. It is dismissed in onFailure, or on the UI thread once
     * parseResult has read the reply successfully.
     */
    private Dialog mPGDialog;
    /**
     * Decides whether list rows open location or species detail and which heading string is used.
     * It must be set before addSpecies runs, so both load paths compute it before calling
     * initScreen.
     */
    private boolean mIsLocationCategory = false;
    /**
     * Rebuilt on each addSpecies call, holding one Location per item only for location categories;
     * for other categories it stays empty.
     */
    private ArrayList<Location> mLocations;
    private TextView tvJoiningCost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quest_detail);
        // The quest arrives as a Parcelable under "quest", or only its id under "sightng_id" (from a
        // message), and is then fetched. With neither the activity shows a toast and closes.
        mQuest = getIntent().getParcelableExtra("quest");

        // An id of 0 is read as "no id given", so a quest whose id is 0 cannot be opened by id.
        if (mQuest == null && getIntent().getIntExtra("sightng_id", 0) == 0) {
            Toast.makeText(getApplicationContext(), "Quest details not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        getIntent().getBooleanExtra("from_bob", false);
        isFromPastQuest = getIntent().getBooleanExtra("is_from_past_quest", false);
        // When the quest is not in the intent, the category is worked out later in parseMessages,
        // once the fetched quest exists.
        if (mQuest != null)
            mIsLocationCategory = AppUtil.isLocationCategory(this, mQuest.getCategoryId());
        initActionBar();
        int sightingId = getIntent().getIntExtra("sightng_id", 0);
        // The check above guarantees a nonzero sightingId whenever mQuest is null here.
        if (mQuest == null)
            getSelectedMessageFromServer(sightingId);
        else
            initScreen();
    }


    /**
     * Turns the shared toolbar layout into a back bar: the menu button shows a back arrow that
     * finishes the activity, and the new-sighting button is hidden. It does not touch mQuest, so
     * it can run while the quest is still loading.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ImageView imgMenu = findViewById(R.id.btn_menu);
        imgMenu.setImageResource(R.drawable.back_arrow);
        ImageView imgNewSighting = findViewById(R.id.btn_new_sighting);
        imgNewSighting.setVisibility(View.GONE);
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(getString(R.string.quest_detail));
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initScreen() {
        mapLayout = findViewById(R.id.mapLayout);
        mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);

        // The thumbnail path is joined onto WebService.BASE_URL; the stub image is shown when
        // there is no creator or no image.
        if (mQuest.getCreator() != null && mQuest.getCreator().getImage() != null) {
            MImageLoader.displayImage(this, WebService.BASE_URL + mQuest.getCreator().getImage().getThumb(), (ImageView) findViewById(R.id.user_pic),
                    R.drawable.user_stub);
        } else {
            ((ImageView) findViewById(R.id.user_pic)).setImageResource(R.drawable.user_stub);
        }
        if (mQuest.getCreator() != null)
            ((TextView) findViewById(R.id.creator_name)).setText(mQuest.getCreator().getFullname());
        ((TextView) findViewById(R.id.quest_name)).setText(mQuest.getTitle());

        if (mQuest.getDescription() == null || mQuest.getDescription().length() == 0) {
            ((TextView) findViewById(R.id.description)).setText("No Description Provided");
        } else {
            ((TextView) findViewById(R.id.description)).setText(mQuest.getDescription());
        }
        addSpecies();
        initSightingLayout();
        tvJoiningCost = findViewById(R.id.tvJoiningCost);
        btnJoinedQuest = findViewById(R.id.btn_joined_quest);

        // Quests the user created or already joined hide all join controls. Otherwise the lock
        // flag, which defaults to true when nothing is stored, shows the lock icon and disables
        // the button.
        if (mQuest.getCreated() == 1 || mQuest.getJoined() == 1) {
            btnJoinedQuest.setVisibility(View.GONE);
            tvJoiningCost.setVisibility(View.GONE);
        } else {
            btnJoinedQuest.setVisibility(View.VISIBLE);
            tvJoiningCost.setVisibility(View.VISIBLE);
            boolean isQuestLocked = SharedPreferencesUtil.getSharedPreferencesBoolean(this,
                    "join_quest_locked", true);
            findViewById(R.id.lock_joined_quest).setVisibility(isQuestLocked ? View.VISIBLE : View.GONE);
            btnJoinedQuest.setEnabled(!isQuestLocked);
            // This overrides the VISIBLE set above: a quest with join cost 0 hides the button,
            // while the cost label stays visible.
            btnJoinedQuest.setVisibility(mQuest.getJoin_cost() != 0 ? View.VISIBLE : View.GONE);
        }
        updateViews();
        // New-feature quests show days left. Other quests show a supplies count, formatted first
        // and then parsed as HTML so markup in the string resource is rendered.
        if (mQuest.isNew_quest_feature()) {
            String daysLeft = String.format(getResources().getString(R.string.quest_days_left), mQuest.getDays_left());
            ((TextView) findViewById(R.id.tvQuestDaysLeft)).setText(daysLeft);
        } else {
            String daysLeft = String.format(getString(R.string.days_supplies_left), mQuest.getSuppliesLeft());
            ((TextView) findViewById(R.id.tvQuestDaysLeft)).setText(Html.fromHtml(daysLeft));
        }
        String joiningCost = String.format(getResources().getString(R.string.joining_cost), mQuest.getJoin_cost());
        tvJoiningCost.setText(joiningCost);
        // validateParams does nothing but call joinQuest, so a tap starts the join request at
        // once.
        btnJoinedQuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateParams();
            }
        });
        findViewById(R.id.creator_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no creator there is no user id to open, so the tap is ignored.
                if (mQuest.getCreator() == null) {
                    return;
                }
                Intent intent = new Intent(QuestDetailActivity.this, UserDetailActivity.class);
                intent.putExtra("user_id", mQuest.getCreator().getId());
                startActivity(intent);
            }
        });
        showMap();

    }

    /**
     * Hides the map when either coordinate is exactly 0, so a quest lying on the equator or the
     * prime meridian also gets no map. Otherwise it draws a fixed view at zoom 3 with all gestures
     * and controls off and one red marker. The first call loads the map asynchronously and caches
     * it in mMap, so later calls draw at once.
     */
    private void showMap() {
        if (mQuest.getLat() == 0 || mQuest.getLng() == 0) {
            mapLayout.setVisibility(View.GONE);
            return;
        } else
            mapLayout.setVisibility(View.VISIBLE);

        // The map fragment can be missing from the layout; the map block is still shown, but
        // empty.
        if (mapFragment == null) {
            return;
        }
        if (mMap != null) {
            // Clearing first keeps repeated calls from stacking markers.
            mMap.clear();
            LatLng latLng = new LatLng(mQuest.getLat(), mQuest.getLng());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 3));
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setZoomGesturesEnabled(false);
            mMap.getUiSettings().setScrollGesturesEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            MarkerOptions options = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
            mMap.addMarker(options);
        } else {
            mapFragment.getMapAsync(googleMap -> {
                // The map is cached before the null check, so a null result leaves mMap null and
                // the next call asks for the map again.
                mMap = googleMap;
                if (mMap == null) {
                    return;
                }
                mMap.clear();
                LatLng latLng = new LatLng(mQuest.getLat(), mQuest.getLng());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 3));
                mMap.getUiSettings().setZoomControlsEnabled(false);
                mMap.getUiSettings().setZoomGesturesEnabled(false);
                mMap.getUiSettings().setScrollGesturesEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                mMap.getUiSettings().setMapToolbarEnabled(false);
                MarkerOptions options = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red));
                mMap.addMarker(options);
            });
        }
    }

    private void updateViews() {
        if (isFromPastQuest) {
            findViewById(R.id.days_left_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Verified, submitted and left-to-find counts appear only when the user has joined the quest;
     * otherwise the whole sightings section is hidden.
     */
    private void initSightingLayout() {
        if (mQuest.getJoined() == 1) {
            findViewById(R.id.label_sighting).setVisibility(View.VISIBLE);
            findViewById(R.id.sightings_layout).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.verified_sighting)).setText(String.valueOf(mQuest.getSightingsSummary().getVerified()));
            ((TextView) findViewById(R.id.submitted_sighting)).setText(String.valueOf(mQuest.getSightingsSummary().getSubmitted()));
            ((TextView) findViewById(R.id.tvLeftToFindValve)).setText(String.valueOf(mQuest.getSightingsSummary().getLeftToFind()));
        } else {
            findViewById(R.id.label_sighting).setVisibility(View.GONE);
            findViewById(R.id.sightings_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one row_species row per quest item, after clearing the container, so that calling
     * it again does not duplicate rows. Items are cast to ALASpecies. For location categories each
     * item is also turned into a Location, both for mLocations and for the extra sent to the
     * detail screen.
     */
    private void addSpecies() {
        LinearLayout speciesLayout = findViewById(R.id.species_item_layout);
        speciesLayout.removeAllViews();
        mLocations = new ArrayList<>();
        for (int i = 0; i < mQuest.getSpecies().size(); i++) {
            // Inflated with no parent, so the row's root layout params are not applied until
            // addView.
            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_species, null);
            ((TextView) view.findViewById(R.id.species_name)).setText(((ALASpecies) mQuest.getSpecies().get(i)).getSname());
            ((TextView) view.findViewById(R.id.species_common_name)).setText(((ALASpecies) mQuest.getSpecies().get(i)).getCname());
            ((TextView) view.findViewById(R.id.species_level)).setVisibility(View.GONE);
            if (((ALASpecies) mQuest.getSpecies().get(i)).getImage_url() != null) {
                MImageLoader.displayImage(this, ((ALASpecies) mQuest.getSpecies().get(i)).getImage_url(),
                        (ImageView) view.findViewById(R.id.species_image), R.drawable.image_bg);
            }
            if (((ALASpecies) mQuest.getSpecies().get(i)).getVerified() == 1) {
                ((TextView) view.findViewById(R.id.is_verified)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.is_verified)).setVisibility(View.GONE);
            }
            // Only the creator sees the found marker; for other users ivFound keeps its layout
            // default.
            if (mQuest.getCreated() == 1) {
                boolean isFound = ((ALASpecies) mQuest.getSpecies().get(i)).isFound();
                view.findViewById(R.id.ivFound).setVisibility(isFound ? View.VISIBLE : View.GONE);
            }
            // A final local holds this item, so each row's click listener opens the item it
            // belongs to and not one chosen by the loop index.
            final ALASpecies alaSpecies = ((ALASpecies) mQuest.getSpecies().get(i));
            if (mIsLocationCategory)
                mLocations.add(AppUtil.AlaSpeciesTOLocation(alaSpecies));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsLocationCategory) {
                        Intent intent = new Intent(QuestDetailActivity.this, LocationDetailActivity.class);
                        intent.putExtra("locations_location", AppUtil.AlaSpeciesTOLocation(alaSpecies));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(QuestDetailActivity.this, SpeciesDetailActivity.class);
                        intent.putExtra("is_id", alaSpecies.getId());
                        startActivity(intent);
                    }
                }
            });
            speciesLayout.addView(view);
        }
        // The heading's count is the item total. For example, a species quest with 4 items formats
        // label_species with 4.
        String heading;
        if (mIsLocationCategory) {
            heading = String.format(getString(R.string.label_locations), mQuest.getSpecies().size());
        } else
            heading = String.format(getString(R.string.label_species), mQuest.getSpecies().size());
        ((TextView) findViewById(R.id.tvSpeciesText)).setText(heading);
    }

    private void validateParams() {
        joinQuest();
    }

    /**
     * Sends the device's last known position, the join cost as gold_score, and the days left. In
     * DEBUG builds fixed coordinates replace the device position.
     */
    private void joinQuest() {
        mPGDialog = ProgressDialog.show(this, getString(R.string.joining_quest));
        final Bundle bundle = new Bundle();
        android.location.Location mCurrentLocation = MyLocation.getInstance(this).getAppLastKnownLocationLocation();
        if (Preferences.DEBUG) {
            bundle.putString("lat", String.valueOf(-33.865));
            bundle.putString("lng", String.valueOf(151.2094));
        } else {
            bundle.putString("lat", String.valueOf(mCurrentLocation.getLatitude()));
            bundle.putString("lng", String.valueOf(mCurrentLocation.getLongitude()));
        }
        bundle.putString("gold_score", String.valueOf(mQuest.getJoin_cost()));
        bundle.putString("days", String.valueOf(mQuest.getDays_left()));
        // The quest id fills the path, so id 42 posts to /api/new_quest/42/join.
        WebService.sendRequest(this, "post", String.format("/api/new_quest/%d/join", mQuest.getId()), bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    parseResult(result);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }

                AppUtil.showErrorDialog(content, QuestDetailActivity.this);
            }
        });
    }

    /**
     * Parses the join reply with Jackson on a new thread, ignoring fields the Quest class does not
     * declare. On success the UI thread dismisses the dialog and returns the quest under "quest".
     * If parsing throws, the activity finishes with RESULT_OK and "expire" set to true, so the
     * caller must tell the two outcomes apart by the extra rather than the result code.
     */
    private void parseResult(final String response) {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    final Quest quest = mapper.readValue(response, Quest.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            if (quest != null) {
                                Intent data = new Intent();
                                data.putExtra("quest", quest);
                                setResult(RESULT_OK, data);
                                finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    // This branch runs on the worker thread and does not dismiss mPGDialog before
                    // finishing.
                    Intent data = new Intent();
                    data.putExtra("expire", true);
                    setResult(RESULT_OK, data);
                    finish();
                    e.printStackTrace();
                }
            }
        });
        th.start();
    }

    /**
     * GETs /api/quest/<id> while the loading dialog is shown. The dialog is dismissed on both
     * success and failure, before the reply is parsed or the error is shown.
     */
    private void getSelectedMessageFromServer(int sightingId) {
        enableLoading();
        WebService.sendRequest(this, "get", "/api/quest/" + sightingId, null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String result) {
                disableLoading();
                if (result != null) {
                    Log.d("QuestDetailActivity", result);
                }
                // parseMessages is called even when the result is null.
                parseMessages(result);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                disableLoading();
                AppUtil.showErrorDialog(content, QuestDetailActivity.this);
            }
        });
    }

    /**
     * Runs on whichever thread delivers the response. It assigns mQuest, then posts the category
     * lookup and initScreen to the UI thread, because initScreen touches views. On an IOException
     * it only prints the stack trace, and initScreen never runs.
     */
    private void parseMessages(final String response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            mQuest = mapper.readValue(response, Quest.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Computed here because onCreate skipped it when the quest was not in the
                    // intent.
                    mIsLocationCategory = AppUtil.isLocationCategory(QuestDetailActivity.this, mQuest.getCategoryId());
                    initScreen();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog only when it exists and is still showing, so calling this twice
     * is harmless.
     */
    private void disableLoading() {
        if (mPg != null && mPg.isShowing()) {
            mPg.dismiss();
        }
    }

    private void enableLoading() {
        // Each call replaces mPg, so only the most recent dialog can be dismissed through
        // disableLoading.
        mPg = ProgressDialog.show(this, getString(R.string.loading));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is reported under the class's simple name each time the activity resumes, not
        // only when it is first created.
        AppUtil.trackAnalyticScreen(this, QuestDetailActivity.class.getSimpleName());
    }

}
