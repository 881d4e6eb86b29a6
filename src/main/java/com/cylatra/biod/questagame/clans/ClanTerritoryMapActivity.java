/*
 * Shows one territory on a Google map with counters for its sightings and species. onCreate reads
 * the sighting list and territory info from the launching intent. Once the map is ready, and after
 * a short delay, setData draws the territory outline, fits the camera to it and hands the
 * sightings to a marker clusterer. Tapping a single marker opens a popup card for that sighting,
 * and tapping a cluster at maximum zoom opens a list dialog of its sightings. The map, the intent
 * data and the current popup are fields shared by these steps, so setData must run only after mMap
 * has been assigned.
 */
package com.cylatra.biod.questagame.clans;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.clustering.ClusterManager;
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
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.clans.model.SightingClusterItem;
import com.cylatra.biod.questagame.clans.model.TerritoryInfoResponseModel;
import com.cylatra.biod.questagame.clans.model.TerritorySighting;
import com.cylatra.biod.questagame.widget.SightingInfoCardPopup;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ClanTerritoryMapActivity extends AppCompatActivity {

    /**
     * Null until onMapReady assigns it; showSightingInfoWindow checks for null before moving the
     * camera.
     */
    private GoogleMap mMap;
    private ArrayList<TerritorySighting> territorySightings;
    private TerritoryInfoResponseModel territoryInfo;
    /**
     * Holds the most recently created card so the next marker tap can dismiss it before building a
     * new one.
     */
    private SightingInfoCardPopup cardPopup;
    /**
     * View that each sighting card is shown against.
     */
    private View anchorView;
    private TextView tvTerritorySightingsNum, tvTerritorySpeciesNum;
    /**
     * Created in setUpClusterer, which runs at the end of setData, so it is null before the map
     * has loaded.
     */
    private ClusterManager<SightingClusterItem> clusterManager;

    /**
     * Returning true consumes the marker click, so the map's default marker handling (info window,
     * centering) does not run and the card popup is shown instead.
     */
    public ClusterManager.OnClusterItemClickListener<SightingClusterItem> mClusterItemClickListener = item -> {
        showSightingInfoWindow(item.getTerritorySighting());
        return true;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_territory_map);

        // The keys must match the ones the launching screen uses; a missing extra leaves the field
        // null.
        territorySightings = getIntent().getParcelableArrayListExtra("territory_sighting_list");
        territoryInfo = getIntent().getParcelableExtra("territory_info");

        anchorView = findViewById(R.id.anchorView);
        tvTerritorySightingsNum = findViewById(R.id.tvTerritorySightingsNum);
        tvTerritorySpeciesNum = findViewById(R.id.tvTerritorySpeciesNum);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map loads asynchronously; every map operation in this class starts from this
            // callback.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    // The Handler is created on the main thread, so setData also runs there. The
                    // 500 ms delay gives the map view time to be laid out, because newLatLngBounds
                    // with padding cannot be applied to a map that has no size yet.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setData();
                        }
                    }, 500);
                }
            });
        }

        ImageButton ibClose = findViewById(R.id.ibClose);
        // The close button ends the activity and returns to the previous screen.
        ibClose.setOnClickListener(v -> finish());

    }

    /**
     * Fills the counters, draws the outline, moves the camera and then starts clustering, in that
     * order. A territory with neither locations JSON nor a polygon string gets no outline and no
     * camera move, but its sightings are still clustered.
     */
    private void setData() {

        tvTerritorySightingsNum.setText(String.valueOf(territoryInfo.getSightingCount()));
        // Species count arrives as a decimal string. Parsing it as a double and truncating turns
        // "12.0" into 12; ClanDetailActivity has already read a missing count as 0.
        tvTerritorySpeciesNum.setText(String.valueOf((int) Double.parseDouble(territoryInfo.getSpeciesCount())));

        // GeoJSON locations take priority; the rectangle branch runs only when they are absent.
        if (territoryInfo.getLocationsJson() != null) {

            try {

                String locations = territoryInfo.getLocationsJson();
                JSONObject mapObj = new JSONObject(locations);
                // Parsing builds the features without showing them; they appear only at
                // addLayerToMap below.
                GeoJsonLayer layer = new GeoJsonLayer(mMap, mapObj);
                GeoJsonPolygonStyle polygonStyle = new GeoJsonPolygonStyle();
                polygonStyle.setStrokeColor(Color.RED);
                polygonStyle.setStrokeWidth(3);
                // A negative z-index places the outline beneath overlays that have a higher
                // z-index.
                polygonStyle.setZIndex(-10);
                // Context.getColor(int) exists from API 23 (M); older devices fall back to the
                // Resources method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    polygonStyle.setFillColor(getColor(R.color.map_polygon_fill_color));
                } else {
                    polygonStyle.setFillColor(getResources().getColor(R.color.map_polygon_fill_color));
                }
                mMap.getUiSettings().setMapToolbarEnabled(false);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.getUiSettings().setAllGesturesEnabled(true);

                // Collects every coordinate of every feature so that the camera can frame the
                // whole territory.
                final LatLngBounds.Builder builder = LatLngBounds.builder();
                for (GeoJsonFeature feature : layer.getFeatures()) {
                    // The style is set on every feature, but it only affects polygon geometries.
                    feature.setPolygonStyle(polygonStyle);
                    if (feature.hasGeometry()) {
                        Geometry geometry = feature.getGeometry();
                        for (LatLng coordinate : getCoordinatesFromGeometry(geometry)) {
                            builder.include(coordinate);
                        }
                    }
                }

                // build() throws IllegalStateException when no coordinate was included, for
                // example when no feature has a geometry; the catch below then skips both the
                // camera move and the layer.
                LatLngBounds bounds = builder.build();
                // The second argument is a padding in pixels kept between the outline and the map
                // edges.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
                mMap.moveCamera(cu);
                layer.addLayerToMap();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (territoryInfo.getPolygonString() != null) {


            // Builds a rectangle from the two corners, not from the polygon string. The order is
            // NE, then (SW lat, NE lng), then SW, then (NE lat, SW lng). For NE (10,20) and SW
            // (5,15) this gives (10,20), (5,20), (5,15), (10,15).
            ArrayList<LatLng> latLngs = new ArrayList<>();
            latLngs.add(new LatLng(territoryInfo.getNeLat(), territoryInfo.getNeLng()));
            latLngs.add(new LatLng(territoryInfo.getSwLat(), territoryInfo.getNeLng()));
            latLngs.add(new LatLng(territoryInfo.getSwLat(), territoryInfo.getSwLng()));
            latLngs.add(new LatLng(territoryInfo.getNeLat(), territoryInfo.getSwLng()));


            // The first corner is added again after the four corners so that the ring is
            // explicitly closed.
            PolygonOptions polygonOptions = new PolygonOptions()
                    .addAll(latLngs)
                    .add(latLngs.get(0));
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < latLngs.size(); i++) {
                builder.include(latLngs.get(i));
            }
            LatLngBounds bounds = builder.build();

            // This outline is styled after it is added, and unlike the GeoJSON branch it gets no
            // fill color.
            Polygon polygon = mMap.addPolygon(polygonOptions);
            polygon.setStrokeColor(Color.RED);
            polygon.setStrokeWidth(5);

            mMap.getUiSettings().setMapToolbarEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(true);
            mMap.getUiSettings().setAllGesturesEnabled(true);

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 50);
            mMap.moveCamera(cu);

        }

        // Clustering is started last, once the camera has been framed on the territory.
        setUpClusterer();

    }

    /**
     * Flattens any GeoJSON geometry into one list of points, used only to compute camera bounds,
     * so order and grouping are discarded. The switch compares the library's geometry type names.
     */
    private List<LatLng> getCoordinatesFromGeometry(Geometry geometry) {
        List<LatLng> coordinates = new ArrayList<>();
        switch (geometry.getGeometryType()) {
            case "Point":
                LatLng point = ((GeoJsonPoint) geometry).getCoordinates();
                coordinates.add(point);
                break;

            case "LineString":
                GeoJsonLineString lineString = (GeoJsonLineString) geometry;
                coordinates.addAll(lineString.getCoordinates());
                break;

            case "Polygon":
                GeoJsonPolygon outerPolygon = (GeoJsonPolygon) geometry;
                // Adds every ring of the polygon, including holes; inner rings lie inside the
                // outer one, so they do not change the bounds.
                for (List<LatLng> scheme : outerPolygon.getCoordinates()) {
                    coordinates.addAll(scheme);
                }
                break;

            case "MultiPoint":
                GeoJsonMultiPoint multiPoint = (GeoJsonMultiPoint) geometry;
                for (GeoJsonPoint innerpoint : multiPoint.getPoints()) {
                    coordinates.add(innerpoint.getCoordinates());
                }
                break;

            case "MultiLineString":
                GeoJsonMultiLineString multiLineString = (GeoJsonMultiLineString) geometry;
                for (GeoJsonLineString innerLineString : multiLineString.getLineStrings()) {
                    coordinates.addAll(innerLineString.getCoordinates());
                }
                break;

            case "MultiPolygon":
                GeoJsonMultiPolygon multiPolygon = (GeoJsonMultiPolygon) geometry;
                for (GeoJsonPolygon innerPolygon : multiPolygon.getPolygons()) {
                    for (List<LatLng> scheme : innerPolygon.getCoordinates()) {
                        coordinates.addAll(scheme);
                    }
                }
                break;

            default:
                // Geometry is a GeometryCollection
                break;

        }
        return coordinates;
    }

    /**
     * Routes the map's camera-idle and marker-click events to the clusterer, adds all sightings,
     * then nudges the zoom so the clusterer renders them.
     */
    private void setUpClusterer() {
        clusterManager = new ClusterManager<>(this, mMap);
        clusterManager.setOnClusterClickListener(cluster -> {
            // At maximum zoom a cluster can no longer split apart, so its sightings are listed in
            // a dialog. Zoom is compared with exact float equality, so this fires only at exactly
            // the maximum. Returning false otherwise leaves the click to the default marker
            // handling.
            if (mMap.getCameraPosition().zoom == mMap.getMaxZoomLevel()) {
                Collection<SightingClusterItem> items = cluster.getItems();
                showInList(new ArrayList<>(items));
                return true;
            }
            return false;
        });
        // The ClusterManager reclusters when the camera becomes idle, which is why later code
        // moves the camera to trigger rendering.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);
        clusterManager.setOnClusterItemClickListener(mClusterItemClickListener);
        addItems(territorySightings);
        // Moving to the same target with a tiny zoom change (for example 12.0 to 12.0001) is
        // hardly visible, but it produces a camera-idle event that makes the clusterer draw its
        // items.
        float zoom = mMap.getCameraPosition().zoom;
        LatLng currentCameraTarget = mMap.getCameraPosition().target;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentCameraTarget, zoom + 0.0001f));


    }

    /**
     * Builds a dialog around a vertical RecyclerView that shows one row per sighting in the tapped
     * cluster, using ClanDetailActivity's adapter.
     */
    private void showInList(ArrayList<SightingClusterItem> items) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.cluster_item_view, null);
        alertDialogBuilder.setView(view);

        RecyclerView rvClusterItems = view.findViewById(R.id.rvClusterItems);
        rvClusterItems.setLayoutManager(new LinearLayoutManager(ClanTerritoryMapActivity.this, RecyclerView.VERTICAL, false));
        ClanDetailActivity.ClusteredSightingAdapter adapter = new ClanDetailActivity.ClusteredSightingAdapter(items, ClanTerritoryMapActivity.this);
        rvClusterItems.setAdapter(adapter);

        AlertDialog dialog = alertDialogBuilder.create();
        ImageButton ibClose = view.findViewById(R.id.ibClose);
        // The dialog is created before this listener so that the lambda can capture it for
        // dismissal.
        ibClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Only one card is open at a time: any open card is dismissed, the camera centers on the
     * sighting without changing zoom, and a new card is filled in and shown.
     */
    private void showSightingInfoWindow(TerritorySighting territorySighting) {
        if (cardPopup != null && cardPopup.isShowing()) {
            cardPopup.dismiss();
        }
        if (mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(territorySighting.getLat(),
                    territorySighting.getLng())));
        }
        cardPopup = new SightingInfoCardPopup(this);
        View view = cardPopup.getContentView();

        // Only the first image's thumbnail is loaded; a sighting without images keeps the layout's
        // default image.
        if (territorySighting.getImages() != null && !territorySighting.getImages().isEmpty()) {
            ImageView sighting_image = view.findViewById(R.id.sighting_image);
            Picasso.get().load(territorySighting.getImages().get(0).getThumb()).into(sighting_image);
        }


        String sname = getString(R.string.sname_label);
        String cname = getString(R.string.cname_label);

        SpannableString ssSpecies;
        SpannableString ssCommon;

        // When a name is missing, the label is followed by the to-be-confirmed text; when there is
        // no species at all, both lines use that fallback.
        if (territorySighting.getSpecies() != null) {
            if (territorySighting.getSpecies().getSname() != null) {
                String speciesSname = territorySighting.getSpecies().getSname();
                ssSpecies = new SpannableString(speciesSname);
            } else {
                String toBeConfirmed = getString(R.string.to_be_confirmed_label);
                ssSpecies = new SpannableString(sname + " " + toBeConfirmed);
                ssSpecies.setSpan(new StyleSpan(Typeface.BOLD), sname.length(), sname.length(), 0);
            }

            if (territorySighting.getSpecies().getCname() != null) {
                String speciesCommon = territorySighting.getSpecies().getCname();
                ssCommon = new SpannableString(speciesCommon);
            } else {
                String toBeConfirmed = getString(R.string.to_be_confirmed_label);
                ssCommon = new SpannableString(cname + " " + toBeConfirmed);
                ssCommon.setSpan(new StyleSpan(Typeface.BOLD), cname.length(), cname.length(), 0);
            }
        } else {
            String toBeConfirmed = getString(R.string.to_be_confirmed_label);
            String toBeConfirmed1 = getString(R.string.to_be_confirmed_label);
            ssSpecies = new SpannableString(sname + " " + toBeConfirmed);
            ssCommon = new SpannableString(cname + " " + toBeConfirmed1);
        }

        TextView tvSpecies = view.findViewById(R.id.species_name);
        tvSpecies.setText(ssSpecies);

        TextView tvCommon = view.findViewById(R.id.species_common_name);
        tvCommon.setText(ssCommon);

        // Dates are parsed with a numeric zone offset and shown as day, abbreviated English month
        // and year. If parsing fails, the exception is logged and the date view keeps its layout
        // text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        Date time = null;
        try {
            time = sdf.parse(territorySighting.getDate());
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
            String sighting_date = formatter.format(time);
            TextView tvDate = view.findViewById(R.id.sighting_date);
            tvDate.setText(sighting_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The card appears 200 ms later. The runnable reads the cardPopup field when it runs, so
        // if another marker is tapped within the delay, the newer card is the one shown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardPopup.showOnAnchor(anchorView, 3, 1);
            }
        }, 200);
    }

    /**
     * Wraps each sighting in a cluster item that carries the sighting, so click handlers can get
     * it back. Each item gets the title "Sighting" and the snippet "Snippet " plus its index.
     */
    private void addItems(ArrayList<TerritorySighting> territorySightings) {
        for (int i = 0; i < territorySightings.size(); i++) {
            TerritorySighting territorySighting = territorySightings.get(i);
            SightingClusterItem item = new SightingClusterItem(territorySighting.getLat(),
                    territorySighting.getLng(),
                    "Sighting",
                    "Snippet " + i,
                    territorySighting
            );
            clusterManager.addItem(item);
        }
        // Same zoom nudge as in setUpClusterer, which forces the clusterer to render the items
        // just added.
        float zoom = mMap.getCameraPosition().zoom;
        LatLng currentCameraTarget = mMap.getCameraPosition().target;
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentCameraTarget, zoom + 0.0001f));
    }

    /**
     * Adapter that shows one row per clustered sighting, with image, names and date, using the
     * same fallbacks as the card popup.
     */
    static class ClusteredSightingAdapter extends RecyclerView.Adapter<ClusteredSightingAdapter.ViewHolder> {


        private ArrayList<SightingClusterItem> clusterItems;
        private Context context;


        public ClusteredSightingAdapter(ArrayList<SightingClusterItem> clusterItems, Context context) {
            this.clusterItems = clusterItems;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row uses the layout of the sighting info card.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sighting_info_dialog, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return clusterItems.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Binding repeats the card popup logic: first image thumbnail, names with the
            // to-be-confirmed fallback, and a date reformatted as in the card.
            TerritorySighting territorySighting = clusterItems.get(position).getTerritorySighting();
            if (territorySighting.getImages() != null && !territorySighting.getImages().isEmpty()) {
                Picasso.get().load(territorySighting.getImages().get(0).getThumb()).into(holder.sighting_image);
            }

            String sname = context.getString(R.string.sname_label);
            String cname = context.getString(R.string.cname_label);

            SpannableString ssSpecies;
            SpannableString ssCommon;

            if (territorySighting.getSpecies() != null) {
                if (territorySighting.getSpecies().getSname() != null) {
                    String speciesSname = territorySighting.getSpecies().getSname();
                    ssSpecies = new SpannableString(speciesSname);
                } else {
                    String toBeConfirmed = context.getString(R.string.to_be_confirmed_label);
                    ssSpecies = new SpannableString(sname + " " + toBeConfirmed);
                    ssSpecies.setSpan(new StyleSpan(Typeface.BOLD), sname.length(), sname.length(), 0);
                }

                if (territorySighting.getSpecies().getCname() != null) {
                    String speciesCommon = territorySighting.getSpecies().getCname();
                    ssCommon = new SpannableString(speciesCommon);
                } else {
                    String toBeConfirmed = context.getString(R.string.to_be_confirmed_label);
                    ssCommon = new SpannableString(cname + " " + toBeConfirmed);
                    ssCommon.setSpan(new StyleSpan(Typeface.BOLD), cname.length(), cname.length(), 0);
                }
            } else {
                String toBeConfirmed = context.getString(R.string.to_be_confirmed_label);
                String toBeConfirmed1 = context.getString(R.string.to_be_confirmed_label);
                ssSpecies = new SpannableString(sname + " " + toBeConfirmed);
                ssCommon = new SpannableString(cname + " " + toBeConfirmed1);
            }

            holder.species_name.setText(ssSpecies);

            holder.species_common_name.setText(ssCommon);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            Date time = null;
            try {
                time = sdf.parse(territorySighting.getDate());
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
                String sighting_date = formatter.format(time);

                // On a parse failure, the date view is left unchanged.
                holder.sighting_date.setText(sighting_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * Caches the four row views so that binding does not have to look them up again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView sighting_image;
            public TextView species_name;
            public TextView species_common_name;
            public TextView sighting_date;

            public ViewHolder(View itemView) {
                super(itemView);
                sighting_image = itemView.findViewById(R.id.sighting_image);
                species_name = itemView.findViewById(R.id.species_name);
                species_common_name = itemView.findViewById(R.id.species_common_name);
                sighting_date = itemView.findViewById(R.id.sighting_date);
            }
        }
    }
}
