/*
 * Shows a paged list of quests available near the device's last known location, fetched from the
 * server ten at a time. onViewCreated builds the list, the request button and a scroll listener.
 * onResume resets the offset and the list and fetches the first page, and a scroll that settles on
 * the last loaded quest fetches the next page. getQuestFromServer sends location, offset and
 * limit, and parseQuestResponse decodes the JSON on a background thread before appending it on the
 * UI thread. The scroll listener and the response callbacks share isLoading, isMoreLoading and
 * isLastPage to decide whether another page may be requested.
 */
package com.cylatra.biod.questagame.quest.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.RequestQuestMapActivity;
import com.cylatra.biod.questagame.quest.adapter.QuestAdapter;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class JoinQuestFragment extends Fragment {


    /**
     * Wraps mQuestList itself, so additions to that list appear only after notifyDataSetChanged.
     */
    QuestAdapter adapter;

    ArrayList<Quest> mQuestList;

    TextView tvNoQuestFound;

    private Dialog mPGDialog;

    private Button btn_request_quest;
    private LinearLayoutManager layoutManager;
    private RecyclerView rvQuestList;
    private LinearLayout more_loading_layout;
    /**
     * True from sending a request until its success or failure callback runs; while set, the
     * scroll listener starts no further page.
     */
    private boolean isLoading;
    /**
     * isMoreLoading marks a next-page request: it shows the footer spinner instead of the dialog
     * and tells onFailure to undo the offset step. isLastPage is set once a page comes back short.
     */
    private boolean isMoreLoading, isLastPage;
    private RecyclerView.OnScrollListener listener;
    /**
     * Index of the first quest asked for; it grows by QUEST_LIMIT_VALUE per page, so the third
     * page asks for offset 20.
     */
    private int offset = 0;
    private static final int QUEST_LIMIT_VALUE = 10;

    public JoinQuestFragment() {
        // Required empty public constructor
    }

    public static JoinQuestFragment newInstance() {
        return new JoinQuestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_join_quest, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list must exist before the adapter is built, because the adapter is handed this same
        // instance.
        mQuestList = new ArrayList<>();
        more_loading_layout = view.findViewById(R.id.more_loading_layout);
        adapter = new QuestAdapter(mQuestList, getContext(), false);

        layoutManager =
                new LinearLayoutManager(getContext());
        tvNoQuestFound = view.findViewById(R.id.tvNoQuestFound);
        rvQuestList = view.findViewById(R.id.rvQuestList);
        rvQuestList.setLayoutManager(layoutManager);
        rvQuestList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        rvQuestList.setAdapter(adapter);

        btn_request_quest = view.findViewById(R.id.btn_request_quest);

        btn_request_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RequestQuestMapActivity.class);
                startActivity(intent);
            }
        });

        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // With 10 quests loaded, this holds when position 9 is the last fully visible row.
                boolean isEndOfList = layoutManager.findLastCompletelyVisibleItemPosition() == mQuestList.size() - 1;

                if (isEndOfList && !isLoading && !isLastPage) {
                    // The offset is stepped before the request so that it asks for the following
                    // page; onFailure steps it back.
                    offset = offset + QUEST_LIMIT_VALUE;
                    isMoreLoading = true;
                    getQuestFromServer();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        rvQuestList.addOnScrollListener(listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from the first page on an empty list, so returning from
        // RequestQuestMapActivity does not append a duplicate page.
        offset = 0;
        mQuestList.clear();
        adapter.notifyDataSetChanged();
        getQuestFromServer();
    }

    private void getQuestFromServer() {

        // The first page blocks with a progress dialog, while later pages show only the footer
        // under the list.
        if (!isMoreLoading) {
            mPGDialog = ProgressDialog.show(getContext(), getString(R.string.loading));
        } else {
            more_loading_layout.setVisibility(View.VISIBLE);
        }

        isLoading = true;
        double latitude;
        double longitude;
        // The location is read on every request, so each page uses the current last known
        // position.
        Location location = MyLocation.getInstance(getContext()).getAppLastKnownLocationLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Bundle params = new Bundle();
        params.putString("lat", String.valueOf(latitude));
        params.putString("lng", String.valueOf(longitude));
        params.putString("offset", String.valueOf(offset));
        params.putString("limit", String.valueOf(QUEST_LIMIT_VALUE));

        WebService.sendRequest(getContext(), "get", "/api/new_quest/available_quests", params,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        isLoading = false;
                        isMoreLoading = false;
                        more_loading_layout.setVisibility(View.GONE);
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }

                        if (response != null) {
                            parseQuestResponse(response);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        more_loading_layout.setVisibility(View.GONE);

                        isLoading = false;
                        // Only a next-page request stepped the offset, so only that case steps it
                        // back, and the next scroll retries the same page.
                        if (isMoreLoading) {
                            offset = offset - QUEST_LIMIT_VALUE;
                        }
                        isMoreLoading = false;
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        AppUtil.showErrorDialog(errorMsg, getContext());
                    }
                });
    }


    private void parseQuestResponse(String response) {
        // Decoding runs off the main thread; the list change and adapter notification are posted
        // back to the UI thread, where RecyclerView data must change.
        new Thread(() -> {
            ObjectMapper mapper = new ObjectMapper();
            // Extra fields in the server's JSON are ignored rather than aborting the whole page.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                final ArrayList<Quest> list = mapper.
                        readValue(response, new TypeReference<ArrayList<Quest>>() {
                        });
                // A page shorter than the limit is the last one: for example, 7 quests set
                // isLastPage and stop further scroll requests.
                isLastPage = list.size() < QUEST_LIMIT_VALUE;
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mQuestList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The empty-state text shows only when no quest has been loaded at all
                        // after this page.
                        tvNoQuestFound.setVisibility(mQuestList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            } catch (Exception ex) {
                // On a decode error the list stays as it was and isLastPage keeps its earlier
                // value.
                ex.printStackTrace();
            }
        }).start();

    }
}
