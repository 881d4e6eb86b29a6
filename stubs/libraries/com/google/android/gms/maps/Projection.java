/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): between screen points and the earth. */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Turns points of the earth into pixels of the map view and back, in the SDK's Web Mercator
 * projection, for the camera position when it was made.
 */
public final class Projection {

    /** Width of the world at zoom 0, in dp. */
    static final double TILE_SIZE_DP = 256;

    private final CameraPosition mCamera;
    private final int mWidth;
    private final int mHeight;
    /** Width of the world at the camera's zoom, in pixels. */
    private final double mWorldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        mCamera = camera;
        mWidth = width;
        mHeight = height;
        mWorldSize = TILE_SIZE_DP * density * Math.pow(2, camera.zoom);
    }

    /** The pixel of the map view at the point (the nearest copy of it, east or west). */
    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) - worldX(mCamera.target.longitude);
        dx -= Math.floor(dx + 0.5);
        double dy = worldY(location.latitude) - worldY(mCamera.target.latitude);
        return new Point((int) Math.round(mWidth / 2.0 + dx * mWorldSize),
                (int) Math.round(mHeight / 2.0 + dy * mWorldSize));
    }

    /** The point of the earth under the pixel of the map view. */
    public LatLng fromScreenLocation(Point point) {
        double x = worldX(mCamera.target.longitude) + (point.x - mWidth / 2.0) / mWorldSize;
        double y = worldY(mCamera.target.latitude) + (point.y - mHeight / 2.0) / mWorldSize;
        return new LatLng(latitudeAt(Math.max(0, Math.min(1, y))), longitudeAt(x));
    }

    /** The region the map view shows; all longitudes when the view is wider than the world. */
    public VisibleRegion getVisibleRegion() {
        LatLng northWest = fromScreenLocation(new Point(0, 0));
        LatLng southEast = fromScreenLocation(new Point(mWidth, mHeight));
        double west = northWest.longitude;
        double east = southEast.longitude;
        if (mWidth >= mWorldSize) {
            west = -180.0;
            east = Math.nextDown(180.0);
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(southEast.latitude, west),
                new LatLng(northWest.latitude, east)));
    }

    /** The longitude's place across the world, from 0 (180° W) to 1 (180° E). */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** The latitude's place down the world, from 0 (north edge) to 1 (south edge). */
    static double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeAt(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitudeAt(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
