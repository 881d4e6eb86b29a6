/* Stand-in for livefront Bridge (com.livefront.bridge, not served here): keeps the app's state-saving handler. */
package com.livefront.bridge;

import android.content.Context;

/**
 * Holds the handler that saves and restores state. The app only initializes it; no screen asks
 * Bridge to save or restore a target, so state stays in the Bundles Android passes around.
 */
public final class Bridge {

    private static Context appContext;
    private static SavedStateHandler savedStateHandler;

    private Bridge() {
    }

    /** Keeps the application context and the handler for the rest of the process. */
    public static void initialize(Context context, SavedStateHandler handler) {
        // Only stores both; the library's initialize also registers activity lifecycle callbacks
        // on the application.
        appContext = context.getApplicationContext();
        savedStateHandler = handler;
    }
}
