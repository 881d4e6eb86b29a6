/* Stand-in for the Google Maps SDK (its map needs Google Play services, which can't be had here): a fragment showing a plain map. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment (AndroidX) holding a {@link GoogleMap}. Its view is a plain background; the map is
 * made with the first view and kept while the fragment lives. Layouts inflate it by class name,
 * so it keeps the public no-arg constructor.
 */
public class SupportMapFragment extends Fragment {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** Callbacks asked for before the map existed. */
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        if (mMap == null) {
            mMap = new GoogleMap(inflater.getContext());
        }
        mMap.attachView(view);
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            postMapReady(callback);
        }
        mPendingCallbacks.clear();
        return view;
    }

    /**
     * Hands the map to the callback on the main thread, after this call, once the fragment's view
     * (and with it the map) exists.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No thread check is made here; the SDK's getMapAsync throws IllegalStateException when it
        // is called off the main thread.
        if (mMap == null) {
            mPendingCallbacks.add(callback);
        } else {
            postMapReady(callback);
        }
    }

    private void postMapReady(final OnMapReadyCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
