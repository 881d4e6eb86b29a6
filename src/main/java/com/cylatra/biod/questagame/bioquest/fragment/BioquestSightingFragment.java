/*
 * Shows a three-column grid of sighting thumbnails fetched from a URL passed in the fragment
 * arguments, in one of two modes chosen by the is_my flag. onCreate reads the arguments;
 * onCreateView then builds the lists, the adapter and the result launcher for that mode and starts
 * the fetch. getBioQuestSighting sends the request, and a successful response is parsed on a new
 * thread by parseBioquestSighting. The parsed list is swapped into the bound list on the main
 * thread, and an empty result shows a no-sightings message. Tapping a thumbnail opens a details
 * screen, and the sighting it returns replaces the matching grid entry.
 */
package com.cylatra.biod.questagame.bioquest.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.adapter.GridSpacingItemDecoration;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.featured_sighting.SightingDetailsActivity;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.io.IOException;
import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;

public class BioquestSightingFragment extends Fragment {

    /**
     * Grid values passed to GridSpacingItemDecoration: three columns, a spacing of 1 and an edge
     * spacing of 15, named as dp values.
     */
    private static final int GRID_COLUMNS_NUM = 3;
    private static final int GRID_SPACING_DP = 1;
    private static final int GRID_SPACING_EDGE_DP = 15;

    /**
     * Argument keys shared by newInstance and onCreate; the past-quest flag uses the literal key
     * is_from_past_quest in both places instead of a constant.
     */
    public static final String SIGHTING_URL = "sighting_url";
    public static final String IS_MY = "is_my";

    /**
     * Copied from the arguments in onCreate, which runs before onCreateView; isMy and
     * isFromPastQuest are read again in the request, the parse and the UI updates.
     */
    private String url;
    private Boolean isMy;
    private Boolean isFromPastQuest;

    private RecyclerView rv_featured_sighting;
    /**
     * Both lists are created in onCreateView, but only the one matching isMy is bound to the
     * adapter and ever filled; the other stays empty.
     */
    private ArrayList<Sighting> allSightingList;
    private ArrayList<Sighting> mySightingList;
    private FeaturedSightingsBioquestAdapter adapter;
    private TextView no_sighting;
    private Dialog mPGDialog;
    /**
     * Registered in onCreateView for the bound list; each row hands it to
     * SightingDetailsActivity.launch so the returned sighting reaches the matching callback.
     */
    private ActivityResultLauncher<Intent> featuredDetailsResultLauncher;


    public BioquestSightingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bioquest_sighting, container, false);

        no_sighting = view.findViewById(R.id.no_sighting);
        // Stays hidden until a parse returns an empty list.
        no_sighting.setVisibility(View.GONE);
        rv_featured_sighting = view.findViewById(R.id.rv_featured_sighting);
        allSightingList = new ArrayList<>();
        mySightingList = new ArrayList<>();

        // The mode decides which list the adapter shares by reference. The launcher is registered
        // here, before the fragment reaches STARTED, as registerForActivityResult requires.
        if (isMy) {
            adapter = new FeaturedSightingsBioquestAdapter(mySightingList);


            featuredDetailsResultLauncher =
                    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                            new ActivityResultCallback<ActivityResult>() {
                                @Override
                                public void onActivityResult(ActivityResult result) {
                                    // Only an OK result that carries a sighting extra is applied;
                                    // a cancelled result or missing data leaves the grid as it is.
                                    if (result.getResultCode() == Activity.RESULT_OK) {
                                        Intent data = result.getData();
                                        if (data != null && data.hasExtra("sighting")) {
                                            Sighting updatedSighting =
                                                    data.getParcelableExtra("sighting");

                                            // Linear search by id: the first entry with the
                                            // returned sighting's id is replaced and only that row
                                            // is redrawn, and break stops the scan. If no id
                                            // matches, nothing changes.
                                            for (int i = 0; i < mySightingList.size(); i++) {
                                                if (mySightingList.get(i).getId() == updatedSighting.getId()) {

                                                    mySightingList.set(i, updatedSighting);
                                                    adapter.notifyItemChanged(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            });

        } else {
            adapter = new FeaturedSightingsBioquestAdapter(allSightingList);


            featuredDetailsResultLauncher =
                    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                            new ActivityResultCallback<ActivityResult>() {
                                @Override
                                public void onActivityResult(ActivityResult result) {
                                    if (result.getResultCode() == Activity.RESULT_OK) {
                                        Intent data = result.getData();
                                        if (data != null && data.hasExtra("sighting")) {
                                            Sighting updatedSighting =
                                                    data.getParcelableExtra("sighting");

                                            // Same update as the my-sightings callback, applied to
                                            // the all-players list.
                                            for (int i = 0; i < allSightingList.size(); i++) {
                                                if (allSightingList.get(i).getId() == updatedSighting.getId()) {

                                                    allSightingList.set(i, updatedSighting);
                                                    adapter.notifyItemChanged(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            });

        }
        rv_featured_sighting.setAdapter(adapter);

        // With nested scrolling off, the grid does not scroll on its own inside a scrolling
        // parent.
        rv_featured_sighting.setNestedScrollingEnabled(false);

        // The fetch is skipped for a null URL, an empty one or the literal text null. The grid
        // then stays empty and the no-sighting message stays hidden.
        if (url != null && !url.equals("null") && !url.equals("")) {
            getBioQuestSighting(url);
        }

        rv_featured_sighting.addItemDecoration(
                new GridSpacingItemDecoration(GRID_COLUMNS_NUM, GRID_SPACING_DP, GRID_SPACING_EDGE_DP));  // 15 is the grid spacing edge


        return view;
    }


    /**
     * Packs the three values into the argument bundle that onCreate reads back; the Boolean
     * parameters are stored as primitive booleans.
     */
    public static Fragment newInstance(String url, Boolean isMy, Boolean isFromPastQuest) {
        BioquestSightingFragment fragment = new BioquestSightingFragment();
        Bundle args = new Bundle();
        args.putString(SIGHTING_URL, url);
        args.putBoolean(IS_MY, isMy);
        args.putBoolean("is_from_past_quest", isFromPastQuest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBoolean yields false for any key absent from the bundle.
        if (getArguments() != null) {
            url = getArguments().getString(SIGHTING_URL);
            isMy = getArguments().getBoolean(IS_MY);
            isFromPastQuest = getArguments().getBoolean("is_from_past_quest");
        }
    }

    /**
     * Shows a loading dialog, builds the request URL for the current mode and hands a successful
     * response to parseBioquestSighting.
     */
    private void getBioQuestSighting(String url) {
        // The dialog is only created when none exists, so a repeat call reuses the existing field.
        if (mPGDialog == null) {
            mPGDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.loading));
        }
        // In my-sightings mode the stored user_id is appended straight onto the URL, with no
        // separator: a base ending in /player/ and user_id 42 gives /player/42. A missing
        // preference appends nothing.
        url = isMy ? url + SharedPreferencesUtil.getSharedPreferencesString(getActivity(), "user_id", "") : url;
        WebService.sendRequestToUrl(getActivity(), url, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before parsing starts. The JSON and Jackson work then
                // runs on a new thread, off the main thread.
                if (response != null) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parseBioquestSighting(response);
                        }
                    }).start();


                }
            }

            // On failure only the dialog is dismissed; the lists and the no-sighting message keep
            // their current state.
            @Override
            public void onFailure(Throwable e, String exception) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
            }
        });
    }

    /**
     * Runs on a worker thread. The response is parsed there, and the list the adapter is bound to
     * is cleared, refilled and notified together on the main thread.
     */
    private void parseBioquestSighting(String response) {
        try {
            // The body must be a JSON array; anything else throws JSONException, which is caught
            // below, and the grid keeps its old contents. The array is then turned back into text
            // for Jackson.
            JSONArray jsonArray = new JSONArray(response);
            ObjectMapper mapper = new ObjectMapper();
            // Keys that Sighting does not map are skipped instead of failing the whole list.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);

            ArrayList<Sighting> tempAllSightings = mapper.readValue(jsonArray.toString(),
                    new TypeReference<ArrayList<Sighting>>() {
                    });
            // An empty result shows the message. For a past quest it also sets mode-specific text;
            // otherwise the layout's own text stays. The getActivity check skips this while the
            // fragment is detached.
            if (isMy) {
                if (tempAllSightings.isEmpty() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFromPastQuest) {
                                no_sighting.setVisibility(View.VISIBLE);
                                no_sighting.setText("You have not submitted any eligible sightings");
                            } else {
                                no_sighting.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                }
            } else {
                // The all-players past-quest case sets different text from the my-sightings case.
                if (tempAllSightings.isEmpty() && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFromPastQuest) {
                                no_sighting.setVisibility(View.VISIBLE);
                                no_sighting.setText("No Sighting");
                            } else {
                                no_sighting.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }


            // Skipped when the fragment is detached, so neither the list nor the adapter is
            // changed.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both lists are cleared and only the bound one is refilled, all on the
                        // main thread, so the adapter never reads a half-changed list.
                        // notifyDataSetChanged then redraws every row.
                        allSightingList.clear();
                        mySightingList.clear();
                        if (isMy) {
                            mySightingList.addAll(tempAllSightings);
                        } else {
                            allSightingList.addAll(tempAllSightings);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        } catch (JSONException | IOException e) {
            // Parse errors are only printed; the dialog is already dismissed and the grid is left
            // unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Holds the fragment's own list object, not a copy, so the adapter sees clear and addAll in
     * parseBioquestSighting and set in the result callbacks.
     */
    private class FeaturedSightingsBioquestAdapter extends RecyclerView.Adapter<FeaturedSightingsBioquestAdapter.FeaturedSightingsViewHolder> {

        private ArrayList<Sighting> bioquestSightings;

        public FeaturedSightingsBioquestAdapter(ArrayList<Sighting> bioquestSightings) {
            this.bioquestSightings = bioquestSightings;
        }


        @Override
        public FeaturedSightingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_featured_sighting_bioquest, parent, false);


            return new FeaturedSightingsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FeaturedSightingsViewHolder holder, int position) {
            // Each row shows the thumb of the sighting's first image, passed with the spinner_stub
            // drawable to MImageLoader.
            Sighting sightingResponseModel = bioquestSightings.get(position);
            String imgURL = sightingResponseModel.getImages().get(0).getThumb();
            MImageLoader.displayImage(MyApplication.getContext(), imgURL, holder.img_featured_sighting, R.drawable.spinner_stub);

            // The listener captures this row's sighting. A tap does nothing once the fragment is
            // detached; otherwise the details screen starts through the launcher, so its result
            // reaches the callback registered in onCreateView.
            holder.img_featured_sighting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() != null && featuredDetailsResultLauncher != null) {

                        SightingDetailsActivity.launch(getActivity(),
                                sightingResponseModel,
                                featuredDetailsResultLauncher);

                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // Reads the live size of the shared list on every call.
            return bioquestSightings.size();
        }

        class FeaturedSightingsViewHolder extends RecyclerView.ViewHolder {
            ImageView img_featured_sighting;

            public FeaturedSightingsViewHolder(View itemView) {
                super(itemView);
                img_featured_sighting = itemView.findViewById(R.id.img_featured_sighting);

            }
        }


    }
}
