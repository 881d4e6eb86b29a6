/*
 * Drives the shop, equipment, gift, transport and gold history screens. Before each test the
 * shopper is logged in, and after it the app is stopped. Each test taps through the UI the way a
 * person would, then checks the server through app.get() and getList(), which send the stored key.
 * unrolled() lays a RecyclerView out at full height so that tapRow() and texts() see every row,
 * not just the ones an on-screen layout would build. tapText() here matches a whole text exactly,
 * and views() walks only visible views.
 */
package com.cylatra.biod.questagame.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.gameserver.ShopPaths;
import com.cylatra.biod.questagame.AppRun;
import com.cylatra.biod.questagame.DashboardActivity;
import com.cylatra.biod.questagame.GoldHistoryActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.ShopDetailsActivity;
import com.cylatra.biod.questagame.TransportActivity;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.fragments.MyEquipmentFragment;
import com.cylatra.biod.questagame.fragments.ShopFragment;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop, equipment, gifts, transport, inventory and gold history, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AllEquipmentActivityTest {

    private final AppRun app = new AppRun();

    @Before
    public void logIn() throws IOException {
        // The shopper has 300 gold at level 3
        app.logIn(ShopPaths.SHOPPER_EMAIL, ShopPaths.SHOPPER_PASSWORD);
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void boughtEquipmentIsOwnedMadeCurrentAndInTheGoldHistory() throws Exception {
        app.launch();
        // img1 on the dashboard opens AllEquipmentActivity with a dialog first, which the positive
        // button dismisses.
        Activity screen = app.click(R.id.img1);
        assertEquals(AllEquipmentActivity.class, screen.getClass());
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        screen = buyFromShopTab("Field Guide");

        assertEquals("Item Purchased!!", ShadowToast.getTextOfLatestToast());
        assertEquals(AllEquipmentActivity.class, screen.getClass());
        // 300 gold minus the Field Guide's 120 leaves 180, both on screen and on the server.
        assertEquals("Gold: 180", ((TextView) screen.findViewById(R.id.user_gold)).getText().toString());
        assertEquals(180, app.get("/api/user/new_dashboard").getInt("total_gold"));
        View myEquipment = fragment(screen, MyEquipmentFragment.class).getView();
        // Without unrolling, the RecyclerView builds no rows until it is laid out, and the check
        // would see no text.
        assertTrue(texts(unrolled(myEquipment.findViewById(R.id.equipment_list))).contains("Field Guide"));

        // Choosing it in My equipment takes it back to the dashboard as the current equipment
        tapRow(myEquipment.findViewById(R.id.equipment_list), "Field Guide");
        // Selecting the equipment returns to the dashboard, where it is now current.
        screen = app.click(R.id.btn_select_equipment);

        assertEquals(DashboardActivity.class, screen.getClass());
        assertEquals("180", ((TextView) screen.findViewById(R.id.gold04)).getText().toString());
        assertEquals("Field Guide", app.get("/api/user/new_dashboard")
                .getJSONObject("current_equipment").getJSONObject("shop").getString("title"));
        // The dashboard draws its equipment picture (img1) from the stored user
        assertEquals("Field Guide", UserTable.getUser(screen).getCurrentEquipment().getShop().getTitle());
        assertTrue(((ImageView) screen.findViewById(R.id.img1)).getDrawable() != null);

        screen = app.click(R.id.my_gold_layout);

        assertEquals(GoldHistoryActivity.class, screen.getClass());
        // Row 0 of the unrolled history is the latest entry: the Field Guide purchase at -120
        // gold.
        List<String> latest = texts(unrolled(screen.findViewById(R.id.lv)).getChildAt(0));
        assertTrue(latest.toString(), latest.containsAll(Arrays.asList("-120 gold", "Bought Field Guide")));
    }

    @Test
    public void itemGivenFromAPlayersProfileGoesToHimAtTheGiftPrice() throws Exception {
        // Another player's profile opens as the app opens it (from a sighting, a leaderboard row...)
        int robin = getList("/api/user/find/Robin%20Fieldwell").getJSONObject(0).getInt("id");
        // The profile is opened from the launched activity as its context; settle() returns the
        // screen that then shows.
        UserDetailActivity.launch(app.launch(), robin);
        Activity screen = app.settle();
        assertEquals(UserDetailActivity.class, screen.getClass());

        screen = app.click(R.id.btn_give_gift);
        assertEquals(AllEquipmentActivity.class, screen.getClass());
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        screen = openShopItem("Pocket Compass");
        // The gift price is 60, so the buyer goes from 300 to 240.
        assertEquals("Give as a gift for 60 gold", ((TextView) screen.findViewById(R.id.btn_buy)).getText().toString());
        app.click(R.id.btn_buy);
        screen = app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(AllEquipmentActivity.class, screen.getClass());
        assertEquals("Gold: 240", ((TextView) screen.findViewById(R.id.user_gold)).getText().toString());
        assertEquals(240, app.get("/api/user/new_dashboard").getInt("total_gold"));
        assertEquals("Gift of Pocket Compass to Robin Fieldwell",
                getList("/api/user/gold/history").getJSONObject(0).getString("note"));
        // Logging in as the receiver swaps the stored key, so getList() then reads the receiver's
        // storage.
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        assertTrue(getList("/api/user/storage?item_type=equipment").toString().contains("Pocket Compass"));
    }

    @Test
    public void itemThePlayerCantAffordIsRefusedWithTheServersMessage() throws Exception {
        app.launch();
        app.click(R.id.img1);
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        Activity screen = buyFromShopTab("Field Camera");

        assertEquals(ShopDetailsActivity.class, screen.getClass());
        TextView message = AppRun.latestDialog().findViewById(android.R.id.message);
        // The item costs 400 against 300 gold. The buyer stays on the details screen, keeps every
        // coin and gets no item.
        assertEquals("Not enough gold: this costs 400 gold and you have 300.", message.getText().toString());
        assertEquals(300, app.get("/api/user/new_dashboard").getInt("total_gold"));
        assertFalse(getList("/api/user/storage").toString().contains("Field Camera"));
    }

    @Test
    public void supplySentBackToStorageAndTransportChanged() throws Exception {
        app.launch();
        Activity screen = app.click(R.id.img2);
        assertEquals(TransportActivity.class, screen.getClass());
        // The Hand Lens fills the inventory, so no space is shown before it moves back to storage.
        assertEquals("Space available: 0", ((TextView) screen.findViewById(R.id.msg_space)).getText().toString());

        tapRow(screen.findViewById(R.id.grid_inventory), "Hand Lens");
        AppRun.latestDialog().findViewById(R.id.btn_back_storage).performClick();
        app.settle();

        TextView message = AppRun.latestDialog().findViewById(android.R.id.message);
        assertEquals("Supply moved back to storage!!", message.getText().toString());
        // After the move the grid and the server inventory are both empty, and the lens is in
        // supply storage.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.grid_inventory)).getAdapter().getItemCount());
        assertEquals(0, getList("/api/user/inventory").length());
        assertTrue(getList("/api/user/storage?item_type=supply").toString().contains("Hand Lens"));

        tapRow(screen.findViewById(R.id.transport_list), "Bicycle");
        // Choosing a transport and pressing OK returns to the dashboard, where the server now
        // reports it as current.
        screen = app.click(R.id.btn_ok);

        assertEquals(DashboardActivity.class, screen.getClass());
        assertEquals("Bicycle", app.get("/api/user/new_dashboard")
                .getJSONObject("current_transport").getJSONObject("shop").getString("title"));
    }

    /** On the Shop tab of the current AllEquipmentActivity, opens the item and buys it. */
    private Activity buyFromShopTab(String title) {
        // Selects the Shop tab in the tab strip, matching its label exactly.
        tapText(app.current().findViewById(R.id.indicator), "Shop");
        openShopItem(title);
        app.click(R.id.btn_buy);
        return app.answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the item in the shop list of the current AllEquipmentActivity: its details open. */
    private Activity openShopItem(String title) {
        ListView shop = fragment(app.current(), ShopFragment.class).getView().findViewById(R.id.shop_list);
        for (int i = 0; i < shop.getAdapter().getCount(); i++) {
            // Each row is built through the adapter with no convertView, so rows off screen are
            // reachable too; every row whose title matches is clicked.
            View row = shop.getAdapter().getView(i, null, shop);
            if (title.equals(((TextView) row.findViewById(R.id.item_name01)).getText().toString())) {
                row.performClick();
            }
        }
        // The click opens the item's details, which must be the current screen after settling.
        Activity screen = app.settle();
        assertEquals(ShopDetailsActivity.class, screen.getClass());
        return screen;
    }

    private static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        // Returns the first added fragment of the type, cast to it.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " on " + screen.getClass().getSimpleName());
    }

    /** Taps the row of the list that shows the text, as a person would. */
    private void tapRow(RecyclerView list, String text) {
        // Laying out first makes getChildCount() cover every row, not only those a normal layout
        // would show.
        unrolled(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("No row " + text + " in " + texts(list));
    }

    /** Lays the list out tall enough to show every row, as if the person scrolled through it. */
    private static RecyclerView unrolled(RecyclerView list) {
        // Width is exactly 1080 pixels and height at most 10000. Rows that would fall below that
        // height are still not built.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    private void tapText(View parent, String text) {
        for (View view : views(parent)) {
            // Needs the whole text to match, not a part of it, and taps the first match in tree
            // order.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                app.settle();
                return;
            }
        }
        throw new AssertionError("No " + text + " in " + texts(parent));
    }

    private static List<String> texts(View parent) {
        List<String> texts = new ArrayList<>();
        for (View view : views(parent)) {
            // Empty TextViews are left out so the failure messages list only shown text.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        // Visits the tree depth first, parents before children, and leaves out INVISIBLE and GONE
        // subtrees.
        if (view.getVisibility() == View.VISIBLE) {
            views.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.addAll(views(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return views;
    }

    /** The stand-in's JSON list at the path, asked with the stored player's key. */
    private JSONArray getList(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + path).openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        // An error status throws IOException from getInputStream, and a body that is not a JSON
        // array throws JSONException.
        try (InputStream in = connection.getInputStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
