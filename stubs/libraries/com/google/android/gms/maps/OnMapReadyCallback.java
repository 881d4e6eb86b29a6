/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): told when a map can be used. */
package com.google.android.gms.maps;

/** Receives the map of {@link SupportMapFragment#getMapAsync}, on the main thread. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
