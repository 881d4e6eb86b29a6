/*
 * End-to-end tests of the dashboard that go through AppRun. Each test logs a player in, either
 * directly over HTTP or through the login screen, launches the app, and checks screens, dialogs
 * and the server's own answers via AppRun.get. They cover the dashboard's counters and alerts,
 * where each side menu item leads, reading, deleting and marking messages in the comms tab, and
 * push registration with a notification that opens the collection. Services the app starts are run
 * by hand in runStartedServices, since AppRun.settle only follows activities.
 */
package com.cylatra.biod.questagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.bioquest.Bioquest;
import com.cylatra.biod.questagame.clans.ClansActivity;
import com.cylatra.biod.questagame.comms.MessageDetailActivity;
import com.cylatra.biod.questagame.comms.MessageFragment;
import com.cylatra.biod.questagame.comms.NewCommsFragment;
import com.cylatra.biod.questagame.equipment.AllEquipmentActivity;
import com.cylatra.biod.questagame.headToHeadChallenge.ChallengeActivity;
import com.cylatra.biod.questagame.my_collection.StorageActivity;
import com.cylatra.biod.questagame.quest.QuestsNewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The dashboard, its side menu, messages (comms) and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own AppRun and
     * server.
     */
    private final AppRun app = new AppRun();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void dashboardShowsGoldUnreadMessagesAdminMessageAndNearestQuest() throws Exception {
        // The key is stored before launch, so the launcher goes straight to the dashboard rather
        // than the intro.
        app.logIn(GameServer.COMMS_EMAIL, GameServer.COMMS_PASSWORD);

        Activity dashboard = app.launch();

        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertEquals("120", text(dashboard, R.id.gold04));
        assertEquals("120", text(dashboard, R.id.label_my_gold_value01));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.unread_msg_count_d).getVisibility());
        assertEquals("2", text(dashboard, R.id.unread_msg_count_d));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.new_quest_alert_drawer).getVisibility());
        assertEquals("Nearest quest: Fungi of Black Mountain", ((TextView) dashboard.findViewById(R.id.new_quest_alert_drawer)
                .findViewById(R.id.title)).getText().toString());

        // "Not now": the quest's alert is not offered again
        app.click(R.id.cancel_quest);
        // Asks the server itself, with the same key, whether that quest is still offered; no
        // nearest_quest at all also passes.
        JSONObject next = app.get("/api/user/new_dashboard?nearest_quest_dashboard=true").optJSONObject("nearest_quest");
        assertTrue(next == null || !"Fungi of Black Mountain".equals(next.optString("title")));

        // The team's message: confirmed as read, the server does not offer it again
        Dialog adminMessage = dialogWith(R.id.btnGotIt);
        assertEquals("The spring season has begun", ((TextView) adminMessage.findViewById(R.id.txtTitle)).getText().toString());
        ((CheckBox) adminMessage.findViewById(R.id.chkGotIt)).setChecked(true);
        adminMessage.findViewById(R.id.btnGotIt).performClick();
        app.settle();
        assertFalse(adminMessage.isShowing());
        assertFalse(app.get("/api/user/dashboard/message").has("id"));
    }

    @Test
    public void eachSideMenuItemOpensItsScreen() throws Exception {
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        Activity dashboard = app.launch();
        List<Class<?>> created = new ArrayList<>();
        // Registered after launch, so the dashboard's own creation is not recorded. After each
        // clear, created.get(0) is the first activity the item opened.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new CreatedActivities(created));
        // LinkedHashMap keeps insertion order, so items are clicked in a fixed sequence; a failing
        // assertion names the item's resource entry.
        Map<Integer, Class<?>> items = new LinkedHashMap<>();
        items.put(R.id.dashboard, DashboardActivity.class);
        items.put(R.id.sighting, SightingActivity.class);
        items.put(R.id.quest, QuestsNewActivity.class);
        items.put(R.id.bioquest, Bioquest.class);
        items.put(R.id.challenge, ChallengeActivity.class);
        items.put(R.id.clans, ClansActivity.class);
        items.put(R.id.shop, AllEquipmentActivity.class);
        items.put(R.id.storage, StorageActivity.class);
        items.put(R.id.leaderboard, LeaderboardActivity.class);
        items.put(R.id.settings, SettingsActivity.class);
        items.put(R.id.info, HelpActivity.class);

        for (Map.Entry<Integer, Class<?>> item : items.entrySet()) {
            // After returning, the menu may still be open, so btn_menu is only clicked when it is
            // closed.
            if (!((DashboardActivity) dashboard).getSlidingMenu().isMenuShowing()) {
                app.click(R.id.btn_menu);
            }
            created.clear();
            app.click(item.getKey());

            // The dashboard item is expected to create a new DashboardActivity, so the check
            // compares created classes rather than app.current().
            assertEquals(dashboard.getResources().getResourceEntryName(item.getKey()), item.getValue(), created.get(0));
            // Finishes each screen above the dashboard in turn; settle pops it and resumes the one
            // below, until the original dashboard is on top.
            while (app.current() != dashboard) {
                app.current().finish();
                app.settle();
            }
        }
    }

    @Test
    public void messageIsReadThenDeletedThenAllAreMarkedRead() throws Exception {
        app.logIn(GameServer.COMMS_EMAIL, GameServer.COMMS_PASSWORD);
        DashboardActivity dashboard = (DashboardActivity) app.launch();
        // The comms tab is shown in the dashboard's frame_layout, which personalMessages searches.
        app.click(R.id.btn_comms);
        View personal = personalMessages(dashboard);
        String title = "Ana Ferreira: fungi walk on Black Mountain this Sunday?";

        // The row's front_view is what opens the detail; settle then follows the app to the new
        // activity.
        row(personal, title).findViewById(R.id.front_view).performClick();
        Activity detail = app.settle();

        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertEquals(title, text(detail, R.id.personal_msg_title));
        // Opening one of the two unread messages leaves one unread on the server.
        assertEquals(1, app.get("/api/messages/count").getInt("message_count"));

        // On the detail screen btn_menu leads back to the dashboard, whose badge must now read 1.
        app.click(R.id.btn_menu);
        assertEquals(dashboard, app.current());
        assertEquals("1", text(dashboard, R.id.unread_msg_count_d));

        // the game's own welcome opens its detail too; it names no sighting
        row(personal, "Welcome to the game, Casey Moss!").findViewById(R.id.front_view).performClick();
        detail = app.settle();
        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_view_sighting).getVisibility());
        app.click(R.id.btn_menu);

        // The first message's row is deleted. row returns null once that row is no longer shown,
        // and the server must no longer list the title.
        row(personal, title).findViewById(R.id.btn_delete).performClick();
        app.settle();

        assertEquals(null, row(personal, title));
        assertFalse(messagesOnServer().contains(title));

        // btnMarkAllRead lives on the personal page. Afterwards the server count is 0, the badge
        // is gone, and no shown row has its unread icon.
        personal.findViewById(R.id.btnMarkAllRead).performClick();
        app.settle();

        assertEquals(0, app.get("/api/messages/count").getInt("message_count"));
        assertEquals(View.GONE, dashboard.findViewById(R.id.unread_msg_count_d).getVisibility());
        RecyclerView list = personal.findViewById(R.id.rvMessage);
        // Only rows currently laid out are checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.unread_mail_img).getVisibility());
        }
    }

    @Test
    public void deviceRegistersForPushAndANotificationOpensTheCollection() throws Exception {
        // Without logIn the launcher shows the intro; skipping it and choosing "already have an
        // account" reaches LoginActivity.
        app.launch();
        app.click(R.id.btn_skip_intro);
        Activity login = app.click(R.id.tv_already_acc);
        assertEquals(LoginActivity.class, login.getClass());
        // Running the services the login screen started must leave a non-empty registration_token
        // in preferences.
        runStartedServices();
        String token = SharedPreferencesUtil.getSharedPreferencesString(login, "registration_token", "");
        assertFalse(token.isEmpty());

        app.type(R.id.edit_email, GameServer.COMMS_EMAIL);
        app.type(R.id.edit_password, GameServer.COMMS_PASSWORD);
        assertEquals(DashboardActivity.class, app.click(R.id.login).getClass());
        // The server must have stored that same token for this player when the login was made.
        assertEquals(token, app.server.pushToken(GameServer.COMMS_EMAIL));

        // The push service delivers a message to the app's GCMIntentService
        Context context = RuntimeEnvironment.getApplication();
        // The intent names GCMIntentService explicitly, so runStartedServices can load its class.
        // The extras carry the message text and its type.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setClass(context, GCMIntentService.class);
        push.putExtra("alert", "Your sighting of a Fly Agaric was accepted!");
        push.putExtra("type", "sighting_verified");
        context.startService(push);
        runStartedServices();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted, and its text must be the alert.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your sighting of a Fly Agaric was accepted!",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The notification's PendingIntent is unwrapped to its saved Intent and opened as a tap
        // would be; it must land on StorageActivity.
        Activity opened = app.open(shadowOf(notification.contentIntent).getSavedIntent());

        assertEquals(StorageActivity.class, opened.getClass());
    }

    /** Creates and runs each service the app started, as Android would, and waits for it. */
    @SuppressWarnings("unchecked")
    private void runStartedServices() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent started;
        // Drains started services until none remain, so a service started while another runs is
        // picked up on a later pass.
        while ((started = shadowOf(application).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
            // Each service is created and given one start command with flags 0 and startId 1, then
            // 500 ms for its background work.
            Robolectric.buildService(type, started).create().startCommand(0, 1);
            app.idle(500);
        }
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is missing on that screen or is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog dialogWith(int viewId) {
        // getShownDialogs includes dialogs since closed, so isShowing keeps only open ones; the
        // first match is returned.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        throw new AssertionError("No dialog shows " + viewId);
    }

    /** The view of the comms tab's personal messages page. */
    private static View personalMessages(DashboardActivity dashboard) {
        // The comms fragment holds several MessageFragment pages as children, told apart by their
        // is_personal argument.
        NewCommsFragment comms = (NewCommsFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        for (Fragment page : comms.getChildFragmentManager().getFragments()) {
            if (page instanceof MessageFragment && page.requireArguments().getBoolean("is_personal")) {
                // requireView throws if the page has no view yet.
                return page.requireView();
            }
        }
        throw new AssertionError("No personal messages page");
    }

    /** The shown row of the message with that title, or null. */
    private static View row(View page, String title) {
        RecyclerView list = page.findViewById(R.id.rvMessage);
        // Only attached children are searched, so a message scrolled out of view also gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.msg_title)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** The titles of the player's messages on the server. */
    private List<String> messagesOnServer() throws Exception {
        // Same request as AppRun.get, but this endpoint answers with a JSON array, which
        // AppRun.get cannot parse.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + "/api/messages/me").openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        JSONArray messages;
        try (InputStream in = connection.getInputStream()) {
            messages = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < messages.length(); i++) {
            titles.add(messages.getJSONObject(i).getString("title"));
        }
        return titles;
    }

    /** Records the class of each activity created. */
    private static final class CreatedActivities implements Application.ActivityLifecycleCallbacks {
        /**
         * Shared with the test, which clears it before each menu click; only onActivityCreated
         * adds to it.
         */
        private final List<Class<?>> created;

        CreatedActivities(List<Class<?>> created) {
            this.created = created;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            created.add(activity.getClass());
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
