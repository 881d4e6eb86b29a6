/*
 * Drives the app's quest and location screens end to end under Robolectric. Each test logs a
 * player in and launches the app. It then clicks, types, taps maps and answers dialogs, and checks
 * both the screen reached and the server's JSON answers. Every step goes through the one AppRun
 * held per test instance, whose current screen the helpers read. Map taps get the fragment's
 * GoogleMap through getMapAsync, turn a LatLng into view pixels with its projection and dispatch a
 * down and an up event there, so the camera must be moved and settled before a point is tapped.
 * List rows are found by exact text among the views already laid out.
 */
package com.cylatra.biod.questagame.quest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.ALASpeciesActivity;
import com.cylatra.biod.questagame.AddLocationActivity;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.CreateQuestMapActivity;
import com.cylatra.biod.questagame.LocationDetailActivity;
import com.cylatra.biod.questagame.LocationMapActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.SightingMapActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Quests (create, join, detail, request) and locations, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class QuestsNewActivityTest {

    /** The stand-in's quest player, who asked for a quest at Lake Burley Griffin. */
    private static final String QUINN_EMAIL = "quinn.marsh@example.com";
    private static final String QUINN_PASSWORD = "quest-pass-2";
    private static final LatLng LAKE_BURLEY_GRIFFIN = new LatLng(-35.2930, 149.1241);
    private static final LatLng LAKE_GINNINDERRA = new LatLng(-35.2370, 149.0680);

    /**
     * A new AppRun for every test, since JUnit 4 builds a fresh instance of the class for each
     * test method.
     */
    private final AppRun app = new AppRun();

    /**
     * Runs once per test for the same reason, so the Picasso provider is registered again before
     * each test's app starts.
     */
    public QuestsNewActivityTest() {
        // Android creates the manifest's content providers as the app starts; Robolectric does not,
        // and Picasso takes its context from its provider
        Robolectric.setupContentProvider(PicassoProvider.class, "com.cylatra.biod.questabird.com.squareup.picasso");
    }

    /**
     * Runs after every test, failed ones included, so each test's AppRun is stopped even when an
     * assertion throws.
     */
    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void questCreatedAtARequestedPlaceIsJoinedByASecondPlayer() throws Exception {
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        app.launch();
        // Read before anything is bought, so the later check can subtract exactly the cost the
        // form showed.
        long goldBefore = app.get("/api/user/new_dashboard").getLong("total_gold");
        app.click(R.id.quest_m_on_layout);

        // The Create tab opens the quest requests; the player pans to the lake and takes Quinn's
        // request there
        TabLayout tabs = app.current().findViewById(R.id.tabs);
        // Index 2 is the third tab; clicking its view is expected to open QuestRequestActivity.
        tabs.getTabAt(2).view.performClick();
        app.settle();
        assertEquals(QuestRequestActivity.class, app.current().getClass());
        GoogleMap requestMap = map(app.current(), R.id.map);
        // The camera is centred on the lake first because tapMap turns the LatLng into pixels with
        // the current projection; once settled, the lake lies at the middle of the map view.
        requestMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LAKE_BURLEY_GRIFFIN, 13));
        app.settle();
        tapMap(app.current(), R.id.map, LAKE_BURLEY_GRIFFIN);
        // The request card is a PopupWindow rather than a screen, so it is read from Robolectric's
        // record of the latest popup.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Quinn Marsh", text(card.getContentView(), R.id.tvUserFullname));
        card.getContentView().findViewById(R.id.btnCreateQuest).performClick();
        app.settle();
        assertEquals(QuestsNewActivity.class, app.current().getClass());
        assertEquals("Change location?", text(app.current(), R.id.address));

        // Two species from the picker
        app.click(R.id.btn_add_species);
        assertEquals(ALASpeciesActivity.class, app.current().getClass());
        ListView species = app.current().findViewById(R.id.species_list);
        // Rows are built fresh with the adapter's getView instead of being taken from the list's
        // children, so each click reaches whatever listener the adapter puts on the new row's
        // checkbox; rows 0 and 1 give the two species checked later.
        species.getAdapter().getView(0, null, species).findViewById(R.id.chk_select).performClick();
        species.getAdapter().getView(1, null, species).findViewById(R.id.chk_select).performClick();
        app.click(R.id.btnSelectSpecies);

        // A 7-day duration
        app.click(R.id.ibAddQuestDuration);
        View durations = AppRun.latestDialog().findViewById(R.id.rvQuestDuration);
        // The row is found by its exact text among the laid-out rows and tapped at its centre; 7
        // Days must agree with the days_left of 7 checked below.
        tap(rowWithText((RecyclerView) durations, "7 Days"));
        AppRun.latestDialog().findViewById(R.id.btn_ok).performClick();
        app.settle();

        app.type(R.id.edit_quest_name, "Lakeside Birds");
        app.type(R.id.edit_quest_description, "Wrens and rosellas along the lake shore.");
        String shownCost = text(app.current(), R.id.tvQuestCost);
        app.click(R.id.btnCreateQuest);
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // For example, a shown cost of "Quest cost: 55 gold" with 500 gold before means the
        // dashboard must now show 445.
        long price = number(shownCost);
        JSONObject dashboard = app.get("/api/user/new_dashboard");
        assertEquals(goldBefore - price, dashboard.getLong("total_gold"));
        // The new quest is expected at index 0 of created_quests.
        JSONObject created = dashboard.getJSONArray("created_quests").getJSONObject(0);
        assertEquals("Lakeside Birds", created.getString("title"));
        assertEquals(2, created.getJSONArray("species").length());
        assertEquals(7, created.getInt("days_left"));
        // myQuestList reads the fragment of pager page 1; a null here means the row was not laid
        // out there.
        assertNotNull(rowWithText(myQuestList(), "Lakeside Birds"));

        // Quinn joins it from the Join tab and finds it under My Quests
        app.logIn(QUINN_EMAIL, QUINN_PASSWORD);
        app.launch();
        long quinnGold = app.get("/api/user/new_dashboard").getLong("total_gold");
        app.click(R.id.quest_m_on_layout);
        // rowWithText gives null when the quest's row is not laid out, and the click then throws
        // NullPointerException, failing the test.
        rowWithText((RecyclerView) app.current().findViewById(R.id.rvQuestList), "Lakeside Birds").performClick();
        app.settle();
        assertEquals(QuestDetailActivity.class, app.current().getClass());
        // The join cost is taken from the detail screen itself, so the gold check below uses
        // whatever the screen showed.
        long joinCost = number(text(app.current(), R.id.tvJoiningCost));
        app.click(R.id.btn_joined_quest);

        assertEquals(QuestsNewActivity.class, app.current().getClass());
        // Joining must return to the quest list on page 1, the same page myQuestList looks in.
        assertEquals(1, ((QuestsNewActivity) app.current()).mViewPager.getCurrentItem());
        assertNotNull(rowWithText(myQuestList(), "Lakeside Birds"));
        JSONObject quinn = app.get("/api/user/new_dashboard");
        assertEquals(quinnGold - joinCost, quinn.getLong("total_gold"));
        assertEquals("Lakeside Birds", quinn.getJSONArray("joined_quests").getJSONObject(0).getString("title"));
    }

    @Test
    public void questOpenedFromAMessageByItsIdIsFetchedAndShown() throws Exception {
        app.logIn(QUINN_EMAIL, QUINN_PASSWORD);
        app.launch();
        JSONArray messages = app.get("/api/user/new_dashboard").getJSONArray("messages");
        int questId = 0;
        // Every message of type quest_created overwrites questId, so the last one wins; if there
        // is none, the id stays 0.
        for (int i = 0; i < messages.length(); i++) {
            if ("quest_created".equals(messages.getJSONObject(i).getString("type"))) {
                questId = messages.getJSONObject(i).getJSONObject("data").getInt("id");
            }
        }

        // A quest message's row starts the detail screen with the quest's id only (MessageFragment;
        // the message lists have their own tests, so the screen is opened by that Intent)
        Activity screen = app.open(new Intent(app.current(), QuestDetailActivity.class).putExtra("sightng_id", questId));

        // Only the id was passed, in the extra named sightng_id, so the title, creator and species
        // the screen shows must have been fetched.
        assertEquals(QuestDetailActivity.class, screen.getClass());
        JSONObject quest = app.get("/api/quest/" + questId);
        assertEquals(quest.getString("title"), text(screen, R.id.quest_name));
        assertEquals("Quinn Marsh", text(screen, R.id.creator_name));
        // Index 1 is the quest's second species; its common name must appear among any of the
        // screen's texts.
        assertTrue(AppRun.texts(screen).contains(quest.getJSONArray("species").getJSONObject(1).getString("cname")));
        // The viewing player is the creator shown above, and for them the join button must be
        // hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_joined_quest).getVisibility());
    }

    @Test
    public void questIsRequestedAtTheMapCentreOnceADifficultyIsChosen() throws Exception {
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        app.launch();
        app.click(R.id.quest_m_on_layout);
        app.click(R.id.btn_request_quest);
        assertEquals(RequestQuestMapActivity.class, app.current().getClass());

        app.click(R.id.btnDone);
        // Kept in a variable because the error dialog shown next becomes the latest dialog; the
        // spinner and the button are then reached through this reference.
        AlertDialog difficulty = (AlertDialog) AppRun.latestDialog();
        difficulty.findViewById(R.id.btnRequestQuest).performClick();
        app.settle();
        assertEquals("Please select a difficulty level", message(AppRun.latestDialog()));
        AppRun.latestDialog().dismiss();

        ((Spinner) difficulty.findViewById(R.id.spnDifficultyLevel)).setSelection(2);
        difficulty.findViewById(R.id.btnRequestQuest).performClick();
        app.settle();
        assertEquals(app.current().getString(R.string.request_success), message(AppRun.latestDialog()));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(QuestsNewActivity.class, app.current().getClass());
        // Index 0 of the new quest reports is expected to be this request, made by the seed
        // player.
        JSONObject request = getArray("/api/report/quests/new").getJSONObject(0);
        assertEquals("medium", request.getString("difficulty_level"));
        // The map is never moved, so its centre, and so the request, must lie at the device's
        // position within 1e-4 degrees, about 11 m of latitude.
        assertEquals(AppRun.DEVICE_LAT, request.getDouble("lat"), 1e-4);
        assertEquals(AppRun.DEVICE_LNG, request.getDouble("lng"), 1e-4);
        assertEquals("Robin Fieldwell", request.getString("fullname"));
    }

    @Test
    public void addedLocationIsShownOnTheLocationsMap() throws Exception {
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        app.launch();
        // No screen starts AddLocationActivity: it is opened by its Intent
        Activity add = app.open(new Intent(app.current(), AddLocationActivity.class));
        // The photo goes into the slot image_1 before any text is typed.
        takePhoto(add.findViewById(R.id.image_1));
        app.type(R.id.edit_name, "Lake Ginninderra");
        app.type(R.id.edit_info, "Walk the eastern shore for grebes.");
        app.click(R.id.address);
        assertEquals(CreateQuestMapActivity.class, app.current().getClass());
        // The player pans the map to the lake (the stand-in map takes taps, not drags)
        map(app.current(), R.id.map).moveCamera(CameraUpdateFactory.newLatLng(LAKE_GINNINDERRA));
        app.settle();
        // The stored coordinates must later match the lake within 1e-6 degrees, so OK here must
        // keep the point the camera was moved to.
        app.click(R.id.btn_ok);
        app.click(R.id.btn_submit);
        assertEquals(app.current().getString(R.string.location_added), message(AppRun.latestDialog()));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(add.isFinishing());
        // The last location named Lake Ginninderra wins; if there is none, added stays null and
        // the next assertion throws NullPointerException.
        JSONObject added = null;
        JSONArray locations = getArray("/api/location/all");
        for (int i = 0; i < locations.length(); i++) {
            if ("Lake Ginninderra".equals(locations.getJSONObject(i).getString("name"))) {
                added = locations.getJSONObject(i);
            }
        }
        assertEquals(LAKE_GINNINDERRA.latitude, added.getDouble("lat"), 1e-6);
        assertEquals(LAKE_GINNINDERRA.longitude, added.getDouble("lng"), 1e-6);
        // The stored image_url must answer as a JPEG, which takePhoto is what wrote.
        HttpURLConnection photo = (HttpURLConnection) new URL(added.getString("image_url")).openConnection();
        assertEquals("image/jpeg", photo.getContentType());

        // The locations map: a new sighting of the category Locations, its species list, its map
        app.click(R.id.btn_new_sighting);
        app.click(R.id.category_layout);
        ListView options = app.current().findViewById(R.id.options_list);
        // Every row of the category list holding a text exactly equal to Locations is clicked.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            if (contains(row, "Locations")) {
                row.performClick();
            }
        }
        app.click(R.id.btn_ok);
        app.click(R.id.species_layout);
        app.click(R.id.view_map);
        assertEquals(LocationMapActivity.class, app.current().getClass());
        tapMap(app.current(), R.id.map, LAKE_GINNINDERRA);
        // The pin's height in pixels comes from decoding the marker drawable, to place the tap
        // above the pin.
        int pinHeight = BitmapFactory.decodeResource(app.current().getResources(), R.drawable.marker_red).getHeight();
        Point pin = map(app.current(), R.id.map).getProjection().toScreenLocation(LAKE_GINNINDERRA);
        // The info window opens above the pin; a tap on it opens the place
        Fragment mapFragment = ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.map);
        // For example, a pin whose point is at (540, 960) with a 96-pixel marker gives a tap at
        // (540, 862), inside the info window above the marker's top.
        tap(mapFragment.getView(), pin.x, pin.y - pinHeight - 2);

        assertEquals(LocationDetailActivity.class, app.current().getClass());
        assertEquals("Lake Ginninderra", text(app.current(), R.id.name));
        assertEquals("Walk the eastern shore for grebes.", text(app.current(), R.id.desc));
        app.click(R.id.address_layout);
        assertEquals(SightingMapActivity.class, app.current().getClass());
        // LatLng equality has no tolerance, so the map must centre on exactly the lake's
        // coordinates.
        assertEquals(LAKE_GINNINDERRA, map(app.current(), R.id.map).getCameraPosition().target);
    }

    /**
     * A photo taken with the camera app: the picture lands where the app asked for it, and the
     * camera answers OK.
     */
    private void takePhoto(View slot) throws Exception {
        // The screen is taken before the click because the result must go back to the screen that
        // started the camera.
        Activity screen = app.current();
        slot.performClick();
        // Gives the Intent the click started; the test fails if it is not an image capture.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture goes to the path of the Uri the app passed in EXTRA_OUTPUT; its folder may
        // not exist yet, hence mkdirs.
        File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 64 by 48 bitmap, compressed as JPEG at quality 90, is enough for an
            // image_url that must answer image/jpeg.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data Intent is returned, since with EXTRA_OUTPUT the picture is only in the file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        app.settle();
    }

    private RecyclerView myQuestList() {
        // This is the tag FragmentPagerAdapter gives the fragment at position 1; if that page has
        // no fragment yet, the chain throws NullPointerException.
        return ((FragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView().findViewById(R.id.rvQuestList);
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the TextView that holds an AlertDialog's message.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The stand-in's JSON array answer to a GET of the path, asked with the stored player's key. */
    private JSONArray getArray(String path) throws Exception {
        // The X-AUTH-KEY read from shared preferences is sent, so the answer is for the player
        // whose key is stored now.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        // getInputStream throws IOException on an error status, so a failed request fails the
        // test; the whole body is read as UTF-8.
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The first number in the text, e.g. 55 of "Quest cost: 55 gold". */
    private static long number(String text) {
        // Only the first run of digits counts: "1,250 gold" gives 1 and "-5" gives 5; text with no
        // digit fails, with the text as the message.
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        assertTrue(text, matcher.find());
        return Long.parseLong(matcher.group());
    }

    /**
     * Both text helpers throw ClassCastException when the view is not a TextView, and
     * NullPointerException when the id is not found.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list row showing the text, or null. */
    private static View rowWithText(RecyclerView list, String text) {
        // Only children laid out now are searched, so a row scrolled off screen is not found; the
        // first match wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; a partial match does
     * not count.
     */
    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The map of the screen's map fragment. */
    private GoogleMap map(Activity activity, int fragmentId) {
        // The AtomicReference is a holder the callback lambda can set; app.idle(100) gives the
        // callback time to run, and null comes back if it has not run.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(fragmentId))
                .getMapAsync(map::set);
        app.idle(100);
        return map.get();
    }

    /** A finger's tap on the map where the point is, and the app followed to where it rests. */
    private void tapMap(Activity activity, int fragmentId, LatLng point) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(fragmentId);
        // The projection gives pixels relative to the map view, so the events go to the fragment's
        // root view at that point.
        Point pixel = map(activity, fragmentId).getProjection().toScreenLocation(point);
        tap(fragment.getView(), pixel.x, pixel.y);
    }

    /** A finger's tap in the middle of the view. */
    private void tap(View view) {
        // Coordinates are in the parent's space: a child at left 0, top 300, sized 1080 by 120, is
        // tapped at (540, 360) on its parent, which passes the touch down to the child.
        View parent = (View) view.getParent();
        tap(parent, view.getLeft() + view.getWidth() / 2f, view.getTop() + view.getHeight() / 2f);
    }

    /** A finger's tap at the point of the view (its own coordinates). */
    private void tap(View view, float x, float y) {
        // Down and up share one point and are 50 ms apart, a short tap rather than a long press;
        // both events are recycled after dispatch and the app is settled.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        app.settle();
    }
}
