/*
 * Hosts a two-page leaderboard: a ViewPager driven by LeaderBoardFragmentAdapter, with a tab
 * indicator, whose pages are a LeaderBoardFragment and an OverallScoreFragment. Page titles live
 * in mLeaderBoardTabs while the fragment classes live in the adapter's own list, so initTabs adds
 * to both in step. The toolbar holds a back button and a search box. Typing jumps to the second
 * page and fetches name suggestions from the server; clearing the box or picking a suggestion
 * passes the text to the receiver registered through attach(). The ranking request parses weekly
 * top users and overall users on worker threads and shows an explanatory popup until its OK button
 * is pressed.
 */
package com.cylatra.biod.questagame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.fragments.LeaderBoardFragment;
import com.cylatra.biod.questagame.fragments.OverallScoreFragment;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.iPassData;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONObject;

public class LeaderboardActivity extends AppCompatActivity{

    private LeaderBoardFragmentAdapter mAdapter = null;
    private ViewPager mViewPager = null;
    private TabPageIndicator mTabIndicator = null;
    /**
     * Tab titles; getCount and getPageTitle read this list, so initPager creates it before
     * anything can ask the adapter for pages.
     */
    private ArrayList<String> mLeaderBoardTabs = null;
    /**
     * Filled by parseRankingDetails, which marks each weekly top user with setTopGoldEarns(true)
     * after parsing.
     */
    private ArrayList<User> mWeeklyTopUsers, mLeaderboardUsers;
    private Dialog mPGDialog;
    private AutoCompleteTextView edit_search;
    /**
     * Backing list for the search drop-down, shared with hintAdapter and rebuilt on each
     * suggestions reply.
     */
    private ArrayList<String> suggestionsHintList = new ArrayList<>();
    private ArrayAdapter hintAdapter;
    /**
     * Receiver for search text, tagged "isSearch"; while it is null, nothing is passed on.
     */
    private iPassData iPassData;

    /**
     * Registers the single receiver for search text; a later call replaces the earlier one.
     */
    public void attach(iPassData iPassData) {
        this.iPassData = iPassData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.leaderboard);
		// initPager must run before initTabs, because tabs are added through mAdapter and titles
		// through mLeaderBoardTabs, and both are created there.
		initPager();
        initActionBar();
        initTabs();
	}

	private void initPager() {
		mLeaderBoardTabs = new ArrayList<String>();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		// The adapter constructor sets itself on the pager and registers as its page listener, so
		// no setAdapter call is needed here.
		mAdapter = new LeaderBoardFragmentAdapter(LeaderboardActivity.this, mViewPager);
		mTabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator is linked after the adapter is set so it can read page titles, and addTab
		// later tells it to refresh.
		mTabIndicator.setViewPager(mViewPager);
		mViewPager.setCurrentItem(0);
	}

	private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.leaderboard));

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edit_search = (AutoCompleteTextView) findViewById(R.id.edit_search);
        // This adapter wraps suggestionsHintList, so clearing either one empties the drop-down.
        hintAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, suggestionsHintList);
        edit_search.setAdapter(hintAdapter);
        edit_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Blank or whitespace-only text clears the suggestions, closes the drop-down and
                // passes the untrimmed text to the receiver.
                if (text.trim().equals("")) {
                    suggestionsHintList.clear();
                    if(hintAdapter != null) {
                        hintAdapter.clear();
                    }
                    edit_search.dismissDropDown();
                    edit_search.clearFocus();
                    if(iPassData != null){
                        iPassData.onPassData(edit_search.getText().toString(), "isSearch");
                    }
                }
                else{
                    // Any non-blank text switches to page index 1, the overall-score page added
                    // second in initTabs, before suggestions are requested.
                    mViewPager.setCurrentItem(1);
                    // Called from the UI thread, runOnUiThread runs this block at once, so old
                    // suggestions are cleared before the new request is sent.
                    runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          suggestionsHintList.clear();
                                          if(hintAdapter != null) {
                                              hintAdapter.notifyDataSetChanged();
                                              hintAdapter.clear();
                                          }
                                      }
                                  });
                    // One request is sent per text change, and each reply rebuilds the list, so
                    // the drop-down shows whichever reply is handled last.
                    getHints(text.toString());
                }
            }
        });
        // AutoCompleteTextView has already put the chosen suggestion into the box, so the text
        // passed on is the selected full name.
        edit_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edit_search.dismissDropDown();
                edit_search.clearFocus();
                if(iPassData != null){
                    iPassData.onPassData(edit_search.getText().toString(), "isSearch");
                }
            }
        });
	}

    /**
     * Shows msg as HTML, or a fixed message when msg is null. Closing the dialog any other way
     * than with OK leaves the flag set, so the popup appears again on the next load.
     */
    public void showDialog(String msg, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (msg != null) {
            builder.setMessage(Html.fromHtml(msg));
        } else {
            builder.setMessage("Some unknown error occurred");
        }

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Show the leaderboard popup only once
                SharedPreferencesUtil.putSharedPreferencesBoolean(LeaderboardActivity.this, "popup_leaderboard", false);
                dialog.dismiss();
            }
        });
        builder.show();
    }

	/**
	 * GET without parameters behind a progress dialog; a null body leaves that dialog open,
	 * because only the parse paths and onFailure close it.
	 */
	private void getRankings() {
		mPGDialog = ProgressDialog.show(LeaderboardActivity.this, getString(R.string.loading));
		WebService.sendRequest(LeaderboardActivity.this, "get", "/api/user/leaderboard", null,
				new WebService.ResponseHandler() {

					@Override
					public void onSuccess(final String response) {
						if (response != null) {
							Thread thread = new Thread(new Runnable() {
								public void run() {
									parseRankingDetails(response);
									Log.d("LeaderBoard==>", "Response : " + response);
								}
							});
							thread.start();
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						if (mPGDialog != null && mPGDialog.isShowing()) {
							mPGDialog.dismiss();
						}
						AppUtil.showErrorDialog(content, LeaderboardActivity.this);
					}
				});

	}

	private void parseRankingDetails(final String response) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				ObjectMapper mapper = new ObjectMapper();
				// Unknown fields in each user object are ignored instead of failing the parse.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					// The reply must be an object holding the arrays weekly_top_users and
					// leaderboard_users; get throws if either key is missing, which lands in the
					// catch and shows an error parsed from the response.
					JSONObject jObject = new JSONObject(response);
					mWeeklyTopUsers = mapper.readValue(jObject.get("weekly_top_users").toString(),
							new TypeReference<ArrayList<User>>() {
							});
					for (int i = 0; i < mWeeklyTopUsers.size(); i++) {
						mWeeklyTopUsers.get(i).setTopGoldEarns(true);
					}
					mLeaderboardUsers = mapper.readValue(jObject.get("leaderboard_users").toString(),
							new TypeReference<ArrayList<User>>() {
							});
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							// The popup_leaderboard flag defaults to true, so the popup appears
							// after every successful load until its OK button stores false.
							if(SharedPreferencesUtil.getSharedPreferencesBoolean(LeaderboardActivity.this, "popup_leaderboard", true)){
								showDialog(getResources().getString(R.string.leaderboard_popup_msg), LeaderboardActivity.this);
							}
							initTabs();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mPGDialog != null && mPGDialog.isShowing()) {
								mPGDialog.dismiss();
							}
							AppUtil.showErrorDialog(AppUtil.parseErrorResponse(LeaderboardActivity.this, response, null), LeaderboardActivity.this);
						}
					});
				}
			}
		});
		thread.start();
	}

	/**
	 * Adds title and fragment class in pairs, so index 0 is LeaderBoardFragment and index 1 is
	 * OverallScoreFragment; the string array needs at least two entries, or tabs[1] throws.
	 */
	private void initTabs() {
		String[] tabs = getResources().getStringArray(R.array.leaderboard_tabs);
		mLeaderBoardTabs.add(tabs[0]);
		mAdapter.addTab(LeaderBoardFragment.class);
		mLeaderBoardTabs.add(tabs[1]);
		mAdapter.addTab(OverallScoreFragment.class);
	}

	/**
	 * Builds pages from stored fragment classes, but takes its count from the activity's title
	 * list, so titles and classes must be added in pairs for getItem's index to be valid.
	 */
	public class LeaderBoardFragmentAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

		private final Context mContext;
		private final ArrayList<LeaderBoardInfo> mTabs = new ArrayList<LeaderBoardInfo>();
		private final ViewPager mViewPager;

		public LeaderBoardFragmentAdapter(FragmentActivity activity, ViewPager pager) {
			super(activity.getSupportFragmentManager());
			mContext = activity;
			mViewPager = pager;
			mViewPager.setAdapter(this);
			mViewPager.setOnPageChangeListener(this);
		}

		/**
		 * Each addition notifies both the pager and the indicator so the new page and its tab
		 * appear together; the null check covers use before initPager assigns mTabIndicator.
		 */
		public void addTab(Class<? extends Fragment> clss) {
			LeaderBoardInfo info = new LeaderBoardInfo(clss);
			mTabs.add(info);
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
			return mLeaderBoardTabs.get(position);
		}

		@Override
		public int getCount() {
			if (mLeaderBoardTabs != null) {
				return mLeaderBoardTabs.size();
			}
			return 0;
		}

		@Override
		public Fragment getItem(int position) {
			LeaderBoardInfo info = mTabs.get(position);
			// Fragment.instantiate creates the page by class name through its no-argument
			// constructor, without an arguments bundle.
			return Fragment.instantiate(mContext, info.clss.getName());
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			mViewPager.setCurrentItem(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		/**
		 * Holds only the fragment class for one page.
		 */
		public final class LeaderBoardInfo {
			private final Class<?> clss;

			public LeaderBoardInfo(Class<?> _class) {
				clss = _class;
			}
		}

	}

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen under the class's simple name each time the activity comes to the
        // foreground.
        AppUtil.trackAnalyticScreen(this, LeaderboardActivity.class.getSimpleName());
    }

    /**
     * Sends the typed text as the keyword parameter; the reply is read as a JSON array of objects
     * carrying fullname.
     */
    private void getHints(String keyword){
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        WebService.sendRequest(this, "get", "/api/user/suggestions/", bundle,
                new WebService.ResponseHandler() {

                    @Override
                    public void onSuccess(final String response) {
                        Log.e("hint", ""+response);
                        parseHintList(response);
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        Log.e("hint", ""+content);
                        AppUtil.showErrorDialog(content, LeaderboardActivity.this);
                    }
                });
    }

    protected void parseHintList(final String response) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // Parsing the array here, off the main thread, only decides whether the UI
                    // update runs; if the reply is malformed, the stack trace is printed and the
                    // suggestions stay as they were.
                    final JSONArray jObject = new JSONArray(response);
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try{
                                suggestionsHintList.clear();
                                for(int i=0; i<jObject.length(); i++){
                                    // Each element is taken from a fresh parse of the raw response
                                    // and re-parsed as an object; a missing fullname adds an empty
                                    // string, and an exception stops the loop, keeping the names
                                    // read so far.
                                    Object str = new JSONArray(response).get(i);
                                    JSONObject jObject = new JSONObject(str.toString());
                                    suggestionsHintList.add(jObject.optString("fullname"));
                                }
                            }catch(Exception e){
                                Log.e("Excep", "" + e.getMessage());
                            }
                            // If the box was emptied while the request was in flight, the
                            // drop-down is removed; otherwise a new adapter over the rebuilt list
                            // is set and opened.
                            if(!edit_search.getText().toString().isEmpty()) {
                                hintAdapter =
                                        new ArrayAdapter<String>(LeaderboardActivity.this, android.R.layout.simple_list_item_1, suggestionsHintList);
                                edit_search.setAdapter(hintAdapter);
                                edit_search.showDropDown();
                            }
                            else {
                                edit_search.setAdapter(null);
                                edit_search.dismissDropDown();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();

    }
}
