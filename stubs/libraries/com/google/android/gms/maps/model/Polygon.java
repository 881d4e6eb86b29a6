/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a polygon kept by the map, not drawn. */
package com.google.android.gms.maps.model;

import java.util.List;

/** A polygon on a map: its outline, holes and style, kept in memory (nothing is drawn). */
public final class Polygon {

    private final MapObjects mObjects;
    private final List<LatLng> mPoints;
    private final List<List<LatLng>> mHoles;
    private final int mFillColor;
    private int mStrokeColor;
    private float mStrokeWidth;
    private float mZIndex;
    private boolean mVisible;
    private boolean mClickable;

    Polygon(MapObjects objects, PolygonOptions options) {
        mObjects = objects;
        // The options' lists are kept, not copied, so points added to the same options later also
        // change this polygon here, unlike in the SDK.
        mPoints = options.getPoints();
        mHoles = options.getHoles();
        mFillColor = options.getFillColor();
        mStrokeColor = options.getStrokeColor();
        mStrokeWidth = options.getStrokeWidth();
        mZIndex = options.getZIndex();
        mVisible = options.isVisible();
        mClickable = options.isClickable();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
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

    /** Takes the polygon off its map. */
    public void remove() {
        mObjects.remove(this);
    }
}
