/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): makes camera moves. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Makes {@link CameraUpdate}s. Zoom levels are those of the SDK: the world is 256 dp wide at zoom 0. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, width, height, density) -> cameraPosition);
    }

    /** Centres the camera on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition.Builder().target(latLng).zoom(current.zoom).build());
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition.Builder().target(latLng).zoom(zoom).build());
    }

    /**
     * Centres the bounds in the map view at the greatest zoom that shows them whole, inside the
     * padding (in pixels) on each side.
     *
     * @throws IllegalStateException (when applied) if the map view has not been laid out yet
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view. Either wait until layout has "
                        + "occurred or use newLatLngBounds(LatLngBounds, int, int, int) which allows you to "
                        + "specify the map's dimensions.");
            }
            return fit(bounds, width, height, padding, density);
        });
    }

    /** Like {@link #newLatLngBounds(LatLngBounds, int)}, for a map view of the given size in pixels. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
            final int padding) {
        return new CameraUpdate((current, viewWidth, viewHeight, density) ->
                fit(bounds, width, height, padding, density));
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding, float density) {
        int innerWidth = width - 2 * padding;
        int innerHeight = height - 2 * padding;
        if (innerWidth <= 0 || innerHeight <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            // the bounds cross the 180th meridian
            east += 1.0;
        }
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double worldAtZoom0 = Projection.TILE_SIZE_DP * density;
        double zoom = Double.MAX_VALUE;
        if (east > west) {
            zoom = Math.log(innerWidth / (worldAtZoom0 * (east - west))) / Math.log(2);
        }
        if (south > north) {
            zoom = Math.min(zoom, Math.log(innerHeight / (worldAtZoom0 * (south - north))) / Math.log(2));
        }
        LatLng centre = new LatLng(Projection.latitudeAt((north + south) / 2),
                Projection.longitudeAt((west + east) / 2));
        return new CameraPosition.Builder().target(centre).zoom((float) zoom).build();
    }
}
