/*
 * Holds the permission arrays, request code and intent extra key that several screens share.
 * Callers pass an array to a runtime permission request and then read the grant results by the
 * same positions the array lists.
 */
package com.cylatra.biod.questagame;

import android.Manifest;

/**
 * Permission groups, request codes and intent extra keys shared by several screens.
 */
public final class Constants {

    /**
     * Private, because only the static members are ever used and the class is never instantiated.
     */
    private Constants() {
    }

    /**
     * Asked for together at start-up. The order matters: callers read the grant results by index,
     * and index 2 (external storage) decides whether the app folder is cleared.
     */
    public static final String[] LOCATION_PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Needed before picking from the gallery or saving a shared image. */
    public static final String[] WRITE_EXTERNAL_STORAGE_PERMS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Needed before taking a photo; grant result 0 is the camera, 1 is external storage. */
    public static final String[] CAMERA_EXTERNAL_STORAGE_PERMS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Request code for the system location settings screen. */
    public static final int LOCATION_SETTINGS = 1001;

    /** Boolean extra: the sighting screen was opened with a location already chosen on a map. */
    public static final String IS_FROM_MAP_FRAGMENT = "is_from_map_fragment";
}
