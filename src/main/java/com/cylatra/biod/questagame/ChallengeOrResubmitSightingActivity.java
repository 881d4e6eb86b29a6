/*
 * Screen for challenging a sighting's identification by choosing a category and a species, then
 * posting the choice to the server. init reads the sighting from the intent, prefills the category
 * option, shows a cost and bonus dialog, and loads the images. The category and species rows open
 * picker activities, and onActivityResult stores their picks in shared fields. The submit button
 * checks those fields, and submitChallengeIdSight builds the request. parseSighting turns the
 * reply into a Sighting on a worker thread, then returns it with the list position through
 * setResult.
 */
package com.cylatra.biod.questagame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.GBIFSpecies;
import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeOrResubmitSightingActivity extends AppCompatActivity {


    /**
     * Sighting being challenged, read from the "sighting" extra. Its id is what gets submitted,
     * and its location, category and images seed the screen.
     */
    private Sighting mSighting;
    /**
     * Request code for the category picker. Nothing assigns it, so it keeps Java's default of 0,
     * which differs from the species picker's request code 3.
     */
    private static int OPTIONS_SCREEN;
    /**
     * The sighting's place, where the species picker searches.
     */
    private double mLng = 0.0D, mLat = 0.0D;
    /**
     * Category choice whose id is sent as category_id. init builds it from the cached category
     * matching the sighting, and the options screen replaces it with whatever it returns,
     * including null.
     */
    private Option mSelectedOption;
    /**
     * Sighting's own category, handed to the species picker. When its id is zero or below, the
     * category the picker returns replaces it.
     */
    private Category mSelectedCategory = null;
    private List<Category> mCategories;
    private ArrayList<QuestItem> mQuestItems = null;
    /**
     * mTotalRecords is -1 until the species picker returns a count. It is sent back to the picker
     * and used when a quest item is turned into species JSON. mSelectedQuestItemId is submitted
     * only when is_quest_species is true.
     */
    private int mTotalRecords = -1, mSelectedQuestItemId;

    /**
     * Search radius handed to the species picker together with the sighting's coordinates.
     */
    private final int mRadius = 200;
    private Dialog mPGDialog;
    /**
     * Index of the sighting in the caller's list, default 0, returned unchanged with the success
     * result.
     */
    private int positionInList = -1;
    /**
     * isLoading is true from the start of a request until a reply arrives. is_quest_species comes
     * from the species picker, and isMySighting chooses which info note is shown.
     */
    private boolean isLoading = false, is_quest_species, isMySighting = false;

    private TextView tvInfoNote;
    private EditText etFieldNotes;

    private QuestItem mSelectedQuestItem;
    /**
     * Free-text species name from the picker. Any non-null value passes validation and is sent as
     * species_text.
     */
    private String mSpeciesText = null;
    /**
     * GBIF species from the picker. When building the species JSON, it takes precedence over a
     * quest item.
     */
    private GBIFSpecies selectedGBIFSpecies;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_or_resubmit_sighting);
        init();
        clicks();
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        Drawable dr = getResources().getDrawable(R.drawable.ic_share);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setImageDrawable(dr);
        // The title shows the species name only when the sighting has a species; otherwise the
        // layout's own title stays.
        if (mSighting.getSpecies() != null)
            ((TextView) findViewById(R.id.title)).setText(mSighting.getSpecies().getSname());
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the intent, prefills category and images, then sets the note and the action bar. The
     * sighting must be loaded before initActionBar, which reads its species.
     */
    void init() {
        tvInfoNote = findViewById(R.id.tvInfoNote);
        etFieldNotes = findViewById(R.id.etFieldNotes);

        // Defaults to false, which selects the featured-sighting note below.
        isMySighting = getIntent().getBooleanExtra("is_my_sighting", false);

        mSighting = getIntent().getParcelableExtra("sighting");
        positionInList = this.getIntent().getIntExtra("position", 0);
        // Cached categories, used here to match the sighting's category and later to build the
        // picker options.
        mCategories = CategoriesTable.getNewCategories(this);

        if (mSighting != null) {
            mLat = mSighting.getLat();
            mLng = mSighting.getLng();

            if (mSighting.getCategory_data() != null) {
                mSelectedCategory = mSighting.getCategory_data();
                ((TextView) findViewById(R.id.category_name)).setText(mSighting.getCategory_data().getName());
                // The subtitle row appears only when the category has a description.
                if (mSelectedCategory.getDescription() != null) {
                    findViewById(R.id.category_subtitle).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.category_subtitle)).setText(mSelectedCategory.getDescription());
                }
            }
            // Copies the cached category whose numeric id equals the sighting's category_id string
            // into the option; for example, "12" matches id 12. The first match wins, and with no
            // match the option stays as newly constructed.
            if (mSelectedOption == null) {
                mSelectedOption = new Option();
                for (int i = 0; i < mCategories.size(); i++) {
                    if (mSighting.getCategory_id() != null &&
                            mCategories.get(i).getId() == Integer.parseInt(mSighting.getCategory_id())) {
                        mSelectedOption.setId(String.valueOf(mCategories.get(i).getId()));
                        mSelectedOption.setName(mCategories.get(i).getName());
                        mSelectedOption.setSubtitle(mCategories.get(i).getDescription());
                        mSelectedOption.setDisplay_image_url(mCategories.get(i).getDisplay_image_url());
                        break;
                    }
                }
            }
            // Shown whenever a sighting was passed. Choosing go back in it finishes this activity.
            confirmDialog(mSighting.getChallenge_cost(), mSighting.getChallenge_bonus(), mSighting.getExp_level() );
            initImageViewPager();

        }

        // Own sightings get one note; any other sighting, or a missing flag, gets the featured
        // note.
        tvInfoNote.setText(getString(isMySighting ? R.string.note_challenge_id : R.string.note_challenge_id_featured));
        initActionBar();
    }

    void clicks() {
        findViewById(R.id.category_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategoriesScreen();
            }
        });
        findViewById(R.id.species_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAllALASpecies();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks connectivity before validating, so nothing is sent while offline.
                if (!AppUtil.isNetworkAvailable(ChallengeOrResubmitSightingActivity.this)) {
                    showError(getString(R.string.no_connection));
                } else {
                    validateAllParams();
                }
            }
        });
    }

    /**
     * Requires at least one of a quest item, free text or a GBIF species. The category always
     * comes from mSelectedOption and the id from mSighting.
     */
    void validateAllParams(){
        if(mSelectedQuestItem == null && mSpeciesText == null && selectedGBIFSpecies == null) {
            showError("You must select a species");
        } else {
            submitChallengeIdSight(mSighting.getId(), mSelectedOption.getId());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen by the activity's simple class name on each resume.
        AppUtil.trackAnalyticScreen(this, ChallengeOrResubmitSightingActivity.class.getSimpleName());
    }

    private void initImageViewPager() {
        ViewPager pager = findViewById(R.id.pager);
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, pager, indicator, true);
        // With no images the pager stays empty, and with exactly one image the indicator is
        // hidden.
        if (mSighting.getImages() != null && mSighting.getImages().size() > 0) {
            if (mSighting.getImages().size() == 1)
                indicator.setVisibility(View.INVISIBLE);
            for (int i = 0; i < mSighting.getImages().size(); i++) {
                String mImage = mSighting.getImages().get(i).getMain();
                Bundle bundle = new Bundle();
                bundle.putString("image_url", mImage);
                // Each page gets its own image URL plus the full list of images.
                bundle.putParcelableArrayList("all_images", mSighting.getImages());
                adapter.addImage(ImagePagerAdapter.ImageFragment.class, bundle);
            }
        }
    }

    /**
     * Fills the dialog with the costs. For example, cost 10 and bonus 3 read "Cost = 10 gold" and
     * "Earn 3x gold", and level 2 reads "Your expertise level: 2".
     */
    private void confirmDialog(int challenge_cost, int challenge_bonus, int expertiseLevel) {
        Dialog dialog = new Dialog(this);
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_resubmit_sight);
        String message = String.format("Challenge it!\n\nCost = %d gold\n\nEarn %dx gold if your ID matches or betters the verified ID\n(0 gold if it doesn't).", challenge_cost, challenge_bonus);
        String level = String.format("Your expertise level: %d", expertiseLevel);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.tv_level)).setText(level);
        dialog.findViewById(R.id.tv_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.btn_let_do_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Not cancelable, so back or an outside tap can't close it; one of the two buttons must be
        // pressed.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the species picker with request code 3, which onActivityResult handles in its first
     * branch.
     */
    private void showAllALASpecies() {
        Intent intent = new Intent(this, ALASpeciesActivity.class);
        intent.putExtra("category", mSelectedCategory);
        intent.putExtra("lng", mLng);
        intent.putExtra("lat", mLat);
        intent.putExtra("radius", mRadius);
        intent.putExtra("from_sighting", true);
        if (mSelectedQuestItem != null) {
            // The current quest item goes to the picker as a one-entry map keyed by its id.
            HashMap<String, QuestItem> selectedSpecies = new HashMap<>();
            selectedSpecies.put(mSelectedQuestItem.getId(), mSelectedQuestItem);
            intent.putExtra("selected_species", selectedSpecies);
        }
        intent.putExtra("total_record", mTotalRecords);
        startActivityForResult(intent, 3);
    }

    /**
     * Builds one Option per cached category with the same field mapping init uses, and opens the
     * options screen under OPTIONS_SCREEN.
     */
    private void showCategoriesScreen() {
        ArrayList<Option> options = new ArrayList<>();
        for (int i = 0; i < mCategories.size(); i++) {
            Option option = new Option();
            option.setId(String.valueOf(mCategories.get(i).getId()));
            option.setName(mCategories.get(i).getName());
            option.setSubtitle(mCategories.get(i).getDescription());
            option.setDisplay_image_url(mCategories.get(i).getDisplay_image_url());
            options.add(option);
        }
        Intent intent = new Intent(this, OptionsActivity.class);
        intent.putExtra("options", options);
        intent.putExtra("selected_option", mSelectedOption);
        startActivityForResult(intent, OPTIONS_SCREEN);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.alert));
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }

        });
        builder.show();
    }

    /**
     * The alert can't be cancelled, so OK is the only way out. It returns the parsed sighting and
     * the original position with RESULT_OK.
     */
    void showSuccessMessage(final Sighting newSighting) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.message));
        builder.setMessage("Success!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("sighting", newSighting);
                intent.putExtra("position", positionInList);
                setResult(RESULT_OK, intent);
                finish();
            }

        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Posts the challenge. The progress dialog stays up until parseSighting or onFailure dismisses
     * it.
     */
    private void submitChallengeIdSight(final int id, final String category_id) {

        String speciesJson = createSpeciesJsonStr();

        String field_notes = etFieldNotes.getText().toString();
        JSONObject bonus_value = new JSONObject();
        // Notes such as "wet" become {"Field Notes":"wet"} in bonus_values. Empty notes send no
        // bonus_values.
        if(!field_notes.isEmpty()){
            try {
                bonus_value.put("Field Notes", field_notes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        isLoading = true;
        mPGDialog = ProgressDialog.show(this,
                getString(R.string.loading));
        String action = "/api/sighting/challenge_id";
        String requestType = "post";
        Bundle params = new Bundle();
        params.putString("id", String.valueOf(id));
        params.putString("category_id", category_id);
        if(!field_notes.isEmpty()){
            params.putString("bonus_values", bonus_value.toString());
        }
        // species is sent only when createSpeciesJsonStr produced JSON. species_text is added
        // independently whenever free text was picked.
        if (speciesJson != null)
            params.putString("species", speciesJson);
        if (mSpeciesText != null)
            params.putString("species_text", mSpeciesText);
        params.putString("device_type", "android");
        // Always sent as "true" or "false", while the quest species id goes only with "true".
        params.putString("is_quest_species", String.valueOf(is_quest_species));
        if (is_quest_species)
            params.putString("questSpecies_id", String.valueOf(mSelectedQuestItemId));
        // onSuccess leaves the dialog open for parseSighting to close. onFailure clears the
        // loading flag and shows the server message.
        WebService.sendRequest(this, requestType, action, params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(final String response) {
                Log.e("response", "" + response);
                parseSighting(response);
            }

            @Override
            public void onFailure(Throwable error, String message) {
                isLoading = false;
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();
                AppUtil.showErrorDialog(message, ChallengeOrResubmitSightingActivity.this);
            }
        });
    }

    /**
     * Builds species JSON with this precedence: a GBIF species is serialised with Gson, and
     * otherwise a quest item is converted with the record count and written by Jackson. A location
     * category, no pick at all, or an exception yields null.
     */
    private String createSpeciesJsonStr() {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper
                .configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
        String speciesJson = null;
        try {
            if (selectedGBIFSpecies != null) {
                Gson gson = new Gson();
                speciesJson = gson.toJson(selectedGBIFSpecies);
            } else if (mSelectedQuestItem != null)
                speciesJson = objectMapper
                        .writeValueAsString(mSelectedQuestItem.toALASpecies(
                                mTotalRecords));
            else if (mSelectedCategory.isCategoryLocation())
                return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speciesJson;
    }

    /**
     * Parsing runs on a worker thread, and UI work is posted back with runOnUiThread. If parsing
     * fails, the dialog is dismissed from the worker thread, and an error message is shown.
     */
    protected void parseSighting(final String response) {
        // The loading flag is cleared before parsing begins, not when parsing finishes.
        isLoading = false;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                // Unknown properties are ignored, so extra fields in the server reply don't fail
                // the parse.
                objectMapper.configure(
                        DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);

                try {
                    final Sighting newSighting = objectMapper.readValue(response,
                            Sighting.class);
                    // Dialogs are touched only on the UI thread, so the success path posts back
                    // before dismissing and showing the alert.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (mPGDialog != null && mPGDialog.isShowing())
                                mPGDialog.dismiss();
                            showSuccessMessage(newSighting);
                        }
                    });


                } catch (Exception e) {
                    try {

                        // The dismiss has its own try, so an exception there still lets the error
                        // message below be posted.
                        if (mPGDialog != null && mPGDialog.isShowing())
                            mPGDialog.dismiss();
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }

                    e.printStackTrace();
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            showError("Could not read the server response.");
                        }
                    });
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Species picker result. A GBIF pick and a quest item pick each clear the other.
        if (resultCode == RESULT_OK && requestCode == 3) {


            if (data.hasExtra("is_gbif_species_selected") && data.getBooleanExtra("is_gbif_species_selected", false)) {
                selectedGBIFSpecies = data.getParcelableExtra("selectedGBIFSpecies");
                is_quest_species = data.getBooleanExtra("is_quest_species", false);

                mSelectedQuestItem = null;
                if (selectedGBIFSpecies != null) {

                    // A blank or missing name falls back to the optional-species label.
                    if (selectedGBIFSpecies.getSname() != null && !selectedGBIFSpecies.getSname().trim().isEmpty())
                        ((TextView) findViewById(R.id.tvSpeciesText)).setText(
                                "" + selectedGBIFSpecies.getSname()
                        );
                    else
                        ((TextView) findViewById(R.id.tvSpeciesText))
                                .setText(getString(R.string.species_optional));


                }
            } else {
                mQuestItems = data
                        .getParcelableArrayListExtra("quest_items");
                is_quest_species = data.getBooleanExtra("is_quest_species", false);
                mTotalRecords = data.getIntExtra("total_record", -1);

                // Only the first value of the returned map is kept. HashMap order is unspecified,
                // so with several entries any one of them may be taken.
                HashMap<String, QuestItem> selectedSpecies = (HashMap<String, QuestItem>) data.getSerializableExtra("selected_species");
                mSelectedQuestItemId = data.getIntExtra("questSpecies_id", 0);
                if (selectedSpecies != null && selectedSpecies.size() > 0) {
                    ArrayList<QuestItem> items = new ArrayList<>(selectedSpecies.values());
                    mSelectedQuestItem = items.get(0);
                } else
                    mSelectedQuestItem = null;

                if (mSelectedQuestItem != null) {
                    selectedGBIFSpecies = null;
                    if (mSelectedQuestItem.getTitleString() != null && !mSelectedQuestItem.getTitleString().trim().isEmpty())
                        ((TextView) findViewById(R.id.tvSpeciesText)).setText(
                                "" + mSelectedQuestItem.getTitleString()
                        );
                    else
                        ((TextView) findViewById(R.id.tvSpeciesText))
                                .setText(getString(R.string.species_optional));

                } else {
                    // Free text is read only when the extra is present; otherwise earlier text and
                    // its label stay.
                    if (data.hasExtra("species_text")) {
                        mSpeciesText = data.getStringExtra("species_text");
                        if (mSpeciesText != null)
                            ((TextView) findViewById(R.id.tvSpeciesText))
                                    .setText(mSpeciesText);
                        else
                            ((TextView) findViewById(R.id.tvSpeciesText))
                                    .setText(getString(R.string.species_optional));
                    }

                }
                // Replaced only when the current category has an id of zero or below. A null
                // category stays null and leaves the label untouched.
                if (mSelectedCategory != null && mSelectedCategory.getId() <= 0) {
                    Category category = data.getParcelableExtra("category");
                    mSelectedCategory = category;
                }
                if (mSelectedCategory != null)
                    ((TextView) findViewById(R.id.category_name)).setText(mSelectedCategory.getName());
            }

        } else if (requestCode == OPTIONS_SCREEN && resultCode == RESULT_OK) {
            // A null option resets the label to the generic category text and hides the subtitle.
            Option option = data.getParcelableExtra("option");
            mSelectedOption = option;
            if (mSelectedOption != null) {
                if (mSelectedOption.getName() != null)
                    ((TextView) findViewById(R.id.category_name)).setText(mSelectedOption.getName());
                if (mSelectedOption.getSubtitle() != null) {
                    findViewById(R.id.category_subtitle).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.category_subtitle)).setText(mSelectedOption.getSubtitle());
                }
            } else {
                ((TextView) findViewById(R.id.category_name)).setText(getString(R.string.category));
                findViewById(R.id.category_subtitle).setVisibility(View.GONE);
            }
        }
    }
}
