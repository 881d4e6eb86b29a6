/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): how a ground overlay is to be made. */
package com.google.android.gms.maps.model;

/**
 * Options for an image laid on the ground. Only KML files set its image and place, and the app
 * reads none, so this stand-in has no settings.
 */
public final class GroundOverlayOptions {

    /**
     * No image or position is required, unlike the SDK.
     */
    public GroundOverlayOptions() {
    }
}
