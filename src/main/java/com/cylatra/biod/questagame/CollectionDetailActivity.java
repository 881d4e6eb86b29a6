/*
 * Shows the full detail of one sighting. This covers its video or image pager, a static map, its
 * identification guesses, its status and rewards, and its expert comments. The owner can also
 * archive the sighting or change its obscured-location setting. The Sighting arrives either as a
 * parcelable intent extra or, when that extra is absent, is fetched by id from the server and
 * parsed with Jackson. Either way, initActionBar and then initScreen run only once mSighting is
 * set, because both read it without null checks. The archive button and the obscure-location
 * switch send requests through WebService and update the shared fields isArchived and
 * obscure_location. onBackPressed passes those results back to the caller.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.adapter.ExpertAdapter;
import com.cylatra.biod.questagame.adapter.MachineGuessAdapter;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.ExpertModel;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.FullScreenVideoActivity;
import com.cylatra.biod.questagame.util.OnItemClickListener;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CollectionDetailActivity extends AppCompatActivity implements OnItemClickListener {


    /**
     * Request code passed with the storage-permission request that the share button makes when the
     * permission is not yet granted.
     */
    private static final int GALLERY_REQUEST = 102;
    private static final int MEDIA_LOCATION_REQUEST = 105;

    /**
     * The sighting on display. It stays null until onCreate reads the intent extra or
     * parseSighting deserializes the server response, and every init method dereferences it.
     */
    private Sighting mSighting;

    /**
     * Decides whether the obscure-location row is visible and whether onBackPressed returns
     * RESULT_OK with data or RESULT_CANCELED.
     */
    private boolean isFromMySighting;

    /**
     * Loading dialog shared by enableLoading and disableLoading. Each enableLoading call replaces
     * the reference, so disableLoading dismisses only the most recently shown dialog.
     */
    private Dialog mPg;

    private TextView status, tv_your_id, tv_class, tv_confidence, tv_accepted_id, manual_id_text;
    private TextView totalGold;
    private WebView sighting_reward_table;
    private TextView otherInfo;
    private TextView tvSightingId;
    private ImageView catImage, imgFullScreen;
    private VideoView videoView;
    private ProgressBar pbVideoLoading;
    /**
     * Gates the owner-only part of initScreen: status, progress, rewards, expert comments,
     * category image and the archive button. It defaults to false when the extra is missing.
     */
    private Boolean isMySighting;
    private RelativeLayout btnArchive;
    /**
     * Set to true only after the server confirms an archive, and returned to the caller under
     * "archived".
     */
    private boolean isArchived = false;
    private CompoundButton.OnCheckedChangeListener obscure_location_listener;
    /**
     * Mirrors the switch position and is sent as "true" or "false". It is copied into mSighting
     * only when the server reports success.
     */
    private boolean obscure_location;
    /**
     * Starts at -1, but onCreate always overwrites it with the "position" extra, which defaults to
     * 0. It is echoed back unchanged so the caller can find the row to update.
     */
    private int positionInList = -1;
    private FrameLayout layoutAccept,pagerLayout,videoLayout;
    private RecyclerView rvExpert;
    LinearLayout ll_initial_guess;
    private RecyclerView rv_machine_guess;

    @Override
    public void onItemClick(Integer id) {
        // Opens the user detail screen for the id passed by whichever list reports the click.
        UserDetailActivity.launch(CollectionDetailActivity.this, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.collection_detail);


        // When this extra is present, the id extras below are read but not used; initialization
        // happens right away.
        mSighting = getIntent().getParcelableExtra("sighting");
        positionInList = getIntent().getIntExtra("position", 0);

        // The same "sightng_id" key is read both as an int and as a String. If the caller stored a
        // String such as "42", getIntExtra finds a type mismatch and returns 0, and the parseInt
        // below yields 42. A non-numeric string makes parseInt throw.
        int sightingIdValue = getIntent().getIntExtra("sightng_id", 0);

        isMySighting = getIntent().getBooleanExtra("is_my_sighting", false);
        isFromMySighting = getIntent().getBooleanExtra("from_my_sighting", false);

        String intentValue = getIntent().getStringExtra("sightng_id");
        if (!TextUtils.isEmpty(intentValue)) {
            sightingIdValue = Integer.parseInt(intentValue);
        }

        // Without a parcel, screen setup is deferred until the server response has been parsed;
        // see parseSighting.
        if (mSighting == null)
            getSelectedSightingFromServer(sightingIdValue);
        else {
            initActionBar();
            initScreen();
        }
    }

    /**
     * Binds every view and fills it from mSighting. It must run after initActionBar, because the
     * missing-species branch below overwrites the action bar title. Each call adds bonus-value
     * rows, so it runs once per path.
     */
    private void initScreen() {
        videoView = findViewById(R.id.videoView);
        imgFullScreen = findViewById(R.id.imgFullScreen);
        videoLayout = findViewById(R.id.videoLayout);
        pagerLayout = findViewById(R.id.pagerLayout);
        pbVideoLoading = findViewById(R.id.pbVideoLoading);
        btnArchive = findViewById(R.id.btnArchive);
        tvSightingId = findViewById(R.id.tvSightingId);
        otherInfo = findViewById(R.id.otherInfo);
        catImage = findViewById(R.id.catImage);
        layoutAccept = findViewById(R.id.layoutAccept);
        rvExpert = findViewById(R.id.rvExpert);
        rv_machine_guess = findViewById(R.id.rv_machine_guess);
        status = findViewById(R.id.status);
        totalGold = findViewById(R.id.totalGold);
        tv_your_id = findViewById(R.id.tv_your_id);
        ll_initial_guess = findViewById(R.id.ll_initial_guess);
        tv_class = findViewById(R.id.tv_class);
        tv_confidence = findViewById(R.id.tv_confidence);
        tv_accepted_id = findViewById(R.id.tv_accepted_id);
        sighting_reward_table = findViewById(R.id.sighting_reward_table);

        manual_id_text = findViewById(R.id.manual_id_text);

        // Show verifier comment if not null
        if (mSighting.getNote() != null) {
            findViewById(R.id.label_verifier_comment).setVisibility(View.VISIBLE);
            findViewById(R.id.verifier_comment_value).setVisibility(View.VISIBLE);
            ((HtmlTextView) findViewById(R.id.verifier_comment_value)).setHtml(mSighting.getNote());
        }

        // The bonus values arrive as a JSON string and are converted to a Bundle. One inflated row
        // is added per key, showing the key and the value's toString(). The loop cannot throw
        // JSONException, so a failure comes from the conversion itself: it is logged, and the
        // section stays visible with no rows.
        if (mSighting.getBonusValues() != null && mSighting.getBonusValues().length() > 0) {
            findViewById(R.id.bv_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.bonus_values).setVisibility(View.VISIBLE);
            try {
                Bundle bonusValuesBundle = AppUtil.jsonToBundle(mSighting.getBonusValues());
                LinearLayout bvLayout = findViewById(R.id.bv_layout);
                LayoutInflater inflater = (LayoutInflater)
                        this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                for (String bvKey : bonusValuesBundle.keySet()) {
                    // Inflating with a null parent drops the child root's own layout params, so
                    // addView applies the LinearLayout defaults.
                    View view = inflater.inflate(R.layout.bonus_values_child_layout, null);
                    ((TextView)view.findViewById(R.id.name)).setText(bvKey);
                    ((TextView)view.findViewById(R.id.value)).setText(bonusValuesBundle.get(bvKey).toString());
                    bvLayout.addView(view);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.bv_layout).setVisibility(View.GONE);
            findViewById(R.id.bonus_values).setVisibility(View.GONE);
        }

        // The map is filled asynchronously once the map fragment is ready; see showMap.
        showMap();

        // Tapping the address opens the larger map screen with the same sighting and ownership
        // flag.
        findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CollectionDetailActivity.this, SightingMapActivity.class);
                intent.putExtra("sighting", mSighting);
                intent.putExtra("is_my_sighting", isMySighting);
                startActivity(intent);
            }
        });


        // For a video sighting, the first image's original URL is the video source and the image
        // pager is hidden. The loading spinner stays up until the player reports it is prepared.
        if (mSighting.isType_video()) {
            videoLayout.setVisibility(View.VISIBLE);
            pagerLayout.setVisibility(View.GONE);
            pbVideoLoading.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            // The source is set only when a first image with a non-null original URL exists.
            if (mSighting.getImages() != null && !mSighting.getImages().isEmpty() && mSighting.getImages().get(0).getOriginal() != null) {
                videoView.setVideoURI(Uri.parse(mSighting.getImages().get(0).getOriginal()));
            }
            videoView.setMediaController(new MediaController(this));
            videoView.requestFocus();
            // The full-screen button stays hidden until onPrepared, so it can only be tapped once
            // a source has been set and loaded. That is why its click handler reads images.get(0)
            // without a check.
            imgFullScreen.setVisibility(View.GONE);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    imgFullScreen.setVisibility(View.VISIBLE);
                    pbVideoLoading.setVisibility(View.GONE);
                    videoView.start();
                }
            });
            // The inline video is paused before the full-screen player opens. The launcher
            // callback resumes it when that activity returns.
            imgFullScreen.setOnClickListener(v -> {
                videoView.pause();
                Intent fullScreenIntent = new Intent(this, FullScreenVideoActivity.class);
                fullScreenIntent.putExtra("url", mSighting.getImages().get(0).getOriginal());
                fullScreenVideoActivityResultLauncher.launch(fullScreenIntent);
            });
            // On a playback error, the spinner is hidden and the app's error dialog is shown.
            // Returning false tells VideoView the error was not handled, so its own default error
            // handling still runs.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AppUtil.showVideoError(CollectionDetailActivity.this);
                    pbVideoLoading.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            // For a photo sighting, the pager is built from all images; see initImageViewPager.
            pagerLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            initImageViewPager();
        }


        // The "your id" label is always shown, with R.string.none when there is no id. When the
        // intent's "from" extra equals the found_for_me_ string, the label switches to the
        // owner_id format in both branches.
        if (mSighting.getYour_id() != null && !mSighting.getYour_id().equals("")) {
            tv_your_id.setVisibility(View.VISIBLE);
            tv_your_id.setText(String.format(getString(R.string.your_id), mSighting.getYour_id()));
            if (getIntent().getStringExtra("from") != null) {
                if (getIntent().getStringExtra("from").equals(this.getResources().getString(R.string.found_for_me_)))
                    tv_your_id.setText(String.format(getString(R.string.owner_id), mSighting.getYour_id()));
            }
        } else{
            tv_your_id.setVisibility(View.VISIBLE);
            tv_your_id.setText(String.format(getString(R.string.your_id), getString(R.string.none)));
            if (getIntent().getStringExtra("from") != null) {
                if (getIntent().getStringExtra("from").equals(this.getResources().getString(R.string.found_for_me_)))
                    tv_your_id.setText(String.format(getString(R.string.owner_id), mSighting.getYour_id()));
            }
        }

        // The accepted id is only set when it is non-empty; otherwise the view keeps its
        // layout-defined visibility.
        if (mSighting.getAccepted_id() != null && !mSighting.getAccepted_id().equals("")) {
            tv_accepted_id.setVisibility(View.VISIBLE);
            tv_accepted_id.setText(String.format(getString(R.string.accepted_id), mSighting.getAccepted_id()));
        }

        // Obscure location
        obscure_location = mSighting.isObscured_location();
        ((SwitchCompat) findViewById(R.id.toggle_obscure_location)).setChecked(obscure_location);
        // The toggle row appears only when the screen was opened from the user's own sightings,
        // although the switch is checked from the sighting for every caller.
        findViewById(R.id.layout_obscure_location).setVisibility(isFromMySighting ? View.VISIBLE : View.GONE);
        // The listener is attached only after setChecked, so setting the initial value does not
        // send a request. Each later user toggle stores the new value and posts it.
        // obscure_location keeps the switch value whether or not the request succeeds.
        obscure_location_listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    obscure_location = true;
                else
                    obscure_location = false;
                sendObscureLocationAPI();
            }
        };

        ((SwitchCompat) findViewById(R.id.toggle_obscure_location)).setOnCheckedChangeListener(obscure_location_listener);
        // Machine guesses are listed only when the AI data list is non-empty, along with the
        // sighting id shown next to them.
        if (mSighting.getAiDataBee() != null && mSighting.getAiDataBee().size() > 0) {
            findViewById(R.id.ll_machine_guess).setVisibility(View.VISIBLE);

            ((TextView)findViewById(R.id.tv_sighting_id)).setText(""+mSighting.getId());
            rv_machine_guess.setAdapter(new MachineGuessAdapter(mSighting.getAiDataBee()));
        }else{
            findViewById(R.id.ll_machine_guess).setVisibility(View.GONE);
        }

        // set neighbourhood
        if (getIntent().getBooleanExtra("is_from_comms", false)) {
            // From the comms screen, only the last comma-separated part of the location is shown.
            // For example, "Riverside Park, Brisbane" shows " Brisbane", with the space kept. A
            // null location shows a dotted placeholder.
            String location = mSighting.getLocation();
            if (location != null) {
                String[] locations = location.split(",");
                int length = locations.length;
                ((TextView) findViewById(R.id.neighbourhood)).setText(locations[length - 1]);
            } else {
                ((TextView) findViewById(R.id.neighbourhood)).setText("..............");
            }
        } else {
            ((TextView) findViewById(R.id.neighbourhood)).setText(mSighting.getLocation());
        }


        // When there is no scientific name, the action bar title is set to "not provided" and the
        // species view is styled red, then hidden.
        if (mSighting.getSpecies() != null && mSighting.getSpecies().getSname() != null) {
            ((TextView) findViewById(R.id.species_name)).setText(mSighting.getSpecies().getSname());
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.not_provided));
            ((TextView) findViewById(R.id.species_name)).setTextColor(getResources().getColor(R.color.red));
            ((TextView) findViewById(R.id.species_name)).setText(getString(R.string.not_provided));
            ((TextView) findViewById(R.id.species_name)).setVisibility(View.GONE);
        }

        try {

            // The server date is ISO-like with an RFC-822 zone, e.g. "2020-03-05T14:07:00+1000",
            // and is shown as "05 Mar, 2020". Unparsable text leaves the date view untouched. A
            // null date makes parse throw a NullPointerException, which is caught the same way.
            SimpleDateFormat formattedDate = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            Date d1 = formattedDate.parse(mSighting.getDate());
            formattedDate = new SimpleDateFormat(
                    "dd MMM, yyyy", Locale.ENGLISH);
            ((TextView) findViewById(R.id.sighting_date)).setText(formattedDate.format(d1));

        } catch (ParseException | NullPointerException e) {

            e.printStackTrace();
        }


        // Everything down to the archive-button check is shown only to the sighting's owner.
        if (isMySighting) {

            // This first status pass controls the progress bar and the reward table. The second
            // pass below writes to the same view, because `status` is R.id.status, so its text,
            // visibility and background win. For example, "pending" with isNew_ptk_setting false:
            // this pass shows the progress bar, and the next pass hides it and shows the "pending"
            // label instead.
            if (mSighting.getStatus() != null) {
                if (mSighting.getStatus().equals("accepted")) {
                    ((TextView) findViewById(R.id.status)).setText(getString(R.string.accepted));
                    ((TextView) findViewById(R.id.status)).setVisibility(View.VISIBLE);
                    if (mSighting.getSighting_reward_table() != null) {
                        layoutAccept.setVisibility(View.VISIBLE);
                        sighting_reward_table.setVisibility(View.VISIBLE);
                        // The reward table is server-supplied HTML loaded with no base URL, so it
                        // can only resolve absolute links and resources.
                        sighting_reward_table.loadDataWithBaseURL(null, mSighting.getSighting_reward_table(), "text/html", "UTF-8", null);
                    } else {
                        layoutAccept.setVisibility(View.GONE);
                    }
                    findViewById(R.id.progressLayout).setVisibility(View.GONE);

                } else if (mSighting.getStatus().equals("pending")) {
                    ((TextView) findViewById(R.id.status)).setText(getString(R.string.pending));
                    ((TextView) findViewById(R.id.status)).setVisibility(View.GONE);
                    layoutAccept.setVisibility(View.GONE);
                    // getPercent_bar must be an integer string such as "40", which fills the bar
                    // to 40 and prints "40%". A null or non-numeric value throws here, and nothing
                    // catches it.
                    findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
                    ((ProgressBar) findViewById(R.id.progress)).setProgress(Integer.parseInt(mSighting.getPercent_bar()));
                    ((TextView) findViewById(R.id.progressPercentage)).setText(mSighting.getPercent_bar() + "%");

                } else if (mSighting.getStatus().equals("closed")) {
                    ((TextView) findViewById(R.id.status)).setText(getString(R.string.pending));
                    ((TextView) findViewById(R.id.status)).setVisibility(View.GONE);
                    layoutAccept.setVisibility(View.GONE);
                    // A closed sighting shows a full bar, but its status text is still the pending
                    // string.
                    findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
                    ((ProgressBar) findViewById(R.id.progress)).setProgress(100);
                    ((TextView) findViewById(R.id.progressPercentage)).setText("100%");

                } else if (mSighting.getStatus().equals("rejected")) {
                    // A rejected sighting is labelled with the expired string.
                    findViewById(R.id.progressLayout).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.status)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.status)).setText(getString(R.string.expired));
                    layoutAccept.setVisibility(View.GONE);
                } else {
                    ((TextView) findViewById(R.id.status)).setVisibility(View.GONE);
                    findViewById(R.id.progressLayout).setVisibility(View.GONE);
                    layoutAccept.setVisibility(View.GONE);
                }
            } else {
                ((TextView) findViewById(R.id.status)).setVisibility(View.GONE);
                findViewById(R.id.progressLayout).setVisibility(View.GONE);
                layoutAccept.setVisibility(View.GONE);
            }

            // Second pass over the same status view. It sets the label colour per status, and for
            // pending or closed it hides the progress bar only when the new PTK setting is off.
            if (mSighting.getStatus() != null) {
                if (mSighting.getStatus().equals("accepted")) {
                    status.setVisibility(View.VISIBLE);
                    status.setText(getString(R.string.accepted));
                    status.setBackgroundColor(getResources().getColor(R.color.accepted_bg));
                } else if (mSighting.getStatus().equals("pending")) {
                    status.setVisibility(View.GONE);
                    status.setText(getString(R.string.pending));
                    status.setBackgroundColor(getResources().getColor(R.color.pending_bg));

                    if (!mSighting.isNew_ptk_setting()) {
                        status.setVisibility(View.VISIBLE);
                        findViewById(R.id.progressLayout).setVisibility(View.GONE);
                    }
                } else if (mSighting.getStatus().equals("closed")) {
                    status.setVisibility(View.GONE);
                    status.setText(getString(R.string.pending));
                    status.setBackgroundColor(getResources().getColor(R.color.pending_bg));

                    if (!mSighting.isNew_ptk_setting()) {
                        status.setVisibility(View.VISIBLE);
                        findViewById(R.id.progressLayout).setVisibility(View.GONE);
                    }
                } else if (mSighting.getStatus().equals("NOT SUBMITED")) {
                    status.setVisibility(View.VISIBLE);
                    status.setText(getString(R.string.not_submited));
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                } else if (mSighting.getStatus().equals("rejected")) {
                    status.setVisibility(View.VISIBLE);
                    status.setText(getString(R.string.expired));
                    status.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    // Any status not listed above is shown as archived, on a grey background.
                    status.setVisibility(View.VISIBLE);
                    status.setText(getString(R.string.archive));
                    findViewById(R.id.progressLayout).setVisibility(View.GONE);
                    status.setBackgroundColor(getResources().getColor(R.color.darker_grey_bg));
                }
            } else {
                status.setVisibility(View.GONE);
            }


            // The manual identification text row is removed entirely when there is none.
            if (mSighting.getSpecies_text() != null) {
                manual_id_text.setText(mSighting.getSpecies_text());
            } else {
                findViewById(R.id.manual_id_text_layout).setVisibility(View.GONE);
            }

            // Both lists are laid out inside the page, so turning off nested scrolling lets the
            // enclosing scroll handle drags instead of each list.
            rvExpert.setNestedScrollingEnabled(false);
            rv_machine_guess.setNestedScrollingEnabled(false);
            // Copies the expert comments and attaches the sighting's images to each one so the
            // adapter can show them. getExpert_comments must not be null, because the ArrayList
            // copy constructor throws on null.
            ArrayList<ExpertModel> array=new ArrayList<>(mSighting.getExpert_comments());
            for (ExpertModel model:array){
                model.setImages(mSighting.getImages());
            }
            ExpertAdapter adapter=new ExpertAdapter(array);
            rvExpert.setAdapter(adapter);

            // Looks up the category image in the local categories table by the sighting's category
            // id, which is parsed from a string and throws if the string is not numeric. If no
            // category matches, catImage stays visible but empty. If several match, the last load
            // wins.
            if (mSighting.getCategory_id() != null) {
                final ArrayList<Category> categories = (ArrayList<Category>) CategoriesTable.getAllCategories(CollectionDetailActivity.this);

                for (int i = 0; i < categories.size(); i++) {

                    final Category category = categories.get(i);

                    if (category.id == Integer.parseInt(mSighting.getCategory_id())) {
                        MImageLoader.displayImage(MyApplication.getContext(), category.getDisplay_image_url(), catImage, R.drawable.spinner_stub);
                    }
                }
            } else {
                catImage.setVisibility(View.GONE);
            }
            totalGold.setText("Total Gold : " + mSighting.getGoldReceived());
            // Builds one line per present field, each after the first starting with "\n". For
            // example, with no equipment, speed 2 and expertise "Birds", the text is "\nPriority :
            // 2\nExpertise : Birds", with a leading newline.
            String detailText = "";
            if (mSighting.getEquipment_name() != null && !mSighting.getEquipment_name().equals("")) {
                detailText = "Equipment : " + mSighting.getEquipment_name();
            }
            if (mSighting.getSpeed() != 0) {
                detailText += "\nPriority : " + mSighting.getSpeed();
            }
            if (mSighting.getExpertise() != null && !mSighting.getExpertise().equals("")) {
                detailText += "\nExpertise : " + mSighting.getExpertise();
            }


            otherInfo.setText(detailText);

            // An id of 0 is treated as no id, and the label is hidden.
            if (mSighting.getId() != 0) {
                tvSightingId.setText(String.format(getString(R.string.sighting_id_text), mSighting.getId()));
            } else {
                tvSightingId.setVisibility(View.GONE);
            }
            // Archiving is offered only for a pending sighting that no expert has commented on
            // yet. "pending".equals also handles a null status.
            if ("pending".equals(mSighting.getStatus()) && mSighting.getExpert_comments().isEmpty()) {
                btnArchive.setVisibility(View.VISIBLE);
            } else {
                btnArchive.setVisibility(View.GONE);
            }
        } else {
            btnArchive.setVisibility(View.GONE);
        }
        // The click listener is attached even when the button is hidden.
        btnArchive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showArchiveConfirmationDialog();
            }
        });
    }

    /**
     * Registered in a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires. videoView is null on this path only if the screen was
     * never initialized, which is why it is checked.
     */
    ActivityResultLauncher<Intent> fullScreenVideoActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (videoView != null)
                        videoView.resume();
                }
            });

    /**
     * Asks for confirmation first. Only the positive button goes on to the server request; cancel
     * just closes the dialog.
     */
    private void showArchiveConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage("Are you sure you want to archive this sighting? This action cannot be undone. The sighting will disappear from your collection.\n\nContinue?");
        builder.setPositiveButton("Archive", (dialogInterface, which) -> {
            dialogInterface.dismiss();
            archiveSighting();
        });
        builder.setNegativeButton("Cancel", (dialogInterface, which) -> dialogInterface.cancel());
        builder.show();
    }

    /**
     * Sends a PUT that sets the sighting's status to "archive". Only a JSON reply with success
     * equal to 1 marks the sighting archived and closes the screen through onBackPressed, which
     * passes archived=true back. Any other reply just dismisses the progress dialog, and
     * unparsable JSON is logged.
     */
    private void archiveSighting() {
        final Dialog PgDialog = ProgressDialog.show(CollectionDetailActivity.this, getResources().getString(R.string.processing));
        String url = String.format(Locale.getDefault(), "/api/sighting/%d", mSighting.getId());
        Bundle parmas = new Bundle();
        parmas.putString("status", "archive");
        WebService.sendRequest(CollectionDetailActivity.this, "put", url, parmas, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String result) {
                if (PgDialog != null && PgDialog.isShowing()) {
                    PgDialog.dismiss();
                }
                Log.e("Archive", "" + result);
                try {
                    JSONObject jObj = new JSONObject(result);
                    if (jObj.has("success") && jObj.getInt("success") == 1) {
                        isArchived = true;
                        onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (PgDialog != null && PgDialog.isShowing()) {
                    PgDialog.dismiss();
                }
                AppUtil.showErrorDialog(content, CollectionDetailActivity.this);
            }
        });
    }

    /**
     * Adds one image fragment per image, each given its main URL plus the full image list, so the
     * full-screen view can page through every image. A single image hides the dot indicator but
     * keeps its space. The share button is wired here, so only photo sightings can be shared.
     */
    private void initImageViewPager() {
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        final CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        ImagePagerAdapter mImagePagerAdapter = new ImagePagerAdapter(this, pager, mIndicator, true);

        if (mSighting.getImages() != null && mSighting.getImages().size() > 0) {

            if (mSighting.getImages().size() == 1) {
                mIndicator.setVisibility(View.INVISIBLE);
            }

            for (int j = 0; j < mSighting.getImages().size(); j++) {
                final String url = mSighting.getImages().get(j).getMain();
                Bundle params = new Bundle();
                params.putString("image_url", url);
                params.putParcelableArrayList("all_images", mSighting.getImages());
                mImagePagerAdapter.addImage(ImagePagerAdapter.ImageFragment.class, params);
            }
        }

        ((ImageView) findViewById(R.id.btn_new_sighting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, this tap only requests it; sharing happens on a tap
                // made while the permission is granted.
                if (ContextCompat.checkSelfPermission(CollectionDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CollectionDetailActivity.this, Constants.WRITE_EXTERNAL_STORAGE_PERMS, GALLERY_REQUEST);
                } else {

                    // Shares the file already in the image loader's disk cache for the page
                    // currently shown. If that image has not been cached yet, the lookup returns
                    // null and the error dialog is shown.
                    File imageFile = DiscCacheUtil.findInCache(mSighting.getImages().get(pager.getCurrentItem()).getMain(), MImageLoader.mImageLoader.getDiscCache());

                    if (imageFile != null) {
                        Uri uri = AppUtil.getImageContentUri(CollectionDetailActivity.this, imageFile);

                        if (uri != null) {
                            // The cached file is shared through a content URI with the
                            // read-permission grant, together with the share message and subject,
                            // in a chooser.
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, getSharedMessage());
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_mail_sub));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setType("image/*");
                            startActivity(Intent.createChooser(shareIntent, "Share image"));

                        } else {
                            AppUtil.showErrorDialog(getString(R.string.error_shareing_file), CollectionDetailActivity.this);
                        }
                    } else {
                        AppUtil.showErrorDialog(getString(R.string.error_shareing_file), CollectionDetailActivity.this);
                    }

                }
            }
        });

    }

    /**
     * Downloads the image at the URL with Picasso, saves it to a local file through
     * getLocalBitmapUri, and shares that file. A failed load does nothing.
     */
    public void shareItem(String url) {
        Picasso.get()
                .load(url)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("image/*");
                        i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        startActivity(Intent.createChooser(i, "Share Image"));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
    }


    /**
     * Writes the bitmap as a PNG into the app's external pictures folder under a name stamped with
     * the current millisecond time, then returns a content URI for it. PNG is lossless, so the
     * quality value 90 has no effect. On an IOException, the error is logged and null is returned.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "QG_Sighting_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = AppUtil.getImageContentUri(CollectionDetailActivity.this, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }


    /**
     * Sets up the custom toolbar. Its back arrow calls onBackPressed so the result is still set,
     * and the share icon replaces the new-sighting icon on the same button.
     */
    private void initActionBar() {
        //Toolbar Settings
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setImageDrawable(getResources().getDrawable(R.drawable.ic_share));

        // The title shows the species name, but it is then overwritten with "unverified" for any
        // status other than "accepted", including a null status.
        if (mSighting.getSpecies() != null) {

            ((TextView) findViewById(R.id.title)).setText(mSighting.getSpecies().getSname());
        }

        if (!"accepted".equals(mSighting.getStatus())) {
            ((TextView) findViewById(R.id.title)).setText(getString(R.string.unverified));
        }

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    /**
     * Builds the share text, using the common name when there is one and otherwise the scientific
     * name. Without any species, it falls back to a generic message.
     */
    public String getSharedMessage() {

        if (mSighting.getSpecies() != null) {
            return String.format(Locale.US, getString(R.string.msg_sighting_share),
                    mSighting.getSpecies().getCname() != null ? mSighting.getSpecies().getCname() : mSighting.getSpecies().getSname());
        } else {

            return getString(R.string.msg_sighting_share_no_species);
        }
    }


    /**
     * Shows a static map: zoom and every gesture are turned off, and the camera is centred at zoom
     * 10 on the sighting's coordinates with a red marker. Nothing happens if the layout has no map
     * fragment.
     */
    private void showMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {



                    LatLng point = new LatLng(mSighting.getLat(), mSighting.getLng());

                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setZoomGesturesEnabled(false);
                    googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    googleMap.getUiSettings().setAllGesturesEnabled(false);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 10));
                    googleMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));


                }
            });
        }


    }


    /**
     * Shows the loading dialog and GETs the sighting by id. A null result only dismisses the
     * dialog, which leaves the screen unfilled. A failure shows the server's error content.
     */
    private void getSelectedSightingFromServer(int sightingId) {

        enableLoading();
        WebService.sendRequest(this, "get", "/api/sighting/" + sightingId, null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String result) {

                disableLoading();

                if (result != null) {
                    Log.d("Response", result);
                    parseSighting(result);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

                disableLoading();
                AppUtil.showErrorDialog(content, CollectionDetailActivity.this);
            }
        });

    }

    /**
     * Jackson is told to ignore unknown properties, so extra server fields do not fail the parse.
     * Setup runs through runOnUiThread because it touches views; runOnUiThread runs the code at
     * once if already on the UI thread. An IOException is logged, and the screen stays unfilled.
     */
    private void parseSighting(String result) {

        ObjectMapper map = new ObjectMapper();
        map.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            mSighting = map.readValue(result, Sighting.class);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initActionBar();
                    initScreen();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs the current obscure_location value as the string "true" or "false" to the per-sighting
     * update endpoint, with the loading dialog shown until the reply arrives.
     */
    private void sendObscureLocationAPI() {

        enableLoading();
        String url;
        url = String.format(Locale.getDefault(), "/api/sightings/update_obscure/%d/", mSighting.getId());
        Bundle params = new Bundle();
        params.putString("obscured_location", String.valueOf(obscure_location));
        WebService.sendRequest(this, "post", url, params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String result) {

                disableLoading();

                if (result != null) {
                    Log.d("Response", result);
                    parseObscureLocationResult(result);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {

                disableLoading();
                AppUtil.showErrorDialog(content, CollectionDetailActivity.this);
            }
        });
    }

    /**
     * optInt returns 0 when "success" is missing or not numeric, so only an explicit 1 counts as
     * success. On success, mSighting is updated so onBackPressed returns the new value, and a
     * confirmation dialog is shown. Otherwise nothing is shown.
     */
    private void parseObscureLocationResult(String result) {

        ObjectMapper map = new ObjectMapper();
        map.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            JSONObject responseObj = new JSONObject(result);
            final boolean success = (responseObj.optInt("success") == 1);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        mSighting.setObscured_location(obscure_location);

                        if (obscure_location)
                            AppUtil.showDialog("Obscured location enabled", CollectionDetailActivity.this);
                        else
                            AppUtil.showDialog("Obscured location disabled", CollectionDetailActivity.this);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when nothing is showing: it dismisses only a dialog that is currently visible.
     */
    private void disableLoading() {

        if (mPg != null && mPg.isShowing()) {

            mPg.dismiss();
        }
    }

    private void enableLoading() {

        // Assigned so disableLoading can dismiss this dialog when the request finishes.
        mPg = ProgressDialog.show(this, getString(R.string.loading));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to analytics by its simple class name on every resume.
        AppUtil.trackAnalyticScreen(this,CollectionDetailActivity.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {

        // Callers from the user's own sightings receive the possibly updated sighting, its list
        // position and the archived flag. All other callers get RESULT_CANCELED. This runs for the
        // back key, the toolbar arrow and a successful archive.
        if (isFromMySighting) {
            Intent intent = new Intent();
            intent.putExtra("sighting", mSighting);
            intent.putExtra("position", positionInList);
            intent.putExtra("archived", isArchived);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }


}
