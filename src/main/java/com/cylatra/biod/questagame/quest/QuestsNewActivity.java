/*
 * Hosts the quest screens in a tabbed pager; its third page, the create-quest page, appears only
 * when the stored "create_quest_locked" flag is false. The launching intent can supply a location
 * and an "is_from_message_details" flag. In that case the activity jumps straight to the create
 * page and passes it the location. Pager fragments are looked up by the tag "android:switcher:"
 * plus pager id plus position, and each lookup checks the position and fragment type before
 * calling into it.
 */
package com.cylatra.biod.questagame.quest;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.BaseSlidingFragmentActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.quest.adapter.SectionsPagerAdapter;
import com.cylatra.biod.questagame.quest.fragments.CreateQuestFragment;
import com.cylatra.biod.questagame.quest.fragments.MyQuestFragment;
import com.cylatra.biod.questagame.quest.interfaces.IRefreshData;
import com.cylatra.biod.questagame.widget.CustomViewPager;
import com.viewpagerindicator.TabPageIndicator;

public class QuestsNewActivity extends BaseSlidingFragmentActivity implements IRefreshData {
    public CustomViewPager mViewPager;
    private boolean isFromMessageDetails;
    private double lat = 0.0;
    private double lng = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quests_new);
        isFromMessageDetails = getIntent().getBooleanExtra("is_from_message_details",false);
        // Both coordinates default to 0.0 when the intent carries no location.
        lat=getIntent().getDoubleExtra("lat",0.0);
        lng=getIntent().getDoubleExtra("lng",0.0);
        initActionBar();
        initPager();
        updateSideMenu();
    }

    private void initPager() {
        mViewPager = findViewById(R.id.view_pager);
        // Defaults to true when never stored, so the create page stays hidden until that
        // preference is set to false.
        boolean isCreateQuestLocked = SharedPreferencesUtil.getSharedPreferencesBoolean(this, "create_quest_locked", true);
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), isCreateQuestLocked);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabPageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(mViewPager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        if (isCreateQuestLocked) {
            // Drops the third tab so the TabLayout matches the adapter, which was built with the
            // same locked flag.
            tabLayout.removeTabAt(2);
        }

        // Together with the next line, this keeps pager swipes and tab taps in sync in both
        // directions.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The create tab is matched by its text, not its position.
                if(tab.getText()!=null && tab.getText().equals("Create Quests")) {
                    showQuestRequests();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Only jumps to the create page when that page exists and the screen was opened from
        // message details.
        if(!isCreateQuestLocked && isFromMessageDetails){
            goToCreateQuest();
        }
    }

    @Override
    public void onRefresh() {
        // The fragment is looked up only after the switch to page 1, and only a MyQuestFragment
        // there gets the reload call.
        mViewPager.setCurrentItem(1);
        Fragment frag = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + mViewPager.getCurrentItem());
        if (mViewPager.getCurrentItem() == 1 && frag != null && frag instanceof MyQuestFragment) {
            ((MyQuestFragment)frag).updateQuest(true);
        }
    }

    /**
     * A quest joined on its detail screen (QuestAdapter's request 5) is shown under My Quests, whose
     * lists reload as the page resumes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 is the quest detail screen; the page switch happens only when that result
        // carries a quest.
        if (requestCode == 5 && resultCode == RESULT_OK && data != null && data.hasExtra(Quest.QUEST)) {
            mViewPager.setCurrentItem(1);
        }
    }

    public void goToCreateQuest() {
        // The switch is posted with a 10 ms delay instead of running inline from initPager. If the
        // create fragment can't be found by then, the location is not passed on.
        mViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(2);
                Fragment frag = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + mViewPager.getCurrentItem());
                if (mViewPager.getCurrentItem() == 2 && frag != null && frag instanceof CreateQuestFragment) {
                    ((CreateQuestFragment)frag).setLatLng(lat,lng);
                }
            }
        }, 10);
    }

    private void showQuestRequests() {
        // Does nothing when opened from message details, where goToCreateQuest already drives the
        // create page with the passed location.
        if(!isFromMessageDetails) {
            // After 500 ms, switches to page 2 and asks its CreateQuestFragment to show quest
            // requests.
            mViewPager.postDelayed(() -> {
                mViewPager.setCurrentItem(2);
                Fragment frag = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + mViewPager.getCurrentItem());
                if (mViewPager.getCurrentItem() == 2 && frag != null && frag instanceof CreateQuestFragment) {
                    ((CreateQuestFragment) frag).showQuestRequest();
                }
            }, 500);
        }
    }
}
