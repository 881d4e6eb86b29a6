/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): the part of the earth a map shows. */
package com.google.android.gms.maps.model;

/** The region the map's view shows, as the bounds of its corners. */
public final class VisibleRegion {

    /**
     * Only the bounds here, without the SDK's four corner points.
     */
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
