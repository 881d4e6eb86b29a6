/*
 * Hosts a two-tab pager holding the user's own sightings and the sightings found for them, with
 * titles taken from the storage_tabs array. StorageFragmentAdapter keeps one class-and-arguments
 * entry per tab, while the titles live in the activity's mStorageTabs list. The adapter takes its
 * count from that list, so each title must be added before its tab. Launch extras choose the first
 * tab and decide how back behaves after a deep link. Successful activity results are forwarded to
 * the live fragments.
 */
package com.cylatra.biod.questagame.my_collection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.BaseSlidingFragmentActivity;
import com.cylatra.biod.questagame.DashboardActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Storage;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.fragments.GearFragment;
import com.cylatra.biod.questagame.my_collection.fragments.FoundForMeSightingFragment;
import com.cylatra.biod.questagame.my_collection.fragments.MySightingFragment;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class StorageActivity extends BaseSlidingFragmentActivity implements GearFragment.SellItemRemoveListener {
    private ViewPager mViewPager;
    private TabPageIndicator mTabIndicator;
    private ArrayList<String> mStorageTabs;
    private Storage mStorageItems;
    private boolean mShowGivenPosTab = false;
    /**
     * Set when the screen was opened from a deep link, so back leads to the dashboard instead of
     * the previous screen.
     */
    private boolean isDeepLinkSighting = false;

    private StorageFragmentAdapter mFragmentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both flags are read before initScreen and initTabs, which depend on them.
        isDeepLinkSighting = getIntent().getBooleanExtra("is_deep_link_sighting", false);
        mShowGivenPosTab = getIntent().getBooleanExtra("show_given_pos_tab", false);
        initScreen();
        initTabs();
        updateSideMenu();
    }

    @Override
    public void onBackPressed() {
        // After a deep link, back starts the dashboard and finishAffinity closes every activity in
        // this task, so the user does not return here.
        if (isDeepLinkSighting) {
            Intent videoIntent = new Intent(this, DashboardActivity.class);
            videoIntent.putExtra("from_launcher", true);
            startActivity(videoIntent);
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    private void initScreen() {
        mStorageTabs = new ArrayList<String>();
        // The layout is set here, before initActionBar and the view lookups that need it.
        setContentView(R.layout.shop);
        initActionBar();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter's constructor attaches itself to the pager and registers as its page
        // listener, so the indicator can be wired afterwards.
        mFragmentAdapter = new StorageFragmentAdapter(this, mViewPager);
        mTabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        mTabIndicator.setViewPager(mViewPager);

        if (getIntent().getBooleanExtra("isCollection", false)) {
            mViewPager.setCurrentItem(1);
        }

    }

    private void initTabs() {
        String[] storage = getResources().getStringArray(R.array.storage_tabs);
        Bundle mySightingBundle = new Bundle();
        // Each title is added before addTab, because addTab's notifyDataSetChanged calls getCount,
        // and getCount reads the size of this list.
        mStorageTabs.add(storage[0]);
        mFragmentAdapter.addTab(MySightingFragment.class, mySightingBundle);


        Bundle foundForMeBundle = new Bundle();
        mStorageTabs.add(storage[1]);
        mFragmentAdapter.addTab(FoundForMeSightingFragment.class, foundForMeBundle);

        // Once both tabs exist, either launch flag selects the first tab, index 0.
        if (mShowGivenPosTab) {
            mViewPager.setCurrentItem(0);
        }
        if (getIntent().getBooleanExtra("isCollection", false)) {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * mStorageItems is never assigned in this class, so this callback does nothing while it is
     * unset.
     */
    @Override
    public void sellItemRemove(ArrayList<UserShopItem> listUserItem) {
        if (mStorageItems != null) {
            mStorageItems.setStorage(listUserItem);
        }
    }

    /**
     * Holds a class and an argument bundle for each tab and builds a fresh fragment from them
     * whenever the pager asks for a page.
     */
    public class StorageFragmentAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private final Context mContext;
        private final ViewPager mViewPager;
        private final ArrayList<ShopInfo> mTabs = new ArrayList<>();

        final class ShopInfo {
            private final Class<?> clss;
            private final Bundle args;

            ShopInfo(Class<?> _class, Bundle _args) {
                clss = _class;
                args = _args;
            }
        }

        public StorageFragmentAdapter(FragmentActivity activity, ViewPager pager) {
            super(activity.getSupportFragmentManager());
            mContext = activity;
            mViewPager = pager;
            mViewPager.setAdapter(this);
            mViewPager.addOnPageChangeListener(this);
        }

        public void addTab(Class<? extends Fragment> clss, Bundle args) {
            ShopInfo info = new ShopInfo(clss, args);
            mTabs.add(info);
            // Both the pager and the tab indicator are refreshed, so the new tab and its title
            // appear at once.
            notifyDataSetChanged();
            if (mTabIndicator != null) {
                mTabIndicator.notifyDataSetChanged();
            }
        }

        public void removeTab(int position) {
            mTabs.remove(position);
            notifyDataSetChanged();
            if (mTabIndicator != null) {
                mTabIndicator.notifyDataSetChanged();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mStorageTabs.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from the title list and is 0 while that list is null.
            return mStorageTabs != null ? mStorageTabs.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            ShopInfo info = mTabs.get(position);
            // A new fragment is created by class name with the stored bundle. The bundles are
            // empty in initTabs, so neither fragment receives arguments.
            return Fragment.instantiate(mContext, info.clss.getName(), info.args);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            mViewPager.setCurrentItem(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is logged to analytics under the class's simple name each time it resumes.
        AppUtil.trackAnalyticScreen(this, StorageActivity.class.getSimpleName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> listFragment = fragmentManager.getFragments();
            if (listFragment == null || listFragment.size() == 0) {
                return;
            }
            for (Fragment fragment : listFragment) {
                // -1 is Activity.RESULT_OK, so only successful results reach the fragments, and
                // only those that are attached and not being removed.
                if (fragment != null && !fragment.isDetached() && !fragment.isRemoving() && resultCode == -1) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }


    }

}
