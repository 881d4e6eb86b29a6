/*
 * Hosts two clan pages in a swipeable pager: page 0 is ClanMyFragment and page 1 is ClanFragment.
 * A TabPageIndicator and a TabLayout are both attached to the same pager. Each resume reports the
 * screen to analytics.
 */
package com.cylatra.biod.questagame.clans;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.BaseSlidingActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.clans.fragment.ClanFragment;
import com.cylatra.biod.questagame.clans.fragment.ClanMyFragment;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.TabPageIndicator;

public class ClansActivity extends BaseSlidingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clans);
        initActionBar();
        initPager();
        updateSideMenu();
    }

    /**
     * The TabLayout is kept in step with the pager in both directions: a swipe selects the
     * matching tab, and selecting a tab moves the pager.
     */
    private void initPager() {
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ClanFragmentAdapter(getSupportFragmentManager()));

        final TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(this, ClansActivity.class.getSimpleName());
    }

    public class ClanFragmentAdapter extends FragmentPagerAdapter {

        public ClanFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Index 0 gives ClanMyFragment; any other index gives ClanFragment, and getCount limits
         * indexes to 0 and 1.
         */
        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return ClanMyFragment.newInstance();
            }
            return ClanFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
}
