/* Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics, not served here): logs hits instead of sending them. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Sends hits for one tracking configuration. Hits are logged, not sent: Google's analytics service
 * cannot be had here.
 */
public class Tracker {

    private static final String TAG = "Tracker";

    private final int configResId;
    private String screenName;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    /** The screen that later hits are reported for. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Logs the hit with the current screen name. */
    public void send(Map<String, String> params) {
        // Only logged through Log.d, unlike Google Analytics, which queues the hit and sends it to
        // Google's servers.
        Log.d(TAG, "hit (config " + configResId + ", screen " + screenName + "): " + params);
    }
}
