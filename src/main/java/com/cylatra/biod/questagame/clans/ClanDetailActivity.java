/*
 * Shows one clan's details: its header fields, the membership actions that fit the user's status,
 * a grid of the clan's latest sightings, and its territory on a map with clustered sighting
 * markers. onCreate either uses a Clan passed in the intent or fetches it by id, then initScreen
 * wires the views and buttons and getClanSightings fills the grid. Territory loading starts once
 * the map is ready: getTerritoryData leads to setData, which draws the shape and then calls
 * getTerritorySightings, whose result feeds the cluster manager. Membership actions send a request
 * and, on success, usually hand the updated clan back through setResult and finish. JSON is parsed
 * on background threads, and UI changes are posted back with runOnUiThread.
 */
package com.cylatra.biod.questagame.clans;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPoint;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPoint;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import com.cylatra.biod.questagame.ClanMembersActivity;
import com.cylatra.biod.questagame.ClanMessagesActivity;
import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.clans.model.SightingClusterItem;
import com.cylatra.biod.questagame.clans.model.TerritoryInfoResponseModel;
import com.cylatra.biod.questagame.clans.model.TerritorySighting;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.data.Message;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.MessageTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.featured_sighting.SightingDetailsActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.SpacesItemDecoration;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.SightingInfoCardPopup;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in initScreen delivers the map to
 * onMapReady, which stores it in mMap and starts the territory load.
 */
public class ClanDetailActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = "ClanDetailActivity";

    //Recycler stream
    private static final int GRID_COLUMNS_NUM = 3;
    /**
     * Spacing in dp between grid cells of the sighting stream.
     */
    private static final int GRID_SPACING_DP = 5;
    /**
     * Derived edge spacing: 5 dp times 3 columns gives 15 dp.
     */
    private static final int GRID_SPACING_EDGE_DP = GRID_SPACING_DP * GRID_COLUMNS_NUM;
    /**
     * Request code shared by the members screen and the settings screen; onActivityResult treats a
     * result from either the same way.
     */
    private static final int CLAN_DETAIL_RESPONSE = 1001;
    private static final int FEATURED_SIGHTINGS_LIMIT = 6;
    private static final int FEATURED_SIGHTINGS_ITEM_PADDING_DP = 1;
    /**
     * Edge padding for featured items: 3 columns times 5 gives 15 dp.
     */
    private static final int FEATURED_SIGHTINGS_ITEM_PADDING_EDGE_DP = GRID_COLUMNS_NUM * 5;
    /**
     * Registered as a field initializer so registration happens while the activity is constructed,
     * before onCreate, as the Activity Result API requires. The adapter receives this launcher and
     * uses it to open sighting details. When the details screen returns RESULT_OK with a
     * "sighting" extra, the callback swaps that sighting into the shared list and refreshes only
     * its cell.
     */
    ActivityResultLauncher<Intent> featuredDetailsResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("sighting")) {
                            Sighting sighting = data.getParcelableExtra("sighting");
                            // Linear search by id. It stops at the first match, and if no entry
                            // matches, the list and grid stay unchanged.
                            for (int i = 0; i < sightingList.size(); i++) {
                                Sighting sighting1 = sightingList.get(i);
                                if (sighting1.getId() == sighting.getId()) {
                                    sightingList.set(i, sighting);
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
    /**
     * The clan on screen. It is null until parseClanData runs when only an id was passed, and the
     * parse methods and onActivityResult replace it with server or returned copies.
     */
    private Clan mClan;
    private Dialog mPGDialog;
    /**
     * Shown in place of the grid when the sightings request returns an empty list.
     */
    private TextView tvNoSighting;
    private FrameLayout layoutJoinNow;
    private Button btnJoinNow;
    private TextView msgCount;
    /**
     * Grid adapter. It holds the same list object as sightingList, so that list must be changed in
     * place.
     */
    private SightingStreamAdapter adapter;
    private RecyclerView recycler_featured_sightings;
    private ArrayList<Sighting> sightingList;
    private TextView sightings_counts;
    /**
     * Spinner for the sightings request, shown at the start of getClanSightings and hidden on both
     * success and failure.
     */
    private ProgressBar pbLoadingLatestSighting;
    /**
     * Shared by the territory info request and the territory sightings request, which run one
     * after the other.
     */
    private ProgressBar pbLoadingTerritoryData;
    private TextView tvTerritorySightingsNum;
    private TextView tvTerritorySpeciesNum;
    /**
     * Null until onMapReady. getTerritoryData is only started once it is set.
     */
    private GoogleMap mMap;

    private ImageView sighting_arrow;
    private TextView sightings;
    private Button btnRenew;
    private CircleImageView expired;
    private TextView expires;
    private TextView tvOr;
    private Button btnRecruit;
    private Button btnSettings;
    /**
     * The popup for the last tapped cluster item. It is kept so the next tap can dismiss it before
     * a new one is shown.
     */
    private SightingInfoCardPopup cardPopup;
    /**
     * The clan id from the intent. It is only used when no Clan object was passed.
     */
    private String mClanId;
    private LinearLayout llBottomBar;
    private Button joinWPassword;
    private Button requestInvite;
    /**
     * Set in initScreen when the user owns the clan or is a confirmed member. An "is_my_clan"
     * intent extra, when present, overwrites it.
     */
    private boolean isMyClan;
    /**
     * True only when the stored user id equals the owner's id. It is passed on to the settings
     * screen.
     */
    private boolean amIOwner;
    private ImageButton ibFullMap;
    /**
     * Written on a background thread in parseTerritoryData, then read on the UI thread in setData
     * and when the full map is opened.
     */
    private TerritoryInfoResponseModel territoryInfo;
    private CardView layoutTerritory;
    /**
     * Territory sightings from the last successful parse. They feed the clusterer and are passed
     * to the full map screen.
     */
    private ArrayList<TerritorySighting> territorySightings;
    /**
     * A new manager is built on each setUpClusterer call and registered as the map's camera-idle
     * and marker-click listener.
     */
    private ClusterManager<SightingClusterItem> clusterManager;
    /**
     * The view the sighting info popup is anchored to.
     */
    private View anchorView;
    /**
     * With isFromQR, makes back navigation restart the clans list instead of simply popping this
     * screen.
     */
    private boolean isFromDashboard;
    /**
     * True when the screen was opened from a QR code. It swaps the bottom bar for a single Join
     * Now button, lets a stored clan password be used without asking, and sends renew and
     * password-join successes through onBackPressed.
     */
    private boolean isFromQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_detail);
        // Three entry modes: a full Clan parcel, only a clan id, or neither.
        mClan = getIntent().getParcelableExtra("clan");
        mClanId = getIntent().getStringExtra("clan_id");
        isFromQR = getIntent().getBooleanExtra("is_from_qr", false);
        isFromDashboard = getIntent().getBooleanExtra("is_from_dashboard", false);
        initActionBar();
        // A passed clan lets the screen build at once without a network round trip.
        if (mClan != null) {
            initScreen();
            getClanSightings();
        } else {
            // With only an id, the clan is fetched first, and parseClanData later runs the same
            // initScreen and getClanSightings steps.
            if (mClanId != null && !mClanId.isEmpty()) {
                getClanDetails();
            } else {
                // With no clan and no usable id, there is nothing to show, so the screen closes
                // after the toast.
                Toast.makeText(this, "Sorry! Could not load data", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Called once from onCreate and again from parseClanData. On the first call in the id-only
     * path mClan is null, so the title is filled in only on the second call.
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Assumes an action bar exists, which setSupportActionBar with the layout's toolbar
        // provides.
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        if (mClan != null && !TextUtils.isEmpty(mClan.getName())) {
            TextView title = findViewById(R.id.title);
            title.setText(mClan.getName());
        }
        ImageView btnBack = findViewById(R.id.btn_menu);
        btnBack.setImageResource(R.drawable.back_arrow);
        ImageView btnNewSighting = findViewById(R.id.btn_new_sighting);
        btnNewSighting.setVisibility(View.GONE);
        // The back arrow goes through onBackPressed so the QR and dashboard override applies to it
        // as well.
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Needs a non-null mClan with an owner, a status and an image object, because those are read
     * without checks. It wires every view, sets visibility by membership status, ownership and
     * expiry, and starts the territory load if the map is already ready.
     */
    private void initScreen() {
        tvNoSighting = findViewById(R.id.tvNoSighting);
        expired = findViewById(R.id.expired);
        expires = findViewById(R.id.expires);
        msgCount = findViewById(R.id.msgCount);

        btnRenew = findViewById(R.id.btnRenew);
        btnRecruit = findViewById(R.id.btnRecruit);
        btnSettings = findViewById(R.id.btnSettings);
        llBottomBar = findViewById(R.id.llBottomBar);
        joinWPassword = findViewById(R.id.joinWPassword);
        requestInvite = findViewById(R.id.requestInvite);
        layoutJoinNow = findViewById(R.id.layoutJoinNow);
        btnJoinNow = findViewById(R.id.btnJoinNow);
        tvOr = findViewById(R.id.tvOr);
        pbLoadingLatestSighting = findViewById(R.id.pbLoadingLatestSighting);
        recycler_featured_sightings = findViewById(R.id.recycler_featured_sightings);
        // Three-column grid, matching the divisor the view holder uses to size square cells.
        recycler_featured_sightings.setLayoutManager(new GridLayoutManager(this, GRID_COLUMNS_NUM));
        sightingList = new ArrayList<>();
        recycler_featured_sightings.addItemDecoration(new SpacesItemDecoration(AppUtil.dpToPx(this, 8)));
        // The adapter gets the launcher so a tap can open details and report edits back through
        // featuredDetailsResultLauncher.
        adapter = new SightingStreamAdapter(this, sightingList, featuredDetailsResultLauncher);
        recycler_featured_sightings.setAdapter(adapter);
        recycler_featured_sightings.setNestedScrollingEnabled(false);
        sightings = findViewById(R.id.sightings);
        sightings_counts = findViewById(R.id.sightings_counts);
        sighting_arrow = findViewById(R.id.sighting_arrow);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Without the map fragment, onMapReady never runs, mMap stays null and no territory data
        // is requested.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        tvTerritorySightingsNum = findViewById(R.id.tvTerritorySightingsNum);
        tvTerritorySpeciesNum = findViewById(R.id.tvTerritorySpeciesNum);
        anchorView = findViewById(R.id.anchorView);

        layoutTerritory = findViewById(R.id.layoutTerritory);
        pbLoadingTerritoryData = findViewById(R.id.pbLoadingTerritoryData);
        ibFullMap = findViewById(R.id.ibFullMap);
        // Passes the parsed territory and sightings on. The button is made visible only at the end
        // of setUpClusterer, after both have been loaded.
        ibFullMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClanDetailActivity.this, ClanTerritoryMapActivity.class);
                intent.putExtra("territory_info", territoryInfo);
                intent.putExtra("territory_sighting_list", territorySightings);
                startActivity(intent);
            }
        });
        TextView btnClan = findViewById(R.id.btn_clan);
        btnClan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClanClick();
            }
        });
        // Owner ids are numbers, compared as strings against the stored user id. A stored id equal
        // to the owner's marks both owner and member, a "confirmed" status marks member only, and
        // with no stored id neither flag is set here.
        String my_user_id = SharedPreferencesUtil.getSharedPreferencesString(this, "user_id", null);
        if (my_user_id != null) {
            if (String.valueOf(mClan.getOwner().getId()).equals(my_user_id)) {
                isMyClan = true;
                amIOwner = true;
            }
            if (mClan.getStatus().equals("confirmed")) {
                isMyClan = true;
            }
        }
        if (mClan.getImage().getMain() != null)
            MImageLoader.displayImage(this, mClan.getImage().getMain(), (ImageView) findViewById(R.id.clan_image), R.drawable.user_stub);
        if (!TextUtils.isEmpty(mClan.getName()))
            ((TextView) findViewById(R.id.clan_name)).setText(mClan.getName());
        if (!TextUtils.isEmpty(mClan.getDescription()))
            ((TextView) findViewById(R.id.clan_desc)).setText(mClan.getDescription());
        if (!TextUtils.isEmpty(mClan.getOwner().getFullname()))
            ((TextView) findViewById(R.id.owner_name)).setText(mClan.getOwner().getFullname());
        if (mClan.getOwner().getImage() != null)
            MImageLoader.displayImage(this, AppUtil.formattedImageUrl(mClan.getOwner().getImage().getThumb()), (ImageView) findViewById(R.id.owner_image), R.drawable.ic_user_filled_stub);
        // This brace-less if guards the whole chain. An unknown status gets an empty label, and a
        // null or empty status skips the label.
        if (!TextUtils.isEmpty(mClan.getStatus()))
            if (mClan.getStatus().equals("confirmed")) {
                ((TextView) findViewById(R.id.clan_status)).setText("Member");
            } else if (mClan.getStatus().equals("invited")) {
                ((TextView) findViewById(R.id.clan_status)).setText("Invited");
            } else if (mClan.getStatus().equals("requested")) {
                ((TextView) findViewById(R.id.clan_status)).setText("Waiting for invite");
            } else if (mClan.getStatus().equals("open")) {
                ((TextView) findViewById(R.id.clan_status)).setText("Not a member");
            } else {
                ((TextView) findViewById(R.id.clan_status)).setText("");
            }
        ((TextView) findViewById(R.id.clan_join_cost)).setText(String.valueOf(mClan.getJoin_cost()) + " gold");
        ((TextView) findViewById(R.id.clan_members)).setText(String.valueOf(mClan.getMember_count()));
        ((TextView) findViewById(R.id.clan_gold_earned)).setText(AppUtil.formattedNumber(mClan.getGold_earned()));
        // Sets up the main clan button by status: confirmed offers exit, invited offers join,
        // requested hides it, and open offers a request to join. onClanClick acts on the same
        // status values.
        if (mClan.getStatus().equals("confirmed")) {
            layoutJoinNow.setVisibility(View.GONE);
            btnJoinNow.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.clan_status)).setBackgroundColor(getResources().getColor(R.color.bg_clan_confirm));
            findViewById(R.id.btn_clan).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btn_clan)).setText(getResources().getString(R.string.exit_clan));
        } else if (mClan.getStatus().equals("invited")) {
            ((TextView) findViewById(R.id.clan_status)).setBackgroundColor(getResources().getColor(R.color.bg_clan_invite));
            findViewById(R.id.btn_clan).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btn_clan)).setText(getResources().getString(R.string.join_us));
        } else if (mClan.getStatus().equals("requested")) {
            findViewById(R.id.btn_clan).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.clan_status)).setBackgroundColor(getResources().getColor(R.color.bg_clan_request));
            // A requested user of a password clan is offered only join-with-password. The request
            // button and the "or" separator are hidden.
            if (mClan.isIs_password()) {
                llBottomBar.setVisibility(View.VISIBLE);
                joinWPassword.setVisibility(View.VISIBLE);
                requestInvite.setVisibility(View.GONE);
                tvOr.setVisibility(View.GONE);
                joinWPassword.setOnClickListener(view -> checkAlreadyJoinedClanTeam());
            }
            // Arriving from a QR code replaces the bottom bar with a single Join Now button.
            if (isFromQR) {
                layoutJoinNow.setVisibility(View.VISIBLE);
                llBottomBar.setVisibility(View.GONE);
                btnJoinNow.setVisibility(View.VISIBLE);
                joinWPassword.setVisibility(View.GONE);
                requestInvite.setVisibility(View.GONE);
                tvOr.setVisibility(View.GONE);
                btnJoinNow.setOnClickListener(view -> checkAlreadyJoinedClanTeam());
            }
        } else if (mClan.getStatus().equals("open")) {
            findViewById(R.id.btn_clan).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btn_clan)).setText(getResources().getString(R.string.request_invite));
            ((TextView) findViewById(R.id.clan_status)).setBackgroundColor(getResources().getColor(R.color.bg_clan_open));
            // An open password clan offers both join-with-password and request-invite in the
            // bottom bar, and the single clan button is hidden.
            if (mClan.isIs_password()) {
                llBottomBar.setVisibility(View.VISIBLE);
                findViewById(R.id.btn_clan).setVisibility(View.GONE);
                joinWPassword.setOnClickListener(view -> checkAlreadyJoinedClanTeam());
                requestInvite.setOnClickListener(view -> requestClan());
            }
            // Same QR override as in the requested branch. Join Now goes through the active-clan
            // check first.
            if (isFromQR) {
                layoutJoinNow.setVisibility(View.VISIBLE);
                llBottomBar.setVisibility(View.GONE);
                btnJoinNow.setVisibility(View.VISIBLE);
                joinWPassword.setVisibility(View.GONE);
                requestInvite.setVisibility(View.GONE);
                tvOr.setVisibility(View.GONE);
                btnJoinNow.setOnClickListener(view -> checkAlreadyJoinedClanTeam());
            }
        }
        findViewById(R.id.rl_clan_owner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOwnerDetails();
            }
        });
        // Started for result. A returned clan is forwarded to this screen's caller and this screen
        // finishes, in onActivityResult.
        findViewById(R.id.layout_clan_members).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClanDetailActivity.this, ClanMembersActivity.class);
                intent.putExtra("clan_id", mClan.getId());
                intent.putExtra("user_clan_member_limit", mClan.getUser_limit());
                intent.putExtra("clan", mClan);
                startActivityForResult(intent, CLAN_DETAIL_RESPONSE);
            }
        });
        // Opens the full sighting stream for this clan; no result is expected.
        findViewById(R.id.rl_sightings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ClanDetailActivity.this, SightingStreamActivity.class);
                intent.putExtra("clan", mClan);
                startActivity(intent);
            }
        });

        // The label and style of this button depend on the expiry check further down.
        btnRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRenewDialog();
            }
        });
        // The recruit button is made visible further down only for an owner whose clan is below
        // its user limit and not expired.
        btnRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ClanDetailActivity.this, RecruitClanMemberActivity.class);
                intent.putExtra("clan", mClan);
                startActivity(intent);
            }
        });
        // Shows the verified sighting count from the clan object, not the number of items loaded
        // into the grid.
        sightings_counts.setText(String.valueOf(mClan.getVerified_sighting_count()));

        // Only when the caller passes "is_my_clan" does this block run, and its value replaces the
        // flag computed above. Chat and settings are wired only when that value is true. The "x of
        // y" member count is shown whenever the extra is present.
        if (getIntent().hasExtra("is_my_clan")) {
            isMyClan = getIntent().getBooleanExtra("is_my_clan", false);
            if (isMyClan) {
                // The chat row is shown only when the clan allows chat.
                findViewById(R.id.layout_latest_message).setVisibility(mClan.isAllow_chat() ? View.VISIBLE : View.GONE);
                findViewById(R.id.layout_latest_message).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClanDetailActivity.this, ClanMessagesActivity.class);
                        intent.putExtra("clan_id", mClan.getId());
                        startActivity(intent);
                    }
                });
                String clan_owner_id = String.valueOf(mClan.getOwner().getId());
                // With no stored id, the default "0" is compared with the owner id instead.
                String my_id = SharedPreferencesUtil.getSharedPreferencesString(this, "user_id", String.valueOf(0));
                // Settings are offered only to the owner. The settings screen is started for
                // result like the members screen.
                if (Objects.equals(clan_owner_id, my_id)) {
                    btnSettings.setVisibility(View.VISIBLE);
                    btnSettings.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ClanDetailActivity.this, ClanSettingsActivity.class);
                            intent.putExtra("clan", mClan);
                            intent.putExtra("am_i_owner", amIOwner);
                            startActivityForResult(intent, CLAN_DETAIL_RESPONSE);
                        }
                    });
                }
            }
            ((TextView) findViewById(R.id.txt_member_count)).setText(String.valueOf(mClan.getMember_count() + " of " + mClan.getUser_limit()));

        }

        // Expiry, recruit and renew controls apply only when the clan has an expiry time. Without
        // one, both buttons are hidden in the final else.
        if (!TextUtils.isEmpty(mClan.getExpire_dttm())) {
            ((TextView) findViewById(R.id.clan_expires)).setText(AppUtil.formattedDateFromString(mClan.getExpire_dttm()));
            String clan_owner_id = String.valueOf(mClan.getOwner().getId());
            String my_id = SharedPreferencesUtil.getSharedPreferencesString(ClanDetailActivity.this, "user_id", null);
            // Only the owner sees recruit and renew. Other users have both hidden.
            if (Objects.equals(clan_owner_id, my_id)) {
                // Recruit shows only while there is room, e.g. 9 of 10 shows it and 10 of 10 does
                // not.
                if (mClan.getMember_count() < mClan.getUser_limit()) {
                    btnRecruit.setVisibility(View.VISIBLE);
                }
                // The day count from AppUtil.getDiffInDays picks one of three states: above 30,
                // e.g. 45, offers adding a month; 1 to 30, e.g. 10, offers renewal; 0 or below
                // marks the clan expired.
                if (AppUtil.getDiffInDays(mClan.getExpire_dttm()) > 30) {
                    // Convert to "Add one month"
                    btnRenew.setText(getString(R.string.addMonth));
                    btnRenew.setBackground(getResources().getDrawable(R.drawable.renew_button_orange));
                    btnRenew.setTextColor(getResources().getColor(R.color.black));
                } else if (AppUtil.getDiffInDays(mClan.getExpire_dttm()) > 0) {
                    btnRenew.setText(getString(R.string.renew));
                    btnRenew.setBackground(getResources().getDrawable(R.drawable.renew_button_orange));
                    btnRenew.setTextColor(getResources().getColor(R.color.black));
                } else {
                    // show the red expired alert.
                    btnRecruit.setVisibility(View.GONE);
                    expired.setVisibility(View.VISIBLE);
                    expires.setVisibility(View.VISIBLE);
                    expires.setText("Expired");
                    expires.setTextColor(Color.RED);
                    // In the expired state the expiry text is hidden, so the renew button is
                    // pinned to the parent's right edge.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btnRenew.getLayoutParams();
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    btnRenew.setLayoutParams(lp);
                    btnRenew.setBackground(getResources().getDrawable(R.drawable.renew_button_orange));
                    btnRenew.setTextColor(getResources().getColor(R.color.black));
                    (findViewById(R.id.clan_expires)).setVisibility(View.GONE);
                }
            } else {
                btnRecruit.setVisibility(View.GONE);
                btnRenew.setVisibility(View.GONE);
            }
        } else {
            btnRecruit.setVisibility(View.GONE);
            findViewById(R.id.btnRenew).setVisibility(View.GONE);
        }

        // Covers the id-only path, where the map can be ready before the clan arrives. In that
        // case onMapReady would have run with no clan to load territory for.
        if (mMap != null) {
            getTerritoryData();
        }

    }

    /**
     * The plan price is cast to int for the message and the gold check. The actual renewal starts
     * only after the user confirms and the local gold total covers the price.
     */
    private void showRenewDialog() {
        int finalGoldValue = (int) mClan.getPlan_price();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure?");
        builder.setMessage(Html.fromHtml("This clan will renew for a period of one month starting today. The cost is " + finalGoldValue + " gold. Are you sure?"));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A user with no local record counts as having 0 gold, so any positive price leads
                // to the out-of-gold dialog. For example, a price of 100 with 80 gold shows that
                // dialog.
                long currentTotalGold = 0;
                UserInfo userInfo = UserTable.getUser(ClanDetailActivity.this);
                if (userInfo != null) {
                    currentTotalGold = userInfo.getTotalGold();
                }
                if (currentTotalGold < finalGoldValue) {
                    showDialog("You don't have enough gold to renew a clan.");
                } else {
                    // An empty transaction id makes renewClan send no extras bundle.
                    renewClan("");
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Always titled "Out of gold", whatever message is passed. Renew is the only caller here.
     */
    private void showDialog(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setTitle("Out of gold");
        alert.setMessage(msg);
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Sends a PUT to the renew endpoint. The transaction id is sent only when it is not empty.
     */
    private void renewClan(String payment_transaction_id) {
        final Dialog progress = ProgressDialog.show(this, getString(R.string.please_wait));
        String url = String.format(Locale.ENGLISH, "/api/clan/%d/renew", mClan.getId());
        Bundle extras = null;
        if (!payment_transaction_id.isEmpty()) {
            extras = new Bundle();
            extras.putString("payment_transaction_id", payment_transaction_id);
        }
        WebService.sendRequest(this, "put", url, extras, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                try {
                    UserInfo userInfo = UserTable.getUser(ClanDetailActivity.this);
                    if (userInfo != null) {
                        // The local gold total is reduced only after the server succeeds, so a
                        // failed renewal leaves it unchanged, e.g. 500 gold minus a price of 100
                        // leaves 400. An error here is logged and the response is still parsed.
                        userInfo.setTotalGold((userInfo.getTotalGold() - mClan.getPlan_price()));
                        UserTable.updateUser(ClanDetailActivity.this, userInfo);
                    }
                } catch (Exception e) {
                    Log.e("updatingUserInfoExp", "" + e.getMessage());
                }
                parseRenewClan(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                AppUtil.showErrorDialog(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * A QR visit leaves through onBackPressed without reading the response. Otherwise the new
     * expiry is copied into mClan, the parsed clan is returned to the caller, and the screen
     * finishes. A parse error is only printed, and the screen stays open.
     */
    private void parseRenewClan(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            if (isFromQR) {
                onBackPressed();
            } else {
                Clan clan = objectMapper.readValue(response, Clan.class);
                mClan.setExpire_dttm(clan.getExpire_dttm());
                Intent intent = new Intent();
                intent.putExtra("clan", clan);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOwnerDetails() {
        Intent intent = new Intent(ClanDetailActivity.this, UserDetailActivity.class);
        intent.putExtra("user_id", mClan.getOwner().getId());
        startActivity(intent);
    }

    /**
     * A positive join cost is confirmed first; "no" just closes the dialog. A zero or negative
     * cost accepts the invite directly.
     */
    private void showJoinUsDialog() {
        if (mClan.getJoin_cost() > 0)
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle("Join " + mClan.getName())
                    .setMessage("Joining the " + mClan.getName() + " will cost you " + mClan.getJoin_cost() + " gold. Are you sure you want to join?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            acceptRequest();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        else
            acceptRequest();
    }

    /**
     * The action follows the clan status. "requested" and any other status do nothing here, and
     * the button is hidden for "requested" anyway.
     */
    private void onClanClick() {
        if (mClan.getStatus().equals("confirmed")) {
            showExitConfirmation();
        } else if (mClan.getStatus().equals("invited")) {
            // An invited user confirms a join cost only when the join cost is positive. With no
            // join cost, the invite is accepted at once. showJoinUsDialog asks only when
            // the join cost is positive.
            if (mClan.getJoin_cost() > 0) {
                showJoinUsDialog();
            } else {
                acceptRequest();
            }
        } else if (mClan.getStatus().equals("open")) {
            requestClan();
        }
    }

    /**
     * Exit is irreversible from this screen, so it is confirmed first. Only "Yes" calls exitClan.
     */
    private void showExitConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure?");
        builder.setMessage(Html.fromHtml("Are you sure you want to abandon this clan? You'll need to request to re-join the clan if you change your mind."));
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitClan();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Warns that the user already belongs to another clan or team. "Yes" continues the same join
     * path that parseAlreadyJoinResult takes when no conflict is found.
     */
    private void showDialogAlreadyJoined(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setTitle("Alert");
        alert.setMessage(msg);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A QR visit with a stored clan password joins at once. Otherwise the user is
                // asked for the password.
                if (isFromQR && mClan.getPassword() != null && !mClan.getPassword().isEmpty()) {
                    joinClanWithPassword(mClan.getPassword());
                } else {
                    joinWPasswordDialog();
                }
            }
        });
        alert.setNegativeButton("No", (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * The response body is not read. On success the change is applied to the local copy, returned
     * to the caller, and the screen finishes.
     */
    private void exitClan() {
        final Dialog progress = ProgressDialog.show(this, getString(R.string.please_wait));
        WebService.sendRequest(this, "post", String.format(Locale.ENGLISH, "/api/clan/%d/exit", mClan.getId()), null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                // Clears the unread clan messages badge state before leaving.
                deleteUnreadMessages();
                mClan.setStatus("open");
                // Never goes below zero, e.g. 1 becomes 0 and 0 stays 0.
                if (mClan.getMember_count() > 0)
                    mClan.setMember_count(mClan.getMember_count() - 1);
                Toast.makeText(ClanDetailActivity.this, "Exited", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("clan", mClan);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                AppUtil.showErrorDialog(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * Nothing is deleted. Matching messages are marked read in memory and in the message table.
     * The filter checks only the read flag and a title starting with "Message from", not which
     * clan a message belongs to.
     */
    private void deleteUnreadMessages() {
        ArrayList<Message> messages = MessageTable.getAllSavedMessages(this);
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                Message message1 = messages.get(i);
                if (message1 != null && message1.getTitle() != null && !message1.isRead() && message1.getTitle().startsWith("Message from")) {
                    message1.setRead(true);
                    MessageTable.updateMessageRead(this, message1.getId());
                }
            }
        }
    }

    /**
     * Posts a join request without a body. The server's clan copy then replaces mClan in
     * parseRequestClan.
     */
    private void requestClan() {
        final Dialog progress = ProgressDialog.show(this, getString(R.string.please_wait));
        WebService.sendRequest(this, "post", String.format(Locale.ENGLISH, "/api/clan/%d/join", mClan.getId()), null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                parseRequestClan(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                AppUtil.showErrorDialog(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * The status is forced to "requested" after parsing, so the caller sees the pending state
     * whatever the server copy says. A null parse result leaves the screen open.
     */
    private void parseRequestClan(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            Clan clan = objectMapper.readValue(response, Clan.class);
            if (clan != null) {
                mClan = clan;
                Toast.makeText(ClanDetailActivity.this, "Requested", Toast.LENGTH_SHORT).show();
                mClan.setStatus("requested");
                Intent intent = new Intent();
                intent.putExtra("clan", mClan);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty body means the user has no active clan or team of this type, so the join goes
     * ahead. A non-empty body is the clan already joined, and the user is warned first.
     */
    private void parseAlreadyJoinResult(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            if (response.equals("")) {
                if (isFromQR && mClan.getPassword() != null && !mClan.getPassword().isEmpty()) {
                    joinClanWithPassword(mClan.getPassword());
                } else {
                    joinWPasswordDialog();
                }
            } else {
                Clan alreadyJoined = objectMapper.readValue(response, Clan.class);
                if (alreadyJoined != null) {
                    // The team wording is used only when both the existing and the new one are
                    // teams. Every other mix uses the clan wording.
                    if (alreadyJoined.isIs_team() && mClan.isIs_team()) {
                        showDialogAlreadyJoined(String.format(Locale.ENGLISH, getString(R.string.join_warning_team), alreadyJoined.getName()));
                    } else {
                        showDialogAlreadyJoined(String.format(Locale.ENGLISH, getString(R.string.join_warning_clan), alreadyJoined.getName()));
                    }
                } else {
                    // A body that parses to null is treated like an empty one, and the join goes
                    // ahead.
                    if (isFromQR && mClan.getPassword() != null && !mClan.getPassword().isEmpty()) {
                        joinClanWithPassword(mClan.getPassword());
                    } else {
                        joinWPasswordDialog();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every join-with-password or Join Now tap starts here. The server is asked whether the user
     * already has an active clan, or team when this clan is a team, and parseAlreadyJoinResult
     * decides the next step.
     */
    private void checkAlreadyJoinedClanTeam() {
        String userId = SharedPreferencesUtil.getSharedPreferencesString(this, "user_id", null);
        final Dialog progress = ProgressDialog.show(this, getString(R.string.please_wait));
        Bundle extras = new Bundle();
        extras.putString("user_id", userId);
        if (mClan.isIs_team()) {
            extras.putString("type", "team");
        } else {
            extras.putString("type", "clan");
        }
        WebService.sendRequest(this, "get", "/api/competition/check_active_clan", extras, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                parseAlreadyJoinResult(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                AppUtil.showErrorDialog(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * Accepting an invite means posting status "confirmed" for this clan. parseAcceptClan then
     * returns the updated clan.
     */
    private void acceptRequest() {
        final Dialog progress = ProgressDialog.show(this, getString(R.string.please_wait));
        String url = String.format(Locale.ENGLISH, "/api/clan/%d/status", mClan.getId());
        Bundle extras = new Bundle();
        extras.putString("status", "confirmed");
        WebService.sendRequest(this, "post", url, extras, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                parseAcceptClan(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                AppUtil.showErrorDialog(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * Like parseRequestClan, but the status is forced to "confirmed".
     */
    private void parseAcceptClan(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            Clan clan = objectMapper.readValue(response, Clan.class);
            if (clan != null) {
                mClan = clan;
                Toast.makeText(ClanDetailActivity.this, "Accepted", Toast.LENGTH_SHORT).show();
                mClan.setStatus("confirmed");
                Intent intent = new Intent();
                intent.putExtra("clan", mClan);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * msgCount is null until initScreen runs, so in the id-only path the first resume skips the
     * unread count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(this, ClanDetailActivity.class.getSimpleName());
        if (msgCount != null) {
            getUnreadCount();
        }
    }

    /**
     * Reads "clan_count" from the response. A count of 0 or less hides the badge, and 3 shows "3".
     * A missing key or a failed request also hides it.
     */
    private void getUnreadCount() {
        WebService.sendRequest(this, "get", "/api/messages/count", null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    int c = jobj.getInt("clan_count");

                    if (c <= 0) {
                        msgCount.setVisibility(View.GONE);
                    } else {
                        msgCount.setVisibility(View.VISIBLE);
                        msgCount.setText("" + c);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    msgCount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                Log.d("", "MessageCount : " + response);
                msgCount.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The password goes in the body of a POST to the clan's register endpoint. It comes from the
     * dialog, or from the clan itself on a QR visit.
     */
    private void joinClanWithPassword(String password) {
        final Dialog progress = ProgressDialog.show(this, getString(R.string.please_wait));
        String url = String.format(Locale.ENGLISH, "/api/clan/%d/register_clan", mClan.getId());
        Bundle extras = new Bundle();
        extras.putString("password", password);
        WebService.sendRequest(this, "post", url, extras, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                parseJoinClanWithPassword(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                AppUtil.showErrorDialog(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * Same flow as parseRenewClan. A QR visit leaves through onBackPressed. Otherwise the expiry
     * is copied, the parsed clan is returned, and the screen finishes.
     */
    private void parseJoinClanWithPassword(String response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            if (isFromQR) {
                onBackPressed();
            } else {
                Clan clan = objectMapper.readValue(response, Clan.class);
                mClan.setExpire_dttm(clan.getExpire_dttm());
                Intent intent = new Intent();
                intent.putExtra("clan", clan);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses %s because the id is a string here. A failure is handed to
     * AppUtil.showErrorDialogAndGoBack, since there is no clan to show.
     */
    private void getClanDetails() {
        final Dialog progress = ProgressDialog.show(this, getString(R.string.please_wait));
        WebService.sendRequest(this, "get", String.format("/api/clan/%s", mClanId), null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                parseClanData(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (progress != null && progress.isShowing())
                    progress.dismiss();

                AppUtil.showErrorDialogAndGoBack(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * Parsing runs on a new thread, and only the screen setup goes back to the UI thread. If
     * parsing throws, the trace is printed and only the toolbar is left.
     */
    private void parseClanData(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    mClan = objectMapper.readValue(response, Clan.class);
                    if (mClan != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs the same setup as onCreate's passed-clan path, and
                                // initActionBar now sets the title.
                                initActionBar();
                                initScreen();
                                getClanSightings();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Asks for at most 50 sightings. The spinner is hidden on both outcomes.
     */
    private void getClanSightings() {
        pbLoadingLatestSighting.setVisibility(View.VISIBLE);
        String url = String.format("/api/clan/%s/sightings/", mClan.getId());
        Bundle extras = new Bundle();
        extras.putString("limit", String.valueOf(50));
        WebService.sendRequest(this, "get", url, extras, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                pbLoadingLatestSighting.setVisibility(View.GONE);
                parseClanSightings(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                pbLoadingLatestSighting.setVisibility(View.GONE);
                AppUtil.showErrorDialog(response, ClanDetailActivity.this);
            }
        });
    }

    /**
     * The list is parsed off the UI thread. The shared list is cleared and refilled on the UI
     * thread, which keeps the adapter, holding the same list, in step.
     */
    private void parseClanSightings(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                ArrayList<Sighting> tempSightingList;
                try {
                    tempSightingList = objectMapper.readValue(response, new TypeReference<ArrayList<Sighting>>() {
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sightingList == null) {
                                sightingList = new ArrayList<>();
                            } else {
                                sightingList.clear();
                            }
                            sightingList.addAll(tempSightingList);
                            // An empty result shows the empty-state text.
                            if (sightingList.isEmpty()) {
                                tvNoSighting.setVisibility(View.VISIBLE);
                            } else {
                                tvNoSighting.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Not repeated in initScreen when mMap is still null.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Territory data is requested from initScreen only when the map is already set. This
        // call keeps the territory from being drawn before mMap is set.
        getTerritoryData();
    }


    /**
     * A failure hides the whole territory card. Success moves on to parseTerritoryData.
     */
    private void getTerritoryData() {
        pbLoadingTerritoryData.setVisibility(View.VISIBLE);
        WebService.sendRequest(this, "get", String.format(Locale.ENGLISH, "/api/clan/%d/territory_info", mClan.getId()),
                null, new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        pbLoadingTerritoryData.setVisibility(View.GONE);
                        parseTerritoryData(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String response) {
                        pbLoadingTerritoryData.setVisibility(View.GONE);
                        layoutTerritory.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The card is shown before parsing starts. Fields are read with opt methods, so missing keys
     * give org.json defaults: 0 for ints, an empty string for strings and NaN for doubles.
     */
    private void parseTerritoryData(final String response) {

        layoutTerritory.setVisibility(View.VISIBLE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    territoryInfo = new TerritoryInfoResponseModel();

                    territoryInfo.setId(jsonObject.optInt("id"));
                    territoryInfo.setName(jsonObject.optString("name"));
                    territoryInfo.setDescription(jsonObject.optString("description"));
                    territoryInfo.setLocationsText(jsonObject.optString("locations_text"));
                    // locations_json must be a JSON object. Anything else leaves it null, which
                    // sends setData to the corner-box branch.
                    try {
                        territoryInfo.setLocationsJson(jsonObject.getJSONObject("locations_json").toString());
                    } catch (Exception e) {
                        territoryInfo.setLocationsJson(null);
                    }
                    territoryInfo.setPolygonString(jsonObject.optString("polygon_string"));
                    territoryInfo.setNeLat(jsonObject.optDouble("ne_lat"));
                    territoryInfo.setNeLng(jsonObject.optDouble("ne_lng"));
                    territoryInfo.setSwLat(jsonObject.optDouble("sw_lat"));
                    territoryInfo.setSwLng(jsonObject.optDouble("sw_lng"));
                    territoryInfo.setSightingCount(jsonObject.optInt("sighting_count"));
                    // Stored as the string form of an int, so a missing count becomes "0".
                    territoryInfo.setSpeciesCount(String.valueOf(jsonObject.optInt("species_count")));

                    if (territoryInfo != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData(territoryInfo);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fills the counts, then draws either the GeoJSON layer or a box from the four corner values.
     * The camera is fitted with 50 px padding, and territory sightings are requested after either
     * branch.
     */
    private void setData(TerritoryInfoResponseModel territoryInfo) {
        //  show territory data
        tvTerritorySightingsNum.setText(String.valueOf(territoryInfo.getSightingCount()));
        // species_count is kept as a string and may arrive as a decimal such as "12.0". It is
        // parsed as a double and truncated to int, so "12.0" shows as 12. A missing or null count
        // was read as 0 above.
        tvTerritorySpeciesNum.setText(String.valueOf((int) Double.parseDouble(territoryInfo.getSpeciesCount())));

        // Checks the field, while the body reads the parameter. The two are the same object when
        // called from parseTerritoryData.
        if (this.territoryInfo.getLocationsJson() != null) {
            try {
                String json = territoryInfo.getLocationsJson();
                JSONObject jo = new JSONObject(json);
                // mMap is set here, because getTerritoryData only starts after onMapReady or when
                // mMap is already set.
                GeoJsonLayer layer = new GeoJsonLayer(mMap, jo);
                GeoJsonPolygonStyle polygonStyle = new GeoJsonPolygonStyle();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    polygonStyle.setFillColor(getColor(R.color.map_polygon_fill_color));
                } else {
                    polygonStyle.setFillColor(getResources().getColor(R.color.map_polygon_fill_color));
                }
                polygonStyle.setStrokeColor(Color.RED);
                polygonStyle.setStrokeWidth(3f);
                // The negative z-index keeps the fill below other overlays such as sighting
                // markers.
                polygonStyle.setZIndex(-10);

                mMap.getUiSettings().setMapToolbarEnabled(false);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.getUiSettings().setAllGesturesEnabled(true);

                // The bounds cover every coordinate of every feature. If no feature has geometry,
                // build throws IllegalStateException, the catch prints it, and the layer is not
                // added.
                LatLngBounds.Builder builder = LatLngBounds.builder();

                for (GeoJsonFeature feature : layer.getFeatures()) {
                    feature.setPolygonStyle(polygonStyle);

                    if (feature.hasGeometry()) {
                        final List<LatLng> coords = getCoordinatesFromGeometry(feature.getGeometry());
                        for (LatLng coord : coords) {
                            builder.include(coord);
                        }
                    }
                }

                int padding = 50;
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                mMap.moveCamera(cu);

                // The layer is added after the camera has been fitted to its bounds.
                layer.addLayerToMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (territoryInfo.getPolygonString() != null) {
            // create polygon from coordinates
            ArrayList<LatLng> coords = new ArrayList<>();
            // Corners in order NE, SE, SW, NW. With ne (-33, 151.2) and sw (-34, 151.0) they are
            // (-33,151.2), (-34,151.2), (-34,151.0), (-33,151.0). The first point is added again
            // below to close the ring. The polygon string only selects this branch; its text is
            // not read.
            coords.add(new LatLng(territoryInfo.getNeLat(), territoryInfo.getNeLng()));
            coords.add(new LatLng(territoryInfo.getSwLat(), territoryInfo.getNeLng()));
            coords.add(new LatLng(territoryInfo.getSwLat(), territoryInfo.getSwLng()));
            coords.add(new LatLng(territoryInfo.getNeLat(), territoryInfo.getSwLng()));

            PolygonOptions options = new PolygonOptions()
                    .addAll(coords)
                    .add(coords.get(0));
            LatLngBounds.Builder builder = LatLngBounds.builder();

            for (int k = 0; k < coords.size(); k++) {
                builder.include(coords.get(k));
            }
            LatLngBounds bounds = builder.build();
            Polygon polygon = mMap.addPolygon(options);
            polygon.setStrokeColor(Color.RED);
            polygon.setStrokeWidth(5);


            mMap.getUiSettings().setMapToolbarEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setAllGesturesEnabled(true);

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
            mMap.moveCamera(cu);
        }
        // Runs after both branches, and after a caught GeoJSON error, so markers load even if the
        // shape failed.
        getTerritorySightings();
    }

    /**
     * Reuses the territory spinner. A failure only hides it, so no markers appear and the full map
     * button stays hidden.
     */
    private void getTerritorySightings() {
        pbLoadingTerritoryData.setVisibility(View.VISIBLE);
        WebService.sendRequest(this, "get", String.format(Locale.ENGLISH, "/api/clan/%d/territory_sightings", mClan.getId()),
                null, new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        pbLoadingTerritoryData.setVisibility(View.GONE);
                        parseTerritorySightings(response);
                    }

                    @Override
                    public void onFailure(Throwable e, String response) {
                        pbLoadingTerritoryData.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * The sighting list is parsed off the UI thread, and only the clusterer setup goes back to it.
     * A parse error prints the trace and adds no markers.
     */
    private void parseTerritorySightings(final String response) {
        Log.e("Response ::: ", response);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {
                    territorySightings = objectMapper.readValue(response, new TypeReference<ArrayList<TerritorySighting>>() {
                    });
                    if (territorySightings != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setUpClusterer(territorySightings);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Flattens one GeoJSON geometry into a list of points for the camera bounds. Polygon rings,
     * holes included, are added one after another. Any other geometry type returns an empty list.
     */
    private List<LatLng> getCoordinatesFromGeometry(Geometry geometry) {
        List<LatLng> coords = new ArrayList<>();

        switch (geometry.getGeometryType()) {
            case "Point":
                coords.add(((GeoJsonPoint) geometry).getCoordinates());
                break;
            case "Polygon":
                for (List<LatLng> coord : ((GeoJsonPolygon) geometry).getCoordinates()) {
                    coords.addAll(coord);
                }
                break;
            case "MultiPoint":
                for (GeoJsonPoint point : ((GeoJsonMultiPoint) geometry).getPoints()) {
                    coords.add(point.getCoordinates());
                }
                break;
            case "LineString":
                coords.addAll(((GeoJsonLineString) geometry).getCoordinates());
                break;
            case "MultiLineString":
                for (GeoJsonLineString linestring : ((GeoJsonMultiLineString) geometry).getLineStrings()) {
                    coords.addAll(linestring.getCoordinates());
                }
                break;
            case "MultiPolygon":
                for (GeoJsonPolygon polygon : ((GeoJsonMultiPolygon) geometry).getPolygons()) {
                    for (List<LatLng> latLngList : polygon.getCoordinates()) {
                        coords.addAll(latLngList);
                    }
                }
                break;
        }

        return coords;
    }

    /**
     * Builds a fresh cluster manager on mMap, wires cluster and item clicks, adds one item per
     * territory sighting, and nudges the camera so clusters render. At the end the full map button
     * is shown.
     */
    private void setUpClusterer(ArrayList<TerritorySighting> territorySightings) {
        // Initialize the manager with the context and the map.
        clusterManager = new ClusterManager<SightingClusterItem>(this, mMap);
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<SightingClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<SightingClusterItem> cluster) {
                // Only at the map's maximum zoom, compared exactly, does a cluster click open the
                // list. At any other zoom it returns false, so the click is not consumed.
                float zoomLevel = mMap.getCameraPosition().zoom;
                if (zoomLevel == mMap.getMaxZoomLevel()) {
                    Collection<SightingClusterItem> sightingClusterItems = cluster.getItems();
                    ArrayList<SightingClusterItem> list = new ArrayList<>();
                    list.addAll(sightingClusterItems);
                    showInList(list);
                    return true;
                }
                return false;
            }
        });

        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        mMap.setOnCameraIdleListener(clusterManager);
        // Marker clicks must reach the cluster manager for the cluster and item listeners to fire.
        mMap.setOnMarkerClickListener(clusterManager);

        // Item clicks open the info popup.
        clusterManager.setOnClusterItemClickListener(mClusterItemClickListener);

        // Add cluster items (markers) to the cluster manager.
        addItems(territorySightings);

        // Nudge the camera so the cluster manager renders the new items
        float zoomLevel = mMap.getCameraPosition().zoom;
        LatLng target = mMap.getCameraPosition().target;
        // A tiny zoom change, e.g. 12 to 12.0001, triggers a camera move and then an idle event,
        // which the cluster manager receives as the camera-idle listener.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomLevel + 0.0001f));
        // Shown only after the sightings and the territory are both in place, so the full map
        // screen gets loaded data.
        ibFullMap.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the items of a cluster that cannot be split further by zooming, in a dialog with a
     * vertical list. The close button dismisses it.
     */
    private void showInList(ArrayList<SightingClusterItem> list) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ClanDetailActivity.this);
        LayoutInflater inflater = ClanDetailActivity.this.getLayoutInflater();
        View view = inflater.inflate(R.layout.cluster_item_view, null);
        builder.setView(view);
        RecyclerView rvClusterItems = view.findViewById(R.id.rvClusterItems);
        rvClusterItems.setLayoutManager(new LinearLayoutManager(ClanDetailActivity.this, RecyclerView.VERTICAL, false));
        ClusteredSightingAdapter clusteredSightingAdapter = new ClusteredSightingAdapter(list, ClanDetailActivity.this);
        rvClusterItems.setAdapter(clusteredSightingAdapter);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        ImageButton imageButton = view.findViewById(R.id.ibClose);
        imageButton.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.show();
    }

    /**
     * Returns true so the map consumes the click and shows the custom popup instead of a default
     * info window.
     */
    public ClusterManager.OnClusterItemClickListener<SightingClusterItem> mClusterItemClickListener =
            new ClusterManager.OnClusterItemClickListener<SightingClusterItem>() {
                @Override
                public boolean onClusterItemClick(SightingClusterItem clusterItem) {
                    showSightingInfoWindow(clusterItem.getTerritorySighting());
                    return true;
                }
            };

    /**
     * Only one popup at a time: the previous one is dismissed before the camera is centred on the
     * sighting and a new popup is filled. The popup is shown 200 ms later, anchored to anchorView.
     */
    private void showSightingInfoWindow(TerritorySighting territorySighting) {
        if (cardPopup != null && cardPopup.isShowing()) {
            cardPopup.dismiss();
        }
        if (mMap != null)
            mMap.moveCamera(CameraUpdateFactory
                    .newLatLng(new LatLng(territorySighting.getLat(), territorySighting.getLng())));
        cardPopup = new SightingInfoCardPopup(this);
        View view = cardPopup.getContentView();
        // set sighting info
        if (territorySighting.getImages() != null) {
            // Only the first image's thumbnail is loaded.
            Picasso.get().load(territorySighting.getImages().get(0).getThumb())
                    .into(((ImageView) view.findViewById(R.id.sighting_image)));
        }
        SpannableString speciesName;
        SpannableString speciesCommonName;

        String sname_lbel = getString(R.string.sname_label);
        String cname_label = getString(R.string.cname_label);
        // The scientific name and the common name each show the real name when present. Otherwise
        // they show their label followed by the to-be-confirmed text, and a missing species uses
        // that text for both.
        if (territorySighting.getSpecies() != null) {
            if (territorySighting.getSpecies().getSname() != null) {
                final String species_name = territorySighting.getSpecies().getSname();
                speciesName = new SpannableString(species_name);
            } else {
                String toBeConfirmed = getString(R.string.to_be_confirmed_label);
                speciesName = new SpannableString(sname_lbel + " " + toBeConfirmed);
                speciesName.setSpan(new StyleSpan(Typeface.BOLD), sname_lbel.length(),
                        sname_lbel.length(), 0);
            }
            if (territorySighting.getSpecies().getCname() != null) {
                final String species_common_name = territorySighting.getSpecies().getCname();
                speciesCommonName = new SpannableString(species_common_name);
            } else {
                String toBeConfirmed = getString(R.string.to_be_confirmed_label);
                speciesCommonName = new SpannableString(cname_label + " " + toBeConfirmed);
                speciesCommonName.setSpan(new StyleSpan(Typeface.BOLD), cname_label.length(),
                        cname_label.length(), 0);
            }
        } else {
            String toBeConfirmed = getString(R.string.to_be_confirmed_label);
            String toBeConfirmed1 = getString(R.string.to_be_confirmed_label);
            speciesName = new SpannableString(sname_lbel + " " + toBeConfirmed);
            speciesCommonName = new SpannableString(cname_label + " " + toBeConfirmed1);
        }
        ((TextView) view.findViewById(R.id.species_name)).setText(speciesName);
        ((TextView) view.findViewById(R.id.species_common_name)).setText(speciesCommonName);


        try {
            // The input must carry a numeric zone offset, such as +1000, for the Z pattern. It is
            // shown as day, short month and year in English. A parse failure leaves the date field
            // as laid out.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            Date datetime = format.parse(territorySighting.getDate());
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            ((TextView) view.findViewById(R.id.sighting_date)).setText(formatter.format(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Created on the UI thread, so the delayed runnable also runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardPopup.showOnAnchor(anchorView, 3, 1);
            }
        }, 200);
    }

    /**
     * Each sighting becomes one cluster item at its own position. The title is fixed, the snippet
     * carries the list index, e.g. "Snippet 0", and the sighting itself is kept for the click
     * handlers.
     */
    private void addItems(ArrayList<TerritorySighting> territorySightings) {
        for (int k = 0; k < territorySightings.size(); k++) {
            TerritorySighting sighting = territorySightings.get(k);
            SightingClusterItem offsetItem = new SightingClusterItem(sighting.getLat(), sighting.getLng(),
                    "Sighting", "Snippet " + k, sighting);
            clusterManager.addItem(offsetItem);
        }
    }

    /**
     * Only results from the members or settings screens are handled. When they return a clan, it
     * is forwarded to this screen's caller and the screen finishes. Without a clan extra, the
     * screen stays.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CLAN_DETAIL_RESPONSE:
                    if (intent != null && intent.hasExtra("clan")) {
                        mClan = intent.getParcelableExtra("clan");
                        Intent i = new Intent();
                        i.putExtra("clan", mClan);
                        setResult(RESULT_OK, i);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * The password is trimmed before use. A blank entry shows a toast and keeps the dialog open,
     * and a non-blank one starts the join and closes the dialog.
     */
    private void joinWPasswordDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_join_clan_password);
        EditText edit_password = dialog.findViewById(R.id.edit_password);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edit_password.getText().toString().trim().length() > 0) {
                    joinClanWithPassword(edit_password.getText().toString().trim());
                    dialog.dismiss();
                } else {
                    Toast.makeText(ClanDetailActivity.this, "Please enter password", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * A QR or dashboard entry has no clans list below it, so back opens ClansActivity and
     * finishAffinity closes this task's other activities. Otherwise the default back behaviour
     * applies.
     */
    @Override
    public void onBackPressed() {
        if (isFromQR || isFromDashboard) {
            Intent intent = new Intent(this, ClansActivity.class);
            startActivity(intent);
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Grid adapter over the activity's sighting list. Each cell shows the first image's thumbnail,
     * and a tap opens the details screen through the activity's launcher, whose result updates the
     * list.
     */
    public static class SightingStreamAdapter extends RecyclerView.Adapter<SightingStreamAdapter.SightingViewHolder> {
        private ArrayList<Sighting> sightingList;
        private Activity activity;
        private ActivityResultLauncher<Intent> featuredDetailsResultLauncher;

        public SightingStreamAdapter(Activity activity, ArrayList<Sighting> sightingList,
                                     ActivityResultLauncher<Intent> launcher) {
            this.sightingList = sightingList;
            this.activity = activity;
            this.featuredDetailsResultLauncher = launcher;
        }

        @Override
        public SightingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.item_clan_sighting_images, parent, false);
            return new SightingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SightingViewHolder holder, int position) {
            final Sighting item = sightingList.get(position);
            // Reads the first image without a check, so every sighting in the list needs at least
            // one image.
            MImageLoader.displayImage(MyApplication.getContext(), item.getImages().get(0).getThumb(), holder.img_stream_sighting, R.drawable.spinner_stub);

            holder.img_stream_sighting.setOnClickListener(v -> SightingDetailsActivity.launch(activity, item, featuredDetailsResultLauncher));

        }

        @Override
        public int getItemCount() {
            return sightingList.size();
        }

        /**
         * Each cell's image is made square from the screen width. For example, 1080 px wide gives
         * (1080 - 150) / 3 = 310 px.
         */
        class SightingViewHolder extends RecyclerView.ViewHolder {
            ImageView img_stream_sighting;

            public SightingViewHolder(View itemView) {
                super(itemView);
                img_stream_sighting = itemView.findViewById(R.id.img_stream_sighting);

                //Get device dimensions
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) itemView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int deviceWidth = displayMetrics.widthPixels;

                //Scale image view to fit
                int imageWidth = (deviceWidth - 150) / GRID_COLUMNS_NUM;

                img_stream_sighting.getLayoutParams().height = imageWidth;
                img_stream_sighting.getLayoutParams().width = imageWidth;
            }
        }
    }

    /**
     * Adapter for the cluster list dialog. It fills each row from an item's territory sighting,
     * with the same image, name and date rules as the single-sighting popup.
     */
    static class ClusteredSightingAdapter extends RecyclerView.Adapter<ClusteredSightingAdapter.ViewHolder> {
        private ArrayList<SightingClusterItem> clusterItems;
        private Context context;

        public ClusteredSightingAdapter(ArrayList<SightingClusterItem> clusterItems,
                                        Context context) {
            this.clusterItems = clusterItems;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sighting_info_dialog, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each row reads the sighting kept inside the cluster item.
            final TerritorySighting territorySighting = clusterItems.get(position).getTerritorySighting();
            if (territorySighting.getImages() != null) {
                Picasso.get().load(territorySighting.getImages().get(0).getThumb())
                        .into(holder.sighting_image);
            }
            SpannableString speciesName;
            SpannableString speciesCommonName;

            String sname_lbel = context.getString(R.string.sname_label);
            String cname_label = context.getString(R.string.cname_label);
            if (territorySighting.getSpecies() != null) {
                if (territorySighting.getSpecies().getSname() != null) {
                    final String species_name = territorySighting.getSpecies().getSname();
                    speciesName = new SpannableString(species_name);
                } else {
                    String toBeConfirmed = context.getString(R.string.to_be_confirmed_label);
                    speciesName = new SpannableString(sname_lbel + " " + toBeConfirmed);
                    speciesName.setSpan(new StyleSpan(Typeface.BOLD), sname_lbel.length(),
                            sname_lbel.length(), 0);
                }
                if (territorySighting.getSpecies().getCname() != null) {
                    final String species_common_name = territorySighting.getSpecies().getCname();
                    speciesCommonName = new SpannableString(species_common_name);
                } else {
                    String toBeConfirmed = context.getString(R.string.to_be_confirmed_label);
                    speciesCommonName = new SpannableString(cname_label + " " + toBeConfirmed);
                    speciesCommonName.setSpan(new StyleSpan(Typeface.BOLD), cname_label.length(),
                            cname_label.length(), 0);
                }
            } else {
                String toBeConfirmed = context.getString(R.string.to_be_confirmed_label);
                String toBeConfirmed1 = context.getString(R.string.to_be_confirmed_label);
                speciesName = new SpannableString(sname_lbel + " " + toBeConfirmed);
                speciesCommonName = new SpannableString(cname_label + " " + toBeConfirmed1);
            }
            holder.species_name.setText(speciesName);
            holder.species_common_name.setText(speciesCommonName);


            try {
                // Same date parsing as the popup. A failed parse leaves the row's date text
                // unchanged.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
                Date datetime = format.parse(territorySighting.getDate());
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
                holder.sighting_date.setText(formatter.format(datetime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return clusterItems.size();
        }

        /**
         * Holds the four views of a row, looked up once when the row is created.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView sighting_image;
            public TextView species_name;
            public TextView species_common_name;
            public TextView sighting_date;

            public ViewHolder(View itemView) {
                super(itemView);
                sighting_image = (ImageView) itemView.findViewById(R.id.sighting_image);
                species_name = (TextView) itemView.findViewById(R.id.species_name);
                species_common_name = (TextView) itemView.findViewById(R.id.species_common_name);
                sighting_date = itemView.findViewById(R.id.sighting_date);
            }
        }
    }
}
