/*
 * Shows the images from the "all_images" extra as swipeable full-screen pages, one ImageFragment
 * per image built from its original-size URL, and opens at the "position" extra. With a single
 * image the page indicator is hidden, and with none the pager stays empty. The done button closes
 * the screen.
 */
package com.cylatra.biod.questagame;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class PinchZoomImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinch_zoom);

        ArrayList<Image> imageList = getIntent().getParcelableArrayListExtra("all_images");
        ArrayList<String> imageSrcList = getIntent().getStringArrayListExtra("image_src_list");

        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        ImagePagerAdapter adapter =
                new ImagePagerAdapter(this, mPager, mIndicator, false);

        if (imageList != null && imageList.size() > 0) {

            if (imageList.size() == 1) {
                mIndicator.setVisibility(View.INVISIBLE);
            }
            for (int i = 0; i < imageList.size(); i++) {
                String mImageUrl = imageList.get(i).getOriginal();

                Bundle args = new Bundle();
                args.putString("image_url", mImageUrl);
                args.putBoolean("full_image_url", getIntent().getBooleanExtra("full_image_url", false));
                // When full_image_url is set, image_src_list is read at the same index as
                // all_images, so it must hold at least as many entries.
                if (getIntent().getBooleanExtra("full_image_url", false) && imageSrcList != null) {
                    args.putString("image_src", imageSrcList.get(i));
                }
                adapter.addImage(ImagePagerAdapter.ImageFragment.class, args);
            }
        }
        // Jumps straight to the requested page without animation; position defaults to 0.
        mPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);

		findViewById(R.id.btn_done).setOnClickListener((view) -> {
			finish();
		});
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Reports this screen to analytics by class name.
		AppUtil.trackAnalyticScreen(this, PinchZoomImageActivity.class.getSimpleName());
	}
}
