/*
 * Tests the bioquest screens reached from the side menu. Each test logs in the seed player,
 * launches the dashboard and taps the bioquest entry, so every test starts on the Bioquest list.
 * Expected values come partly from fixed titles and partly from the server's own JSON, fetched
 * with the player's X-AUTH-KEY through getArray, so the screens are checked against what they were
 * sent. Pages of the tabbed screens are found by their FragmentPagerAdapter tag, and each row is
 * scrolled into view before it is read.
 */
package com.cylatra.biod.questagame.bioquest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.featured_sighting.SightingDetailsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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

/** The bioquest lists (side menu) and a bioquest's details, sightings, field of play and link. */
@RunWith(RobolectricTestRunner.class)
public class BioquestTest {

    private final AppRun app = new AppRun();

    @Before
    public void openBioquests() throws Exception {
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        app.launch();
        // The side-menu entry opens the Bioquest list, which the first test asserts.
        app.click(R.id.bioquest);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playerInsideCurrentFieldSeesThatBioquestFirst() {
        Activity screen = app.current();
        assertEquals(Bioquest.class, screen.getClass());

        // the device is in Canberra: the one under way there first, then the upcoming Canberra one
        // before the Sydney one that starts sooner; the school event (not "qgame") is left out
        RecyclerView current = list(screen, 0, R.id.rv_bioquest);
        assertEquals(Arrays.asList("Canberra Spring BioQuest", "Capital Autumn Count", "Harbour BioBlitz"),
                texts(current, R.id.bioquestTitle));
        List<String> status = texts(current, R.id.bioquestStatus);
        assertEquals("Active Now", status.get(0));
        // Both upcoming rows must give a countdown. The Canberra one must still come second even
        // though the Sydney one starts sooner.
        assertTrue(status.toString(), status.get(1).startsWith("Starts in") && status.get(2).startsWith("Starts in"));

        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        // settle lets the tab switch finish before the past page's list is looked up.
        app.settle();
        RecyclerView past = list(screen, 1, R.id.rv_bioquest);
        assertEquals(Arrays.asList("Great Spring Sighting Race"), texts(past, R.id.bioquestTitle));
        assertEquals(Arrays.asList("Results final"), texts(past, R.id.bioquestStatus));
    }

    @Test
    public void bioquestShowsItsSightingsFieldOfPlayAndLink() throws Exception {
        // The quest's JSON from the server supplies the expected title, description, sightings
        // links, field and url.
        JSONObject quest = listed("Canberra Spring BioQuest");
        // Row 0 is the quest just fetched, since the ordering test puts the current Canberra quest
        // first.
        row(list(app.current(), 0, R.id.rv_bioquest), 0).performClick();
        Activity details = app.settle();
        assertEquals(BioquestDetails.class, details.getClass());
        assertEquals(quest.getString("title"), text(details, R.id.bioquestTitle));
        assertEquals(quest.getString("description"), text(details, R.id.bioquestDesc));
        // Only non-empty is checked, because the date format is not fixed by anything the test
        // reads.
        assertFalse(text(details, R.id.bioquestDateTime).isEmpty());

        // Featured: every player's sightings of the quest; My Sightings: none of the player's yet
        JSONArray sightings = getArray(quest.getString("all_players_bio_quest_sightings_url"));
        RecyclerView featured = list(details, 0, R.id.rv_featured_sighting);
        assertTrue(sightings.length() > 0);
        // The featured list must show exactly as many rows as the server returned sightings.
        assertEquals(sightings.length(), featured.getAdapter().getItemCount());
        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        app.settle();
        // The player link ends just before an id, so the stored user_id is appended. An empty
        // default leaves the link without one.
        assertEquals(0, getArray(quest.getString("player_bio_quest_sightings_url")
                + SharedPreferencesUtil.getSharedPreferencesString(details, "user_id", "")).length());
        Fragment mine = page(details, R.id.container, 1);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.no_sighting).getVisibility());
        assertEquals("No sightings yet", text(mine.getView(), R.id.no_sighting));
        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(0).view.performClick();
        app.settle();

        // a sighting opens its details
        row(featured, 0).findViewById(R.id.img_featured_sighting).performClick();
        Activity sighting = app.settle();
        assertEquals(SightingDetailsActivity.class, sighting.getClass());
        // The first featured row must open the first sighting in the server's array, so the list
        // keeps the server's order.
        assertTrue(AppRun.texts(sighting).toString(), AppRun.texts(sighting).contains(
                "Common name: " + sightings.getJSONObject(0).getJSONObject("species").getString("cname")));
        sighting.onBackPressed();
        // Back must return to the same details activity instance and not a new one.
        assertEquals(details, app.settle());

        // the field of play on the map: the camera frames every corner of the field
        Activity map = app.click(R.id.layoutFieldOfPlay);
        assertEquals(MapFieldPlayBioQuest.class, map.getClass());
        // The field is a GeoJSON string. The first ring of the first feature's polygon holds the
        // corners.
        JSONArray ring = new JSONObject(quest.getString("field_of_play")).getJSONArray("features")
                .getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates").getJSONArray(0);
        LatLngBounds shown = map(map).getProjection().getVisibleRegion().latLngBounds;
        LatLngBounds.Builder field = LatLngBounds.builder();
        for (int i = 0; i < ring.length(); i++) {
            // GeoJSON positions are longitude first, so index 1 is the latitude and index 0 the
            // longitude.
            LatLng corner = new LatLng(ring.getJSONArray(i).getDouble(1), ring.getJSONArray(i).getDouble(0));
            assertTrue(corner + " not in " + shown, shown.contains(corner));
            field.include(corner);
        }
        LatLngBounds bounds = field.build();
        LatLng target = map(map).getCameraPosition().target;
        // The camera must be centred on the midpoint of the bounds within 0.01 degrees. For
        // example, a south of -35.40 and a north of -35.20 give -35.30.
        assertEquals((bounds.southwest.latitude + bounds.northeast.latitude) / 2, target.latitude, 0.01);
        assertEquals((bounds.southwest.longitude + bounds.northeast.longitude) / 2, target.longitude, 0.01);
        // A zoom above 8 makes a camera that holds the corners from far out fail the test.
        assertTrue(map(map).getCameraPosition().zoom > 8);
        map.onBackPressed();
        assertEquals(details, app.settle());

        // the link: asked first, then the quest's page in the in-app browser
        app.click(R.id.layoutOpenLink);
        TextView message = AppRun.latestDialog().findViewById(android.R.id.message);
        // The confirmation dialog must show the address before anything opens.
        assertTrue(message.getText().toString().contains(quest.getString("url")));
        Activity browser = app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(WebBrowserActivity.class, browser.getClass());
        // The WebView shadow records the last URL loaded, which must be the quest's url.
        assertEquals(quest.getString("url"),
                shadowOf((WebView) browser.findViewById(R.id.browser)).getLastLoadedUrl());
    }

    /** The quest of that title in the stand-in's list. */
    private JSONObject listed(String title) throws Exception {
        JSONArray all = getArray(app.server.baseUrl() + "/api/competition/list/");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("title").equals(title)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("No bioquest " + title);
    }

    /** The stand-in's JSON array at the URL, asked with the stored player's key. */
    private static JSONArray getArray(String url) throws Exception {
        // The same stored key as the app's is sent, so the server answers for the logged-in
        // player.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The fragment of a pager's page (FragmentPagerAdapter tags them by pager id and position). */
    private static Fragment page(Activity screen, int pagerId, int position) {
        Fragment page = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + position);
        assertNotNull("no page " + position, page);
        return page;
    }

    private static RecyclerView list(Activity screen, int position, int listId) {
        // Both the list and details screens are expected to use R.id.container as their pager.
        return page(screen, R.id.container, position).getView().findViewById(listId);
    }

    /** The row's view as the list shows it, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // Rows outside the visible area have no view holder, so the list is scrolled first and
        // app.idle(100) lets the scroll and layout run.
        list.scrollToPosition(position);
        app.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** The text of that view in every row. */
    private List<String> texts(RecyclerView list, int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row is scrolled to in turn, so lists taller than the screen are read in full.
            texts.add(text(row(list, i), viewId));
        }
        return texts;
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    private static String text(View view, int viewId) {
        return ((TextView) view.findViewById(viewId)).getText().toString();
    }

    private static GoogleMap map(Activity screen) {
        // A one-element array carries the map out of the lambda, which can only capture
        // effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(ready -> map[0] = ready);
        // getMapAsync delivers its callback through the main looper, so idling that looper is what
        // fills map[0]. Without it the method returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return map[0];
    }
}
