/*
 * Drives the app end to end under Robolectric, signed in as the seeded account before each test
 * and stopped after each, and checks the screens against what the local game server reports. Tests
 * reach featured sightings through the dashboard strip's last cell and then the grid. The grid's
 * order is asserted to match the server's featured list, so a sighting id found in that list maps
 * straight to a grid position. Follow, identify, categorise and gold changes are checked twice: on
 * screen, and on the server through featuredList. Most helpers act on app.current(), so each must
 * run after its target screen is in front.
 */
package com.cylatra.biod.questagame.featured_sighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.OptionsActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.bee.BeeActivity;
import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.http.WebService;
import com.willy.ratingbar.ScaleRatingBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Featured sightings from the dashboard, their details, follow, identification, categories, the BEE stream. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedSightingsTest {

    /**
     * JUnit builds a new test object for every test method, so each test gets its own AppRun.
     */
    private final AppRun app = new AppRun();

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each test starts signed in as the seeded account and needs no
        // login of its own.
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
    }

    @After
    public void stop() {
        // Runs even when a test fails, so one test's app does not carry over into the next.
        app.stop();
    }

    @Test
    public void playerFollowsAndIdentifiesAFeaturedSightingAndTheGridKeepsTheChanges() throws Exception {
        Activity grid = openGrid();
        int kookaburra = featuredId("Laughing Kookaburra");
        // Read before any action so the later check is exact: if the total was 100 and the
        // sighting's biocoin_value is 15, the dashboard must then report 115.
        long goldBefore = app.get("/api/user/new_dashboard").getLong("total_gold");

        Activity details = openFromGrid(grid, kookaburra);
        assertTrue(text(details, R.id.tvCategoriseStatus).endsWith("Birds"));
        assertTrue(text(details, R.id.txt_player_name).endsWith("Ana Ferreira"));
        assertEquals("Follow", text(details, R.id.btnFollowFeaturedSightings));
        // The tap must both flip the label and set is_following on the server; both are checked
        // right after.
        app.click(R.id.btnFollowFeaturedSightings);
        assertEquals("Unfollow", text(details, R.id.btnFollowFeaturedSightings));
        assertTrue(featured(kookaburra).getBoolean("is_following"));

        // app.click returns the screen that is in front after the tap, here the identify screen.
        Activity identify = app.click(R.id.btnIdentifyFeaturedSightings);
        assertEquals(IdentifyFeaturedSighting.class, identify.getClass());
        assertEquals("Two of them laughing from a gum tree at dawn.", text(identify, R.id.tvFieldNote));
        // No species: the code's message, nothing sent
        app.click(R.id.btnSubmit);
        // Submitting with an empty species shows this message; the positive answer closes it
        // before the field is filled.
        assertEquals("Please enter Scientific name!", dialogMessage());
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        String picked = pickSuggestion("Dacelo");
        // Checked with startsWith because the field may hold more text after the scientific name.
        assertTrue(picked, picked.startsWith("Dacelo novaeguineae"));
        rate(4, 3, 5);
        app.type(R.id.etComment, "The laugh gives it away.");
        app.click(R.id.btnSubmit);
        JSONObject identified = featured(kookaburra);
        assertTrue(identified.getBoolean("already_identified"));
        // The rating and comment are sent with the identification, and only the sighting's
        // biocoin_value is added to the gold.
        assertEquals(goldBefore + identified.getInt("biocoin_value"),
                app.get("/api/user/new_dashboard").getLong("total_gold"));

        // OK moves on to a sighting from the BEE; back returns the identified one
        AppRun.latestDialog().findViewById(R.id.btnOK).performClick();
        app.settle();
        // The identify screen stays the same instance for the next sighting, with its species
        // field emptied.
        assertEquals("", ((TextView) identify.findViewById(R.id.etScientificName)).getText().toString());
        identify.onBackPressed();
        // Comparing instances shows that back leads to the details screen that opened this one,
        // not to a new copy.
        assertEquals(details, app.settle());
        // An identified sighting no longer offers the identify button.
        assertEquals(View.GONE, details.findViewById(R.id.btnIdentifyFeaturedSightings).getVisibility());
        details.onBackPressed();
        assertEquals(grid, app.settle());

        // The grid holds the changed sighting: opened again it shows it followed and identified
        details = openFromGrid(grid, kookaburra);
        // The grid row carries the updated sighting, so a second opening needs no refresh to show
        // it followed.
        assertEquals("Unfollow", text(details, R.id.btnFollowFeaturedSightings));
        assertEquals(View.GONE, details.findViewById(R.id.btnIdentifyFeaturedSightings).getVisibility());
    }

    @Test
    public void playerCategorisesAnUncategorisedFeaturedSighting() throws Exception {
        Activity grid = openGrid();
        int blueTongue = featuredId("Eastern Blue-tongue");
        Activity details = openFromGrid(grid, blueTongue);
        // An uncategorised sighting shows the to_be_confirmed label and hides identify until it
        // has a category.
        assertTrue(text(details, R.id.tvCategoriseStatus).endsWith(details.getString(R.string.to_be_confirmed_label)));
        assertEquals(View.GONE, details.findViewById(R.id.btnIdentifyFeaturedSightings).getVisibility());

        Activity categorise = app.click(R.id.btnCategoriseFeaturedSighting);
        assertEquals(CategoriseFeaturedSighting.class, categorise.getClass());
        // The options list opens as its own screen; picking a row and pressing OK returns to the
        // same categorise screen.
        assertEquals(OptionsActivity.class, app.click(R.id.layout_options).getClass());
        optionRow("Reptiles").performClick();
        assertEquals(categorise, app.click(R.id.btn_ok));
        assertEquals("Reptiles", text(categorise, R.id.txt_option_text));
        app.click(R.id.btn_submit);
        // The confirmation names the chosen category; its positive answer leads back to the
        // details screen.
        assertTrue(dialogMessage(), dialogMessage().contains("Reptiles"));
        assertEquals(details, app.answerDialog(DialogInterface.BUTTON_POSITIVE));

        assertTrue(text(details, R.id.tvCategoriseStatus).endsWith("Reptiles"));
        assertEquals(View.GONE, details.findViewById(R.id.btnCategoriseFeaturedSighting).getVisibility());
        // Once the category is set, categorising is hidden and identifying becomes possible.
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnIdentifyFeaturedSightings).getVisibility());
        assertEquals("Reptiles", featured(blueTongue).getString("category_name"));
        details.onBackPressed();
        assertEquals(grid, app.settle());
        // Reopening from the grid shows that the grid's copy of the sighting took the category
        // too.
        assertTrue(text(openFromGrid(grid, blueTongue), R.id.tvCategoriseStatus).endsWith("Reptiles"));
    }

    @Test
    public void playerRatesBeeSightingsOneAfterAnotherAndSkipsOne() throws Exception {
        // The BEE is reached from the dashboard through the new-sighting screen, not through the
        // featured grid.
        app.launch();
        app.click(R.id.btn_sightingnew);
        Activity bee = app.click(R.id.btnIdentifySightings);
        // The ids are looked up only to read server state later; the BEE is expected to present
        // these three in this order.
        int first = featuredId("Laughing Kookaburra");
        int second = featuredId("Snow Gum");
        int third = featuredId("Fly Agaric");
        assertTrue(text(bee, R.id.tvFieldNote).startsWith("Two of them"));

        pickSuggestion("Dacelo");
        rate(3, 2, 4);
        app.click(R.id.btnSubmit);
        assertTrue(featured(first).getBoolean("already_identified"));
        AppRun.latestDialog().findViewById(R.id.btnIdentifyAnother).performClick();
        app.settle();
        // After identify-another, the next card shows no field note, so the note panel is hidden.
        assertEquals(View.GONE, bee.findViewById(R.id.layoutFieldNote).getVisibility());
        // The kookaburra's note and its stars go with the card
        assertFalse(AppRun.texts(bee).toString(), AppRun.texts(bee).contains("Two of them laughing from a gum tree at dawn."));
        assertFalse(bee.findViewById(R.id.ratingFieldNote).isShown());

        // The second is skipped: the third comes, and is rated
        app.click(R.id.btnSkip);
        pickSuggestion("Amanita");
        rate(5, 0, 5);
        app.click(R.id.btnSubmit);
        assertTrue(featured(third).getBoolean("already_identified"));
        // The skipped sighting stays unidentified on the server while the one after it is
        // identified.
        assertFalse(featured(second).getBoolean("already_identified"));
        AppRun.latestDialog().findViewById(R.id.btnGoBack).performClick();
        // Go back closes the BEE screen instead of loading another card.
        assertTrue(bee.isFinishing());
    }

    @Test
    public void beeSettingsOpenWithThePlayersShareableToken() {
        app.launch();
        app.click(R.id.btn_sightingnew);
        Activity settings = app.click(R.id.txtChangeMySettings);
        assertEquals(BeeActivity.class, settings.getClass());
        String token = SharedPreferencesUtil.getSharedPreferencesString(settings, "shareable_token", "");
        // The settings page needs the token, so an empty preference would mean the URL carries no
        // user.
        assertFalse(token.isEmpty());
        // The URL is built from the base address, the token and mobile_only=true, and compared
        // with the last URL the shadow WebView loaded.
        assertEquals(WebService.BASE_URL + "/#/?user_auth_token=" + token + "&mobile_only=true",
                shadowOf((WebView) settings.findViewById(R.id.browser)).getLastLoadedUrl());
    }

    /** The dashboard's featured strip, then its "see more" cell. */
    private Activity openGrid() {
        app.launch();
        // The see-more cell is the strip's last item, so the row at itemCount - 1 is scrolled into
        // view and tapped.
        RecyclerView strip = app.current().findViewById(R.id.recycler_featured_sightings_);
        row(strip, strip.getAdapter().getItemCount() - 1).findViewById(R.id.btn_see_more).performClick();
        Activity grid = app.settle();
        assertEquals(FeaturedSightingsActivity.class, grid.getClass());
        return grid;
    }

    /** Taps the grid cell of that sighting (the grid lists them as the stand-in does). */
    private Activity openFromGrid(Activity grid, int sightingId) throws Exception {
        RecyclerView cells = grid.findViewById(R.id.recycler_featured_sightings);
        JSONArray all = featuredList();
        // The loop below uses the list index as the adapter position, which holds only if both
        // have the same length and order.
        assertEquals(all.length(), cells.getAdapter().getItemCount());
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == sightingId) {
                row(cells, i).findViewById(R.id.img_sighting).performClick();
                Activity details = app.settle();
                assertEquals(SightingDetailsActivity.class, details.getClass());
                return details;
            }
        }
        // Reached when the id is absent from the server's featured list.
        throw new AssertionError("No sighting " + sightingId);
    }

    private View row(RecyclerView list, int position) {
        // A RecyclerView binds only rows in view, so the row is scrolled to and the main looper
        // run before asking for its holder.
        list.scrollToPosition(position);
        app.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the row was never laid out, usually because the position is past the
        // end of the list.
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** Types the start of a name into the species field and taps the first suggestion; returns what the field then shows. */
    private String pickSuggestion(String start) {
        AutoCompleteTextView name = app.current().findViewById(R.id.etScientificName);
        // The field is focused before the text goes in, as a player's typing would leave it.
        name.requestFocus();
        name.setText(start);
        // Suggestions are filtered off the main thread, so this waits up to 20 rounds of 100 ms, 2
        // seconds, for the adapter to fill.
        for (int i = 0; i < 20 && name.getAdapter().getCount() == 0; i++) {
            app.idle(100);
        }
        assertTrue("no suggestions for " + start, name.getAdapter().getCount() > 0);
        // The list drops down as it does once the field has the window's focus
        name.showDropDown();
        // A tap on the first row of the drop-down list
        ((ListPopupWindow) ReflectionHelpers.getField(name, "mPopup")).performItemClick(0);
        app.idle(100);
        return name.getText().toString();
    }

    /**
     * Ratings are set straight on the bars, not by touch; zero is a valid value, used for the
     * field-note rating.
     */
    private void rate(int photo, int fieldNotes, int remarkability) {
        ((ScaleRatingBar) app.current().findViewById(R.id.ratingPhotoQuality)).setRating(photo);
        ((ScaleRatingBar) app.current().findViewById(R.id.ratingFieldNote)).setRating(fieldNotes);
        ((ScaleRatingBar) app.current().findViewById(R.id.ratingRemarkability)).setRating(remarkability);
    }

    /** The row of the option with that name on the options screen. */
    private View optionRow(String name) {
        ListView list = app.current().findViewById(R.id.options_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((Option) list.getAdapter().getItem(i)).getName())) {
                // getView with no view to recycle builds a fresh row, whose click runs the same
                // handler as a tapped row.
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("No option " + name);
    }

    private int featuredId(String commonName) throws Exception {
        JSONArray all = featuredList();
        for (int i = 0; i < all.length(); i++) {
            // Matches the species' common name, cname; the first match wins if two featured
            // sightings share a species.
            if (commonName.equals(all.getJSONObject(i).getJSONObject("species").getString("cname"))) {
                return all.getJSONObject(i).getInt("id");
            }
        }
        throw new AssertionError("No featured " + commonName);
    }

    /** The featured sighting as the stand-in now gives it to the player. */
    private JSONObject featured(int id) throws Exception {
        // Every call fetches anew, so the result shows server state after the latest action.
        JSONArray all = featuredList();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getInt("id") == id) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("No sighting " + id);
    }

    private JSONArray featuredList() throws Exception {
        // The signed-in player's id is read from the app's preferences and sent as expert_id, so
        // flags such as already_identified are computed for that player.
        String me = SharedPreferencesUtil.getSharedPreferencesString(RuntimeEnvironment.getApplication(), "user_id", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl()
                + "/api/sightings?featured=1&limit=99&expert_id=" + me).openConnection();
        // A response status of 400 or above makes getInputStream throw, which fails the test; the
        // stream is closed either way.
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String dialogMessage() {
        Dialog dialog = AppRun.latestDialog();
        // android.R.id.message is the message view of the platform alert layout, so this reads the
        // text of the last dialog shown.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
