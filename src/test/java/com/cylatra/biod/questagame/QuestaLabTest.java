/*
 * Drives QuestaLab from the dashboard with Robolectric: the lab menu, answering and skipping
 * questions, the answer history with its details, and the lab page opened from a gold message.
 * Each test logs in before it runs and stops the AppRun after. To know the right answer, a test
 * takes the current question id from /qlab/question and looks that sighting up in /api/sightings
 * to get its category name and id. fetch calls the server with the app's stored auth key, so some
 * tests post answers directly and check the history without the UI.
 */
package com.cylatra.biod.questagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.bee.BeeActivity;
import com.cylatra.biod.questagame.comms.MessageFragment;
import com.cylatra.biod.questagame.comms.NewCommsFragment;
import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.featured_sighting.IdentifyFeaturedSighting;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.qlab.QLabMenuActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

/** QuestaLab from the dashboard: the menu, the question stream, the history and its details, the lab page from a gold message. */
@RunWith(RobolectricTestRunner.class)
public class QuestaLabTest {

    /**
     * A new AppRun per test instance, so no test inherits another's run.
     */
    private final AppRun app = new AppRun();

    @Before
    public void signIn() throws Exception {
        // Logged in before each test so both app.get and fetch act as the seed player.
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void menuLeadsToTheQuestionsTheBeeStreamAndTheBeeSettings() {
        app.launch();
        // The dashboard's sighting button opens the lab menu.
        assertEquals(QLabMenuActivity.class, app.click(R.id.btn_sightingnew).getClass());

        assertEquals(QuestaLabQuestionsActivity.class, app.click(R.id.btnCategorizeSightings).getClass());
        // back() returns to the menu so the next button can be clicked there.
        back();
        Activity bee = app.click(R.id.btnIdentifySightings);
        assertEquals(IdentifyFeaturedSighting.class, bee.getClass());
        // The bee stream is the featured sighting screen opened with the show_bee_sighting flag.
        assertTrue(bee.getIntent().getBooleanExtra("show_bee_sighting", false));
        back();
        assertEquals(BeeActivity.class, app.click(R.id.txtChangeMySettings).getClass());
    }

    @Test
    public void playerAnswersRightThenWrongThenSkipsAndEarnsTheReward() throws Exception {
        // Baseline gold before any answer, to measure the reward exactly.
        long goldBefore = app.get("/api/user/new_dashboard").getLong("total_gold");
        app.launch();
        app.click(R.id.btn_sightingnew);
        Activity lab = app.click(R.id.btnCategorizeSightings);
        // The question the server serves now is the one on screen.
        String first = app.get("/qlab/question").getString("id");
        // The reward is parsed from the screen, e.g. "10"; a right answer must then raise the gold
        // by exactly 10.
        int reward = Integer.parseInt(text(lab, R.id.txt_gold_amnt));
        assertTrue(reward > 0);
        assertTrue(text(lab, R.id.txt_question).length() > 0);

        // The right category, after a look at its details through the info icon
        String right = categoryOf(first);
        // The options layout opens the options screen; optionRow reads its list from the current
        // activity.
        app.click(R.id.layout_options);
        // The info icon inside the built row carries its own listener, which opens the option's
        // details.
        optionRow(right).findViewById(R.id.img_info).performClick();
        Activity detail = app.settle();
        assertEquals(QuestaLabOptionDetailActivity.class, detail.getClass());
        assertEquals(right, text(detail, R.id.title));
        assertTrue(text(detail, R.id.txt_summary).length() > 0);
        // The detail screen's menu button returns to the options screen, so the row can then be
        // chosen.
        app.click(R.id.btn_menu);
        optionRow(right).performClick();
        // OK on the options screen takes the choice back to the lab, which shows it.
        app.click(R.id.btn_ok);
        assertEquals(right, text(lab, R.id.txt_option_text));
        app.click(R.id.btn_submit);
        // The full dialog message is the failure text.
        assertTrue(dialogMessage(), dialogMessage().contains("Correct"));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Exactly one reward is added for the right answer.
        assertEquals(goldBefore + reward, app.get("/api/user/new_dashboard").getLong("total_gold"));

        // A wrong category for the next sighting: no gold
        String second = app.get("/qlab/question").getString("id");
        // Submitting moved the server on to a new question.
        assertNotEquals(first, second);
        // otherCategory returns the first option that is not the right one, so the answer is
        // surely wrong.
        String wrong = otherCategory(categoryOf(second));
        app.click(R.id.layout_options);
        optionRow(wrong).performClick();
        app.click(R.id.btn_ok);
        app.click(R.id.btn_submit);
        // The wrong-answer message names the right category.
        assertTrue(dialogMessage(), dialogMessage().contains(categoryOf(second)));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // A wrong answer leaves the gold at baseline plus the first reward.
        assertEquals(goldBefore + reward, app.get("/api/user/new_dashboard").getLong("total_gold"));

        // Skipped: the next sighting comes, and only the two answers are kept
        String third = app.get("/qlab/question").getString("id");
        app.click(R.id.btn_skip);
        // optString does not throw if the reply has no id field; the check only needs the id to
        // differ from the skipped one.
        assertNotEquals(third, app.get("/qlab/question").optString("id"));
        // The history holds only the two submitted answers, so the skip is not recorded.
        assertEquals(2, new JSONArray(fetch("GET", "/qlab/history/", null)).length());
        // The skip adds no gold.
        assertEquals(goldBefore + reward, app.get("/api/user/new_dashboard").getLong("total_gold"));
    }

    @Test
    public void anOptionChosenBeforeASkipIsNotSentForTheNextSighting() throws Exception {
        app.launch();
        app.click(R.id.btn_sightingnew);
        Activity lab = app.click(R.id.btnCategorizeSightings);
        String first = app.get("/qlab/question").getString("id");
        app.click(R.id.layout_options);
        // The right option is chosen before the skip, so a kept choice would be sent for the next
        // question.
        optionRow(categoryOf(first)).performClick();
        app.click(R.id.btn_ok);
        app.click(R.id.btn_skip);
        String second = app.get("/qlab/question").getString("id");
        assertNotEquals(first, second);

        // Submit on the next sighting without choosing an option
        app.click(R.id.btn_submit);
        // Submitting with no choice gives the screen's please_select_a_category message.
        assertEquals(lab.getString(R.string.please_select_a_category), dialogMessage());
        assertEquals(second, app.get("/qlab/question").getString("id"));
        // The question is not advanced and nothing enters the history.
        assertEquals(0, new JSONArray(fetch("GET", "/qlab/history/", null)).length());
    }

    @Test
    public void historyMarksRightAndWrongAndTheDetailShowsTheCorrectAnswer() throws Exception {
        String first = app.get("/qlab/question").getString("id");
        String right = categoryOf(first);
        // The right category's id is posted directly, before the app is launched, so the history
        // already exists when the results screen opens.
        fetch("POST", "/qlab/question/" + first, "qlab_category_id=" + categoryIdOf(first));
        String second = app.get("/qlab/question").getString("id");
        String correct = categoryOf(second);
        String wrong = otherCategory(correct);
        // categoryId returns the option's id as a string, taken from the options of the question
        // now served.
        fetch("POST", "/qlab/question/" + second, "qlab_category_id=" + categoryId(wrong));

        app.launch();
        app.click(R.id.btn_sightingnew);
        app.click(R.id.btnCategorizeSightings);
        // The lab's invite button opens the results screen.
        Activity results = app.click(R.id.btn_invite);
        assertEquals(QuestaLabResultsActivity.class, results.getClass());
        ListView list = results.findViewById(R.id.lv_qlabresults);
        // One row for each of the two posted answers.
        assertEquals(2, list.getAdapter().getCount());

        // Newest first: the wrong answer, struck through, then the right one
        View wrongRow = list.getAdapter().getView(0, null, list);
        assertEquals(correct, text(wrongRow, R.id.species_name_expected));
        assertEquals(wrong, text(wrongRow, R.id.species_name_answered));
        // A wrong answer is struck through with a StrikethroughSpan on the answered name.
        assertTrue(struckThrough(wrongRow.findViewById(R.id.species_name_answered)));
        // imageOf returns the resource id the drawable was created from, so icons are compared by
        // resource.
        assertEquals(R.drawable.ic_wrong_answer, imageOf(wrongRow, R.id.answer_status));
        View rightRow = list.getAdapter().getView(1, null, list);
        assertEquals(right, text(rightRow, R.id.species_name_answered));
        assertEquals(R.drawable.ic_correct_answer, imageOf(rightRow, R.id.answer_status));

        // The tap goes to the listener on the built row view.
        wrongRow.performClick();
        Activity detail = app.settle();
        assertEquals(QuestaLabResultDetailActivity.class, detail.getClass());
        assertEquals(wrong, text(detail, R.id.selected_category));
        assertTrue(struckThrough(detail.findViewById(R.id.selected_category)));
        assertEquals(R.drawable.ic_wrong_answer, imageOf(detail, R.id.answer_status_1));
        // Only a wrong answer shows the correct-answer layout, here with the right category's
        // name.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_correct_answer).getVisibility());
        assertEquals(correct, text(detail, R.id.correct_answer));
    }

    @Test
    public void goldMessageOpensTheLabPage() throws Exception {
        String first = app.get("/qlab/question").getString("id");
        // One answer is posted first so the player has a gold message from the lab.
        fetch("POST", "/qlab/question/" + first, "qlab_category_id=" + categoryIdOf(first));
        DashboardActivity dashboard = (DashboardActivity) app.launch();
        app.click(R.id.btn_comms);
        // The comms screen is a fragment in the dashboard's frame layout, with its message pages
        // as child fragments.
        NewCommsFragment comms = (NewCommsFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        for (Fragment page : comms.getChildFragmentManager().getFragments()) {
            // Only the personal messages page is used; other pages are skipped.
            if (page instanceof MessageFragment && page.requireArguments().getBoolean("is_personal")) {
                RecyclerView list = page.requireView().findViewById(R.id.rvMessage);
                // getChildAt reads the RecyclerView's laid-out first child, the top message.
                assertTrue(text(list.getChildAt(0), R.id.msg_title).contains("gold in the Lab"));
                // The message's front view carries the tap that opens the lab page.
                list.getChildAt(0).findViewById(R.id.front_view).performClick();
            }
        }
        Activity lab = app.settle();
        assertEquals(QuestaLabActivity.class, lab.getClass());
        // The lab page's web view loads the app's base URL.
        assertEquals(WebService.BASE_URL, shadowOf((WebView) lab.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private void back() {
        app.current().onBackPressed();
        app.settle();
    }

    /** The row of the option with that name on the options screen, as its list's adapter shows it. */
    private View optionRow(String name) {
        ListView list = app.current().findViewById(R.id.options_list);
        // Options are matched by name on the Option items the adapter holds.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Option) list.getAdapter().getItem(i)).getName())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        // Fails the test with the missing option's name.
        throw new AssertionError("No option " + name);
    }

    /** The category name of a sighting, as the stand-in's sightings list has it. */
    private String categoryOf(String sightingId) throws Exception {
        // The category of a sighting, taken from the server's sightings list.
        return sighting(sightingId).getJSONObject("category").getString("name");
    }

    private int categoryIdOf(String sightingId) throws Exception {
        return sighting(sightingId).getJSONObject("category").getInt("id");
    }

    private JSONObject sighting(String id) throws Exception {
        // limit=1000 brings every seed sighting in one reply; an id not in it fails the lookup.
        JSONArray all = new JSONArray(fetch("GET", "/api/sightings?limit=1000", null));
        for (int i = 0; i < all.length(); i++) {
            // The sighting id is an int while question ids are strings, so the comparison is done
            // on text.
            if (String.valueOf(all.getJSONObject(i).getInt("id")).equals(id)) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("No sighting " + id);
    }

    /** A category the lab offers other than the given one. */
    private String otherCategory(String name) throws Exception {
        // The options come from the first question object of the current reply.
        JSONArray options = app.get("/qlab/question").getJSONArray("questions").getJSONObject(0).getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            if (!name.equals(options.getJSONObject(i).getString("name"))) {
                return options.getJSONObject(i).getString("name");
            }
        }
        // Reached only if every option shares the given name.
        throw new AssertionError("No other category");
    }

    private String categoryId(String name) throws Exception {
        JSONArray options = app.get("/qlab/question").getJSONArray("questions").getJSONObject(0).getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            if (name.equals(options.getJSONObject(i).getString("name"))) {
                return options.getJSONObject(i).getString("id");
            }
        }
        throw new AssertionError("No category " + name);
    }

    /** The stand-in's answer to a call with the stored player's key; body is form-encoded. */
    private String fetch(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        // The key the app stored at login is sent, so the call acts as the signed-in player.
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        // GET calls pass null and send no body; only POST answers write one.
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failed call fails the test instead of
        // returning a body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String dialogMessage() {
        Dialog dialog = AppRun.latestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int imageOf(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int imageOf(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean struckThrough(TextView view) {
        CharSequence text = view.getText();
        // Only Spanned text can carry spans; a plain String is never treated as struck through.
        return text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), StrikethroughSpan.class).length > 0;
    }
}
