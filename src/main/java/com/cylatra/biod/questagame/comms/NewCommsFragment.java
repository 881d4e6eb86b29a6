/*
 * Hosts two MessageFragment pages in a ViewPager filled through the child fragment manager: page 0
 * is the personal feed and page 1 the activity stream. Two tab widgets follow the same pager: a
 * TabPageIndicator attached with setViewPager, and a TabLayout kept in step in both directions by
 * a page-change listener and a tab-selected listener.
 */
package com.cylatra.biod.questagame.comms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.R;
import com.viewpagerindicator.TabPageIndicator;

public class NewCommsFragment extends Fragment {

    /**
     * {@link FragmentPagerAdapter} that provides the fragments for each of the sections; it keeps
     * every loaded fragment in memory.
     */
    private CommsSectionsPagerAdapter pagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    public static NewCommsFragment newInstance() {
        Bundle args = new Bundle();

        NewCommsFragment fragment = new NewCommsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NewCommsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_comms, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager nests the page fragments inside this fragment, so their
        // lifecycle follows it.
        pagerAdapter = new CommsSectionsPagerAdapter(getChildFragmentManager());
        mViewPager = view.findViewById(R.id.container);
        mViewPager.setAdapter(pagerAdapter);

        TabPageIndicator indicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);


        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // Swiping pages moves the TabLayout selection, and selecting a tab changes the page; the
        // tabs themselves must already exist in the layout.
        mViewPager.addOnPageChangeListener(
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(
                new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    public class CommsSectionsPagerAdapter extends FragmentPagerAdapter {

        public CommsSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the personal feed; any other position builds the activity stream,
            // and getCount limits positions to 0 and 1.
            if (position == 0) {
                return MessageFragment.newInstance(true);
            } else {
                return MessageFragment.newInstance(false);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
