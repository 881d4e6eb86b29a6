package com.cylatra.biod.questagame.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device's location, through {@link LocationManager}. One instance serves the whole app:
 * a screen registers its {@link LocationListener}, then calls {@link #getLocation()}, and is told
 * of each fix from the GPS and network providers until it calls {@link #removeLocationListener()}.
 * The last fix is kept for {@link #getAppLastKnownLocationLocation()}.
 */
public class MyLocation {

    /** Told of each new fix. */
    public interface LocationListener {
        void onLocationChanged(Location location);
    }

    /** Updates are asked for at most this often (ms) and for moves of at least this (m). */
    private static final long MIN_UPDATE_TIME = 30000;
    private static final float MIN_UPDATE_DISTANCE = 50;

    /** Used when no fix was ever had: the app's default place (Sydney). */
    private static final double DEFAULT_LAT = -33.865;
    private static final double DEFAULT_LNG = 151.2094;

    private static MyLocation sInstance;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationListener mListener;
    private Location mLastLocation;

    private final android.location.LocationListener mProviderListener =
            new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onNewLocation(location);
                }
            };

    private MyLocation(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized MyLocation getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyLocation(context);
        }
        return sInstance;
    }

    /**
     * Sets the listener told of the fixes that follow {@link #getLocation()}; it replaces the
     * one registered before.
     */
    public void registerLocationListener(LocationListener listener) {
        mListener = listener;
    }

    /**
     * Starts listening to the enabled providers. The device's last known fix, if any, is passed
     * on at once; newer fixes follow as they come. Without location permission nothing happens.
     */
    public void getLocation() {
        if (!hasPermission()) {
            return;
        }
        mLocationManager.removeUpdates(mProviderListener);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER}) {
            if (mLocationManager.isProviderEnabled(provider)) {
                mLocationManager.requestLocationUpdates(provider, MIN_UPDATE_TIME,
                        MIN_UPDATE_DISTANCE, mProviderListener, Looper.getMainLooper());
            }
        }
        final Location known = getDeviceLastKnownLocation();
        if (known != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onNewLocation(known);
                }
            });
        }
    }

    /**
     * Stops the updates that {@link #getLocation()} started and forgets the listener, so a closed
     * screen is told of no more fixes. The device's last known fix serves from then on.
     */
    public void removeLocationListener() {
        mLocationManager.removeUpdates(mProviderListener);
        mListener = null;
        mLastLocation = null;
    }

    /** Whether the GPS or the network location provider is switched on. */
    public boolean isLocationEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The latest location the app knows: the last fix it received, else the device's last known
     * fix, else the app's default place. Never null, as its callers expect.
     */
    public Location getAppLastKnownLocationLocation() {
        if (mLastLocation != null) {
            return mLastLocation;
        }
        Location known = getDeviceLastKnownLocation();
        if (known != null) {
            return known;
        }
        Location fallback = new Location("default");
        fallback.setLatitude(DEFAULT_LAT);
        fallback.setLongitude(DEFAULT_LNG);
        return fallback;
    }

    private void onNewLocation(Location location) {
        mLastLocation = location;
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }

    /** The newest of the providers' last known fixes, or null. */
    private Location getDeviceLastKnownLocation() {
        if (!hasPermission()) {
            return null;
        }
        Location best = null;
        for (String provider : mLocationManager.getProviders(true)) {
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
