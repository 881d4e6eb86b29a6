package com.cylatra.biod.questagame.bioquest;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.BaseSlidingActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.bioquest.fragment.BioquestFragment;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.TabPageIndicator;

/**
 * Hosts two BioquestFragment pages in a ViewPager, with the second page created with true and the
 * first with false. The pager is linked to a TabPageIndicator and also to a TabLayout through
 * listeners in both directions, so swiping moves the selected tab and picking a tab moves the
 * pager. The side menu comes from BaseSlidingActivity and is refreshed once setup is done, and
 * each resume logs an analytics screen view.
 */
public class Bioquest extends BaseSlidingActivity {
    private BioquestSectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bioquest);
        initActionBar();
        // Create the adapter that will return a fragment for each of the two
        // tabs of the activity.
        mSectionsPagerAdapter = new BioquestSectionsPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // Pager swipes update the TabLayout's selected tab.
        TabLayout.TabLayoutOnPageChangeListener onTabLayoutPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(
                tabLayout);

        mViewPager.addOnPageChangeListener(onTabLayoutPageChangeListener);

        // Tab selections move the pager, completing the two-way link with the listener above.
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(
                mViewPager);

        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        updateSideMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported each time the screen resumes, not only on first creation.
        AppUtil.trackAnalyticScreen(this, Bioquest.class.getSimpleName());


    }

    /**
     * Fragment pager with a fixed count of two; position 1 gets a BioquestFragment built with true
     * and every other position one built with false.
     */
    public class BioquestSectionsPagerAdapter extends FragmentPagerAdapter {

        public BioquestSectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return BioquestFragment.newInstance( true);
            } else {
                return BioquestFragment.newInstance( false);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
