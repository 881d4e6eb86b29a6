/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a latitude/longitude rectangle. */
package com.google.android.gms.maps.model;

/**
 * A rectangle in latitude and longitude. When the south-west corner's longitude is east of the
 * north-east one's, the rectangle crosses the 180th meridian.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Unlike the SDK, this stub does not check that the south-west latitude is at most the
     * north-east one, which the SDK rejects with IllegalArgumentException. There is also no
     * equals, so two bounds with the same corners are not equal here.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Whether the point lies inside these bounds (edges included). */
    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    private static boolean containsLongitude(double west, double east, double longitude) {
        if (west <= east) {
            return west <= longitude && longitude <= east;
        }
        return west <= longitude || longitude <= east;
    }

    /** Builds the smallest bounds that hold every included point. */
    public static final class Builder {

        private double mSouth = Double.POSITIVE_INFINITY;
        private double mNorth = Double.NEGATIVE_INFINITY;
        private double mWest = Double.NaN;
        private double mEast = Double.NaN;

        public Builder() {
        }

        /**
         * Widens the bounds to hold the point; a longitude outside them extends whichever side
         * (west or east) gives the narrower bounds.
         */
        public Builder include(LatLng point) {
            mSouth = Math.min(mSouth, point.latitude);
            mNorth = Math.max(mNorth, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(mWest)) {
                mWest = longitude;
                mEast = longitude;
            } else if (!containsLongitude(mWest, mEast, longitude)) {
                double headingWest = ((mWest - longitude) % 360.0 + 360.0) % 360.0;
                double headingEast = ((longitude - mEast) % 360.0 + 360.0) % 360.0;
                if (headingWest < headingEast) {
                    mWest = longitude;
                } else {
                    mEast = longitude;
                }
            }
            return this;
        }

        /** @throws IllegalStateException if no point was included */
        public LatLngBounds build() {
            if (Double.isNaN(mWest)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(mSouth, mWest), new LatLng(mNorth, mEast));
        }
    }
}
