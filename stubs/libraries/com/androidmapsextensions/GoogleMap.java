/* Replacement for android-maps-extensions (served only for the old support library): map whose markers carry data objects. */
package com.androidmapsextensions;

import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a Google Maps {@link com.google.android.gms.maps.GoogleMap}. Markers added here are
 * extended {@link Marker}s, and the listeners receive them in place of the Google Maps markers.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = com.google.android.gms.maps.GoogleMap.MAP_TYPE_NORMAL;
    public static final int MAP_TYPE_SATELLITE = com.google.android.gms.maps.GoogleMap.MAP_TYPE_SATELLITE;

    /** Provides the views of marker info windows. */
    public interface InfoWindowAdapter {

        /** Returns the whole info window, or null to use the default frame with {@link #getInfoContents}. */
        View getInfoWindow(Marker marker);

        /** Returns the contents of the default info window frame, or null for the default contents. */
        View getInfoContents(Marker marker);
    }

    /** Called when a marker's info window is clicked. */
    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    /** Called when the camera position has changed. */
    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition cameraPosition);
    }

    private final com.google.android.gms.maps.GoogleMap mMap;
    /** The extended marker for each Google Maps marker on this map. */
    private final Map<com.google.android.gms.maps.model.Marker, Marker> mMarkers = new HashMap<>();

    /**
     * android-maps-extensions declares GoogleMap as an interface obtained from its map fragments;
     * this stub is a class wrapping the Google Maps map passed to it.
     */
    GoogleMap(com.google.android.gms.maps.GoogleMap map) {
        mMap = map;
    }

    /** Adds a marker built from options; it keeps the options' data object. */
    public Marker addMarker(MarkerOptions options) {
        com.google.android.gms.maps.model.Marker gmsMarker = mMap.addMarker(options.toGmsOptions());
        Marker marker = new Marker(gmsMarker, options.getData());
        mMarkers.put(gmsMarker, marker);
        return marker;
    }

    /** Removes all markers and other drawings from the map. */
    public void clear() {
        mMap.clear();
        mMarkers.clear();
    }

    public CameraPosition getCameraPosition() {
        return mMap.getCameraPosition();
    }

    /** Returns the marker whose info window is open, or null if none is. */
    public Marker getMarkerShowingInfoWindow() {
        for (Marker marker : mMarkers.values()) {
            if (marker.isInfoWindowShown()) {
                return marker;
            }
        }
        return null;
    }

    public UiSettings getUiSettings() {
        return mMap.getUiSettings();
    }

    public void moveCamera(CameraUpdate update) {
        mMap.moveCamera(update);
    }

    /** Sets the adapter for info windows; null restores the default windows. */
    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        if (adapter == null) {
            mMap.setInfoWindowAdapter(null);
            return;
        }
        mMap.setInfoWindowAdapter(new com.google.android.gms.maps.GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
                return adapter.getInfoWindow(mMarkers.get(marker));
            }

            @Override
            public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {
                return adapter.getInfoContents(mMarkers.get(marker));
            }
        });
    }

    public void setMapType(int type) {
        mMap.setMapType(type);
    }

    @SuppressWarnings("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        mMap.setMyLocationEnabled(enabled);
    }

    /** Sets the listener for camera changes; null removes it. */
    @SuppressWarnings("deprecation")
    public void setOnCameraChangeListener(final OnCameraChangeListener listener) {
        if (listener == null) {
            mMap.setOnCameraChangeListener(null);
            return;
        }
        mMap.setOnCameraChangeListener(new com.google.android.gms.maps.GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                listener.onCameraChange(cameraPosition);
            }
        });
    }

    /** Sets the listener called when the camera stops moving; null removes it. */
    public void setOnCameraIdleListener(com.google.android.gms.maps.GoogleMap.OnCameraIdleListener listener) {
        mMap.setOnCameraIdleListener(listener);
    }

    /** Sets the listener for info window clicks; null removes it. */
    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        if (listener == null) {
            mMap.setOnInfoWindowClickListener(null);
            return;
        }
        mMap.setOnInfoWindowClickListener(new com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
                listener.onInfoWindowClick(mMarkers.get(marker));
            }
        });
    }
}
