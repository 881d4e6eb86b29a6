/*
 * Shows one sighting's QuestaLab question so the user can pick a category and submit it. On start
 * it reads the sighting id from the intent and GETs /qlab/question/<id>. It parses the JSON on a
 * worker thread and builds the screen (images, gold reward, question rows, map) back on the UI
 * thread. Tapping a row opens OptionsActivity through categoryActivityResultLauncher, and the
 * returned option is kept in mSelectedOption and drawn into that row. Submit POSTs the option id
 * to the question path of the id taken from the response, and the returned sighting becomes the
 * activity result once the user dismisses its message.
 */
package com.cylatra.biod.questagame.featured_sighting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.OptionsActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.QuestaLabResultsActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.data.Question;
import com.cylatra.biod.questagame.data.QuestionResponse;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class CategoriseFeaturedSighting extends AppCompatActivity {

    /**
     * The option last returned by OptionsActivity. Null means nothing is chosen yet, and Submit
     * then shows a prompt instead of posting. One value serves every question row, so a pick in
     * another row replaces it.
     */
    private Option mSelectedOption;
    /**
     * Progress dialog of the request in flight. Each request replaces it, and its callbacks
     * dismiss it.
     */
    private Dialog mPGDialog;

    /**
     * Id read from the question response in showData and used in the POST path. This differs from
     * sightingId, which comes from the intent.
     */
    private String mSightingId;
    /**
     * When non-null at submit time, species_text is sent with the category. It is reset to null
     * before each request goes out.
     */
    private String mSpeciesText;
    /**
     * Last parsed question response. It is written on the worker thread and read in the UI
     * runnable posted right after.
     */
    private QuestionResponse questionResponse;
    /**
     * Sighting id from the launching intent; 0 means the extra was absent.
     */
    private int sightingId;

    /**
     * The options row that was tapped last, kept so the result callback knows which views to
     * update. The callback skips all view updates while this is still null.
     */
    private View mView;

    /**
     * Registered as a field initializer so it exists before the activity is started, which the
     * AndroidX result API requires. It only acts on RESULT_OK with an "option" extra.
     */
    ActivityResultLauncher<Intent> categoryActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.hasExtra("option")) {
                            mSelectedOption = data.getParcelableExtra("option");
                            if (mSelectedOption != null) {
                                // Writes the chosen name into the tapped row and recolours that
                                // text dark brown.
                                if (mSelectedOption.getName() != null && mView != null) {
                                    ((TextView) mView.findViewById(R.id.txt_option_text)).setText(mSelectedOption.getName());
                                    ((TextView) mView.findViewById(R.id.txt_option_text)).setTextColor(getResources().getColor(R.color.dark_brown));
                                }

                                if (mSelectedOption.getSubtitle() != null && mView != null) {
                                    ((TextView) mView.findViewById(R.id.txt_subtitle_text)).setVisibility(View.GONE);
                                }

                                // Loads the option image into the row, passing user_stub as the
                                // stub drawable, and makes the image visible.
                                if (mSelectedOption.getDisplay_image_url() != null && mView != null) {
                                    MImageLoader.displayImage(CategoriseFeaturedSighting.this, mSelectedOption.getDisplay_image_url(),
                                            (ImageView) mView.findViewById(R.id.img_option), R.drawable.user_stub);
                                    ((ImageView) mView.findViewById(R.id.img_option)).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the QuestaLab questions layout; the init methods below hide the buttons this
        // screen does not use and repurpose btn_invite.
        setContentView(R.layout.activity_questa_lab_questions);
        initActionBar();
        initViews();
        initQLabView();

        // The extra key is read exactly as "sightng_id". A caller using any other key gets the
        // default 0, which shows the toast and closes the screen.
        sightingId = getIntent().getIntExtra("sightng_id", 0);
        if (sightingId != 0) {
            getQuestionForSighting();
        } else {
            Toast.makeText(this, "Sighting not found", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() returns the toolbar set on the previous line, so the order of
        // these calls matters.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.questalab));
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        // The back-arrow menu button closes the screen without setting a result.
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        TextView btnSkip = (TextView) findViewById(R.id.btn_skip);
        TextView btnSubmit = (TextView) findViewById(R.id.btn_submit);
        TextView btnGoto = (TextView) findViewById(R.id.btnGoto);
        // Skip and Goto are hidden, leaving Submit as the only action button in use here.
        btnSkip.setVisibility(View.GONE);
        btnGoto.setVisibility(View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedOption == null) {
                    DialogUtil.showDialog(CategoriseFeaturedSighting.this, getString(R.string.please_select_a_category));
                } else {
                    // sightingId is 0 only when onCreate has already called finish, so this guard
                    // just avoids a post in that case.
                    if (sightingId != 0) {
                        answerQuestionForSighting();
                    }
                }
            }
        });

    }

    /**
     * Turns the invite button into a link to the QuestaLab results screen, opened without any
     * extras.
     */
    private void initQLabView() {
        TextView btnInvite = (TextView) findViewById(R.id.btn_invite);
        btnInvite.setVisibility(View.VISIBLE);
        btnInvite.setText(getResources().getString(R.string.qlab_results));
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CategoriseFeaturedSighting.this, QuestaLabResultsActivity.class);
                startActivity(intent);
            }
        });
    }

    private void showMap(final String lat, final String lon) {
        // Null or empty coordinates leave the map untouched.
        if (lat == null || lon == null || lat.equals("") || lon.equals(""))
            return;

        final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Clearing first keeps a reload from stacking a second marker.
                    googleMap.clear();
                    LatLng loc = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                    // Every control and gesture is switched off, so the map is a static preview
                    // centred on the response's coordinates.
                    googleMap.getUiSettings().setZoomControlsEnabled(false);
                    googleMap.getUiSettings().setZoomGesturesEnabled(false);
                    googleMap.getUiSettings().setScrollGesturesEnabled(false);
                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    googleMap.getUiSettings().setMapToolbarEnabled(false);
                    googleMap.getUiSettings().setCompassEnabled(false);
                    googleMap.getUiSettings().setAllGesturesEnabled(false);
                    // Zoom 0 is the widest level, so the marker is shown against a view of the
                    // whole world.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, 0));
                    googleMap.addMarker(new MarkerOptions().position(loc)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
                }
            });
        }

    }

    private void getQuestionForSighting() {
        // Both callbacks dismiss the dialog, but only while the activity is still alive.
        mPGDialog = ProgressDialog.show(this, getString(R.string.please_wait));
        String path = "/qlab/question/" + sightingId;
        Bundle params = new Bundle();
        WebService.sendRequest(this, "get", path, params,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        if (!isDestroyed()) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                        }
                        if (response != null) {
                            // Parsing runs off the UI thread; parseQuestionResponse posts the view
                            // work back with runOnUiThread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    parseQuestionResponse(response);
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String response) {
                        if (!isDestroyed()) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                        }
                        // This failure dialog is shown only while the activity is alive, like
                        // the one in answerQuestionForSighting.
                        if (!isDestroyed()) {
                            DialogUtil.showDialog(CategoriseFeaturedSighting.this, response);
                        }
                    }
                });
    }

    private void parseQuestionResponse(String response) {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so extra server fields do not break parsing.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            questionResponse = mapper.readValue(response, QuestionResponse.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A freshly loaded question starts with no selection, so Submit prompts again
                    // until the user picks an option.
                    mSelectedOption = null;
                    // A non-null msg is shown in an OK dialog, and the data is drawn behind it
                    // either way.
                    if (questionResponse.getMsg() != null && !isDestroyed()) {
                        DialogUtil.showOKDialog(CategoriseFeaturedSighting.this, getString(R.string.message),
                                questionResponse.getMsg(), null);
                    }

                    showData(questionResponse);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void answerQuestionForSighting() {
        mPGDialog = ProgressDialog.show(this, getString(R.string.please_wait));
        // Posts to the id taken from the loaded question response, not to the id from the intent.
        String path = String.format("/qlab/question/%s", mSightingId);
        Bundle params = new Bundle();
        // Both branches send the chosen option's id as qlab_category_id. With species text,
        // taxon_key, cname and sname are added as nulls alongside species_text.
        if (mSpeciesText == null) {
            params.putString("qlab_category_id", mSelectedOption.getId());
        } else {
            params.putString("qlab_category_id", mSelectedOption.getId());
            params.putString("taxon_key", null);
            params.putString("cname", null);
            params.putString("sname", null);
            params.putString("species_text", mSpeciesText);
        }
        // only_sighting is sent as the string "true".
        params.putString("only_sighting", String.valueOf(true));
        // Cleared before sending, so species text applies to this one submission only.
        mSpeciesText = null;
        WebService.sendRequest(this, "post", path, params,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        if (!isDestroyed()) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                        }
                        if (response != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    parseAnswerResponse(response);
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String response) {
                        if (!isDestroyed()) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            DialogUtil.showDialog(CategoriseFeaturedSighting.this, response);
                        }
                    }
                });
    }

    private void parseAnswerResponse(String response) {
        Log.e("parseAnswerResponse: ", response);
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // The response is read as a Sighting. Only IOException is caught here.
            final Sighting sighting = mapper.readValue(response, Sighting.class);
            if (sighting != null) {
                // If the activity is destroyed before this runs, nothing is shown and no result is
                // set.
                runOnUiThread(() -> {
                    if (!isDestroyed()) {
                        DialogUtil.showOKDialog(CategoriseFeaturedSighting.this, getString(R.string.message),
                                sighting.getMsg(), (dialog, which) -> {
                                    Intent intent = new Intent();
                                    intent.putExtra("sighting", sighting);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                });
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread from parseQuestionResponse. It builds one row per question and tries
     * to show the map even when there are no questions.
     */
    void showData(QuestionResponse questionResponse) {
        ArrayList<Question> questions = questionResponse.getQuestions();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout questionList = (LinearLayout) findViewById(R.id.question_option_layout);
        ((TextView) findViewById(R.id.txt_gold_amnt)).setText(questionResponse.getGold_reward() + "");
        ArrayList<Image> images = questionResponse.getImages();
        // The indicator block is shown only for two or more images. A null list, or one with 0 or
        // 1 image, hides it.
        if (images != null && images.size() >= 2) {
            findViewById(R.id.pager_indicator_outerlayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pager_indicator_outerlayout).setVisibility(View.GONE);
        }
        // The pager and rows are filled only when at least one question exists. Otherwise the
        // no-questions layout replaces the data layout.
        if (questionResponse.getQuestions() != null
                && questionResponse.getQuestions().size() != 0) {
            findViewById(R.id.no_questions_layout).setVisibility(View.GONE);
            initImageViewPager(images);
            // Old rows are removed first so that a reload does not duplicate them.
            questionList.removeAllViews();
            mSightingId = questionResponse.getId();
            for (int i = 0; i < questions.size(); i++) {
                View view = inflater.inflate(R.layout.row_question, null);
                ((TextView) view.findViewById(R.id.txt_question)).setText(questions.get(i).getText()
                        + "");
                // pos is copied into a final local so each row's click handler opens the options
                // of its own question.
                final int pos = i;
                view.findViewById(R.id.layout_options).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view is this row's options layout. The result callback looks
                        // up txt_option_text, txt_subtitle_text and img_option inside it.
                        mView = v;
                        Intent intent = new Intent(CategoriseFeaturedSighting.this, OptionsActivity.class);
                        intent.putExtra("options", questions.get(pos).getOptions());
                        // The current selection, possibly null or picked in another row, goes
                        // along with the options list.
                        intent.putExtra("selected_option", mSelectedOption);
                        categoryActivityResultLauncher.launch(intent);
                    }
                });

                questionList.addView(view);
            }
        } else {
            findViewById(R.id.no_questions_layout).setVisibility(View.VISIBLE);
            questionList.removeAllViews();
            findViewById(R.id.data_layout).setVisibility(View.GONE);
        }

        showMap(questionResponse.getLat(), questionResponse.getLng());

    }

    private void initImageViewPager(ArrayList<Image> images) {
        if (images != null) {
            ViewPager pager = (ViewPager) findViewById(R.id.pager);
            CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
            // The adapter is handed the pager and indicator, and images are added to it one
            // fragment at a time.
            ImagePagerAdapter adapter = new ImagePagerAdapter(CategoriseFeaturedSighting.this, pager, indicator, true);
            if (images.size() > 0) {
                // One image hides the dots and two or more show them; an empty list adds no pages.
                if (images.size() == 1) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < images.size(); i++) {
                    String imageUrl = images.get(i).getMain();
                    Bundle bundle = new Bundle();
                    bundle.putString("image_url", imageUrl);
                    // Every page gets the full image list as well as its own main URL; for
                    // example, three images give three fragments, each carrying all three.
                    bundle.putParcelableArrayList("all_images", images);
                    bundle.putBoolean("full_image_url", true);
                    adapter.addImage(ImagePagerAdapter.ImageFragment.class, bundle);
                }
            }
        }
    }


}
