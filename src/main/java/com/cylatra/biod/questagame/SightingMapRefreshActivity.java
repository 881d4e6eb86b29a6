/*
 * Lets the user pick a point on a map and returns it to the calling screen as "lat" and "lng"
 * extras with RESULT_OK. The starting point and a "refresh" flag come from the launching intent.
 * The map loads asynchronously, and only once it is ready does setUpMap place the camera at zoom
 * 13; when either start coordinate is zero it falls back to the last known device location. In
 * refresh mode, camera moves are debounced through mRequestHandler, which reads the camera target
 * and routes it through ReverseGeocodingTask back to itself, so mLat and mLng follow the map
 * centre. mLat, mLng and mCameraPos are shared by all these callbacks, and the OK button's
 * confirmation dialog returns whatever they hold at that moment.
 */
package com.cylatra.biod.questagame;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.util.Hashtable;

/**
 * Allows the user to select the sighting location
 */
public class SightingMapRefreshActivity extends AppCompatActivity {

    /**
     * Message code asking the handler to read the current camera target; the debounce in
     * mRequestListener keeps at most one of these queued.
     */
    private static final int REQUEST_ADDRESS = 100;
    /**
     * Message code carrying scaled coordinates from the background task back to the handler.
     */
    private static final int UPDATE_ADDRESS = 1;

    /**
     * Null until the map fragment reports ready, and setUpMapIfNeeded uses that to choose between
     * loading and redrawing. Every callback except the map-type toggle uses it without a null
     * check, so those callbacks rely on it being set by then.
     */
    private GoogleMap mMap;

    /**
     * Selected position in degrees; this pair is what the confirm dialog hands back.
     */
    private double mLat;
    private double mLng;
    private String mStrAddress;

    /**
     * Last camera target, computed by setUpMap or read by mRequestHandler; the one-shot camera
     * listener re-centres on it.
     */
    private CameraPosition mCameraPos;
    /**
     * Taken from the "refresh" extra. When true, the map centre drives the selection and the
     * location indicator is shown instead of a marker.
     */
    private boolean mNeedToRefreshLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sighting_map_refresh);

        // register to bus
        BusProvider.getBusInstance().register(this);

        initActionBar();
        initScreen();
    }

    /**
     * Initializes the UI
     */
    private void initScreen() {
        // Missing extras default to 0, which setUpMap treats as having no start point and replaces
        // with the last known location.
        mLat = getIntent().getDoubleExtra("lat", 0);
        mLng = getIntent().getDoubleExtra("lng", 0);
        mNeedToRefreshLocation = getIntent().getBooleanExtra("refresh", false);

        // Starts the asynchronous map load; the toggle listener below checks for mMap still being
        // null.
        setUpMapIfNeeded(this);
        ToggleButton toggleMapType = findViewById(R.id.toggle_map_type);
        toggleMapType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
                if (mMap != null) {
                    // Checked shows satellite imagery, unchecked the normal road map.
                    if (isChecked) {
                        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    } else {
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    }
                }
            }
        });
    }

    /**
     * Initializes the action bar
     */
    private void initActionBar() {
        // Initialize toolbar and its members
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);


        ImageView btnMenu = findViewById(R.id.btn_menu);
        btnMenu.setImageResource(R.drawable.back_arrow);
        // Swaps the toolbar's new-sighting button for an OK button that opens the confirmation
        // dialog.
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);

        TextView title = findViewById(R.id.title);
        title.setText("Select Location");

        // The back arrow finishes without calling setResult, so the caller receives the default
        // cancelled result and no coordinates.
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmLocation();
            }
        });

    }

    /**
     * Shows a dialog that cannot be dismissed by back or an outside tap. Agreeing returns the
     * current mLat and mLng with RESULT_OK and finishes. Declining only closes the dialog, so the
     * user can keep adjusting the map.
     */
    private void confirmLocation() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_confirm_location, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Location");
        builder.setCancelable(false);
        builder.setView(view);
        builder.setPositiveButton(getString(R.string.agree), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("lat", mLat);
                intent.putExtra("lng", mLng);
                setResult(RESULT_OK, intent);
                finish();

            }
        });

        builder.setNegativeButton(getString(R.string.dont_agree),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Registers a listener on the shared MyLocation instance and then requests a fix. Each
     * reported location replaces mLat and mLng and moves the camera there at zoom 13. Outside
     * refresh mode it also redraws the single marker. mMap must be ready before a fix arrives,
     * because the listener dereferences it.
     */
    private void refreshLocation() {
        MyLocation.getInstance(this).registerLocationListener(new MyLocation.LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                mLat = location.getLatitude();
                mLng = location.getLongitude();

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat, mLng), 13));

                if (!mNeedToRefreshLocation) {
                    addMarker();
                }
            }
        });
        MyLocation.getInstance(this).getLocation();
    }

    /**
     * Initializes the map
     */
    private void setUpMapIfNeeded(final Context context) {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);

            // If the fragment is absent, the map never loads and mMap stays null.
            if (null != mapFrag) {
                mapFrag.getExtendedMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;

                        // Check if we were successful in obtaining the map.
                        if (mMap != null) {
                            setUpMap(context);
                        }
                        // At this point setUpMap has filled mLat and mLng from the extras or the
                        // last known location. addMarker then clears the map and draws one marker
                        // there. Refresh mode draws no marker and shows the indicator instead.
                        if (!mNeedToRefreshLocation) {
                            findViewById(R.id.location_indicator).setVisibility(View.GONE);
                            addMarker();
                        } else {
                            findViewById(R.id.location_indicator).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } else {
            // When the map is already loaded, it is cleared and the marker redrawn at the current
            // position. Unlike setUpMap, this branch has no last-known fallback and does not move
            // the camera; it only updates mCameraPos.
            mMap.clear();
            if (mLat != 0 && mLng != 0) {
                LatLng latLng = new LatLng(mLat, mLng);
                mCameraPos = new CameraPosition.Builder().target(latLng)
                        .zoom(13).build();
                LatLng latLng2 = new LatLng(mLat, mLng);

                mMap.addMarker(new MarkerOptions().position(latLng2).icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
            }
        }
    }

    /**
     * Adds a marker for the location
     */
    private void addMarker() {

        // Clearing first keeps exactly one marker on the map.
        mMap.clear();
        LatLng latLng2 = new LatLng(mLat, mLng);

        mMap.addMarker(new MarkerOptions().position(latLng2).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
    }

    /**
     * Builds the initial view. A start position is used only when both coordinates are nonzero, so
     * lat -33.87 with lng 0 counts as missing and takes the last-known branch, which adds no
     * marker.
     */
    private void setUpMap(Context context) {

        // remove all markers
        mMap.clear();

        if (mLat != 0 && mLng != 0) {
            LatLng latLng = new LatLng(mLat, mLng);
            mCameraPos = new CameraPosition.Builder().target(latLng)
                    .zoom(13).build();
            LatLng latLng2 = new LatLng(mLat, mLng);

            mMap.addMarker(new MarkerOptions().position(latLng2).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));

        } else {
            // Requires MyLocation to hold a last known location; its coordinates become the
            // selection even if the user never moves the map.
            Location location = MyLocation.getInstance(this)
                    .getAppLastKnownLocationLocation();
            mLat = location.getLatitude();
            mLng = location.getLongitude();

            LatLng latLng = new LatLng(mLat, mLng);
            mCameraPos = new CameraPosition.Builder().target(latLng)
                    .zoom(13).build();
        }

        // Both branches above assign mCameraPos, so this block runs on every call.
        if (mCameraPos != null) {

            // move map to the location
            LatLng latLng = new LatLng(mCameraPos.target.latitude, mCameraPos.target.longitude);

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
                    13));

            // on the first camera change, switch to the request listener if needed
            // and re-center the map on the location
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition cameraPos) {
                    // The first camera change replaces this one-shot listener: with
                    // mRequestListener in refresh mode, or with none otherwise. It then snaps the
                    // camera back to mCameraPos at zoom 13.
                    mMap.setOnCameraChangeListener(mNeedToRefreshLocation ? mRequestListener : null);

                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                            mCameraPos.target.latitude, mCameraPos.target.longitude), 13));
                }
            });
        }

    }

    /**
     * Each move cancels any queued REQUEST_ADDRESS and queues a new one a second out. The handler
     * therefore fires only after the camera has been still for a full second, and a continuous
     * drag keeps postponing it.
     */
    private GoogleMap.OnCameraChangeListener mRequestListener = new GoogleMap.OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition cameraPos) {
            // reverse geocoding
            Message message = Message.obtain(mRequestHandler, REQUEST_ADDRESS);

            // send request every 1 second max on drag
            mRequestHandler.removeMessages(REQUEST_ADDRESS);
            mRequestHandler.sendMessageDelayed(message, 1000);
        }
    };

    /**
     * Created with the no-argument constructor while the activity is constructed, so it delivers
     * on the main thread. This lets it touch mMap directly, and lets the background task post
     * results back to the UI thread.
     */
    Handler mRequestHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == REQUEST_ADDRESS) {
                // The camera's current target becomes the new mCameraPos and is handed to
                // doReverseGeocoding.
                mCameraPos = mMap.getCameraPosition();
                doReverseGeocoding(mCameraPos.target.latitude, mCameraPos.target.longitude);

            } else if (message.what == UPDATE_ADDRESS) {

                // The bundle holds integer micro-degrees, so dividing by 1E6 recovers degrees; for
                // example, -33868800 becomes -33.8688.
                Bundle bundle = (Bundle) message.obj;

                mLng = bundle.getInt("lng") / 1E6;

                mLat = bundle.getInt("lat") / 1E6;
            }
        }
    };

    /**
     * Passes the coordinates back to the handler through a background task
     */
    private void doReverseGeocoding(double lat, double lng) {
        // The coordinates travel as strings because the task's input type is Hashtable<String,
        // String>.
        Hashtable<String, String> param = new Hashtable<String, String>();
        param.put("lat", String.valueOf(lat));
        param.put("lng", String.valueOf(lng));
        new ReverseGeocodingTask().execute(param);
    }

    /**
     * Runs off the main thread. It parses the strings back to doubles and scales them to int
     * micro-degrees, with the cast truncating toward zero: 151.2093456 becomes 151209345. ±180
     * degrees is ±180000000, which fits in an int. The result is posted with mStrAddress to
     * mRequestHandler as UPDATE_ADDRESS.
     */
    private class ReverseGeocodingTask extends AsyncTask<Hashtable<String, String>, Void, Void> {

        @Override
        protected Void doInBackground(Hashtable<String, String>... params) {

            Hashtable<String, String> param = params[0];

            Bundle bundle = new Bundle();
            bundle.putInt("lat", (int) (Double.valueOf(param.get("lat")) * 1E6));
            bundle.putInt("lng", (int) (Double.valueOf(param.get("lng")) * 1E6));
            bundle.putString("address", mStrAddress);

            Message.obtain(mRequestHandler, UPDATE_ADDRESS, bundle).sendToTarget();

            return null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Records the screen name for analytics each time the activity comes to the foreground.
        AppUtil.trackAnalyticScreen(this, SightingMapRefreshActivity.class.getSimpleName());
    }
}
