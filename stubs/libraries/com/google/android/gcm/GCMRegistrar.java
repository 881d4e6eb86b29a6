/* Stand-in for Google Cloud Messaging's GCMRegistrar (com.google.android.gcm, not served here): the device's push service, played on the device itself. */
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.UUID;

/**
 * Registration with Google's push service, which cannot be had here. As the real service does,
 * {@link #register} answers with a registration intent to the app's GCMIntentService (the service
 * the manifest declares under that name), which keeps the id; {@link #getRegistrationId} then
 * answers it. The id is a new random one, as no push server stands behind it.
 */
public final class GCMRegistrar {

    private static final String TAG = "GCMRegistrar";
    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** The real check fails on devices without Google's push service; this one plays that service. */
    public static void checkDevice(Context context) {
        Log.d(TAG, "checkDevice: push service played on the device");
    }

    /** The real check verifies the manifest's GCM receiver and permissions; this one finds the service. */
    public static void checkManifest(Context context) {
        if (serviceOf(context) == null) {
            throw new IllegalStateException("No GCMIntentService declared in the manifest");
        }
    }

    /** The id this device is registered under, or "" when it is not registered. */
    public static String getRegistrationId(Context context) {
        // The id is returned as stored; the library answers "" and clears it when the app's
        // version code has changed since it was stored.
        return preferences(context).getString(PROPERTY_REG_ID, "");
    }

    /** Registers the device; the app's GCMIntentService is told the new id. */
    public static void register(Context context, String... senderIds) {
        Intent registration = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        registration.setComponent(serviceOf(context));
        // senderIds are never used here; the library passes them to the push service, whose answer
        // brings the id.
        registration.putExtra("registration_id", "standin-" + UUID.randomUUID());
        context.startService(registration);
    }

    /** Drops the registration; the app's GCMIntentService is told. */
    public static void unregister(Context context) {
        String registrationId = getRegistrationId(context);
        // The library sends its unregister request even when no id is stored.
        if (registrationId.isEmpty()) {
            return;
        }
        Intent unregistration = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
        unregistration.setComponent(serviceOf(context));
        unregistration.putExtra("unregistered", registrationId);
        context.startService(unregistration);
    }

    /** Kept by GCMBaseIntentService when a registration arrives or is dropped. */
    static void setRegistrationId(Context context, String registrationId) {
        preferences(context).edit().putString(PROPERTY_REG_ID, registrationId).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The declared service whose class is named GCMIntentService. */
    private static ComponentName serviceOf(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    if (service.name.endsWith(".GCMIntentService")) {
                        return new ComponentName(context.getPackageName(), service.name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package not found", e);
        }
        return null;
    }
}
