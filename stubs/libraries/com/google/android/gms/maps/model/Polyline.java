/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a polyline kept by the map, not drawn. */
package com.google.android.gms.maps.model;

import java.util.List;

/** A polyline on a map: its points and style, kept in memory (nothing is drawn). */
public final class Polyline {

    private final MapObjects mObjects;
    private final List<LatLng> mPoints;
    private final int mColor;
    private final float mWidth;
    private float mZIndex;
    private boolean mVisible;
    private boolean mClickable;

    Polyline(MapObjects objects, PolylineOptions options) {
        mObjects = objects;
        // Kept, not copied: points added to the options later also change this line here, unlike
        // in the SDK.
        mPoints = options.getPoints();
        mColor = options.getColor();
        mWidth = options.getWidth();
        mZIndex = options.getZIndex();
        mVisible = options.isVisible();
        mClickable = options.isClickable();
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    /** Takes the polyline off its map. */
    public void remove() {
        mObjects.remove(this);
    }
}
