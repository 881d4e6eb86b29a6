/*
 * Robolectric tests that drive the new-sighting flow the way a player would, through AppRun. Each
 * test instance builds its own AppRun, which starts a GameServer, grants permissions and gives the
 * device a GPS fix; signIn then logs the seed player in, and stop shuts the server after the test.
 * The helpers act for the other apps and widgets the flow needs: the camera, the map, option
 * lists, the species search and the network switch. Each test checks both what the screens show
 * and what the server stored, which it reads back with the stored auth key through ownSightings
 * and app.get.
 */
package com.cylatra.biod.questagame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.database.SaveSightingTable;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.fragments.ALASpeciesFragment;
import com.cylatra.biod.questagame.my_collection.StorageActivity;
import com.cylatra.biod.questagame.util.FullScreenVideoActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Submitting a sighting from the dashboard (photos, place, category, species, offline save, iNaturalist). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SightingActivityTest {

    /** The dashboard's camera button (DashboardActivity.ButtonsAdapter). */
    private static final int CAMERA_BUTTON = 0;

    /**
     * JUnit makes a new test instance for each test method, so this initializer gives every test a
     * new server, a new location fix and new permissions before signIn runs.
     */
    private final AppRun app = new AppRun();

    @Before
    public void signIn() throws Exception {
        // Stores the answer's user id and X-AUTH-KEY in shared preferences, so launch() comes to
        // rest signed in and the direct server calls below can authenticate.
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
    }

    @After
    public void stop() {
        // Each AppRun starts its own GameServer, so this one has to be stopped before the next
        // test starts another.
        app.stop();
    }

    @Test
    public void sightingWithTwoPhotosAPlaceOnTheMapBirdsAndAPickedSpeciesReachesHerCollection() throws Exception {
        // launch() follows the app from the launcher until it settles, and tapDashboardButton
        // asserts that this is the dashboard.
        app.launch();
        Activity screen = tapDashboardButton(CAMERA_BUTTON);
        assertEquals(SightingActivity.class, screen.getClass());
        // The sighting screen opens the camera by itself, and this answers that first request; the
        // second colour keeps the two photos apart.
        takePhoto(Color.rgb(40, 90, 160));
        // Tapping the second photo slot makes the screen ask the camera again, and the next
        // takePhoto answers that new request.
        app.click(R.id.species_image_2);
        takePhoto(Color.rgb(200, 120, 40));

        app.click(R.id.address_layout);
        LatLng picked = new LatLng(-35.3081, 149.1244);
        // The map takes no gestures under Robolectric, so the camera is moved in code and the
        // picker reads its centre as the chosen place.
        panMapTo(picked);
        app.click(R.id.btn_ok);
        // Confirming the place brings up an alert, and its positive button accepts the picked
        // place.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        app.click(R.id.category_layout);
        pickOption("Birds");

        app.click(R.id.species_layout);
        // Searches for "wren" and ticks the row whose texts include the scientific name; the
        // screen then shows that name, while the server answers with the common name.
        pickSpecies("wren", "Malurus cyaneus");
        assertEquals("Malurus cyaneus", text(R.id.tvSpeciesText));
        assertEquals("Birds", text(R.id.category_name));

        app.click(R.id.btn_submit);
        // The success dialog's second message view names the species by its common name.
        String message = ((TextView) AppRun.latestDialog().findViewById(R.id.tv_message2)).getText().toString();
        assertTrue(message, message.contains("Superb Fairy-wren"));
        backToDashboard();

        // Index 0 is this sighting, because ownSightings lists the newest first.
        JSONObject stored = ownSightings().getJSONObject(0);
        assertEquals("Superb Fairy-wren", stored.getJSONObject("species").getString("cname"));
        assertEquals("Birds", stored.getString("category_name"));
        assertEquals(2, stored.getJSONArray("images").length());
        assertEquals(picked.latitude, stored.getDouble("lat"), 1e-5);
        assertEquals(picked.longitude, stored.getDouble("lng"), 1e-5);
        // True because the place came from the map and not from the device's fix at DEVICE_LAT and
        // DEVICE_LNG.
        assertTrue(stored.getBoolean("is_manual_location"));

        app.click(R.id.species_count_layout);
        assertEquals(StorageActivity.class, app.current().getClass());
        View newest = row(app.current().findViewById(R.id.rv), 0);
        // The collection's newest row carries the pending label.
        assertTrue(textsOf(newest).toString(), textsOf(newest).contains(app.current().getString(R.string.pending)));
    }

    @Test
    public void videoSightingFromTheCameraPlaysInItsDetailsAndFullScreen() throws Exception {
        app.launch();
        tapDashboardButton(CAMERA_BUTTON);
        // Answers the screen's automatic photo request with RESULT_CANCELED, so no photo is taken
        // before the screen is switched to video.
        cancelCamera();
        app.click(R.id.rbVideo);
        app.click(R.id.camVideoIcon);
        byte[] video = recordVideo();
        app.click(R.id.category_layout);
        pickOption("Birds");
        app.click(R.id.rbCommunityID);
        app.click(R.id.btn_submit);
        backToDashboard();

        // The device's codec can play the video the stand-in serves at the sighting's video address
        String address = ownSightings().getJSONObject(0).getString("videoUri");
        // Robolectric's MediaPlayer plays only what it has media info for, so the sighting's video
        // address is registered with a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(3000, 0));
        app.click(R.id.species_count_layout);
        row(app.current().findViewById(R.id.rv), 0).performClick();
        // Tapping the row starts the details screen, and settle() moves current() onto it.
        assertEquals(CollectionDetailActivity.class, app.settle().getClass());
        playVideo(R.id.videoView);
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.imgFullScreen).getVisibility());
        assertEquals(FullScreenVideoActivity.class, app.click(R.id.imgFullScreen).getClass());
        String url = app.current().getIntent().getStringExtra("url");
        // The full-screen screen gets the same address through its "url" extra.
        assertEquals(address, url);
        try (InputStream in = new URL(url).openStream()) {
            // Reading that address returns the exact bytes recordVideo wrote, so the upload
            // reached the server whole.
            assertArrayEquals(video, in.readAllBytes());
        }
    }

    @Test
    public void sightingWithoutAPhotoGetsTheScreensMessageAndIsNotSent() throws Exception {
        // Counted before launching, so the final check shows the failed submit added nothing.
        int before = ownSightings().length();
        app.launch();
        tapDashboardButton(CAMERA_BUTTON);
        cancelCamera();
        app.click(R.id.category_layout);
        pickOption("Birds");

        app.click(R.id.btn_submit);

        // The alert shows the string resource in the platform's standard message view, which
        // dialogMessage reads.
        assertEquals(app.current().getString(R.string.sighting_need_photo), dialogMessage());
        assertEquals(before, ownSightings().length());
    }

    @Test
    public void pastTheDaysFreeSightingsASightingCostsTheGoldSheAgreesTo() throws Exception {
        // The dashboard answer gives the day's free-sighting limit, the cost after it and the
        // player's gold before the test.
        JSONObject player = app.get("/api/user/new_dashboard");
        for (int i = 0; i < player.getInt("sighting_limit_per_day"); i++) {
            // Uses up the limit on the server directly: with a limit of 3, three sightings go in
            // here and the app's sighting is the fourth, which costs gold.
            submitElsewhere();
        }
        int cost = player.getInt("sighting_submit_after_limit_cost");
        app.launch();
        tapDashboardButton(CAMERA_BUTTON);
        takePhoto(Color.rgb(120, 60, 30));
        app.click(R.id.category_layout);
        pickOption("Birds");
        app.click(R.id.rbCommunityID);

        app.click(R.id.btn_submit);
        // The confirmation is the resource string formatted with the cost, and BUTTON_POSITIVE
        // agrees to pay.
        assertEquals(app.current().getString(R.string.sighting_cost_confirm, cost), dialogMessage());
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        String message = ((TextView) AppRun.latestDialog().findViewById(R.id.tv_message2)).getText().toString();
        assertTrue(message, message.contains(cost + " gold"));
        backToDashboard();

        // The gold drops by exactly the cost, for example from 100 to 90 when the cost is 10.
        assertEquals(player.getLong("total_gold") - cost, app.get("/api/user/new_dashboard").getLong("total_gold"));
    }

    @Test
    public void offlineSightingIsSavedAndSubmittedLaterFromTheCollection() throws Exception {
        app.launch();
        tapDashboardButton(CAMERA_BUTTON);
        takePhoto(Color.rgb(30, 140, 60));
        app.click(R.id.category_layout);
        pickOption("Plants");
        app.click(R.id.rbCommunityID);

        // Takes the device offline and keeps the previous NetworkInfo so the connection can be
        // restored at 712.
        NetworkInfo online = setNetwork(null);
        app.click(R.id.btn_submit);
        // The first alert is answered with yes, the saved message follows, and its positive button
        // brings the app back to the dashboard.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.current().getString(R.string.sighting_saved), dialogMessage());
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(DashboardActivity.class, app.current().getClass());
        // The sighting waits in the local SaveSightingTable rather than on the server.
        assertEquals(1, SaveSightingTable.getAllSavedSightings(app.current()).size());

        setNetwork(online);
        app.click(R.id.species_count_layout);
        RecyclerView list = app.current().findViewById(R.id.rv);
        View savedRow = row(list, 0);
        // A saved row shows the not-submitted label rather than pending.
        assertTrue(textsOf(savedRow).toString(), textsOf(savedRow).contains(app.current().getString(R.string.not_submited)));
        savedRow.performClick();
        // Tapping the saved row reopens the sighting screen filled from the saved record, so its
        // category is Plants again.
        assertEquals(SightingActivity.class, openedOverOthers(app.settle()).getClass());
        assertEquals("Plants", text(R.id.category_name));
        app.click(R.id.btn_submit);
        backToDashboard();

        JSONObject stored = ownSightings().getJSONObject(0);
        assertEquals("Plants", stored.getString("category_name"));
        assertEquals(1, stored.getJSONArray("images").length());
        // A successful submit removes the saved copy, so the table is empty again.
        assertEquals(0, SaveSightingTable.getAllSavedSightings(app.current()).size());
    }

    @Test
    public void iNaturalistObservationBecomesASighting() throws Exception {
        app.launch();
        tapDashboardButton(CAMERA_BUTTON);
        cancelCamera();
        app.click(R.id.btn_naturalist);
        assertEquals(InaturalistLoginActivity.class, app.current().getClass());
        app.type(R.id.edit_inaturalist_email, GameServer.INAT_EMAIL);
        app.type(R.id.edit_inaturalist_password, GameServer.INAT_PASSWORD);
        // Logs in at iNaturalist with the server's seeded account, and settle() follows the app to
        // the observation list.
        app.click(R.id.btn_login);

        assertEquals(NaturalistSightingsActivity.class, app.current().getClass());
        RecyclerView observations = app.current().findViewById(R.id.recycler_sightings);
        row(observations, 0).performClick();
        // Choosing the first observation fills the sighting screen with its species, as the next
        // assertion checks.
        app.click(R.id.btn_choose_observation);
        assertEquals(SightingActivity.class, app.current().getClass());
        assertEquals("Sulphur-crested Cockatoo", text(R.id.tvSpeciesText));

        app.click(R.id.category_layout);
        pickOption("Birds");
        app.click(R.id.btn_submit);
        backToDashboard();

        JSONObject stored = ownSightings().getJSONObject(0);
        assertEquals("Sulphur-crested Cockatoo", stored.getString("species_text"));
        // The two images, the latitude and the taken date come from the observation, not from the
        // device or the clock.
        assertEquals(2, stored.getJSONArray("images").length());
        assertEquals(-35.2756, stored.getDouble("lat"), 1e-6);
        assertTrue(stored.getString("taken_date"), stored.getString("taken_date").startsWith("2024-11-20"));
    }

    @Test
    public void okOnTheEquipmentListWithNoEquipmentChosenKeepsTheList() throws Exception {
        // A sighting link opens the new-sighting screen straight from the launcher (as
        // SplashScreenActivity does), before any dashboard has stored her equipment. The app's
        // database helper outlives a test, so what an earlier test stored is cleared first.
        UserTable.clearAll(RuntimeEnvironment.getApplication());
        // Opens the sighting screen straight from an Intent, so no dashboard screen sits below it.
        app.open(new Intent(RuntimeEnvironment.getApplication(), SightingActivity.class).putExtra("is_gallery", true));
        Activity equipment = app.click(R.id.btn_change_quipment);
        assertEquals(EquipmentActivity.class, equipment.getClass());

        // Pressing OK with no equipment chosen leaves the equipment screen in place instead of
        // finishing it.
        assertEquals(EquipmentActivity.class, app.click(R.id.btn_ok).getClass());
        List<String> shown = AppRun.texts(equipment);
        // AppRun.texts collects only visible, non-empty texts, so both items are still on screen.
        assertTrue(shown.toString(), shown.contains("Field Camera") && shown.contains("Field Notebook"));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps one of the dashboard's new-sighting buttons. */
    private Activity tapDashboardButton(int position) {
        assertEquals(DashboardActivity.class, app.current().getClass());
        RecyclerView buttons = app.current().findViewById(R.id.recycler_buttons);
        // row() lays the list out first, because RecyclerView binds no holder before layout.
        row(buttons, position).findViewById(R.id.btn_dashboard).performClick();
        // settle() follows the app to whatever screen the button started.
        return openedOverOthers(app.settle());
    }

    /** Robolectric counts every activity as the root of its task; this one has the app's screens below it. */
    private static Activity openedOverOthers(Activity screen) {
        // Without this, Robolectric treats the screen as the root of its task, which the real app
        // would not see.
        shadowOf(screen).setIsTaskRoot(false);
        return screen;
    }

    /** Taps the success dialog's dashboard button. */
    private void backToDashboard() {
        AppRun.latestDialog().findViewById(R.id.btn_dashboard).performClick();
        // settle() finishes the sighting screen and returns to the dashboard below it.
        assertEquals(DashboardActivity.class, app.settle().getClass());
    }

    /** As the camera app: writes a photo to the file the sighting screen gave it and returns OK. */
    private void takePhoto(int colour) throws IOException {
        // Takes the newest image-capture request, so after two photos the second slot's request is
        // the one answered.
        ShadowActivity.IntentForResult request = lastCameraRequest(MediaStore.ACTION_IMAGE_CAPTURE);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(colour);
        // The file behind the FileProvider Uri (provider_paths: internal_files is the files
        // folder): Robolectric's ContentResolver cannot open provider files on Java 17.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider path's first segment has to be internal_files for the substring below
        // to map it into the files folder, for example /internal_files/a.jpg to filesDir/a.jpg.
        assertEquals("internal_files", output.getPathSegments().get(0));
        File file = new File(app.current().getFilesDir(), output.getPath().substring("/internal_files/".length()));
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, so the screen has to read the photo from the file it named.
        shadowOf(app.current()).receiveResult(request.intent, Activity.RESULT_OK, null);
        app.settle();
    }

    /** As the camera app when the person backs out of it. */
    private void cancelCamera() {
        shadowOf(app.current()).receiveResult(lastCameraRequest(MediaStore.ACTION_IMAGE_CAPTURE).intent, Activity.RESULT_CANCELED, null);
        app.settle();
    }

    /** As the camera app: records a video into the file the sighting screen gave it and returns OK. */
    private byte[] recordVideo() throws IOException {
        ShadowActivity.IntentForResult request = lastCameraRequest(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(app.current().getFilesDir(), output.getPath().substring("/internal_files/".length()));
        // Fixed bytes that are returned so the test can compare the download with them byte for
        // byte.
        byte[] video = "ftypmp42 a recorded video".getBytes(StandardCharsets.US_ASCII);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(video);
        }
        shadowOf(app.current()).receiveResult(request.intent, Activity.RESULT_OK, null);
        app.settle();
        return video;
    }

    /**
     * As the device's video view (Robolectric's opens no player): plays the address the screen gave
     * it and tells the screen once the player is prepared.
     */
    private void playVideo(int viewId) throws IOException {
        VideoView view = app.current().findViewById(viewId);
        String address = shadowOf(view).getVideoURIString();
        assertNotNull("The video view got no address", address);
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(app.current(), Uri.parse(address));
        // prepare() succeeds only because the test registered this address's media info
        // beforehand.
        player.prepare();
        // Calls the screen's own prepared listener, which a real VideoView would call itself.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        app.settle();
    }

    private ShadowActivity.IntentForResult lastCameraRequest(String action) {
        ShadowActivity.IntentForResult last = null;
        ShadowActivity.IntentForResult next;
        // Each call takes one request off Robolectric's queue, so the loop empties the queue and
        // keeps the last match for the action.
        while ((next = shadowOf(app.current()).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                last = next;
            }
        }
        // Fails here when the screen never asked for the camera with that action.
        assertNotNull("The camera was not opened", last);
        return last;
    }

    /** Drags the location picker's map until its centre is at the point (the map takes no gestures here). */
    private void panMapTo(LatLng point) {
        SupportMapFragment map = (SupportMapFragment) ((FragmentActivity) app.current()).getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map callback runs on the main looper, so settle() both moves the camera and lets the
        // screen react to the move.
        map.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLng(point)));
        app.settle();
    }

    /** Taps the option with that name in OptionsActivity and confirms. */
    private void pickOption(String name) {
        ListView options = app.current().findViewById(R.id.options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a fresh row for each position, whether or
            // not the list has laid it out.
            View row = options.getAdapter().getView(i, null, options);
            if (textsOf(row).contains(name)) {
                row.performClick();
                // Stops at the first matching row, so a later row with the same text is never
                // tapped.
                app.click(R.id.btn_ok);
                return;
            }
        }
        throw new AssertionError("No option " + name);
    }

    /** Searches the species picker's list, ticks the species with that name and confirms. */
    private void pickSpecies(String query, String name) {
        View page = speciesPage();
        EditText search = page.findViewById(R.id.edit_search);
        search.setText(query);
        // The search runs only on the search action, and settle() gives the network call time to
        // fill the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
        ListView species = page.findViewById(R.id.species_list);
        for (int i = 0; i < species.getAdapter().getCount(); i++) {
            View row = species.getAdapter().getView(i, null, species);
            if (textsOf(row).contains(name)) {
                // Ticks the row's checkbox, then confirms on the same fragment page.
                row.findViewById(R.id.chk_select).performClick();
                page.findViewById(R.id.btnSelectSpecies).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("No species " + name + " in " + species.getAdapter().getCount() + " rows");
    }

    private View speciesPage() {
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            // Returns the first ALASpeciesFragment found among the activity's fragments.
            if (fragment instanceof ALASpeciesFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("No species search on " + app.current().getClass().getSimpleName());
    }

    /** The view of a list row, laid out as it shows. */
    private View row(RecyclerView list, int position) {
        // The width is exactly 1080 and the height at most 1920, like the screenshot size, so only
        // the rows that fit are bound, and a position further down fails the check at 917.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("No row " + position, holder);
        return holder.itemView;
    }

    private String text(int viewId) {
        return ((TextView) app.current().findViewById(viewId)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = AppRun.latestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        // Unlike AppRun.texts, this keeps empty texts and those of hidden views.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Sets the device's network (null: offline) and returns the one it had. */
    private static NetworkInfo setNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        // Setting null makes getActiveNetworkInfo return null, which is what the app sees as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    /** A sighting the player submitted from another device today. */
    private void submitElsewhere() throws IOException {
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A small JPEG with category 2 at the device's fix, enough for the server to count it
        // against the day's limit.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("category_id", "2")
                .addFormDataPart("lat", String.valueOf(AppRun.DEVICE_LAT))
                .addFormDataPart("lng", String.valueOf(AppRun.DEVICE_LNG))
                .addFormDataPart("image_1", "photo.jpg",
                        RequestBody.create(jpeg.toByteArray(), MediaType.parse("image/jpeg")))
                .build();
        Request request = new Request.Builder().url(app.server.baseUrl() + "/api/sighting/new_sighting")
                .header("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                        RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null))
                .post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A rejected post fails here, before the limit check depends on it.
            assertEquals(200, response.code());
        }
    }

    /** The stand-in's list of the player's sightings (her collection), newest first. */
    private JSONArray ownSightings() throws Exception {
        // Authenticates with the key that logIn stored and parses the whole answer as one JSON
        // array.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + "/api/user/sightings")
                .openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
