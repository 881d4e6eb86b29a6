/*
 * Checks where the launcher sends the player: with no login, launch lands on IntroActivity, and
 * after logIn it lands on DashboardActivity. The name and gold shown there must match the server's
 * dashboard JSON.
 */
package com.cylatra.biod.questagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cylatra.biod.gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher routes a new player to the intro and a signed-in one to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final AppRun app = new AppRun();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playerWithoutKeyIsShownTheIntro() {
        Activity screen = app.launch();

        assertEquals(IntroActivity.class, screen.getClass());
    }

    @Test
    public void signedInPlayerIsShownTheirDashboard() throws Exception {
        // Logging in before launch stores the key that the launcher checks when it picks the
        // dashboard.
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);

        Activity screen = app.launch();

        assertEquals(DashboardActivity.class, screen.getClass());
        JSONObject dashboard = app.get("/api/user/new_dashboard");
        String name = ((TextView) screen.findViewById(R.id.name01)).getText().toString();
        // contains is used because the name view may hold more text than the full name alone.
        assertTrue(name, name.contains(dashboard.getString("fullname")));
        // Gold must appear as the plain number string. For example, 1234 must show as "1234".
        assertEquals(String.valueOf(dashboard.getLong("total_gold")),
                ((TextView) screen.findViewById(R.id.gold04)).getText().toString());
    }
}
