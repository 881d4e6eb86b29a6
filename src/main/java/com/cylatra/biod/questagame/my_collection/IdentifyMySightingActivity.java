/*
 * Shows one sighting passed in the "sighting" extra, either playing its first media entry as a
 * video or paging through its images, and lets the user attach a species identification before
 * posting it to the server. Tapping the species row opens ALASpeciesActivity through
 * speciesResultLauncher. Its result sets either selectedGBIFSpecies or mSelectedQuestItem,
 * together with the quest flags and the label shown. Submit turns the current pick into JSON with
 * createSpeciesJsonStr and posts it with submitSighting. parseIdentify reads the returned
 * sighting, and showSuccessDialog hands it back to the caller as RESULT_OK.
 */
package com.cylatra.biod.questagame.my_collection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.cylatra.biod.questagame.ALASpeciesActivity;
import com.cylatra.biod.questagame.BaseSlidingFragmentActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.GBIFSpecies;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.FullScreenVideoActivity;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class IdentifyMySightingActivity extends BaseSlidingFragmentActivity {

    /**
     * Copied from the sighting in initScreen and forwarded to the species search as the "lng" and
     * "lat" extras, so the search is centred on where the sighting was made.
     */
    private double mLng = 0.0;
    private double mLat = 0.0;
    /**
     * Sent to the species search as "category". The result callback replaces it only when it is
     * already non-null with an id of zero or less.
     */
    private Category mSelectedCategory = null;
    private QuestItem mSelectedQuestItem;
    private int mOffest = 0;
    private ArrayList<QuestItem> mQuestItems = null;
    /**
     * Stays -1 until a quest-item result arrives. It is passed back to the search as
     * "total_record" and given to toALASpecies when the species JSON is built.
     */
    private int mTotalRecords = -1;
    /**
     * Taken from the result's "questSpecies_id" and posted only when is_quest_species is true.
     */
    private int mSelectedQuestItemId;
    /**
     * Forwarded as the search "radius" extra; nothing in this class changes it from 200.
     */
    private int mRadius = 200;
    private boolean mIsNeedToSendBack = true;
    private Dialog mPGDialog;
    private Button btnSubmit;
    private RelativeLayout imagePagerLayout;
    private Sighting mSighting;
    /**
     * Free-text species name returned by the search. It is sent back into the next search and
     * posted as "species_text" whenever it is non-null.
     */
    private String mSpeciesText;
    private FrameLayout videoLayout;
    private VideoView videoView;
    private ImageView imgFullScreen;
    private ProgressBar pbVideoLoading;
    /**
     * Set from whichever result branch ran last and always posted as the string "true" or "false".
     */
    private boolean is_quest_species;
    private MImageLoader.NaturalistImageLoadingListener naturalistImageLoadingListener;

    private GBIFSpecies selectedGBIFSpecies;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initActionBar and initScreen look up their views by
        // id.
        setContentView(R.layout.activity_identify_my_sighting);
        initActionBar();
        initScreen();
    }

    @Override
    public void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.identify));
        ImageView btnMenu = findViewById(R.id.btn_menu);
        btnMenu.setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        // The menu button is reused as a back arrow, so tapping it just closes this screen.
        findViewById(R.id.btn_menu).setOnClickListener(v -> finish());
    }


    private void initScreen() {
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        imagePagerLayout = (RelativeLayout) findViewById(R.id.imagePagerLayout);
        videoLayout = (FrameLayout) findViewById(R.id.videoLayout);
        videoView = (VideoView) findViewById(R.id.videoView);
        pbVideoLoading = (ProgressBar) findViewById(R.id.pbVideoLoading);
        imgFullScreen = (ImageView) findViewById(R.id.imgFullScreen);

        // Without a "sighting" extra none of the branches below run, so no media is shown and the
        // submit button gets no listener.
        mSighting = getIntent().getParcelableExtra("sighting");
        if (mSighting != null) {
            mLat = mSighting.getLat();
            mLng = mSighting.getLng();
            if (mSighting.isType_video()) {
                videoLayout.setVisibility(View.VISIBLE);
                imagePagerLayout.setVisibility(View.GONE);
                pbVideoLoading.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                if (mSighting.getImages() != null && !mSighting.getImages().isEmpty()) {
                    // The first entry's original URL serves as the video source. With no entries,
                    // no URI is set and the loading spinner is left showing.
                    videoView.setVideoURI(Uri.parse(mSighting.getImages().get(0).getOriginal()));
                }
                MediaController mediaController = new MediaController(this);
                videoView.setMediaController(mediaController);
                videoView.requestFocus();
                // The full-screen button stays hidden until the player reports it is prepared, so
                // it cannot open a video that has not loaded.
                imgFullScreen.setVisibility(View.GONE);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        imgFullScreen.setVisibility(View.VISIBLE);
                        pbVideoLoading.setVisibility(View.GONE);
                        videoView.start();
                    }
                });
                // Playback is paused before the full-screen screen opens;
                // fullScreenVideoActivityResultLauncher resumes it when that screen returns.
                imgFullScreen.setOnClickListener(view1 -> {
                    videoView.pause();
                    Intent intent = new Intent(IdentifyMySightingActivity.this, FullScreenVideoActivity.class);
                    intent.putExtra("url", mSighting.getImages().get(0).getOriginal());
                    fullScreenVideoActivityResultLauncher.launch(intent);
                });

                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        showVideoError();
                        pbVideoLoading.setVisibility(View.GONE);
                        // Returning false reports that the error was not handled here, even though
                        // the error dialog has already been shown.
                        return false;
                    }
                });
            } else {
                imagePagerLayout.setVisibility(View.VISIBLE);
                videoLayout.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                initImageViewPager(mSighting.getImages());
            }
            // Offline, the button is relabelled as a save action and the species row is hidden, so
            // no species search can start.
            if (!AppUtil.isNetworkAvailable(this)) {
                ((Button) findViewById(R.id.btn_submit)).setText(getResources().getString(R.string.save_sighting));
                ((RelativeLayout) findViewById(R.id.species_layout)).setVisibility(View.GONE);
            }

            RelativeLayout speciesLayout = (RelativeLayout) findViewById(R.id.species_layout);
            TextView tvSpeciesText = (TextView) findViewById(R.id.tvSpeciesText);
            // A non-empty your_id marks a sighting that was already identified, so its species is
            // preselected and its name shown instead of the bonus prompt.
            if (mSighting != null && !mSighting.getYour_id().isEmpty()) {
                mSelectedQuestItem = mSighting.getSpecies();
                tvSpeciesText.setText(mSighting.getYour_id());
            } else {
                tvSpeciesText.setText(getResources().getString(R.string.species_bonus));
            }
            speciesLayout.setOnClickListener(view -> showAllALASpecies());

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The JSON is built at tap time, so it reflects the latest pick from the
                    // species search.
                    String mSpeciesJson = createSpeciesJsonStr();
                    submitSighting(mSpeciesJson);
                }
            });

        }
    }

    private void showVideoError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Error");
        builder.setMessage("Can't play this video.");
        builder.setPositiveButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Back both dismisses the dialog and closes the screen, because the sighting
                // cannot be shown without its video.
                IdentifyMySightingActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * A null list leaves the pager empty. A single image hides the page indicator, since there is
     * nothing to swipe to.
     */
    private void initImageViewPager(ArrayList<Image> images) {
        if (images != null) {
            ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
            CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
            ImagePagerAdapter mAdapter = new ImagePagerAdapter(this, mViewPager, mIndicator, true);

            if (images.size() > 0) {
                if (images.size() == 1) {
                    mIndicator.setVisibility(View.GONE);
                } else {
                    mIndicator.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < images.size(); i++) {
                    String imageUrl = images.get(i).getMain();
                    Bundle bundle = new Bundle();
                    bundle.putString("image_url", imageUrl);
                    // Each page receives its own main URL plus the whole image list and the
                    // full-image flag.
                    bundle.putParcelableArrayList("all_images", images);
                    bundle.putBoolean("full_image_url", true);
                    mAdapter.addImage(ImagePagerAdapter.ImageFragment.class, bundle);
                }
            }
        }
    }

    private void showAllALASpecies() {
        Intent intent = new Intent(IdentifyMySightingActivity.this, ALASpeciesActivity.class);
        // Any earlier free text goes back to the search so the user's typed name carries over.
        if (mSpeciesText != null) {
            intent.putExtra("m_species_text", mSpeciesText);
        }

        intent.putExtra("category", mSelectedCategory);
        intent.putExtra("lng", mLng);
        intent.putExtra("lat", mLat);
        intent.putExtra("radius", mRadius);
        intent.putExtra("from_sighting", true);
        // The current quest item is sent as a one-entry map keyed by its id, so the search can
        // mark it as selected.
        if (mSelectedQuestItem != null) {
            HashMap<String, QuestItem> selectedMap = new HashMap();
            selectedMap.put(mSelectedQuestItem.getId(), mSelectedQuestItem);
            intent.putExtra("selected_species", selectedMap);
        }
        intent.putExtra("total_record", mTotalRecords);
        speciesResultLauncher.launch(intent);
    }


    /**
     * Registered at field initialisation so the launcher exists before the activity is started, as
     * the result API requires. A GBIF pick clears mSelectedQuestItem, and a quest-item pick clears
     * selectedGBIFSpecies, so only the latest pick reaches createSpeciesJsonStr.
     */
    ActivityResultLauncher<Intent> speciesResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled or other non-OK result leaves every field and label unchanged.
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();

                if (data != null) {
                    // GBIF branch: the GBIF pick replaces any quest item, and a blank scientific
                    // name falls back to the optional-species prompt.
                    if (data.hasExtra("is_gbif_species_selected") && data.getBooleanExtra("is_gbif_species_selected", false)) {
                        selectedGBIFSpecies = data.getParcelableExtra("selectedGBIFSpecies");
                        is_quest_species = data.getBooleanExtra("is_quest_species", false);
                        mSelectedQuestItem = null;
                        if (selectedGBIFSpecies != null) {
                            if (selectedGBIFSpecies.getSname() != null && !selectedGBIFSpecies.getSname().trim().isEmpty()) {
                                TextView name_tv = (TextView) findViewById(R.id.tvSpeciesText);
                                name_tv.setText(selectedGBIFSpecies.getSname() + "");
                            } else {
                                TextView name_tv = (TextView) findViewById(R.id.tvSpeciesText);
                                name_tv.setText(getString(R.string.species_optional));
                            }
                        }
                    } else {
                        // Quest branch: every value the search returns is stored, including paging
                        // offset and total, so the next search can pass them back.
                        selectedGBIFSpecies = null;
                        mQuestItems = data.getParcelableArrayListExtra("quest_items");
                        mOffest = data.getIntExtra("offset", 0);
                        is_quest_species = data.getBooleanExtra("is_quest_species", false);
                        mTotalRecords = data.getIntExtra("total_record", -1);
                        HashMap<String, QuestItem> selectedSpecies = (HashMap<String, QuestItem>) data.getSerializableExtra("selected_species");
                        mSelectedQuestItemId = data.getIntExtra("questSpecies_id", 0);
                        if (selectedSpecies != null && selectedSpecies.size() > 0) {
                            // Only one value is taken from the map. HashMap order is not defined,
                            // so with several entries any one of them may become the selection.
                            mSelectedQuestItem = new ArrayList<QuestItem>(selectedSpecies.values()).get(0);
                        } else {
                            mSelectedQuestItem = null;
                        }
                        if (mSelectedQuestItem != null) {
                            if (mSelectedQuestItem.getTitleString() != null && !mSelectedQuestItem.getTitleString().trim().isEmpty()) {
                                TextView name_tv = (TextView) findViewById(R.id.tvSpeciesText);
                                name_tv.setText(mSelectedQuestItem.getTitleString() + "");
                            } else {
                                TextView name_tv = (TextView) findViewById(R.id.tvSpeciesText);
                                name_tv.setText(getString(R.string.species_bonus));
                            }
                        } else if (data.hasExtra("species_text")) {
                            mSpeciesText = data.getStringExtra("species_text");
                            if (mSpeciesText != null) {
                                TextView name_tv = (TextView) findViewById(R.id.tvSpeciesText);
                                name_tv.setText(mSpeciesText);
                            } else {
                                TextView name_tv = (TextView) findViewById(R.id.tvSpeciesText);
                                name_tv.setText(getString(R.string.species_bonus));
                            }
                        }
                        // The category is replaced only when the current one has an id of zero or
                        // less, for example 0, and doing so also clears mIsNeedToSendBack.
                        if (mSelectedCategory != null && mSelectedCategory.getId() <= 0) {
                            mIsNeedToSendBack = false;
                            mSelectedCategory = data.getParcelableExtra("category");
                        }
                        if (mSelectedCategory != null) {
                            TextView tvCategoryName = (TextView) findViewById(R.id.category_name);
                            tvCategoryName.setText(mSelectedCategory.getName());
                        }
                    }
                }

            }
        }
    });

    ActivityResultLauncher<Intent> fullScreenVideoActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The video resumes whatever result the full-screen screen returns.
            if (videoView != null) {
                videoView.resume();
            }
        }
    });


    private void submitSighting(String mSpeciesJson) {
        // Any earlier progress dialog is closed first, so only one is on screen at a time.
        if (mPGDialog != null && mPGDialog.isShowing()) {
            mPGDialog.dismiss();
        }
        mPGDialog = ProgressDialog.show(this, getString(R.string.saving));
        Bundle mBundle = new Bundle();
        try {
            mBundle.putString("device_type", "android");
            // is_quest_species is always posted. questSpecies_id is added only when it is true.
            mBundle.putString("is_quest_species", String.valueOf(is_quest_species));
            if (is_quest_species) {
                mBundle.putString("questSpecies_id", String.valueOf(mSelectedQuestItemId));
            }
            // A null JSON string leaves out the "species" key entirely rather than sending an
            // empty value.
            if (mSpeciesJson != null) {
                mBundle.putString("species", mSpeciesJson);
            }
            if (mSpeciesText != null) {
                mBundle.putString("species_text", mSpeciesText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sighting id fills the path; for example, id 42 gives
        // "/api/sighting/42/update_sighting".
        String url = String.format("/api/sighting/%d/update_sighting", mSighting.getId());
        WebService.sendRequest(this, "post", url, mBundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // A null body on success is skipped, so no success dialog appears.
                if (response != null) {
                    Log.e("Response", response);
                    parseIdentify(response);
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // The server's response text is shown to the user in a dialog after the progress
                // dialog closes.
                AppUtil.showDialog(response , IdentifyMySightingActivity.this);
            }
        });

    }

    private void parseIdentify(String response) {
        Log.e("Response", response);
        ObjectMapper mapper = new ObjectMapper();
        // Fields in the response that Sighting does not declare are ignored instead of failing the
        // parse.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            Sighting sighting = mapper.readValue(response, Sighting.class);
            if (sighting != null) {
                showSuccessDialog(sighting);
            }
        } catch (IOException e) {
            // A parse failure is only logged and no dialog is shown.
            e.printStackTrace();
        }
    }

    private void showSuccessDialog(final Sighting sighting) {
        Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.identify_success_dialog, null);
        dialog.setContentView(view);
        // Not cancelable, so the OK button is the only way out. It returns the updated sighting as
        // RESULT_OK and closes the screen.
        dialog.setCancelable(false);

        View okButton = view.findViewById(R.id.ok);
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("sighting", sighting);
            setResult(RESULT_OK, intent);
            finish();
        });
        dialog.show();
    }

    private String createSpeciesJsonStr() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        String mSpeciesJson = null;
        try {
            // A GBIF pick takes priority and is serialised with Gson. Otherwise a quest item is
            // first turned into an ALA species and written with Jackson.
            if (selectedGBIFSpecies != null) {
                Gson gson = new Gson();
                mSpeciesJson = gson.toJson(selectedGBIFSpecies);
            } else {
                if (mSelectedQuestItem != null) {
                    mSpeciesJson = mapper.writeValueAsString(mSelectedQuestItem.toALASpecies(mTotalRecords));
                } else {
                    // With no pick, a location category yields null, so submitSighting sends no
                    // "species" key.
                    if (mSelectedCategory.isCategoryLocation()) {
                        return null;
                    }
                }
            }

        } catch (Exception e) {
            // On any exception the result stays null, the same as having no pick.
            e.printStackTrace();
        }
        return mSpeciesJson;
    }
}
