/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a marker kept by the map, not drawn. */
package com.google.android.gms.maps.model;

/**
 * A marker on a map. The map keeps it in memory and draws nothing; a tap on the map view where
 * its icon would be counts as a tap on it.
 */
public final class Marker {

    private final MapObjects mObjects;
    private LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private final float mAnchorU;
    private final float mAnchorV;
    private final float mInfoWindowAnchorU;
    private final float mInfoWindowAnchorV;
    private int[] mIconSize;
    private boolean mVisible;
    private float mZIndex;
    private Object mTag;

    /**
     * Draggable, flat, rotation and alpha are not copied from the options and have no effect in
     * this stub. In the SDK they change how the marker is drawn and whether it can be dragged.
     */
    Marker(MapObjects objects, MarkerOptions options) {
        mObjects = objects;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mAnchorU = options.getAnchorU();
        mAnchorV = options.getAnchorV();
        mInfoWindowAnchorU = options.getInfoWindowAnchorU();
        mInfoWindowAnchorV = options.getInfoWindowAnchorV();
        mIconSize = objects.iconSize(options.getIcon());
        mVisible = options.isVisible();
        mZIndex = options.getZIndex();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    /** Sets the icon; null restores the default pin. */
    public void setIcon(BitmapDescriptor icon) {
        mIconSize = mObjects.iconSize(icon);
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * Opens this marker's info window (closing any other), built by the map's info window adapter
     * or from the title and snippet. Without an adapter and a title there is no window.
     */
    public void showInfoWindow() {
        mObjects.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        mObjects.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return mObjects.getInfoWindowMarker() == this;
    }

    /** Takes the marker off its map. */
    public void remove() {
        mObjects.remove(this);
    }

    /** Left, top, right and bottom of the icon on screen, for the given screen point of the position. */
    float[] iconBounds(float x, float y) {
        float left = x - mAnchorU * mIconSize[0];
        float top = y - mAnchorV * mIconSize[1];
        return new float[] {left, top, left + mIconSize[0], top + mIconSize[1]};
    }

    /** The screen point the info window points at, for the given screen point of the position. */
    float[] infoWindowAnchor(float x, float y) {
        float[] icon = iconBounds(x, y);
        return new float[] {icon[0] + mInfoWindowAnchorU * mIconSize[0], icon[1] + mInfoWindowAnchorV * mIconSize[1]};
    }
}
