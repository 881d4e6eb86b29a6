/*
 * Opens a screen for the bioquest passed in the launching Intent. onCreate fills the toolbar and
 * the quest details at once, then asks for the map asynchronously. When onMapReady fires, any
 * field-of-play GeoJSON is parsed into a layer. Every coordinate in that layer is gathered into
 * bounds. The camera is then fitted to those bounds once the map has loaded. The quest object is
 * read in onCreate and shared by every later step, and it may be null if the Intent lacked it.
 */
package com.cylatra.biod.questagame.bioquest;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPoint;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPoint;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.bioquest.model.BioquestModel;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a bioquest's field of play: its GeoJSON ("field_of_play") drawn on a map, framed by the
 * camera, under the quest's image, title and dates. A quest without a field of play is global and
 * shows the map without an outline.
 */
public class MapFieldPlayBioQuest extends AppCompatActivity implements OnMapReadyCallback {
    private BioquestModel bioquest;
    /**
     * Set only in onMapReady, so drawFieldOfPlay and its load callback must run after that.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_field_play_bio_quest);
        // May be null; setDetails and onMapReady both check before using it.
        bioquest = getIntent().getParcelableExtra("bioquest");

        initActionBar();
        setDetails();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // onMapReady is called later, after onCreate has returned, so the details are already
            // shown when drawing starts.
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * initialize action bar
     */
    private void initActionBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("Field of Play");
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Image, title, date range and field label, shown as on the bioquest details screen.
     */
    private void setDetails() {
        if (bioquest == null) {
            return;
        }
        if (bioquest.getImage() != null) {
            MImageLoader.displayImage(MyApplication.getContext(), bioquest.getImage().getThumb(),
                    (CircleImageView) findViewById(R.id.bioquest_quest_image), R.drawable.spinner_stub);
        }
        ((TextView) findViewById(R.id.bioquestTitle)).setText(bioquest.getTitle());
        ((TextView) findViewById(R.id.fop)).setText(hasFieldOfPlay() ? "" : "[Global]");

        // parse(String) reads only the start of the text, so a value such as a date followed by a
        // time still gives that day at midnight.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null, endDate = null;
        try {
            startDate = dateFormat.parse(bioquest.getStartDttm());
            endDate = dateFormat.parse(bioquest.getEndDttm());
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        TextView dateTime = (TextView) findViewById(R.id.bioquestDateTime);
        if (startDate != null && endDate != null) {
            // One millisecond is added so the range takes in its last day.
            dateTime.setText(DateUtils.formatDateRange(this, startDate.getTime(), endDate.getTime() + 1,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
        } else {
            dateTime.setText("");
        }
    }

    /**
     * optString turns a JSON null into the text "null", so both mean "no field of play".
     */
    private boolean hasFieldOfPlay() {
        return bioquest.getFieldOfPlay() != null && !bioquest.getFieldOfPlay().equals("null")
                && !bioquest.getFieldOfPlay().isEmpty();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setAllGesturesEnabled(true);
        // hasFieldOfPlay reads bioquest without a null check, so the null test must come first.
        if (bioquest != null && hasFieldOfPlay()) {
            drawFieldOfPlay(bioquest.getFieldOfPlay());
        }
    }

    /**
     * Adds the field-of-play GeoJSON as a layer and moves the camera to fit all its coordinates.
     */
    private void drawFieldOfPlay(String fieldOfPlay) {
        try {
            // Malformed JSON throws here before anything is added to the map, and the catch shows
            // the generic error dialog instead.
            GeoJsonLayer layer = new GeoJsonLayer(mMap, new JSONObject(fieldOfPlay));
            GeoJsonPolygonStyle polygonStyle = new GeoJsonPolygonStyle();
            polygonStyle.setStrokeColor(Color.RED);
            polygonStyle.setStrokeWidth(3f);
            // One style object is shared by all features; it only affects polygon geometries.
            polygonStyle.setFillColor(ContextCompat.getColor(this, R.color.map_polygon_fill_color));

            LatLngBounds.Builder builder = LatLngBounds.builder();
            // LatLngBounds.Builder.build throws when no point was included, so this flag guards
            // the build below.
            boolean hasCoordinates = false;
            for (GeoJsonFeature feature : layer.getFeatures()) {
                feature.setPolygonStyle(polygonStyle);
                // Features without geometry are still styled and added, but they add nothing to
                // the bounds.
                if (feature.hasGeometry()) {
                    for (LatLng coordinate : getCoordinatesFromGeometry(feature.getGeometry())) {
                        builder.include(coordinate);
                        hasCoordinates = true;
                    }
                }
            }
            // The layer is drawn whether or not any coordinates were found.
            layer.addLayerToMap();

            if (hasCoordinates) {
                final LatLngBounds bounds = builder.build();
                // Bounds with padding need the map laid out, so the camera moves once it has
                // loaded.
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        // The 50 is screen padding in pixels around the fitted bounds.
                        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtil.showErrorDialog(getString(R.string.error_uncaught), this);
        }
    }

    /**
     * Flattens a GeoJSON geometry into one list of points, used only for the camera bounds.
     */
    private List<LatLng> getCoordinatesFromGeometry(Geometry geometry) {
        List<LatLng> coordinates = new ArrayList<>();
        // The case labels are the GeoJSON type names, and each branch casts to the matching
        // GeoJson geometry class.
        switch (geometry.getGeometryType()) {
            case "Point":
                coordinates.add(((GeoJsonPoint) geometry).getCoordinates());
                break;
            case "MultiPoint":
                for (GeoJsonPoint point : ((GeoJsonMultiPoint) geometry).getPoints()) {
                    coordinates.add(point.getCoordinates());
                }
                break;
            case "LineString":
                coordinates.addAll(((GeoJsonLineString) geometry).getCoordinates());
                break;
            case "MultiLineString":
                for (GeoJsonLineString lineString : ((GeoJsonMultiLineString) geometry).getLineStrings()) {
                    coordinates.addAll(lineString.getCoordinates());
                }
                break;
            case "Polygon":
                // Every ring is added, holes included; because holes lie inside the outer ring,
                // they never widen the bounds. For example, a 5-point outer ring plus a 4-point
                // hole yields 9 points.
                for (List<LatLng> ring : ((GeoJsonPolygon) geometry).getCoordinates()) {
                    coordinates.addAll(ring);
                }
                break;
            case "MultiPolygon":
                // Each polygon's rings are flattened the same way as in the Polygon case.
                for (GeoJsonPolygon polygon : ((GeoJsonMultiPolygon) geometry).getPolygons()) {
                    for (List<LatLng> ring : polygon.getCoordinates()) {
                        coordinates.addAll(ring);
                    }
                }
                break;
            default:
                // GeometryCollection: no points
                break;
        }
        return coordinates;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports it again under the class's
        // simple name.
        AppUtil.trackAnalyticScreen(this, MapFieldPlayBioQuest.class.getSimpleName());
    }
}
