/*
 * Builds the map screen from the fragment's arguments, then keeps it in step with the hosting
 * activity over the Otto bus. onCreateView reads the arguments, falls back to the last known
 * location, and sets up the drawer list, the category spinner and the paging scroll listener. It
 * then starts the asynchronous map load, and onMapReady draws the markers and centres on the
 * player. A category change or a scroll to the end of the list posts a request on the bus. The
 * three @Subscribe methods receive the item list, the no-more-items flag and each new location
 * fix. The drawer adapter and the marker drawing both read mQuestItems, so every change to it is
 * followed by notifyDataSetChanged and showMarkers.
 */
package com.cylatra.biod.questagame.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.BusProvider;
import com.cylatra.biod.questagame.DashboardActivity;
import com.cylatra.biod.questagame.LocationDetailActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SpeciesDetailActivity;
import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.database.CategoriesTable;
import com.cylatra.biod.questagame.my_collection.fragments.MySightingFragment;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Map tab of the dashboard. It shows the player's location, the quests the player created or
 * joined, and the quest items (species or locations) of the selected category, as markers on a
 * Google map and as a list in the side drawer. A tap on a marker's info window opens the matching
 * detail screen.
 * <p>
 * The items are loaded by the hosting DashboardActivity: this fragment posts a
 * {@link DashboardActivity.DataHolder} on the bus for a category (or its next page), and the
 * activity answers with the {@code ArrayList<QuestItem>} it loaded, or with {@code Boolean true}
 * when a further page came back empty.
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Camera zoom used when centring on the player; a tap on a list row uses the closer zoom 14
     * instead.
     */
    private static final float DEFAULT_ZOOM = 10f;

    private View mRootView;
    private Context mContext;
    private GoogleMap mMap;
    private DrawerLayout mDrawerLayout;
    private ListView mListView;
    private QuestItemAdapter mAdapter;

    /**
     * True only when the dashboard created this fragment. Only then is the spinner shown, and only
     * then are items requested or paged.
     */
    private boolean mFromDashboard;
    private Category mSelectedCategory;
    private Location mCurrentLocation;
    private ArrayList<Quest> mCreatedQuests;
    private ArrayList<Quest> mJoinedQuests;
    /**
     * Final and refilled through clear and addAll, so the adapter, the markers and the click
     * handlers always read the same list.
     */
    private final ArrayList<QuestItem> mQuestItems = new ArrayList<QuestItem>();
    /**
     * Backs the spinner adapter, so a position from the spinner listener indexes straight into it.
     */
    private final List<Category> mCategories = new ArrayList<Category>();

    /**
     * Kept so a new location fix can move this one marker instead of redrawing all of them.
     * showMarkers resets it because clearing the map removes this marker too.
     */
    private Marker mPlayerMarker;
    /**
     * Page of the species list asked for last; the dashboard turns it into a row offset of 50 per
     * page.
     */
    private int mPage = 0;
    /**
     * mMoreLoading blocks a second page request until an answer arrives. mNoMoreItems stops paging
     * after an empty page, until requestQuestItems starts the category over.
     */
    private boolean mMoreLoading = false;
    private boolean mNoMoreItems = false;

    public MapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.map, container, false);
        // At this point getActivity returns the host. The context is kept for inflating rows,
        // reading categories, checking permissions and building intents.
        mContext = getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones the creating screen writes. A missing key leaves the
            // field null, or false for the flag.
            mFromDashboard = bundle.getBoolean("from_dashboard", false);
            mSelectedCategory = bundle.getParcelable("category");
            mCurrentLocation = bundle.getParcelable("current_location");
            mCreatedQuests = bundle.getParcelableArrayList("created_quest");
            mJoinedQuests = bundle.getParcelableArrayList("joined_quest");
            ArrayList<QuestItem> questItems = bundle.getParcelableArrayList("quest_items");
            // Without passed items the list stays empty, and initScreen may then ask the dashboard
            // for them.
            if (questItems != null) {
                mQuestItems.clear();
                mQuestItems.addAll(questItems);
            }
        }
        // The dashboard passes no location until its first fix has arrived.
        if (mCurrentLocation == null) {
            mCurrentLocation = MyLocation.getInstance(mContext).getAppLastKnownLocationLocation();
        }

        // Runs before getMapAsync, so the list, the spinner and any request are ready even if the
        // map never loads. Markers wait for onMapReady.
        initScreen();

        // The map is a child fragment declared in the map layout, so it is looked up in the child
        // manager. If it is absent no map callback arrives and mMap stays null, which every map
        // method checks.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
        return mRootView;
    }

    private void initScreen() {
        mDrawerLayout = mRootView.findViewById(R.id.drawer_layout);
        mListView = mRootView.findViewById(R.id.listview002);
        // The button has no action anywhere in the app, so it stays hidden.
        mRootView.findViewById(R.id.btnPlayQuestaTag).setVisibility(View.GONE);
        // The error, progress and paging views start hidden; the later requests show the ones they
        // need.
        mRootView.findViewById(R.id.error).setVisibility(View.GONE);
        mRootView.findViewById(R.id.progressBar2).setVisibility(View.GONE);
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);

        mAdapter = new QuestItemAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row moves the map to its item, where the item's marker is.
                QuestItem item = mQuestItems.get(position);
                // The drawer closes first so that the camera move can be seen.
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // A row without coordinates only closes the drawer, because it has no marker to
                // move to.
                if (mMap != null && hasPosition(item.getLat(), item.getLng())) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(item.getLat(), item.getLng()), 14));
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Species come in pages; the last row coming into view asks for the next one.
                // Locations come as one list, so they are not paged.
                boolean lastRowShown = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                // Example: with 50 rows and rows 42 to 49 visible, 42 + 8 = 50 reaches the total,
                // so the last row is shown and page 1 is asked for. Until an answer arrives,
                // mMoreLoading makes later scroll calls do nothing.
                if (lastRowShown && mFromDashboard && !mMoreLoading && !mNoMoreItems
                        && mSelectedCategory != null && !mSelectedCategory.isCategoryLocation()) {
                    // Set before posting, so that a scroll call made while the request goes out
                    // cannot post the same page twice.
                    mMoreLoading = true;
                    mPage = mPage + 1;
                    mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.VISIBLE);
                    BusProvider.getBusInstance().post(new DashboardActivity.DataHolder(mSelectedCategory, true, mPage));
                }
            }
        });

        setUpCategorySpinner();

        // Nothing is requested when items were passed in, when the fragment is not on the
        // dashboard or when no category is set; the loading overlay is simply hidden.
        if (!mQuestItems.isEmpty() || !mFromDashboard || mSelectedCategory == null) {
            mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        } else {
            // Nothing was loaded for the category yet: the dashboard loads it.
            requestQuestItems();
        }
    }

    /**
     * The spinner lists the categories the player has added. Only the dashboard loads items for a
     * category, so elsewhere the spinner is hidden and the passed items are shown as they are.
     */
    private void setUpCategorySpinner() {
        Spinner spinner = mRootView.findViewById(R.id.category_spinner);
        List<Category> added = CategoriesTable.getAddedCategories(mContext);
        // A null result hides the spinner, while an empty list still shows it, with no entries.
        if (!mFromDashboard || added == null) {
            spinner.setVisibility(View.GONE);
            return;
        }
        mCategories.clear();
        mCategories.addAll(added);
        spinner.setAdapter(new MySightingFragment.CategorySpinnerAdapter(mContext, mCategories));
        int selected = 0;
        // Categories are matched by id, not by reference. When nothing matches, position 0 stays
        // selected.
        for (int i = 0; i < mCategories.size(); i++) {
            if (mSelectedCategory != null && mCategories.get(i).getId() == mSelectedCategory.getId()) {
                selected = i;
                break;
            }
        }
        // Set without animation before the listener, so the initial selection loads nothing.
        spinner.setSelection(selected, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Category category = mCategories.get(position);
                // A Spinner also reports its current selection once after layout. When that is the
                // category already shown, the early return keeps it from being cleared and loaded
                // again.
                if (mSelectedCategory != null && mSelectedCategory.getId() == category.getId()) {
                    return;
                }
                mSelectedCategory = category;
                // Clearing and redrawing before the request removes the old category's rows and
                // markers at once, while the answer is still pending.
                mQuestItems.clear();
                mAdapter.notifyDataSetChanged();
                showMarkers();
                requestQuestItems();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Asks the dashboard for the first page of the selected category's items; the answer comes
     * back on the bus.
     */
    private void requestQuestItems() {
        // A new category starts at page 0 and clears both paging flags, so state left from the
        // previous category cannot block or skip requests.
        mPage = 0;
        mMoreLoading = false;
        mNoMoreItems = false;
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
        // False and page 0 mark a first load, as opposed to the further pages the scroll listener
        // asks for.
        BusProvider.getBusInstance().post(new DashboardActivity.DataHolder(mSelectedCategory, false, 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Otto delivers events only to registered subscribers and does not queue them. Answers
        // posted while the fragment is stopped are therefore lost, and any loading flags set
        // before stopping stay as they were.
        BusProvider.getBusInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getBusInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(mContext, MapFragment.class.getSimpleName());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // All map drawing waits for this callback. Until it runs, mMap is null and showMarkers,
        // moveToPlayer and the location handler only update fields.
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // setMyLocationEnabled throws a SecurityException without location permission, so the blue
        // dot and its button are set up only when both permissions are granted.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // Centres on the player and tells the host that the location was asked for
                    // again.
                    moveToPlayer();
                    BusProvider.getBusInstance().post(new DashboardActivity.LocationHolder(mCurrentLocation, true));
                    // Returning true tells the map the click was handled, so its own move to the
                    // device location does not also run.
                    return true;
                }
            });
        }
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The tag set when each marker was drawn selects the detail screen.
                openDetail(marker.getTag());
            }
        });
        // Draws markers for any items and location that arrived before the map was ready, then
        // centres on the player.
        showMarkers();
        moveToPlayer();
    }

    private void moveToPlayer() {
        if (mMap != null && mCurrentLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), DEFAULT_ZOOM));
        }
    }

    /**
     * Redraws every marker: the player, the created and joined quests, and the quest items. Each
     * marker carries its object as tag for the info window click.
     */
    private void showMarkers() {
        if (mMap == null) {
            return;
        }
        // clear removes every marker at once, the player's included, so the stored reference is
        // dropped and the marker is built again.
        mMap.clear();
        mPlayerMarker = null;
        addPlayerMarker();
        // Created quests are orange, joined quests green, the player azure and quest items use the
        // red drawable.
        addQuestMarkers(mCreatedQuests, BitmapDescriptorFactory.HUE_ORANGE);
        addQuestMarkers(mJoinedQuests, BitmapDescriptorFactory.HUE_GREEN);
        for (QuestItem item : mQuestItems) {
            // Items without coordinates (0, 0) have no place on the map; they stay in the list.
            if (!hasPosition(item.getLat(), item.getLng())) {
                continue;
            }
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(item.getLat(), item.getLng()))
                    .title(item.getTitleString())
                    .snippet(item.getSubtitleString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
            if (marker != null) {
                marker.setTag(item);
            }
        }
    }

    private void addPlayerMarker() {
        if (mMap == null || mCurrentLocation == null) {
            return;
        }
        mPlayerMarker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                .title(getString(R.string.you_are_here))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
    }

    private void addQuestMarkers(ArrayList<Quest> quests, float hue) {
        if (quests == null) {
            return;
        }
        for (Quest quest : quests) {
            // Null entries are skipped, and so are quests at (0, 0), which cannot be told apart
            // from a missing position.
            if (quest == null || !hasPosition(quest.getLat(), quest.getLng())) {
                continue;
            }
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(quest.getLat(), quest.getLng()))
                    .title(quest.getTitle())
                    .snippet(quest.getAddress())
                    .icon(BitmapDescriptorFactory.defaultMarker(hue)));
            if (marker != null) {
                marker.setTag(quest);
            }
        }
    }

    private static boolean hasPosition(double lat, double lng) {
        // Only both coordinates being zero counts as no position. For example (0, 0) is rejected,
        // while (-33.8, 0) or (0, 151.2) still get a marker.
        return lat != 0.0 || lng != 0.0;
    }

    /**
     * Opens the screen other screens open for the same object: quest details for a quest,
     * location details for a location, species details for a species. The player marker has no
     * tag and opens nothing.
     */
    private void openDetail(Object item) {
        // The first matching branch wins. A Location that is also a QuestItem therefore opens
        // location details, not species details.
        if (item instanceof Quest) {
            Intent intent = new Intent(mContext, QuestDetailActivity.class);
            intent.putExtra("quest", (Quest) item);
            startActivity(intent);
        } else if (item instanceof com.cylatra.biod.questagame.data.Location) {
            Intent intent = new Intent(mContext, LocationDetailActivity.class);
            intent.putExtra("locations_location", (com.cylatra.biod.questagame.data.Location) item);
            startActivity(intent);
        } else if (item instanceof QuestItem) {
            Intent intent = new Intent(mContext, SpeciesDetailActivity.class);
            // Species details receive only the id, under is_id, and not the whole object.
            intent.putExtra("is_id", ((QuestItem) item).getId());
            startActivity(intent);
        }
    }

    /**
     * The dashboard's answer to a {@link DashboardActivity.DataHolder}: the whole list loaded so
     * far for the category (species or locations).
     */
    @Subscribe
    public void onQuestItemsLoaded(ArrayList<QuestItem> questItems) {
        // Any answer ends a pending page request, so the next scroll to the end can ask again.
        mMoreLoading = false;
        mQuestItems.clear();
        // The list is replaced rather than appended to; a null answer leaves it empty.
        if (questItems != null) {
            mQuestItems.addAll(questItems);
        }
        // Guards the view updates against an event that arrives before onCreateView has run; the
        // fields above are updated in any case.
        if (mRootView != null) {
            mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        showMarkers();
    }

    /**
     * Posted by the dashboard when a further page came back empty: paging stops.
     */
    @Subscribe
    public void onNoMoreQuestItems(Boolean noMoreItems) {
        mMoreLoading = false;
        // Only Boolean true stops paging; false or null clears the flag again.
        mNoMoreItems = noMoreItems != null && noMoreItems;
        // The page step taken for the empty page is undone.
        if (mNoMoreItems && mPage > 0) {
            // Example: page 3 came back empty, so mPage goes back to 2, the last page that had
            // rows.
            mPage = mPage - 1;
        }
        if (mRootView != null) {
            mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Each new fix of the dashboard moves the player marker.
     */
    @Subscribe
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        // Stored even before the map is ready, so onMapReady and the my-location button use the
        // newest fix.
        mCurrentLocation = location;
        if (mMap == null) {
            return;
        }
        // Moving the existing marker avoids redrawing everything. After the map has been cleared
        // the reference is null, and a new marker is added instead.
        if (mPlayerMarker != null) {
            mPlayerMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            addPlayerMarker();
        }
    }

    /**
     * Rows of the side drawer (row_map): name, second name, level and picture of each item. The
     * right part opens the item's details.
     */
    private class QuestItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the fragment's list directly, so calling notifyDataSetChanged is all that is
            // needed after the list changes.
            return mQuestItems.size();
        }

        @Override
        public QuestItem getItem(int position) {
            return mQuestItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay the same across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. The holder is built once per inflated view and reused, so every
            // field below is set on every bind, including the ones that are hidden.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_map, parent, false);
                holder = new ViewHolder();
                holder.species_name = convertView.findViewById(R.id.species_name);
                holder.species_common_name = convertView.findViewById(R.id.species_common_name);
                holder.species_level = convertView.findViewById(R.id.species_level);
                holder.is_verified = convertView.findViewById(R.id.is_verified);
                holder.species_image = convertView.findViewById(R.id.species_image);
                // Rows only show results here; nothing is picked from this list.
                convertView.findViewById(R.id.chk_select).setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final QuestItem item = getItem(position);
            holder.species_name.setText(item.getTitleString());
            holder.species_common_name.setText(item.getSubtitleString());
            // A level of 0 or less hides the level view. Level 3, for example, shows the
            // R.string.level text formatted with 3.
            if (item.getLevel() > 0) {
                holder.species_level.setVisibility(View.VISIBLE);
                holder.species_level.setText(String.format(getString(R.string.level), item.getLevel()));
            } else {
                holder.species_level.setVisibility(View.GONE);
            }
            // Only ALASpecies carry a verified flag, so no other item ever shows the badge.
            boolean verified = item instanceof ALASpecies && ((ALASpecies) item).getVerified() == 1;
            holder.is_verified.setVisibility(verified ? View.VISIBLE : View.GONE);

            String imageUrl = item.getImageUrl();
            // Panoramio locations hold a full image url; other server paths are made absolute.
            if (item instanceof com.cylatra.biod.questagame.data.Location
                    && !((com.cylatra.biod.questagame.data.Location) item).isPanoramio()) {
                // Only Location items for which isPanoramio is false go through
                // AppUtil.getImageUrl; the URLs of all other items are used unchanged.
                imageUrl = AppUtil.getImageUrl(imageUrl);
            }
            MImageLoader.displayImage(mContext, imageUrl, holder.species_image, R.drawable.user_stub);

            // Listeners are set again on every bind; a recycled row would otherwise open the item
            // it showed before.
            View.OnClickListener detailListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(item);
                }
            };
            // Both the right part and the more-info view open the details. A tap elsewhere on the
            // row goes to the list's item click, which moves the map instead.
            convertView.findViewById(R.id.right_part).setOnClickListener(detailListener);
            convertView.findViewById(R.id.more_info).setOnClickListener(detailListener);
            return convertView;
        }
    }

    /**
     * Static, so it keeps no reference to the fragment; there is one per inflated row_map view.
     */
    private static class ViewHolder {
        TextView species_name;
        TextView species_common_name;
        TextView species_level;
        TextView is_verified;
        ImageView species_image;
    }
}
