/*
 * Drives the clan screens under Robolectric with native graphics. Each test logs a seeded player
 * in through AppRun, opens Clans from the side menu and taps through real views, dialogs and
 * fragments, then checks both the screens and what the game server reports over HTTP. The helpers
 * find views by the text they show and tap the nearest ancestor that has a click listener, calling
 * settle after each step so the next screen is current. Server queries reuse the auth key that the
 * app stored in shared preferences, so list() only works after a login has stored that key. A
 * single AppRun carries one test from its first login to the stop after it.
 */
package com.cylatra.biod.questagame.clans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.ClanMembersActivity;
import com.cylatra.biod.questagame.ClanMessagesActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.clans.fragment.ClanFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import github.nisrulz.qreader.QREader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Clans, from the side menu of a signed-in player, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClansActivityTest {

    /** The stand-in's clan seed: Maya owns "Wattle Watchers" (password wattle42), Leo is a member. */
    private static final String FOUNDER = "maya.greenwood@example.com";
    private static final String FOUNDER_PASSWORD = "maya-pass-1";
    private static final String MEMBER = "leo.marsh@example.com";
    private static final String MEMBER_PASSWORD = "leo-pass-1";
    /**
     * Matched as a substring by find and tapText, so it also matches any longer text that contains
     * it.
     */
    private static final String WATTLE = "Wattle Watchers";

    /**
     * Parses the server's expire_dttm values; the pattern letter Z reads an offset with no colon,
     * such as +0000, so an offset written as +00:00 would fail to parse.
     */
    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AppRun.
     */
    private final AppRun app = new AppRun();

    @After
    public void stop() {
        // Runs after every test, including one that failed an assertion, so no app run outlives
        // its test.
        app.stop();
    }

    @Test
    public void founderCreatesPremiumClanWithPicture() throws Exception {
        openClans(FOUNDER, FOUNDER_PASSWORD);
        app.click(R.id.createFree);
        // The plan picker is a DialogFragment added under the tag "sub". Its dialog must already
        // be showing, or getDialog() returns null.
        DialogFragment plans = (DialogFragment) fragments().findFragmentByTag("sub");
        // find returns the first visible match in child order and matches substrings, so "Premium
        // clan" would not pick a row reading "Premium plus clan".
        tapText(plans.getDialog().findViewById(R.id.rvClanPlans), "Premium clan");
        plans.getDialog().findViewById(R.id.btnNext).performClick();
        // Lets the picker close and the clan form open before its fields are typed into.
        app.settle();
        app.type(R.id.clan_name, "Heron Hunters");
        app.type(R.id.clan_desc, "Waders of the lake shore.");
        app.type(R.id.clan_joining_password, "heron7");
        app.click(R.id.clan_image);
        ((AlertDialog) AppRun.latestDialog()).getListView().performItemClick(null, 0, 0);
        // Writes the PNG before pick(), because pick() hands back a Uri to this file and the
        // upload later reads it.
        File picture = picture();
        // Answers the activity that the picture-source choice started for a result.
        pick(picture);
        app.click(R.id.btnCreate);
        // Confirms the purchase dialog shown after Create.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Creating the clan with a picture can take several rounds of work, so this polls up to 20
        // settles instead of checking once.
        waitFor(() -> app.current() instanceof ClansActivity);

        assertNotNull(find(app.current().findViewById(R.id.created_clan_list), "Heron Hunters"));
        JSONObject clan = list("/api/clans/search?name=Heron").getJSONObject(0);
        assertEquals("confirmed", clan.getString("status"));
        assertEquals(25, clan.getInt("user_limit"));
        assertTrue(clan.getBoolean("is_password"));
        // The main profile picture URL is fetched without the auth header, and its bytes must
        // equal the PNG written by picture(), byte for byte.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(clan.getJSONObject("profile_pic").getString("main")));
        // Expects 1300 gold (1500 − 200) on the dashboard after the premium clan is created.
        assertEquals(1500 - 200, app.get("/api/user/new_dashboard").getLong("total_gold"));
    }

    @Test
    public void playerFindsClanAndJoinsWithItsPassword() throws Exception {
        openClans(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        ((TabLayout) app.current().findViewById(R.id.tabs)).getTabAt(1).select();
        View all = allClans().getView();
        ((EditText) all.findViewById(R.id.search)).setText("watt");
        // Lets the search for "watt" fill clan_list before a row is tapped.
        app.settle();
        tapText(all.findViewById(R.id.clan_list), WATTLE);
        assertTrue(AppRun.texts(app.current()).contains("Not a member"));

        app.click(R.id.joinWPassword);
        // A wrong password first, so the exact error message is checked before the right one is
        // tried.
        enterPassword("wattle41");
        assertEquals("Wrong password for " + WATTLE + ".", shadowOf((AlertDialog) AppRun.latestDialog()).getMessage().toString());
        // Dismisses the error; the join dialog is gone, so Join with password is tapped again.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        app.click(R.id.joinWPassword);
        enterPassword("wattle42");

        // Joining with the right password returns straight to the clan list, with no confirm
        // dialog in between.
        assertTrue(app.current() instanceof ClansActivity);
        assertNotNull(find(app.current().findViewById(R.id.joined_clan_list), WATTLE));
        JSONObject clan = list("/api/clans/search?name=Wattle").getJSONObject(0);
        assertEquals("confirmed", clan.getString("status"));
        // The clan's member count after this join, as the search endpoint reports it.
        assertEquals(4, clan.getInt("member_count"));
        // Expects 830 gold (850 − 20) after joining.
        assertEquals(850 - 20, app.get("/api/user/new_dashboard").getLong("total_gold"));
    }

    @Test
    public void clanShowsItsSightingsAndTerritoryAndTakesRequests() throws Exception {
        openClans(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        ((TabLayout) app.current().findViewById(R.id.tabs)).getTabAt(1).select();
        tapText(allClans().getView().findViewById(R.id.clan_list), "Kookaburra Crew");
        assertTrue(AppRun.texts(app.current()).containsAll(List.of("Birders of the inner north.", "Ana Ferreira", "Not a member")));
        // The clan id comes from the search result, so the territory and sightings paths follow
        // whatever id the server gave the clan.
        int clanId = list("/api/clans/search?name=Kookaburra").getJSONObject(0).getInt("id");
        JSONObject territory = app.get("/api/clan/" + clanId + "/territory_info");
        // The featured-sightings list must hold exactly as many rows as the sightings endpoint
        // returns.
        assertEquals(list("/api/clan/" + clanId + "/sightings/").length(),
                ((RecyclerView) app.current().findViewById(R.id.recycler_featured_sightings)).getAdapter().getItemCount());
        // Kept as text, because the full map screen must show the same number later.
        String sightings = String.valueOf(territory.getInt("sighting_count"));
        assertEquals(sightings, ((TextView) app.current().findViewById(R.id.tvTerritorySightingsNum)).getText().toString());
        assertEquals(String.valueOf(territory.getInt("species_count")),
                ((TextView) app.current().findViewById(R.id.tvTerritorySpeciesNum)).getText().toString());
        app.click(R.id.ibFullMap);
        assertTrue(app.current() instanceof ClanTerritoryMapActivity);
        assertEquals(sightings, ((TextView) app.current().findViewById(R.id.tvTerritorySightingsNum)).getText().toString());
        // Closing the map returns to the detail screen, where rl_sightings opens the sighting
        // stream.
        app.click(R.id.ibClose);
        app.click(R.id.rl_sightings);
        assertTrue(app.current() instanceof SightingStreamActivity);
        app.click(R.id.btn_menu);

        // From the menu of the sighting stream, btn_clan acts on this clan and lands on the clan
        // list; the clan's status for this player becomes "requested".
        app.click(R.id.btn_clan);
        assertTrue(app.current() instanceof ClansActivity);
        assertEquals("requested", list("/api/clans/search?name=Kookaburra").getJSONObject(0).getString("status"));
    }

    @Test
    public void ownerRecruitsPlayerWhoAcceptsTheInvite() throws Exception {
        openClans(FOUNDER, FOUNDER_PASSWORD);
        tapText(app.current().findViewById(R.id.created_clan_list), WATTLE);
        app.click(R.id.btnRecruit);
        // Settles after typing, so the user search fills lvUsers before a row is tapped.
        app.type(R.id.searchName, "Robin");
        app.settle();
        tapText(app.current().findViewById(R.id.lvUsers), "Robin Fieldwell");
        app.click(R.id.btnSend);
        assertEquals("Invitation sent.", ShadowToast.getTextOfLatestToast());
        // Sending an invite keeps the owner on the clan's detail screen.
        assertTrue(app.current() instanceof ClanDetailActivity);

        // Logging in as another player inside the same AppRun swaps the signed-in account; the
        // invite is checked from the invitee's side.
        openClans(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        ((TabLayout) app.current().findViewById(R.id.tabs)).getTabAt(1).select();
        tapText(allClans().getView().findViewById(R.id.clan_list), WATTLE);
        assertTrue(AppRun.texts(app.current()).containsAll(List.of("Invited", "Join us")));
        app.click(R.id.btn_clan);
        // The confirm dialog states the 20 gold cost before any gold moves.
        assertTrue(((TextView) AppRun.latestDialog().findViewById(android.R.id.message)).getText().toString().contains("cost you 20 gold"));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(app.current() instanceof ClansActivity);
        assertEquals("confirmed", list("/api/clans/search?name=Wattle").getJSONObject(0).getString("status"));
        assertEquals(850 - 20, app.get("/api/user/new_dashboard").getLong("total_gold"));
    }

    @Test
    public void ownerRenewsClanAndMemberLeavesIt() throws Exception {
        openClans(FOUNDER, FOUNDER_PASSWORD);
        // Expiry before renewal, kept for comparison with the renewed value.
        String expiry = list("/api/clans/search?name=Wattle").getJSONObject(0).getString("expire_dttm");
        tapText(app.current().findViewById(R.id.created_clan_list), WATTLE);
        app.click(R.id.btnRenew);
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.current() instanceof ClansActivity);
        String renewed = list("/api/clans/search?name=Wattle").getJSONObject(0).getString("expire_dttm");
        // toDays truncates, so the two times must be at least 30 whole days apart and less than
        // 31; a gap of 29 days and 23 hours would fail.
        assertEquals(30, Duration.between(OffsetDateTime.parse(expiry, EXPIRY),
                OffsetDateTime.parse(renewed, EXPIRY)).toDays());

        // Switches to the member's account, where btn_clan on a joined clan is the leave action.
        openClans(MEMBER, MEMBER_PASSWORD);
        tapText(app.current().findViewById(R.id.joined_clan_list), WATTLE);
        app.click(R.id.btn_clan);
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.current() instanceof ClansActivity);
        // After leaving, the clan reads "open" for the member.
        assertEquals("open", list("/api/clans/search?name=Wattle").getJSONObject(0).getString("status"));
        // find returns null once no visible view shows the clan name.
        assertNull(find(app.current().findViewById(R.id.joined_clan_list), WATTLE));
    }

    @Test
    public void membersExchangeClanMessages() throws Exception {
        openClanMessages(FOUNDER, FOUNDER_PASSWORD);
        assertTrue(AppRun.texts(app.current()).contains("The golden wattle on Black Mountain is out!"));
        app.type(R.id.edit_msg, "Shall we meet at the summit at seven?");
        app.click(R.id.btn_send_message);
        // The sent message appears on the sender's own screen after the tap.
        assertTrue(AppRun.texts(app.current()).contains("Shall we meet at the summit at seven?"));

        // Opens the same chat as the member, whose screen must show the founder's message and its
        // sender.
        openClanMessages(MEMBER, MEMBER_PASSWORD);
        assertTrue(AppRun.texts(app.current()).contains("Shall we meet at the summit at seven?"));
        assertTrue(AppRun.texts(app.current()).contains("From: Maya Greenwood"));
        app.type(R.id.edit_msg, "See you there!");
        app.click(R.id.btn_send_message);

        assertTrue(AppRun.texts(app.current()).contains("See you there!"));
        int clanId = list("/api/clans/search?name=Wattle").getJSONObject(0).getInt("id");
        // The messages endpoint lists the newest first: index 0 is the reply, index 1 the earlier
        // message.
        JSONArray messages = list("/api/clan/" + clanId + "/messages");
        assertEquals("See you there!", messages.getJSONObject(0).getString("msg"));
        assertEquals("Leo Marsh", messages.getJSONObject(0).getJSONObject("user").getString("fullname"));
        assertEquals("Shall we meet at the summit at seven?", messages.getJSONObject(1).getString("msg"));
    }

    @Test
    public void ownerChangesSettingsAndRaisesMemberLimit() throws Exception {
        openClans(FOUNDER, FOUNDER_PASSWORD);
        tapText(app.current().findViewById(R.id.created_clan_list), WATTLE);
        app.click(R.id.btnSettings);
        app.type(R.id.clan_name, "Wattle and Banksia Watchers");
        app.type(R.id.clan_desc, "Wattles in winter, banksias in spring.");
        app.type(R.id.clan_joining_password, "banksia9");
        // One tap toggles the chat switch; the later check that allow_chat is false shows it
        // started on.
        app.current().findViewById(R.id.switchAllowChat).performClick();
        // On the settings screen btnCreate saves the changes and returns to the clan list.
        app.click(R.id.btnCreate);

        assertTrue(app.current() instanceof ClansActivity);
        assertNotNull(find(app.current().findViewById(R.id.created_clan_list), "Wattle and Banksia Watchers"));
        // Searched as "Banksia" because the clan's name has changed.
        JSONObject clan = list("/api/clans/search?name=Banksia").getJSONObject(0);
        assertEquals("Wattles in winter, banksias in spring.", clan.getString("description"));
        assertEquals("banksia9", clan.getString("password"));
        assertFalse(clan.getBoolean("allow_chat"));

        tapText(app.current().findViewById(R.id.created_clan_list), "Wattle and Banksia Watchers");
        app.click(R.id.layout_clan_members);
        assertTrue(app.current() instanceof ClanMembersActivity);
        assertTrue(AppRun.texts(app.current()).containsAll(List.of("Maya Greenwood", "Leo Marsh", "Ana Ferreira")));
        // The upgrade button on the members screen opens the same "sub" plan picker used at
        // creation.
        app.click(R.id.btn_upgrade_clan);
        DialogFragment plans = (DialogFragment) fragments().findFragmentByTag("sub");
        tapText(plans.getDialog().findViewById(R.id.rvClanPlans), "Premium plus clan");
        plans.getDialog().findViewById(R.id.btnNext).performClick();
        app.settle();
        // Confirms paying for the higher plan.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertTrue(app.current() instanceof ClansActivity);
        assertEquals(50, list("/api/clans/search?name=Banksia").getJSONObject(0).getInt("user_limit"));
        // Expects 1050 gold (1500 − 450) after the upgrade.
        assertEquals(1500 - 450, app.get("/api/user/new_dashboard").getLong("total_gold"));
        tapText(app.current().findViewById(R.id.created_clan_list), "Wattle and Banksia Watchers");
        // Three members against the raised limit, shown as "3 of 50" on the detail screen.
        assertTrue(AppRun.texts(app.current()).contains("3 of 50"));
    }

    @Test
    public void scannedClanQrCodeOpensTheClan() throws Exception {
        openClans(FOUNDER, FOUNDER_PASSWORD);
        int clanId = list("/api/clans/search?name=Wattle").getJSONObject(0).getInt("id");
        tapText(app.current().findViewById(R.id.created_clan_list), WATTLE);
        app.click(R.id.btnSettings);
        app.click(R.id.btnGenQR);
        // Decodes the QR bitmap the settings screen generated, as a camera would read it.
        String code = readQrCode((ImageView) app.current().findViewById(R.id.imgQR));
        // The decoded text is the assertion message, so a failure shows what the code held.
        assertTrue(code, code.contains("clan_id=" + clanId));
        app.current().findViewById(R.id.btnSave).performClick();
        // Runs the work the save posted on the main looper, so the file exists and the snackbar is
        // showing before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The saved picture's name is QR_CLAN followed by the clan id, in the public Downloads
        // folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "QR_CLAN" + clanId + ".jpg");
        assertTrue(saved.length() > 0);
        // View on the snackbar hands a viewer the saved picture through the app's file provider
        app.current().getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("com.cylatra.biod.questagame.provider", viewer.getData().getAuthority());
        // The viewer must be granted read access to the content Uri, or it could not open the
        // picture.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        openClans(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        // A player with no link to the clan starts the scanner from the clan list.
        app.click(R.id.btnJoinWithQR);
        assertTrue(app.current() instanceof QRCodeScannerActivity);
        QREader.showCode(code);
        // Once the scanner has the code, this polls until the clan's detail screen opens.
        waitFor(() -> app.current() instanceof ClanDetailActivity);

        assertTrue(AppRun.texts(app.current()).containsAll(List.of(WATTLE, "Not a member", "Join now")));
    }

    /** Logs the player in, starts the app and opens Clans from the side menu. */
    private void openClans(String email, String password) throws Exception {
        // Login must come before launch, so the app starts signed in with the stored auth key.
        app.logIn(email, password);
        app.launch();
        app.click(R.id.clans);
        assertTrue(app.current() instanceof ClansActivity);
    }

    /** Opens the chat of Wattle Watchers from the player's own clans. */
    private void openClanMessages(String email, String password) throws Exception {
        openClans(email, password);
        tapText(app.current().findViewById(R.id.joined_clan_list), WATTLE);
        // The latest-message row of the clan detail opens the chat screen.
        app.click(R.id.layout_latest_message);
        assertTrue(app.current() instanceof ClanMessagesActivity);
    }

    /** Types the password into the join dialog and taps OK. */
    private void enterPassword(String password) {
        // The join dialog is the most recent dialog the app showed.
        Dialog dialog = AppRun.latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_password)).setText(password);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Lets the join request finish, so its result dialog or the next screen is in place before
        // the test goes on.
        app.settle();
    }

    private androidx.fragment.app.FragmentManager fragments() {
        // Casts the current activity, so it throws ClassCastException when that screen is not a
        // FragmentActivity.
        return ((FragmentActivity) app.current()).getSupportFragmentManager();
    }

    private Fragment allClans() {
        // Returns the first ClanFragment among the current fragments; with none the test fails
        // with an AssertionError.
        for (Fragment fragment : fragments().getFragments()) {
            if (fragment instanceof ClanFragment) {
                return fragment;
            }
        }
        throw new AssertionError("No tab of all clans");
    }

    /** Taps what shows the text inside the given view: the text or the row around it that takes taps. */
    private void tapText(View in, String text) {
        View view = find(in, text);
        if (view == null) {
            // The failure lists every text on the current screen, not only the texts in the
            // searched view.
            throw new AssertionError("Nothing shows " + text + " in " + AppRun.texts(app.current()));
        }
        // Climbs from the matched text to the first ancestor with a click listener, such as a list
        // row around a name; when none has one, the click lands on the top view of the tree.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.settle();
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text contains the
     * given text. A view that is not VISIBLE ends the search of its whole subtree, so text inside
     * hidden containers is never found.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A picture in the device's storage, as a gallery app hands it over. */
    private static File picture() throws Exception {
        // A 64 by 64 bitmap filled with one colour, enough for the app to load and upload.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "heron.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the file's bytes are what
            // the server must return.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The gallery app that the screen opened hands back the picture. */
    private void pick(File picture) {
        Activity screen = app.current();
        // The request the current screen started for a result; null if it started none, which
        // makes the next line throw.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The picture returns as a file Uri in the result intent, with RESULT_OK.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.settle();
    }

    /** What a camera reads from the QR code the view shows. */
    private static String readQrCode(ImageView view) throws Exception {
        // Assumes the view's drawable is a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // One ARGB int for each pixel, row by row, as RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The stand-in's JSON list at the path, asked with the stored player's key. */
    private JSONArray list(String path) throws Exception {
        // Each call opens a new connection to the server that the AppRun runs.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        // Sends the auth key of whoever logged in last; with no stored key the header value is
        // null.
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        // Parses the body as a JSON array; an object or error body throws JSONException.
        return new JSONArray(new String(fetch(connection), StandardCharsets.UTF_8));
    }

    private static byte[] fetch(String url) throws Exception {
        // Sends no auth header, so only URLs that need no key can be fetched this way.
        return fetch((HttpURLConnection) new URL(url).openConnection());
    }

    private static byte[] fetch(HttpURLConnection connection) throws Exception {
        // HttpURLConnection throws IOException from getInputStream on a 4xx or 5xx status, so a
        // failed request fails the test.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Follows the app until the condition holds, for work that takes a while (uploads, the camera). */
    private void waitFor(BooleanSupplier condition) {
        // Up to 20 rounds of settle, stopping early once the condition holds.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) {
            app.settle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
