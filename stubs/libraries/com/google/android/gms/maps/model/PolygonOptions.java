/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): how a polygon is to be made. */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Options for a polygon added with {@code GoogleMap.addPolygon}; the defaults are the SDK's. */
public final class PolygonOptions {

    private final List<LatLng> mPoints = new ArrayList<>();
    private final List<List<LatLng>> mHoles = new ArrayList<>();
    private float mStrokeWidth = 10.0f;
    private int mStrokeColor = 0xff000000;
    private int mFillColor = 0x00000000;
    private int mStrokeJointType;
    /**
     * Any list is accepted as the pattern here; the SDK's strokePattern takes only a list of
     * PatternItem.
     */
    private List<?> mStrokePattern;
    private float mZIndex;
    private boolean mVisible = true;
    private boolean mGeodesic;
    private boolean mClickable;

    public PolygonOptions() {
    }

    /** Adds a vertex to the outline. */
    public PolygonOptions add(LatLng point) {
        mPoints.add(point);
        return this;
    }

    /** Adds vertices to the outline. */
    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            mPoints.add(point);
        }
        return this;
    }

    /** Adds a hole, given by its outline. */
    public PolygonOptions addHole(Iterable<LatLng> points) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : points) {
            hole.add(point);
        }
        mHoles.add(hole);
        return this;
    }

    public PolygonOptions strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        mFillColor = color;
        return this;
    }

    public PolygonOptions strokeJointType(int jointType) {
        mStrokeJointType = jointType;
        return this;
    }

    /** Sets the dash pattern of the outline (the SDK's pattern items); null draws it solid. */
    public PolygonOptions strokePattern(List<?> pattern) {
        mStrokePattern = pattern;
        return this;
    }

    public PolygonOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public PolygonOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public PolygonOptions geodesic(boolean geodesic) {
        mGeodesic = geodesic;
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public List<List<LatLng>> getHoles() {
        return mHoles;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getStrokeJointType() {
        return mStrokeJointType;
    }

    public List<?> getStrokePattern() {
        return mStrokePattern;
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
