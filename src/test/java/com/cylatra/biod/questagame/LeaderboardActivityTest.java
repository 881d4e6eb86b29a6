/*
 * Drives the leaderboard, profile and challenge screens with Robolectric against a running
 * GameServer whose seed players have known scores, and checks what the screens show against the
 * server's JSON. Each test logs in before it runs and stops the shared AppRun after it, so every
 * test starts from the seed state with a signed-in session. Screens are reached through app.click
 * and app.settle, which return the Activity the test then inspects. List rows are read by having
 * each list's adapter build and bind a fresh row view, so the reads do not depend on which
 * children the list has laid out.
 */
package com.cylatra.biod.questagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.featured_sighting.SightingDetailsActivity;
import com.cylatra.biod.questagame.headToHeadChallenge.ChallengeActivity;
import com.cylatra.biod.questagame.headToHeadChallenge.ChallengesFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The leaderboard's two tabs, its name search, players' profiles and head-to-head challenges.
 * The stand-in's leaderboard seed has three players of known scores: overall (score) Bruno Keller
 * 4200, Ada Brennan 3100, Cleo Park 900; this week (gold of the last seven days' sightings) Cleo
 * Park 90, Ada Brennan 60, Bruno Keller 20. Ada's latest sighting is a Laughing Kookaburra.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own AppRun and no run
     * state carries over between tests.
     */
    private final AppRun app = new AppRun();

    @Before
    public void signIn() throws Exception {
        // Logging in before launch lets the dashboard open already signed in as the seed player,
        // whose dashboard gold and name the tests read.
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
    }

    @After
    public void stop() {
        // @After runs even when a test fails, so the run is always stopped before the next test
        // starts.
        app.stop();
    }

    @Test
    public void bothTabsListThePlayersInOrderOfTheirScore() {
        app.launch();
        // The weekly list is read without first switching tabs, so it must be the pager's first
        // page; the overall tab is index 1, as the check after the tab tap shows.
        Activity board = app.click(R.id.ranking_layout);
        assertEquals(LeaderboardActivity.class, board.getClass());

        List<String> weekly = weeklyNames(board);
        // This only checks relative order, so other players may sit between these three without
        // failing the test.
        assertInOrder(weekly, "Cleo Park", "Ada Brennan", "Bruno Keller");
        // The row is found by name rather than by a fixed position, so extra players do not break
        // the check; the weekly row shows gold, 90 for the weekly leader.
        assertEquals("Total gold: 90", weeklyRow(board, weekly.indexOf("Cleo Park")).getText(R.id.total_score));

        tab(board, 1);
        // Checking the pager index proves the tab tap really moved the pager and did not only
        // change the indicator.
        assertEquals(1, ((ViewPager) board.findViewById(R.id.pager)).getCurrentItem());
        List<String> overall = overallNames(board);
        assertInOrder(overall, "Bruno Keller", "Ada Brennan", "Cleo Park");
        View bruno = overallRow(board, overall.indexOf("Bruno Keller"));
        assertEquals("Total score: 4200", text(bruno, R.id.total_score));
        // Overall rows show a species count; only its visibility is checked, not its value.
        assertEquals(View.VISIBLE, bruno.findViewById(R.id.species_count).getVisibility());
    }

    @Test
    public void typingAdSuggestsAdaTheOverallTabShowsHerAndAChallengeToHerShowsOnTheChallengesScreen() throws Exception {
        // The baseline gold is read from the server before any UI action, so the 25 gold challenge
        // cost can be checked exactly later on.
        long gold = app.get("/api/user/new_dashboard").getLong("total_gold");
        app.launch();
        Activity board = app.click(R.id.ranking_layout);

        app.type(R.id.edit_search, "Ad");
        app.settle();
        AutoCompleteTextView search = board.findViewById(R.id.edit_search);
        // Typing into the search box moves the pager to the overall tab, since the suggestion
        // filters that tab's list.
        assertEquals(1, ((ViewPager) board.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(search.isPopupShowing());
        // Robolectric's shadow gives the most recently shown popup list, which holds the
        // suggestions; item 0 is the first match for "Ad".
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertEquals("Ada Brennan", suggestions.getAdapter().getItem(0));

        // She taps the suggestion: the overall tab shows her alone, with her rank
        suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
        app.settle();
        // After the pick, the overall list holds only the chosen player.
        assertEquals(List.of("Ada Brennan"), overallNames(board));
        ListView overall = board.findViewById(R.id.lv_overall);
        User ada = (User) overall.getAdapter().getItem(0);
        // The rank shown on the filtered row must equal the rank from the server's profile
        // endpoint, not the row's position 1 in the filtered list.
        assertEquals(String.valueOf(app.get("/api/profile/" + ada.getId()).getInt("rank")),
                text(overallRow(board, 0), R.id.user_rank));

        // Challenged from her row, at the join cost the dashboard stored
        overallRow(board, 0).findViewById(R.id.btn_challenge).performClick();
        app.settle();
        // The first dialog's OK confirms the challenge; the second dialog shows the cost and must
        // be confirmed too before the server is called.
        AppRun.latestDialog().findViewById(R.id.btn_ok).performClick();
        app.settle();
        TextView confirm = AppRun.latestDialog().findViewById(R.id.tv_message);
        // The full message is passed as the failure text, so a mismatch shows what the dialog
        // actually said.
        assertTrue(confirm.getText().toString(), confirm.getText().toString().contains("Cost is 25 gold. Winner gets 50 gold."));
        AppRun.latestDialog().findViewById(R.id.btn_ok).performClick();
        app.settle();
        assertEquals("You challenged Successfully!", ShadowToast.getTextOfLatestToast());
        // Exactly the 25 gold join cost leaves the balance: a baseline of 1000 would have to read
        // 975 now.
        assertEquals(gold - 25, app.get("/api/user/new_dashboard").getLong("total_gold"));

        // Back on the dashboard, the challenges screen lists it
        board.onBackPressed();
        // Pressing back on the leaderboard returns to the dashboard, which settle hands back as
        // the current screen.
        Activity challenges = app.settle();
        assertEquals(DashboardActivity.class, challenges.getClass());
        challenges = app.click(R.id.challenge_layout);
        assertEquals(ChallengeActivity.class, challenges.getClass());
        RecyclerView mine = myChallenges((ChallengeActivity) challenges);
        assertEquals(1, mine.getAdapter().getItemCount());
        // Rows of the player's own challenges read "<challenger> VS <challenged>", with the
        // signed-in player first.
        assertEquals("Robin Fieldwell VS Ada Brennan", new Row(mine, 0).getText(R.id.challengers_name));
        assertEquals("Status: pending", new Row(mine, 0).getText(R.id.challenge_status));
    }

    @Test
    public void herProfileShowsHerStatsAndLatestSightingsAndOffersChallengeAndGift() throws Exception {
        // Same baseline gold as in the search test, for the profile's challenge cost.
        long gold = app.get("/api/user/new_dashboard").getLong("total_gold");
        app.launch();
        Activity board = app.click(R.id.ranking_layout);
        tab(board, 1);
        List<String> overall = overallNames(board);
        // The row view comes from the adapter and is not attached to the list, so the tap reaches
        // only a listener set on the row view itself, not the ListView's item listener.
        overallRow(board, overall.indexOf("Ada Brennan")).performClick();
        Activity profile = app.settle();
        assertEquals(UserDetailActivity.class, profile.getClass());

        assertEquals("Ada Brennan", text(profile, R.id.title));
        // The second overall player's score, 3100 in the seed, shows on her profile.
        assertEquals("3100", text(profile, R.id.score_value));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_challenge_someone).getVisibility());
        // Another player's profile hides the update button and shows the challenge button; the
        // last test checks the reverse for the player's own profile.
        assertEquals(View.GONE, profile.findViewById(R.id.btn_update_profile).getVisibility());
        List<String> categories = AppRun.texts(profile);
        // The joined list of texts is the failure message, so a missing category shows what the
        // screen did hold.
        assertTrue(categories.toString(), categories.contains("Mammals"));

        // Her latest sightings, newest first: the first opens its details
        RecyclerView latest = profile.findViewById(R.id.rvLatestSightings);
        // The seed gives this player three latest sightings.
        assertEquals(3, latest.getAdapter().getItemCount());
        // The tap goes to the image inside the bound row, where the row's listener for opening the
        // details sits.
        new Row(latest, 0).view.findViewById(R.id.img_sighting).performClick();
        Activity details = app.settle();
        assertEquals(SightingDetailsActivity.class, details.getClass());
        assertTrue(AppRun.texts(details).toString(), AppRun.texts(details).toString().contains("Laughing Kookaburra"));
        details.onBackPressed();
        // Going back and settling brings the profile to the front again, so the next click finds
        // the species layout on it.
        app.settle();

        // Her species
        Activity species = app.click(R.id.unique_species_layout);
        assertEquals(UniqueSpeciesActivity.class, species.getClass());
        // The species list holds the player's three unique species.
        assertEquals(3, ((ListView) species.findViewById(R.id.lv)).getAdapter().getCount());
        species.onBackPressed();
        app.settle();

        // A challenge from her profile
        app.click(R.id.btn_challenge_someone);
        // The same two OK taps as from the leaderboard: confirm the challenge, then accept the
        // cost.
        AppRun.latestDialog().findViewById(R.id.btn_ok).performClick();
        app.settle();
        AppRun.latestDialog().findViewById(R.id.btn_ok).performClick();
        app.settle();
        assertEquals("You challenged Successfully!", ShadowToast.getTextOfLatestToast());
        // The profile path deducts the same 25 gold from the baseline.
        assertEquals(gold - 25, app.get("/api/user/new_dashboard").getLong("total_gold"));

        // A gift for her: the shop in gift mode
        Activity shop = app.click(R.id.btn_give_gift);
        // The shop opens in gift mode from an intent flag, with the chosen player passed as a
        // Parcelable User.
        assertTrue(shop.getIntent().getBooleanExtra("is_from_give_gift", false));
        assertEquals("Ada Brennan", ((User) shop.getIntent().getParcelableExtra("gift_user")).getFullname());
    }

    @Test
    public void ownProfileOffersTheUpdateInsteadOfAChallenge() {
        app.launch();
        // The dashboard's profile button opens the signed-in player's own profile.
        Activity profile = app.click(R.id.btn_view_profile);
        assertEquals(UserDetailActivity.class, profile.getClass());
        assertEquals("Robin Fieldwell", text(profile, R.id.title));
        assertEquals(View.GONE, profile.findViewById(R.id.btn_challenge_someone).getVisibility());
        // On the own profile the update button is shown and opens the update screen.
        assertEquals(UpdateProfileActivity.class, app.click(R.id.btn_update_profile).getClass());
    }

    /** The list of the challenges screen's first tab, the player's own challenges. */
    private static RecyclerView myChallenges(ChallengeActivity screen) {
        // The challenges screen holds two ChallengesFragment pages that differ only in their "ALL"
        // argument; false marks the player's own list.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChallengesFragment && !fragment.getArguments().getBoolean("ALL")) {
                return fragment.getView().findViewById(R.id.challenge_list);
            }
        }
        // Reached only when no fragment matched, so the test fails with a clear message instead of
        // a null list.
        throw new AssertionError("No list of my challenges");
    }

    /** Taps the tab at that position of the screen's tab indicator. */
    private void tab(Activity screen, int position) {
        // The indicator's first child is the group of tab views, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        // Settling lets the pager finish switching before the caller reads the new page.
        app.settle();
    }

    private static List<String> weeklyNames(Activity board) {
        // The weekly list is a RecyclerView with id lv, while the overall list is a ListView; the
        // two need different row helpers.
        RecyclerView list = board.findViewById(R.id.lv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(weeklyRow(board, i).getText(R.id.user_name));
        }
        return names;
    }

    private static Row weeklyRow(Activity board, int position) {
        return new Row(board.findViewById(R.id.lv), position);
    }

    private static List<String> overallNames(Activity board) {
        ListView list = board.findViewById(R.id.lv_overall);
        List<String> names = new ArrayList<>();
        // Every adapter item is read, including rows the list has not laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(overallRow(board, i), R.id.user_name));
        }
        return names;
    }

    /** The overall tab's row at that position, as its list's adapter shows it. */
    private static View overallRow(Activity board, int position) {
        ListView list = board.findViewById(R.id.lv_overall);
        // A null convertView makes the adapter inflate a new row on each call, so rows never share
        // a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    private static void assertInOrder(List<String> names, String... expected) {
        // Starting at -1 lets the first name sit at index 0. For [Bruno, Ada, Cleo] in that order
        // the indexes 0, 1, 2 each exceed the one before; a missing name gives indexOf -1, which
        // never exceeds the previous index, so the check fails.
        int last = -1;
        for (String name : expected) {
            int at = names.indexOf(name);
            // The whole list is the failure message, so the actual order is visible on failure.
            assertTrue(names.toString(), at > last);
            last = at;
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A RecyclerView row as its adapter builds and binds it. */
    private static final class Row {
        /**
         * The bound row's root view, detached from the RecyclerView.
         */
        final View view;

        @SuppressWarnings({"unchecked", "rawtypes"})
        Row(RecyclerView list, int position) {
            RecyclerView.Adapter adapter = list.getAdapter();
            // The item view type is passed so adapters with several row layouts build the right
            // holder for that position.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            // Binding fills the row's texts for that position, as the list itself would when
            // showing it.
            adapter.bindViewHolder(holder, position);
            view = holder.itemView;
        }

        String getText(int id) {
            return text(view, id);
        }
    }
}
