/*
 * Exercises profile editing, password change, settings, logout, account deletion and the help page
 * with Robolectric, then checks each effect on the GameServer directly. There is no @Before; each
 * test signs in and launches the dashboard itself through signedInDashboard, and the shared AppRun
 * is stopped after every test. Server effects are read through app.get, or through loginStatus, a
 * raw HTTP login that does not touch the app's stored session. Screen texts are always read from
 * the current activity, so each read follows the last navigation.
 */
package com.cylatra.biod.questagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.cylatra.biod.gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** The player's profile update and password, settings, log out, account deletion and the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    private final AppRun app = new AppRun();

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void playerChangesHerNameAboutAndPhotoAndSeesThemOnHerProfile() throws Exception {
        Activity dashboard = signedInDashboard();
        // The seed picture is captured first so the end of the test can show the server's profile
        // picture changed.
        String seedPicture = app.get("/api/user/new_dashboard").getString("profile_pic");
        // The PNG is written before the photo dialog opens, so the picker has an image to return.
        putPictureInGallery("owl.png");

        assertEquals(UserDetailActivity.class, app.click(R.id.btn_view_profile).getClass());
        assertEquals(UpdateProfileActivity.class, app.click(R.id.btn_update_profile).getClass());
        // The update screen is prefilled with the seed email.
        assertEquals(GameServer.SEED_EMAIL, text(R.id.edit_email));
        app.type(R.id.edit_full_name, "Robin Owlwatch");
        app.type(R.id.edit_about_me, "Owls by night, orchids by day.");
        app.click(R.id.btn_add_photo);
        // The photo source dialog is an AlertDialog; the shadow clicks its first item, the one
        // that picks from the gallery.
        shadowOf((AlertDialog) AppRun.latestDialog()).clickOnItem(0);
        app.settle();
        // Saving returns to the profile screen, which app.click hands back.
        Activity profile = app.click(R.id.btn_update);

        assertEquals(UserDetailActivity.class, profile.getClass());
        assertEquals("Robin Owlwatch", text(R.id.title));
        // Opened again from the dashboard, the profile shows the new about text too
        assertEquals(dashboard, app.click(R.id.btn_menu));
        app.click(R.id.btn_view_profile);
        assertEquals("Robin Owlwatch", text(R.id.title));
        assertEquals("Owls by night, orchids by day.", text(R.id.about_me));
        // The server now holds a different picture than the seed one.
        assertNotEquals(seedPicture, app.get("/api/user/new_dashboard").getString("profile_pic"));
    }

    @Test
    public void playerChangesHerPassword() throws Exception {
        signedInDashboard();
        app.click(R.id.btn_view_profile);
        app.click(R.id.btn_update_profile);

        // An empty field gets the screen's message, a wrong old password the server's
        app.click(R.id.password_layout);
        Dialog dialog = AppRun.latestDialog();
        // OK with every field empty is stopped by the screen's own check with a toast, before any
        // call to the server.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please Enter password!!", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_old_password)).setText("not-my-password");
        ((EditText) dialog.findViewById(R.id.edit_new_password)).setText("kingfisher-7");
        ((EditText) dialog.findViewById(R.id.edit_confirm_password)).setText("kingfisher-7");
        dialog.findViewById(R.id.btn_ok).performClick();
        app.settle();
        // A wrong old password reaches the server, and its reply is shown in a new dialog.
        assertEquals("Your old password is not correct.", messageOf(AppRun.latestDialog()));
        // The error dialog is dismissed so the password layout can be tapped again.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        app.click(R.id.password_layout);
        // latestDialog now returns the newly opened password dialog, so its fields start empty.
        dialog = AppRun.latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_old_password)).setText(GameServer.SEED_PASSWORD);
        ((EditText) dialog.findViewById(R.id.edit_new_password)).setText("kingfisher-7");
        ((EditText) dialog.findViewById(R.id.edit_confirm_password)).setText("kingfisher-7");
        dialog.findViewById(R.id.btn_ok).performClick();
        app.settle();

        assertEquals("Password Changed Successfully!!", messageOf(AppRun.latestDialog()));
        // After the change the old password is refused with 401 and the new one accepted with 200.
        assertEquals(401, loginStatus(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD));
        assertEquals(200, loginStatus(GameServer.SEED_EMAIL, "kingfisher-7"));
    }

    @Test
    public void playerTurnsAPreferenceOffConnectsINaturalistAndDeletesHerMessages() throws Exception {
        signedInDashboard();
        Activity settings = app.click(R.id.settings);
        assertEquals(SettingsActivity.class, settings.getClass());
        // In the seed the AI-use preference starts on.
        assertTrue(((SwitchCompat) settings.findViewById(R.id.toggle_use_for_ai)).isChecked());

        app.click(R.id.toggle_use_for_ai);
        // Tapping the switch flips it and its label reads "Off" at once.
        assertEquals("Off", text(R.id.lbl_switch_use_for_ai));

        app.click(R.id.dashboard);
        settings = app.click(R.id.settings);
        // Leaving settings and opening it again shows the switch still off, so the value is read
        // back rather than only kept in the view.
        assertFalse(((SwitchCompat) settings.findViewById(R.id.toggle_use_for_ai)).isChecked());
        assertEquals("Off", text(R.id.lbl_switch_use_for_ai));
        // The preference is also off on the server.
        assertFalse(app.get("/api/user/preferences").getBoolean("use_for_ai"));

        // The iNaturalist account: connected, it is named on the settings screen
        assertEquals(InaturalistLoginActivity.class, app.click(R.id.species_layout).getClass());
        // The GameServer's seed credentials for the external account.
        app.type(R.id.edit_inaturalist_email, GameServer.INAT_EMAIL);
        app.type(R.id.edit_inaturalist_password, GameServer.INAT_PASSWORD);
        // A successful login returns to the same settings instance.
        assertEquals(settings, app.click(R.id.btn_login));
        assertEquals("robin_fieldwell", text(R.id.label_inaturalist_name));

        // Her messages are deleted on the server too
        app.click(R.id.delete_msg_layout);
        // Deleting messages answers with a dialog and leaves the server's message count at 0.
        assertEquals("Messages deleted.", messageOf(AppRun.latestDialog()));
        assertEquals(0, app.get("/api/messages/count").getInt("message_count"));
    }

    @Test
    public void playerLogsOutAndLandsOnTheLoginScreen() throws Exception {
        signedInDashboard();
        app.click(R.id.settings);

        // Logging out leads straight to the login screen.
        Activity screen = app.click(R.id.layout_logout);

        assertEquals(LoginActivity.class, screen.getClass());
        // The stored auth key is gone; the null default comes back when the key is absent.
        assertEquals(null, SharedPreferencesUtil.getSharedPreferencesString(screen, "X-AUTH-KEY", null));
    }

    @Test
    public void playerDeletesHerAccount() throws Exception {
        signedInDashboard();
        app.click(R.id.settings);

        app.click(R.id.deleteMyAccount);
        // answerDialog presses the positive button of the confirm dialog and returns the screen
        // that follows.
        Activity screen = app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        assertEquals(LoginActivity.class, screen.getClass());
        // The account no longer exists, so the seed login fails with 401.
        assertEquals(401, loginStatus(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD));
    }

    @Test
    public void playerOpensTheFaqAndIsToldWhenItCannotLoad() throws Exception {
        signedInDashboard();

        Activity help = app.click(R.id.info);

        assertEquals(HelpActivity.class, help.getClass());
        WebView page = help.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The FAQ page is loaded as data with a base URL; the shadow records the last such call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("How do I earn gold?"));

        // With the server out of reach the spinner goes and the failure is told
        app.click(R.id.dashboard);
        // The server is stopped after returning to the dashboard, so the help screen opened next
        // must fail to load.
        app.server.stop();
        help = app.click(R.id.info);
        // On failure the loading spinner is hidden and the no_connection message is shown in a
        // dialog.
        assertEquals(View.GONE, help.findViewById(R.id.loading).getVisibility());
        assertEquals(help.getString(R.string.no_connection), messageOf(AppRun.latestDialog()));
    }

    private Activity signedInDashboard() throws IOException {
        app.logIn(GameServer.SEED_EMAIL, GameServer.SEED_PASSWORD);
        Activity dashboard = app.launch();
        // A signed-in launch must land on the dashboard, not the login screen.
        assertEquals(DashboardActivity.class, dashboard.getClass());
        return dashboard;
    }

    private String text(int viewId) {
        // Reads from app.current(), so the same id gives the text of whichever screen is in front.
        return ((TextView) app.current().findViewById(viewId)).getText().toString();
    }

    private static String messageOf(Dialog dialog) {
        // android.R.id.message is the message view of a standard AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A photo in the device's gallery (its Pictures folder). */
    private static void putPictureInGallery(String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs makes the folder if it is missing; its false result when the folder already
        // exists is ignored.
        folder.mkdirs();
        // A 64 by 64 image of one uniform colour, written as PNG with javax ImageIO on the JVM
        // that runs the test.
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                picture.setRGB(x, y, 0x785a28);
            }
        }
        ImageIO.write(picture, "png", new File(folder, name));
    }

    /** The stand-in's HTTP status for a login with that email and password. */
    private int loginStatus(String email, String password) throws IOException {
        // A raw POST to the server's login, outside the app, so the app's session and preferences
        // are left alone.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + "/api/login").openConnection();
        connection.setDoOutput(true);
        // A form-encoded body with login_type=regular; URLEncoder keeps characters such as @ in
        // the email from breaking the form.
        connection.getOutputStream().write(("login_type=regular&email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // getResponseCode returns 4xx codes such as 401 without throwing, so a refused login can
        // be asserted as well as a successful one.
        return connection.getResponseCode();
    }
}
