/*
 * Shows a single point on a map: a location passed as "locations_location", or otherwise a
 * sighting passed as "sighting". The map loads asynchronously; once it is ready, the code turns on
 * the own-location layer if location permission is granted, moves the camera to the point and adds
 * a red marker. A sighting not marked as the user's own is shown at zoom 8 with zooming and
 * panning locked, while the user's own sighting is shown at zoom 13 and stays movable. The back
 * arrow finishes the activity, and when a location is shown the new-sighting button opens
 * SightingActivity with "is_gallery" set.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.data.Location;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.util.AppUtil;

public class SightingMapActivity extends AppCompatActivity {

    // True if sighting id my sighting
    private Boolean isMySighting;
    private Sighting mSighting;
    // For location map both
    private Location mLocation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_map);
        mSighting = getIntent().getParcelableExtra("sighting");
        mLocation = getIntent().getParcelableExtra("locations_location");
        isMySighting = getIntent().getBooleanExtra("is_my_sighting", false);
        // initActionBar reads mLocation to decide whether to show the new-sighting button, so the
        // extras are read first.
        initActionBar();
        initScreen();
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ImageView imgBtnBack = (ImageView) findViewById(R.id.btn_menu);
        imgBtnBack.setImageResource(R.drawable.back_arrow);

        // Hide the new sighting button unless a location map is shown
        if (mLocation == null)
            ((ImageView) findViewById(R.id.btn_new_sighting))
                    .setVisibility(View.GONE);

        ((TextView) findViewById(R.id.title)).setText("Map");
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener is attached even when the button is hidden; it can only be pressed when a
        // location map shows the button.
        findViewById(R.id.btn_new_sighting).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SightingMapActivity.this,
                        SightingActivity.class);
                intent.putExtra("is_gallery", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Does nothing if the layout has no map fragment with id map.
     */
    private void initScreen() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        if (mapFragment != null) {

            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    GoogleMap gmap = googleMap;

                    // Disable remap to user location button
                    gmap.getUiSettings().setMyLocationButtonEnabled(false);
                    // Without either location permission the own-location layer stays off, while
                    // the camera move and the marker still happen.
                    if (ActivityCompat.checkSelfPermission(SightingMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(SightingMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        // Either fine or coarse permission is enough to show the own-location dot;
                        // the button that recentres on it stays disabled.
                        gmap.setMyLocationEnabled(true);
                    }

                    // Stays null when neither extra is present, in which case the camera does not
                    // move and no marker is added.
                    LatLng point = null;

                    // Zoom to given sighting
                    if (mLocation != null) {
                        point = new LatLng(mLocation.getLat(),
                                mLocation.getLng());
                    } else if (mSighting != null) {
                        point = new LatLng(mSighting.getLat(),
                                mSighting.getLng());
                    }

                    if (point != null) {
                        // Camera update
                        // zoom to my sighting --> zoom to Sighting(latLng, 13);
                        // zoom to sighting that I saw --> zoom to Sighting(latLng, 8);
                        if (!isMySighting) {
                            // With zooming and scrolling locked, the viewer keeps this wide zoom-8
                            // view of the point.
                            gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    point, 8));

                            // Disable zoom control button
                            gmap.getUiSettings().setZoomControlsEnabled(false);

                            // Disable zoom gesture
                            gmap.getUiSettings().setZoomGesturesEnabled(false);

                            // Disable scroll gesture
                            gmap.getUiSettings().setScrollGesturesEnabled(false);

                            // Disable remap to user location button
                            gmap.getUiSettings().setMyLocationButtonEnabled(false);
                        } else {
                            gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                    point, 13));
                        }

                        // The marker is added in both cases, at the same point the camera moves
                        // to.
                        gmap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a screen view under the simple class name on each resume.
        AppUtil.trackAnalyticScreen(SightingMapActivity.this, SightingMapActivity.class.getSimpleName());
    }
}
