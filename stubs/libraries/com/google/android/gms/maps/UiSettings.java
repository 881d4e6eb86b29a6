/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): the map's controls and gestures. */
package com.google.android.gms.maps;

/**
 * Which of the map's controls show and which gestures it takes. The stand-in draws no controls
 * and takes only taps, so the settings are only kept.
 */
public final class UiSettings {

    /**
     * Nothing here reads these fields back, unlike the SDK's UiSettings, whose getters such as
     * isCompassEnabled return them.
     */
    private boolean mZoomControlsEnabled;
    private boolean mCompassEnabled = true;
    private boolean mMyLocationButtonEnabled = true;
    private boolean mMapToolbarEnabled = true;
    private boolean mScrollGesturesEnabled = true;
    private boolean mZoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
    }

    /** Turns the scroll and zoom gestures (all this stand-in knows of) on or off. */
    public void setAllGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
        mZoomGesturesEnabled = enabled;
    }
}
