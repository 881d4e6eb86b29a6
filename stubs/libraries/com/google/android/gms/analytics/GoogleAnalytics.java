/* Stand-in for Google Analytics (com.google.android.gms.analytics, not served here): makes trackers that send nothing out. */
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * The entry point of Google Analytics. Google's analytics service cannot be had here, so the
 * trackers it makes only log their hits.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    /** The one instance for the process. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the configuration in the given XML resource (the tracking id and options). */
    public Tracker newTracker(int configResId) {
        // The resource is never read, unlike Google Analytics, which loads the tracking id and
        // options from that XML.
        return new Tracker(configResId);
    }
}
