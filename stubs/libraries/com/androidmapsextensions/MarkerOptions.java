/* Replacement for android-maps-extensions (served only for the old support library): marker options that also carry a data object. */
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

/**
 * Builder for a marker: the Google Maps {@link com.google.android.gms.maps.model.MarkerOptions}
 * plus a data object that the added {@link Marker} keeps.
 */
public class MarkerOptions {

    private final com.google.android.gms.maps.model.MarkerOptions mOptions =
            new com.google.android.gms.maps.model.MarkerOptions();
    private Object mData;

    /** Sets the marker's location. */
    public MarkerOptions position(LatLng position) {
        mOptions.position(position);
        return this;
    }

    /** Sets the marker's icon. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        mOptions.icon(icon);
        return this;
    }

    /** Sets the object the marker carries, returned later by {@link Marker#getData()}. */
    public MarkerOptions data(Object data) {
        mData = data;
        return this;
    }

    /** The Google Maps options for this marker. */
    com.google.android.gms.maps.model.MarkerOptions toGmsOptions() {
        return mOptions;
    }

    Object getData() {
        return mData;
    }
}
