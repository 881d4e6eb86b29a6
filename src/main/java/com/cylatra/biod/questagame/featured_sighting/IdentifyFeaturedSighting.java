/*
 * Shows one wildlife sighting so the user can identify and rate it: photos in a horizontal
 * scroller or a single streamed video, a fixed map pin, the biocoin value, field notes, dates, and
 * level-locked details. onCreate either binds a sighting passed in the Intent or, in bee mode,
 * fetches one from the server; both paths end in initScreen, which binds views, installs listeners
 * and calls setData. Submitting validates the form and posts ratings and a merged comment. The
 * reply is parsed and a success dialog offers another sighting, which switches the screen into bee
 * mode. Skipping or a video error requests a different sighting. The sighting field is replaced on
 * each fetch, and viewedSighting is handed back to the caller on back.
 */
package com.cylatra.biod.questagame.featured_sighting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.featured_sighting.adapter.ImagesAdapter;
import com.cylatra.biod.questagame.featured_sighting.models.ScientificNameHintModel;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.FullScreenVideoActivity;
import com.willy.ratingbar.ScaleRatingBar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONObject;

/**
 * Activity that is also the click listener for the image arrows and the three form buttons;
 * onClick tells them apart by view id.
 */
public class IdentifyFeaturedSighting extends AppCompatActivity implements View.OnClickListener {

    /**
     * sighting is the record on screen and is overwritten by parseSighting on each fetch;
     * viewedSighting is set only from a submit reply outside bee mode, and onBackPressed returns
     * it.
     */
    private Sighting sighting, viewedSighting;

    private VideoView videoView;
    private ProgressBar pbVideoLoading;
    private FrameLayout pagerLayout, videoLayout;
    private DiscreteScrollView imagesRecyclerView;
    /**
     * Created only in the image branch of initScreen, so it stays null while a video sighting is
     * shown.
     */
    private ImagesAdapter adapter;

    private ImageView ivPrev, ivNext, imgFullScreen;
    private TextView tvQualityText, tvBiocoinGoldValue, tvFieldNote, tvSubmittedOn, tvObservedOn, tvSubmittersId, tvRequiredLevel;
    private ImageView ivSubmittersIdLock;
    private CardView layoutFieldNote;
    private LinearLayout layoutAdditionalInfo, layoutAdditionalInfoLocked;
    private ScaleRatingBar ratingPhotoQuality, ratingFieldNote, ratingRemarkability;
    private AutoCompleteTextView etScientificName;
    private EditText etComment, etFactOrAdditionalInformation;
    private Button btnHowItWorks, btnSubmit, btnSkip;

    /**
     * Camera zoom used when centring the map on the sighting's coordinates.
     */
    private static final int MAP_ZOOM = 4;
    /**
     * One progress dialog shared by the skip, fetch and submit requests; each response handler
     * dismisses it only if it is still showing.
     */
    private Dialog mPGDialog;
    private ScrollView mainScrollView;
    /**
     * isSelectedFromSuggestion becomes true when a suggestion is tapped and false whenever a new
     * lookup starts, so typing after a pick forces another pick before submit. showBeeSighting
     * comes from the Intent and is switched on after a featured success; it picks the success
     * dialog and whether viewedSighting is recorded.
     */
    boolean isSelectedFromSuggestion = false, showBeeSighting = false;


    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started; the result data is ignored.
     */
    ActivityResultLauncher<Intent> fullScreenVideoActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The full-screen button paused the inline video before launching, so playback
                    // resumes here on return.
                    if (videoView != null)
                        videoView.resume();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_featured_sighting);

        initActionBar();
        sighting = getIntent().getParcelableExtra("sighting");
        showBeeSighting = getIntent().getBooleanExtra("show_bee_sighting", false);
        // In bee mode any passed sighting is ignored, and the screen is bound later by
        // parseSighting once the server answers.
        if (showBeeSighting) {
            getBeeSightingFromServer();
        } else if (sighting != null) {
            initScreen();
        } else
            Toast.makeText(this, "Sighting details not found!", Toast.LENGTH_SHORT).show();
    }


    private void initActionBar() {
        // Reuses a custom toolbar: the menu icon becomes a back arrow and the new-sighting button
        // is hidden.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.identify));
        ImageView menuButton = findViewById(R.id.btn_menu);
        menuButton.setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed rather than finish so that a held viewedSighting is
                // returned as the result.
                onBackPressed();
            }
        });
    }


    /**
     * Runs once per displayed sighting, including after each skip or fetch, so it re-finds views
     * and reinstalls adapters and listeners each time, replacing the previous ones.
     */
    private void initScreen() {
        // Main-size URL of each image, in the same order as getImages(); empty when the sighting
        // has no images.
        ArrayList<String> imagesList = new ArrayList<>();
        if (sighting.getImages() != null)
            for (Image img : sighting.getImages()) {
                imagesList.add(img.getMain());
            }

        mainScrollView = findViewById(R.id.mainScrollView);
        ivPrev = findViewById(R.id.ivPrev);
        ivNext = findViewById(R.id.ivNext);

        tvQualityText = findViewById(R.id.tvQualityText);
        tvBiocoinGoldValue = findViewById(R.id.tvBiocoinGoldValue);

        layoutFieldNote = findViewById(R.id.layoutFieldNote);
        tvFieldNote = findViewById(R.id.tvFieldNote);
        tvSubmittedOn = findViewById(R.id.tvSubmittedOn);
        tvObservedOn = findViewById(R.id.tvObservedOn);

        tvSubmittersId = findViewById(R.id.tvSubmittersId);
        tvRequiredLevel = findViewById(R.id.tvRequiredLevel);
        ivSubmittersIdLock = findViewById(R.id.ivSubmittersIdLock);

        layoutAdditionalInfoLocked = findViewById(R.id.layoutAdditionalInfoLocked);
        layoutAdditionalInfo = findViewById(R.id.layoutAdditionalInfo);


        ratingPhotoQuality = findViewById(R.id.ratingPhotoQuality);
        ratingFieldNote = findViewById(R.id.ratingFieldNote);
        ratingRemarkability = findViewById(R.id.ratingRemarkability);
        etScientificName = findViewById(R.id.etScientificName);
        etComment = findViewById(R.id.etComment);
        etFactOrAdditionalInformation = findViewById(R.id.etFactOrAdditionalInformation);

        btnHowItWorks = findViewById(R.id.btnHowItWorks);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSkip = findViewById(R.id.btnSkip);

        videoView = findViewById(R.id.videoView);
        videoLayout = findViewById(R.id.videoLayout);
        pagerLayout = findViewById(R.id.pagerLayout);
        pbVideoLoading = findViewById(R.id.pbVideoLoading);
        imgFullScreen = findViewById(R.id.imgFullScreen);

        imagesRecyclerView = findViewById(R.id.recycler_images);

        // Video sightings stream the first image entry's original URL; other sightings go to the
        // image scroller.
        if (sighting.isType_video()) {
            videoLayout.setVisibility(View.VISIBLE);
            pagerLayout.setVisibility(View.GONE);
            pbVideoLoading.setVisibility(View.VISIBLE);

            videoView.setVisibility(View.VISIBLE);

            // With no image entries no URI is set, so nothing prepares and the loading spinner
            // stays up.
            if (sighting.getImages() != null && !sighting.getImages().isEmpty())
                videoView.setVideoURI(Uri.parse(sighting.getImages().get(0).getOriginal()));

            MediaController mc = new MediaController(this);
            videoView.setMediaController(mc);
            videoView.requestFocus();
            // Kept hidden until the player is prepared, so full screen can't be opened before the
            // video is ready.
            imgFullScreen.setVisibility(View.GONE);

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    imgFullScreen.setVisibility(View.VISIBLE);
                    pbVideoLoading.setVisibility(View.GONE);
                    videoView.start();
                }

            });

            // Pauses inline playback and passes the same URL under "url"; the launcher callback
            // resumes the inline video on return.
            imgFullScreen.setOnClickListener(v -> {
                videoView.pause();

                Intent intent = new Intent(IdentifyFeaturedSighting.this, FullScreenVideoActivity.class);
                intent.putExtra("url", sighting.getImages().get(0).getOriginal());
                fullScreenVideoActivityResultLauncher.launch(intent);
            });

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Offers to skip to another sighting or leave; the spinner is hidden because
                    // preparation will not finish.
                    showVideoError();
                    pbVideoLoading.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            pagerLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            // The adapter receives both the URL list and the full Image list.
            adapter = new ImagesAdapter(this, imagesList, sighting.getImages());
            imagesRecyclerView.setAdapter(adapter);
        }


        // A new suggestion adapter for each bound sighting; its filter fetches hints off the UI
        // thread.
        AutoCompleteAdapter mAdapter = new AutoCompleteAdapter(this, android.R.layout.simple_list_item_1);
        etScientificName.setAdapter(mAdapter);
        // Only a tap on a suggestion marks the name as valid; typed text alone never does.
        etScientificName.setOnItemClickListener((parent, view, position, id) -> {
            isSelectedFromSuggestion = true;
        });

        // The five views are dispatched by id in onClick.
        ivNext.setOnClickListener(this);
        ivPrev.setOnClickListener(this);
        btnHowItWorks.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnSkip.setOnClickListener(this);

        // Fills the non-media fields only after every view reference above is assigned.
        setData();
    }

    /**
     * "View Next" behaves like the skip button. "Back" calls finish() directly, so unlike the
     * toolbar arrow it sets no result even when viewedSighting is held.
     */
    private void showVideoError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage("Can't play this video.");
        builder.setPositiveButton("View Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                skipSightingAndGetAnother();
            }
        });
        builder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.show();
    }

    private void setData() {
        // Map setup is asynchronous; the pin appears once the map is ready.
        initMap(new LatLng(sighting.getLat(), sighting.getLng()));

        tvBiocoinGoldValue.setText(String.valueOf(sighting.getBiocoin_value()));

        // The field-note card shows only for non-empty notes; submitIdentification reads this
        // visibility to decide whether a field-note rating is required.
        if (sighting.getNew_field_notes() != null && !sighting.getNew_field_notes().isEmpty()) {
            layoutFieldNote.setVisibility(View.VISIBLE);
            tvFieldNote.setText(sighting.getNew_field_notes());
        } else {
            layoutFieldNote.setVisibility(View.GONE);
        }

        // Input pattern uses Z, so the offset must be numeric, such as +1000. Output uses a
        // 12-hour clock with the marker joined to the minutes, so 14:05 renders as 02:05PM.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMM yyyy hh:mma", Locale.ENGLISH);

        Date submittedDate = null, observedDate = null;
        // An unparseable string is caught and leaves that text view as it was.
        try {
            submittedDate = inputDateFormat.parse(sighting.getSubmitted_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (submittedDate != null) {
            String date = outputDateFormat.format(submittedDate);
            tvSubmittedOn.setText(date);
        }

        try {
            observedDate = inputDateFormat.parse(sighting.getTaken_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (observedDate != null) {
            String date = outputDateFormat.format(observedDate);
            tvObservedOn.setText(date);
        }

        // Level gate: the submitter's ID shows when the required level is at or below the user's
        // category level. For example, required 3 with user level 2 shows the lock and
        // require_level_msg formatted with 3.
        boolean canShowSubmitterId = sighting.getLevelToShowSubmitterId() <= sighting.getCurrent_user_category_level();
        if (canShowSubmitterId) {
            ivSubmittersIdLock.setVisibility(View.GONE);

            // A null or empty ID shows the "none" string, not a blank.
            if (sighting.getYour_id() != null && !sighting.getYour_id().isEmpty())
                tvSubmittersId.setText(sighting.getYour_id());
            else tvSubmittersId.setText(getString(R.string.none));
        } else {
            ivSubmittersIdLock.setVisibility(View.VISIBLE);
            tvSubmittersId.setText(String.format(getString(R.string.require_level_msg), sighting.getLevelToShowSubmitterId()));
        }

        // Same comparison as above, applied to the comment unlock level, switching between the
        // additional-info section and its locked placeholder.
        boolean canShowAdditionalInformation = sighting.getCommentLevelUnlockBee() <= sighting.getCurrent_user_category_level();
        if (canShowAdditionalInformation) {
            layoutAdditionalInfo.setVisibility(View.VISIBLE);
            layoutAdditionalInfoLocked.setVisibility(View.GONE);
        } else {
            tvRequiredLevel.setText(String.format(getString(R.string.require_level_msg), sighting.getCommentLevelUnlockBee()));
            layoutAdditionalInfo.setVisibility(View.GONE);
            layoutAdditionalInfoLocked.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Draws a static, non-interactive map centred on the sighting with one red marker.
     */
    private void initMap(LatLng curLocation) {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setZoomGesturesEnabled(false);
                    map.getUiSettings().setScrollGesturesEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);

                    map.getUiSettings().setZoomControlsEnabled(false);
                    map.getUiSettings().setZoomGesturesEnabled(false);
                    map.getUiSettings().setScrollGesturesEnabled(false);
                    map.getUiSettings().setMyLocationButtonEnabled(false);
                    map.getUiSettings().setMapToolbarEnabled(false);
                    map.getUiSettings().setCompassEnabled(false);
                    map.getUiSettings().setAllGesturesEnabled(false);

                    // clear() removes the marker left by a previously bound sighting, since the
                    // same fragment is reused each time initScreen runs.
                    map.clear();
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(curLocation, MAP_ZOOM));
                    map.addMarker(new MarkerOptions()
                            .position(curLocation)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red_small)));
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivNext) {
            // Advances only when the current index is between 0 and count minus 2; with 3 images
            // at index 2, a tap does nothing.
            if (imagesRecyclerView.getCurrentItem() >= 0 && imagesRecyclerView.getCurrentItem() < adapter.getItemCount() - 1) {
                imagesRecyclerView.smoothScrollToPosition(imagesRecyclerView.getCurrentItem() + 1);
            }
        } else if (v.getId() == R.id.ivPrev) {
            // Steps back only from index 1 or above, so the first image is never passed.
            if (imagesRecyclerView.getCurrentItem() > 0) {
                imagesRecyclerView.smoothScrollToPosition(imagesRecyclerView.getCurrentItem() - 1);
            }
        } else if (v.getId() == R.id.btnHowItWorks) {
            // Help text explaining the 1–5 rating scale, shown in an OK dialog.
            String msg = "The key here is to try to distribute your ratings across the 1\u20135 scale. In other words, try not to rate everything the same (even if you think they\u2019re all the same), but rather scale it evenly across the sightings you\u2019re rating.\n" +
                    "In general\u2026\n\n" +
                    "One star = Sorry, this is not a satisfactory record.\n\n" +
                    "Two star = This is a satisfactory record, but not especially remarkable - i.e. something just about anyone is likely to see in the region and time of year.\n\n" +
                    "Three star = Now it's getting interesting.\n\n" +
                    "Four star = Cool bananas!\n\n" +
                    "Five star = This sighting is very special. You're extremely lucky - or extremely observant - to have seen it!\n";

            AppUtil.showOKDialogWithTitle(this, getString(R.string.identify_info_title), msg);
        } else if (v.getId() == R.id.btnSubmit)
            submitIdentification();
        else if (v.getId() == R.id.btnSkip)
            skipSightingAndGetAnother();

    }


    /**
     * Clears the form before anything else, so the form is empty even when no stored user exists
     * and the method returns without a request.
     */
    private void skipSightingAndGetAnother() {
        resetViews();

        UserInfo userInfo = UserTable.getUser(this);
        if (userInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("new_questagame_user_id", String.valueOf(userInfo.getUserId()));
        // The current sighting's id goes under "skip" alongside the user id.
        bundle.putString("skip", String.valueOf(sighting.getId()));

        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));

        // A reply holding "new_sighting_data" is parsed into the next sighting and rebinds the
        // screen. Other replies, or JSON errors, only log and keep the current sighting.
        WebService.sendGetRequestToBEE(this, WebService.BASE_URL + "/api/home/show_sighting.json", bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();

                if (response != null) {
                    Log.d("Response", response);
                    try {
                        JSONObject result = new JSONObject(response);
                        if (result.has("new_sighting_data")) {
                            String newSighting = result.optString("new_sighting_data");
                            parseSighting(newSighting);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String message) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                // Unlike the initial fetch, a failure here only shows an error and stays on the
                // current sighting.
                AppUtil.showErrorDialog(message, IdentifyFeaturedSighting.this);
            }
        });
    }


    /**
     * Same endpoint as the skip request but without a "skip" value; used on bee-mode entry and
     * after a successful identification.
     */
    private void getBeeSightingFromServer() {
        UserInfo userInfo = UserTable.getUser(this);
        // With no stored user it returns silently; on first entry the screen then stays unbound.
        if (userInfo == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("new_questagame_user_id", String.valueOf(userInfo.getUserId()));

        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));

        WebService.sendGetRequestToBEE(this, WebService.BASE_URL + "/api/home/show_sighting.json", bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();

                if (response != null) {
                    Log.d("Response", response);
                    try {
                        JSONObject result = new JSONObject(response);
                        if (result.has("new_sighting_data")) {
                            String newSighting = result.optString("new_sighting_data");
                            parseSighting(newSighting);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error, String message) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                // There is no sighting to fall back to here, so the failure dialog also leaves the
                // screen.
                AppUtil.showErrorDialogAndGoBack(message, IdentifyFeaturedSighting.this);
            }
        });
    }

    /**
     * Scrolls to the top and clears the name, the three ratings and both text fields before
     * another sighting is loaded. The suggestion flag is not touched here; an empty name already
     * fails submit's first check.
     */
    private void resetViews() {
        mainScrollView.fullScroll(View.FOCUS_UP);

        etScientificName.setText("");
        ratingFieldNote.setRating(0f);
        ratingPhotoQuality.setRating(0f);
        ratingRemarkability.setRating(0f);
        etComment.setText("");
        etFactOrAdditionalInformation.setText("");

    }

    /**
     * Lenient mapping ignores JSON fields that Sighting lacks. The field is assigned before the
     * null check, and initScreen runs only for a non-null result.
     */
    private void parseSighting(String sightingData) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            sighting = objectMapper.readValue(sightingData, Sighting.class);

            if (sighting != null)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initScreen();
                    }
                });

        } catch (IOException e) {
            // Malformed data only logs, and the previous sighting stays on screen.
            e.printStackTrace();
        }

    }


    /**
     * Reads the form, builds a merged comment, validates, then posts the identification for the
     * current sighting.
     */
    private void submitIdentification() {
        // Ratings are truncated to whole numbers, so 3.5 stars is sent as "3".
        String photoRating = String.valueOf((int) ratingPhotoQuality.getRating());
        String field_notes_rating = String.valueOf((int) ratingFieldNote.getRating());

        String remark_rating = String.valueOf((int) ratingRemarkability.getRating());

        String scientificName = etScientificName.getText().toString();
        String comment = etComment.getText().toString();
        String additionalInfo = etFactOrAdditionalInformation.getText().toString();

        // The merged comment is the name, a separator literal, and the comment. A positive
        // field-note rating and photo rating are appended in that order, then the remarkability
        // rating after another separator, then any extra facts. With photo 4, remarkability 3 and
        // no field-note rating, it ends in " photo rating: 4" followed by the separator and "
        // remarkability rating: 3".
        String commentTosend = scientificName + "\\n" + comment;

        if (ratingFieldNote.getRating() > 0)
            commentTosend += " field notes rating: " + field_notes_rating;

        if (ratingPhotoQuality.getRating() > 0)
            commentTosend += " photo rating: " + photoRating;

        if (ratingRemarkability.getRating() > 0)
            commentTosend += "\\n remarkability rating: " + remark_rating;


        if (!additionalInfo.isEmpty())
            commentTosend += "\\n\\n extra facts: " + additionalInfo + "\\n";


        Log.e("mergedComment: ", commentTosend);

        // Checks run in this order, and the first failure shows its dialog and stops: empty name,
        // name not picked from suggestions, photo rating, remarkability, then field notes.
        if (scientificName.isEmpty()) {
            AppUtil.showErrorDialog("Please enter Scientific name!", this);
            return;
        }

        if (!isSelectedFromSuggestion) {
            AppUtil.showErrorDialog("Please select scientific name from suggestions!", this);
            return;
        }

        if (ratingPhotoQuality.getRating() < 1) {
            AppUtil.showErrorDialog("Please rate the quality of photo(s)!", this);
            return;
        }

        if (ratingRemarkability.getRating() < 1) {
            AppUtil.showErrorDialog("Please rate the remarkability!", this);
            return;
        }

        // A field-note rating is required only when the sighting has notes, because setData hides
        // the card otherwise.
        if (layoutFieldNote.getVisibility() == View.VISIBLE && ratingFieldNote.getRating() < 1) {
            AppUtil.showErrorDialog("Please rate the field notes!", this);
            return;
        }

        // %d requires getId() to be an integral number, otherwise String.format throws.
        String path = String.format("/api/bee/sighting/%d/comment", sighting.getId());

        Bundle params = new Bundle();
        params.putString("after_approved_comment", String.valueOf(false));
        params.putString("photo_rating", photoRating);
        params.putString("remark_rating", remark_rating);
        params.putString("sciname", scientificName);
        // Always sent, as "0" when the field-note card was hidden or left unrated.
        params.putString("field_notes_rating", field_notes_rating);

        // The raw comment goes in only when non-empty, while extra_facts is sent even when empty.
        if (!comment.isEmpty())
            params.putString("comment_only", comment);

        params.putString("comment", commentTosend);
        params.putString("created_on_bee", String.valueOf(false));
        params.putString("extra_facts", additionalInfo);

        Log.e("bundle: ", params.toString());
        Log.e("path: ", path);

        mPGDialog = ProgressDialog.show(IdentifyFeaturedSighting.this, getString(R.string.please_wait));
        // A non-null reply is handed to parseIdentify; a failure keeps the form filled so the user
        // can retry.
        WebService.sendRequest(IdentifyFeaturedSighting.this, "post", path, params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }

                Log.e("Response ::: ", response);

                if (response != null) {
                    parseIdentify(response);
                }
            }

            @Override
            public void onFailure(Throwable error, String message) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(message, IdentifyFeaturedSighting.this);
            }
        });

    }


    /**
     * The reply is read as a Sighting into a local that shadows the field, so the displayed
     * sighting is unchanged. A parse failure only logs, and no success dialog appears.
     */
    private void parseIdentify(String identifyData) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            Sighting sighting = objectMapper.readValue(identifyData, Sighting.class);

            if (sighting != null) {
                // In bee mode nothing is recorded for the caller; otherwise the latest reply
                // replaces any earlier one.
                if (!showBeeSighting) {
                    viewedSighting = sighting;
                }

                showSuccessDialog();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private void showSuccessDialog() {
        // Non-cancellable in both variants, so the user must choose a button.
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);

        if (showBeeSighting) {
            View view = getLayoutInflater().inflate(R.layout.bee_identify_success_dialog, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);

            // Clears the form and fetches another bee sighting; the activity stays open.
            dialog.findViewById(R.id.btnIdentifyAnother).setOnClickListener(v -> {
                dialog.dismiss();
                resetViews();
                getBeeSightingFromServer();
            });

            dialog.findViewById(R.id.btnGoBack).setOnClickListener(v -> {
                dialog.dismiss();
                onBackPressed();
            });

        } else {
            View view = getLayoutInflater().inflate(R.layout.featured_identify_success_dialog, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);

            // The featured flow ends here: after OK the screen switches to bee sightings, while
            // viewedSighting keeps the featured reply for onBackPressed.
            dialog.findViewById(R.id.btnOK).setOnClickListener(v -> {
                dialog.dismiss();
                resetViews();
                getBeeSightingFromServer();
                showBeeSighting = true;
            });

        }


        dialog.show();

    }

    /**
     * Replaces the default back handling without calling super. It sets RESULT_OK only when a
     * featured reply is held; otherwise finish() leaves the default cancelled result.
     */
    @Override
    public void onBackPressed() {
        if (viewedSighting != null) {
            Intent intent = new Intent();

            intent.putExtra("sighting", viewedSighting);
            setResult(RESULT_OK, intent);
        }

        finish();
    }


    //region AutoCompleteAdapter

    class AutoCompleteAdapter extends ArrayAdapter<ScientificNameHintModel> implements Filterable {

        /**
         * Backing list for getCount and getItem in place of ArrayAdapter's own storage;
         * publishResults replaces it as a whole.
         */
        private ArrayList<ScientificNameHintModel> suggestionsHintList;

        /**
         * Uses a one-line text item, so each hint is displayed, and inserted when picked, via its
         * toString().
         */
        AutoCompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            suggestionsHintList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return suggestionsHintList.size();
        }

        @Override
        public ScientificNameHintModel getItem(int position) {
            return suggestionsHintList.get(position);
        }

        @Override
        public Filter getFilter() {
            // A new filter on each call; AutoCompleteTextView calls performFiltering on a worker
            // thread and publishResults on the UI thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {

                    FilterResults filterResults = new FilterResults();


                    if (constraint != null) {
                        HttpURLConnection urlConnection = null;
                        InputStream stream = null;

                        try {
                            // Each new lookup clears an earlier pick, whatever its outcome.
                            isSelectedFromSuggestion = false;
                            // The typed text is URL-encoded as UTF-8, so "Apis m" is sent as
                            // q=Apis+m.
                            URL url = new URL(WebService.BASE_URL + "/v1/species/suggest?q=" + URLEncoder.encode(constraint.toString(), "UTF-8"));
                            urlConnection = (HttpURLConnection) url.openConnection();
                            stream = urlConnection.getInputStream();
                            InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
                            BufferedReader d = new BufferedReader(reader, 8192);
                            StringBuilder data = new StringBuilder();
                            String line = null;
                            // readLine drops line breaks, which does not affect the JSON being
                            // collected.
                            while ((line = d.readLine()) != null) {
                                data.append(line);
                            }

                            ObjectMapper objectMapper = new ObjectMapper();
                            objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            // The body must be a top-level JSON array of hint objects; unknown
                            // properties are ignored.
                            ArrayList<ScientificNameHintModel> hintList = (ArrayList<ScientificNameHintModel>) objectMapper.readValue(data.toString(), new TypeReference<ArrayList<ScientificNameHintModel>>() {
                            });

                            filterResults.values = hintList;
                            filterResults.count = hintList.size();

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {

                            // Runs on success and failure alike, closing the stream before
                            // disconnecting.
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Disconnect
                            if (urlConnection != null) {
                                urlConnection.disconnect();
                            }
                        }
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults filterResults) {
                    // Assign the data to the list used by getCount and getItem
                    if (filterResults != null && filterResults.values != null)
                        suggestionsHintList = (ArrayList<ScientificNameHintModel>) filterResults.values;
                    // Empty results keep the old list as backing data, but invalidation tells the
                    // dropdown to treat the data as no longer valid.
                    if (filterResults != null && filterResults.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }

    //endregion
}
