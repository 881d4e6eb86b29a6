/*
 * Shows details for one species, identified by the "is_id" intent extra. onCreate opens a progress
 * dialog and requests /api/species/detail/<id> through WebService with the id appended as-is. The
 * response callback dismisses the dialog and parses the JSON on a new thread into mAlaSpecies.
 * Parsing then hops back to the UI thread to call initScreen, which fills the image pager, the
 * formatted names, the common names, the description, the taxon link and the search buttons. The
 * search buttons read mAlaSpecies when clicked, so they depend on parsing having succeeded first.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.ALASpeciesDetail;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Displays species information
 */
public class SpeciesDetailActivity extends AppCompatActivity {

    /**
     * Null when the extra is missing, in which case string concatenation puts the literal "null"
     * into the request path.
     */
    private String mLsId;

    /**
     * Written on the parsing thread and read on the UI thread after runOnUiThread; it stays null
     * if parsing fails.
     */
    private ALASpeciesDetail mAlaSpecies;

    private Dialog mPGDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.species_detail_screen);

        mLsId = getIntent().getStringExtra("is_id");

        // Stays up until one of the request callbacks dismisses it.
        mPGDialog = ProgressDialog.show(this, getResources().getString(R.string.loading));

        // fetch the species details
        getSpeciesDetail(mLsId);

        initActionBar();
    }

    private void initActionBar() {
        // Initialize toolbar and its members
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        TextView title = findViewById(R.id.title);
        // Placeholder until initScreen replaces it with the scientific name.
        title.setText("Species name");

        ImageView btnMenu = findViewById(R.id.btn_menu);
        btnMenu.setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Fetches the species from the server
     */
    private void getSpeciesDetail(final String lsid) {

        String uri = "/api/species/detail/" + lsid;

        WebService.sendRequest(this, "get", uri, null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                // A null response is ignored entirely: the dialog is not dismissed and no parsing
                // starts.
                if (null != response) {
                    // The dismiss is skipped once the activity has been destroyed.
                    if (mPGDialog != null && mPGDialog.isShowing() && !isDestroyed()) {
                        mPGDialog.dismiss();
                    }

                    // Parsing runs on a plain thread so the callback returns at once; results
                    // reach the views only through runOnUiThread in parseSpeciesDetails.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            parseSpeciesDetails(response);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Throwable error, String response) {
                // On failure only the dialog closes; the content layout is made visible only by
                // initScreen, which never runs here.
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the response
     */
    private void parseSpeciesDetails(String mainResponse) {

        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields are skipped instead of raising an error, so extra server fields do
        // not abort parsing.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // On an IOException the trace is printed and initScreen never runs.
        try {
            mAlaSpecies = mapper.readValue(mainResponse, ALASpeciesDetail.class);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // View updates must happen on the UI thread. The creators list is passed along
                    // so each image can carry its credit.
                    initScreen(
                            mAlaSpecies.getListOfImages(),
                            mAlaSpecies.getListOfCreators(),
                            mAlaSpecies.getSname(),
                            mAlaSpecies.getFamily(),
                            mAlaSpecies.getKingdom(),
                            mAlaSpecies.getListOfCommonNames(),
                            mAlaSpecies.getSource_name(),
                            mAlaSpecies.getSource_url(),
                            mAlaSpecies.getDescription());
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the UI
     */
    private void initScreen(
            ArrayList<String> listOfImages,
            ArrayList<String> creators,
            String scientificName,
            String familyName,
            String kingdomName,
            ArrayList<String> commonName,
            String taxon,
            final String taxonSourceUrl,
            String description) {

        // The content becomes visible only now that the data is in hand.
        findViewById(R.id.main_layout).setVisibility(View.VISIBLE);

        ArrayList<Image> images = new ArrayList<Image>();

        // Keeps only the first five image URLs: count rises for every entry, so with eight URLs
        // entries 0 to 4 are added and 5 to 7 skipped. Each URL serves as both the main and the
        // original image, and listOfImages must be non-null.
        int count = 0;
        for (int i = 0; i < listOfImages.size(); i++) {

            if (count < 5) {
                Image imageObj = new Image();
                imageObj.setMain(listOfImages.get(i));
                imageObj.setOriginal(listOfImages.get(i));
                images.add(imageObj);
            }

            count++;
        }

        initImageViewPager(images, creators);

        TextView title = findViewById(R.id.title);
        title.setText(mAlaSpecies.getSname());

        // Each name is substituted into its string resource, with "NA" when null, then rendered
        // through Html.fromHtml so any markup in the resource applies.
        String scientificNameText = String.format(getString(R.string.scientific_name),
                scientificName == null ? "NA" : scientificName);
        ((TextView) findViewById(R.id.scientific_name)).setText(Html
                .fromHtml(scientificNameText));

        String familyNameText = String.format(getString(R.string.family_name), familyName == null ? "NA"
                : familyName);
        ((TextView) findViewById(R.id.family_name)).setText(Html.fromHtml(familyNameText));

        String kingdomNameText = String.format(getString(R.string.kingdom_name), kingdomName == null ? "NA"
                : kingdomName);
        ((TextView) findViewById(R.id.kingdom_name)).setText(Html.fromHtml(kingdomNameText));

        // Inflates one row per common name, each prefixed with the HTML bullet entity; nothing is
        // added when the list is null or empty.
        if (null != commonName && commonName.size() > 0) {

            LinearLayout commonNameListView = findViewById(R.id.common_name_layout);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < commonName.size(); i++) {
                View view = inflater.inflate(R.layout.common_name_layout, null);
                String commonNameObj = "&#8226; " + commonName.get(i);

                TextView name = view.findViewById(R.id.common_name);
                name.setText(Html.fromHtml(commonNameObj));
                commonNameListView.addView(view);
            }

        }

        // Rendered as HTML when present; when null, the view is only made visible with whatever
        // text it already has.
        if (null != description) {
            ((TextView) findViewById(R.id.description)).setText(Html
                    .fromHtml(description));
        } else {
            ((TextView) findViewById(R.id.description))
                    .setVisibility(View.VISIBLE);
        }

        // Shows the taxon source name, with "NA" when null. Tapping it opens taxonSourceUrl
        // through ACTION_VIEW, and does nothing when the URL is null.
        String taxonValue = String.format(getString(R.string.taxon_value), taxon == null ? "NA"
                : taxon);

        ((TextView) findViewById(R.id.taxonomy_value)).setText(Html
                .fromHtml(taxonValue));

        ((TextView) findViewById(R.id.taxonomy_value)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (null != taxonSourceUrl) {
                    Uri uri = Uri.parse(taxonSourceUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        // Both search buttons append the scientific name to a web search address and open it with
        // ACTION_VIEW.
        findViewById(R.id.btn_google).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("https://www.google.com/search?q=" + mAlaSpecies.getSname());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_wiki).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Uri uri = Uri.parse("http://en.wikipedia.org/wiki/Special:Search?search="
                        + mAlaSpecies.getSname());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    /**
     * Adds one ImageFragment page per image. Each page's bundle holds its own URL and credit plus
     * the full image and credit lists. imageSrc needs at least as many entries as imageArray,
     * since entry i is read for page i.
     */
    private void initImageViewPager(ArrayList<Image> imageArray, ArrayList<String> imageSrc) {

        ViewPager pager = findViewById(R.id.pager);

        CirclePageIndicator indicator = findViewById(R.id.indicator);

        ImagePagerAdapter adapter = new ImagePagerAdapter(this, pager, indicator, true);

        if (imageArray.size() > 0) {

            // A single image gets no indicator dots, and an empty list hides the whole pager area.
            if (imageArray.size() == 1) {
                indicator.setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < imageArray.size(); i++) {

                Image imageItem = imageArray.get(i);

                String imageUrl = imageItem.getMain();

                Bundle bundle = new Bundle();
                bundle.putString("image_url", imageUrl);
                bundle.putParcelableArrayList("all_images", imageArray);
                bundle.putString("image_src", imageSrc.get(i));
                bundle.putStringArrayList("image_src_list", imageSrc);
                bundle.putBoolean("full_image_url", true);

                adapter.addImage(ImagePagerAdapter.ImageFragment.class, bundle);
            }

        } else {
            findViewById(R.id.pager_layout).setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records the screen name for analytics each time the activity resumes.
        AppUtil.trackAnalyticScreen(this, SpeciesDetailActivity.class.getSimpleName());
    }
}
