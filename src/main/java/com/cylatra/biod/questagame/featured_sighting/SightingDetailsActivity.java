/*
 * Shows the details of one sighting, which is either an app sighting passed as the Parcelable
 * "sighting" extra or a naturalist sighting passed as the Serializable "NATURALIST_SIGHTING"
 * extra. onCreate picks whichever extra is present. The matching initScreen overload flattens it
 * into one shared argument list, and the common initScreen binds the media, labels, map and action
 * buttons. The sighting field is shared state: the common initScreen and every button handler read
 * it, and it is replaced when the identify, boost, challenge, find-expert or categorise screens
 * return a sighting, which redraws the whole screen. Both back paths hand the current sighting
 * back to the caller as RESULT_OK, and the follow button toggles the follow state on the server
 * before changing it locally.
 */
package com.cylatra.biod.questagame.featured_sighting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.BoostSighting;
import com.cylatra.biod.questagame.ChallengeOrResubmitSightingActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.NaturalistPhoto;
import com.cylatra.biod.questagame.data.NaturalistSighting;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.featured_sighting.adapter.ImagesAdapter;
import com.cylatra.biod.questagame.findExpert.FindExpertActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.my_collection.IdentifyMySightingActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.ClickifyUtil;
import com.cylatra.biod.questagame.util.FullScreenVideoActivity;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

public class SightingDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Camera zoom level that initMap passes to newLatLngZoom for the small, non-interactive map.
     */
    private static final int MAP_ZOOM = 4;
    /**
     * Progress dialog shown while a follow or unfollow request is running; the success and failure
     * callbacks both dismiss it.
     */
    private Dialog mPGDialog;
    private DiscreteScrollView imagesRecyclerView;
    private TextView btnIdentifyFeaturedSighting, btnCategoriseFeaturedSighting, btnBoostFeaturedSighting, btnFindExpertFeaturedSighting,
            btnFollowFeaturedSightings, tvCategoriseStatus;
    /**
     * Set only for app sightings. The result launchers and the follow callback replace or change
     * it, and the back handlers return it to the caller.
     */
    private Sighting sighting;
    /**
     * Set only when the activity was started through the naturalist launch overload; in that case
     * initScreen hides every action button.
     */
    private NaturalistSighting naturalistSighting;
    private VideoView videoView;
    private ProgressBar pbVideoLoading;
    private ImageView imgFullScreen;
    private FrameLayout imagesLayout, videoLayout;
    /**
     * Text for the follow button. It is computed before each initScreen call, because initScreen
     * writes it to the button, and it is recomputed after a confirmed follow change.
     */
    private String followText = "Follow";
    /**
     * Launches through the caller's result launcher so the caller gets the possibly updated
     * sighting back in the "sighting" extra from onBackPressed or the toolbar back arrow.
     */
    public static void launch(Context context, Sighting sighting, ActivityResultLauncher<Intent> launch) {
        Intent intent = new Intent(context, SightingDetailsActivity.class);
        intent.putExtra("sighting", sighting);
        launch.launch(intent);
    }

    /**
     * Started without a result. The object goes in as a Serializable extra, which onCreate reads
     * with getSerializableExtra under the same key.
     */
    public static void launch(Context context, NaturalistSighting naturalistSighting) {
        Intent intent = new Intent(context, SightingDetailsActivity.class);
        intent.putExtra("NATURALIST_SIGHTING", naturalistSighting);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // Returns the current sighting, which may have been replaced by a child screen or had its
        // follow flag toggled. For naturalist launches the field is null, so the extra carries
        // null.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("sighting", sighting);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured_sighting_details);
        // Both extras are read, but each launch overload sets only one of them. If neither is
        // present, no initScreen call happens and the layout stays unbound.
        this.sighting = getIntent().getParcelableExtra("sighting");
        this.naturalistSighting = (NaturalistSighting) getIntent().getSerializableExtra("NATURALIST_SIGHTING");
        if (sighting != null) {
            initActionBar(this.getString(R.string.featured_sighting_details));
            // This must come before initScreen, because initScreen copies followText onto the
            // follow button.
            followText = sighting.getIsFollowing() ? "Unfollow" : "Follow";
            initScreen(sighting);
        } else if (naturalistSighting != null) {
            initActionBar(this.getString(R.string.inaturalist_sighting));
            initScreen(naturalistSighting);
        }
    }

    /**
     * Sets up the custom toolbar: the title TextView gets the given text, the btn_menu icon is
     * reused as a back arrow, and the new-sighting button is hidden.
     */
    private void initActionBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        TextView title_page = findViewById(R.id.title);
        title_page.setText(title);
        ImageView iconTitle = findViewById(R.id.btn_menu);
        iconTitle.setImageResource(R.drawable.back_arrow);
        ImageView btnNewSighting = findViewById(R.id.btn_new_sighting);
        btnNewSighting.setVisibility(View.GONE);
        // Uses the same result contract as onBackPressed, so both ways out return the sighting.
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("sighting", sighting);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
    }

    /**
     * Naturalist path. It collects the photo original URLs and the taxon names, which are null
     * when there is no taxon. It passes a null player name, category and submitter/challenger
     * names with ids of 0, so those rows are hidden by the common initScreen.
     */
    private void initScreen(NaturalistSighting sighting) {
        ArrayList<String> images = new ArrayList<>();
        if (sighting.getPhotos() != null) {
            for (NaturalistPhoto naturalistSighting : sighting.getPhotos()) {
                images.add(naturalistSighting.getOriginalUrl());
            }
        }
        initScreen(images, null,
                sighting.getTaxon() != null ? sighting.getTaxon().getScientificName() : null,
                sighting.getTaxon() != null ? sighting.getTaxon().getCommonName() : null, null,
                sighting.getObservedDate(), sighting.getLocationLatLng(), 0, null, 0, null);
    }

    /**
     * App sighting path. It collects each image's main URL and the species names, then parses the
     * date and normalises the challenger name before calling the common initScreen.
     */
    private void initScreen(Sighting sighting) {
        ArrayList<String> images = new ArrayList<>();
        if (sighting.getImages() != null) {
            for (Image image : sighting.getImages()) {
                images.add(image.getMain());
            }
        }
        // A missing user yields "" rather than null, so the player row is still shown (with an
        // empty name) and the submitted-by row stays hidden, because that row needs playerName to
        // be null.
        String playerName = sighting.getUser() != null ? sighting.getUser().getFullname() : "";
        String scientName = sighting.getSpecies() != null ? sighting.getSpecies().getSname() : null;
        String commonName = sighting.getSpecies() != null ? sighting.getSpecies().getCname() : null;
        String categoryName = sighting.getCategoryName();
        Date date = null;
        // Expects a value shaped like yyyy-MM-ddTHH:mm:ss followed by a numeric offset such as
        // +1000. If parsing fails, date stays null and the date row shows the to-be-confirmed
        // label.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        try {
            date = formatter.parse(sighting.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int submittedById = sighting.getSubmittedByID();
        String submittedByName = sighting.getSubmittedByName();
        int challengedById = sighting.getChallengedByID();
        // An empty challenger name becomes null, so the challenged-by row hides for both null and
        // "".
        String challengedByName = sighting.getChallengedByName() != null &&
                sighting.getChallengedByName().isEmpty() ? null : sighting.getChallengedByName();

        initScreen(images, playerName, scientName, commonName, categoryName, date,
                new LatLng(sighting.getLat(), sighting.getLng()), submittedById, submittedByName,
                challengedById, challengedByName);
    }

    /**
     * Common renderer, called from onCreate and again from the result callbacks. It looks up views
     * and sets listeners on every call. It decides video mode and button visibility from the
     * sighting field rather than from its parameters, so for naturalist sightings those branches
     * see null.
     */
    private void initScreen(ArrayList<String> images, String playerName, String scientificName, String commonName, String categoryName, Date date,
                            LatLng latLng, int submittedById, String submittedByName, int challengedById, String challengedByName) {
        btnIdentifyFeaturedSighting = findViewById(R.id.btnIdentifyFeaturedSightings);
        btnCategoriseFeaturedSighting = findViewById(R.id.btnCategoriseFeaturedSighting);
        btnBoostFeaturedSighting = findViewById(R.id.btnBoostFeaturedSightings);
        btnFindExpertFeaturedSighting = findViewById(R.id.btnFindExpertFeaturedSightings);
        btnFollowFeaturedSightings = findViewById(R.id.btnFollowFeaturedSightings);
        tvCategoriseStatus = findViewById(R.id.tvCategoriseStatus);
        imagesLayout = findViewById(R.id.imagesLayout);
        videoLayout = findViewById(R.id.videoLayout);
        videoView = findViewById(R.id.videoView);
        pbVideoLoading = findViewById(R.id.pbVideoLoading);
        imgFullScreen = findViewById(R.id.imgFullScreen);
        btnIdentifyFeaturedSighting.setOnClickListener(this);
        btnCategoriseFeaturedSighting.setOnClickListener(this);
        btnBoostFeaturedSighting.setOnClickListener(this);
        btnFindExpertFeaturedSighting.setOnClickListener(this);
        btnFollowFeaturedSightings.setOnClickListener(this);
        btnFollowFeaturedSightings.setText(followText);
        imagesRecyclerView = findViewById(R.id.recycler_images);
        // Video mode is used only for app sightings flagged as video. The first image's original
        // URL is the video source, and it is set only when at least one image exists.
        if (sighting != null && sighting.isType_video()) {
            videoLayout.setVisibility(View.VISIBLE);
            imagesLayout.setVisibility(View.GONE);
            // The spinner stays visible until either onPrepared or onError hides it.
            pbVideoLoading.setVisibility(View.VISIBLE);
            if (sighting.getImages() != null && !sighting.getImages().isEmpty()) {
                videoView.setVideoURI(Uri.parse(sighting.getImages().get(0).getOriginal()));
            }
            videoView.setMediaController(new MediaController(this));
            videoView.requestFocus();

            // The full-screen button stays hidden until the player is prepared, so it cannot be
            // tapped before the video has loaded.
            imgFullScreen.setVisibility(View.GONE);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    imgFullScreen.setVisibility(View.VISIBLE);
                    pbVideoLoading.setVisibility(View.GONE);
                    videoView.start();
                }
            });
            // Pauses inline playback before opening the full-screen player;
            // fullScreenVideoActivityResultLauncher resumes it when that screen returns.
            imgFullScreen.setOnClickListener((View view) -> {
                videoView.pause();
                final Intent intent = new Intent(this, FullScreenVideoActivity.class);
                intent.putExtra("url", sighting.getImages().get(0).getOriginal());
                fullScreenVideoActivityResultLauncher.launch(intent);
            });
            // Shows a dialog whose Back button closes this screen, and clears the spinner.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showVideoError();
                    pbVideoLoading.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
            imagesLayout.setVisibility(View.VISIBLE);
            // The adapter receives the display URLs, plus the Image list for app sightings; for
            // naturalist sightings it receives null instead.
            imagesRecyclerView.setAdapter(new ImagesAdapter(this, images, sighting != null ? sighting.getImages() : null));
            findViewById(R.id.img_arrow_prev).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps back only when not on the first item, so position 0 does nothing.
                    if (imagesRecyclerView.getCurrentItem() > 0) {
                        imagesRecyclerView.smoothScrollToPosition(imagesRecyclerView.getCurrentItem() - 1);
                    }
                }
            });
            findViewById(R.id.img_arrow_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Steps forward only while before the last item. For example, with 3 images
                    // and the current item at 2, the check is 2 < 2, which fails, so nothing
                    // scrolls.
                    if (imagesRecyclerView.getCurrentItem() >= 0 &&
                            imagesRecyclerView.getCurrentItem() < (imagesRecyclerView.getAdapter().getItemCount() - 1)) {
                        imagesRecyclerView.smoothScrollToPosition(imagesRecyclerView.getCurrentItem() + 1);
                    }
                }
            });
        }

        TextView tvPlayerName = findViewById(R.id.txt_player_name);
        if (playerName != null) {
            String playerLabel = this.getString(R.string.player_label);
            SpannableString playerText = new SpannableString(playerLabel + " " + playerName);
            // The bold span runs from the end of the label to the end of the text, so the
            // separating space and the name are bold. For example, a 7-character label followed by
            // a 3-character name gives a text length of 11, and the span covers 7 to 11.
            playerText.setSpan(new StyleSpan(Typeface.BOLD), playerLabel.length(), playerText.length(), 0);
            tvPlayerName.setText(playerText);
            ClickifyUtil.clickify(tvPlayerName, playerName, new ClickifyUtil.ClickSpan.OnClickListener() {
                @Override
                public void onClick() {
                    // Opens the player's profile using the sighting's user id; this does nothing
                    // when there is no sighting or no user.
                    if (sighting != null && sighting.getUser() != null) {
                        UserDetailActivity.launch(SightingDetailsActivity.this, sighting.getUser().getId());
                    }
                }
            });
        } else {
            tvPlayerName.setVisibility(View.GONE);
        }

        TextView tvSubmittedBy = findViewById(R.id.txt_submitted_by);
        // Shown only when playerName is null. On the app path that happens only if getFullname()
        // returns null, since a missing user gives "". The naturalist path passes a null name, so
        // this row hides there.
        if (playerName == null && submittedByName != null) {
            String submittedByLabel = this.getString(R.string.submitted_by_label);
            SpannableString submittedByText = new SpannableString(submittedByLabel + " " + submittedByName);
            submittedByText.setSpan(new StyleSpan(Typeface.BOLD), submittedByLabel.length(), submittedByText.length(), 0);
            tvSubmittedBy.setText(submittedByText);
            ClickifyUtil.clickify(tvSubmittedBy, submittedByName, new ClickifyUtil.ClickSpan.OnClickListener() {
                @Override
                public void onClick() {
                    // An id of 0 means there is no profile to open; the naturalist path passes 0.
                    if (submittedById != 0) {
                        UserDetailActivity.launch(SightingDetailsActivity.this, submittedById);
                    }
                }
            });
        } else {
            tvSubmittedBy.setVisibility(View.GONE);
        }


        TextView tvChallengedBy = findViewById(R.id.txt_challenged_by);
        if (challengedByName != null) {
            String challengedByLabel = this.getString(R.string.challenged_by_label);
            SpannableString challengedByText = new SpannableString(challengedByLabel + " " + challengedByName);
            challengedByText.setSpan(new StyleSpan(Typeface.BOLD), challengedByLabel.length(), challengedByText.length(), 0);
            tvChallengedBy.setText(challengedByText);
            ClickifyUtil.clickify(tvChallengedBy, challengedByName, new ClickifyUtil.ClickSpan.OnClickListener() {
                @Override
                public void onClick() {
                    if (challengedById != 0) {
                        UserDetailActivity.launch(SightingDetailsActivity.this, challengedById);
                    }
                }
            });
        } else {
            tvChallengedBy.setVisibility(View.GONE);
        }


        // Missing names and a missing or empty category fall back to the to-be-confirmed label
        // before the spans are built.
        if (scientificName == null) {
            scientificName = getString(R.string.to_be_confirmed_label);
        }
        if (commonName == null) {
            commonName = getString(R.string.to_be_confirmed_label);
        }
        if (categoryName == null || categoryName.isEmpty()) {
            categoryName = getString(R.string.to_be_confirmed_label);
        }
        // For app sightings, both names are replaced unless the status is exactly "accepted", even
        // when the species is known.
        if (sighting != null && !sighting.getStatus().equals("accepted")) {
            scientificName = this.getString(R.string.to_be_confirmed_label);
            commonName = this.getString(R.string.to_be_confirmed_label);
        }

        String scientificNameLabel = this.getString(R.string.sname_label);
        SpannableString scientificNameText = new SpannableString(scientificNameLabel + " " + scientificName);
        scientificNameText.setSpan(new StyleSpan(Typeface.BOLD), scientificNameLabel.length(), scientificNameText.length(), 0);
        TextView tvScientificName = findViewById(R.id.txt_scientific_name);
        tvScientificName.setText(scientificNameText);
        String commonNameLabel = this.getString(R.string.cname_label);
        SpannableString commonNameText = new SpannableString(commonNameLabel + " " + commonName);
        commonNameText.setSpan(new StyleSpan(Typeface.BOLD), commonNameLabel.length(), commonNameText.length(), 0);
        TextView tvCommonName = findViewById(R.id.txt_common_name);
        tvCommonName.setText(commonNameText);

        String categoryLabel = this.getString(R.string.category_name_label);
        SpannableString categoryText = new SpannableString(categoryLabel + " " + categoryName);
        categoryText.setSpan(new StyleSpan(Typeface.BOLD), categoryLabel.length(), categoryText.length(), 0);
        // The category line is written into tvCategoriseStatus, which is hidden again below for
        // naturalist sightings.
        TextView tvCategoryName = tvCategoriseStatus;
        tvCategoryName.setText(categoryText);

        // Formats as a two-digit day, an abbreviated English month and a four-digit year; a null
        // date shows the to-be-confirmed label instead.
        String formattedDate = date != null ? new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date)
                : getString(R.string.to_be_confirmed_label);
        String dateLabel = this.getString(R.string.date_label);
        SpannableString dateText = new SpannableString(dateLabel + " " + formattedDate);
        dateText.setSpan(new StyleSpan(Typeface.BOLD), dateLabel.length(), dateText.length(), 0);
        TextView tvDate = findViewById(R.id.txt_date);
        tvDate.setText(dateText);

        initMap(latLng);
        // Naturalist sightings get no actions: all five buttons and the category status line are
        // hidden.
        if (this.naturalistSighting != null) {
            btnIdentifyFeaturedSighting.setVisibility(View.GONE);
            btnBoostFeaturedSighting.setVisibility(View.GONE);
            btnFindExpertFeaturedSighting.setVisibility(View.GONE);
            btnFollowFeaturedSightings.setVisibility(View.GONE);
            btnCategoriseFeaturedSighting.setVisibility(View.GONE);
            tvCategoriseStatus.setVisibility(View.GONE);
        }
        // Visibility is decided by a cascade in which later checks override earlier ones, so the
        // order matters. Example: a pending sighting owned by the user, with no expert comments,
        // no own id and an empty category. Identify becomes visible from the status and stays
        // visible as Identify for the owner. The empty category then hides it and shows
        // Categorise, and ownership hides Categorise too, so neither button is shown.
        if (sighting != null) {
            btnIdentifyFeaturedSighting.setVisibility(View.VISIBLE);
            btnBoostFeaturedSighting.setVisibility(View.VISIBLE);
            btnFindExpertFeaturedSighting.setVisibility(View.VISIBLE);
            btnFollowFeaturedSightings.setVisibility(View.VISIBLE);
            btnCategoriseFeaturedSighting.setVisibility(View.GONE);
            // Identify is shown only for "pending" or "closed" sightings; Objects.equals keeps a
            // null status from throwing here.
            if (Objects.equals(sighting.getStatus(), "pending") || Objects.equals(sighting.getStatus(), "closed")) {
                btnIdentifyFeaturedSighting.setVisibility(View.VISIBLE);
            } else {
                btnIdentifyFeaturedSighting.setVisibility(View.GONE);
            }

            // Owners cannot follow their own sighting. They may identify only while there are no
            // expert comments, and the label is Identify or Change ID depending on whether they
            // already gave an id.
            if (isMySighting()) {
                btnFollowFeaturedSightings.setVisibility(View.GONE);
                if (sighting.getExpert_comments().isEmpty()) {
                    btnIdentifyFeaturedSighting.setVisibility(View.VISIBLE);
                    if (sighting.getYour_id().isEmpty()) {
                        btnIdentifyFeaturedSighting.setText(getString(R.string.identify));
                    } else {
                        btnIdentifyFeaturedSighting.setText(getString(R.string.change_id));
                    }
                } else {
                    btnIdentifyFeaturedSighting.setVisibility(View.GONE);
                }
            } else
                btnFollowFeaturedSightings.setVisibility(View.VISIBLE);
           
            // On closed sightings, only the owner keeps the identify option.
            if (Objects.equals(sighting.getStatus(), "closed") && !isMySighting()) {
                btnIdentifyFeaturedSighting.setVisibility(View.GONE);
            }
            // A sighting this user has already identified never offers identify again.
            if (sighting.isAlreadyIdentified()) {
                btnIdentifyFeaturedSighting.setVisibility(View.GONE);
            }

            // For an uncategorised sighting, Categorise replaces Identify. It is shown only for
            // pending or closed status, when this user has not categorised it already and is not
            // the owner.
            if (sighting.getCategory_id()==null || sighting.getCategory_id().isEmpty()) {
                btnIdentifyFeaturedSighting.setVisibility(View.GONE);
                btnCategoriseFeaturedSighting.setVisibility(View.VISIBLE);

                if (Objects.equals(sighting.getStatus(), "pending") || Objects.equals(sighting.getStatus(), "closed")) {
                    btnCategoriseFeaturedSighting.setVisibility(View.VISIBLE);
                } else {
                    btnCategoriseFeaturedSighting.setVisibility(View.GONE);
                }

                if (sighting.isAlreadyCategorisedUser()) {
                    btnCategoriseFeaturedSighting.setVisibility(View.GONE);
                }

                if (isMySighting()) {
                    btnCategoriseFeaturedSighting.setVisibility(View.GONE);
                }
            }

            // Find Expert needs pending or closed status, a category id and a non-empty level
            // list.
            if (Objects.equals(sighting.getStatus(), "pending") || Objects.equals(sighting.getStatus(), "closed")) {
                if (sighting.getCategory_id() == null || sighting.getLevelList() == null ||
                        sighting.getLevelList().size() <= 0) {
                    btnFindExpertFeaturedSighting.setVisibility(View.GONE);
                } else {
                    btnFindExpertFeaturedSighting.setVisibility(View.VISIBLE);
                }
            } else {
                btnFindExpertFeaturedSighting.setVisibility(View.GONE);
            }

            // Boost is offered only for pending sightings.
            if (Objects.equals(sighting.getStatus(), "pending")) {
                btnBoostFeaturedSighting.setVisibility(View.VISIBLE);
                btnBoostFeaturedSighting.setText(getString(R.string.boost));
            } else
                btnBoostFeaturedSighting.setVisibility(View.GONE);


            // The challenge flag reuses the boost button as Challenge ID, overriding the status
            // check above; onClick checks the same flag to pick the target screen.
            if (sighting.isCan_challenge()) {
                btnBoostFeaturedSighting.setVisibility(View.VISIBLE);
                btnBoostFeaturedSighting.setText(getString(R.string.challenge_id));
                btnBoostFeaturedSighting.setAllCaps(true);
            }
        }
    }


    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * registerForActivityResult requires. Inline playback resumes after the full-screen player
     * returns, whatever its result code.
     */
    ActivityResultLauncher<Intent> fullScreenVideoActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (videoView != null) {
                        videoView.resume();
                    }
                }
            });
    /**
     * Shared by the identify, boost/challenge and find-expert buttons. On RESULT_OK with a
     * "sighting" extra, it replaces the field and redraws the screen; other results are ignored.
     */
    ActivityResultLauncher<Intent> identifyOrBoostActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("sighting")) {
                            sighting = data.getParcelableExtra("sighting");
                            if (sighting != null) {
                                initScreen(sighting);
                            }
                        }
                    }
                }
            });

    /**
     * Same as the identify/boost launcher, except that a result other than RESULT_OK shows a
     * "Canceled" toast. A RESULT_OK without a sighting extra changes nothing.
     */
    ActivityResultLauncher<Intent> categoriseActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("sighting")) {
                            sighting = data.getParcelableExtra("sighting");
                            if (sighting != null) {
                                initScreen(sighting);
                            }
                        }
                    } else {
                        Toast.makeText(SightingDetailsActivity.this, "Canceled", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    /**
     * Builds the dialog shown when the video fails; its Back button dismisses it and closes this
     * screen.
     */
    private void showVideoError() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Error");
        dialog.setMessage("Can't play this video.");
        dialog.setPositiveButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Shows a fixed preview map with every gesture and control turned off. clear() removes the
     * previous marker, because initScreen can run again after a result, which keeps a single
     * marker. If the fragment is not found, no map is set up.
     */
    private void initMap(LatLng latLng) {
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (supportMapFragment != null) supportMapFragment.getMapAsync(googleMap -> {
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setZoomGesturesEnabled(false);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);
            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.getUiSettings().setAllGesturesEnabled(false);

            googleMap.clear();
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_ZOOM));
            // Add marker
            googleMap.addMarker(
                    new MarkerOptions()
                            .position(latLng)
                            .icon(
                                    BitmapDescriptorFactory.fromResource(R.drawable.marker_red_small)
                            )
            );


        });
    }

    /**
     * Handles the five action buttons that initScreen registers. Every branch reads the sighting
     * field; these buttons are hidden for naturalist sightings.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnIdentifyFeaturedSightings) {
            // Owners go to IdentifyMySightingActivity with three ownership flags, and everyone
            // else goes to IdentifyFeaturedSighting. Both results come back through
            // identifyOrBoostActivityResultLauncher.
            if (isMySighting()) {
                Intent intent = new Intent(this, IdentifyMySightingActivity.class);
                intent.putExtra("sighting", sighting);
                intent.putExtra("my_sighting", true);
                intent.putExtra("is_my_sighting", true);
                intent.putExtra("from_my_sighting", true);
                identifyOrBoostActivityResultLauncher.launch(intent);
            } else {
                Intent intent = new Intent(this, IdentifyFeaturedSighting.class);
                intent.putExtra("sighting", sighting);
                identifyOrBoostActivityResultLauncher.launch(intent);
            }
        }
        else if (v.getId() == R.id.btnCategoriseFeaturedSighting) {
            Intent intent = new Intent(this, CategoriseFeaturedSighting.class);
            // Only the sighting id is sent; the result is handled by
            // categoriseActivityResultLauncher.
            intent.putExtra("sightng_id", sighting.getId());
            categoriseActivityResultLauncher.launch(intent);
        }
        else if (v.getId() == R.id.btnBoostFeaturedSightings) {
            Intent intent;
            // The same button starts a challenge or a boost depending on the flag, matching the
            // label that initScreen set.
            if (sighting.isCan_challenge()) {
                intent = new Intent(SightingDetailsActivity.this, ChallengeOrResubmitSightingActivity.class);
                intent.putExtra("is_my_sighting", isMySighting());
            } else {
                intent = new Intent(SightingDetailsActivity.this, BoostSighting.class);
                intent.putExtra("is_featured", true);
            }

            intent.putExtra("sighting", sighting);
            identifyOrBoostActivityResultLauncher.launch(intent);

        } else if (v.getId() == R.id.btnFindExpertFeaturedSightings) {
            Intent intent = new Intent(SightingDetailsActivity.this, FindExpertActivity.class);
            intent.putExtra("sighting", sighting);
            identifyOrBoostActivityResultLauncher.launch(intent);

        } else if (v.getId() == R.id.btnFollowFeaturedSightings) {
            // Requests the opposite of the current follow state.
            followSighting(!sighting.getIsFollowing());
        }
    }

    /**
     * Posts the requested state and the stored user id as form fields to the follow endpoint for
     * this sighting's id. Nothing is sent, and no dialog appears, when no stored user exists. The
     * local state changes only after the server confirms.
     */
    private void followSighting(boolean follow) {
        UserInfo userInfo = UserTable.getUser(this);
        if (userInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("followed", String.valueOf(follow));
            bundle.putString("user_id", String.valueOf(userInfo.getUserId()));
            mPGDialog = ProgressDialog.show(this, this.getString(follow ?
                    R.string.following : R.string.unfollowing));
            WebService.sendPostRequestToBEE(this,
                    WebService.BASE_URL + String.format("/api/sighting/%d/follow_sighting",
                            sighting.getId()),
                    bundle, new WebService.ResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            Log.e("Response ::: ", response);
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }

                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // optInt gives 0 when "success" is missing, so only an
                                    // explicit 1 counts as applied; any other value leaves the
                                    // state and the label unchanged.
                                    int success = jsonObject.optInt("success");
                                    boolean followed = (success == 1);
                                    // Posts the button update to the UI thread.
                                    SightingDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (followed) {
                                                // Changing the shared sighting means onBackPressed
                                                // returns the new follow state to the caller.
                                                sighting.setIsFollowing(follow);
                                                followText = sighting.getIsFollowing() ? "Unfollow" : "Follow";
                                                btnFollowFeaturedSightings.setText(followText);
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String error) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            // On failure the follow state and label are left as they were, and the
                            // error text is shown in a dialog.
                            AppUtil.showErrorDialog(error, SightingDetailsActivity.this);
                        }
                    });
        }
    }

    /**
     * True when the stored user's id matches either the submitted-by id or the sighting user's id.
     * -1 stands in when there is no user, and the method returns false when no user is stored.
     */
    boolean isMySighting(){
        UserInfo userInfo = UserTable.getUser(this);
        if (userInfo != null) {
            int myId = userInfo.getUserId();
            int species_world_submitted_by = sighting.getSubmittedByID();
            int user_id = sighting.getUser() != null ? sighting.getUser().getId() : -1;
            return myId == species_world_submitted_by || myId == user_id;
        }
        return false;
    }
}
