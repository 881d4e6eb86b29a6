/* Replacement for android-maps-extensions (served only for the old support library): callback that receives the extended map. */
package com.androidmapsextensions;

/**
 * Called by {@link SupportMapFragment#getExtendedMapAsync(OnMapReadyCallback)} once the map is
 * ready to be used.
 */
public interface OnMapReadyCallback {

    /** Receives the fragment's extended map, which wraps the Google Maps map. */
    void onMapReady(GoogleMap googleMap);
}
