/*
 * Shows a species search screen as a swipeable pager: either one search tab alone, or that tab
 * plus a quest-species tab with a visible tab strip, depending on the boolean extra
 * "showQuestSpecies". onCreate builds the pager and adapter, then the toolbar, then the tabs, in
 * that order because each later step uses objects the earlier ones create. Tab titles live in
 * mFindSpeciesTabs and fragment specs in the adapter's mTabs, filled in step so that index i of
 * each describes page i. When the quest-species fragment reports a non-empty list, the pager jumps
 * to that tab.
 */
package com.cylatra.biod.questagame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.fragments.ALASpeciesFragment;
import com.cylatra.biod.questagame.fragments.QuestSpeciesFragment;
import com.cylatra.biod.questagame.util.AppUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ALASpeciesActivity extends AppCompatActivity implements QuestSpeciesFragment.QuestSpeciesFragmentListener {

	private ViewPager mViewPager = null;
	private FindSpeciesFragmentAdapter mAdapter;
	private TabPageIndicator mTabIndicator = null;
	/**
	 * Tab titles; its size is the pager's page count, so it must exist before any tab is added.
	 */
	private ArrayList<String> mFindSpeciesTabs = null;

	private ALASpeciesFragment mALASpeciesFragment;
	private boolean showQuestSpecies;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ala);
		
		// Defaults to true, so a caller that omits the extra gets both tabs.
		showQuestSpecies = getIntent().getBooleanExtra("showQuestSpecies", true);
		
		Bundle activityBundle = getIntent().getExtras();
		
		// Must run first: initTabs writes to mAdapter and mFindSpeciesTabs, which stay null until
		// initPager creates them.
		initPager();
		initActionBar(activityBundle);
		initTabs();
	}

	private void initPager() {

		mFindSpeciesTabs = new ArrayList<String>();
		mViewPager = (ViewPager) findViewById(R.id.find_species_pager);
		mAdapter = new FindSpeciesFragmentAdapter(this, mViewPager);
		mTabIndicator = (TabPageIndicator) findViewById(R.id.find_species_indicator);
		// The adapter constructor has already attached itself to the pager, so the indicator is
		// bound to a pager that has an adapter.
		mTabIndicator.setViewPager(mViewPager);
		
	}
	
	@Override
	public void onQuestSpeciesLoaded(List<QuestItem> speciesList) {
		if(speciesList != null && !speciesList.isEmpty()) {
			// Page 1 is the quest-species tab, which exists only in the two-tab layout.
			mViewPager.setCurrentItem(1);
		}
	}
	
	private void initActionBar(Bundle bundle) {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		// The category comes from the launching intent's extras; only a category named "Locations"
		// changes the toolbar title.
		Category category = bundle.getParcelable("category");

		if (category != null && category.getName().equals("Locations")) {
            ((TextView) findViewById(R.id.title)).setText("Locations");
        } else {
			((TextView) findViewById(R.id.title)).setText(getString(R.string.species));
		}

		findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);

		((ImageButton) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);

		findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// For a page already shown, FragmentPagerAdapter's instantiateItem returns the
				// existing fragment rather than building a new one, so the type check sees the
				// live page.
				Fragment fragment = (Fragment) ((FindSpeciesFragmentAdapter) mViewPager
						.getAdapter()).instantiateItem(mViewPager,
								mViewPager.getCurrentItem());

				if (fragment instanceof ALASpeciesFragment) {
					ALASpeciesFragment f = (ALASpeciesFragment) fragment;
					// Closes the search keyboard before the activity finishes.
					f.hideKeyboard();
					
					finish();
				} else if (fragment instanceof QuestSpeciesFragment) {
					
					finish();
				}

			}
		});
		
	}

	private void initTabs() {

		String[] findSpeciesTabs = getResources().getStringArray(R.array.find_species_tabs);
		Bundle bundle = getIntent().getExtras();
		if (showQuestSpecies)
		{
			// Both tabs receive this same Bundle, so the flag reaches each fragment's arguments.
			bundle.putBoolean("show_gbif_search_setting", true);
			findViewById(R.id.find_species_indicator).setVisibility(View.VISIBLE);
			mFindSpeciesTabs.add(findSpeciesTabs[0]);
			mAdapter.addTab(ALASpeciesFragment.class, bundle);
			mFindSpeciesTabs.add(findSpeciesTabs[1]);
			mAdapter.addTab(QuestSpeciesFragment.class, bundle);
		}
		else{
			bundle.putBoolean("show_gbif_search_setting", false);
			findViewById(R.id.find_species_indicator).setVisibility(View.GONE);
			// With one tab the indicator is hidden, but getCount still needs one title entry, so
			// an empty string is added.
			mFindSpeciesTabs.add("");
			mAdapter.addTab(ALASpeciesFragment.class, bundle);
		}

	}

	public class FindSpeciesFragmentAdapter extends FragmentPagerAdapter implements
			ViewPager.OnPageChangeListener {

		private final Context mContext;
		private final ArrayList<FindSpeciesInfo> mTabs = new ArrayList<FindSpeciesInfo>();
		private final ViewPager mViewPager;

		public FindSpeciesFragmentAdapter(FragmentActivity activity, ViewPager pager) {

			super(activity.getSupportFragmentManager());
			mContext = activity;
			mViewPager = pager;

			mViewPager.setAdapter(this);
			mViewPager.setOnPageChangeListener(this);

		}

		public void addTab(Class<? extends Fragment> clss, Bundle args) {
			FindSpeciesInfo info = new FindSpeciesInfo(clss, args);
			mTabs.add(info);
			// Refreshes the pager, then the indicator, so the tab strip matches the new page
			// count.
			notifyDataSetChanged();
			if (mTabIndicator != null) {
				mTabIndicator.notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			// The count follows the titles rather than mTabs; initTabs adds each title just before
			// its tab so both lists grow together.
			if (mFindSpeciesTabs != null) {
				return mFindSpeciesTabs.size();
			}
			return 0;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFindSpeciesTabs.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			FindSpeciesInfo info = mTabs.get(position);
			// Creates the fragment by class name, with the tab's Bundle as its arguments.
			return Fragment.instantiate(mContext, info.clss.getName(), info.args);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		public final class FindSpeciesInfo {
			private final Class<?> clss;
			public final Bundle args;

			FindSpeciesInfo(Class<?> _class, Bundle _args) {
				clss = _class;
				args = _args;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs a screen view on every resume, named by this activity's simple class name.
		AppUtil.trackAnalyticScreen(this, ALASpeciesActivity.class.getSimpleName());

    }
}
