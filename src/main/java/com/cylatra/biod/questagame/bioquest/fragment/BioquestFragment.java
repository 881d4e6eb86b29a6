/*
 * Loads the list of quests from the server and shows them in a RecyclerView, as either the past
 * tab or the current tab depending on a boolean argument. Loading starts only once the embedded
 * Google map is ready, because placing a quest needs that map to build its GeoJSON field of play.
 * The response is parsed on a background thread into models of type "qgame" and split by result
 * status. Past quests are ordered by end date, newest first. Current quests are grouped as active
 * now, then those whose field of play contains the device, then the rest, each group ordered by
 * start date, before the adapter is attached on the UI thread.
 */
package com.cylatra.biod.questagame.bioquest.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.geojson.GeoJsonFeature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiLineString;
import com.google.maps.android.data.geojson.GeoJsonMultiPoint;
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon;
import com.google.maps.android.data.geojson.GeoJsonPoint;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.bioquest.BioquestDetails;
import com.cylatra.biod.questagame.bioquest.model.BioquestModel;
import com.cylatra.biod.questagame.bioquest.model.Image;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that hosts both the map used for field-of-play checks and the quest list; it registers
 * itself as the map callback so map readiness drives the data load.
 */
public class BioquestFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Bundle key for the past/current flag; newInstance writes it and onCreate reads it back.
     */
    public static final String ARG_IS_PAST = "flagIsPast";
    private RecyclerView rv_bioquest;

    /**
     * True for the past-quests tab; it picks the list built in parseBioquestData and the status
     * text shown by the adapter.
     */
    private Boolean flagIsPast;
    private Dialog mPGDialog;
    private Activity activity;
    private GoogleMap googleMap;

    /**
     * All parsed quests of type "qgame", cleared and refilled on each parse before being split
     * into the two lists below.
     */
    private ArrayList<BioquestModel> bioquestList;
    /**
     * Quests whose result status contains "pending"; on the current tab it is reordered in place
     * and handed to the adapter.
     */
    private ArrayList<BioquestModel> currentBioquestList;
    private ArrayList<BioquestModel> pastBioquestList;

    /**
     * Replaced with a new instance on each parse; until then the field is null.
     */
    private BioquestAdapter adapter;

    public BioquestFragment() {
        // Required empty public constructor
    }

    /**
     * Wraps the flag in the argument Bundle so it survives the fragment being recreated by the
     * system.
     */
    public static BioquestFragment newInstance(Boolean fragment) {
        BioquestFragment fragment1 = new BioquestFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_PAST, fragment);
        fragment1.setArguments(args);
        return fragment1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read only when arguments exist, so a fragment not built through newInstance
        // leaves flagIsPast null.
        if (getArguments() != null) {
            flagIsPast = getArguments().getBoolean(ARG_IS_PAST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity is cached once because the parse thread and the click listener use this
        // field later.
        if (activity == null) {
            activity = getActivity();
        }

        View mView = inflater.inflate(R.layout.fragment_bioquest, container, false);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        // getBioquest is only reached from onMapReady, so if the child map fragment is missing no
        // quests are ever requested.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // Fresh lists on every view creation, so a recreated view does not reuse groups from an
        // earlier parse.
        bioquestList = new ArrayList<>();
        currentBioquestList = new ArrayList<>();
        pastBioquestList = new ArrayList<>();

        rv_bioquest = mView.findViewById(R.id.rv_bioquest);
        rv_bioquest.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // At first creation the adapter is still null; the real adapter is set later from the
        // parse thread.
        rv_bioquest.setAdapter(adapter);
        return mView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept so parseBioquestData can build GeoJsonLayer objects against this map.
        this.googleMap = googleMap;
        getBioquest();
    }

    /**
     * Fetch quest data from server, to show them on bioquest tab
     */
    private void getBioquest() {
        // The dialog stays open until the request either succeeds with a non-null body or fails.
        mPGDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.loading));
        WebService.sendRequest(getContext(), "get", "/api/competition/list/", null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                Log.e("onSuccess: ", response);
                // A null body leaves the progress dialog showing, because the dismiss happens only
                // inside this check.
                if (response != null) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }

                    // Parsing is moved off the callback thread; parseBioquestData starts its own
                    // thread as well, so this outer thread only launches it.
                    new Thread(new Runnable() {
                        public void run() {
                            parseBioquestData(response);
                        }
                    }).start();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
            }
        });
    }

    /**
     * This method is for parsing data with list of quests
     *
     * @param response it is json data from server
     */
    private void parseBioquestData(final String response) {
        new Thread(new Runnable() {
            public void run() {
                // Models are filled by hand from org.json below; the mapper built here is not used
                // to read the response.
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // The top level of the response must be a JSON array; anything else throws and
                    // lands in the outer catch, leaving the adapter unchanged.
                    JSONArray jsonArray = new JSONArray(response);
                    if (bioquestList == null) {
                        bioquestList = new ArrayList<>();
                    } else {
                        bioquestList.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        BioquestModel bioquestModel = new BioquestModel();
                        // Each opt call falls back to a default when the key is missing: 0 for
                        // ints and an empty string for strings, so a model never holds a null from
                        // these fields.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);

                        bioquestModel.setId(jsonObject.optInt("id"));
                        bioquestModel.setTitle(jsonObject.optString("title"));
                        bioquestModel.setDescription(jsonObject.optString("description"));
                        bioquestModel.setUrl(jsonObject.optString("url"));
                        bioquestModel.setStartDttm(jsonObject.optString("start_dttm"));
                        bioquestModel.setEndDttm(jsonObject.optString("end_dttm"));
                        bioquestModel.setTotalSightingLimit(jsonObject.optInt("total_sighting_limit"));

                        // An Image is always attached, even when the "image" object is absent, in
                        // which case its fields stay unset.
                        Image image = new Image();
                        if (jsonObject.optJSONObject("image") != null) {
                            image.setThumb(jsonObject.optJSONObject("image")
                                    .optString("thumb"));
                            image.setOriginal(jsonObject.optJSONObject("image")
                                    .optString("original"));
                            image.setMain(jsonObject.optJSONObject("image").optString("main"));
                        }
                        bioquestModel.setImage(image);

                        bioquestModel.setResultStatus(jsonObject.optString("result_status"));
                        bioquestModel.setFieldOfPlay(jsonObject.optString("field_of_play"));
                        bioquestModel.setAll_players_bio_quest_sightings_url(jsonObject.optString(
                                "all_players_bio_quest_sightings_url"));
                        bioquestModel.setPlayer_bio_quest_sightings_url(jsonObject.optString(
                                "player_bio_quest_sightings_url"));
                        bioquestModel.setType(jsonObject.optString("type"));

                        // Only quests whose type is "qgame", in any letter case, are kept; every
                        // other type is dropped here.
                        if (bioquestModel.getType().equalsIgnoreCase("qgame")) {
                            bioquestList.add(bioquestModel);
                        }
                    }

                    // The split is a substring test on the lowercased status, so "Pending" or
                    // "pending_review" both count as current and anything else, including an empty
                    // status, counts as past.
                    for (int i = 0; i < bioquestList.size(); i++) {
                        BioquestModel bioquestModel = bioquestList.get(i);
                        String result = bioquestModel.getResultStatus();
                        if (result.toLowerCase().contains("pending")) {
                            currentBioquestList.add(bioquestModel);
                        } else {
                            pastBioquestList.add(bioquestModel);
                        }
                    }

                    // Unboxes flagIsPast, so it must have been set from the arguments before this
                    // runs.
                    if (flagIsPast) {
                        Collections.sort(pastBioquestList, new Comparator<BioquestModel>() {
                            @Override
                            public int compare(BioquestModel o1, BioquestModel o2) {
                                // The arguments are reversed (o2 before o1) so that later end
                                // dates sort first; entries with unparseable dates compare as
                                // equal and keep their order.
                                return getDiff(o2.getEndDttm(), o1.getEndDttm());
                            }
                        });
                        adapter = new BioquestAdapter(pastBioquestList);
                    } else {
                        ArrayList<BioquestModel> activeNowList = new ArrayList<>();
                        ArrayList<BioquestModel> inPolygonList = new ArrayList<>();
                        ArrayList<BioquestModel> outPolygonList = new ArrayList<>();

                        // A quest counts as active now when getDateDiff on its start date returns
                        // exactly "Active Now", meaning its start midnight (GMT+10) is at most one
                        // second ahead of the current time or already past.
                        for (int i = 0; i < currentBioquestList.size(); i++) {
                            BioquestModel bioquestModel = currentBioquestList.get(i);
                            if (getDateDiff(bioquestModel.getStartDttm()).equalsIgnoreCase("Active Now")) {
                                activeNowList.add(bioquestModel);
                            }
                        }
                        // The active quests are taken out of the list so the polygon loop below
                        // only sees quests that have not started.
                        currentBioquestList.removeAll(activeNowList);

                        for (int i = 0; i < currentBioquestList.size(); i++) {
                            BioquestModel bioquestModel = currentBioquestList.get(i);
                            // A quest with no field of play, or with the text "null" stored for
                            // it, cannot be tested against a location and goes to the out-polygon
                            // list.
                            if (bioquestModel.getFieldOfPlay() == null ||
                                    bioquestModel.getFieldOfPlay().equals("null")) {
                                outPolygonList.add(bioquestModel);
                            }else {
                                JSONObject fieldOfPlay;
                                try {
                                    fieldOfPlay = new JSONObject(bioquestModel.getFieldOfPlay());
                                    // GeoJsonLayer needs the GoogleMap, which is why loading only
                                    // starts from onMapReady. The quest is added once, to the
                                    // in-polygon list if any feature's geometry contains the
                                    // device, otherwise to the out-polygon list.
                                    GeoJsonLayer layer = new GeoJsonLayer(googleMap, fieldOfPlay);
                                    boolean inside = false;
                                    for (GeoJsonFeature feature : layer.getFeatures()) {
                                        if (feature.hasGeometry()) {
                                            Geometry geometry = feature.getGeometry();
                                            // Each feature's geometry is flattened into one list
                                            // of points before the containment test, so all rings
                                            // and parts of that feature are tested as a single
                                            // path.
                                            if (isPointInPolygon(getCoordinatesFromGeometry(geometry))) {
                                                inside = true;
                                            }
                                        }
                                    }
                                    if (inside) {
                                        inPolygonList.add(bioquestModel);
                                    } else {
                                        outPolygonList.add(bioquestModel);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    outPolygonList.add(bioquestModel);
                                }
                            }
                        }

                        // All three groups are sorted ascending by start date with getDiff;
                        // Collections.sort is stable, so quests on the same day keep their parse
                        // order.
                        Collections.sort(activeNowList, new Comparator<BioquestModel>() {
                            @Override
                            public int compare(BioquestModel o1, BioquestModel o2) {
                                return getDiff(o1.getStartDttm(), o2.getStartDttm());
                            }
                        });

                        Collections.sort(inPolygonList, new Comparator<BioquestModel>() {
                            @Override
                            public int compare(BioquestModel o1, BioquestModel o2) {
                                return getDiff(o1.getStartDttm(), o2.getStartDttm());
                            }
                        });

                        Collections.sort(outPolygonList, new Comparator<BioquestModel>() {
                            @Override
                            public int compare(BioquestModel o1, BioquestModel o2) {
                                return getDiff(o1.getStartDttm(), o2.getStartDttm());
                            }
                        });

                        // The list is rebuilt in priority order: started quests first, then quests
                        // whose area contains the device, then all others.
                        currentBioquestList.clear();
                        currentBioquestList.addAll(activeNowList);
                        currentBioquestList.addAll(inPolygonList);
                        currentBioquestList.addAll(outPolygonList);

                        adapter = new BioquestAdapter(currentBioquestList);
                    }

                    // The adapter is swapped on the UI thread because RecyclerView must not be
                    // touched from this background thread; if the fragment has been detached the
                    // result is discarded.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rv_bioquest.setAdapter(adapter);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Tests the last known location from MyLocation against the given path using PolyUtil with
     * geodesic set to false, so edges are treated as straight lines in the map projection.
     */
    private boolean isPointInPolygon(List<LatLng> latLng) {
        // The location is read on every call, so each feature is checked against whatever position
        // MyLocation holds at that moment.
        Location mLastLocation = MyLocation.getInstance(activity).getAppLastKnownLocationLocation();
        LatLng myLatLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
        return PolyUtil.containsLocation(myLatLng, latLng, false);
    }

    /**
     * Compares two "yyyy-MM-dd" strings to day precision, returning a negative, zero or positive
     * value like compareTo. If either string is null or empty, or either one fails to parse,
     * the result is 0, so such entries keep their relative order in the stable sort.
     */
    public static int getDiff(String datePickUp, String dateDrop) {
        if (datePickUp != null && !datePickUp.isEmpty() && dateDrop != null && !dateDrop.isEmpty()) {
            // SimpleDateFormat.parse(String) reads from the start of the text and may ignore
            // trailing characters, so a value with a time after the date still compares by its day
            // only.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = inputFormat.parse(datePickUp);
                date2 = inputFormat.parse(dateDrop);
            } catch (ParseException exception) {
                exception.printStackTrace();
            }
            if (date1 != null && date2 != null) {
                // Both dates are parsed in the default time zone, so the comparison is consistent
                // between them even though getDateDiff uses GMT+10.
                return date1.compareTo(date2);
            }
        }
        return 0;
    }

    /**
     * Collects every coordinate of a GeoJSON geometry into one flat list; for polygons the outer
     * ring and any inner rings are appended one after another, and for multi-part types every part
     * is appended in order.
     */
    private List<LatLng> getCoordinatesFromGeometry(Geometry geometry) {
        String type = geometry.getGeometryType();
        List<LatLng> latLngList = new ArrayList<>();
        // A geometry type not named in these cases, such as a geometry collection, yields an empty
        // list.
        switch (type) {
            case "Point":
                GeoJsonPoint point = (GeoJsonPoint) geometry;
                LatLng latLng = point.getCoordinates();
                latLngList.add(latLng);
                break;
            case "MultiPoint":
                GeoJsonMultiPoint multiPoint = (GeoJsonMultiPoint) geometry;
                List<GeoJsonPoint> points = multiPoint.getPoints();
                for (GeoJsonPoint point1 : points) {
                    LatLng latLng1 = point1.getCoordinates();
                    latLngList.add(latLng1);
                }
                break;
            case "LineString":
                GeoJsonLineString lineString = (GeoJsonLineString) geometry;
                List<LatLng> latLngList1 = lineString.getCoordinates();
                latLngList.addAll(latLngList1);
                break;
            case "MultiLineString":
                GeoJsonMultiLineString multiLineString = (GeoJsonMultiLineString) geometry;
                List<GeoJsonLineString> lineStringList = multiLineString.getLineStrings();
                for (GeoJsonLineString lineString1 : lineStringList) {
                    List<LatLng> latLngList2 = lineString1.getCoordinates();
                    latLngList.addAll(latLngList2);
                }
                break;
            case "Polygon":
                GeoJsonPolygon polygon = (GeoJsonPolygon) geometry;
                List<? extends List<LatLng>> polygonPoints = polygon.getCoordinates();
                for (List<LatLng> coordinates : polygonPoints) {
                    latLngList.addAll(coordinates);
                }
                break;
            case "MultiPolygon":
                GeoJsonMultiPolygon multiPolygon = (GeoJsonMultiPolygon) geometry;
                List<GeoJsonPolygon> polygons = multiPolygon.getPolygons();
                for (GeoJsonPolygon polygon1 : polygons) {
                    List<? extends List<LatLng>> polygonPoints1 = polygon1.getCoordinates();
                    for (List<LatLng> coordinates : polygonPoints1) {
                        latLngList.addAll(coordinates);
                    }
                }
                break;
        }
        return latLngList;

    }

    /**
     * Builds the countdown label for a "yyyy-MM-dd" start date read as midnight GMT+10, returning
     * "Active Now" once that moment has been reached, or an empty string when the date does not
     * parse.
     */
    public String getDateDiff(String format1) {
        String finalDiffTime = "";

        // Setting the time zone does not change getTimeInMillis, so startTime is simply the
        // current instant; the GMT+10 rule lives in getDateFromString.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+10"));
        long startTime = cal.getTimeInMillis();
        Date endDate = getDateFromString(format1);
        if (endDate == null) {
            return finalDiffTime;
        }
        long endTime = endDate.getTime();

        // Positive when the target is still ahead. For example, 90,000,000 ms gives days 1, so
        // "Starts in 1 day "; 5,400,000 ms gives hours 1, so "Starts in 1 hour "; 150,000 ms gives
        // minutes 2, so "Starts in 2 min ".
        long diffTime = endTime - startTime;

        final long seconds = diffTime / 1000 % 60;
        final long minutes = diffTime / (60 * 1000) % 60;
        // Hours is the total number of hours, not hours within a day, but it is only used once
        // days has already been found to be zero.
        final long hours = diffTime / (60 * 60 * 1000);
        // The divisor 86,400,000 fits in an int, and the result is cast to int because only whole
        // days are shown.
        final int days = (int) (diffTime / (1000 * 60 * 60 * 24));

        // Larger units are tested first and each branch returns, so only the largest non-zero unit
        // appears in the text; the labels end with a trailing space.
        if (days > 0) {
            if (days == 1)
                finalDiffTime = "Starts in " + days + " day ";
            else
                finalDiffTime = "Starts in " + days + " days ";

            return finalDiffTime;
        }
        if (hours > 0) {
            if (hours == 1)
                finalDiffTime = "Starts in " + hours + " hour ";
            else
                finalDiffTime = "Starts in " + hours + " hours ";
            return finalDiffTime;
        }
        if (minutes > 0) {
            finalDiffTime = "Starts in " + minutes + " min ";
            return finalDiffTime;
        } else {
            if (seconds > 0) {
                finalDiffTime = "Starts in " + seconds + " seconds ";
                return finalDiffTime;
            } else {
                // Reached when the difference is under one second or negative, so any start time
                // already past reads as "Active Now"; callers compare against this exact text.
                finalDiffTime = "Active Now";
            }
        }

        return finalDiffTime;
    }

    /**
     * Parses the leading "yyyy-MM-dd" as midnight in GMT+10 and returns null when the text does
     * not parse.
     */
    public Date getDateFromString(String datetoSaved) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            format.setTimeZone(TimeZone.getTimeZone("GMT+10"));
            date = format.parse(datetoSaved);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * This Adapter class is for showing quest and all details
     */
    private class BioquestAdapter extends RecyclerView.Adapter<BioquestAdapter.BioquestViewHolder> {

        /**
         * Holds the list it was given rather than a copy, so later changes to that list show
         * through after a notify call or rebind.
         */
        private ArrayList<BioquestModel> mBioquestList;

        BioquestAdapter(ArrayList<BioquestModel> mBioquestList) {
            this.mBioquestList = mBioquestList;
        }

        @Override
        public BioquestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bioquest, parent, false);
            return new BioquestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BioquestViewHolder holder, int _position) {
            // Uses the holder's current adapter position rather than the position argument to pick
            // the quest.
            final BioquestModel bioquest = mBioquestList.get(holder.getAdapterPosition());

            holder.bioquestTitle.setText(bioquest.getTitle());

            MImageLoader.displayImage(MyApplication.getContext(), bioquest.getImage().getThumb(),
                    holder.bioquest_quest_image, R.drawable.spinner_stub);

            // Start and end are parsed in the default time zone here, unlike the GMT+10 parse used
            // for the status text.
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate = null;
            Date endDate = null;

            try {
                startDate = input.parse(bioquest.getStartDttm());
                endDate = input.parse(bioquest.getEndDttm());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // If either date fails to parse, the date text is not set, so a recycled row can keep
            // the previous row's dates.
            if (startDate != null && endDate != null) {
                // DateUtils treats the end bound as exclusive, so one millisecond is added to keep
                // the end day inside the displayed range.
                String dateString = DateUtils.formatDateRange(holder.itemView.getContext(),
                        startDate.getTime(), endDate.getTime() + 1L,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
                holder.bioquestDateTime.setText(dateString);
            }

            // Past rows always show the result status; current rows show it only when the end date
            // has passed and the status is exactly "pending", otherwise the countdown to the
            // start.
            if (flagIsPast) {
                holder.bioquestStatus.setText("Results " + bioquest.getResultStatus());
            } else {
                if (getDateDiff(bioquest.getEndDttm()).equals("Active Now") &&
                        bioquest.getResultStatus().toLowerCase().equals("pending")) {
                    holder.bioquestStatus.setText("Results " + bioquest.getResultStatus());
                } else {
                    // For a quest that has already started this shows "Active Now", because
                    // getDateDiff returns that for any past start.
                    holder.bioquestStatus.setText(getDateDiff(bioquest.getStartDttm()));
                }
            }

            // The listener captures this row's quest, so each rebind replaces it with a listener
            // for the newly bound quest.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent bioquestDetails = new Intent(activity, BioquestDetails.class);
                    // The whole model is passed to the details screen together with the
                    // past/current flag, which that screen reads under "is_from_past_quest".
                    bioquestDetails.putExtra("bioquest", bioquest);
                    bioquestDetails.putExtra("is_from_past_quest", flagIsPast);
                    startActivity(bioquestDetails);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBioquestList.size();
        }

        /**
         * Looks up the row's views once at creation so onBindViewHolder can reuse them on every
         * bind.
         */
        class BioquestViewHolder extends RecyclerView.ViewHolder {
            CircleImageView bioquest_quest_image;
            TextView bioquestTitle, bioquestDateTime, bioquestStatus;
            ImageView imageView;

            public BioquestViewHolder(View itemView) {
                super(itemView);
                bioquest_quest_image = itemView.findViewById(R.id.bioquest_quest_image);
                bioquestTitle = itemView.findViewById(R.id.bioquestTitle);
                bioquestDateTime = itemView.findViewById(R.id.bioquestDateTime);
                bioquestStatus = itemView.findViewById(R.id.bioquestStatus);
                imageView = itemView.findViewById(R.id.imageView);
            }
        }
    }
}
