/*
 * Plots the locations passed under "locations_location" as red markers on a map, each with an info
 * window showing an image, name and instructions. Tapping that window opens LocationDetailActivity
 * for the marker's location. Control goes from initScreen, which reads the list, to
 * setUpMapIfNeeded, which requests the map asynchronously. onMapReady then stores the map and
 * calls setUpMap, which installs the adapters and calls addMarkersToMap last. Info-window images
 * load through Picasso; loadImage and getInfoContents share mRefreshedInfoView and
 * mISRefreshingInfoWindow so the window is redrawn once the image arrives.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.cylatra.biod.questagame.data.Location;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LocationMapActivity extends AppCompatActivity {

    /**
     * Set only inside onMapReady. It stays null until then, and setUpMapIfNeeded checks it to
     * avoid requesting the map twice.
     */
    private GoogleMap mMap;
    /**
     * Only the starting camera position; addMarkersToMap moves the camera again whenever the list
     * has entries.
     */
    private CameraPosition mCameraPos;
    /**
     * Set with mISRefreshingInfoWindow in loadImage's success callback, and read once by the next
     * getInfoContents call.
     */
    private View mRefreshedInfoView;
    boolean mISRefreshingInfoWindow = false;
    /**
     * May be null if the intent had no such extra; addMarkersToMap checks for null and for an
     * empty list.
     */
    private ArrayList<Location> mLocationsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_map);

        initActionBar();
        initScreen();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.title)).setText("Locations");
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initScreen() {
        mLocationsList = getIntent().getParcelableArrayListExtra("locations_location");
        setUpMapIfNeeded(this);
    }

    private void setUpMapIfNeeded(final Context ctx) {
        if (mMap == null) {
            SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map));
            // When the layout holds no map fragment, no map is requested and mMap stays null.
            if (mapFragment != null) {
                mapFragment.getExtendedMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        mMap = googleMap;
                        // The built-in my-location button is always hidden. The location layer
                        // itself is turned on only when both fine and coarse permissions are
                        // already granted.
                        mMap.getUiSettings().setMyLocationButtonEnabled(false);
                        if (ActivityCompat.checkSelfPermission(LocationMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(LocationMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            mMap.setMyLocationEnabled(true);
                        }
                        if (mMap != null) {
                            setUpMap(ctx);
                        }
                    }
                });
            }

        }
    }

    @SuppressWarnings("deprecation")
    private void setUpMap(final Context ctx) {
        // Centres the map on the app's last known device position at zoom 13. This view remains
        // only when there are no markers to fit.
        android.location.Location lastLocation = MyLocation.getInstance(LocationMapActivity.this).getAppLastKnownLocationLocation();

        LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

        mCameraPos = new CameraPosition.Builder().target(latLng)
                .zoom(13)
                .build();

        if (mCameraPos != null)
            mMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(mCameraPos));
        // Returning null from getInfoWindow keeps the map's default window frame, and
        // getInfoContents supplies only the inner view.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // Single-shot path: hides the window, clears the flag and returns the stored view.
                // mRefreshedInfoView is the view loadImage filled.
                if (mISRefreshingInfoWindow) {
                    marker.hideInfoWindow();
                    mISRefreshingInfoWindow = false;
                    return mRefreshedInfoView;
                } else {
                    // The normal path inflates a fresh view, fills it from the marker's data and
                    // starts the image load. The view is returned before the image arrives. The
                    // map draws info windows as a snapshot, so the later image only shows after
                    // the window is shown again.
                    LayoutInflater inflater = (LayoutInflater) LocationMapActivity.this
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View v = inflater.inflate(R.layout.location_marker_info_dialog, null);
                    Location location = ((Location) marker.getData());
                    // A marker without data gets the bare inflated layout with no image or text.
                    if(location != null) {
                        String path;
                        // Panoramio locations use their image URL as is; all others pass it
                        // through AppUtil.getImageUrl first.
                        if(location.isPanoramio()){
                            path = location.getImage_url();
                        }else {
                            path = AppUtil.getImageUrl(location.getImage_url());
                        }

                        loadImage(v, path, marker);
                        ((TextView) v.findViewById(R.id.location_name)).setText(location.getName());
                        ((TextView) v.findViewById(R.id.loc_desc)).setText(location.getInstructions());
                    }
                    return v;
                }
            }
        });
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent intent = new Intent(LocationMapActivity.this, LocationDetailActivity.class);
                // getData returns the Location attached to this marker in addMarkersToMap.
                intent.putExtra("locations_location", ((Location) marker.getData()));
                startActivity(intent);
            }
        });
        addMarkersToMap();
    }

    /**
     * The view, path and marker are captured so the callback can reshow the window of the marker
     * that asked for the image.
     */
    private void loadImage(final View view, final String path, final Marker marker) {
        Picasso.get().load(path).into(((ImageView) view.findViewById(R.id.location_imageView)), new Callback() {
            @Override
            public void onSuccess() {
                Log.d("PICASSO", "Image loaded");
                // Re-show the open info window so it picks up the loaded image
                // Only acts when its window is still open; if the user has closed it meanwhile,
                // nothing is reshown.
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                    // Hands the already loaded view to getInfoContents for a single re-render.
                    mRefreshedInfoView = view;
                    mISRefreshingInfoWindow = true;
                    // This makes the map call getInfoContents again, which now takes the flag
                    // branch. Without the flag, each reshow would inflate a new view and start yet
                    // another load.
                    marker.showInfoWindow();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void addMarkersToMap() {
        // The camera is refit only when at least one location exists. With a single location, the
        // bounds collapse to that one point.
        if (mLocationsList != null && !mLocationsList.isEmpty()) {
            LatLng latlng;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Each location adds one marker carrying its Location as data, and widens the bounds.
            // For example, points (-35.0, 149.0) and (-35.2, 149.3) give bounds from (-35.2,
            // 149.0) to (-35.0, 149.3).
            for (int i = 0; i < mLocationsList.size(); i++) {
                Double lat = Double.valueOf(mLocationsList.get(i).getLat());
                Double lng = Double.valueOf(mLocationsList.get(i).getLng());
                latlng = new LatLng(lat, lng);
                builder.include(latlng);
                BitmapDescriptor defaultMarker = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);
                mMap.addMarker(new MarkerOptions()
                                .position(latlng)
                                .icon(defaultMarker)
                        .data(mLocationsList.get(i)));
            }
            // The full display size in pixels is passed as the map area for newLatLngBounds, which
            // fits all markers into it.
            Display display = getWindowManager().getDefaultDisplay();
            @SuppressWarnings("deprecation")
            int screenWidth = display.getWidth();
            @SuppressWarnings("deprecation")
            int screenHeight = display.getHeight();

            // 50 px padding keeps edge markers off the screen border.
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                    builder.build(), screenWidth, screenHeight, 50));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is sent to analytics each time this activity comes to the front.
        AppUtil.trackAnalyticScreen(this, LocationMapActivity.class.getSimpleName());
    }
}
