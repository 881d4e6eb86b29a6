/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a move of the camera. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move made by {@link CameraUpdateFactory}, applied by {@link GoogleMap#moveCamera}. */
public final class CameraUpdate {

    /** Works out the new camera position from the current one and the map view's size. */
    interface Move {

        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    private final Move mMove;

    CameraUpdate(Move move) {
        mMove = move;
    }

    CameraPosition apply(CameraPosition current, int width, int height, float density) {
        return mMove.apply(current, width, height, density);
    }
}
