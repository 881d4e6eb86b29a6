package com.cylatra.biod.questagame.my_collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.SpeciesDetailActivity;
import com.cylatra.biod.questagame.adapter.SightingGrid5Adapter;
import com.cylatra.biod.questagame.adapter.SightingGridAdapter;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.my_collection.fragments.MySightingFragment;

import org.json.JSONArray;
import org.junit.After;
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

/** J6: my collection from the dashboard: list and grids, category filter, a sighting's details, archive, obscure; species details. */
@RunWith(RobolectricTestRunner.class)
public class StorageActivityTest {

    private final AppRun app = new AppRun();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playerSeesSightingsInListAndGridsAndFiltersByCategory() throws Exception {
        RecyclerView list = openMySightings();
        assertEquals(3, list.getAdapter().getItemCount());
        // newest first; pending sightings are shown unverified until the community names them
        assertEquals(Arrays.asList("Unverified", "Unverified", "Crimson Rosella"), namesOfRows(list));

        mySightings().getView().findViewById(R.id.btnChangeLayout).performClick();
        app.settle();
        assertTrue(list.getAdapter() instanceof SightingGridAdapter);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());
        assertNotNull(row(list, 2));
        mySightings().getView().findViewById(R.id.btnChangeLayout).performClick();
        app.settle();
        assertTrue(list.getAdapter() instanceof SightingGrid5Adapter);
        assertEquals(5, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());

        // Plants: only the wattle
        Spinner categories = mySightings().getView().findViewById(R.id.spnCategory);
        int plants = -1;
        for (int i = 0; i < categories.getCount(); i++) {
            if ("Plants".equals(((Category) categories.getItemAtPosition(i)).getName())) {
                plants = i;
            }
        }
        categories.setSelection(plants);
        app.settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, getArray("/api/user/sightings?category_id=2").length());
        assertEquals("Golden Wattle", getArray("/api/user/sightings?category_id=2").getJSONObject(0)
                .getJSONObject("species").getString("cname"));
    }

    @Test
    public void playerArchivesOneSightingAndObscuresAnothersLocation() throws Exception {
        RecyclerView list = openMySightings();
        JSONArray before = getArray("/api/user/sightings");
        assertEquals(3, before.length());

        // the newest, pending and without experts' comments, can be archived
        int wattleId = before.getJSONObject(0).getInt("id");
        row(list, 0).performClick();
        Activity details = app.settle();
        assertEquals(CollectionDetailActivity.class, details.getClass());
        assertEquals("Acacia pycnantha", ((TextView) details.findViewById(R.id.species_name)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnArchive).getVisibility());
        app.click(R.id.btnArchive);
        Activity back = app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(StorageActivity.class, back.getClass());
        assertEquals(2, list.getAdapter().getItemCount());
        JSONArray after = getArray("/api/user/sightings");
        assertEquals(2, after.length());
        assertFalse(after.toString().contains("\"id\":" + wattleId + ","));

        // the accepted rosella (the older one): its location is obscured
        int rosellaId = after.getJSONObject(1).getInt("id");
        assertEquals("accepted", after.getJSONObject(1).getString("status"));
        row(list, 1).performClick();
        details = app.settle();
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_obscure_location).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.btnArchive).getVisibility());
        assertFalse(app.get("/api/sighting/" + rosellaId).getBoolean("obscured_location"));
        details.findViewById(R.id.toggle_obscure_location).performClick();
        app.settle();
        assertTrue(app.get("/api/sighting/" + rosellaId).getBoolean("obscured_location"));
        assertEquals("Obscured location enabled",
                ((TextView) AppRun.latestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void speciesScreenShowsTheSpeciesNames() throws Exception {
        app.logIn(GameServer.COLLECTOR_EMAIL, GameServer.COLLECTOR_PASSWORD);
        app.launch();
        // opened as the species pickers open it, with the species' LSID
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeciesDetailActivity.class);
        intent.putExtra("is_id", "sp-4");
        Activity species = app.open(intent);
        List<String> texts = AppRun.texts(species);
        assertTrue(texts.toString(), texts.contains("Scientific name: Acacia pycnantha"));
        assertTrue(texts.toString(), texts.contains("\u2022 Golden Wattle"));
        assertTrue(texts.toString(), texts.contains("Family: Fabaceae"));
    }

    /** Logs in as the collector, opens the collection from the dashboard's species count. */
    private RecyclerView openMySightings() throws Exception {
        app.logIn(GameServer.COLLECTOR_EMAIL, GameServer.COLLECTOR_PASSWORD);
        app.launch();
        Activity screen = app.click(R.id.species_count_layout);
        assertEquals(StorageActivity.class, screen.getClass());
        return mySightings().getView().findViewById(R.id.rv);
    }

    private MySightingFragment mySightings() {
        for (Fragment fragment : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MySightingFragment) {
                return (MySightingFragment) fragment;
            }
        }
        throw new AssertionError("No my sightings tab");
    }

    /** The names the list's rows show. */
    private List<String> namesOfRows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.my_species_name)).getText().toString());
        }
        return names;
    }

    /** The row's view as the list shows it, scrolled into view. */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        app.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not shown", holder);
        return holder.itemView;
    }

    /** The stand-in's JSON array at the path, asked with the stored player's key. */
    private JSONArray getArray(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
