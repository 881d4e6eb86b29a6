/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): how a polyline is to be made. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Options for a polyline added with {@code GoogleMap.addPolyline}; the defaults are the SDK's. */
public final class PolylineOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private float mWidth = 10.0f;
    private int mColor = 0xff000000;
    /**
     * Any list is accepted as the pattern here; the SDK's pattern takes only a list of
     * PatternItem.
     */
    private List<?> mPattern;
    private float mZIndex;
    private boolean mVisible = true;
    private boolean mGeodesic;
    private boolean mClickable;

    public PolylineOptions() {
    }

    /** Adds vertices to the line. */
    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        mWidth = width;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    /** Sets the dash pattern (the SDK's pattern items); null draws the line solid. */
    public PolylineOptions pattern(List<?> pattern) {
        mPattern = pattern;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        mGeodesic = geodesic;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }

    public List<?> getPattern() {
        return mPattern;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isGeodesic() {
        return mGeodesic;
    }

    public boolean isClickable() {
        return mClickable;
    }
}
