/*
 * Hosts a two-page pager of ChallengesFragment instances under a tab strip, and wires two buttons
 * that both lead to the leaderboard. onCreate must set the layout before initPager and
 * initButtons, which look up views in it. The adapter decides for each page whether its fragment
 * lists every challenge, and the tab strip takes its titles from that same adapter.
 */
package com.cylatra.biod.questagame.headToHeadChallenge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.BaseSlidingActivity;
import com.cylatra.biod.questagame.LeaderboardActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.TabPageIndicator;

/**
 * Head-to-head challenge screen, opened from the side menu and the dashboard. Two tabs list the
 * user's own challenges and everyone's challenges; both buttons open the leaderboard, where a
 * player is picked and challenged.
 */
public class ChallengeActivity extends BaseSlidingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenge_screen);
        initActionBar();
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.head_to_head_challenge));
        initPager();
        initButtons();
        updateSideMenu();
    }

    /**
     * The indicator builds its tabs from the pager's adapter, so the adapter must be set before
     * setViewPager is called.
     */
    private void initPager() {
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ChallengeFragmentAdapter(getSupportFragmentManager()));
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }

    private void initButtons() {
        // One listener serves both buttons; without a connection it shows the no-connection dialog
        // instead of starting the leaderboard.
        View.OnClickListener openLeaderboard = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isNetworkAvailable(ChallengeActivity.this)) {
                    startActivity(new Intent(ChallengeActivity.this, LeaderboardActivity.class));
                } else {
                    AppUtil.showErrorDialog(getString(R.string.no_connection), ChallengeActivity.this);
                }
            }
        };
        findViewById(R.id.btn_challenge_someone).setOnClickListener(openLeaderboard);
        findViewById(R.id.btn_leaderboard).setOnClickListener(openLeaderboard);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from the leaderboard counts as another view of
        // this screen.
        AppUtil.trackAnalyticScreen(this, ChallengeActivity.class.getSimpleName());
    }

    /**
     * Exactly two pages; titles are taken by position from the challenge_tabs string array, which
     * therefore needs at least two entries.
     */
    public class ChallengeFragmentAdapter extends FragmentPagerAdapter {

        public ChallengeFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the fragment manager doesn't already
            // hold that page's fragment, so a new fragment is made only in that case.
            ChallengesFragment fragment = ChallengesFragment.newInstance();
            // Page 0 lists the user's own challenges, page 1 everyone's. The fragment reads this
            // from its "ALL" argument, which newInstance leaves unset.
            fragment.getArguments().putBoolean("ALL", position == 1);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getStringArray(R.array.challenge_tabs)[position];
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
