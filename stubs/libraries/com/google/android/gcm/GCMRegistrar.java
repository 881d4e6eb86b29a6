/* Stand-in for Google Cloud Messaging's GCMRegistrar (com.google.android.gcm, not served here): no push service can be reached. */
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

/**
 * Registration with Google's push service, which cannot be had here: the device is never
 * registered, so {@link #getRegistrationId} always answers "" and no registration id is ever
 * delivered to the app's GCMIntentService.
 */
public final class GCMRegistrar {

    private static final String TAG = "GCMRegistrar";

    private GCMRegistrar() {
    }

    /** The real check fails on devices without Google's push service; this one has none to check. */
    public static void checkDevice(Context context) {
        Log.d(TAG, "checkDevice: push service not available here");
    }

    /** The real check verifies the manifest's GCM receiver and permissions. */
    public static void checkManifest(Context context) {
        Log.d(TAG, "checkManifest: push service not available here");
    }

    /** The id this device is registered under, or "" when it is not registered (always, here). */
    public static String getRegistrationId(Context context) {
        return "";
    }

    /** Asks for a registration; without a push service, none is granted. */
    public static void register(Context context, String... senderIds) {
        Log.d(TAG, "register: push service not available here, no registration id will arrive");
    }

    /** Drops the registration; the device has none here. */
    public static void unregister(Context context) {
        Log.d(TAG, "unregister: device is not registered");
    }
}
