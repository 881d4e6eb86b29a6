/*
 * Sets up process-wide services when the app starts: Conscrypt as the first security provider, an
 * OkHttp-backed AndroidNetworking, Firebase Analytics, Bridge with Icepick for saved state, and
 * Branch. It also clears the app's folder from AppUtil.getDir on each start. As a lifecycle
 * listener, it posts runLogout one second after any activity pauses and cancels it when an
 * activity is created, started or resumed. That way runLogout only runs when no activity comes
 * back within that second.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.livefront.bridge.Bridge;
import com.livefront.bridge.SavedStateHandler;
import com.cylatra.biod.questagame.util.AppUtil;

import icepick.Icepick;

import io.branch.referral.Branch;

import java.io.File;
import java.security.Security;

import okhttp3.OkHttpClient;

import org.conscrypt.Conscrypt;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Handler on the main looper, used to post and cancel runLogout.
     */
    private Handler mHandler;

    private Tracker mTracker;

    /**
     * Set in onCreate, so getContext returns null only if called before the application is
     * created.
     */
    private static Context context;

    public static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // Inserting at position 1 makes Conscrypt the preferred provider for the security and TLS
        // lookups that follow, including OkHttp's.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        initNetworking();

        registerActivityLifecycleCallbacks(this);
        mHandler = new Handler(getMainLooper());

        // Runs on every process start, so files in that folder do not survive an app restart.
        clearQuestGameFolder();

        //init firebase sdk
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Bridge calls these methods to save and restore state, and Icepick does the actual work.
        Bridge.initialize(getApplicationContext(), new SavedStateHandler() {
            @Override
            public void saveInstanceState(Object target, Bundle state) {
                Icepick.saveInstanceState(target, state);
            }

            @Override
            public void restoreInstanceState(Object target, Bundle state) {
                Icepick.restoreInstanceState(target, state);
            }
        });

        // Branch logging for debugging
        Branch.enableLogging();

        // Branch object initialization
        Branch.getAutoInstance(this);
    }

    private void initNetworking() {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .build();
        AndroidNetworking.initialize(getApplicationContext(), okHttpClient);

    }

    public static Context getContext() {
        return context;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * Synchronized lazy creation makes concurrent callers share a single Tracker built from
     * R.xml.global_tracker.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }

        return mTracker;
    }

    public static void clearQuestGameFolder(){
        File directory = new File(AppUtil.getDir());
        AppUtil.deleteDirectory(directory);
    }

    /**
     * Only logs. It runs if no activity is created, started or resumed within 1000 ms after a
     * pause.
     */
    private Runnable runLogout = new Runnable() {
        @Override
        public void run() {
            Log.d("QuestaBirdApplication", "Out of QuestaBird Application ====>");
        }
    };

    // Method that will be called when this activity's lifecycle state
// changes to started (shown on the screen).
    public void onActivityStarted (Activity activity) {
        Log.d("QuestaBirdApplication", "In Activity Started ====>");
        // we remove the runnable from being posted as our activity
        // is now started
        mHandler.removeCallbacks(runLogout);
    }

    // Method that will be called when this activity's lifecycle state
// changes to stopped (hidden).
    public void onActivityStopped (Activity activity) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("QuestaBirdApplication", "In Activity Created ====>");
        mHandler.removeCallbacks(runLogout);
    }

    @Override
    public void onActivityResumed (Activity activity) {
        Log.d("QuestaBirdApplication", "In Activity Resumed ====>");
        // we remove the runnable from being posted as our activity
        // is now resumed
        mHandler.removeCallbacks(runLogout);
    }

    @Override
    public void onActivityPaused (Activity activity) {
        // For example, moving between two activities pauses the first and resumes the second
        // within a second, which removes the callback. Leaving the app lets it fire once.
        Log.d("QuestaBirdApplication", "In Activity Paused ====>");
        // we post the runnable with a 1000ms delay
        mHandler.postDelayed(runLogout, 1000);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
