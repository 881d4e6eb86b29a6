/*
 * Lets the user pick a place on a map and returns the address and coordinates of the map centre.
 * The camera starts at coordinates passed in the intent or at the last known location. After that,
 * each camera movement schedules a reverse-geocoding lookup one second later, which runs in an
 * AsyncTask and reports back through mRequestHandler to update the address text. The OK button
 * returns the latest address and coordinates to the caller as RESULT_OK. mStrAddress,
 * mCurrentLatitude and mCurrentLongitude are the state shared between the lookup and the OK
 * button.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.HttpRetriever;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.util.Hashtable;

public class QuestaMapActivity extends AppCompatActivity {

	private static final int REQUEST_ADDRESS = 100;
	private static final int UPDATE_ADDRESS = 1;
	private String mStrAddress;
	private double mCurrentLatitude;
	private double mCurrentLongitude;
	private GoogleMap mMap;
	/**
	 * Created during activity construction, so it handles messages on the main thread; both the
	 * delayed lookup request and the background task's result pass through it.
	 */
	Handler mRequestHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == REQUEST_ADDRESS) {
				// Geocodes the camera centre at the moment the delayed request fires, so the
				// lookup reflects where the map settled.
				mCameraPos = mMap.getCameraPosition();
				doReverseGeocoding(mCameraPos.target.latitude,
						mCameraPos.target.longitude);
			} else if (message.what == UPDATE_ADDRESS) {
				Bundle b = (Bundle) message.obj;
				// Coordinates arrive as integer microdegrees; for example latitude -33.865 travels
				// as -33865000 and comes back as -33.865, with digits past the sixth decimal
				// dropped.
				mCurrentLongitude = b.getInt("lng") / 1E6;
				mCurrentLatitude = b.getInt("lat") / 1E6;
				String address = b.getString("address");
				// An empty address, which the task sends when the lookup returned null, shows the
				// error label instead.
				if (address.length() > 0) {
					mAddress.setText(address);
				} else {
					mAddress.setText(getResources().getString(R.string.label_reverse_lookup_error));
				}
			}
		}
	};

	private TextView mAddress;
	private HttpRetriever mHttpRetriever;
	private CameraPosition mCameraPos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quest_map_screen);
		initActionBar();
		initScreen();
	}

	private void initActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		((ImageView) findViewById(R.id.btn_menu))
				.setImageResource(R.drawable.back_arrow);
		((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.quest_detail));

		findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// mStrAddress is whatever the last finished lookup stored, and the coordinates are
				// those of that lookup, or the intent values if none has finished.
				data.putExtra("address", mStrAddress);
				data.putExtra("lng", mCurrentLongitude);
				data.putExtra("lat", mCurrentLatitude);
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		});
	}

	private void initScreen() {
		mAddress = (TextView) findViewById(R.id.address);
		mHttpRetriever = new HttpRetriever();
		setUpMapIfNeeded(this);
	}

	/**
	 * Sets up the map if it has not already been instantiated, requesting it
	 * asynchronously from the {@link SupportMapFragment}.
	 */
	private void setUpMapIfNeeded(final Context ctx) {
		// Do a null check to confirm that we have not already instantiated the map.
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			if(mapFragment != null){
				mapFragment.getMapAsync(new OnMapReadyCallback() {
					@Override
					public void onMapReady(GoogleMap googleMap) {
						mMap = googleMap;
						mMap.getUiSettings().setMyLocationButtonEnabled(false);
						// The my-location layer is enabled only when both fine and coarse location
						// permissions are already granted; no permission is requested here.
						if (ActivityCompat.checkSelfPermission(QuestaMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(QuestaMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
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

	/**
	 * Centres the camera on the coordinates passed in the intent, or on the
	 * last known location if none were passed, and then starts listening for
	 * camera changes.
	 * <p>
	 * This should only be called when we are sure that {@link #mMap} is not
	 * null.
	 */
	private void setUpMap(Context context) {
		mCurrentLatitude = getIntent().getDoubleExtra("lat", 0.0);
		mCurrentLongitude = getIntent().getDoubleExtra("lng", 0.0);
		LatLng MAPCENTER = null;
		// Either coordinate being exactly 0.0 makes the intent values count as absent, so a point
		// such as latitude 0, longitude 30 falls back to the last known location.
		if(mCurrentLatitude != 0.0 && mCurrentLongitude != 0.0){
			MAPCENTER = new LatLng(mCurrentLatitude, mCurrentLongitude);
			mCameraPos = new CameraPosition.Builder().target(MAPCENTER).zoom(13).build();
		} else{
			Location location = MyLocation.getInstance(this).getAppLastKnownLocationLocation();
			MAPCENTER = new LatLng(location.getLatitude(), location.getLongitude());
			mCameraPos = new CameraPosition.Builder().target(MAPCENTER).zoom(13).build();
		}
		if (mCameraPos != null) {
			// The first camera change, such as the map's initial layout, swaps in mRequestListener
			// before moving the camera to the start position, so that move itself triggers the
			// first address lookup.
			mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition arg0) {
					mMap.setOnCameraChangeListener(mRequestListener);
					mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPos));
				}
			});
		}

	}

	private GoogleMap.OnCameraChangeListener mRequestListener = new GoogleMap.OnCameraChangeListener() {
		@Override
		public void onCameraChange(CameraPosition arg0) {
			if (Preferences.DEBUG)
				Log.d("QuestaMapActivity", "********changing Location");
			// on each map change request Address
			Message request = Message.obtain(mRequestHandler, REQUEST_ADDRESS);
			// Any pending request is removed before the new one is queued, so during a continuous
			// pan only the last change leads to a lookup, 1000 ms after it.
			mRequestHandler.removeMessages(REQUEST_ADDRESS);
			mRequestHandler.sendMessageDelayed(request, 1000);
		}
	};

	private void doReverseGeocoding(double lat, double lng) {
		// The loading text stays until the task's UPDATE_ADDRESS message replaces it.
		mAddress.setText(getResources().getString(R.string.loading));
		Hashtable<String, String> h = new Hashtable<String, String>();
		h.put("lat", String.valueOf(lat));
		h.put("lng", String.valueOf(lng));

		new ReverseGeocodingTask().execute(h);
	}

	private class ReverseGeocodingTask extends
			AsyncTask<Hashtable<String, String>, Void, Void> {

		@Override
		protected Void doInBackground(Hashtable<String, String>... params) {
			Hashtable<String, String> h = params[0];
			String strAddress = AppUtil.getAddressFromGPSData(
					Double.valueOf(h.get("lat")), Double.valueOf(h.get("lng")),
					mHttpRetriever);
			// A null result is stored as an empty string, which the handler turns into the error
			// label.
			mStrAddress = strAddress == null ? "" : strAddress;
			Bundle b = new Bundle();
			// Scaled to microdegrees to fit the Bundle as an int; at most 180 degrees gives
			// 180000000, well within int range.
			b.putInt("lat", (int) (Double.valueOf(h.get("lat")) * 1E6));
			b.putInt("lng", (int) (Double.valueOf(h.get("lng")) * 1E6));
			b.putString("address", mStrAddress);
			Message m = Message.obtain(mRequestHandler, UPDATE_ADDRESS, b);
			m.sendToTarget();
			return null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtil.trackAnalyticScreen(this, QuestaMapActivity.class.getSimpleName());
	}
}
