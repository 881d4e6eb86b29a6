/*
 * Wraps typed reads and writes over one preferences store, fetched again on each call. Writes use
 * apply, so a later read sees the new value at once while the disk write finishes in the
 * background. Doubles, which the store cannot hold, travel as longs carrying their raw bits, so
 * the double getter and putter must be used as a pair on the same key.
 */
package com.cylatra.biod.questagame;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default shared preferences. Every value lives in the store returned
 * by {@link PreferenceManager#getDefaultSharedPreferences(Context)}, which is the one logout
 * clears.
 */
public class SharedPreferencesUtil {

    /**
     * Private, because only the static methods are used.
     */
    private SharedPreferencesUtil() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getSharedPreferencesString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void putSharedPreferencesString(Context context, String key, String value) {
        // apply updates the in-memory values before returning, so the following get already sees
        // the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getSharedPreferencesBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putSharedPreferencesBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getSharedPreferencesInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void putSharedPreferencesInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Doubles are kept as the long holding their bit pattern, since SharedPreferences has no
     * double type.
     */
    public static double getSharedPreferencesDouble(Context context, String key, double defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        // A missing key returns the default directly, without a bit conversion.
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        // Reverses the putter. Example: 1.5 was stored as the long 4609434218613702656 and
        // converts back to exactly 1.5.
        return Double.longBitsToDouble(preferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    public static void putSharedPreferencesDouble(Context context, String key, double value) {
        // doubleToRawLongBits keeps every bit, so the getter returns exactly the double that was
        // put.
        getPreferences(context).edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }
}
