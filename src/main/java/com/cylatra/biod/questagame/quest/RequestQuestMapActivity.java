/*
 * Lets the user choose a spot on a map and send a quest request for it. onCreate sets up the
 * toolbar, then loads the map fragment asynchronously. Once the map is ready, setUpMap centres the
 * camera and, each time the camera stops, stores the target coordinates and starts a background
 * geocode that writes into locationAddress. The toolbar's done button opens the difficulty dialog,
 * and a valid choice there calls requestQuest. requestQuest posts the stored coordinates, address,
 * difficulty and anonymity flag, and a success dialog then closes the activity.
 */
package com.cylatra.biod.questagame.quest;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class RequestQuestMapActivity extends AppCompatActivity {
    /**
     * Stays null until the getMapAsync callback assigns it, and setUpMapIfNeeded checks this so it
     * only asks for the map once.
     */
    private GoogleMap mMap;
    private CameraPosition mCameraPos;
    /**
     * Set from the intent or the fallback location, then overwritten on every camera idle. These
     * values are what requestQuest sends.
     */
    private double mCurrentLatitude;
    private double mCurrentLongitude;
    /**
     * Written on the geocoding thread and read on the main thread by requestQuest, hence volatile.
     * A request sent before any lookup succeeds carries the initial value.
     */
    private volatile String locationAddress = "";

    /**
     * Index 0 is a placeholder the dialog refuses. The other entries are lowercased before
     * sending, so "Legendary" goes out as "legendary".
     */
    private String[] difficultyLevelList = {"-Select-","Easy", "Medium", "Hard", "Legendary"};
    /**
     * Reset to the placeholder each time the dialog opens and replaced by the spinner's choice
     * when Request is pressed.
     */
    private String selectedDifficulty = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because both init methods look up views in it.
        setContentView(R.layout.activity_request_quest_map);

        initActionBar();

        initScreen();
    }

    private void initScreen() {

        setUpMapIfNeeded(RequestQuestMapActivity.this);
    }

    /**
     * The callback runs on the main thread. The context passed in is handed on to setUpMap.
     */
    private void setUpMapIfNeeded(final Context context) {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // Try to obtain the mMap from the MapFragment.
            SupportMapFragment supportMapFragment =
                    (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (supportMapFragment != null) {
                supportMapFragment.getMapAsync(googleMap -> {
                    mMap = googleMap;
                    // The built-in my-location button is hidden. The location dot is enabled only
                    // when fine-location permission is already granted; without it the map still
                    // works and no permission is requested here.
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    if (ActivityCompat.checkSelfPermission(RequestQuestMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        mMap.setMyLocationEnabled(true);
                    }
                    // Check if we were successful in obtaining the map.
                    if (mMap != null) {
                        setUpMap(context);
                    }
                });
            }
        }
    }

    /**
     * Centers the camera on the coordinates passed in the intent, or on the last known location,
     * and looks up the address under the camera whenever it stops moving.
     * <p/>
     * Only call this when {@link #mMap} is not null.
     */
    private void setUpMap(Context context) {

        // Both extras default to 0 when the caller supplies no coordinates.
        mCurrentLatitude = getIntent().getDoubleExtra("lat", 0);
        mCurrentLongitude = getIntent().getDoubleExtra("lng", 0);

        // Both must be non-zero to use the intent. For example, lat 0 with lng 36.8 still falls
        // back to the app's last known location.
        if (mCurrentLatitude != 0 && mCurrentLongitude != 0) {
            LatLng latlng = new LatLng(mCurrentLatitude, mCurrentLongitude);
            mCameraPos = new CameraPosition.Builder().target(latlng).zoom(13).build();
        } else {
            Location loc = MyLocation.getInstance(this).getAppLastKnownLocationLocation();
            LatLng latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
            mCameraPos = new CameraPosition.Builder().target(latlng).zoom(13).build();
        }

        if (mCameraPos != null) {
            // The listener is registered before moveCamera, so the initial move also ends in an
            // idle event and looks up an address for the starting point.
            mMap.setOnCameraIdleListener(() -> {
                mCameraPos = mMap.getCameraPosition();
                mCurrentLatitude = mCameraPos.target.latitude;
                mCurrentLongitude = mCameraPos.target.longitude;

                Geocoder geocoder = new Geocoder(RequestQuestMapActivity.this, Locale.getDefault());
                // Copied into locals so the thread geocodes the position of this idle event, even
                // if the fields change before it runs.
                final double latitude = mCurrentLatitude;
                final double longitude = mCurrentLongitude;

                // Each idle event starts its own thread. When several lookups overlap,
                // locationAddress ends up holding whichever one finished last.
                new Thread(() -> {
                    try {
                        // Geocoder looks the address up over the network, so it runs off the main
                        // thread. On failure or an empty result, locationAddress keeps its previous
                        // value, which may be "" or belong to an earlier camera position.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            locationAddress = addresses.get(0).getAddressLine(0);
                            Log.e("Camera position", "(" + latitude + "," + longitude + ")" + locationAddress);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).start();
            });
            // The camera jumps straight to the chosen position at zoom 13, with no animation.
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPos));
        }
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown through the toolbar's own title view instead of the default home
        // display.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("Request Quest");
        findViewById(R.id.btnDone).setVisibility(View.VISIBLE);
        // Done opens the difficulty dialog. The back-arrow menu button simply finishes the
        // activity.
        findViewById(R.id.btnDone).setOnClickListener(v -> showDifficultyLevel());

        findViewById(R.id.btn_menu).setOnClickListener(v -> finish());
    }

    /**
     * A new dialog is built on each call, so it always opens with the placeholder selected and the
     * checkbox in its layout default.
     */
    private void showDifficultyLevel() {
        selectedDifficulty = difficultyLevelList[0];

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_quest_difficulty, null);
        dialogBuilder.setView(dialogView);

        Spinner spnDifficultyLevel = (Spinner) dialogView.findViewById(R.id.spnDifficultyLevel);
        SpinnerAdapter spinnerDifficultyLevel = new SpinnerAdapter(this, difficultyLevelList);
        spnDifficultyLevel.setAdapter(spinnerDifficultyLevel);

        // Drop-down rows are inflated from spinner_item by ArrayAdapter itself. The closed spinner
        // is drawn by SpinnerAdapter.getView.
        spinnerDifficultyLevel.setDropDownViewResource(R.layout.spinner_item);
        /*Resetting Selected Spinner*/
        spnDifficultyLevel.setSelection(0, false);

        Button btnRequestQuest = (Button) dialogView.findViewById(R.id.btnRequestQuest);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);
        CheckBox checkBox = dialogView.findViewById(R.id.cbRemainAnonymous);

        final AlertDialog b = dialogBuilder.create();

        // The window background is made transparent so only the inflated layout's own background
        // is visible.
        b.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnRequestQuest.setOnClickListener(v -> {
            selectedDifficulty = spnDifficultyLevel.getSelectedItem().toString();
            // Choosing nothing or the placeholder shows an alert and leaves the dialog open for
            // another try.
            if (selectedDifficulty.isEmpty() || selectedDifficulty.equals(difficultyLevelList[0])) {
                AppUtil.showDialog("Please select a difficulty level", RequestQuestMapActivity.this);
            } else {
                // The dialog is closed before the request starts, so only the progress dialog
                // remains on screen.
                b.dismiss();
                requestQuest(checkBox.isChecked());
            }
        });

        btnCancel.setOnClickListener(v -> b.dismiss());

        b.setOnDismissListener(dialog -> dialog.dismiss());
        // Applied after create() so the window exists. The dialog then fills the screen width and
        // wraps its content height.
        b.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        b.show();
    }

    /**
     * Every value is sent as a string. For example, latitude -33.86 becomes "-33.86" and a checked
     * box becomes "true". The progress dialog stays up until one of the two callbacks dismisses
     * it.
     */
    private void requestQuest(boolean isAnonymous) {
        final Dialog pd = ProgressDialog.show(RequestQuestMapActivity.this, getResources().getString(R.string.loading));
        Bundle params = new Bundle();
        params.putString("lat", Double.toString(mCurrentLatitude));
        params.putString("lng", Double.toString(mCurrentLongitude));
        params.putString("name", locationAddress);
        params.putString("difficulty_level", selectedDifficulty.toLowerCase(Locale.ROOT));
        params.putString("is_anonymous", String.valueOf(isAnonymous));

        WebService.sendRequest(RequestQuestMapActivity.this, "post", "/api/quest/request", params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();

                // The success dialog's OK button also finishes this activity.
                showDialog(getResources().getString(R.string.request_success), RequestQuestMapActivity.this);
            }

            @Override
            public void onFailure(Throwable t, String error) {
                if (pd != null && pd.isShowing())
                    pd.dismiss();

                // On failure the activity stays open, so the user can press Done again.
                AppUtil.showErrorDialog(error, RequestQuestMapActivity.this);
            }
        });
    }

    /**
     * Tapping OK dismisses the dialog and finishes the activity, returning to the previous screen.
     */
    private void showDialog(String text, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.success));
        builder.setMessage(text);
        builder.setPositiveButton("OK", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The screen is reported to analytics on every resume, not just on creation.
        AppUtil.trackAnalyticScreen(RequestQuestMapActivity.this, RequestQuestMapActivity.class.getSimpleName());
    }

}
