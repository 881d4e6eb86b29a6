/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a map kept in memory over a plain view. */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapObjects;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * The map of a {@link SupportMapFragment}. It keeps its markers, shapes, camera and listeners in
 * memory and shows only a plain background in the fragment's view. Camera moves are reported to
 * the listeners on the main thread after the call, as the SDK does. A tap on the view hits the
 * open info window, else the topmost marker whose icon is there (default: open its info window
 * and centre on it), else closes the info window; no other gesture is taken.
 */
public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;
    /** Background colours for the normal map (land) and the satellite map. */
    private static final int COLOR_NORMAL = 0xffe8e4da;
    private static final int COLOR_SATELLITE = 0xff3e4a3a;

    /** Builds the views of marker info windows. */
    public interface InfoWindowAdapter {

        /** Returns the whole window, or null to use the default frame with {@link #getInfoContents}. */
        View getInfoWindow(Marker marker);

        /** Returns the contents of the default frame, or null for the title and snippet. */
        View getInfoContents(Marker marker);
    }

    /** Deprecated in the SDK for the camera move and idle listeners. */
    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveListener {

        void onCameraMove();
    }

    public interface OnCameraIdleListener {

        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }

    public interface OnMarkerClickListener {

        /** Returns true if the click was handled, so the default (info window, centring) is skipped. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {

        void onInfoWindowLongClick(Marker marker);
    }

    public interface OnMarkerDragListener {

        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolygonClickListener {

        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {

        void onPolylineClick(Polyline polyline);
    }

    public interface OnGroundOverlayClickListener {

        void onGroundOverlayClick(GroundOverlay groundOverlay);
    }

    public interface OnMyLocationButtonClickListener {

        boolean onMyLocationButtonClick();
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MapObjects mObjects;
    private final UiSettings mUiSettings = new UiSettings();
    private View mView;
    private int mMapType = MAP_TYPE_NORMAL;
    private CameraPosition mCamera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(MIN_ZOOM).build();
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnCameraMoveListener mOnCameraMoveListener;
    private OnCameraIdleListener mOnCameraIdleListener;
    private OnMapLoadedCallback mOnMapLoadedCallback;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;

    GoogleMap(Context context) {
        mContext = context;
        mObjects = new MapObjects(context);
    }

    /** Shows this map in the view: its background, and the view's taps go to the map. */
    void attachView(View view) {
        mView = view;
        view.setBackgroundColor(mMapType == MAP_TYPE_SATELLITE ? COLOR_SATELLITE : COLOR_NORMAL);
        final int touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        // Only taps are taken, whatever UiSettings holds; the SDK's map also scrolls, zooms, tilts
        // and rotates with gestures.
        view.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;
            private float mDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) <= touchSlop) {
                    v.performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            }
        });
    }

    /** @throws IllegalArgumentException if the icon is a resource that is not a bitmap */
    public Marker addMarker(MarkerOptions options) {
        return mObjects.addMarker(options);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return mObjects.addPolygon(options);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return mObjects.addPolyline(options);
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return mObjects.addGroundOverlay(options);
    }

    /** Removes all markers, shapes and overlays. */
    public void clear() {
        mObjects.clear();
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public float getMaxZoomLevel() {
        // Always 21 here, wherever the camera is and whatever the map type; the SDK's maximum
        // depends on both.
        return MAX_ZOOM;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** The projection for the current camera and view size. */
    public Projection getProjection() {
        return new Projection(mCamera, mView.getWidth(), mView.getHeight(), density());
    }

    /** Moves the camera at once; the zoom is kept within the map's levels. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition moved = update.apply(mCamera, mView.getWidth(), mView.getHeight(), density());
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, moved.zoom));
        mCamera = new CameraPosition.Builder().target(moved.target).zoom(zoom).build();
        final CameraPosition position = mCamera;
        // Each move, animateCamera's too, gives one onCameraMove, then the change and idle calls,
        // all in one posted task; the SDK calls onCameraMove again and again while an animation
        // runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnCameraMoveListener != null) {
                    mOnCameraMoveListener.onCameraMove();
                }
                if (mOnCameraChangeListener != null) {
                    mOnCameraChangeListener.onCameraChange(position);
                }
                if (mOnCameraIdleListener != null) {
                    mOnCameraIdleListener.onCameraIdle();
                }
            }
        });
    }

    /** Moves the camera like {@link #moveCamera}: there are no frames to animate. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Normal or satellite: the background colour changes with it. */
    public void setMapType(int type) {
        mMapType = type;
        if (mView != null) {
            // Every type but satellite, the SDK's none, hybrid and terrain among them, gets the
            // land colour; in the SDK, none shows an empty map without tiles.
            mView.setBackgroundColor(type == MAP_TYPE_SATELLITE ? COLOR_SATELLITE : COLOR_NORMAL);
        }
    }

    /**
     * The map draws no location dot; as in the SDK, turning the layer on needs a location
     * permission.
     *
     * @throws SecurityException if neither location permission is granted
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mObjects.setInfoWindowAdapter(adapter);
    }

    /** @deprecated as in the SDK; use the camera move and idle listeners */
    @Deprecated
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        mOnCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    /** Called once, on the main thread, when the map view has been laid out (all there is to render). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mOnMapLoadedCallback = callback;
        if (callback == null) {
            return;
        }
        if (mView.getWidth() > 0) {
            postMapLoaded(callback);
        } else {
            mView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (right > left) {
                        v.removeOnLayoutChangeListener(this);
                        postMapLoaded(callback);
                    }
                }
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    /** Long presses are not taken here, so this listener is never called. */
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    }

    /** Markers can't be dragged here, so this listener is never called. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    /** Only markers and info windows take taps here, so this listener is never called. */
    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
    }

    /** Only markers and info windows take taps here, so this listener is never called. */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    }

    /** Only markers and info windows take taps here, so this listener is never called. */
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
    }

    /** The map draws no my-location button, so this listener is never called. */
    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    }

    private void postMapLoaded(final OnMapLoadedCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnMapLoadedCallback == callback) {
                    mOnMapLoadedCallback = null;
                    callback.onMapLoaded();
                }
            }
        });
    }

    private void onTap(float x, float y) {
        Projection projection = getProjection();
        Marker windowMarker = mObjects.getInfoWindowMarker();
        if (mObjects.isOnInfoWindow(projection, x, y)) {
            if (mOnInfoWindowClickListener != null) {
                mOnInfoWindowClickListener.onInfoWindowClick(windowMarker);
            }
            return;
        }
        Marker marker = mObjects.markerAt(projection, x, y);
        if (marker == null) {
            if (windowMarker != null) {
                windowMarker.hideInfoWindow();
            }
            return;
        }
        if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    private float density() {
        return mContext.getResources().getDisplayMetrics().density;
    }
}
