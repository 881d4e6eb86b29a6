/*
 * Robolectric tests that drive the app's account screens through AppRun, which launches
 * activities, clicks views and returns the screen in front after each step. The signup steps live
 * in fragments of a ViewPager, so step finds the fragment for the current page and the helpers
 * type and tap inside it. Results are checked on screen and also by asking the server for the
 * dashboard. AppRun is stopped after every test.
 */
package com.cylatra.biod.questagame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.data.FBResponse;
import com.cylatra.biod.questagame.signup.SignupActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Sign up from the intro, log in, register after a social login, and a lapsed key. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** The stand-in's seed player, whose name is taken. */
    private static final String SEED_PLAYER_NAME = "Robin Fieldwell";

    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh AppRun.
     */
    private final AppRun app = new AppRun();

    @After
    public void stop() {
        // Runs after every test, even a failing one, so nothing the test started outlives it.
        app.stop();
    }

    @Test
    public void newPlayerSignsUpFromTheIntroAndLandsOnHerDashboard() throws Exception {
        app.launch();
        // Skipping the intro should lead to signup; the cast fails the test at once if another
        // screen opens.
        SignupActivity signup = (SignupActivity) app.click(R.id.btn_skip_intro);

        // Step 1: a taken name is refused, a free one leads on
        typeOnStep(R.id.edit_full_name, SEED_PLAYER_NAME);
        tapOnStep(R.id.rl_next);
        // The refusal shows as the name field's error. If the step had moved on, getError would be
        // null and this line would fail.
        assertEquals("Your name is taken!", ((EditText) step().findViewById(R.id.edit_full_name)).getError().toString());
        typeOnStep(R.id.edit_full_name, "Ada");
        tapOnStep(R.id.rl_next);

        // Step 2: the terms, then email and password
        Activity terms = tapOnStep(R.id.tv_t_c);
        // The terms link opens a web screen, whose texts are joined so the heading can be searched
        // for.
        assertEquals(WebviewActivity.class, terms.getClass());
        assertTrue(String.join(" ", AppRun.texts(terms)).contains("Terms and conditions"));
        // The web screen's menu button goes back, and the same signup instance must be in front
        // again, so its step state is kept.
        assertEquals(signup, app.click(R.id.btn_menu));
        typeOnStep(R.id.edit_email, "ada@example.com");
        typeOnStep(R.id.edit_password, "analytical");
        tapOnStep(R.id.rl_next);

        // Step 3: no photo, sign up
        Activity dashboard = tapOnStep(R.id.rl_next);

        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(((TextView) dashboard.findViewById(R.id.name01)).getText().toString().contains("Ada"));
        // The server's dashboard must also carry the new name, which shows the signup reached the
        // server and not only the screen.
        assertEquals("Ada", app.get("/api/user/new_dashboard").getString("fullname"));
    }

    @Test
    public void playerLogsInAgainAndAsksForANewPassword() throws Exception {
        // The account is created directly at the server before launch, so this test goes straight
        // to the login path.
        registerAtServer("Ada", "ada@example.com", "analytical");
        app.launch();
        app.click(R.id.btn_skip_intro);
        Activity login = tapOnStep(R.id.tv_already_acc);
        assertEquals(LoginActivity.class, login.getClass());

        // An empty field gets the screen's own message, a wrong password the server's
        app.type(R.id.edit_email, "ada@example.com");
        app.click(R.id.login);
        // A missing password is caught by the screen and shown as a toast, not as a dialog.
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        app.type(R.id.edit_password, "difference");
        app.click(R.id.login);
        assertEquals("Invalid email or password.", messageOf(AppRun.latestDialog()));
        // Closes the error dialog so the login screen is in front again.
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // Forgotten password
        app.click(R.id.forgot_password);
        ((EditText) AppRun.latestDialog().findViewById(R.id.edit_email)).setText("ada@example.com");
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password Sent to your Email!!", messageOf(AppRun.latestDialog()));
        app.answerDialog(DialogInterface.BUTTON_POSITIVE);

        app.type(R.id.edit_password, "analytical");
        Activity dashboard = app.click(R.id.login);

        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(((TextView) dashboard.findViewById(R.id.name01)).getText().toString().contains("Ada"));
        assertEquals("Ada", app.get("/api/user/new_dashboard").getString("fullname"));
    }

    @Test
    public void socialLoginPlayerIsRegistered() throws Exception {
        // What LoginActivity.showRegisterScreen hands on for a social login the server doesn't know
        FBResponse unknown = new ObjectMapper().readValue(
                "{\"provider_id\":\"tw-1815\",\"name\":\"Grace\",\"email\":\"grace@example.com\"}", FBResponse.class);
        // Opens the register screen directly, with the deserialised response in the fb_response
        // extra, so the social sign-in itself is skipped.
        Intent register = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        register.putExtra("fb_response", unknown);
        app.open(register);

        // The name and email come prefilled from that response; only the password is typed.
        assertEquals("Grace", ((EditText) app.current().findViewById(R.id.edit_full_name)).getText().toString());
        assertEquals("grace@example.com", ((EditText) app.current().findViewById(R.id.edit_email)).getText().toString());
        app.type(R.id.edit_password, "compiler");
        // The agreement box is ticked before registering.
        app.click(R.id.chk_agree);
        Activity dashboard = app.click(R.id.btn_register);

        assertEquals(DashboardActivity.class, dashboard.getClass());
        assertTrue(((TextView) dashboard.findViewById(R.id.name01)).getText().toString().contains("Grace"));
        assertEquals("Grace", app.get("/api/user/new_dashboard").getString("fullname"));
    }

    @Test
    public void lapsedKeyTakesThePlayerBackToLogin() {
        // Stores an auth key before launch. The test expects the app to open on the login screen
        // with it rather than the dashboard.
        SharedPreferencesUtil.putSharedPreferencesString(RuntimeEnvironment.getApplication(), "X-AUTH-KEY", "lapsed-key");

        Activity screen = app.launch();

        assertEquals(LoginActivity.class, screen.getClass());
    }

    /** The signup step that shows now. */
    private View step() {
        SignupActivity signup = (SignupActivity) app.current();
        ViewPager pager = signup.findViewById(R.id.container);
        Fragment page = signup.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + pager.getCurrentItem());
        return page.requireView();
    }

    private void typeOnStep(int viewId, String text) {
        ((TextView) step().findViewById(viewId)).setText(text);
    }

    private Activity tapOnStep(int viewId) {
        step().findViewById(viewId).performClick();
        // settle lets the app run and then returns the screen now in front, which may be a new
        // activity.
        return app.settle();
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Registers a player at the stand-in as the signup screen does. */
    private void registerAtServer(String name, String email, String password) throws IOException {
        // Posts the form fields url-encoded in UTF-8 and requires a 200 response, so a failed
        // setup stops the test before launch.
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.baseUrl() + "/api/register").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("fullname=" + URLEncoder.encode(name, "UTF-8") + "&email="
                + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8"))
                .getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }
}
