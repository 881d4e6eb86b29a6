/*
 * Shows a map on which a location is picked or viewed, and returns the chosen address with its
 * latitude and longitude to the caller. Start-up values come from the launching intent. When
 * address updates are off and a positive "sightng_id" is given, the coordinates and name are first
 * fetched from the server, and the screen is built only after that reply parses. Building the
 * screen asks the map fragment for its map asynchronously. The map callback then centres the
 * camera at zoom 8 on the given or last known position and drops a red marker for each passed
 * location. Unless the screen was opened from quest detail, camera moves keep mLat and mLng on the
 * map centre, and the OK button hands those back with RESULT_OK.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.MarkerOptions;
import com.androidmapsextensions.OnMapReadyCallback;
import com.androidmapsextensions.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.cylatra.biod.questagame.data.Location;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;
import com.cylatra.biod.questagame.widget.StyleableButton;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateQuestMapActivity extends AppCompatActivity {

    private static final int UPDATE_ADDRESS = 1;
    private TextView mAddress;
    private CameraPosition mCameraPos;
    /**
     * mLat and mLng start from the intent extras, or 0.0 when absent. They may be replaced by the
     * server reply or the last known location, then follow the camera target, and they are what
     * the OK button returns.
     */
    private double mLng;
    private double mLat;
    /**
     * Becomes the toolbar title when address updates are off and is returned under "address";
     * camera moves never change it.
     */
    private String mStrAddress;
    private GoogleMap mMap;
    private static final int REQUEST_ADDRESS = 100;
    private ArrayList<Location> mLocations;
    /**
     * When true, the title shows the address instead of the selection prompt, and together with a
     * positive sighting id it triggers the server lookup.
     */
    private boolean mNOAddressUpdate;
    /**
     * Read from "from_quest_detail". In this mode the OK button is hidden unless "sighting" is
     * set, and setUpMap installs no camera-change listener.
     */
    private boolean isFromQuestDetail = false;


    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.create_quest_map_screen);
        isFromQuestDetail = getIntent().getBooleanExtra("from_quest_detail", false);
        mLocations = getIntent().getParcelableArrayListExtra("locations_location");
        this.mLat = getIntent().getDoubleExtra("lat", 0.0D);
        this.mLng = getIntent().getDoubleExtra("lng", 0.0D);
        this.mStrAddress = getIntent().getStringExtra("address");
        this.mNOAddressUpdate = getIntent().getBooleanExtra("no_address_update", false);
        int sight = getIntent().getIntExtra("sightng_id", 0);
        // With both conditions set, the screen waits for the server reply; otherwise initScreen
        // and initActionBar run at once from the intent values. If the request fails or the reply
        // doesn't parse, neither of them runs.
        if (mNOAddressUpdate && sight > 0) {
            getRequestedQuestData(sight);
        } else {
            this.initScreen();
            this.initActionBar();
        }
    }

    private void getRequestedQuestData(int sightId) {
        // The progress dialog is dismissed on both outcomes before the reply or the error is
        // handled.
        final Dialog dialog = ProgressDialog.show(CreateQuestMapActivity.this, getResources().getString(R.string.loading));
        WebService.sendRequest(CreateQuestMapActivity.this, "get", "/api/quest/request/" + sightId, null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                parseRequestedQuestData(response);
            }

            @Override
            public void onFailure(Throwable throwable, String diagnostics) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AppUtil.showErrorDialog(diagnostics, CreateQuestMapActivity.this);
            }
        });
    }

    private void parseRequestedQuestData(String response) {
        JSONObject obj;
        try {
            // Reads lat, lng and name from the JSON reply into the fields the screen is built
            // from. A missing or wrongly typed key throws before initScreen, so the screen stays
            // unbuilt and only the stack trace is printed.
            obj = new JSONObject(response);
            this.mLat = obj.getDouble("lat");
            this.mLng = obj.getDouble("lng");
            this.mStrAddress = obj.getString("name");
            this.initScreen();
            this.initActionBar();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initActionBar() {
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) this.findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) this.findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        // The OK button and the centre pointer are shown when "sighting" is true or when the
        // screen was not opened from quest detail. Only quest detail without the sighting flag
        // hides the button, and there the pointer keeps its layout visibility.
        if (this.getIntent().getBooleanExtra("sighting", false)) {
            ((StyleableButton) this.findViewById(R.id.btn_ok)).setVisibility(View.VISIBLE);
            ((ImageView) this.findViewById(R.id.location_pointer)).setVisibility(View.VISIBLE);
        } else if (!isFromQuestDetail) {
            ((StyleableButton) this.findViewById(R.id.btn_ok)).setVisibility(View.VISIBLE);
            ((ImageView) this.findViewById(R.id.location_pointer)).setVisibility(View.VISIBLE);
        } else {
            ((StyleableButton) this.findViewById(R.id.btn_ok)).setVisibility(View.GONE);
        }

        if (isFromQuestDetail) {
            ((TextView) this.findViewById(R.id.title)).setText("Field of Play");
        }

        // Whichever branch runs replaces any title set just above: the address when updates are
        // off, the selection prompt otherwise.
        if (this.mNOAddressUpdate) {
            ((TextView) this.findViewById(R.id.title)).setText(this.mStrAddress);
        } else {
            ((TextView) this.findViewById(R.id.title)).setText(this.getString(R.string.select_location));
        }

        this.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CreateQuestMapActivity.this.finish();
            }
        });
        // Returns the current centre coordinates and the address string, so the result reflects
        // the last camera change rather than the intent values.
        this.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("address", CreateQuestMapActivity.this.mStrAddress);
                intent.putExtra("lng", CreateQuestMapActivity.this.mLng);
                intent.putExtra("lat", CreateQuestMapActivity.this.mLat);
                CreateQuestMapActivity.this.setResult(RESULT_OK, intent);
                CreateQuestMapActivity.this.finish();
            }
        });
    }

    private void initScreen() {
        // The first call requests the map and does the camera and marker setup in the callback. A
        // later call, with a map already held, only recentres on mLat/mLng at zoom 8 and copies
        // the centre back whenever the camera stops moving.
        if (this.mMap == null) {
            SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map);
            // If the layout has no map fragment, nothing is set up and mMap stays null.
            if (mapFragment != null) {
                mapFragment.getExtendedMapAsync(new OnMapReadyCallback() {
                    public void onMapReady(GoogleMap googleMap) {
                        CreateQuestMapActivity.this.mMap = googleMap;
                        if (CreateQuestMapActivity.this.mMap != null) {
                            setUpMap();
                            if (isFromQuestDetail && mLocations != null && mLocations.size() > 0) {
                                addLocationsToMap();
                            }
                        }

                    }
                });
            }
        } else {
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLat, this.mLng), 8.0f));
            this.mMap.setOnCameraIdleListener(() -> {
                this.mCameraPos = this.mMap.getCameraPosition();
                this.mLat = this.mMap.getCameraPosition().target.latitude;
                this.mLng = this.mMap.getCameraPosition().target.longitude;
            });
        }
    }

    /**
     * Both coordinates must be non-zero to count as a given position, so a point exactly on the
     * equator or the prime meridian also falls back to the last known location. In the fallback
     * the camera is moved to the last known location as well.
     */
    private void setUpMap() {
        if (this.mLat != 0.0D && this.mLng != 0.0D) {
            LatLng latLng = new LatLng(this.mLat, this.mLng);
            this.mCameraPos = (new CameraPosition.Builder()).target(latLng).zoom(8.0f).build();
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8.0f));
        } else {
            android.location.Location lastKnownLocation = MyLocation.getInstance(CreateQuestMapActivity.this).getAppLastKnownLocationLocation();
            this.mLat = lastKnownLocation.getLatitude();
            this.mLng = lastKnownLocation.getLongitude();
            LatLng latLng = new LatLng(this.mLat, this.mLng);
            this.mCameraPos = (new CameraPosition.Builder()).target(latLng).zoom(8.0F).build();
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 8.0f));
        }
        // Markers for any passed locations are added here in every mode.
        if (mLocations != null && mLocations.size() > 0) {
            addLocationsToMap();
        }
        // Both branches above set mCameraPos, so this block runs after every setup. Outside quest
        // detail, each camera change copies the new target into mLat and mLng, so panning the map
        // changes what OK returns. In quest detail the camera is moved to the same target again.
        if (this.mCameraPos != null) {
            if (!isFromQuestDetail) {
                this.mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                    public void onCameraChange(CameraPosition cameraPosition) {
                        CreateQuestMapActivity.this.mCameraPos = cameraPosition;
                        CreateQuestMapActivity.this.mLat = CreateQuestMapActivity.this.mCameraPos.target.latitude;
                        CreateQuestMapActivity.this.mLng = CreateQuestMapActivity.this.mCameraPos.target.longitude;
                    }
                });
            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCameraPos.target.latitude, mCameraPos.target.longitude), 8.0f));
            }

        }

    }

    /**
     * Adds one red marker per location at its lat/lng and attaches the Location object as the
     * marker's data. Both callers check first that the list is non-null and non-empty.
     */
    private void addLocationsToMap() {
        for (int i = 0; i < mLocations.size(); i++) {
            double lat = mLocations.get(i).getLat();
            double lng = mLocations.get(i).getLng();
            LatLng latLng = new LatLng(lat, lng);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);
            mMap.addMarker(new MarkerOptions().position(latLng).icon(bitmapDescriptor).data(mLocations.get(i)));
        }
    }

    protected void onResume() {
        super.onResume();
        // Reports this screen to analytics by its simple class name each time it comes to the
        // foreground.
        AppUtil.trackAnalyticScreen(CreateQuestMapActivity.this, CreateQuestMapActivity.class.getSimpleName());
    }
}
