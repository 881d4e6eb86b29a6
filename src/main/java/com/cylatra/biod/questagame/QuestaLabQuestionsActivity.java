/*
 * Shows one QuestaLab sighting at a time from the web service and lets the user answer its
 * questions with a category option and an optional species, or skip it. On create, getQuestion
 * loads the first sighting. Submit, skip and the video-error "View Next" button all go through
 * answerQuestion. Its reply is parsed by the same parseQuestionResponse and drawn by showData, so
 * each answer also brings the next sighting. Picks from the options and species screens arrive in
 * onActivityResult and are kept in fields until the next parsed response clears them.
 */
package com.cylatra.biod.questagame;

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
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.data.Question;
import com.cylatra.biod.questagame.data.QuestionResponse;
import com.cylatra.biod.questagame.featured_sighting.IdentifyFeaturedSighting;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.util.FullScreenVideoActivity;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class QuestaLabQuestionsActivity extends AppCompatActivity {
    /**
     * Last parsed server reply. It is written on a worker thread in parseQuestionResponse and read
     * on the UI thread inside the runOnUiThread block that follows.
     */
    private QuestionResponse questionResponse;
    /**
     * Id of the sighting now shown, set by showData. answerQuestion puts it into the POST path, so
     * for id "42" it posts to "/qlab/question/42".
     */
    private String mSightingId;
    /**
     * True when the pending answer is a submit, false for a skip or the video-error "View Next".
     * It picks the POST payload and whether the server message is shown.
     */
    private boolean mIsSubmit;
    /**
     * Option returned by OptionsActivity. Submit is refused while it is null, and it is sent back
     * to OptionsActivity as "selected_option" so the current pick can be shown there.
     */
    private Option mSelectedOption;
    /**
     * Request code for OptionsActivity results; the species picker uses the literal 3 instead.
     */
    private static int OPTIONS_SCREEN = 100;
    /**
     * The clicked options or species layout of a question row. onActivityResult looks up the
     * option text, subtitle and image views inside it, so it must be set before the picker starts.
     */
    private View mView;

    private QuestItem mSelectedQuestItem;
    /**
     * mAlaSpecies and mSpeciesText are alternatives: onActivityResult leaves at most one of them
     * non-null. answerQuestion sends taxon fields when mSpeciesText is null and free text
     * otherwise.
     */
    private ALASpecies mAlaSpecies;
    private String mSpeciesText;
    /**
     * List, paging offset and total count returned by the species picker; the total is -1 when
     * none came back.
     */
    private ArrayList<QuestItem> mQuestItems = null;
    private int mOffest = 0, mTotalRecords = -1;
    /**
     * Progress dialog for the request in flight. Each request replaces it, and both handlers
     * dismiss it only while it is showing.
     */
    private Dialog mPGDialog;
    private boolean mIsNeedToSendBack = true;
    /**
     * showData shows videoLayout or imagesLayout, never both, depending on whether the sighting is
     * a video.
     */
    private VideoView videoView;
    private ProgressBar pbVideoLoading;
    private ImageView imgFullScreen;
    private RelativeLayout imagesLayout;
    private FrameLayout videoLayout;

    /**
     * Fires when FullScreenVideoActivity returns, whatever its result, and resumes the inline
     * video that was paused before launch.
     */
    ActivityResultLauncher<Intent> fullScreenVideoActivityResultLauncher  = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The view is looked up in initQLabView, so this guards a result arriving
                    // before that has run.
                    if(videoView != null){
                        videoView.resume();
                    }
                }
            });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the init methods, which all look up views in it. The
        // request goes last so the cached views exist before any response reaches showData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questa_lab_questions);

        initActionBar();

        initViews();

        initQLabView();

        getQuestion();

    }
    /**
     * Wires the three bottom buttons. Submit and skip both end in answerQuestion, and only the
     * mIsSubmit value differs.
     */
    private void initViews() {
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An option is required to submit; a species is optional.
                if (mSelectedOption == null) {
                    DialogUtil.showDialog(QuestaLabQuestionsActivity.this, getString(R.string.please_select_a_category));

                } else {
                    // The flag must be set before answerQuestion, which reads it, and the response
                    // parser reads it too, to decide whether to show the message.
                    mIsSubmit = true;
                    answerQuestion();
                }
            }
        });
        findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skip needs no option; the payload is just "skip".
                mIsSubmit = false;
                answerQuestion();
            }
        });
        findViewById(R.id.btnGoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoIDBee();
            }
        });
    }

    /**
     * go to the Identify Bee screen
     */
    private void gotoIDBee(){
        // The "show_bee_sighting" extra tells IdentifyFeaturedSighting which sighting list to
        // open.
        Intent intent = new Intent(this, IdentifyFeaturedSighting.class);
        intent.putExtra("show_bee_sighting", true);
        startActivity(intent);
    }

    /**
     * Reuses the shared toolbar layout: the menu button gets a back arrow and finishes this
     * activity, and the new-sighting button is hidden.
     */
    private void initActionBar() {

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.questalab));
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Caches the views that showData toggles for video and images. It also repurposes the invite
     * button as a link to QuestaLabResultsActivity.
     */
    private void initQLabView() {
        imagesLayout = (RelativeLayout) findViewById(R.id.outer_pager_layout);
        videoLayout = (FrameLayout) findViewById(R.id.videoLayout);
        videoView = (VideoView) findViewById(R.id.videoView);
        pbVideoLoading = (ProgressBar) findViewById(R.id.pbVideoLoading);
        imgFullScreen = (ImageView) findViewById(R.id.imgFullScreen);
        TextView btnInvite = (TextView) findViewById(R.id.btn_invite);
        btnInvite.setVisibility(View.VISIBLE);
        btnInvite.setText(getResources().getString(R.string.qlab_results));
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(QuestaLabQuestionsActivity.this, QuestaLabResultsActivity.class);
                startActivity(i);
            }
        });
    }

    private void showMap(String lat,String lng){
        // The map is drawn only when both coordinates are present and non-empty; otherwise the
        // previous map state stays as it was.
        if(lat != null && lng != null && !lat.equals("") && !lng.equals("")){
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            if (mapFragment != null) {
                // Show the sighting location on a static map
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // Clearing first removes the marker of the previous sighting, since
                        // showMap runs again for every new response.
                        googleMap.clear();
                        LatLng pos = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        googleMap.getUiSettings().setZoomControlsEnabled(false);
                        googleMap.getUiSettings().setZoomGesturesEnabled(false);
                        googleMap.getUiSettings().setScrollGesturesEnabled(false);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        googleMap.getUiSettings().setMapToolbarEnabled(false);
                        googleMap.getUiSettings().setCompassEnabled(false);
                        // Every gesture and control is turned off, so the map acts as a static
                        // picture of the location.
                        googleMap.getUiSettings().setAllGesturesEnabled(false);
                        // Zoom 0 is the most zoomed-out level, so the marker is shown against a
                        // world-scale view.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, 0));
                        googleMap.addMarker(new MarkerOptions().position(pos)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
                    }
                });
            }
        }
    }

    /**
     * Fetches the first sighting with a GET and empty parameters. The reply flows through the same
     * parse and display path as answers.
     */
    private void getQuestion() {
        // Progress dialog is shown until the response arrives
        mPGDialog = ProgressDialog.show(
                QuestaLabQuestionsActivity.this,
                getString(R.string.please_wait));

        WebService.sendRequest(QuestaLabQuestionsActivity.this,
                "get", "/qlab/question", new Bundle(),
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        // The dialog is dismissed only while the activity is alive and the dialog
                        // is showing, so a reply arriving after the screen closed does not touch a
                        // dead window.
                        if (!isDestroyed()
                                && mPGDialog != null
                                && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        if (response != null) {
                            // JSON parsing runs on a new thread; parseQuestionResponse hands the
                            // UI work back to the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    parseQuestionResponse(response);
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errDetails) {

                        if (!isDestroyed()
                                && mPGDialog != null
                                && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }

                        // Unlike answerQuestion's failure handler, this shows the error without
                        // checking whether the activity is destroyed.
                        DialogUtil.showDialog(QuestaLabQuestionsActivity.this, errDetails);
                    }

                });
    }

    /**
     * Posts the answer for mSightingId; the reply carries the next sighting, which is parsed and
     * displayed the same way as in getQuestion.
     */
    private void answerQuestion() {
        // Progress dialog is shown until the response arrives
        mPGDialog = ProgressDialog.show(QuestaLabQuestionsActivity.this,
                getString(R.string.please_wait));

        String path = String.format("/qlab/question/%s", mSightingId);
        Bundle posts = new Bundle();
        if (mIsSubmit) {
            // Species from the picker: sends qlab_category_id plus taxon_key, cname and sname when
            // a species was picked, with species_text set to null. With no species picked, only
            // the category id and the null text are sent.
            if (mSpeciesText == null) {
                posts.putString("qlab_category_id", mSelectedOption.getId());
                if (mAlaSpecies != null) {
                    posts.putString("taxon_key",mAlaSpecies.getId());
                    posts.putString("cname",mAlaSpecies.getCname());
                    posts.putString("sname",mAlaSpecies.getSname());
                }
                posts.putString("species_text",null);
            } else {
                posts.putString("qlab_category_id", mSelectedOption.getId());
                posts.putString("taxon_key",null);
                posts.putString("cname",null);
                posts.putString("sname",null);
                posts.putString("species_text", mSpeciesText);
            }
        } else {
            // A skip sends only skip=1, with no category or species fields.
            posts.putString("skip",String.valueOf(1));
        }
        // Species and option state are cleared only after a successful response is parsed, so a
        // failed request keeps them for a retry.
        WebService.sendRequest(QuestaLabQuestionsActivity.this,
                "post", path, posts,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        // Logs the raw reply at error level before any check; this is where to
                        // look when the parse fails.
                        Log.e("onSuccess: ",response);
                        if (!isDestroyed()
                                && mPGDialog != null
                                && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        if (response != null) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    parseQuestionResponse(response);
                                }
                            }).start();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errDetails) {
                        // Both the dialog dismissal and the error dialog are skipped once the
                        // activity is destroyed.
                        if (!isDestroyed()) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            DialogUtil.showDialog(QuestaLabQuestionsActivity.this, errDetails);
                        }
                    }

                });
    }

    /**
     * Runs on the worker thread started by the response handlers. Only deserialization happens
     * here; all view changes go through runOnUiThread.
     */
    private void parseQuestionResponse(String response) {
        ObjectMapper mapper = new ObjectMapper();

        // Unknown JSON fields are ignored, so extra server properties do not break parsing of
        // QuestionResponse.
        mapper.configure(
                DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                false);
        try {
            questionResponse = mapper.readValue(response,
                    QuestionResponse.class);

            // Views may only be touched on the main thread, so clearing the selections, the
            // message and showData run there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mIsSubmit still holds the value set when this request was sent. The option
                    // and species are cleared so they cannot carry over to the next sighting.
                    // The server message is shown only after a submit, not after a skip or the
                    // first load.
                    mSelectedOption = null;
                    mAlaSpecies = null;
                    mSpeciesText = null;
                    if (mIsSubmit) {
                        if (questionResponse.getMsg() != null && !isDestroyed()) {
                            DialogUtil.showOKDialog(QuestaLabQuestionsActivity.this, getString(R.string.message),
                                    questionResponse.getMsg(), null);
                        }
                    }
                    showData(questionResponse);
                }
            });

        } catch (Exception e) {
            // A parse failure is only printed. No dialog appears, the previous sighting stays on
            // screen, and the selections are not cleared because the clearing runs only after a
            // successful parse.
            e.printStackTrace();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The options screen result. data is read directly, so this path expects an Intent with an
        // "option" extra whenever the result is OK.
        if (requestCode == OPTIONS_SCREEN && resultCode == RESULT_OK) {
            mSelectedOption = data.getParcelableExtra("option");
            if (mSelectedOption != null) {
                // Each update goes into the row stored in mView; without a clicked row, the choice
                // is kept but not drawn.
                if (mSelectedOption.getName() != null && mView != null) {
                    ((TextView) mView.findViewById(R.id.txt_option_text)).setText(mSelectedOption.getName());
                    ((TextView) mView.findViewById(R.id.txt_option_text)).setTextColor(getResources().getColor(R.color.dark_brown));
                }
                // Once an option is chosen its subtitle line is hidden rather than filled in.
                if (mSelectedOption.getSubtitle() != null && mView != null) {
                    ((TextView) mView.findViewById(R.id.txt_subtitle_text)).setVisibility(View.GONE);
                }
                if (mSelectedOption.getDisplay_image_url() != null && mView != null) {
                    // Loads the option image into the row, showing user_stub until it arrives, and
                    // then makes the image visible.
                    MImageLoader.displayImage(this, mSelectedOption.getDisplay_image_url(),
                            (ImageView) mView.findViewById(R.id.img_option), R.drawable.user_stub);
                    ((ImageView) mView.findViewById(R.id.img_option)).setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            // The species picker result, request code 3. The list, offset and total are stored as
            // returned, with defaults 0 and -1.
            mQuestItems = data.getParcelableArrayListExtra("quest_items");
            mOffest = data.getIntExtra("offset", 0);
            mTotalRecords = data.getIntExtra("total_record", -1);
            HashMap<Long,QuestItem> selectedQuestItems = (HashMap<Long, QuestItem>) data.getSerializableExtra("selected_species");
            if (selectedQuestItems != null && selectedQuestItems.size() > 0) {
                // Only the first value in the map's iteration order is used, so a single species
                // is ever sent even if the map holds several.
                mSelectedQuestItem = new ArrayList<>(selectedQuestItems.values()).get(0);
            } else {
                mSelectedQuestItem = null;
            }
            if (mSelectedQuestItem != null) {
                if (mSelectedQuestItem.getTitleString() != null) {
                    ((TextView) findViewById(R.id.label_search_species)).setText
                        (mSelectedQuestItem.getTitleString());
                }
                // A picked species replaces any free text, keeping the two fields exclusive for
                // answerQuestion.
                mAlaSpecies = mSelectedQuestItem.toALASpecies(0);
                mSpeciesText = null;
                mAlaSpecies.getLng();
            } else if (data.hasExtra("species_text")){
                // Free text replaces any picked species. The label falls back to the "optional"
                // string when the extra is present but null.
                mSpeciesText = data.getStringExtra("species_text");
                mAlaSpecies = null;
                ((TextView) findViewById(R.id.label_search_species)).setText
                    (mSpeciesText != null ? mSpeciesText : getString(R.string.species_optional));
            } else {
                // No species and no text: both are cleared and the label is reset, so a later
                // submit sends only the category.
                mAlaSpecies = null;
                mSpeciesText = null;
                ((TextView) findViewById(R.id.label_search_species)).setText(getString(R.string.species_optional));
            }
        }
    }

    /**
     * Rebuilds the screen for one sighting: gold reward, media, one row per question and the map.
     * It must run on the main thread.
     */
    void showData(QuestionResponse response) {
        final ArrayList<Question> questions = response.getQuestions();
        LayoutInflater inflater = LayoutInflater.from(QuestaLabQuestionsActivity.this);
        View view;
        LinearLayout questionLayout = (LinearLayout) findViewById(R.id.question_option_layout);
        TextView txtGoldAmnt = (TextView) findViewById(R.id.txt_gold_amnt);
        txtGoldAmnt.setText("" + response.getGold_reward());

        final ArrayList<Image> images = response.getImages();
        // The indicator area is shown only for two or more images; with zero or one it is hidden.
        if (images != null && images.size() >= 2) {
            findViewById(R.id.pager_indicator_outerlayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pager_indicator_outerlayout).setVisibility(View.GONE);
        }
        // With no questions, the rows and the data area are hidden and the empty message is shown;
        // the map is still updated below.
        if (response.getQuestions() == null
                || response.getQuestions().size() == 0) {
            findViewById(R.id.no_questions_layout).setVisibility(View.VISIBLE);
            questionLayout.removeAllViews();
            findViewById(R.id.data_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.no_questions_layout).setVisibility(View.GONE);
            // For a video sighting, the first image's original URL is the video source. The
            // spinner stays until the player is prepared.
            if (response.isType_video()) {
                videoLayout.setVisibility(View.VISIBLE);
                imagesLayout.setVisibility(View.GONE);
                pbVideoLoading.setVisibility(View.VISIBLE);
                if(images != null && !images.isEmpty() && images.get(0).getOriginal() != null){
                    videoView.setVideoURI(Uri.parse(images.get(0).getOriginal()));
                }
                videoView.setMediaController(new MediaController(this));
                videoView.requestFocus();
                imgFullScreen.setVisibility(View.GONE);
                // When the video is ready, the full-screen button appears, the spinner hides and
                // playback starts on its own.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        imgFullScreen.setVisibility(View.VISIBLE);
                        pbVideoLoading.setVisibility(View.GONE);
                        videoView.start();
                    }
                });
                imgFullScreen.setOnClickListener(v->{
                    // The inline video is paused before the full-screen player starts; the
                    // launcher callback resumes it on return.
                    videoView.pause();
                    Intent intent = new Intent(QuestaLabQuestionsActivity.this, FullScreenVideoActivity.class);
                    intent.putExtra("url",images.get(0).getOriginal());
                    fullScreenVideoActivityResultLauncher.launch(intent);
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Offers to skip to the next sighting or leave. Returning false leaves the
                        // platform's default error handling in place as well.
                        showVideoError();
                        pbVideoLoading.setVisibility(View.GONE);
                        return false;
                    }
                });
            } else {
                videoLayout.setVisibility(View.GONE);
                imagesLayout.setVisibility(View.VISIBLE);
                initImageViewPager(images);
            }
            // Rows from the previous sighting are removed before the new ones are added.
            questionLayout.removeAllViews();
            // Stored before any row is clicked, so the next answer targets this sighting.
            mSightingId = response.getId();
            for (int i = 0; i < questions.size(); i++) {
                view = inflater.inflate(R.layout.row_question, null);
                ((TextView) view.findViewById(R.id.txt_question)).setText(""
                        + questions.get(i).getText());
                // The loop index is copied to a final so each click listener opens the options of
                // its own question.
                final int pos = i;
                view.findViewById(R.id.layout_options).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Remembers the clicked view so onActivityResult can fill in this
                                // row's option text and image.
                                mView = v;
                                Intent i = new Intent(
                                        QuestaLabQuestionsActivity.this,
                                        OptionsActivity.class);
                                i.putExtra("options",
                                        questions.get(pos).getOptions());
                                i.putExtra("selected_option", mSelectedOption);
                                startActivityForResult(i, OPTIONS_SCREEN);

                            }

                        });
                view.findViewById(R.id.layout_search_species).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView = v;
                        Intent i = new Intent(QuestaLabQuestionsActivity.this,
                                ALASpeciesActivity.class);
                        i.putExtra("from_sighting", true);
                        i.putExtra("showQuestSpecies",false);
                        // Request code 3 routes the species result to the species branch of
                        // onActivityResult.
                        startActivityForResult(i, 3);
                    }
                });
                questionLayout.addView(view);
            }
        }
        // Runs for every response, including one with no questions.
        showMap(response.getLat(),response.getLng());
    }
    /**
     * "View Next" sends a skip for the current sighting, which also loads the next one; "Back"
     * closes the screen.
     */
    private void showVideoError() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(QuestaLabQuestionsActivity.this);
        alertDialogBuilder.setTitle("Error");
        alertDialogBuilder.setMessage("Can't play this video.");
        alertDialogBuilder.setPositiveButton("View Next", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mIsSubmit = false;
                answerQuestion();
            }
        });
        alertDialogBuilder.setNegativeButton("Back", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Fills the image pager with one page per image. A new adapter is built on each call,
     * replacing the pages of the previous sighting.
     */
    private void initImageViewPager(ArrayList<Image> listMedia) {
        if (listMedia == null) {
            return;
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        ImagePagerAdapter mAdapter = new ImagePagerAdapter(
                QuestaLabQuestionsActivity.this, pager, indicator, true);
        if (listMedia != null) {
            if (listMedia.size() > 0) {
                if (listMedia.size() == 1) {
                    // The dot indicator is hidden for a single image and shown for more.
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < listMedia.size(); i++) {
                    // Each page shows its image's main URL and also receives the whole list under
                    // "all_images".
                    String url = listMedia.get(i).getMain();
                    Bundle bundle = new Bundle();
                    bundle.putString("image_url", url);
                    bundle.putParcelableArrayList("all_images", listMedia);
                    bundle.putBoolean("full_image_url", true);
                    mAdapter.addImage(ImagePagerAdapter.ImageFragment.class, bundle);
                }
            }
        }
    }

}
