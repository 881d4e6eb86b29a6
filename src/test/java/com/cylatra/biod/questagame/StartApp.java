/*
 * A single Robolectric test serves as a run command: it optionally logs a player in from system
 * properties, launches the app, writes a screenshot, and prints the front activity's class and
 * texts. The finally block stops the AppRun even when launch or the screenshot throws.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the game-server stand-in, launches the app from its launcher
 * activity under Robolectric, saves what the screen shows to app/target/start.png and prints its texts.
 * With -Dstart.email and -Dstart.password it logs that player in first (the seed player:
 * GameServer.SEED_EMAIL / SEED_PASSWORD).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun app = new AppRun();
        try {
            String email = System.getProperty("start.email");
            // Without start.email no login is done, so the launcher shows what a new player sees.
            // The password is read only when an email is given.
            if (email != null) {
                app.logIn(email, System.getProperty("start.password"));
            }
            Activity screen = app.launch();
            // The relative path is resolved against the working directory of the test JVM.
            File png = new File("target/start.png");
            AppRun.screenshot(screen, png);
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppRun.texts(screen)) {
                System.out.println("  " + text);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            app.stop();
        }
    }
}
