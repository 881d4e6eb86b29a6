/* Replacement for android-maps-extensions (served only for the old support library): marker that keeps a data object. */
package com.androidmapsextensions;

/**
 * A marker on an extended {@link GoogleMap}: the Google Maps marker plus the data object given in
 * {@link MarkerOptions#data(Object)}.
 */
public class Marker {

    private final com.google.android.gms.maps.model.Marker mMarker;
    /**
     * Fixed when the marker is created. The library's Marker also has setData to change it, which
     * this stub leaves out.
     */
    private final Object mData;

    Marker(com.google.android.gms.maps.model.Marker marker, Object data) {
        mMarker = marker;
        mData = data;
    }

    /** The object given in {@link MarkerOptions#data(Object)}, or null if none was given. */
    public Object getData() {
        return mData;
    }

    public void hideInfoWindow() {
        mMarker.hideInfoWindow();
    }

    public boolean isInfoWindowShown() {
        return mMarker.isInfoWindowShown();
    }

    public void showInfoWindow() {
        mMarker.showInfoWindow();
    }
}
