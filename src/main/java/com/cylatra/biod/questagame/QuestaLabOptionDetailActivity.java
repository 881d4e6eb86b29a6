/*
 * Shows the details of one option passed in the "option" extra. initActionBar sets the title from
 * the option's name and starts getOptionsDetail, which requests /qlab/detail/<id> behind a wait
 * dialog. On success the body is parsed into an OptionDetail on a new thread.
 * parseOptionDetailResponse then returns to the UI thread to store the common names and summary in
 * fields read by initViews, and to fill an image pager. A failed request shows the response in a
 * dialog and leaves the screen empty.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.data.OptionDetail;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class QuestaLabOptionDetailActivity extends AppCompatActivity {

    /**
     * Set on the UI thread from the parsed detail just before initViews reads them; they are null
     * until then.
     */
    private String[] mCname;
    private String mSummary;
    private Dialog mPGDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questa_lab_option_detail);

        initActionBar();
    }


    private void initViews() {

        // Joins the common names with <br> so each shows on its own line: ["Red fox", "Fox"] gives
        // "Red fox<br>Fox", with no break after the last name. A null array leaves the text view
        // as laid out.
        if (mCname != null) {
            String cname = "";
            for (int i = 0; i < mCname.length; i++) {
                cname += mCname[i];
                if ((mCname.length - 1) != i) {
                    cname += "<br>";
                }
            }
            ((TextView) findViewById(R.id.txt_common_names)).setText(Html.fromHtml(cname));
        }

        // The summary is parsed as HTML, so tags in it are rendered rather than shown as text.
        if (mSummary != null) {
            ((TextView) findViewById(R.id.txt_summary)).setText(Html.fromHtml(mSummary));
        }
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        Option mOption = getIntent().getParcelableExtra("option");
        if (mOption != null && mOption.getName() != null) {
            ((TextView) findViewById(R.id.title)).setText(mOption.getName());
        }
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);


        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The OK and new-sighting buttons in the layout aren't used on this screen.
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);


        // The detail request needs the option's id, so the "option" extra must be present here.
        getOptionsDetail(mOption.getId());
    }

    private void getOptionsDetail(String id) {
        mPGDialog = ProgressDialog.show(this, getString(R.string.please_wait));
        Bundle params = new Bundle();
        // The id is placed into the path as text, so id "42" gives "/qlab/detail/42"; the params
        // bundle stays empty.
        String path = String.format("/qlab/detail/%s", id);
        WebService.sendRequest(this, "get", path, params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                // The wait dialog closes as soon as the body arrives, before parsing starts on a
                // new thread.
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();

                if (response != null) {
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parseOptionDetailResponse(response);
                        }
                    });

                    thread.start();

                }
            }

            @Override
            public void onFailure(Throwable error, String response) {
                if (mPGDialog != null && mPGDialog.isShowing())
                    mPGDialog.dismiss();

                DialogUtil.showDialog(QuestaLabOptionDetailActivity.this, response);
            }

        });
    }

    /**
     * Runs on the worker thread started in onSuccess. Unknown JSON properties are ignored, and any
     * parse error is printed while the screen keeps its empty views.
     */
    private void parseOptionDetailResponse(String response) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            final OptionDetail optionDetail = mapper.readValue(response, OptionDetail.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Image> images = optionDetail.getImages();

                    // The indicator row appears only for two or more images, since one image or
                    // none needs no paging dots.
                    if (images != null && images.size() >= 2) {
                        findViewById(R.id.pager_indicator_outerlayout).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.pager_indicator_outerlayout).setVisibility(View.GONE);
                    }

                    mCname = optionDetail.getCnames();
                    mSummary = optionDetail.getSummary();
                    initViews();

                    // With no image list, the pager isn't built at all.
                    if (images != null)
                        initImageViewPager(images);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one ImageFragment per image using its main-size URL. Each page's arguments also carry
     * the whole image list and full_image_url set to true.
     */
    private void initImageViewPager(ArrayList<Image> images) {
        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        ImagePagerAdapter adapter =
                new ImagePagerAdapter(this, mPager, mIndicator, true);

        for (int i = 0; i < images.size(); i++) {
            String mImageUrl = images.get(i).getMain();

            Bundle args = new Bundle();
            args.putString("image_url", mImageUrl);
            args.putParcelableArrayList("all_images", images);
            args.putBoolean("full_image_url", true);
            adapter.addImage(ImagePagerAdapter.ImageFragment.class, args);
        }
    }
}
