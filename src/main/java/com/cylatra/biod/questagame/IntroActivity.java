/*
 * Shows a four-page intro slideshow in a ViewPager with a circle indicator, then hands over to
 * SignupActivity. The user leaves in one of two ways: by tapping the skip button, or by trying to
 * swipe past the last page. The swipe case relies on two callbacks sharing lastPageChange.
 * onPageScrollStateChanged sets it when a drag starts on the last page and clears it on any other
 * state. onPageScrolled then finishes and opens sign-up when the flag is set and the reported
 * position is still the last page.
 */
package com.cylatra.biod.questagame;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.signup.SignupActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroActivity extends AppCompatActivity {
    private ViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * The page count comes from this array's length, so adding a drawable adds a page and moves
     * the last-page check with it.
     */
    int[] mIntroImages = {R.drawable.intro_1, R.drawable.intro_2, R.drawable.intro_3, R.drawable.intro_4 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean lastPageChange = false;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int lastPageIndex = viewPagerAdapter.getCount() - 1;
                // With four images lastPageIndex is 3. A drag started on page 3 toward the end
                // keeps position 3 and exits, while a drag back toward page 2 reports position 2
                // and does not.
                if (lastPageChange && position == lastPageIndex) {
                    // Finishing removes the intro from the back stack, so pressing Back from
                    // sign-up does not return here.
                    finish();
                    Intent intent = new Intent(IntroActivity.this, SignupActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int currentPage = mViewPager.getCurrentItem();
                int lastPage = viewPagerAdapter.getCount() - 1;
                // The settling and idle states, or a drag on any earlier page, reset the flag.
                if (currentPage == lastPage && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    lastPageChange = true;
                } else {
                    lastPageChange = false;
                }
            }
        });

        findViewById(R.id.btn_skip_intro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(IntroActivity.this, SignupActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(this, IntroActivity.class.getSimpleName());
    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mIntroImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // matches them.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) IntroActivity.this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            // The root of row_intro must be an ImageView for this cast to hold. Each page draws
            // its image as the view's background.
            ImageView view = (ImageView) inflater.inflate(R.layout.row_intro, null);
            view.setBackgroundResource(mIntroImages[position]);

            ((ViewPager) container).addView(view, 0);
            return view;
        }

        /**
         * Removes exactly the view that instantiateItem returned for that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
