package com.cylatra.biod.questagame;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.gameserver.GameServer;
import com.cylatra.biod.questagame.http.WebService;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Runs the app as Android would under Robolectric: the game-server stand-in started and WebService
 * pointed at it, the launcher activity found through the manifest, and each activity that the app
 * starts created from the Intent the app built.
 */
public class AppRun {

    public final GameServer server;

    private Activity current;

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** The device's GPS fix, near the stand-in's seed places. */
    public static final double DEVICE_LAT = -35.2809;
    public static final double DEVICE_LNG = 149.1300;

    public AppRun() {
        // FileProvider keeps the folders of the first test that used it, and Robolectric gives
        // each test new ones
        try {
            Field pathStrategies = FileProvider.class.getDeclaredField("sCache");
            pathStrategies.setAccessible(true);
            ((Map<?, ?>) pathStrategies.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Public folders (Pictures, Download) lie in the external storage, as on a device
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        server = GameServer.start();
        WebService.BASE_URL = server.baseUrl();
        // The person has granted what the app asks for, and the device has a location fix
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(DEVICE_LAT);
        fix.setLongitude(DEVICE_LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
    }

    /**
     * Logs the player in at the stand-in and keeps the answer's user id and key where LoginActivity
     * keeps them, so the app starts signed in.
     */
    public void logIn(String email, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/api/login").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("login_type=regular&email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            SharedPreferencesUtil.putSharedPreferencesString(RuntimeEnvironment.getApplication(), "user_id", answer.optString("user_id"));
            SharedPreferencesUtil.putSharedPreferencesString(RuntimeEnvironment.getApplication(), "X-AUTH-KEY", answer.getString("auth_token"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The stand-in's answer to a GET of the path, asked with the stored player's key. */
    public JSONObject get(String path) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestProperty("X-AUTH-KEY", SharedPreferencesUtil.getSharedPreferencesString(
                RuntimeEnvironment.getApplication(), "X-AUTH-KEY", null));
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Launches the manifest's launcher activity and follows the app until it rests on a screen. */
    public Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(launcher);
    }

    /**
     * Opens a screen with the Intent its caller builds (for screens reached from outside the app, such
     * as a notification), and follows the app until it rests.
     */
    public Activity open(Intent intent) {
        screens.push(start(intent));
        current = screens.peek().get();
        return settle();
    }

    /**
     * Lets time, the network and the main thread run; moves on to each activity started meanwhile and
     * back to the one below when the top one finishes, handing it the result as Android does.
     */
    public Activity settle() {
        for (int round = 0; round < 40; round++) {
            idle(250);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // The person answers the permission dialog: what was granted beforehand stays granted
                ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = current.checkSelfPermission(request.requestedPermissions[i]);
                }
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                round = 0;
            } else if (next != null && next.getComponent() == null) {
                // An intent for another app (settings, browser): nothing here answers it
                System.out.println("Not handled here: " + next);
                round = 0;
            } else if (next != null) {
                if (current.isFinishing()) {
                    screens.pop().destroy();
                } else {
                    screens.peek().pause().stop();
                }
                screens.push(start(next));
                current = screens.peek().get();
                round = 0;
            } else if (current.isFinishing() && screens.size() > 1) {
                ActivityController<? extends Activity> done = screens.pop();
                ActivityController<? extends Activity> below = screens.peek();
                below.restart();
                try {
                    shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(),
                            shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // started with startActivity: no result goes back
                }
                below.resume();
                done.destroy();
                current = below.get();
                round = 0;
            } else if (round > 4) {
                break;
            }
        }
        return current;
    }

    /** Idles the main looper while real threads (network, timers) get the given time. */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The screen the app shows now. */
    public Activity current() {
        return current;
    }

    /** Taps the view with that id on the current screen and follows the app to where it rests. */
    public Activity click(int viewId) {
        View view = current.findViewById(viewId);
        if (view == null) {
            throw new AssertionError("No view " + current.getResources().getResourceEntryName(viewId)
                    + " on " + current.getClass().getSimpleName());
        }
        view.performClick();
        return settle();
    }

    /** Types into the text field with that id on the current screen. */
    public void type(int viewId, String text) {
        ((TextView) current.findViewById(viewId)).setText(text);
    }

    /** The dialog shown last, or null. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert shown last and follows the app. */
    public Activity answerDialog(int which) {
        Dialog dialog = latestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        return settle();
    }

    /**
     * From the dashboard: takes a photo with the camera button's camera and picks the category and
     * a community ID on the sighting screen, up to its submit button; returns that screen.
     */
    public Activity photoSightingForACommunityId(String category) throws Exception {
        RecyclerView buttons = current.findViewById(R.id.recycler_buttons);
        buttons.scrollToPosition(0);
        idle(100);
        buttons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_dashboard).performClick();
        Activity sighting = settle();
        ShadowActivity.IntentForResult camera;
        do {
            camera = shadowOf(sighting).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(sighting.getFilesDir(),
                output.getPath().substring("/internal_files/".length())))) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(sighting).receiveResult(camera.intent, Activity.RESULT_OK, null);
        settle();
        click(R.id.category_layout);
        ListView options = current.findViewById(R.id.options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View option = options.getAdapter().getView(i, null, options);
            if (category.equals(((TextView) option.findViewById(R.id.txt_option_text)).getText().toString())) {
                option.performClick();
            }
        }
        click(R.id.btn_ok);
        click(R.id.rbCommunityID);
        return sighting;
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every text that the screen shows, in order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen as a person would see it into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void stop() {
        server.stop();
    }
}
