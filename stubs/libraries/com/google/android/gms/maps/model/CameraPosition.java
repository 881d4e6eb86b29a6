/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): where the map's camera looks. */
package com.google.android.gms.maps.model;

/** The point the camera is centred on and its zoom level (no tilt or bearing here). */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** Builds a camera position. */
    public static final class Builder {

        private LatLng mTarget;
        private float mZoom;

        public Builder() {
        }

        public Builder target(LatLng location) {
            mTarget = location;
            return this;
        }

        public Builder zoom(float zoom) {
            mZoom = zoom;
            return this;
        }

        /**
         * A null target is accepted here, while the SDK's CameraPosition throws
         * NullPointerException for one.
         */
        public CameraPosition build() {
            return new CameraPosition(mTarget, mZoom);
        }
    }
}
