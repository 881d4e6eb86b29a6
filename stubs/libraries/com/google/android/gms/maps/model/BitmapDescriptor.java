/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a marker image. */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A marker image: a drawable resource, a bitmap, or the default pin in a hue. The map draws no
 * markers, but it uses the image's size to tell which marker a tap hits.
 */
public final class BitmapDescriptor {

    /** Size of Google's default pin, in dp. */
    private static final int DEFAULT_PIN_WIDTH_DP = 27;
    private static final int DEFAULT_PIN_HEIGHT_DP = 43;

    private final int mResourceId;
    private final Bitmap mBitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        mResourceId = resourceId;
        mBitmap = bitmap;
    }

    /**
     * Width and height in pixels. A resource is decoded as the map would decode it.
     *
     * @throws IllegalArgumentException if the resource is not a bitmap image
     */
    int[] size(Context context) {
        Bitmap bitmap = mBitmap;
        if (bitmap == null && mResourceId != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), mResourceId);
            if (bitmap == null) {
                throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap.");
            }
        }
        if (bitmap != null) {
            return new int[] {bitmap.getWidth(), bitmap.getHeight()};
        }
        float density = context.getResources().getDisplayMetrics().density;
        return new int[] {Math.round(DEFAULT_PIN_WIDTH_DP * density), Math.round(DEFAULT_PIN_HEIGHT_DP * density)};
    }
}
