/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): what one map holds in memory. */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers, polygons, polylines and ground overlays of one {@link GoogleMap}, and its open
 * info window. The map keeps one of these; the shapes remove themselves from it. (In the SDK this
 * state lives in Google Play services.)
 */
public final class MapObjects {

    private final Context mContext;
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polygon> mPolygons = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<GroundOverlay> mGroundOverlays = new ArrayList<>();
    private GoogleMap.InfoWindowAdapter mInfoWindowAdapter;
    private Marker mInfoWindowMarker;
    /** The view built for the open info window; its measured size is the window's on screen. */
    private View mInfoWindow;

    public MapObjects(Context context) {
        mContext = context;
    }

    /** @throws IllegalArgumentException if the icon is a resource that is not a bitmap */
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(this, options);
        mPolygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        mPolylines.add(polyline);
        return polyline;
    }

    /**
     * The options are ignored here, while the SDK reads the overlay's image and its place on the
     * ground from them.
     */
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(this);
        mGroundOverlays.add(overlay);
        return overlay;
    }

    /** Removes everything and closes the info window. */
    public void clear() {
        mMarkers.clear();
        mPolygons.clear();
        mPolylines.clear();
        mGroundOverlays.clear();
        mInfoWindowMarker = null;
        mInfoWindow = null;
    }

    /** Sets the adapter that builds info windows; null restores the default window. */
    public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return mInfoWindowMarker;
    }

    /**
     * The visible marker whose icon covers the screen point, the one with the highest z-index
     * (the last added among equals), or null.
     */
    public Marker markerAt(Projection projection, float x, float y) {
        Marker hit = null;
        for (Marker marker : mMarkers) {
            if (!marker.isVisible() || (hit != null && marker.getZIndex() < hit.getZIndex())) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            float[] icon = marker.iconBounds(point.x, point.y);
            if (icon[0] <= x && x <= icon[2] && icon[1] <= y && y <= icon[3]) {
                hit = marker;
            }
        }
        return hit;
    }

    /** Whether the screen point lies on the open info window, which sits above its marker. */
    public boolean isOnInfoWindow(Projection projection, float x, float y) {
        if (mInfoWindowMarker == null) {
            return false;
        }
        Point point = projection.toScreenLocation(mInfoWindowMarker.getPosition());
        float[] anchor = mInfoWindowMarker.infoWindowAnchor(point.x, point.y);
        float left = anchor[0] - mInfoWindow.getMeasuredWidth() / 2f;
        float top = anchor[1] - mInfoWindow.getMeasuredHeight();
        return left <= x && x < left + mInfoWindow.getMeasuredWidth() && top <= y && y < anchor[1];
    }

    int[] iconSize(BitmapDescriptor icon) {
        return (icon != null ? icon : BitmapDescriptorFactory.defaultMarker(0)).size(mContext);
    }

    void showInfoWindow(Marker marker) {
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                // The contents are used bare as the whole window, without the default frame the
                // SDK draws around info contents. The measured size, and so the hit area,
                // therefore leaves that frame out.
                window = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null && marker.getTitle() != null) {
            window = defaultInfoContents(marker);
        }
        if (window == null) {
            return;
        }
        window.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mInfoWindowMarker = marker;
        mInfoWindow = window;
    }

    void hideInfoWindow(Marker marker) {
        if (mInfoWindowMarker == marker) {
            mInfoWindowMarker = null;
            mInfoWindow = null;
        }
    }

    void remove(Marker marker) {
        hideInfoWindow(marker);
        mMarkers.remove(marker);
    }

    void remove(Polygon polygon) {
        mPolygons.remove(polygon);
    }

    void remove(Polyline polyline) {
        mPolylines.remove(polyline);
    }

    void remove(GroundOverlay overlay) {
        mGroundOverlays.remove(overlay);
    }

    /** The SDK's default window contents: the title in bold and the snippet below it. */
    private View defaultInfoContents(Marker marker) {
        LinearLayout contents = new LinearLayout(mContext);
        contents.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(marker.getTitle());
        contents.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(mContext);
            snippet.setText(marker.getSnippet());
            contents.addView(snippet);
        }
        return contents;
    }
}
