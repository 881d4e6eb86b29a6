/*
 * Shows a player's profile screen, for the signed-in player or another one, and lets the viewer
 * act on it. The profile is fetched by id, parsed with Jackson on a worker thread, and then drawn
 * on the UI thread: stats, category progress, clan, and a grid of that player's latest sightings,
 * which is loaded as a second request. Comparing the requested id with the id in shared
 * preferences decides between an update-profile button and challenge and gift buttons. The
 * challenge flow runs through two dialogs before a POST. `mUser`, the `sightings` list and the
 * progress dialog `mPGDialog` are shared by these callbacks and threads.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.adapter.FeaturedSightingsAdapter;
import com.cylatra.biod.questagame.adapter.GridSpacingItemDecoration;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.Challenge;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.equipment.AllEquipmentActivity;
import com.cylatra.biod.questagame.featured_sighting.SightingDetailsActivity;
import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Profile screen for one user id. Open it through launch(). The id comes only from the "user_id"
 * intent extra.
 */
public class UserDetailActivity extends AppCompatActivity {

    /**
     * Parsed profile. It is null until parseUserDetail succeeds and is assigned on that worker
     * thread, so click handlers and onRestart check it for null first.
     */
    private User mUser;

    /**
     * Id of the profile being shown, or -1 when the intent carries no "user_id" extra. It builds
     * the profile URL and is compared with the stored id of the signed-in user.
     */
    private int user_id;

    /**
     * Progress dialog shared by the profile load and the challenge request. Each show replaces the
     * reference, and the success or failure path of that request dismisses it.
     */
    private Dialog mPGDialog;
    private RecyclerView rvLatestSightings;
    private ProgressBar loader;
    /**
     * Backing list for the sightings grid. The same instance is passed to each new adapter and is
     * edited in place by parseLatestSightings and featuredDetailsResultLauncher.
     */
    private List<Sighting> sightings = new ArrayList<>();
    private FeaturedSightingsAdapter adapter;
    /**
     * True only when the stored "user_id" preference parses to the same number as user_id. It
     * selects which action buttons initScreen shows and whether onRestart refreshes the name and
     * picture.
     */
    private boolean isSelfProfile;
    /**
     * Column count for the grid of latest sightings. The spacing constants below are passed with
     * it to GridSpacingItemDecoration.
     */
    private static final int GRID_COLUMNS_NUM = 3;
    private static final int GRID_SPACING_DP = 10;
    private static final int GRID_SPACING_EDGE_DP = 10;
    /**
     * Request code that onActivityResult checks before reading a "clan" extra.
     */
    private static final int CLAN_DETAIL_RESPONSE = 1001;

    /**
     * Starts this screen for the given user id. The id travels as an int extra under "user_id",
     * which onCreate reads.
     */
    public static void launch(Context context, int user_id){
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("user_id", user_id);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields -1, which matches no stored id, so the screen shows as someone
        // else's profile.
        user_id = getIntent().getIntExtra("user_id", -1);

        // This local String shadows the int field, so the next line reaches the field through
        // this.user_id.
        String user_id = SharedPreferencesUtil.getSharedPreferencesString(this, "user_id", null);

        // Integer.parseInt expects the stored preference to be a decimal integer string. For
        // example, a stored "42" and an intent id of 42 make this the self profile.
        if(user_id != null && this.user_id == Integer.parseInt(user_id)){
            isSelfProfile = true;
        }

        // The content view must be set before any findViewById call below.
        setContentView(R.layout.user_detail_screen_me);

        rvLatestSightings = findViewById(R.id.rvLatestSightings);
        loader = findViewById(R.id.loader);
        // Sightings are laid out three per row, with 10dp spacing inside the grid and at its
        // edges.
        rvLatestSightings.setLayoutManager(new GridLayoutManager(this, GRID_COLUMNS_NUM));
        rvLatestSightings.addItemDecoration(
                new GridSpacingItemDecoration(GRID_COLUMNS_NUM, GRID_SPACING_DP, GRID_SPACING_EDGE_DP));

        // The toolbar is set up before the request so the back button works while loading.
        initActionBar();
        // Starts the profile request. Views that depend on mUser stay hidden until the parsed data
        // arrives.
        getUserDetail();
    }
    @Override
    protected void onRestart() {
        super.onRestart();

        // When coming back to the own profile, the name and picture are reread from preferences so
        // changes saved elsewhere appear. The "user_pic" value is passed as is, unlike initScreen,
        // which prefixes BASE_URL.
        if(isSelfProfile && mUser != null)
            updateUserNameAndIcon(SharedPreferencesUtil.getSharedPreferencesString(this, "full_name", null),
                    SharedPreferencesUtil.getSharedPreferencesString(this, "user_pic", null));
    }
    /**
     * Reveals the clan section and fills the image, name, member count and formatted gold earned
     * from mUser's clan. initScreen calls it only when that clan is non-null. The clan image needs
     * a non-null image object, and only its main URL is checked.
     */
    private void showMyClanDetails() {
        findViewById(R.id.my_clan_layout).setVisibility(View.VISIBLE);

        Clan clan = mUser.getMy_clan();

        if(clan.getImage().getMain() != null){
            ImageView ivClanImage = findViewById(R.id.user_image);
            // The clan picture goes into R.id.user_image, with user_stub as the placeholder.
            MImageLoader.displayImage(this, clan.getImage().getMain(), ivClanImage, R.drawable.user_stub);
        }

        ((TextView)findViewById(R.id.clan_name)).setText(clan.getName());
        ((TextView)findViewById(R.id.member_count)).setText(String.valueOf(clan.getMember_count()));
        ((TextView)findViewById(R.id.join_cost)).setText(AppUtil.formattedNumber(clan.getGold_earned()));

        findViewById(R.id.rvMyClan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Turns the custom toolbar into a back bar. The menu button shows a back arrow and closes the
     * screen, and the new-sighting button is hidden.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The custom view is enabled and the home icon hidden so the layout's own toolbar views
        // are what show.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((ImageView)findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView)findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);

        (findViewById(R.id.btn_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the civilization label opens the dashboard with its map shown. finishAffinity
        // then closes this activity and those below it in the same task, so back does not return
        // here.
        findViewById(R.id.label_civilization).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetailActivity.this, DashboardActivity.class);
                intent.putExtra("show_map", true);
                startActivity(intent);
                finishAffinity();
            }
        });
    }

    /**
     * Fetches the profile with a GET request. On success it hands the body to parseUserDetail on a
     * new thread, and on failure it closes the dialog and shows an error that leaves the screen.
     */
    private void getUserDetail() {
        Bundle params = new Bundle();

        // Builds the profile URL; for example, user_id 42 gives "/api/profile/42".
        final String url = String.format("/api/profile/%d", user_id);

        Log.e("getUserDetail: ", url);

        // This dialog stays up until parseUserDetail's UI runnable or the failure handler
        // dismisses it.
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));

        WebService.sendRequest(this, "get", url, params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                if(response != null){
                    // Parsing runs on its own thread so the JSON mapping does not run on the
                    // response handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            Log.e("run: ", response);

                            parseUserDetail(response);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();

                // A failed profile load leaves the screen after the error dialog, because nothing
                // on this screen can be drawn without the user.
                AppUtil.showErrorDialogAndGoBack(response, UserDetailActivity.this);
            }
        });
    }

    /**
     * Runs on a worker thread. It maps the JSON into User and then moves to the UI thread for all
     * view work, because views may only be touched there. On a parse exception the dialog is
     * closed and the error dialog leaves the screen.
     */
    private void parseUserDetail(final String response){
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON properties are ignored, so extra fields from the server do not make parsing
        // fail.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            mUser = mapper.readValue(response, User.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isDestroyed guards against dismissing a dialog whose activity has already
                    // been torn down while parsing ran.
                    if (mPGDialog != null && mPGDialog.isShowing() && !isDestroyed()) {
                        mPGDialog.dismiss();
                    }
                    // Order matters: initScreen reveals the layout and fills stats, category rows
                    // are added next, and the sightings request uses the id from the parsed user.
                    initScreen();
                    initMyUserCategories();
                    getLatestSightings(mUser.getId());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mPGDialog != null && mPGDialog.isShowing() && !isDestroyed()) {
                        mPGDialog.dismiss();
                    }
                    AppUtil.showErrorDialogAndGoBack(response, UserDetailActivity.this);
                }
            });
        }
    }

    /**
     * Shows the inline loader and requests the latest sightings with the id sent as a string
     * "user_id" parameter. The JSON array is parsed off the UI thread.
     */
    private void getLatestSightings(int user_id) {

        loader.setVisibility(View.VISIBLE);

        Bundle bundle = new Bundle();

        bundle.putString("user_id", String.valueOf(user_id));

        WebService.sendRequest(this, "get", "/api/my_latest", bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // The loader is hidden as soon as a response arrives, before parsing.
                loader.setVisibility(View.GONE);

                Log.d("latest :", response);

                if (response != null) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parseLatestSightings(response);
                        }
                    }).start();

                }
            }

            @Override
            public void onFailure(Throwable e, String response) {
                loader.setVisibility(View.GONE);
                // Unlike the profile failure, this error dialog keeps the user on the profile
                // screen.
                AppUtil.showErrorDialog(response, UserDetailActivity.this);
            }
        });
    }

    /**
     * Parses the JSON array of sightings on a background thread. It replaces the contents of
     * sightings and then binds a new FeaturedSightingsAdapter on the UI thread.
     */
    private void parseLatestSightings(final String response){

        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {

                    // The TypeReference keeps the generic element type, so Jackson builds Sighting
                    // objects rather than maps.
                    List<Sighting> tmp = mapper.readValue(response,
                            new TypeReference<ArrayList<Sighting>>() {
                            });

                    // The list is cleared and refilled rather than replaced, so the adapter and
                    // the result launcher keep sharing one instance.
                    if(sightings == null) {
                        sightings = new ArrayList<>();
                    }
                    else {
                        sightings.clear();
                    }

                    sightings.addAll(tmp);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Tapping a sighting opens its details through
                            // featuredDetailsResultLauncher, so an edited sighting returns to this
                            // screen's result callback.
                            adapter = new FeaturedSightingsAdapter(UserDetailActivity.this, sightings, new FeaturedSightingsAdapter.OnSightingClickListener() {
                                @Override
                                public void onSightingClick(Sighting sighting) {
                                    SightingDetailsActivity.launch(UserDetailActivity.this, sighting, featuredDetailsResultLauncher);
                                }

                                @Override
                                public void onMoreItemsClick() {

                                }
                            }, false, false);
                            rvLatestSightings.setAdapter(adapter);
                        }
                    });


                } catch (Exception e) {
                    // A parse failure is only logged, and the grid keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Fills every profile view from mUser, so it must run on the UI thread after mUser is set. It
     * also picks the action buttons by isSelfProfile and ends by drawing the clan section when one
     * exists.
     */
    private void initScreen(){
        TextView label_my_stats = findViewById(R.id.label_my_stats);
        label_my_stats.setAllCaps(false);
        // Section headings come from HTML string resources rendered through Html.fromHtml.
        // setAllCaps(false) keeps the text's own case.
        label_my_stats.setText(Html.fromHtml(String.format(getString(R.string.my_stats_underline))));

        TextView my_collection = findViewById(R.id.label_my_collection);
        my_collection.setAllCaps(false);
        my_collection.setText(Html.fromHtml(String.format(getString(R.string.my_collection_underline))));

        TextView about_me = findViewById(R.id.label_about_me);
        about_me.setAllCaps(false);
        about_me.setText(Html.fromHtml(String.format(getString(R.string.about_me_underline))));

        TextView my_category = findViewById(R.id.label_my_category);
        my_category.setAllCaps(false);
        my_category.setText(Html.fromHtml(String.format(getString(R.string.my_category_underline))));

        TextView my_clan = findViewById(R.id.label_my_clan);
        my_clan.setAllCaps(false);
        my_clan.setText(Html.fromHtml(String.format(getString(R.string.my_clan_underline))));

        // The main content layout is revealed only now that data is available.
        findViewById(R.id.layout).setVisibility(View.VISIBLE);

        ((TextView)findViewById(R.id.gold_value)).setText(""+mUser.getTotalGold());
        ((TextView)findViewById(R.id.score_value)).setText(""+mUser.getTotalScore());
        ((TextView)findViewById(R.id.rank_value)).setText(""+mUser.getRank());
        ((TextView)findViewById(R.id.challeges_won_value)).setText(""+mUser.getChallenges_won_count());
        ((TextView)findViewById(R.id.unique_species_value)).setText(""+mUser.getUnique_species_count());
        ((TextView)findViewById(R.id.total_unique_species_value)).setText(""+mUser.getTotal_uniq_species());
        ((TextView)findViewById(R.id.i_ve_found_value)).setText(""+mUser.getUnique_found());
        ((TextView)findViewById(R.id.found_for_me_value)).setText(""+mUser.getUniq_for_me());
        ((TextView)findViewById(R.id.i_have_id_value)).setText(""+mUser.getUnique_correct_ids());
        ((TextView)findViewById(R.id.tag_collected_value)).setText(""+mUser.getTags_captured());

        // The experience level is optional and is shown rounded to the nearest whole number; for
        // example, 3.6 shows as level 4.
        if(mUser.getExp_level() != null)
            ((TextView)findViewById(R.id.label_experience_level)).setText(String.format(getString(R.string.exp_level), (int) Math.round(mUser.getExp_level())));

        if(mUser.getCivilization_name() != null)
            ((TextView)findViewById(R.id.label_civilization)).setText(String.format(getString(R.string.civilization), mUser.getCivilization_name()));

        // The profile image path from the server is relative, so BASE_URL is prepended. A missing
        // image or main path passes null, which shows the placeholder.
        updateUserNameAndIcon(mUser.getFullname(), mUser.getImage() != null && mUser.getImage().getMain() != null ? WebService.BASE_URL + mUser.getImage().getMain() : null);

        // When equipment is present, its shop image is expected to be there too, and the
        // original-size path is loaded with BASE_URL prepended.
        if(mUser.getCurrentEquipment() != null)
            MImageLoader.displayImage(this, WebService.BASE_URL + mUser.getCurrentEquipment().getShop().getImage().getOriginal(), (ImageView) findViewById(R.id.img_equipment), R.drawable.user_stub);

        // Each of the three icons gets a height equal to its current width, which makes it square,
        // plus weight 1 and an 8dp left margin converted to pixels.
        LinearLayout.LayoutParams img_user_layout = new LinearLayout.LayoutParams(((ImageView) findViewById(R.id.img_user)).getWidth(), ((ImageView)findViewById(R.id.img_user)).getWidth(), 1.0f );
        img_user_layout.setMargins(AppUtil.getDipValue(8, this) , 0, 0, 0);
        ((ImageView)findViewById(R.id.img_user)).setLayoutParams(img_user_layout);

        LinearLayout.LayoutParams img_equipment_layout = new LinearLayout.LayoutParams(((ImageView) findViewById(R.id.img_equipment)).getWidth(), ((ImageView)findViewById(R.id.img_equipment)).getWidth(), 1.0f );
        img_equipment_layout.setMargins(AppUtil.getDipValue(8, this) , 0, 0, 0);
        ((ImageView)findViewById(R.id.img_equipment)).setLayoutParams(img_equipment_layout);

        LinearLayout.LayoutParams img_transport_layout = new LinearLayout.LayoutParams(((ImageView) findViewById(R.id.img_transport)).getWidth(), ((ImageView)findViewById(R.id.img_transport)).getWidth(), 1.0f );
        img_transport_layout.setMargins(AppUtil.getDipValue(8, this) , 0, 0, 0);
        ((ImageView)findViewById(R.id.img_transport)).setLayoutParams(img_transport_layout);

        // The own profile gets an update button. Any other profile gets challenge and gift
        // buttons, which start hidden in the layout.
        if(isSelfProfile) {
            Button btn_update_profile = findViewById(R.id.btn_update_profile);
            btn_update_profile.setVisibility(View.VISIBLE);

            btn_update_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // UpdateProfileActivity is given the user's email.
                    UpdateProfileActivity.launch(UserDetailActivity.this, mUser.getEmail());
                }
            });
        }
        else{
            Button btn_challenge_someone = findViewById(R.id.btn_challenge_someone);
            btn_challenge_someone.setVisibility(View.VISIBLE);

            btn_challenge_someone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mUser != null) {
                        getEmailDialog(mUser);
                    }
                }
            });

            findViewById(R.id.btn_give_gift).setVisibility(View.VISIBLE);

            findViewById(R.id.btn_give_gift).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mUser != null) {
                        Intent intent = new Intent(UserDetailActivity.this, AllEquipmentActivity.class);
                        intent.putExtra("showEquipmentOnly", true);
                        intent.putExtra("is_from_give_gift", true);
                        // The whole User is passed as an extra, so it must be Parcelable or
                        // Serializable. The two flags put AllEquipmentActivity into gift-giving
                        // mode.
                        intent.putExtra("gift_user", mUser);
                        startActivity(intent);
                    }
                }
            });
        }

        // A null about text hides the section, while the literal string "null" from the server
        // shows "NA".
        if(mUser.getAbout() != null) {
            findViewById(R.id.label_about_me).setVisibility(View.VISIBLE);
            findViewById(R.id.about_me).setVisibility(View.VISIBLE);

            if(mUser.getAbout() != null && !mUser.getAbout().equals("null"))
                ((TextView)findViewById(R.id.about_me)).setText(mUser.getAbout());
            else
                ((TextView)findViewById(R.id.about_me)).setText("NA");
        }
        else {
            findViewById(R.id.label_about_me).setVisibility(View.GONE);
            findViewById(R.id.about_me).setVisibility(View.GONE);
        }

        // Unique species opens a screen that receives the whole user object.
        findViewById(R.id.unique_species_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserDetailActivity.this, UniqueSpeciesActivity.class);
                intent.putExtra("user", mUser);
                startActivity(intent);
            }
        });

        if(mUser.getMy_clan() != null){
            showMyClanDetails();
        }
    }

    /**
     * Adds one simple row per category to category_layout, showing its name and full expert-level
     * text. It does nothing when mUser is null.
     */
    private void initUserCategories() {
        if(mUser != null){
            List<Category> categories = mUser.getCategories();

            LinearLayout category_layout = findViewById(R.id.category_layout);

            for(int i = 0; i < categories.size(); i++){
                View category_item = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.category_expert_level, null);

                ((TextView)category_item.findViewById(R.id.label_category_name)).setText(categories.get(i).name);
                ((TextView)category_item.findViewById(R.id.label_category_expert_level)).setText(categories.get(i).getExpert_level());

                category_layout.addView(category_item);
            }
        }
    }
    /**
     * Appends one progress row per category to category_layout without removing existing rows, so
     * each call adds another full set. A null mUser adds nothing.
     */
    private void initMyUserCategories() {
        if(mUser != null){
            List<Category> categories = mUser.getCategories();

            LinearLayout category_layout = findViewById(R.id.category_layout);

            for(int i = 0; i < categories.size(); i++){
                // The level name is the expert-level text before its first "("; for example,
                // "Expert (Level 3)" gives "Expert ".
                View category_item = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.category_expert_level_new, null);

                ((TextView)category_item.findViewById(R.id.heading)).setText(""+categories.get(i).getName());
                ((TextView)category_item.findViewById(R.id.level_name)).setText(categories.get(i).getExpert_level().substring(0,categories.get(i).getExpert_level().indexOf("(")));
                ((TextView)category_item.findViewById(R.id.level)).setText("Level "+categories.get(i).getExpert_level_int());

                // Correct-ID progress is the correct count over the required count, as a rounded
                // percentage shown capped at 100. For example, 45 of 60 gives 75, and 130 of 100
                // gives 130, displayed as 100.
                int  idsPercentage = (int) Math.round(((double)categories.get(i).getTotal_correct_id_count()/categories.get(i).getReq_total_correct_id_count()) * 100);
                ((TextView)category_item.findViewById(R.id.tvTotalCorrectIDs)).setText(String.format(getResources().getString(R.string.total_correct_ids), categories.get(i).getTotal_correct_id_count()));
                ((TextView)category_item.findViewById(R.id.tvTotalUniqueTaxa)).setText(String.format(getResources().getString(R.string.total_unique_taxa), categories.get(i).getDistinct_correct_id_count()));
                ((ProgressBar)category_item.findViewById(R.id.progressTotalIds)).setProgress(idsPercentage > 100 ? 100 : idsPercentage);
                ((ProgressBar)category_item.findViewById(R.id.progressTotalIds)).setMax(100);
                ((TextView)category_item.findViewById(R.id.progressTotalIdsPercentage)).setText((idsPercentage > 100 ? 100 : idsPercentage)+"%");

                // Taxa progress uses distinct correct IDs over the required distinct count,
                // rounded and capped at 100 the same way.
                int  taxaPercentage = (int) Math.round(((double)categories.get(i).getDistinct_correct_id_count()/categories.get(i).getReq_distinct_correct_id_count()) * 100);
                ((ProgressBar)category_item.findViewById(R.id.progress)).setProgress(taxaPercentage > 100 ? 100 : taxaPercentage);
                ((ProgressBar)category_item.findViewById(R.id.progress)).setMax(100);
                ((TextView)category_item.findViewById(R.id.progressTaxaIdedPercentage)).setText((taxaPercentage > 100 ? 100 : taxaPercentage)+"%");


                category_layout.addView(category_item);
            }
        }
    }

    /**
     * Shows the name in the toolbar title and loads the picture from a full URL. A null URL shows
     * the add-picture placeholder. Both initScreen and onRestart call it.
     */
    private void updateUserNameAndIcon(String full_name, String image) {
        if(image != null)
            MImageLoader.displayImage(this, image, (ImageView) findViewById(R.id.img_user), R.drawable.add_user_profile_image);
        else
            ((ImageView)findViewById(R.id.img_user)).setImageResource(R.drawable.add_user_profile_image);

        ((TextView)findViewById(R.id.title)).setText(full_name);
    }

    private void getEmailDialog(final User user) {
        // A one-element array, so the checkbox listener can change a value the OK handler later
        // reads. It starts as "true" to match the checkbox, which is checked by default.
        final String [] allow_chat =  new String[]{"true"};

        final Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.invite);

        dialog.setContentView(R.layout.dialog_email);

        CheckBox cb = dialog.findViewById(R.id.cb_allow_chat);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ((EditText) dialog.findViewById(R.id.edit_email)).setText(user.getFullname());

        ((TextView)dialog.findViewById(R.id.user_name)).setText(user.getFullname());

        // The email field is filled with the name but hidden and disabled. Only the user_name
        // label is visible, so the dialog targets this user without asking for an email.
        dialog.findViewById(R.id.enter_email).setVisibility(View.GONE);
        dialog.findViewById(R.id.edit_email).setVisibility(View.GONE);
        dialog.findViewById(R.id.user_name).setVisibility(View.VISIBLE);

        dialog.findViewById(R.id.edit_email).setEnabled(false);

        cb.setChecked(true);

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores "true" or "false" as text, the form sent as sender_allow_chat.
                allow_chat[0] = ""+isChecked;
                Log.e("check", ""+ allow_chat[0]);
            }
        });

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Log.e("check", ""+ allow_chat[0]);

                // The chat choice read at the moment OK is pressed moves on to the confirmation
                // step.
                confirmDialog(user, allow_chat[0]);
            }
        });

        dialog.show();
    }

    /**
     * Second step of a challenge. It states the join cost and the winner's reward from the stored
     * preferences, where 0 is used when a value was never saved, and only OK sends the request.
     */
    private void confirmDialog(final User user, final String allow_chat) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("");

        dialog.setContentView(R.layout.dialog_confirm_challenge);

        TextView tv_message = dialog.findViewById(R.id.tv_message);

        int headtohead_win_amount = SharedPreferencesUtil.getSharedPreferencesInt(this, "headtohead_win_amount", 0);
        int headtohead_join_cost = SharedPreferencesUtil.getSharedPreferencesInt(this, "headtohead_join_cost", 0);

        tv_message.setText("Are you sure want to invite "+user.getFullname()+" to a 72-hour head-to-head challenge? Cost is "+headtohead_join_cost+" gold. Winner gets "+headtohead_win_amount+" gold.");

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // This dialog is already dismissed when the request starts, so only the progress
                // dialog remains on screen.
                challenge(user, allow_chat);
            }
        });

        dialog.show();
    }

    /**
     * Posts a head-to-head challenge to the given user. It sends the target id, CHARGE_GOLD set to
     * "1" and the chat choice as strings, and reuses mPGDialog as the shared progress indicator.
     */
    protected void challenge(User challenged, String allow_chat) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));

        Bundle params = new Bundle();

        params.putString("user_id", String.valueOf(challenged.getId()));
        params.putString(Request.CHARGE_GOLD, String.valueOf(1));
        params.putString("sender_allow_chat", allow_chat);

        WebService.sendRequest(this, "post", "/api/user/challenge", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The progress dialog stays open until parseChallenge's UI runnable dismisses it.
                // If parsing throws, an error dialog is shown.
                parseChallenge(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();

                AppUtil.showErrorDialog(response, UserDetailActivity.this);
            }
        });
    }

    /**
     * On a background thread, checks whether the response maps to a Challenge. A successful parse
     * shows a success toast, and an exception shows the raw response through the error dialog.
     * Both paths close the progress dialog on the UI thread.
     */
    protected void parseChallenge(final String response) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper restMapper = new ObjectMapper();

                // Unknown properties are ignored, so only a body that cannot map to Challenge at
                // all counts as a failure.
                restMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                try {
                    Challenge challenge = restMapper.readValue(response, Challenge.class);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPGDialog != null && mPGDialog.isShowing())
                                mPGDialog.dismiss();

                            Toast.makeText(UserDetailActivity.this, "You challenged Successfully!", Toast.LENGTH_SHORT).show();
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPGDialog != null && mPGDialog.isShowing())
                                mPGDialog.dismiss();

                            AppUtil.showErrorDialog(response, UserDetailActivity.this);
                        }
                    });
                }

            }
        }).start();
    }

    // Replaces the matching sighting with the updated one returned from the details screen.
    ActivityResultLauncher<Intent> featuredDetailsResultLauncher
            = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // The launcher is registered during field initialization, which runs before the
                // activity starts, as registerForActivityResult requires.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        // Only an OK result with a "sighting" extra is used; any other result
                        // leaves the list untouched.
                        if (data != null && data.hasExtra("sighting")) {
                            Sighting sighting = (Sighting) data.getParcelableExtra("sighting");

                            // Replaces the first sighting with the same id and refreshes just that
                            // cell. A sighting not in the list is ignored.
                            for (int i = 0; i < sightings.size(); i++) {
                                if (sightings.get(i).getId() == sighting.getId()) {
                                    sightings.set(i, sighting);

                                    adapter.notifyItemChanged(i);

                                    break;
                                }
                            }
                        }
                    }
                }
            });

    /**
     * Handles results delivered with CLAN_DETAIL_RESPONSE. The returned clan replaces mUser's clan
     * in memory, but the views drawn by showMyClanDetails are not redrawn here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == CLAN_DETAIL_RESPONSE) {
            if (data != null && data.hasExtra("clan")) {
                Clan clan = data.getParcelableExtra("clan");
                mUser.setMy_clan(clan);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records a screen view under the class's simple name on every resume, including returns
        // from other screens.
        AppUtil.trackAnalyticScreen(this, UserDetailActivity.class.getSimpleName());
    }
}
