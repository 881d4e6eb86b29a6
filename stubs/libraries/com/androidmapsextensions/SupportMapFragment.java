/* Replacement for android-maps-extensions (served only for the old support library): map fragment that hands out the extended map. */
package com.androidmapsextensions;

/**
 * The Google Maps {@link com.google.android.gms.maps.SupportMapFragment} (AndroidX), which also
 * hands out its map wrapped as an extended {@link GoogleMap}. Layouts inflate it by class name, so
 * it keeps the public no-arg constructor.
 */
public class SupportMapFragment extends com.google.android.gms.maps.SupportMapFragment {

    /** The one extended map of this fragment, created when the map first becomes ready. */
    private GoogleMap mExtendedMap;

    public SupportMapFragment() {
        super();
    }

    /**
     * Loads the map like {@link #getMapAsync} and passes it to the callback as the fragment's
     * extended map.
     */
    public void getExtendedMapAsync(final OnMapReadyCallback callback) {
        getMapAsync(new com.google.android.gms.maps.OnMapReadyCallback() {
            @Override
            public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {
                if (mExtendedMap == null) {
                    mExtendedMap = new GoogleMap(googleMap);
                }
                callback.onMapReady(mExtendedMap);
            }
        });
    }
}
