/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a ground overlay kept by the map, not drawn. */
package com.google.android.gms.maps.model;

/** An image laid on the ground of a map, kept in memory (nothing is drawn). */
public final class GroundOverlay {

    private final MapObjects mObjects;
    private boolean mVisible = true;

    GroundOverlay(MapObjects objects) {
        mObjects = objects;
    }

    public void setVisible(boolean visible) {
        // Stored only; unlike the SDK, nothing reads it back.
        mVisible = visible;
    }

    /** Takes the overlay off its map. */
    public void remove() {
        mObjects.remove(this);
    }
}
