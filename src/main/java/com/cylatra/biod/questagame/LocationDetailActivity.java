/*
 * Shows one quest location received in the launching intent under "locations_location": name,
 * description and neighbourhood text, plus a swipeable pager of up to five images. The back arrow
 * finishes the screen. The new-sighting button opens SightingActivity with the same location.
 * Tapping the address row opens SightingMapActivity. onCreate reads the location before building
 * the action bar and the screen, because both the click handlers and the screen fields read it.
 * The screen name is reported to analytics on every resume.
 */
package com.cylatra.biod.questagame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class LocationDetailActivity extends AppCompatActivity {
    /**
     * Read once in onCreate from the intent extra; the click listeners read it only when clicked
     * and forward this same object to the next activity.
     */
    private QuestItem mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_detail);
        // Must run before initActionBar and initScreen, since both use mLocation.
        mLocation = (QuestItem) getIntent().getParcelableExtra("locations_location");
        initActionBar();
        initScreen();
    }

    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((TextView) findViewById(R.id.title)).setText("LocationDetail");
        // The OK button is hidden and the menu button becomes a back arrow that just finishes this
        // activity.
        findViewById(R.id.btn_ok).setVisibility(View.GONE);

        ((ImageButton) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn_new_sighting).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_new_sighting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocationDetailActivity.this, SightingActivity.class);
                intent.putExtra("locations_location", mLocation);
                intent.putExtra(Constants.IS_FROM_MAP_FRAGMENT, true);
                startActivity(intent);
            }
        });
    }

    private void initScreen() {
        // Text fields and the address click handler are set only when a location arrived;
        // otherwise the layout's own defaults stay.
        if (mLocation != null) {
            ((TextView) findViewById(R.id.name)).setText(mLocation.getTitleString());
            ((TextView) findViewById(R.id.desc)).setText(mLocation.getSubtitleString());
            ((TextView) findViewById(R.id.neighbourhood)).setText(mLocation.getTitleString());
            ((RelativeLayout) findViewById(R.id.address_layout)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(LocationDetailActivity.this, SightingMapActivity.class);
                    intent.putExtra("locations_location", mLocation);
                    startActivity(intent);
                }
            });
        }

        ArrayList<Image> list = new ArrayList<Image>();

        Image image = new Image();
        image.setOriginal(mLocation.getImage_url());

        Image image2 = new Image();
        image2.setOriginal(mLocation.getImage_2_url());

        Image image3 = new Image();
        image3.setOriginal(mLocation.getImage_3_url());

        Image image4 = new Image();
        image4.setOriginal(mLocation.getImage_4_url());

        Image image5 = new Image();
        image5.setOriginal(mLocation.getImage_5_url());

        // The first image is always added, even when its URL is null, while images 2 to 5 are
        // added only when their URL is non-null. For example, with URLs 1 and 3 set, the list is
        // [image, image3] and has size 2.
        list.add(image);
        if(mLocation.getImage_2_url() != null){
            list.add(image2);
        }
        if(mLocation.getImage_3_url() != null){
            list.add(image3);
        }
        if(mLocation.getImage_4_url() != null){
            list.add(image4);
        }
        if(mLocation.getImage_5_url() != null){
            list.add(image5);
        }
        initImageViewPager(list);

    }

    /**
     * Each list entry becomes one ImageFragment page. Each page's bundle carries its own URL plus
     * the whole list.
     */
    private void initImageViewPager(ArrayList<Image> mImages) {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, pager, circlePageIndicator, true);

        if (mImages.size() > 0) {
            // With a single page the dots are made INVISIBLE, so they keep their space. An empty
            // list instead hides the whole pager layout.
            if (mImages.size() == 1) {
                circlePageIndicator.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < mImages.size(); i++) {
                String imgStr = mImages.get(i).getOriginal();

                Bundle bundle = new Bundle();
                bundle.putString("image_url", imgStr);
                bundle.putParcelableArrayList("all_images", mImages);
                bundle.putBoolean("full_image_url", imgStr != null && imgStr.contains("http://"));
                imagePagerAdapter.addImage(ImagePagerAdapter.ImageFragment.class, bundle);
            }
        } else {
            findViewById(R.id.pager_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning from a child screen counts as another view.
        AppUtil.trackAnalyticScreen(this, LocationDetailActivity.class.getSimpleName());
    }
}
