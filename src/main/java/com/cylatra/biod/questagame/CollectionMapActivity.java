/*
 * Shows a stored list of sightings as red markers on a map. onCreate sets up the toolbar, then
 * reads the JSON saved under "sighting_json" in shared preferences and parses it on a background
 * thread behind a progress dialog. Back on the UI thread it requests the map, and once the map is
 * ready, markers carrying each Sighting are added and the camera fits them. Tapping a marker
 * builds an info window whose thumbnail loads asynchronously; when the load ends, the window is
 * rebuilt through mISRefreshingInfoWindow and mRefreshedInfoView. Tapping the info window opens
 * the detail screen for that sighting.
 */
package com.cylatra.biod.questagame;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.util.AppUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class CollectionMapActivity extends AppCompatActivity{


    /**
     * Set by the image callbacks just before they re-show the info window, so the next
     * getInfoContents call returns mRefreshedInfoView instead of inflating a blank view; it is
     * cleared again after one use.
     */
    boolean mISRefreshingInfoWindow=false;

    private View mRefreshedInfoView;
    private Dialog mPGDialog;
    /**
     * Stays null when parsing fails, and addMarkersToMap then adds no markers.
     */
    private ArrayList<Sighting> mSightingList;

    private GoogleMap mMap;
    private CameraPosition mCameraPos;
    private Marker mSelectedMarker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.collection_map);
        initActionBar();
        initScreen();
    }


    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((ImageView)findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.my_sighting));

        // The null check comes first so that a missing "from" extra keeps the default title
        // instead of throwing.
        if(getIntent().getStringExtra("from")!=null&&
                getIntent().getStringExtra("from").equals(getResources().getString(R.string.found_for_me_))){
            ((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.found_for_me_));
        }

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionMapActivity.this.finish();
            }
        });
    }

    private void initScreen() {
        // Whatever this key holds, including a missing value, goes to parseResult, whose catch
        // branch still shows the map when parsing throws.
        parseResult(SharedPreferencesUtil.getSharedPreferencesString(this,"sighting_json",null));
    }

    private void setUpMapIfNeeded(final Context ctx) {

        // The map is requested only once; later calls do nothing after onMapReady has stored it.
        if (mMap == null) {
            SupportMapFragment pMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

            if (pMapFragment != null) {

                pMapFragment.getExtendedMapAsync(new OnMapReadyCallback() {

                    @Override
                    public void onMapReady(GoogleMap pGoogleMap) {
                        mMap = pGoogleMap;
                        mMap.getUiSettings().setMyLocationButtonEnabled(false);
                        // The my-location layer is turned on only when both location permissions
                        // were already granted; this screen never asks for them.
                        if (ActivityCompat.checkSelfPermission(CollectionMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED &&
                                ActivityCompat.checkSelfPermission(CollectionMapActivity.this,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                        PackageManager.PERMISSION_GRANTED) {
                            mMap.setMyLocationEnabled(true);
                        }

                        // setUpMap dereferences mMap at once, so it runs only with a map in hand.
                        if (mMap != null) {
                            setUpMap(ctx);
                        }
                    }
                });
            }
        }
    }

    private void setUpMap(final Context ctx) {

        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null keeps the default window frame, with the contents coming from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // A refreshed view was prepared after the image finished loading
                if(mISRefreshingInfoWindow) {
                    marker.hideInfoWindow();
                    mISRefreshingInfoWindow=false;
                    return mRefreshedInfoView;
                }
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View infoViews = inflater.inflate(R.layout.marker_info_dialog, null);

                // The map draws the returned view once, so an image that arrives later does not
                // appear by itself; the Picasso callbacks below redraw the window to show it.
                showSightingInfoWindow(infoViews,(Sighting)marker.getData());
                return infoViews;
            }
        });

        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent i = new Intent(CollectionMapActivity.this, CollectionDetailActivity.class);
                i.putExtra("is_my_sighting", true);
                // The whole Sighting taken from the marker goes to the detail screen as an extra.
                i.putExtra("sighting", (Sighting)marker.getData());
                startActivity(i);
            }
        });

        addMarkersToMap();

    }

    private void showSightingInfoWindow(final View getInfoViews, final Sighting sighting) {
        if (sighting.getImages()!= null && !sighting.getImages().isEmpty()) {
            // Only the first image's thumbnail is shown.
            Picasso.get().load(((Image) sighting.getImages().get(0)).getThumb())
                    .into((ImageView)getInfoViews.findViewById(R.id.sighting_image), new Callback() {
                @Override
                public void onSuccess() {
                    Log.d("PICASSO","Image loaded");
                    // Looks up whichever marker shows a window when the load finishes; if the user
                    // has closed it, nothing is redrawn.
                    Marker selectedMarker = mMap.getMarkerShowingInfoWindow();
                    if(selectedMarker!=null&&selectedMarker.isInfoWindowShown()) {
                        selectedMarker.hideInfoWindow();
                        mISRefreshingInfoWindow=true;
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // A fresh view is inflated and filled again, then handed to
                        // getInfoContents through the flag when showInfoWindow redraws.
                        mRefreshedInfoView = inflater.inflate(R.layout.marker_info_dialog, null);
                        showSightingInfoWindow(mRefreshedInfoView, sighting);
                        selectedMarker.showInfoWindow();
                    }
                }

                @Override
                public void onError(Exception e) {
                    ((ImageView)getInfoViews.findViewById(R.id.sighting_image)).setImageResource(R.drawable.user_stub);
                    Marker selectedMarker = mMap.getMarkerShowingInfoWindow();
                    if(selectedMarker!=null&&selectedMarker.isInfoWindowShown()) {
                        selectedMarker.hideInfoWindow();
                        mISRefreshingInfoWindow=true;
                        mRefreshedInfoView = getInfoViews;
                        selectedMarker.showInfoWindow();
                    }
                }
            });
        }
        // A missing species or scientific name shows as "NA" in red.
        if (sighting.getSpecies()!= null&&sighting.getSpecies().getSname()!=null) {
            ((TextView)getInfoViews.findViewById(R.id.species_name)).setText( sighting.getSpecies().getSname());
        }
        else {
            ((TextView)getInfoViews.findViewById(R.id.species_name)).setTextColor(getResources().getColor(R.color.red));
            ((TextView)getInfoViews.findViewById(R.id.species_name)).setText("NA");
        }

        // The common-name line is hidden when there is no common name.
        if (sighting.getSpecies()!= null&&sighting.getSpecies().getCname()!=null) {
            ((TextView)getInfoViews.findViewById(R.id.species_common_name)).setVisibility(View.VISIBLE);
            ((TextView)getInfoViews.findViewById(R.id.species_common_name)).setText(sighting.getSpecies().getCname());
        }
        else {
            ((TextView)getInfoViews.findViewById(R.id.species_common_name)).setVisibility(View.GONE);
        }

        try {
            // The stored timestamp is parsed with a numeric-offset pattern and shown as day, short
            // month and year; a string that does not match raises ParseException, which is only
            // logged, so the date view keeps its layout text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",Locale.ENGLISH);
            Date d = sdf.parse(sighting.getDate());
            sdf = new SimpleDateFormat("dd MMM, yyyy",Locale.ENGLISH);
            ((TextView)getInfoViews.findViewById(R.id.sighting_date)).setText(sdf.format(d));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void addMarkersToMap() {

        // Used for the first camera move, so a null or empty list leaves the camera at latitude
        // and longitude zero, zoom 13.
        LatLng pos=new LatLng(0,0);

        mCameraPos = new CameraPosition.Builder().target(
                pos).zoom(13.0f).build();
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(mCameraPos));
        // One icon descriptor is shared by every marker.
        BitmapDescriptor pIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_red);

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        if(mSightingList!=null ) {

            for (int i = 0; i < mSightingList.size(); i++) {
                double lat = mSightingList.get(i).getLat();
                double lng = mSightingList.get(i).getLng();

                Log.e("loc :: (",mSightingList.get(i).getLat()+","+mSightingList.get(i).getLng()+")");
                pos = new LatLng(lat, lng);
                mMap.addMarker(new MarkerOptions()
                        .position(pos)
                        .icon(pIcon).data(mSightingList.get(i)));
                // Every marker position widens the bounds used for the final camera move.
                builder.include(pos);
            }
            // Bounds are built only when there is at least one point, since
            // LatLngBounds.Builder.build throws on an empty builder; a single sighting gives
            // zero-size bounds, so the camera centres on it.
            if(mSightingList.size()>0){
                LatLngBounds bounds = builder.build();
                CameraUpdate cu;
                // Fits all markers with 50 pixels of padding at the edges.
                cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
                mMap.moveCamera(cu);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics screen name is the simple class name, sent each time the screen resumes.
        AppUtil.trackAnalyticScreen(this, CollectionMapActivity.class.getSimpleName());
    }

    /**
     * Runs from onCreate; setUpMapIfNeeded must come after mSightingList is assigned, which is why
     * the map is requested from the UI-thread blocks below rather than in onCreate.
     */
    private void parseResult(final String data) {
        // The dialog stays up until parsing ends and a UI-thread block dismisses it.
        mPGDialog= ProgressDialog.show(this, "",getResources().getString(R.string.please_wait));

        Thread thread =  new Thread(new Runnable() {
            @Override
            public void run() {
               final String response=data;
               ObjectMapper objectMapper = new ObjectMapper();
               // Fields in the JSON that Sighting does not declare are skipped instead of failing
               // the whole parse.
               objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
               try {
                    // Assigned on the worker thread and read on the UI thread only after
                    // runOnUiThread posts the block below.
                    mSightingList =objectMapper.readValue(response,  new TypeReference<ArrayList<Sighting>>(){});

                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {

                           if (mPGDialog != null && mPGDialog.isShowing())
                               mPGDialog.dismiss();

                           setUpMapIfNeeded(CollectionMapActivity.this);

                           // The stored JSON is overwritten with an empty string only after a
                           // successful parse; the failure branch leaves it in place.
                           SharedPreferencesUtil.putSharedPreferencesString(CollectionMapActivity.this,"sighting_json","");
                       }
                   });
               } catch (Exception e) {
                   e.printStackTrace();
                   // On failure the dialog is still dismissed and the map still set up, with no
                   // markers unless the list already held data.
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           if (mPGDialog != null && mPGDialog.isShowing())
                               mPGDialog.dismiss();
                           setUpMapIfNeeded(CollectionMapActivity.this);
                       }
                   });
               }
            }
        });
        // The thread is not kept or joined; its results reach the screen only through the
        // runOnUiThread blocks.
        thread.start();
    }

}
