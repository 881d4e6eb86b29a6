/*
 * Shows open quest requests as map markers coloured by age and hands the one the user picks back
 * to the calling screen. Once the map fragment delivers its map, the activity registers marker and
 * camera listeners and fetches the request list over HTTP. The JSON is parsed on a worker thread,
 * and each marker is posted back to the UI thread tagged with its QuestRequestModel. A marker tap
 * reads that tag to fill an InfoCardPopup, and its Create Quest button returns the model as a
 * RESULT_OK extra before finishing.
 */
package com.cylatra.biod.questagame.quest;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.model.QuestRequestModel;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.InfoCardPopup;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class QuestRequestActivity extends AppCompatActivity implements
        GoogleMap.OnMarkerClickListener {

    private GoogleMap mMap;
    private Dialog mPGDialog;
    /**
     * At most one card is live: a marker tap or any camera move dismisses the current one before
     * anything else happens.
     */
    private InfoCardPopup cardPopup;
    /**
     * Key of the result extra that carries the chosen QuestRequestModel back to the caller.
     */
    public static String QUEST_REQUEST = "quest_request";
    private View mRefreshedInfoView;
    private boolean mISRefreshingInfoWindow = false;
    /**
     * View the info card is anchored to when it is shown after a marker tap.
     */
    private View anchorView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_request);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        anchorView = findViewById(R.id.anchorView);
        ImageView backArrow = findViewById(R.id.btn_menu);
        backArrow.setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText("Quest Requests");
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // If the map fragment is missing, the map callback never runs, so no request is sent and
        // no markers appear.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    // The listeners are wired before the fetch starts, so every marker added later
                    // is clickable.
                    mMap.setOnMarkerClickListener(QuestRequestActivity.this);
                    mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                        @Override
                        public void onCameraMove() {
                            if(cardPopup!=null && cardPopup.isShowing()) {
                                cardPopup.dismiss();
                            }
                        }
                    });
                    // The fetch starts only once mMap is set, because filterList adds markers only
                    // when mMap is non-null.
                    getQuestLocation();
                }
            });
        }
    }

    private void getQuestLocation() {
        // Kept in a field so both response callbacks can dismiss the same dialog.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        // GET with no body; the response body is expected to be a JSON array of quest requests.
        WebService.sendRequest(this, "get", "/api/report/quests/new", null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (response != null) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    Log.d("", "onSuccess: " + response);
                    parseQuestLocation(response);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // On failure the server's content string is shown to the user in a dialog.
                AppUtil.showDialog(content, QuestRequestActivity.this);
            }
        });
    }


    private void parseQuestLocation(final String response) {
        // Deserialisation runs on a new thread, so both marker creation in filterList and the
        // error toast have to be posted back with runOnUiThread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Fields in the JSON that QuestRequestModel does not map are ignored instead of
                // failing the whole parse.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    ArrayList<QuestRequestModel> models = mapper.readValue(response, new TypeReference<ArrayList<QuestRequestModel>>() {
                    });
                    filterList(models);

                } catch (Exception exception) {
                    exception.printStackTrace();
                    // Concatenating with "" turns a null exception message into the text "null",
                    // so the toast never gets a null string.
                    final String message = "" + exception.getMessage();
                    // Toasts must be shown from the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(QuestRequestActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }

        });
        thread.start();
    }


    /**
     * Runs on the parsing thread and buckets each request by AppUtil.getPastDiffInDays of its
     * creation time. Ages 3 to 7 get blue, 1 to 3 orange and under 1 green; anything older than 7
     * gets no marker. The branches are tested in order, so an age of exactly 3 matches the first
     * one and is blue. For example, 0 gives green, 2 orange, 5 blue and 9 is skipped.
     */
    private void filterList(ArrayList<QuestRequestModel> models) {
        if (mMap != null) {
            for (QuestRequestModel questRequestModel : models) {
                if (AppUtil.getPastDiffInDays(questRequestModel.getCreatedAt()) >= 3 && AppUtil.getPastDiffInDays(questRequestModel.getCreatedAt()) <= 7) {

                    final LatLng pos = new LatLng(questRequestModel.getLat(), questRequestModel.getLng());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The model is stored as the marker tag; onMarkerClick and the Create
                            // Quest button read it back from there.
                            mMap.addMarker(new MarkerOptions().position(pos).icon(getBitmapDescriptor(R.drawable.ic_location_blue))).setTag(questRequestModel);
                        }
                    });

                } else if (AppUtil.getPastDiffInDays(questRequestModel.getCreatedAt()) >= 1 && AppUtil.getPastDiffInDays(questRequestModel.getCreatedAt()) <= 3) {
                    final LatLng pos = new LatLng(questRequestModel.getLat(), questRequestModel.getLng());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMap.addMarker(new MarkerOptions().position(pos).icon(getBitmapDescriptor(R.drawable.ic_location_orange))).setTag(questRequestModel);
                        }
                    });
                } else if (AppUtil.getPastDiffInDays(questRequestModel.getCreatedAt()) < 1) {
                    Log.d("filterList", "model : " + questRequestModel.getCreatedAt() + " ::: " + AppUtil.getPastDiffInDays(questRequestModel.getCreatedAt()) + " ::: " + questRequestModel.getLat() + " ::: " + questRequestModel.getLng());
                    final LatLng pos = new LatLng(questRequestModel.getLat(), questRequestModel.getLng());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMap.addMarker(new MarkerOptions().position(pos).icon(getBitmapDescriptor(R.drawable.ic_location_green))).setTag(questRequestModel);
                        }
                    });
                }
            }

        }
    }

    /**
     * Map markers accept a BitmapDescriptor, not a drawable, so the vector icon is rasterised at
     * its intrinsic size into an ARGB_8888 bitmap. The resource must be a VectorDrawable, or the
     * cast throws ClassCastException.
     */
    private BitmapDescriptor getBitmapDescriptor(int id) {
        int height = 0;
        int width = 0;
        VectorDrawable vectorDrawable = (VectorDrawable) getDrawable(id);
        height = (vectorDrawable != null ? vectorDrawable.getIntrinsicHeight() : 0);
        width = (vectorDrawable != null ? vectorDrawable.getIntrinsicWidth() : 0);
        if (vectorDrawable != null)
            vectorDrawable.setBounds(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (vectorDrawable != null) vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Returning true consumes the tap, which stops the map's default centring and info window.
     * That is why the camera is moved here by hand.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if(cardPopup!=null && cardPopup.isShowing()) {
            cardPopup.dismiss();
        }
        if (mMap != null)
            mMap.moveCamera(CameraUpdateFactory.newLatLng
                    (new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)));

        // The tag set in filterList. When it is null, only the close button gets wired and the
        // card shows its layout defaults.
        QuestRequestModel questRequestModel = (QuestRequestModel) marker.getTag();
        cardPopup = new InfoCardPopup(QuestRequestActivity.this);
        View contentView = cardPopup.getContentView();
        ImageView imgClose = contentView.findViewById(R.id.imgClose);
        TextView tvRequestText = contentView.findViewById(R.id.tvRequestText);
        TextView tvRequestedDifficulty = contentView.findViewById(R.id.tvRequestedDifficulty);
        LinearLayout llUserInfo = contentView.findViewById(R.id.llUserInfo);
        ImageView imgUser = contentView.findViewById(R.id.imgUser);
        TextView tvUserFullname = contentView.findViewById(R.id.tvUserFullname);
        Button btnCreateQuest = contentView.findViewById(R.id.btnCreateQuest);

        if(questRequestModel != null) {
            // The label and the difficulty value are shown or hidden together, depending on
            // whether a difficulty level exists.
            tvRequestText.setVisibility(questRequestModel.getDifficultyLevel() != null? View.VISIBLE : View.GONE);
            tvRequestedDifficulty.setVisibility(questRequestModel.getDifficultyLevel() != null? View.VISIBLE : View.GONE);
            if(questRequestModel.getDifficultyLevel() != null)
                tvRequestedDifficulty.setText(questRequestModel.getDifficultyLevel().toUpperCase(Locale.ROOT));

            // The profile picture loads asynchronously, with the same icon used as placeholder and
            // on error.
            Picasso.get()
                    .load(questRequestModel.getProfilePic())
                    .placeholder(R.drawable.button_icon)
                    .error(R.drawable.button_icon)
                    .into(imgUser);

            tvUserFullname.setVisibility(questRequestModel.getFullName() != null? View.VISIBLE : View.GONE);
            tvUserFullname.setText(questRequestModel.getFullName() != null ? questRequestModel.getFullName() : "");

            llUserInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the requester's profile from the user row.
                    UserDetailActivity.launch(QuestRequestActivity.this, questRequestModel.getUserId());
                }
            });

            // Anonymous requests hide the whole user row, so their requester's profile can't be
            // opened.
            if(questRequestModel.isAnonymous()) {
                llUserInfo.setVisibility(View.GONE);
            }

            btnCreateQuest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent resultIntent = new Intent();

                    // The chosen request goes back to the caller under QUEST_REQUEST, and finish()
                    // then returns to that screen.
                    resultIntent.putExtra(QUEST_REQUEST, (QuestRequestModel) marker.getTag());
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cardPopup!=null && cardPopup.isShowing()) {
                    cardPopup.dismiss();
                }
            }
        });

        // The no-argument Handler binds to the current thread's looper. Marker taps arrive on the
        // main thread, so the card is shown there.
        Handler handler = new Handler();
        // The card is shown 200 ms later, after the camera re-centring made above, not in the same
        // pass.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardPopup.showOnAnchor(anchorView, 1, 0);
            }
        }, 200);
        return true;
    }
}
