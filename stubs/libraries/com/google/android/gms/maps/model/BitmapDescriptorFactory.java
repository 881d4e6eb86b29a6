/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): makes marker images. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes {@link BitmapDescriptor}s for marker icons. */
public final class BitmapDescriptorFactory {

    public static final float HUE_ORANGE = 30.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_AZURE = 210.0f;

    private BitmapDescriptorFactory() {
    }

    /** The image of a drawable resource, which must be a bitmap (it is decoded when a marker uses it). */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(0, image);
    }

    /** The default pin tinted with a hue in [0, 360); it has the default pin's size. */
    public static BitmapDescriptor defaultMarker(float hue) {
        // The hue is ignored; the SDK tints its pin with it.
        return new BitmapDescriptor(0, null);
    }
}
