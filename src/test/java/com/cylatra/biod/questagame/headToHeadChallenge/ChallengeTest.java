/*
 * Tests head-to-head challenges between two seeded accounts: the app runs as one account, and the
 * other side acts directly over HTTP through call, with an auth token from logInAt. Because
 * logInAt never touches the app's session, a test can act as ADA on the server while the app stays
 * signed in as BEN. The challenge list, chat and details screens are checked against the challenge
 * JSON the server returns for the same id. There is no @Before; each test signs the app in itself
 * through openChallenges, after setting up server state.
 */
package com.cylatra.biod.questagame.headToHeadChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Challenge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Head-to-head challenges. Ada's challenge is sent with the leaderboard's request (the
 * leaderboard screen has its own test); Ben answers it, they chat, and the details show a
 * finished challenge, or a running one with the sighting Ben made while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {

    /**
     * One AppRun per test object, and so per test method; its server answers both the app and the
     * direct HTTP calls.
     */
    private final AppRun app = new AppRun();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void benAcceptsAdasChallengeAndTheyChat() throws Exception {
        JSONObject ada = logInAt(GameServer.ADA_EMAIL, GameServer.ADA_PASSWORD);
        JSONObject ben = logInAt(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        // Sent as ADA with charge_gold=1 and chat allowed on the sender's side; the reply carries
        // the new challenge's id.
        JSONObject sent = new JSONObject(call(ada, "POST", "/api/user/challenge",
                "user_id=" + ben.getString("user_id") + "&charge_gold=1&sender_allow_chat=true"));
        int challengeId = sent.getInt("id");

        openChallenges(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        // The pending challenge is expected as the first row of the player's own tab, tab 0.
        View row = row(0, 0);
        assertEquals("Ben Carter VS Ada Lovelace", text(row, R.id.challengers_name));
        assertEquals("Status: pending", text(row, R.id.challenge_status));
        row.findViewById(R.id.btn_accept).performClick();
        Dialog accept = AppRun.latestDialog();
        // The acceptance dialog reports the sender's chat choice, read from sender_allow_chat.
        assertEquals("Ada Lovelace has opted to allow chat during this challenge.",
                ((TextView) accept.findViewById(R.id.tv_message2)).getText().toString());
        accept.findViewById(R.id.btn_ok).performClick();
        app.settle();

        // The row is fetched again because accepting rebinds the list, so the earlier row view may
        // be stale.
        row = row(0, 0);
        assertEquals("Status: confirmed", text(row, R.id.challenge_status));
        // Once confirmed, the row's bottom area hides and the chat icon appears; a rejected row
        // hides both.
        assertEquals(View.GONE, row.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_chat).getVisibility());
        JSONObject challenge = new JSONObject(call(ben, "GET", "/api/user/challenges/" + challengeId, ""));
        // The chat room exists only once the challenge is confirmed; its id is read from the
        // challenge details.
        int roomId = challenge.getJSONObject("chat_room").getInt("id");

        // Ada writes; Ben's list shows the unread message when he comes back to it
        call(ada, "POST", "/api/chat_room/" + roomId + "/messages/new", "body=" + URLEncoder.encode("Ready, Ben?", "UTF-8"));
        // Closing the list and opening it again from the dashboard makes it load anew, so the
        // unread count is current.
        app.current().finish();
        app.settle();
        app.click(R.id.challenge_layout);
        row = row(0, 0);
        assertEquals("1", text(row, R.id.tvMsgCount));

        row.findViewById(R.id.iv_chat).performClick();
        Activity chat = app.settle();
        assertEquals(ChatActivity.class, chat.getClass());
        assertTrue(AppRun.texts(chat).contains("Ready, Ben?"));
        // Opening the chat marks the room read for BEN, so his unread count drops to 0.
        assertEquals(0, new JSONObject(call(ben, "GET", "/api/user/challenges/" + challengeId, ""))
                .getJSONObject("chat_room").getInt("unread_count"));

        app.type(R.id.ed_message, "Bring it on!");
        app.click(R.id.tv_send);
        assertTrue(AppRun.texts(chat).contains("Bring it on!"));
        JSONArray adaReads = new JSONArray(call(ada, "GET", "/api/chat_room/" + roomId + "/messages", "offset=0&limit=10"));
        // With two messages in the room, index 0 holding the reply shows this list returns the
        // newest first.
        assertEquals("Bring it on!", adaReads.getJSONObject(0).getString("body"));
        // The reply is unread for ADA, so her count is 1 while BEN's stays 0.
        assertEquals(1, new JSONObject(call(ada, "GET", "/api/user/challenges/" + challengeId, ""))
                .getJSONObject("chat_room").getInt("unread_count"));
    }

    @Test
    public void detailsOfAFinishedChallengeShowBothPlayersScoresAndWinner() throws Exception {
        openChallenges(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        ((ViewPager) app.current().findViewById(R.id.pager)).setCurrentItem(1);
        app.settle();
        View row = row(1, 0);
        assertEquals("Ada Lovelace", text(row, R.id.challenger_name_1));
        assertEquals("Ben Carter", text(row, R.id.challenger_name_2));

        row.findViewById(R.id.top).performClick();
        Activity details = app.settle();
        assertEquals(ChallengeDetailsActivity.class, details.getClass());
        List<String> texts = AppRun.texts(details);
        // Ada's two sightings during the challenge earned 35 gold, Ben's one 20: Ada won the pot
        assertEquals("Ada Lovelace", text(details, R.id.challenger_name_1));
        assertEquals("Score: 35 · Gold: 60", text(details, R.id.user_1_score));
        assertEquals("Ben Carter", text(details, R.id.challenger_name_2));
        assertEquals("Score: 20 · Gold: 0", text(details, R.id.user_2_score));
        assertEquals("Winner: Ada Lovelace", text(details, R.id.challenge_winner));
        assertTrue(texts.toString(), texts.contains("Status: finished"));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recycler_sight_user1)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recycler_sight_user2)).getAdapter().getItemCount());

        // Tapping Ada's first sighting pages through both of its photos in the sighting-images dialog
        JSONObject ben = logInAt(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        // The details screen was started with the Challenge as the "data" extra, which gives the
        // id.
        int challengeId = ((Challenge) details.getIntent().getParcelableExtra("data")).getId();
        JSONArray photos = new JSONObject(call(ben, "GET", "/api/user/challenges/" + challengeId, ""))
                .getJSONArray("challenging_user_sightings").getJSONObject(0).getJSONArray("images");
        assertEquals(2, photos.length());
        RecyclerView adasSightings = details.findViewById(R.id.recycler_sight_user1);
        // The list is measured and laid out by hand at 1080 wide, because without a layout pass no
        // row holder exists for position 0.
        adasSightings.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        adasSightings.layout(0, 0, 1080, adasSightings.getMeasuredHeight());
        adasSightings.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_stream_sighting).performClick();
        app.settle();
        assertEquals(ChallengeDetailsActivity.class, app.current().getClass());
        Dialog dialog = AppRun.latestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        for (int page = 0; page < 2; page++) {
            // Scrolling without animation puts the page in place at once, so shownPhoto can find
            // it after the looper runs.
            pager.setCurrentItem(page, false);
            app.settle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(photos.getJSONObject(page).getString("main"), shownPhoto(pager, page));
        }
    }

    @Test
    public void aSightingSubmittedDuringARunningChallengeIsListedAndScored() throws Exception {
        JSONObject ada = logInAt(GameServer.ADA_EMAIL, GameServer.ADA_PASSWORD);
        JSONObject ben = logInAt(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        // Chat is off on both sides here; BEN's PUT with status=confirmed starts the challenge
        // without the app.
        int challengeId = new JSONObject(call(ada, "POST", "/api/user/challenge",
                "user_id=" + ben.getString("user_id") + "&charge_gold=1&sender_allow_chat=false")).getInt("id");
        call(ben, "PUT", "/api/user/challenge/" + challengeId, "status=confirmed&receiver_allow_chat=false");

        openChallenges(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        // The challenges screen is closed first so the photo is submitted from the dashboard while
        // the challenge runs.
        app.current().finish();
        app.settle();
        submitPhotoFromTheCamera();
        // The list is opened again after the submission so it loads the challenge with the new
        // sighting.
        app.click(R.id.challenge_layout);
        row(0, 0).findViewById(R.id.top).performClick();
        Activity details = app.settle();
        assertEquals(ChallengeDetailsActivity.class, details.getClass());

        // In his own challenge Ben is shown first: his new sighting is listed, and his score is its gold
        JSONObject challenge = new JSONObject(call(ben, "GET", "/api/user/challenges/" + challengeId, ""));
        JSONArray bensSightings = challenge.getJSONArray("challenged_user_sightings");
        assertEquals(1, bensSightings.length());
        // With one sighting, BEN's score equals the gold that sighting received.
        assertEquals(bensSightings.getJSONObject(0).getInt("gold_received"), challenge.getInt("challenged_user_score"));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recycler_sight_user1)).getAdapter().getItemCount());
        // The challenge_score string is filled with the score and a gold of 0, matching the
        // details line for the first player.
        assertEquals(details.getString(R.string.challenge_score, challenge.getInt("challenged_user_score"), 0),
                text(details, R.id.user_1_score));
    }

    /** From the dashboard: a photo from the camera button's camera, sent for a community ID of a bird. */
    private void submitPhotoFromTheCamera() throws Exception {
        // app.photoSightingForACommunityId supplies the camera photo and the Birds choice, and
        // returns the sighting screen.
        Activity sighting = app.photoSightingForACommunityId("Birds");
        // opened from the dashboard, not as the first screen of its task
        shadowOf(sighting).setIsTaskRoot(false);
        app.click(R.id.btn_submit);
        // The dashboard button of the confirmation dialog returns to the dashboard, where the
        // caller taps the challenges entry.
        AppRun.latestDialog().findViewById(R.id.btn_dashboard).performClick();
        app.settle();
    }

    /** The image URL of the page at that position, when the pager shows it (scrolled to it). */
    private static String shownPhoto(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Each page view belongs to a fragment whose arguments carry its position and
            // image_url.
            Bundle args = FragmentManager.findFragment(page).getArguments();
            // ViewPager keeps neighbouring pages as children, so the page shown is the one whose
            // left edge equals the scroll offset: page 1 at width 1080 has left 1080 when scrollX
            // is 1080.
            if (args.getInt("position") == position && page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return args.getString("image_url");
            }
        }
        throw new AssertionError("The pager shows no page " + position);
    }

    @Test
    public void aRejectedChallengeShowsAsRejected() throws Exception {
        JSONObject ada = logInAt(GameServer.ADA_EMAIL, GameServer.ADA_PASSWORD);
        JSONObject ben = logInAt(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        int challengeId = new JSONObject(call(ada, "POST", "/api/user/challenge",
                "user_id=" + ben.getString("user_id") + "&charge_gold=1&sender_allow_chat=true")).getInt("id");

        openChallenges(GameServer.BEN_EMAIL, GameServer.BEN_PASSWORD);
        row(0, 0).findViewById(R.id.btn_reject).performClick();
        // The positive answer confirms the rejection, which goes to the server before the row is
        // read again.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        View row = row(0, 0);
        assertEquals("Status: rejected", text(row, R.id.challenge_status));
        assertEquals(View.GONE, row.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_chat).getVisibility());
        // The server's status is checked too, not only the label on the row.
        assertEquals("rejected", new JSONObject(call(ben, "GET", "/api/user/challenges/" + challengeId, ""))
                .getString("status"));
    }

    /** Starts the app signed in, opens the challenges from the dashboard and answers the intro. */
    private void openChallenges(String email, String password) throws Exception {
        // The app is signed in only here, after any server setup, so the list loads the challenges
        // that setup created.
        app.logIn(email, password);
        app.launch();
        app.click(R.id.challenge_layout);
        assertEquals(ChallengeActivity.class, app.current().getClass());
        // Every AppCompat alert still showing, such as an intro, is answered with its positive
        // button; dialogs of other types are left open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof androidx.appcompat.app.AlertDialog) {
                ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        app.settle();
    }

    /** The row at that position of the challenge list on the given tab (0 mine, 1 all). */
    private View row(int tab, int position) {
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            // The two tab fragments differ by their "ALL" argument: tab 1 is the one with ALL
            // true.
            if (fragment.getArguments().getBoolean("ALL") == (tab == 1)) {
                RecyclerView list = fragment.getView().findViewById(R.id.challenge_list);
                // A fixed 1080 by 1920 layout creates holders only for rows that fit on that
                // screen; a later position gives a null holder and a NullPointerException.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("No challenge list on tab " + tab);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The stand-in's login answer (user_id, auth_token) for a player using the app elsewhere. */
    private JSONObject logInAt(String email, String password) throws Exception {
        // Sent with no player, so no auth header; email and password are URL-encoded into the form
        // body.
        return new JSONObject(call(null, "POST", "/api/login", "login_type=regular&email="
                + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")));
    }

    /** A request to the stand-in as that player (null: nobody), with form or query parameters. */
    private String call(JSONObject player, String method, String path, String params) throws Exception {
        // GET sends the parameters as a query string, added only when there are some; every other
        // method writes them as the request body.
        boolean query = "GET".equals(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path
                + (query && !params.isEmpty() ? "?" + params : "")).openConnection();
        // The method is set before the body is opened, so PUT is kept rather than defaulting to
        // POST.
        connection.setRequestMethod(method);
        if (player != null) {
            // The player's auth_token goes in the X-AUTH-KEY header, so the server acts on that
            // account.
            connection.setRequestProperty("X-AUTH-KEY", player.getString("auth_token"));
        }
        if (!query) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(params.getBytes(StandardCharsets.UTF_8));
        }
        // A response status of 400 or above makes getInputStream throw, so a refused request fails
        // the test instead of returning an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
