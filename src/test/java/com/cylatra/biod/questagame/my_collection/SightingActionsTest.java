/*
 * Checks what the player can do with sightings in her collection: identify one, challenge a
 * verified id, boost a sighting and pay an expert. Before each test the spotter logs in;
 * openCollectionRow then launches the dashboard, opens the collection and returns a row by adapter
 * position after forcing a layout on the list. Species pickers are driven by typing a search term,
 * waiting in real time and then idling the app so the delayed search runs, then ticking the
 * matching row through the list's adapter. Results are checked on the refreshed row, in dialogs
 * and through the server's dashboard and sightings endpoints.
 */
package com.cylatra.biod.questagame.my_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.SightingActionPaths;
import com.cylatra.biod.questagame.ALASpeciesActivity;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.BoostSighting;
import com.cylatra.biod.questagame.ChallengeOrResubmitSightingActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.findExpert.FindExpertActivity;
import com.cylatra.biod.questagame.my_collection.fragments.MySightingFragment;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.warkiz.widget.IndicatorSeekBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Identifying, challenging and boosting a sighting and paying an expert, from the player's
 * collection (My sightings), each result showing on its row.
 */
@RunWith(RobolectricTestRunner.class)
public class SightingActionsTest {

    /** Rows of the spotter's collection, newest first. */
    private static final int PENDING_ROW = 0;
    /**
     * Both row indices depend on the server's newest-first order of the spotter's sightings.
     */
    private static final int VERIFIED_ROW = 1;

    /**
     * JUnit makes a new instance for each test, so each test has its own AppRun.
     */
    private final AppRun app = new AppRun();

    /**
     * Runs before every test, so each test's app.launch opens the app signed in as the spotter.
     */
    @Before
    public void logIn() throws IOException {
        // The spotter has 200 gold, a pending bird sighting and a verified plant sighting
        app.logIn(SightingActionPaths.SPOTTER_EMAIL, SightingActionPaths.SPOTTER_PASSWORD);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void identifiesHerSightingAsASpeciesFoundNearIt() throws Exception {
        View row = openCollectionRow(PENDING_ROW);
        assertEquals("Identify", text(row, R.id.btnIdentifySightings));

        tap(row, R.id.btnIdentifySightings);
        assertEquals(IdentifyMySightingActivity.class, app.current().getClass());
        // app.click returns the activity the test goes on with, here the species picker.
        Activity picker = app.click(R.id.species_layout);
        assertEquals(ALASpeciesActivity.class, picker.getClass());
        tickSpecies(picker, "Malurus cyaneus");
        // Selecting returns to the identify screen, which now shows the chosen name.
        Activity screen = app.click(R.id.btnSelectSpecies);
        assertEquals("Malurus cyaneus", ((TextView) screen.findViewById(R.id.tvSpeciesText)).getText().toString());

        app.click(R.id.btn_submit);
        // Taps OK on the result dialog, which leads back to the collection.
        tap(AppRun.latestDialog(), R.id.ok);

        assertEquals(StorageActivity.class, app.current().getClass());
        // The row is read again from the refreshed list; its Identify button now reads Change ID.
        assertEquals("Change ID", text(collectionRow(PENDING_ROW), R.id.btnIdentifySightings));
        JSONObject sighting = mySightings().getJSONObject(PENDING_ROW);
        assertEquals("Malurus cyaneus", sighting.getString("your_id"));
        // The common name comes from the server's species record for the id she chose.
        assertEquals("Superb Fairy-wren", sighting.getJSONObject("species").getString("cname"));
    }

    @Test
    public void challengesTheVerifiedId() throws Exception {
        View row = openCollectionRow(VERIFIED_ROW);
        // On a verified row the boost button offers a challenge instead of a boost.
        assertEquals("Challenge ID", text(row, R.id.boost));

        tap(row, R.id.boost);
        assertEquals(ChallengeOrResubmitSightingActivity.class, app.current().getClass());
        // The cost comes first
        Dialog cost = AppRun.latestDialog();
        assertTrue(((TextView) cost.findViewById(R.id.tv_message)).getText().toString().contains("Cost = 20 gold"));
        // Accepting the cost opens the challenge form.
        tap(cost, R.id.btn_let_do_it);
        Activity picker = app.click(R.id.species_layout);
        tickSpecies(picker, "Eucalyptus pauciflora");
        app.click(R.id.btnSelectSpecies);
        app.type(R.id.etFieldNotes, "Smooth white bark with scribbles, not a wattle.");
        app.click(R.id.btn_submit);
        assertEquals("Success!", message(AppRun.latestDialog()));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(StorageActivity.class, app.current().getClass());
        // After a challenge the row hides its boost button.
        assertEquals(View.GONE, collectionRow(VERIFIED_ROW).findViewById(R.id.boost).getVisibility());
        // Expects 180 gold, 200 less the 20 gold challenge cost.
        assertEquals(180, app.get("/api/user/new_dashboard").getInt("total_gold"));
        assertEquals(1, app.get("/api/user/new_dashboard").getInt("challenge_count"));
    }

    @Test
    public void aListedSpeciesPickedAfterAGbifOneIsTheIdSheChallengesWith() throws Exception {
        tap(openCollectionRow(VERIFIED_ROW), R.id.boost);
        tap(AppRun.latestDialog(), R.id.btn_let_do_it);
        // First a species from the GBIF search, switched on in the picker's search setting
        Activity picker = app.click(R.id.species_layout);
        app.click(R.id.ivSearchSetting);
        // Ticks the GBIF option in the search-setting popup, so the next search goes to GBIF.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.cbSearchGBIF);
        app.type(R.id.edit_search, "Amanita");
        // The search starts only after a second without typing; sleep covers that real-time delay
        // and idle runs the work it triggers.
        Thread.sleep(1000);
        app.idle(1500);
        ListView found = picker.findViewById(R.id.species_list);
        // The GBIF search for "Amanita" lists exactly one species.
        assertEquals(1, found.getAdapter().getCount());
        // a name GBIF doesn't know leaves no earlier species listed and says so
        app.type(R.id.edit_search, "Zebra");
        Thread.sleep(1000);
        app.idle(1500);
        // The unknown name must clear the earlier result, not leave it listed.
        assertEquals(0, found.getAdapter().getCount());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.txt_unable_to_find_species).getVisibility());
        app.type(R.id.edit_search, "Amanita");
        Thread.sleep(1000);
        app.idle(1500);
        // With one result, the tick goes on row 0 through a view fresh from the adapter.
        found.getAdapter().getView(0, null, found).findViewById(R.id.chk_select).performClick();
        Activity screen = app.click(R.id.btnSelectSpecies);
        assertEquals("Amanita muscaria", ((TextView) screen.findViewById(R.id.tvSpeciesText)).getText().toString());
        // Then the picker again, back on the game's list
        picker = app.click(R.id.species_layout);
        app.click(R.id.ivSearchSetting);
        // Ticking the same option again turns GBIF search off, back to the game's own list.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.cbSearchGBIF);
        tickSpecies(picker, "Eucalyptus pauciflora");
        app.click(R.id.btnSelectSpecies);
        app.type(R.id.etFieldNotes, "Smooth white bark with scribbles, not a wattle.");
        app.click(R.id.btn_submit);
        assertEquals("Success!", message(AppRun.latestDialog()));

        // The challenge is sent with the listed species, the last one picked.
        assertEquals("Eucalyptus pauciflora", mySightings().getJSONObject(VERIFIED_ROW).getString("your_id"));
    }

    @Test
    public void boostsASightingForThePriceShown() throws Exception {
        View row = openCollectionRow(PENDING_ROW);
        tap(row, R.id.boost);
        Activity boost = app.current();
        assertEquals(BoostSighting.class, boost.getClass());

        ((IndicatorSeekBar) boost.findViewById(R.id.seekBarDepthOfId)).setProgress(3);
        ((IndicatorSeekBar) boost.findViewById(R.id.seekBarResponseSpd)).setProgress(2);
        // Kept as text so the deducted gold can be worked out from the price the screen showed.
        String price = ((TextView) boost.findViewById(R.id.totalGold)).getText().toString();
        // Depth 3 with speed 2 is priced at 100 gold.
        assertEquals("100", price);
        app.click(R.id.submit);
        assertEquals("100 gold will be deducted from your account.\n\nAre you sure?", message(AppRun.latestDialog()));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Dialog done = AppRun.latestDialog();
        // The done dialog states the depth level she paid for.
        assertEquals("Expertise level: 3", ((StyleableTextView) done.findViewById(R.id.depth)).getText().toString());
        tap(done, R.id.ok);

        assertEquals(StorageActivity.class, app.current().getClass());
        // 200 − 100 leaves 100 gold.
        assertEquals(200 - Integer.parseInt(price), app.get("/api/user/new_dashboard").getInt("total_gold"));
        // Boosting again starts from the levels she paid for
        tap(collectionRow(PENDING_ROW), R.id.boost);
        // The boost screen reopens at depth 3, the level already bought.
        assertEquals(3, ((IndicatorSeekBar) app.current().findViewById(R.id.seekBarDepthOfId)).getProgress());
    }

    @Test
    public void aBoostBeyondHerGoldIsRefusedWithTheServersMessage() throws Exception {
        tap(openCollectionRow(PENDING_ROW), R.id.boost);
        Activity boost = app.current();
        ((IndicatorSeekBar) boost.findViewById(R.id.seekBarDepthOfId)).setProgress(10);
        ((IndicatorSeekBar) boost.findViewById(R.id.seekBarResponseSpd)).setProgress(1);
        // Depth 10 with speed 1 is priced at 220, more than her 200 gold.
        assertEquals("220", ((TextView) boost.findViewById(R.id.totalGold)).getText().toString());
        app.click(R.id.submit);
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // A refused boost keeps her on the boost screen and shows the server's message.
        assertEquals(BoostSighting.class, app.current().getClass());
        assertEquals("Not enough gold: this costs 220 gold and you have 200.", message(AppRun.latestDialog()));
        // The refusal leaves her gold untouched.
        assertEquals(200, app.get("/api/user/new_dashboard").getInt("total_gold"));
    }

    @Test
    public void paysAnExpertToLookAtHerSighting() throws Exception {
        View row = openCollectionRow(PENDING_ROW);
        tap(row, R.id.find_expert);
        Activity screen = app.current();
        assertEquals(FindExpertActivity.class, screen.getClass());
        // Level 1 bird experts: Ana (level 2) and Lee (level 1)
        RecyclerView experts = screen.findViewById(R.id.rvExpertsList);
        View ana = rowWithText(experts, "Ana Ferreira");
        // Tapping the row's root layout selects that expert and shows the price.
        tap(ana, R.id.rootLayout);
        // The expected text is built from the same string resource with 50, so it follows the
        // resource's wording.
        assertEquals(getString(R.string.gold_cost_, 50), ((TextView) screen.findViewById(R.id.tvGoldCost)).getText().toString());
        app.click(R.id.btn_submit);
        assertEquals("50 gold will be deducted from your account.\n\nAre you sure?", message(AppRun.latestDialog()));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Success!", message(AppRun.latestDialog()));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(StorageActivity.class, app.current().getClass());
        // An expert is on it: she no longer identifies it herself
        assertEquals(View.GONE, collectionRow(PENDING_ROW).findViewById(R.id.btnIdentifySightings).getVisibility());
        // 200 − 50 leaves 150 gold.
        assertEquals(150, app.get("/api/user/new_dashboard").getInt("total_gold"));
    }

    /** Opens the collection from the dashboard and returns that row of My sightings. */
    private View openCollectionRow(int position) {
        app.launch();
        // The species count on the dashboard opens the collection.
        Activity screen = app.click(R.id.species_count_layout);
        assertEquals(StorageActivity.class, screen.getClass());
        return collectionRow(position);
    }

    /**
     * Finds the My sightings fragment on the current collection screen and lays out its list, so
     * holders exist for the visible rows. findViewHolderForAdapterPosition returns null for a row
     * that was not laid out, which makes this throw.
     */
    private View collectionRow(int position) {
        FragmentActivity storage = (FragmentActivity) app.current();
        for (Fragment fragment : storage.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MySightingFragment) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv);
                layOut(list);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("No My sightings tab");
    }

    /**
     * Looks only at rows already attached after layout; each row must have a TextView with id
     * name.
     */
    private View rowWithText(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("No row " + text);
    }

    /** Searches the picker for the species near the sighting and ticks its row. */
    private void tickSpecies(Activity picker, String name) throws InterruptedException {
        // Searches by the first word of the name: "Malurus cyaneus" searches "Malurus", then the
        // exact full name is matched in the results.
        app.type(R.id.edit_search, name.split(" ")[0]);
        // The picker searches once the person has stopped typing for a second
        Thread.sleep(1000);
        app.idle(1500);
        app.settle();
        ListView list = picker.findViewById(R.id.species_list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every adapter item is taken to be a QuestItem and compared by exact title.
            if (name.equals(((QuestItem) adapter.getItem(i)).getTitleString())) {
                // The click goes through a view fresh from the adapter, so it runs the adapter's
                // own tick handler.
                adapter.getView(i, null, list).findViewById(R.id.chk_select).performClick();
                return;
            }
        }
        // Fails when the search lists no species with exactly that name.
        throw new AssertionError("No species " + name + " near the sighting");
    }

    /**
     * A fixed 1080 by 4000 size, tall enough for the rows these tests read to be laid out.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /**
     * Settles after the click, so any screen or dialog it opens is current.
     */
    private void tap(View parent, int id) {
        parent.findViewById(id).performClick();
        app.settle();
    }

    /**
     * A Dialog is not a View, so it needs its own overload; both settle after the click.
     */
    private void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        app.settle();
    }

    /** The stand-in's list of the player's sightings, newest first. */
    private JSONArray mySightings() throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + "/api/user/sightings").openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Formats the resource with the current screen's resources, the same way the screen formats
     * its own text.
     */
    private String getString(int id, Object... args) {
        return app.current().getString(id, args);
    }
}
