/*
 * Runs the main dashboard screen. On create it reads the launch extras and checks the location and
 * storage permissions, then either requests them or loads data; loading may first get a device
 * location and then fetches the user's dashboard from the server. The parsed dashboard is saved to
 * the local user table and to shared preferences, and initScreen then fills the stat labels,
 * profile images, experience bar and nearest-quest alert drawer, after which the
 * featured-sightings strip is fetched. The bottom tabs swap a map, comms or sighting fragment into
 * one shared frame layout and work with a sliding stats drawer, so a fragment is shown only once
 * that drawer has finished closing. An event bus carries category changes, species and location
 * lists, and location fixes between this activity and its fragments, and an in-app update check
 * runs each time the activity starts.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.cylatra.biod.questagame.MultiDirectionSlidingDrawer.OnDrawerCloseListener;
import com.cylatra.biod.questagame.adapter.FeaturedSightingsDashboardAdapter;
import com.cylatra.biod.questagame.adapter.PaddingItemDecoration;
import com.cylatra.biod.questagame.clans.ClanDetailActivity;
import com.cylatra.biod.questagame.comms.NewCommsFragment;
import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.LockData;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.data.UserShopItem;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.equipment.AllEquipmentActivity;
import com.cylatra.biod.questagame.featured_sighting.FeaturedSightingsActivity;
import com.cylatra.biod.questagame.featured_sighting.SightingDetailsActivity;
import com.cylatra.biod.questagame.fragments.MapFragment;
import com.cylatra.biod.questagame.fragments.SightingFragment;
import com.cylatra.biod.questagame.headToHeadChallenge.ChallengeActivity;
import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.http.WebService.ResponseHandler;
import com.cylatra.biod.questagame.my_collection.StorageActivity;
import com.cylatra.biod.questagame.qlab.QLabMenuActivity;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.quest.QuestsNewActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.util.HttpRetriever;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.squareup.otto.Subscribe;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseSlidingFragmentActivity and overrides its updateUnreadMessageCount hook, which
 * getUnreadCount feeds on every resume.
 */
public class DashboardActivity extends BaseSlidingFragmentActivity {
	/**
	 * Request code passed to requestPermissions in onCreate and matched again in
	 * onRequestPermissionsResult.
	 */
	private static final int LOCATION_REQUEST = 101;
	/**
	 * Number of featured sightings requested for the dashboard strip; it is handed to
	 * Request.getFeaturedSightingsParamsBundle.
	 */
	private static final int FEATURED_SIGHTINGS_LIMIT = 6;
	/**
	 * Passed, together with the next constant, as the two padding arguments of the
	 * PaddingItemDecoration on the featured strip, in dp.
	 */
	private static final int FEATURED_SIGHTINGS_ITEM_PADDING_DP = 1;
	private static final int FEATURED_SIGHTINGS_ITEM_PADDING_EDGE_DP = 15;
	private MultiDirectionSlidingDrawer mDrawer;
	private MultiDirectionSlidingDrawer mQuestAlertDrawer;
	/**
	 * Tracks which bottom tab is highlighted; each tab handler compares against it to decide
	 * between selecting and deselecting, and deSelectTab resets it to NONE.
	 */
	private DashboardTabType mDashboardTab = DashboardTabType.NONE;
	private HttpRetriever mHttpRetriever;
	/**
	 * Guards the location listener so that only the first fix received while online triggers
	 * getDashboardDetail, even though onLocationChanged can fire many times.
	 */
	private boolean mIsInitScreen = false;
	private Dialog mPGDialog;
	private boolean mFromLogin;
	private boolean mIsFromLauncher;
	private UserInfo mUserInfo;
	private String mPurchaseMessage;
	/**
	 * Null until AllEquipmentActivity returns a result with request code 9; after that it is sent
	 * back into that activity on its next launch.
	 */
	private ArrayList<UserShopItem> mStorageEquipmentList = null;
	/**
	 * Null until TransportActivity returns a result with request code 10; after that it is sent
	 * back into that activity on its next launch.
	 */
	private ArrayList<UserShopItem> mStorageTransportList = null;
	private boolean mNearMeClicked = false;
	private boolean mAutoCreateQuestClicked = false;
	private Category mSelectedCategory;
	private String mAgreement = null;
	/**
	 * Start at 0.0 and are replaced by a location fix, by the fixed fallback, or by the debug
	 * values in getSpecies; the dashboard, admin message, species and locations requests all send
	 * them.
	 */
	private double mLat = 0.0, mLng = 0.0;
	/**
	 * Shown first thing in onCreate and dismissed there when offline, or otherwise in
	 * getDashboardDetail.
	 */
	private Dialog preLoader;
	private String mAddress = "";

	/**
	 * Both come from the launch intent; once a dashboard response is parsed with isFromQR set, the
	 * clan screen opens once and both are cleared.
	 */
	private String mClanId;
	private boolean isFromQR;
	/**
	 * Filled by the getSightingsFromFragment bus event and handed back to a new SightingFragment
	 * each time one is shown.
	 */
	private ArrayList<Sighting> mSightingsList;
	/**
	 * Shared list posted on the bus: species items from parseSpeciesDetails or location objects
	 * from parseLocationsData, the latter stored through a raw cast; MapFragment also receives it
	 * as quest_items.
	 */
	private ArrayList<QuestItem> mQuestItems;
	private ButtonsAdapter buttonsAdapter;
	private DiscreteScrollView buttonsRecyclerView;
	private RecyclerView featuredSightingsRecyclerView;
	private FeaturedSightingsDashboardAdapter featuredSightingsAdapter;
	/**
	 * RelativeSizeSpan factor for the cost line of the sightings-left text, so that line draws at
	 * 1.3 times the size of the "(n left)" line.
	 */
	private static final float SIGHTINGS_LEFT_TEXT_SCALE_COEFF = 1.3f;

	@Override
	public void onBackPressed() {
		if (findViewById(R.id.frame_layout).getVisibility() == View.VISIBLE) {
			findViewById(R.id.frame_layout).setVisibility(View.GONE);
			deSelectTab();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Last fix from MyLocation; it stays null until the first fix arrives and is passed to
	 * MapFragment as current_location.
	 */
	private Location mCurrentLocation;

	/**
	 * Cleared just before closeStatsDrawer starts the close animation and set by the first close
	 * callback, so a second callback for the same close shows no second fragment.
	 */
	private boolean mManual = false;

	private Animation animShow, animHide;
	private View sightingOptionView;
	/**
	 * Visible while the featured-sightings request is in flight; it is hidden on both success and
	 * failure.
	 */
	private LinearLayout pbLoadingFeaturedSighting;
	/**
	 * The adapter is built with this same instance, so every update must change the list in place
	 * (set, clear, addAll) and not assign a new list.
	 */
	private List<Sighting> mFeaturedSightings = new ArrayList<Sighting>();

	/**
	 * Registered as a field initializer because AndroidX requires registerForActivityResult to run
	 * before the activity is started. On RESULT_OK with a "sighting" extra it swaps the entry that
	 * has the same id and rebinds only that row; for example, a match at index 3 refreshes item 3
	 * alone, and no match leaves the list unchanged.
	 */
	ActivityResultLauncher<Intent> featuredDetailsResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == Activity.RESULT_OK) {
					Intent data = result.getData();
					if (data != null && data.hasExtra("sighting")) {
						Sighting sighting = data.getParcelableExtra("sighting");
						// Stops at the first matching id; only one entry is replaced.
						for (int i = 0; i < mFeaturedSightings.size(); i++) {
							if (mFeaturedSightings.get(i).getId() == sighting.getId()) {
								mFeaturedSightings.set(i, sighting);
								featuredSightingsAdapter.notifyItemChanged(i);
								break;
							}
						}
					}
				}
			});

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// Shown before any extras are read so the user sees progress while permissions and
		// location are resolved.
		preLoader = ProgressDialog.show(DashboardActivity.this, "Preparing to load please wait...");

		initActionBar();
		findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
		findViewById(R.id.msgCount).setVisibility(View.GONE);
		mIsFromLauncher = getIntent().getBooleanExtra("from_launcher", false);
		mFromLogin = getIntent().getBooleanExtra("from_login", false);
		show_map = getIntent().getBooleanExtra("show_map", false);
		mClanId = getIntent().getStringExtra("clan_id");
		isFromQR = getIntent().getBooleanExtra("is_from_qr", false);
		// The logout path finishes this screen and opens login, which skips both permission
		// handling and data loading; the locations request at the end of onCreate is skipped for
		// the same extra.
		if (getIntent().getBooleanExtra("logout", false)) {
			finish();
			showLoginActivity();
		} else {
			// A value of 0 is PackageManager.PERMISSION_GRANTED. All three permissions must
			// already be granted to load at once; otherwise they are requested, and
			// onRequestPermissionsResult calls loadData whatever the user chooses.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_COARSE_LOCATION) == 0
					&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0) {
				loadData();
			} else {
				ActivityCompat.requestPermissions(this, Constants.LOCATION_PERMS, LOCATION_REQUEST);
			}
		}
		// Offline there is no dashboard request to dismiss the preloader later, so it is dismissed
		// here.
		if (!AppUtil.isNetworkAvailable(DashboardActivity.this)) {
			preLoader.dismiss();
		}

		// The @Subscribe methods below receive events only after this registration; onDestroy
		// unregisters.
		BusProvider.getBusInstance().register(this);

		pbLoadingFeaturedSighting = (LinearLayout) findViewById(R.id.pbLoadingFeaturedSighting);
		this.mDrawer = findViewById(R.id.stats_drawer);
		mQuestAlertDrawer = findViewById(R.id.new_quest_alert_drawer);
		// Locked so the user cannot drag the quest alert drawer; it opens only through
		// initNearestQuestPopUp.
		mQuestAlertDrawer.lock();
		// With a stored auth token the cached user is loaded, and when offline the screen is
		// filled from that cache without waiting for the server.
		String token = SharedPreferencesUtil.getSharedPreferencesString(getApplicationContext(), "X-AUTH-KEY", null);
		mPurchaseMessage = getIntent().getStringExtra("message");
		mAgreement = getIntent().getStringExtra("agreement");
		mHttpRetriever = new HttpRetriever();

		buttonsRecyclerView = findViewById(R.id.recycler_buttons);
		// Position 0 opens SightingActivity with no extra, 1 adds is_gallery and 2 adds is_inat;
		// position 2 exists only after setInatEnabled(true), and the positions match the drawables
		// set in populateView.
		buttonsAdapter = new ButtonsAdapter(this, pos -> {
			Intent intent = new Intent(this, SightingActivity.class);
			switch (pos) {
				case 0:
					break;
				case 1:
					intent.putExtra("is_gallery", true);
					break;
				case 2:
					intent.putExtra("is_inat", true);
					break;
			}
			startActivity(intent);
		});
		buttonsRecyclerView.setAdapter(buttonsAdapter);

		featuredSightingsRecyclerView = findViewById(R.id.recycler_featured_sightings_);
		featuredSightingsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
		featuredSightingsRecyclerView.addItemDecoration(new PaddingItemDecoration(this,
				FEATURED_SIGHTINGS_ITEM_PADDING_DP,
				FEATURED_SIGHTINGS_ITEM_PADDING_EDGE_DP));
		// Tapping a sighting opens its details through featuredDetailsResultLauncher so that edits
		// come back into the strip; the trailing item opens the full featured list.
		featuredSightingsAdapter = new FeaturedSightingsDashboardAdapter(this, mFeaturedSightings,
				new FeaturedSightingsDashboardAdapter.OnSightingClickListener() {
					@Override
					public void onSightingClick(Sighting sighting) {
						SightingDetailsActivity.launch(DashboardActivity.this, sighting, featuredDetailsResultLauncher);
					}

					@Override
					public void onMoreItemsClick() {
						FeaturedSightingsActivity.launch(DashboardActivity.this);
					}
				}, true, true);
		featuredSightingsRecyclerView.setAdapter(featuredSightingsAdapter);

		if (token != null) {
			mUserInfo = UserTable.getUser(this);
			if (!AppUtil.isNetworkAvailable(this) && mUserInfo != null) {
				initScreen();
			}
		}

		// Like the comms, stats and QLab buttons below, this closes an open quest alert drawer
		// first and runs the tab action only from the close callback, after hiding the drawer;
		// with the drawer closed the action runs at once.
		findViewById(R.id.btn_map).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mQuestAlertDrawer.isOpened()) {
					mQuestAlertDrawer.animateClose();
					mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							mQuestAlertDrawer.setVisibility(View.GONE);
							onMapTab();
						}
					});
				} else {
					onMapTab();
				}
			}
		});
		findViewById(R.id.btn_my_stats).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mQuestAlertDrawer.isOpened()) {
					mQuestAlertDrawer.animateClose();
					mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							mQuestAlertDrawer.setVisibility(View.GONE);
							onStatsTab();
						}
					});
				} else {
					onStatsTab();
				}
			}
		});

		// Opens SightingActivity in gallery mode, the same as button position 1 in the buttons
		// carousel.
		findViewById(R.id.newSighting).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DashboardActivity.this, SightingActivity.class);
				intent.putExtra("is_gallery", true);
				startActivity(intent);
			}
		});

		findViewById(R.id.btn_comms).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mQuestAlertDrawer.isOpened()) {
					mQuestAlertDrawer.animateClose();
					mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							mQuestAlertDrawer.setVisibility(View.GONE);
							onCommsTab();
						}
					});
				} else {
					onCommsTab();
				}
			}
		});
		findViewById(R.id.btn_sightingnew).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mQuestAlertDrawer.isOpened()) {
					mQuestAlertDrawer.animateClose();
					mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
						@Override
						public void onDrawerClosed() {
							mQuestAlertDrawer.setVisibility(View.GONE);
							Intent intent = new Intent(DashboardActivity.this, QLabMenuActivity.class);
							startActivity(intent);
						}
					});
				} else {
					Intent intent = new Intent(DashboardActivity.this, QLabMenuActivity.class);
					startActivity(intent);
				}
			}
		});

		// Like the other stat tiles below, this opens its screen only while the network is
		// available; a tap while offline does nothing.
		findViewById(R.id.my_gold_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
					Intent intent = new Intent(DashboardActivity.this, GoldHistoryActivity.class);
					startActivity(intent);
				}
			}
		});

		findViewById(R.id.quest_m_on_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
					Intent intent = new Intent(DashboardActivity.this, QuestsNewActivity.class);
					startActivity(intent);
				}
			}
		});

		findViewById(R.id.challenge_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
					Intent intent = new Intent(DashboardActivity.this, ChallengeActivity.class);
					startActivity(intent);
				}
			}
		});

		findViewById(R.id.species_count_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
					Intent intent = new Intent(DashboardActivity.this, StorageActivity.class);
					intent.putExtra("isCollection", true);
					startActivity(intent);
				}
			}
		});

		findViewById(R.id.ranking_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
					Intent intent = new Intent(DashboardActivity.this, LeaderboardActivity.class);
					intent.putExtra("from", "dash");
					startActivity(intent);
				}
			}
		});


		// Moves back one button unless the carousel is already on the first one.
		findViewById(R.id.img_arrow_prev).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (buttonsRecyclerView.getCurrentItem() > 0) {
					buttonsRecyclerView.smoothScrollToPosition(buttonsRecyclerView.getCurrentItem() - 1);
				}
			}
		});

		findViewById(R.id.img_arrow_next).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves forward only while the current index is below the last; with three
				// buttons, next works from 0 and 1 but not from 2.
				if (buttonsRecyclerView.getCurrentItem() >= 0 &&
						buttonsRecyclerView.getCurrentItem() < buttonsRecyclerView.getAdapter().getItemCount() - 1) {
					buttonsRecyclerView.smoothScrollToPosition(buttonsRecyclerView.getCurrentItem() + 1);
				}
			}
		});

		// Requests the locations around the current mLat/mLng unless this launch is a logout.
		if (!getIntent().getBooleanExtra("logout", false))
			getLocationsList();
	}

	/**
	 * DOWNLOADED offers the install snackbar, INSTALLED unregisters this listener, and any other
	 * status is only logged.
	 */
	InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
		@Override
		public void onStateUpdate(InstallState state) {
			if (state.installStatus() == InstallStatus.DOWNLOADED) {
				popupSnackBarForCompleteUpdate();
			} else if (state.installStatus() == InstallStatus.INSTALLED) {
				if (mAppUpdateManager != null) {
					mAppUpdateManager.unregisterListener(installStateUpdatedListener);
				}
			} else {
				Log.i("", "InstallStateUpdatedListener: state: " + state.installStatus());
			}
		}
	};

	private AppUpdateManager mAppUpdateManager;
	private static final int APP_UPDATE_REQUEST_CODE = 121;

	@Override
	public void onStart() {
		super.onStart();
		// A manager is created and the listener registered on every start, and onStop unregisters
		// it, so the two calls stay paired across start/stop cycles.
		mAppUpdateManager = AppUpdateManagerFactory.create(this);
		mAppUpdateManager.registerListener(installStateUpdatedListener);
		// When an update is available and update type 0 is allowed, the flow starts with the same
		// type, and its result returns to onActivityResult under APP_UPDATE_REQUEST_CODE; an
		// update that is already downloaded goes straight to the install prompt.
		mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
			if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
					appUpdateInfo.isUpdateTypeAllowed(0)) {
				try {
					mAppUpdateManager.startUpdateFlowForResult(
							appUpdateInfo,
							0,
							this,
							APP_UPDATE_REQUEST_CODE);
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
				}
			} else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
				popupSnackBarForCompleteUpdate();
			} else {
				Log.e("TAG", "checkForAppUpdateAvailability: something else");
			}
		});
	}

	private void popupSnackBarForCompleteUpdate() {
		// The snackbar is indefinite so it stays until the user acts; its Install action calls
		// completeUpdate on the current manager.
		Snackbar snackbar =
				Snackbar.make(
						findViewById(android.R.id.content),
						"New app is ready",
						Snackbar.LENGTH_INDEFINITE);

		snackbar.setAction("Install", view -> mAppUpdateManager.completeUpdate());
		snackbar.show();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mAppUpdateManager != null)
			mAppUpdateManager.unregisterListener(installStateUpdatedListener);
	}

	/**
	 * Read from the launch intent; while it is true, every initScreen call also opens the map tab.
	 */
	private boolean show_map = false;

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the cached user from UserTable and redraws the screen from it without any
		// network request.
		mUserInfo = UserTable.getUser(this);
		if (mUserInfo != null)
			initScreen();
	}

	private void loadData() {
		// A normal launch fetches the dashboard straight away with the current coordinates; after
		// login or from the launcher a location is obtained first.
		if (!mFromLogin && !mIsFromLauncher) {
			getDashboardDetail();
		} else {
			this.setUpLocation();
		}
	}

	private void setUpLocation() {
		// When neither location permission is granted the dashboard is fetched without a location.
		if (ActivityCompat.checkSelfPermission(DashboardActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != 0 && ActivityCompat
				.checkSelfPermission(DashboardActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
			getDashboardDetail();
			return;
		}
		// With location services off the user is asked: yes opens the system settings with
		// Constants.LOCATION_SETTINGS, which onActivityResult answers by calling this method
		// again, and no uses fixed coordinates.
		if (!MyLocation.getInstance(this).isLocationEnabled()) {
			AppUtil.showDialogWithYesAndNo(DashboardActivity.this, "Location", getString(R.string.do_you_want_to_use_current_loc),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivityForResult(intent, Constants.LOCATION_SETTINGS);
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Fall back to a fixed default location
							mLat = -33.865;
							mLng = 151.2094;
							getDashboardDetail();

						}
					});

		} else {
			if (AppUtil.isNetworkAvailable(this)) {
				// A fetching-location dialog is shown only when online; it is dismissed on the
				// first fix or just before the location request below.
				mPGDialog = ProgressDialog.show(DashboardActivity.this, getString(R.string.fetching_location));
			}
			MyLocation.getInstance(this).registerLocationListener(new MyLocation.LocationListener() {

				@Override
				public void onLocationChanged(Location location) {
					if (mPGDialog != null && mPGDialog.isShowing()) {
						mPGDialog.dismiss();
					}
					mCurrentLocation = location;
					mLat = mCurrentLocation.getLatitude();
					mLng = mCurrentLocation.getLongitude();
					if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
						if (location != null) {
							if (!mIsInitScreen) {

								getDashboardDetail();
								mIsInitScreen = true;
							}
						}
					}

					BusProvider.getBusInstance().post(mCurrentLocation);
				}
			});
			if (mPGDialog != null && mPGDialog.isShowing()) {
				mPGDialog.dismiss();
			}
			MyLocation.getInstance(this).getLocation();
		}
	}

	private void onSightingTab() {
		if (this.mDashboardTab == DashboardTabType.SIGHTING) {
			deSelectTab();
		} else {
			selectTab(DashboardTabType.SIGHTING);
			if (mDrawer.isOpened()) {
				closeStatsDrawer(false, false, true);
			} else {
				showSightingFragment();
			}
		}
	}

	/**
	 * The stats tab toggles its highlight, but it always clears and hides the frame layout and
	 * then toggles the drawer: it opens the drawer when closed and closes it when open. For
	 * example, with the map showing, a stats tap highlights stats, removes the map and opens the
	 * drawer.
	 */
	private void onStatsTab() {
		if (this.mDashboardTab == DashboardTabType.STATS) {
			deSelectTab();
		} else {
			selectTab(DashboardTabType.STATS);
		}
		((FrameLayout) findViewById(R.id.frame_layout)).removeAllViews();
		findViewById(R.id.frame_layout).setVisibility(View.GONE);
		if (!mDrawer.isOpened()) {
			openStatsDrawer();
		} else {
			mDrawer.animateClose();
		}
	}

	private void onCommsTab() {
		// Tapping the active tab again deselects it; otherwise comms is highlighted and its
		// fragment is shown, after the stats drawer closes if it is open.
		if (this.mDashboardTab == DashboardTabType.COMMS) {
			deSelectTab();
		} else {
			selectTab(DashboardTabType.COMMS);
			if (mDrawer.isOpened()) {
				closeStatsDrawer(true, false, false);
			} else {
				showCommsFragment();
			}
		}
	}

	private void onMapTab() {
		// Works the same way as the comms tab; the flags passed to closeStatsDrawer choose which
		// fragment appears once the drawer has closed.
		if (this.mDashboardTab == DashboardTabType.MAP) {
			deSelectTab();
		} else {
			selectTab(DashboardTabType.MAP);
			if (mDrawer.isOpened()) {
				closeStatsDrawer(false, true, false);
			} else {
				showMapFragment();
			}
		}
	}

	/**
	 * Exactly one of the four tab buttons gets the dark tab colour and the other three go
	 * transparent; NONE matches no branch and leaves the colours as they are.
	 */
	private void selectTab(DashboardTabType tab) {
		this.mDashboardTab = tab;
		if (this.mDashboardTab == DashboardTabType.COMMS) {
			findViewById(R.id.btn_comms).setBackgroundColor(getResources().getColor(R.color.transparent_black_tab));
			findViewById(R.id.btn_my_stats).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_map).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_sightingnew).setBackgroundColor(getResources().getColor(R.color.transparent));
		} else if (this.mDashboardTab == DashboardTabType.MAP) {
			findViewById(R.id.btn_map).setBackgroundColor(getResources().getColor(R.color.transparent_black_tab));
			findViewById(R.id.btn_my_stats).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_comms).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_sightingnew).setBackgroundColor(getResources().getColor(R.color.transparent));
		} else if (this.mDashboardTab == DashboardTabType.STATS) {
			findViewById(R.id.btn_map).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_my_stats).setBackgroundColor(getResources().getColor(R.color.transparent_black_tab));
			findViewById(R.id.btn_comms).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_sightingnew).setBackgroundColor(getResources().getColor(R.color.transparent));
		} else if (this.mDashboardTab == DashboardTabType.SIGHTING) {
			findViewById(R.id.btn_map).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_my_stats).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_comms).setBackgroundColor(getResources().getColor(R.color.transparent));
			findViewById(R.id.btn_sightingnew).setBackgroundColor(getResources().getColor(R.color.transparent_black_tab));
		}

	}

	/**
	 * Always empties the frame layout; COMMS, MAP and SIGHTING also hide it, while STATS leaves it
	 * as is because the stats view lives in the drawer. The tab ends as NONE in every case.
	 */
	private void deSelectTab() {
		((FrameLayout) findViewById(R.id.frame_layout)).removeAllViews();
		if (this.mDashboardTab == DashboardTabType.COMMS) {
			findViewById(R.id.frame_layout).setVisibility(View.GONE);
			findViewById(R.id.btn_comms).setBackgroundColor(getResources().getColor(R.color.transparent));
		} else if (this.mDashboardTab == DashboardTabType.MAP) {
			findViewById(R.id.frame_layout).setVisibility(View.GONE);
			findViewById(R.id.btn_map).setBackgroundColor(getResources().getColor(R.color.transparent));
		} else if (this.mDashboardTab == DashboardTabType.STATS) {
			findViewById(R.id.btn_my_stats).setBackgroundColor(getResources().getColor(R.color.transparent));
		} else if (this.mDashboardTab == DashboardTabType.SIGHTING) {
			findViewById(R.id.frame_layout).setVisibility(View.GONE);
			findViewById(R.id.btn_sightingnew).setBackgroundColor(getResources().getColor(R.color.transparent));
		}
		this.mDashboardTab = DashboardTabType.NONE;
	}

	/**
	 * Hides the frame and clears all four highlights but leaves mDashboardTab unchanged; it runs
	 * when a new intent arrives.
	 */
	private void clearDashboard() {
		findViewById(R.id.frame_layout).setVisibility(View.GONE);
		findViewById(R.id.btn_comms).setBackgroundColor(getResources().getColor(R.color.transparent));
		findViewById(R.id.btn_map).setBackgroundColor(getResources().getColor(R.color.transparent));
		findViewById(R.id.btn_my_stats).setBackgroundColor(getResources().getColor(R.color.transparent));
		findViewById(R.id.btn_sightingnew).setBackgroundColor(getResources().getColor(R.color.transparent));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a dialog still showing so its window is not left attached to a destroyed
		// activity.
		if (this.mPGDialog != null && this.mPGDialog.isShowing()) {
			this.mPGDialog.dismiss();
		}
		BusProvider.getBusInstance().unregister(this);
	}

	/**
	 * Needs mSelectedCategory to be set, because its id forms the request path. The offset
	 * argument is a page number: page 2 sends offset 100 with a radius of 50. In debug builds the
	 * coordinates are forced to fixed values before the request.
	 */
	private void getSpecies(final boolean moreloading, int offset) {
		Bundle bundle = new Bundle();
		if (Preferences.DEBUG) {
			mLat = -33.865;
			mLng = 151.2094;
		}

		bundle.putString("lat", String.valueOf(mLat));
		bundle.putString("lng", String.valueOf(mLng));
		bundle.putString("radius", String.valueOf(50));

		bundle.putString("offset", String.valueOf(offset * 50));

		WebService.sendRequest(this, "get", "/api/species/ala/" + mSelectedCategory.getId(), bundle, new ResponseHandler() {

			@Override
			public void onSuccess(final String response) {
				// The response is parsed on a new thread, and parseSpeciesDetails moves the
				// results back to the UI thread itself.
				if (response != null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							parseSpeciesDetails(response, moreloading);
						}
					}).start();
				}

			}

			@Override
			public void onFailure(Throwable error, String errors) {
			}
		});
	}

	/**
	 * Runs off the UI thread: it pulls the "species" array out of the response, maps it with
	 * Jackson while ignoring unknown fields, and turns each entry into a QuestItem on the UI
	 * thread.
	 */
	private void parseSpeciesDetails(String response, final boolean moreloading) {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ArrayList<AppUtil.TempSpecies> localSpeciesList = null;
		String species = null;
		try {
			JSONObject job = new JSONObject(response);
			species = job.getJSONArray("species").toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			localSpeciesList = mapper.readValue(species, new TypeReference<ArrayList<AppUtil.TempSpecies>>() {
			});
			final ArrayList<AppUtil.TempSpecies> finalLocalSpeciesList = localSpeciesList;

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// A first page replaces mQuestItems and posts it only when the page is
					// non-empty; a later page appends to the existing list and posts it again, and
					// an empty later page posts Boolean true instead.
					if (!moreloading) {
						if (finalLocalSpeciesList != null && !finalLocalSpeciesList.isEmpty()) {
							mQuestItems = new ArrayList<QuestItem>();
							for (int i = 0; i < finalLocalSpeciesList.size(); i++) {
								mQuestItems.add(finalLocalSpeciesList.get(i).toAlaSpecies());
							}
							BusProvider.getBusInstance().post(mQuestItems);
						}
					} else {
						if (finalLocalSpeciesList == null || finalLocalSpeciesList.size() == 0) {
							BusProvider.getBusInstance().post(true);
							return;
						}
						for (int i = 0; i < finalLocalSpeciesList.size(); i++) {
							mQuestItems.add(finalLocalSpeciesList.get(i).toAlaSpecies());
						}
						BusProvider.getBusInstance().post(mQuestItems);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing while the drawer is closed. The close callback clears the stats highlight and
	 * shows at most one fragment, checked in the order map, then sighting, then comms.
	 */
	private void closeStatsDrawer(final boolean isComms, final boolean isMap, final boolean isSighting) {
		if (this.mDrawer.isOpened()) {
			mDrawer.animateClose();
			mManual = false;
			mDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {

				@Override
				public void onDrawerClosed() {
					if (!mManual) {
						mManual = true;
						findViewById(R.id.btn_my_stats).setBackgroundColor(getResources().getColor(R.color.transparent));
						if (isMap) {
							showMapFragment();
						} else if (isSighting) {
							showSightingFragment();
						} else if (isComms) {
							showCommsFragment();
						}
					}
				}
			});
		}
	}

	private void openStatsDrawer() {
		this.mDrawer.animateOpen();
	}

	private void showLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * The category, location and quest lists are attached only when a user is loaded; quest_items
	 * is nested in the same check. The fragment is tagged with its class name, and its arguments
	 * are set before commit because a fragment's arguments cannot be replaced once it has been
	 * added.
	 */
	private void showMapFragment() {

		Bundle bundle = new Bundle();
		bundle.putBoolean("from_dashboard", true);
		bundle.putParcelable("category", mSelectedCategory);
		bundle.putParcelable("current_location", mCurrentLocation);

		if (mUserInfo != null) {
			if (mUserInfo.getCreated_quests() != null) {
				bundle.putParcelableArrayList("created_quest", mUserInfo.getCreated_quests());
			}

			if (mUserInfo.getJoined_quests() != null) {
				bundle.putParcelableArrayList("joined_quest", mUserInfo.getJoined_quests());
			}

			if (mQuestItems != null) {
				bundle.putParcelableArrayList("quest_items", mQuestItems);
			}
		}

		findViewById(R.id.frame_layout).setVisibility(View.VISIBLE);
		Fragment sightingFragment = new MapFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frame_layout, sightingFragment, MapFragment.class.getSimpleName());
		sightingFragment.setArguments(bundle);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}

	private void showSightingFragment() {
		findViewById(R.id.frame_layout).setVisibility(View.VISIBLE);
		Bundle bundle = new Bundle();
		// Hands over the last list the sighting fragment reported through the bus, which may still
		// be null on the first show.
		bundle.putParcelableArrayList("my_sighting", mSightingsList);
		Fragment sightingFragment = new SightingFragment();
		sightingFragment.setArguments(bundle);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frame_layout, sightingFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}



	private void showCommsFragment() {
		findViewById(R.id.frame_layout).setVisibility(View.VISIBLE);
		NewCommsFragment commsFragment = NewCommsFragment.newInstance();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.frame_layout, commsFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commit();
	}

	private void getDashboardDetail() {
		// The admin message and lock data requests run alongside the dashboard request; each
		// handles its own response.
		requestAdminMessage();
		getLockData();
		// The preloader is dismissed only while the activity is alive, since dismissing a dialog
		// of a destroyed activity can throw.
		if (preLoader != null && preLoader.isShowing() && !isDestroyed()) {
			preLoader.dismiss();
		}
		findViewById(R.id.error_internet).setVisibility(View.GONE);
		// This dialog replaces whatever mPGDialog referred to before; disableSpinner dismisses it
		// when the response arrives.
		mPGDialog = ProgressDialog.show(DashboardActivity.this, getString(R.string.loading));
		Bundle bundle = new Bundle();
		bundle.putString("lat", Double.toString(mLat));
		bundle.putString("lng", Double.toString(mLng));
		bundle.putString("nearest_quest_dashboard", String.valueOf(true));
		WebService.sendRequest(this, "get", "/api/user/new_dashboard", bundle, new ResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				if (response != null) {
					parseDashboardDetail(response, true);
				}
			}

			@Override
			public void onFailure(Throwable e, String errors) {
				disableSpinner();

				AppUtil.showErrorDialog(errors, DashboardActivity.this);
				if (DashboardActivity.this.mUserInfo != null) {
					initScreen();
				}
			}
		});
	}

	/**
	 * Only a response with success equal to 1 updates the stored user and settings and redraws the
	 * screen. The registration-token upload, agreement dialog and QR redirect run whatever the
	 * success value, and the featured sightings are fetched even when parsing threw. The first
	 * flag controls only the agreement dialog.
	 */
	protected void parseDashboardDetail(final String response, final boolean first) {
		Log.d("Timestamp", " : " + System.currentTimeMillis());
		if (response != null) {
			if (Preferences.DEBUG) {
				Log.d("Dashboard response", response);
			}
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			try {
				UserInfo userInfo = mapper.readValue(response, UserInfo.class);
				Log.d("Timestamp", " : " + System.currentTimeMillis());
				if (userInfo != null) {
					if (userInfo.getSuccess() == 1) {
						AppUtil.putFreeCategoryAvailable(this, userInfo.getFreeCategoriesAvailable());
						AppUtil.saveCurrentLevel(getApplicationContext(), userInfo.getCurrentEquipment());
						// A first-time user is inserted; otherwise the new object takes the local
						// row id so updateUser overwrites the existing row.
						if (mUserInfo == null) {
							UserTable.addUser(this, userInfo);
						} else {
							userInfo.setId(mUserInfo.getId());
							UserTable.updateUser(this, userInfo);
						}
						// The first added category becomes the selection used by getSpecies and
						// passed to MapFragment.
						List<Category> categories = CategoriesTable.getAddedCategories(this);
						if (categories != null) {
							mSelectedCategory = categories.get(0);
						}

						disableSpinner();
						mUserInfo = userInfo;
						Log.d("user id", " : " + String.valueOf(mUserInfo.getUserId()));
						// These preferences are read by other screens later, such as
						// sighting_submit_after_limit_cost in updateSightingsLeftView.
						SharedPreferencesUtil.putSharedPreferencesString(this, "user_id", String.valueOf(mUserInfo.getUserId()));
						SharedPreferencesUtil.putSharedPreferencesInt(this, "boost_multiplier", mUserInfo.getBoost_multiplier());
						SharedPreferencesUtil.putSharedPreferencesInt(this, "speed_cost", mUserInfo.getSpeedCost());
						SharedPreferencesUtil.putSharedPreferencesInt(this, "reward_cost", mUserInfo.getReward_cost());
						SharedPreferencesUtil.putSharedPreferencesInt(this, "depth_cost", mUserInfo.getDepth_cost());
						SharedPreferencesUtil.putSharedPreferencesDouble(this, "gift_price", mUserInfo.getGift_price());
						SharedPreferencesUtil.putSharedPreferencesInt(this, "sighting_submit_after_limit_cost", mUserInfo.getSighting_submit_after_limit_cost());
						SharedPreferencesUtil.putSharedPreferencesString(this, "shareable_token", mUserInfo.getShareable_token());
						SharedPreferencesUtil.putSharedPreferencesBoolean(this, "have_joined_clan", mUserInfo.isHave_joined_clan());
						SharedPreferencesUtil.putSharedPreferencesInt(this, "free_quest_species", mUserInfo.getFree_quest_species());

						SharedPreferencesUtil.putSharedPreferencesInt(this, "add_days_gold_cost", mUserInfo.getExtra_days_cost_sighting());
						SharedPreferencesUtil.putSharedPreferencesString(this, "aws_access_key", mUserInfo.getAws_access_key());
						SharedPreferencesUtil.putSharedPreferencesString(this, "aws_secret_key", mUserInfo.getAws_secret_key());
						SharedPreferencesUtil.putSharedPreferencesInt(this, "max_video_limit", mUserInfo.getMax_sighting_video_length());
						SharedPreferencesUtil.putSharedPreferencesBoolean(this, "is_gbif_search_on", mUserInfo.getIs_gbif_search_enable());
						if (mUserInfo != null) {
							initScreen();
						}

					}
				}
				String registrationId = SharedPreferencesUtil.getSharedPreferencesString(this, "registration_token", "");

				// The stored push registration token is uploaded only when the screen was opened
				// from the launcher and a non-empty token exists.
				if (registrationId != null && registrationId.length() > 0 && mIsFromLauncher) {
					saveGCMRegistrationId();
				}

				if (mAgreement != null) {
					if (first) {
						showAgreeDialog();
					}
				}

				if (isFromQR) {
					// Opens the clan screen named by the QR launch; clearing both fields
					// afterwards keeps later dashboard refreshes from opening it again.
					Intent intent = new Intent(DashboardActivity.this, ClanDetailActivity.class);
					intent.putExtra("clan_id", mClanId);
					intent.putExtra("is_from_qr", isFromQR);
					intent.putExtra("is_from_dashboard", true);
					startActivity(intent);
					mClanId = null;
					isFromQR = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			getFeaturedSightings();
		}
	}

	private void getFeaturedSightings() {
		// Shows the strip's progress view; both callbacks hide it again.
		pbLoadingFeaturedSighting.setVisibility(View.VISIBLE);
		WebService.sendRequest(this, "get", "/api/sightings", Request.getFeaturedSightingsParamsBundle(FEATURED_SIGHTINGS_LIMIT, this), new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				pbLoadingFeaturedSighting.setVisibility(View.GONE);
				Log.e("Featured:::", response);
				if (response != null) {
					parseFeaturedSightings(response);
				}
			}

			@Override
			public void onFailure(Throwable error, String msg) {
				pbLoadingFeaturedSighting.setVisibility(View.GONE);
				Log.e("Featured error:::", msg);
			}
		});
	}

	/**
	 * Maps the response, expected to be a top-level JSON array, on a worker thread. The shared
	 * list is refilled and the adapter notified on the UI thread only while the activity is alive,
	 * and the section label is made visible only on that path, so a parse error leaves the strip
	 * as it was.
	 */
	private void parseFeaturedSightings(String response) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ObjectMapper mapper = new ObjectMapper();
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				try {
					List<Sighting> sightings = mapper.readValue(response, new TypeReference<ArrayList<Sighting>>() {
					});
					// The adapter holds this same list instance, so the list is filled on the UI
					// thread right before the adapter is told, and only while the activity is alive.
					DashboardActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!isDestroyed()) {
								if (mFeaturedSightings == null)
									mFeaturedSightings = new ArrayList<>();
								else
									mFeaturedSightings.clear();
								mFeaturedSightings.addAll(sightings);
								findViewById(R.id.txt_featured_sightings_label_).setVisibility(View.VISIBLE);
								featuredSightingsAdapter.notifyDataSetChanged();
							}
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	// Posting Request To Server To Get Admin Message
	private void requestAdminMessage() {
		// The request carries the device type and the current coordinates; a failure shows the
		// server's content as a toast.
		Bundle bundle = new Bundle();
		bundle.putString("device_type", "android");
		bundle.putString("lat", String.valueOf(mLat));
		bundle.putString("lng", String.valueOf(mLng));
		WebService.sendRequest(DashboardActivity.this, "get", "/api/user/dashboard/message", bundle, new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				if (response != null) {
					Log.d("Message Response", "onSuccess: " + response);
					parseAdminMessage(response);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				Log.d("Message Response", "onFailure: " + content);
				Toast.makeText(DashboardActivity.this, "" + content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * A dialog is built only when the response has an "id". Its title goes to a TextView and its
	 * HTML body to a WebView; the dialog is shown only while the activity is alive.
	 */
	private void parseAdminMessage(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("id")) {
				final String id = jsonObject.optString("id");
				String title = jsonObject.optString("title");
				String text = jsonObject.optString("text");
				LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.admin_message_dialog, null);
				TextView txtTitle;
				WebView wvMessage;
				CheckBox chkGotIt;
				Button btnGotIt;
				AlertDialog dialog = new AlertDialog.Builder(DashboardActivity.this).create();
				if (dialog.getWindow() != null) {
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				}
				dialog.setView(view);
				txtTitle = view.findViewById(R.id.txtTitle);
				wvMessage = view.findViewById(R.id.wvMessage);
				chkGotIt = view.findViewById(R.id.chkGotIt);
				btnGotIt = view.findViewById(R.id.btnGotIt);
				txtTitle.setText(title);
				wvMessage.loadData(text, "text/html", "utf-8");
				wvMessage.setVerticalScrollBarEnabled(true);
				wvMessage.setHorizontalScrollBarEnabled(false);
				wvMessage.setBackgroundColor(Color.TRANSPARENT);
				wvMessage.setWebChromeClient(new WebChromeClient());
				wvMessage.setWebViewClient(new WebViewClient());
				// Link taps open through ACTION_VIEW outside the app; returning true keeps the
				// WebView itself from navigating.
				wvMessage.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
						Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
						view.getContext().startActivity(intent);
						return true;
					}
				});
				WebSettings webSettings = wvMessage.getSettings();
				webSettings.setBuiltInZoomControls(true);
				webSettings.setDisplayZoomControls(false);
				webSettings.setSupportZoom(true);
				btnGotIt.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// The message can be acknowledged only with the box ticked: a PUT sends
						// the id and status "true", and the dialog closes on both success and
						// failure. Without the tick the user is asked to tick it and the dialog
						// stays open.
						if (chkGotIt.isChecked()) {
							mPGDialog = ProgressDialog.show(DashboardActivity.this, getString(R.string.loading));
							Bundle bundle = new Bundle();
							bundle.putString("id", id);
							bundle.putString("status", String.valueOf(chkGotIt.isChecked()));
							WebService.sendRequest(DashboardActivity.this, "put", "/api/user/dashboard/message", bundle, new ResponseHandler() {
								@Override
								public void onSuccess(String response) {
									if (mPGDialog != null) {
										mPGDialog.dismiss();
									}
									Log.d("message", "onSuccess: " + response);
									dialog.dismiss();
								}

								@Override
								public void onFailure(Throwable error, String content) {
									if (mPGDialog != null) {
										mPGDialog.dismiss();
									}
									dialog.dismiss();
								}
							});
						} else {
							DialogUtil.showDialog(DashboardActivity.this, "Please tick the box to confirm you've read the message");
						}
					}
				});
				if (!isDestroyed()) {
					dialog.show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void getLockData() {
		// Sending Request To Get Locked Data
		WebService.sendRequest(DashboardActivity.this, "get", "/api/user/get_lock_data", null, new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				if (response != null) {
					Log.d("lockedData", "onSuccess: " + response);
					ObjectMapper mapper = new ObjectMapper();
					mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
					try {
						LockData lockData = mapper.readValue(response, LockData.class);
						SharedPreferencesUtil.putSharedPreferencesBoolean(DashboardActivity.this, "join_quest_locked", lockData.getJoinQuestLocked());
						SharedPreferencesUtil.putSharedPreferencesBoolean(DashboardActivity.this, "create_quest_locked", lockData.getCreateQuestLocked());
						SharedPreferencesUtil.putSharedPreferencesBoolean(DashboardActivity.this, "map_locked", lockData.getMapLocked());
						SharedPreferencesUtil.putSharedPreferencesBoolean(DashboardActivity.this, "headtohead_locked", lockData.getHeadtoheadLocked());
						SharedPreferencesUtil.putSharedPreferencesBoolean(DashboardActivity.this, "equipment_locked", lockData.getEquipmentLocked());
						SharedPreferencesUtil.putSharedPreferencesBoolean(DashboardActivity.this, "joinclan_locked", lockData.getJoinclanLocked());
						SharedPreferencesUtil.putSharedPreferencesBoolean(DashboardActivity.this, "createclan_locked", lockData.getCreateclanLocked());
						SharedPreferencesUtil.putSharedPreferencesDouble(DashboardActivity.this, "map_lock_value", lockData.getMap_lock_value());
					} catch (Exception e) {
						e.printStackTrace();
					}
					updateSideMenu();
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				Toast.makeText(DashboardActivity.this, "" + content, Toast.LENGTH_SHORT).show();
				updateSideMenu();
			}
		});
	}

	/**
	 * Dereferences mUserInfo on its first line, so callers must have a user loaded; every caller
	 * in this class checks for that first.
	 */
	private void initScreen() {
		((TextView) findViewById(R.id.label_my_gold_value01)).setText("" + mUserInfo.getTotalGold());

		((TextView) findViewById(R.id.label_quest_me_on_value02)).setText(mUserInfo.getQuestJoined() + "/" + mUserInfo.getQuestCreated());

		((TextView) findViewById(R.id.label_challenge_value03)).setText("" + mUserInfo.getChallengeCount());

		((TextView) findViewById(R.id.label_species_count_value04)).setText("" + mUserInfo.getUnique_species_count());

		((TextView) findViewById(R.id.label_score_ranking_value05)).setText(mUserInfo.getScore() + " / " + mUserInfo.getRank());

		// Caches the name, gold and picture in preferences and then calls displayUserInfo to show
		// them.
		SharedPreferencesUtil.putSharedPreferencesString(DashboardActivity.this, "full_name", mUserInfo.getFullname());
		SharedPreferencesUtil.putSharedPreferencesString(DashboardActivity.this, "gold", String.valueOf(mUserInfo.getTotalGold()));
		SharedPreferencesUtil.putSharedPreferencesString(DashboardActivity.this, "user_pic", mUserInfo.getProfilePic());
		displayUserInfo();
		// Without a profile picture URL the placeholder image is set directly.
		if (mUserInfo.getProfilePic() != null)
			MImageLoader.displayImage(this, mUserInfo.getProfilePic(), (CircleImageView) findViewById(R.id.profileimage), R.drawable.add_user_profile_image);
		else
			((CircleImageView) findViewById(R.id.profileimage)).setImageResource(R.drawable.add_user_profile_image);
		if (mUserInfo.getCurrentEquipment() != null) {
			MImageLoader.displayImage(this, AppUtil.getImageUrl(mUserInfo.getCurrentEquipment().getShop().getImage().getMain()), (ImageView) findViewById(R.id.img1), R.drawable.user_stub);
		}
		if (mUserInfo.getCurrentTransport() != null) {
			MImageLoader.displayImage(this, AppUtil.getImageUrl(mUserInfo.getCurrentTransport().getShop().getImage().getMain()), (ImageView) findViewById(R.id.img2), R.drawable.user_stub);
		}

		if (mUserInfo != null) {
			// A gold total of zero or below shows "0"; for example, -5 displays as 0.
			if (mUserInfo.getTotalGold() > 0) {
				((TextView) findViewById(R.id.gold04)).setText("" + mUserInfo.getTotalGold());
			} else {
				((TextView) findViewById(R.id.gold04)).setText("0");
			}
		} else {
			((TextView) findViewById(R.id.gold04)).setText("0");
		}

		((TextView) findViewById(R.id.rank03)).setText(String.format(getResources().getString(R.string.label_rank), mUserInfo.getRank()));
		String name = "";
		// Names over 17 characters are cut to 17 and get "..."; a 20-character name shows its
		// first 17 characters plus "...", and one of exactly 17 is shown whole.
		if (mUserInfo.getFullname().length() > 17) {
			name = mUserInfo.getFullname().substring(0, Math.min(mUserInfo.getFullname().length(), 17)) + "...";
		} else {
			name = mUserInfo.getFullname();
		}
		((TextView) findViewById(R.id.name01)).setText(name);
		updateSightingsLeftView();

		// Having an iNat login adds the third carousel button, so the item count goes from 2 to 3.
		buttonsAdapter.setInatEnabled(mUserInfo.getRealINatLogin() != null);

		findViewById(R.id.profileimage).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this) && mUserInfo != null) {
					UserDetailActivity.launch(DashboardActivity.this, mUserInfo.getUserId());
				}
			}
		});
		findViewById(R.id.btn_view_profile).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this) && mUserInfo != null) {
					UserDetailActivity.launch(DashboardActivity.this, mUserInfo.getUserId());
				}
			}
		});

		// Equipment and transport pickers return their choices to onActivityResult under request
		// codes 9 and 10.
		findViewById(R.id.img1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
					Intent intent = new Intent(DashboardActivity.this, AllEquipmentActivity.class);
					intent.putExtra("current_equipment", mUserInfo.getCurrentEquipment());
					intent.putExtra("storage_equipment_list", mStorageEquipmentList);
					intent.putExtra("is_from_give_gift", false);
					startActivityForResult(intent, 9);
				}
			}
		});
		findViewById(R.id.img2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (AppUtil.isNetworkAvailable(DashboardActivity.this)) {
					Intent intent = new Intent(DashboardActivity.this, TransportActivity.class);
					intent.putExtra("current_transport", mUserInfo.getCurrentTransport());
					intent.putExtra("storage_transport_list", mStorageTransportList);
					startActivityForResult(intent, 10);
				}
			}
		});
		// The nearest-quest popup needs a nearest quest and join_quest_locked stored as false; the
		// default is true when the key is absent, so the popup stays hidden until lock data has
		// been stored. Without a nearest quest an open alert drawer is closed.
		if (mUserInfo.getNearest_quest() != null) {
			if (!SharedPreferencesUtil.getSharedPreferencesBoolean(DashboardActivity.this, "join_quest_locked", true)) {
				initNearestQuestPopUp();
			}
		} else {
			if (mQuestAlertDrawer.isOpened()) {
				mQuestAlertDrawer.animateClose();
				mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						mQuestAlertDrawer.setVisibility(View.GONE);
					}
				});
			}
		}

		// Experience level 3 or above shows the quest tile and rule04, and 5 or above shows the
		// challenge tile and rule06; at level 4 the quest tile shows and the challenge tile does
		// not.
		if (mUserInfo.getExp_level() != null) {
			((TextView) findViewById(R.id.txtExpLevel)).setText(String.format(getString(R.string.exp_level), mUserInfo.getExp_level()));
			findViewById(R.id.quest_m_on_layout).setVisibility((mUserInfo.getExp_level() >= 3) ? View.VISIBLE : View.GONE);
			findViewById(R.id.rule04).setVisibility((mUserInfo.getExp_level() >= 3) ? View.VISIBLE : View.GONE);
			findViewById(R.id.challenge_layout).setVisibility((mUserInfo.getExp_level() >= 5) ? View.VISIBLE : View.GONE);
			findViewById(R.id.rule06).setVisibility((mUserInfo.getExp_level() >= 5) ? View.VISIBLE : View.GONE);
			SharedPreferencesUtil.putSharedPreferencesInt(DashboardActivity.this, "exp_level", mUserInfo.getExp_level());
		}
		if (mUserInfo.getCurrent_xp_total() != null && mUserInfo.getReqr_xp_next_level() != null) {
			// The double cast makes the division fractional even for whole-number values: 150 of
			// 200 gives 75.0, shown as "75% completed" with the bar at 75.
			double currentPercent = (mUserInfo.getCurrent_xp_total() / (double) mUserInfo.getReqr_xp_next_level()) * 100;
			((ProgressBar) findViewById(R.id.progressExp)).setProgress((int) Math.round(currentPercent));
			((TextView) findViewById(R.id.txtExpProgress)).setText((int) Math.round(currentPercent) + "% completed");
		}

		// Opens the map tab, after the alert drawer finishes closing if it is open.
		if (show_map) {
			if (mQuestAlertDrawer.isOpened()) {
				mQuestAlertDrawer.animateClose();
				mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						mQuestAlertDrawer.setVisibility(View.GONE);
						onMapTab();
					}
				});
			} else {
				onMapTab();
			}

		}

	}

	/**
	 * When no free sightings remain, the first line shows the stored after-limit cost, otherwise a
	 * zero cost. Zero left with a cost of 5 reads "<cost_str> 5 gold" then "(0 left)", and only
	 * the first line is scaled up.
	 */
	private void updateSightingsLeftView() {
		String cost_str_ = getString(R.string.cost_str);
		int sighting_left = mUserInfo != null ? mUserInfo.getSightingsCountLeft() : 0;
		String sighting_left_str = String.valueOf(sighting_left);
		String cost = String.valueOf(SharedPreferencesUtil.getSharedPreferencesInt(DashboardActivity.this, "sighting_submit_after_limit_cost", 0));
		String str = "";
		if (Integer.parseInt(sighting_left_str) == 0) {
			str += cost_str_ + " " + cost + " gold";
		} else {
			str += cost_str_ + "0 gold";
		}
		String sighs = "\n(" + sighting_left_str + " left)";
		SpannableString ss1 = new SpannableString(str + sighs);
		ss1.setSpan(new RelativeSizeSpan(SIGHTINGS_LEFT_TEXT_SCALE_COEFF), 0, str.length(), 0); // set size

		TextView txtView = (TextView) findViewById(R.id.txt_sighting_left);

		txtView.setText(ss1);
		txtView.setVisibility(View.VISIBLE);
	}

	/**
	 * Makes the drawer visible before opening it, because the close handlers elsewhere set it to
	 * GONE.
	 */
	private void initNearestQuestPopUp() {
		mQuestAlertDrawer.setVisibility(View.VISIBLE);
		mQuestAlertDrawer.animateOpen();

		if (mUserInfo != null && mUserInfo.getNearest_quest() != null) {
			if (mUserInfo.getNearest_quest().getTitle() != null) {
				String s = String.format(getResources().getString(R.string.nearest_quest_msg), mUserInfo.getNearest_quest().getTitle());
				((StyleableTextView) mQuestAlertDrawer.findViewById(R.id.title)).setText(s);
			}
		}

		if (mUserInfo != null && mUserInfo.getNearest_quest() != null) {
			// The quest image is loaded only when the quest's first species has an image URL.
			if (((ALASpecies) mUserInfo.getNearest_quest().getSpecies().get(0)).getImage_url() != null) {
				MImageLoader.displayImage(this, mUserInfo.getNearest_quest().getImage(), (ImageView) findViewById(R.id.species_image), R.drawable.user_stub);
			}

		}

		// Cancel closes and hides the drawer and reports the quest as viewed; accept reports it
		// and, once the drawer has closed, opens QuestDetailActivity with the quest.
		findViewById(R.id.cancel_quest).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mQuestAlertDrawer.animateClose();
				mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						mQuestAlertDrawer.setVisibility(View.GONE);
					}
				});
				if (mUserInfo != null && mUserInfo.getNearest_quest() != null) {
					questViewed(mUserInfo.getNearest_quest().getId());
				}

			}
		});

		findViewById(R.id.accept_quest).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mUserInfo != null && mUserInfo.getNearest_quest() != null) {
					questViewed(mUserInfo.getNearest_quest().getId());
				}
				mQuestAlertDrawer.animateClose();
				mQuestAlertDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
					@Override
					public void onDrawerClosed() {
						mQuestAlertDrawer.setVisibility(View.GONE);
						Intent intent = new Intent(DashboardActivity.this, QuestDetailActivity.class);
						intent.putExtra("quest", mUserInfo.getNearest_quest());
						startActivity(intent);
					}
				});
			}
		});
	}

	private void questViewed(int questId) {
		// Formats the quest id into the path: id 42 posts to "/api/quest/42/alert/viewed". Both
		// outcomes are only logged.
		WebService.sendRequest(DashboardActivity.this, "post", String.format("/api/quest/%d/alert/viewed", questId), new Bundle(), new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				Log.d("DashboardActivity", "Quest Viewed ==>");
			}

			@Override
			public void onFailure(Throwable error, String content) {
				Log.d("DashboardActivity", "Quest Viewed Failed ==>");
			}
		});
	}

	@Override
	public void updateUnreadMessageCount(long messageCount, long clanCount, long headToHeadCount) {
		// A count of zero hides the badge; counts over 50 show "50+", while exactly 50 shows "50".
		if (messageCount == 0) {
			findViewById(R.id.unread_msg_count_d).setVisibility(View.GONE);
		} else {
			findViewById(R.id.unread_msg_count_d).setVisibility(View.VISIBLE);
			if (messageCount > 50) {
				((TextView) findViewById(R.id.unread_msg_count_d)).setText("50+");
			} else {
				((TextView) findViewById(R.id.unread_msg_count_d)).setText(String.valueOf(messageCount));
			}
		}

		// The clan count drives two badges, one on the toolbar and one on the screen, and both are
		// shown or hidden together.
		if (clanCount == 0) {
			findViewById(R.id.msgCountToolbar).setVisibility(View.GONE);
			findViewById(R.id.msgCount).setVisibility(View.GONE);
		} else {
			findViewById(R.id.msgCountToolbar).setVisibility(View.VISIBLE);
			findViewById(R.id.msgCount).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.msgCountToolbar)).setText(String.valueOf(clanCount));
			((TextView) findViewById(R.id.msgCount)).setText(String.valueOf(clanCount));
		}

		if (headToHeadCount == 0) {
			((TextView) findViewById(R.id.msgCountHToH)).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.msgCountHToH)).setText(String.valueOf(headToHeadCount));
			((TextView) findViewById(R.id.msgCountHToH)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dismisses only the dialog mPGDialog refers to at this moment, then hides the inline spinner
	 * layout.
	 */
	private void disableSpinner() {
		if (mPGDialog != null && mPGDialog.isShowing()) {
			mPGDialog.dismiss();
		}
		findViewById(R.id.spinner_layout).setVisibility(View.GONE);
	}

	/**
	 * Uploads the stored registration token; the reply is parsed on a separate thread by
	 * parseDetails.
	 */
	private void saveGCMRegistrationId() {
		String token = SharedPreferencesUtil.getSharedPreferencesString(this, "registration_token", "");
		Bundle bundle = new Bundle();
		bundle.putString("android_token", token);
		WebService.sendRequest(this, "post", "/api/user/registration_token", bundle, new ResponseHandler() {
			@Override
			public void onSuccess(final String response) {
				if (response != null) {
					new Thread(new Runnable() {
						@Override
						public void run() {
							parseDetails(response);
						}
					}).start();
				}
			}

			@Override
			public void onFailure(Throwable e, String errorResponse) {
				AppUtil.showErrorDialog(errorResponse, DashboardActivity.this);
			}
		});
	}

	protected void parseDetails(String response) {
		boolean success = false;
		try {
			JSONObject jsonObject = new JSONObject(response);
			// success is 1 only when the field holds 1; a missing field gives 0 through optInt,
			// which counts as failure. The outcome is only logged.
			String strSuccess = jsonObject.optInt("success") + "";
			if (strSuccess != null && strSuccess.length() > 0) {
				if ((Integer.parseInt(strSuccess)) == 1) {
					success = true;
				} else {
					success = false;
				}
			}
			final boolean finalSuccess = success;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (finalSuccess) {
						Log.d("Dash", "********Gcm registration Id saved");
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showAgreeDialog() {
		// The agreement text is rendered from HTML in a simple OK dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(DashboardActivity.this).setTitle(getString(R.string.welcome)).setMessage(Html.fromHtml(mAgreement))
				.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						getIntent().getBooleanExtra("from_register", false);
					}
				}).show();

		// The message TextView exists only after show(), so link handling is attached afterwards
		// to make the HTML links tappable.
		TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK, code 9 applies the chosen equipment and its storage list and reloads the
		// image, and code 10 stores the transport list and sends the choice to the server; both
		// return early.
		if (resultCode == RESULT_OK) {
			if (requestCode == 9) {
				UserShopItem userShopItem = data.getParcelableExtra("current_equipment");
				mUserInfo.setCurrentEquipment(userShopItem);
				mStorageEquipmentList = data.getParcelableArrayListExtra("storage_equipment_list");
				mUserInfo.getCurrentEquipment().getShop().getImage().getMain();
				if (mUserInfo.getCurrentEquipment().getShop().getImage().getMain() != null) {
					MImageLoader.displayImage(DashboardActivity.this, WebService.BASE_URL + mUserInfo.getCurrentEquipment().getShop().getImage().getMain(),
							(ImageView) findViewById(R.id.img1), R.drawable.user_stub);
				}
				return;
			} else if (requestCode == 10) {
				UserShopItem userShopItem = data.getParcelableExtra("current_transport");
				mStorageTransportList = data.getParcelableArrayListExtra("storage_transport_list");
				updateTransport(userShopItem);
				return;
			}
		}
		// Coming back from location settings retries setUpLocation whatever the result, which
		// either gets a fix or asks again.
		if (requestCode == Constants.LOCATION_SETTINGS) {
			this.setUpLocation();
		}
		if (requestCode == APP_UPDATE_REQUEST_CODE) {
			if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "Update canceled", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Parses the success flag on a worker thread; on the UI thread it clears the spinner and, on
	 * success, reloads the transport image from the base URL plus the stored path.
	 */
	private void parseTransport(final String response) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String strSuccess = jsonObject.optInt("success") + "";
					boolean success = false;
					if (strSuccess != null && strSuccess.length() > 0) {
						if ((Integer.parseInt(strSuccess)) == 1) {
							success = true;
						} else {
							success = false;
						}
					}

					final boolean finalSuccess = success;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							disableSpinner();
							if (finalSuccess) {
								if (mUserInfo.getCurrentTransport().getShop().getImage().getMain() != null) {
									MImageLoader.displayImage(DashboardActivity.this,
											WebService.BASE_URL + mUserInfo.getCurrentTransport().getShop().getImage().getMain(),
											(ImageView) findViewById(R.id.img2), R.drawable.user_stub);
								}
							}

						}
					});

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void updateTransport(final UserShopItem userShopItem) {
		// Posts the chosen transport id. On success the choice is saved into mUserInfo and
		// UserTable before the response is read, so the local user holds it whatever the
		// response's success flag says.
		mPGDialog = ProgressDialog.show(DashboardActivity.this, getString(R.string.updating_profile));
		Bundle bundle = new Bundle();
		bundle.putString("transport_id", String.valueOf(userShopItem.getId()));
		WebService.sendRequest(DashboardActivity.this, "post", "/api/user/profile", bundle, new ResponseHandler() {

			@Override
			public void onSuccess(String response) {
				disableSpinner();
				mUserInfo.setCurrentTransport(userShopItem);
				UserTable.updateUser(DashboardActivity.this, mUserInfo);
				if (response != null) {
					parseTransport(response);
				}

			}

			@Override
			public void onFailure(Throwable error, String content) {
				disableSpinner();
				AppUtil.showErrorDialog(content, DashboardActivity.this);
			}
		});
	}

	/**
	 * Bus event for a category change: the category, whether this is a further page, and a page
	 * index that getSpecies multiplies by 50.
	 */
	public static class DataHolder {

		public boolean moreLoading;
		public int offset;
		public Category category;

		public DataHolder(Category category, boolean moreLoading, int offset) {
			this.category = category;
			this.moreLoading = moreLoading;
			this.offset = offset;
		}
	}

	public static class LocationHolder {

		public boolean refresh_location;
		public Location location;

		public LocationHolder(Location location, boolean refresh_location) {
			this.location = location;
			this.refresh_location = refresh_location;
		}
	}

	@Subscribe
	public void onLocationRefresh(LocationHolder data) {
	}

	/**
	 * A location category reloads the locations list; other categories page species through
	 * getSpecies.
	 */
	@Subscribe
	public void onCategoryChanged(DataHolder data) {
		mSelectedCategory = data.category;
		if (mSelectedCategory != null && mSelectedCategory.isCategoryLocation()) {
			getLocationsList();
		} else {
			getSpecies(data.moreLoading, data.offset);
		}
	}

	/**
	 * Keeps the fragment's latest sightings so a new SightingFragment starts with them.
	 */
	@Subscribe
	public void getSightingsFromFragment(SightingFragment.SightingHolder data) {
		mSightingsList = data.sightings;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent only clears the tab UI; getIntent and its extras stay as they were.
		clearDashboard();
	}


	private void getLocationsList() {
		Bundle params = new Bundle();
		// Asks AppUtil for a 0.4 bounding box around the current coordinates; entries 0 and 1
		// become minx and maxx, and entries 3 and 2 become miny and maxy, so this mapping must
		// follow that method's array order. A failure is ignored.
		double[] arr = AppUtil.getBoundaryBoxValues(0.4f, mLat, mLng);
		params.putString("minx", Double.toString(arr[0]));
		params.putString("maxx", Double.toString(arr[1]));

		params.putString("miny", Double.toString(arr[3]));
		params.putString("maxy", Double.toString(arr[2]));

		WebService.sendRequest(DashboardActivity.this, "get", "/api/location/all", params, new ResponseHandler() {

			@Override
			public void onSuccess(final String response) {
				Log.d("Locations Rsponse", "Response: " + response);
				parseLocationsData(response);
			}

			@Override
			public void onFailure(Throwable error, String content) {

			}
		});
	}

	/**
	 * Maps the response to location objects and stores them in mQuestItems through a raw cast,
	 * then posts the list on the UI thread; only IOException is caught.
	 */
	private void parseLocationsData(String response) {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			mQuestItems = (ArrayList) mapper.readValue(response, new TypeReference<ArrayList<com.cylatra.biod.questagame.data.Location>>() {
			});
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					BusProvider.getBusInstance().post(mQuestItems);
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume records the screen view and refreshes the unread badges.
		AppUtil.trackAnalyticScreen(DashboardActivity.this, DashboardActivity.class.getSimpleName());
		getUnreadCount();
	}

	private void getUnreadCount() {
		WebService.sendRequest(DashboardActivity.this, "get", "/api/messages/count", null, new ResponseHandler() {
			@Override
			public void onSuccess(String response) {
				try {
					JSONObject jObject = new JSONObject(response);
					// Missing fields read as 0 through optInt. The head-to-head cost and win
					// amount are stored for later use, and a JSON error or a request failure hides
					// all badges by passing zeros.
					int messageCount = jObject.optInt("message_count");
					int clanCount = jObject.optInt("clan_count");
					int headtohead_unread_count = jObject.optInt("head_to_head_unread_count");
					int headtohead_join_cost = jObject.optInt("headtohead_join_cost");
					int headtohead_win_amount = jObject.optInt("headtohead_win_amount");

					SharedPreferencesUtil.putSharedPreferencesInt(DashboardActivity.this, "headtohead_join_cost", headtohead_join_cost);
					SharedPreferencesUtil.putSharedPreferencesInt(DashboardActivity.this, "headtohead_win_amount", headtohead_win_amount);
					updateUnreadMessageCount(messageCount, clanCount, headtohead_unread_count);
				} catch (JSONException e) {
					e.printStackTrace();
					updateUnreadMessageCount(0, 0, 0);
				}
			}

			@Override
			public void onFailure(Throwable error, String content) {
				Log.d("", "MessageCount : " + content);
				updateUnreadMessageCount(0, 0, 0);
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Data loads whether or not the first permission was granted; a denial only adds a toast.
		// A grant of the third permission clears the game folder.
		if (requestCode == LOCATION_REQUEST && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				loadData();
			} else {
				loadData();
				Toast.makeText(this, "Cannot access your location. Some functionality may not work.", Toast.LENGTH_SHORT).show();
			}
			if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
				MyApplication.clearQuestGameFolder();
			}
		}
	}

	/**
	 * NONE means no tab is highlighted and the frame layout holds no tab content.
	 */
	private enum DashboardTabType {
		NONE, COMMS, MAP, STATS, SIGHTING
	}

	/**
	 * Drives the carousel of sighting buttons: two fixed buttons and a third when iNat is enabled.
	 */
	public static class ButtonsAdapter extends RecyclerView.Adapter<ButtonsAdapter.ViewHolder> {
		private static final int DEFAULT_BUTTONS_COUNT = 2;
		private LayoutInflater inflater;

		private boolean inatEnabled = false;

		private OnButtonClickListener listener;

		public ButtonsAdapter(Context context, OnButtonClickListener l) {
			listener = l;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * notifyDataSetChanged makes the carousel pick up the changed item count.
		 */
		public void setInatEnabled(boolean enabled) {
			inatEnabled = enabled;
			notifyDataSetChanged();
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.item_dashboard_btn, parent, false);
			return new ViewHolder(view, listener);
		}

		@Override
		public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
			holder.populateView(position);
		}

		@Override
		public int getItemCount() {
			// For example, with iNat enabled the count is 2 + 1 = 3.
			return DEFAULT_BUTTONS_COUNT + (inatEnabled ? 1 : 0);
		}

		public interface OnButtonClickListener {
			void onButtonClick(int position);
		}

		public static class ViewHolder extends RecyclerView.ViewHolder {
			private ImageView button;
			private int pos;

			public ViewHolder(@NonNull View itemView, OnButtonClickListener listener) {
				super(itemView);
				button = itemView.findViewById(R.id.btn_dashboard);
				// The listener is set once per holder and reads pos when clicked; populateView
				// updates pos on each bind, so a recycled holder reports its current position.
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null)
							listener.onButtonClick(pos);
					}
				});
			}

			/**
			 * Positions 0, 1 and 2 map to the camera, gallery and naturalist images, in the same
			 * order as the click handling in onCreate.
			 */
			void populateView(int position) {
				pos = position;
				int resID = -1;
				switch (position) {
					case 0:
						resID = R.drawable.camera_pick;
						break;
					case 1:
						resID = R.drawable.gallery_pick;
						break;
					case 2:
						resID = R.drawable.naturalist_pick;
						break;
				}
				button.setImageResource(resID);
			}
		}
	}
}
