/*
 * Robolectric tests drive the player's collection end to end, checking both what its views show
 * and what the server's API returns. Each test logs in as the collector through the shared AppRun,
 * launches the app, opens the collection from the dashboard's species count, then clicks, types or
 * taps views and calls settle before asserting. Helpers find a tab's fragment in the current
 * activity, bind a RecyclerView row by scrolling to it, gather row names or visible texts, and
 * read JSON arrays from the server with the key stored in shared preferences. Login and launch
 * must come first, since every helper reads app.current().
 */
package com.cylatra.biod.questagame.my_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.ALASpeciesActivity;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.CollectionMapActivity;
import com.cylatra.biod.questagame.PinchZoomImageActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.SightingMapActivity;
import com.cylatra.biod.questagame.SpeciesDetailActivity;
import com.cylatra.biod.questagame.adapter.SightingGrid5Adapter;
import com.cylatra.biod.questagame.adapter.SightingGridAdapter;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.database.SaveSightingTable;
import com.cylatra.biod.questagame.my_collection.fragments.FoundForMeSightingFragment;
import com.cylatra.biod.questagame.my_collection.fragments.MySightingFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My collection from the dashboard: list and grids, category filter, a sighting's details,
 * archive, obscure, its photo and map; found for me; grouped by taxon; a saved sighting deleted;
 * species details from the species picker.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so every test gets its own AppRun
     * and nothing carries over through this field.
     */
    private final AppRun app = new AppRun();

    @After
    public void stop() {
        // Runs after every test, whether it passed or threw.
        app.stop();
    }

    @Test
    public void playerSeesSightingsInListAndGridsAndFiltersByCategory() throws Exception {
        RecyclerView list = openMySightings();
        // The collector's collection holds three sightings before any test changes it.
        assertEquals(3, list.getAdapter().getItemCount());
        // newest first; pending sightings are shown unverified until the community names them
        assertEquals(Arrays.asList("Unverified", "Unverified", "Crimson Rosella"), namesOfRows(list));

        // Each click of btnChangeLayout moves to the next layout: the first gives a 3-column grid,
        // the next a 5-column one.
        mySightings().getView().findViewById(R.id.btnChangeLayout).performClick();
        app.settle();
        assertTrue(list.getAdapter() instanceof SightingGridAdapter);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());
        // Binding position 2, the last of the three, shows the grid lays out every item, not just
        // reports a count.
        assertNotNull(row(list, 2));
        mySightings().getView().findViewById(R.id.btnChangeLayout).performClick();
        app.settle();
        assertTrue(list.getAdapter() instanceof SightingGrid5Adapter);
        assertEquals(5, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The count stays 3 across both switches, so changing the layout does not filter.
        assertEquals(3, list.getAdapter().getItemCount());

        // Plants: only the wattle
        Spinner categories = mySightings().getView().findViewById(R.id.spnCategory);
        // The spinner position is found by the Category's name rather than assumed; if two items
        // were named Plants, the last one would win.
        int plants = -1;
        for (int i = 0; i < categories.getCount(); i++) {
            if ("Plants".equals(((Category) categories.getItemAtPosition(i)).getName())) {
                plants = i;
            }
        }
        categories.setSelection(plants);
        app.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Category 2 queried straight from the API also returns one sighting, so the list's single
        // row agrees with the server.
        assertEquals(1, getArray("/api/user/sightings?category_id=2").length());
        assertEquals("Golden Wattle", getArray("/api/user/sightings?category_id=2").getJSONObject(0)
                .getJSONObject("species").getString("cname"));
    }

    @Test
    public void playerArchivesOneSightingAndObscuresAnothersLocation() throws Exception {
        RecyclerView list = openMySightings();
        // The API lists newest first, so index 0 here is the same sighting as row 0 of the list.
        JSONArray before = getArray("/api/user/sightings");
        assertEquals(3, before.length());

        // the newest, pending and without experts' comments, can be archived
        int wattleId = before.getJSONObject(0).getInt("id");
        row(list, 0).performClick();
        Activity details = app.settle();
        assertEquals(CollectionDetailActivity.class, details.getClass());
        assertEquals("Acacia pycnantha", ((TextView) details.findViewById(R.id.species_name)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnArchive).getVisibility());
        app.click(R.id.btnArchive);
        // Confirming the dialog ends on StorageActivity, where the list has shrunk from three to
        // two.
        Activity back = app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(StorageActivity.class, back.getClass());
        assertEquals(2, list.getAdapter().getItemCount());
        JSONArray after = getArray("/api/user/sightings");
        assertEquals(2, after.length());
        // The id is matched with a trailing comma so that a prefix can't match: without it, an id
        // of 1 would be found inside "id":12.
        assertFalse(after.toString().contains("\"id\":" + wattleId + ","));

        // the accepted rosella (the older one): its location is obscured
        int rosellaId = after.getJSONObject(1).getInt("id");
        // With the wattle gone, index 1 of the two remaining is the older, accepted rosella.
        assertEquals("accepted", after.getJSONObject(1).getString("status"));
        row(list, 1).performClick();
        details = app.settle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_obscure_location).getVisibility());
        // Archive is offered for the pending wattle but hidden for this accepted sighting.
        assertEquals(View.GONE, details.findViewById(R.id.btnArchive).getVisibility());
        // The server's flag is read before and after the toggle, so the test proves the change
        // reached the server, not just the screen.
        assertFalse(app.get("/api/sighting/" + rosellaId).getBoolean("obscured_location"));
        details.findViewById(R.id.toggle_obscure_location).performClick();
        app.settle();
        assertTrue(app.get("/api/sighting/" + rosellaId).getBoolean("obscured_location"));
        // latestDialog gives the confirmation shown after the toggle; its text sits in the
        // platform's android.R.id.message view.
        assertEquals("Obscured location enabled",
                ((TextView) AppRun.latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void speciesScreenFromTheIdentifyPickerShowsTheSpeciesNames() throws Exception {
        RecyclerView list = openMySightings();
        // The identify button inside row 0 opens IdentifyMySightingActivity rather than the
        // sighting's details.
        row(list, 0).findViewById(R.id.btnIdentifySightings).performClick();
        assertEquals(IdentifyMySightingActivity.class, app.settle().getClass());
        Activity picker = app.click(R.id.species_layout);
        assertEquals(ALASpeciesActivity.class, picker.getClass());
        app.type(R.id.edit_search, "Acacia");
        // The picker searches once the person has stopped typing for a second
        Thread.sleep(1000);
        app.idle(1500);
        app.settle();
        ListView found = picker.findViewById(R.id.species_list);
        int wattle = 0;
        // The loop has no bound of its own; it relies on the wattle being among the results.
        while (!"Acacia pycnantha".equals(((QuestItem) found.getAdapter().getItem(wattle)).getTitleString())) {
            wattle++;
        }
        // getView with a null convertView builds a fresh row for that position outside the list,
        // and clicking its right_part opens the species details.
        found.getAdapter().getView(wattle, null, found).findViewById(R.id.right_part).performClick();
        Activity species = app.settle();
        assertEquals(SpeciesDetailActivity.class, species.getClass());
        List<String> texts = AppRun.texts(species);
        // Each assertion prints every text on the screen when it fails, which shows what was there
        // instead.
        assertTrue(texts.toString(), texts.contains("Scientific name: Acacia pycnantha"));
        // The common name is listed behind a bullet character.
        assertTrue(texts.toString(), texts.contains("\u2022 Golden Wattle"));
        assertTrue(texts.toString(), texts.contains("Family: Fabaceae"));
    }

    @Test
    public void theSpeciesPickerShowsOnlyTheLastSearchsSpecies() throws Exception {
        RecyclerView list = openMySightings();
        row(list, 0).findViewById(R.id.btnIdentifySightings).performClick();
        app.settle();
        Activity picker = app.click(R.id.species_layout);
        EditText search = picker.findViewById(R.id.edit_search);
        // searched again before the first search's answer came
        search.setText("Acacia");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.setText("Eucalyptus");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idle(1500);
        ListView found = picker.findViewById(R.id.species_list);
        // One item, and it is the eucalypt, so the Acacia answer neither replaced nor joined the
        // second search's results.
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Eucalyptus pauciflora", ((QuestItem) found.getAdapter().getItem(0)).getTitleString());
    }

    @Test
    public void foundForMeShowsTheSightingAnotherPlayerFoundForHer() throws Exception {
        openMySightings();
        // The indicator's first child is the tab strip, and child 1 is its second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) app.current().findViewById(R.id.indicator)).getChildAt(0);
        assertEquals("Found for Me", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        app.settle();
        // This is FoundForMeSightingFragment's own rv, not the one in MySightingFragment.
        RecyclerView list = fragment(FoundForMeSightingFragment.class).getView().findViewById(R.id.rv);
        assertEquals(1, list.getAdapter().getItemCount());
        // textsOf keeps only visible TextViews, so "Verified" must actually be shown, not just set
        // on a hidden view.
        List<String> texts = textsOf(row(list, 0));
        assertTrue(texts.toString(), texts.contains("Laughing Kookaburra"));
        assertTrue(texts.toString(), texts.contains("Verified"));
    }

    @Test
    public void groupedByTaxonShowsHerTwoTaxaAndOneTaxonsSightings() throws Exception {
        app.logIn(GameServer.COLLECTOR_EMAIL, GameServer.COLLECTOR_PASSWORD);
        app.launch();
        // a plant sent for the community to identify: no species, so it is in no taxon
        submitCommunityIdPlant(false);
        app.click(R.id.species_count_layout);
        RecyclerView list = mySightings().getView().findViewById(R.id.rv);
        assertEquals(4, list.getAdapter().getItemCount());
        EditText search = mySightings().getView().findViewById(R.id.etSearch);
        search.setText("rosella");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        // The search "rosella" leaves two: a pending one shown as Unverified and the accepted
        // Crimson Rosella.
        assertEquals(Arrays.asList("Unverified", "Crimson Rosella"), namesOfRows(list));

        mySightings().getView().findViewById(R.id.switchShowGroupByTaxon).performClick();
        app.settle();
        RecyclerView taxa = mySightings().getView().findViewById(R.id.taxon_container).findViewById(R.id.rvTaxon);
        // Four sightings, minus the new plant that belongs to no taxon, leaves three in two taxa:
        // two rosellas and one other.
        assertEquals(2, taxa.getAdapter().getItemCount());
        View rosellas = row(taxa, 0);
        assertEquals("Platycercus elegans", ((TextView) rosellas.findViewById(R.id.tvTaxonName)).getText().toString());
        assertEquals("(2 Sightings)", ((TextView) rosellas.findViewById(R.id.tvNumOfSighting)).getText().toString());
        // A count of one is written in the singular.
        assertEquals("(1 Sighting)", ((TextView) row(taxa, 1).findViewById(R.id.tvNumOfSighting)).getText().toString());

        // The taxon rows take touches, so performClick is not used here.
        tap(rosellas);
        Activity taxon = app.current();
        assertEquals(TaxonSightingsActivity.class, taxon.getClass());
        RecyclerView sightings = taxon.findViewById(R.id.rvSightings);
        assertEquals(2, sightings.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Unverified", "Crimson Rosella"), namesOfRows(sightings));
        // the pending one awaits its ID, the accepted one shows its gold
        assertEquals(View.VISIBLE, row(sightings, 0).findViewById(R.id.my_waiting_text).getVisibility());
        View accepted = row(sightings, 1);
        assertEquals(View.GONE, accepted.findViewById(R.id.my_waiting_text).getVisibility());
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.my_gold_received).getVisibility());
        // The accepted rosella's gold shows as 20.
        assertEquals("20", ((TextView) accepted.findViewById(R.id.my_gold_received)).getText().toString());
    }

    @Test
    public void groupedByTaxonAndATaxonsSightingsShowOnlyHerLastSearchsResults() throws Exception {
        openMySightings();
        mySightings().getView().findViewById(R.id.switchShowGroupByTaxon).performClick();
        app.settle();
        View taxonView = mySightings().getView().findViewById(R.id.taxon_container);
        EditText search = taxonView.findViewById(R.id.etSearch);
        // all her taxa asked for, then a search sent before that answer came
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.setText("rosella");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        RecyclerView taxa = taxonView.findViewById(R.id.rvTaxon);
        // Only one taxon is left, so the all-taxa answer did not overwrite the later search's
        // results.
        assertEquals(1, taxa.getAdapter().getItemCount());
        assertEquals("Platycercus elegans", ((TextView) row(taxa, 0).findViewById(R.id.tvTaxonName)).getText().toString());

        // the same in the taxon's sightings: all of them asked for, then the ones at Acton
        tap(row(taxa, 0));
        Activity taxon = app.current();
        EditText taxonSearch = taxon.findViewById(R.id.etSearch);
        // The same race inside TaxonSightingsActivity: an empty search, then "acton", with only
        // the last one's answer expected.
        taxonSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        taxonSearch.setText("acton");
        taxonSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        assertEquals(Arrays.asList("Crimson Rosella"), namesOfRows(taxon.findViewById(R.id.rvSightings)));
    }

    @Test
    public void aSightingSavedOfflineIsListedFirstAndDeletedFromTheCollection() throws Exception {
        app.logIn(GameServer.COLLECTOR_EMAIL, GameServer.COLLECTOR_PASSWORD);
        app.launch();
        // true keeps the plant on the device instead of sending it.
        submitCommunityIdPlant(true);
        app.click(R.id.species_count_layout);
        RecyclerView list = mySightings().getView().findViewById(R.id.rv);
        assertEquals(4, list.getAdapter().getItemCount());
        View saved = row(list, 0);
        // The unsent sighting comes first with the status "Not submitted", and its boost button
        // reads Delete instead.
        assertEquals("Not submitted", ((TextView) saved.findViewById(R.id.my_status)).getText().toString());
        assertEquals("Delete", ((TextView) saved.findViewById(R.id.boost)).getText().toString());

        saved.findViewById(R.id.boost).performClick();
        app.settle();
        assertEquals(Arrays.asList("Unverified", "Unverified", "Crimson Rosella"), namesOfRows(list));
        // Deleting empties SaveSightingTable, and the server still has three, so the saved
        // sighting was never sent.
        assertEquals(0, SaveSightingTable.getAllSavedSightings(app.current()).size());
        assertEquals(3, getArray("/api/user/sightings").length());
    }

    @Test
    public void aSightingsPhotoAndPlaceOpenFullScreenAndHerSightingsOpenOnAMap() throws Exception {
        RecyclerView list = openMySightings();
        row(list, 0).performClick();
        Activity details = app.settle();
        ((ViewPager) details.findViewById(R.id.pager)).findViewById(R.id.image).performClick();
        assertEquals(PinchZoomImageActivity.class, app.settle().getClass());
        // btn_done returns to the details, whose address opens the sighting on a map.
        assertEquals(CollectionDetailActivity.class, app.click(R.id.btn_done).getClass());
        assertEquals(SightingMapActivity.class, app.click(R.id.address_layout).getClass());
        // btn_menu is clicked twice; only the screen after the second click is checked, and it is
        // the collection.
        app.click(R.id.btn_menu);
        assertEquals(StorageActivity.class, app.click(R.id.btn_menu).getClass());

        mySightings().getView().findViewById(R.id.my_btn_show_map).performClick();
        Activity map = app.settle();
        assertEquals(CollectionMapActivity.class, map.getClass());
        // the camera fits her three sightings around Canberra
        LatLng[] centre = new LatLng[1];
        ((SupportMapFragment) ((FragmentActivity) map).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> centre[0] = googleMap.getCameraPosition().target);
        // centre[0] is read only after settle; if the map callback had not run, it would still be
        // null.
        app.settle();
        // The camera target must be within 0.01 degrees of latitude and 0.02 degrees of longitude.
        assertEquals(-35.28, centre[0].latitude, 0.01);
        assertEquals(149.11, centre[0].longitude, 0.02);
    }

    /** Logs in as the collector, opens the collection from the dashboard's species count. */
    private RecyclerView openMySightings() throws Exception {
        // Every test that uses this helper logs in and launches here, so it must be called before
        // any other helper.
        app.logIn(GameServer.COLLECTOR_EMAIL, GameServer.COLLECTOR_PASSWORD);
        app.launch();
        Activity screen = app.click(R.id.species_count_layout);
        assertEquals(StorageActivity.class, screen.getClass());
        // This is the rv of MySightingFragment, the collection's first tab.
        return mySightings().getView().findViewById(R.id.rv);
    }

    private MySightingFragment mySightings() {
        return fragment(MySightingFragment.class);
    }

    /** The collection's tab of that type. */
    private <T extends Fragment> T fragment(Class<T> type) {
        // Looks through the current activity's fragments and returns the first instance of the
        // type.
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Failing with an AssertionError names the missing tab in the test report.
        throw new AssertionError("No tab " + type.getSimpleName());
    }

    /** The names the list's rows show. */
    private List<String> namesOfRows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position goes through row, so rows below the visible area are scrolled in and
            // bound before their name is read.
            names.add(((TextView) row(list, i).findViewById(R.id.my_species_name)).getText().toString());
        }
        return names;
    }

    /** The row's view as the list shows it, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // RecyclerView binds holders only for positions on screen; scrolling and idling lays the
        // position out, otherwise findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        app.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /**
     * Takes a plant photo from the dashboard's camera button and submits it for a community ID, as
     * SightingActivityTest does; offline, with no network: the app keeps it on the device, and the
     * network is back afterwards.
     */
    private void submitCommunityIdPlant(boolean offline) throws Exception {
        Activity sighting = app.photoSightingForACommunityId("Plants");
        ConnectivityManager connectivity = (ConnectivityManager) sighting.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved first so it can be restored once the offline submission is
        // done.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        if (!offline) {
            // opened from the dashboard, not as the first screen of its task
            shadowOf(sighting).setIsTaskRoot(false);
            // The online path submits and leaves through the dialog's dashboard button, with no
            // extra confirmations.
            app.click(R.id.btn_submit);
            AppRun.latestDialog().findViewById(R.id.btn_dashboard).performClick();
            app.settle();
            return;
        }
        // With no active network, the app takes the submission as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.click(R.id.btn_submit);
        // The offline path needs two dialogs answered positively before the sighting is kept on
        // the device.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The saved network is put back so the rest of the test reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    /** A finger's tap in the middle of a list row (the taxon grid takes touches, not clicks). */
    private void tap(View row) {
        // Both events share this down time, as one touch gesture must.
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the parent, so the point is in the parent's
        // coordinates, which is where the events are dispatched.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The event time is 50 ms after the down time, with no meta keys pressed.
            MotionEvent event = MotionEvent.obtain(now, now + 50, action, x, y, 0);
            ((View) row.getParent()).dispatchTouchEvent(event);
            // Each event goes back to the platform's pool once dispatched.
            event.recycle();
        }
        app.settle();
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or gone TextViews are skipped, and children are visited in order, depth first, so
        // texts come in layout order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The stand-in's JSON array at the path, asked with the stored player's key. */
    private JSONArray getArray(String path) throws Exception {
        // The request goes to the server that AppRun runs for the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        // This is the key the app stored at login, so the server answers for the logged-in player;
        // with no key stored, the value is null.
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        // try-with-resources closes the stream even when the body is not a JSON array and the
        // parse throws.
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
