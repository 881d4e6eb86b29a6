/*
 * Shows two paged quest lists from the server, the quests the user joined and the quests the user
 * created, in one RecyclerView behind two toggle buttons. updateQuest, run on every resume, clears
 * both lists and offsets and requests the first page of each. The scroll listener requests the
 * next page of whichever list mCreatedQuestDisplay marks as shown. Each get method sends location,
 * offset and a limit of 12, and its parse method decodes the JSON on a background thread and then
 * appends the result on the UI thread and notifies the adapter currently attached. Each list keeps
 * its own offset, next-page flag and last-page flag, but both lists share the single isLoading
 * flag.
 */
package com.cylatra.biod.questagame.quest.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.PastQuestActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.adapter.QuestAdapter;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class MyQuestFragment extends Fragment {

    /**
     * Both lists live as long as the view, so switching tabs only swaps adapters and does not
     * fetch again.
     */
    private ArrayList<Quest> mJoinedQuestList;
    private ArrayList<Quest> mCreatedQuestList;

    /**
     * Replaced on every tab switch; both parse methods notify whichever adapter is current when
     * their result arrives.
     */
    private QuestAdapter adapter;
    private LinearLayout loadingLayout;
    private Button btn_joined_quest, btn_created_quest;

    private Dialog mPGDialog;
    /**
     * True while the created list is shown; it drives the scroll listener and the path handed to
     * the past-quest screen.
     */
    private boolean mCreatedQuestDisplay;

    private RecyclerView rvQuestList;
    private LinearLayoutManager layoutManager;
    /**
     * isLoading is shared, so while a request for either list is in flight neither tab starts a
     * next page.
     */
    private boolean isLoading, isJoinedMoreLoading, isCreatedMoreLoading, isLastPageJoined, isLastPageCreated;
    /**
     * Set when a created-quests request is sent and cleared in both of its callbacks, so the
     * created tab knows whether to show loadingLayout.
     */
    private boolean isCreatedRequestPending;
    private RecyclerView.OnScrollListener listener;
    private LinearLayout more_loading_layout;
    /**
     * Both offsets start at 0 and move in steps of QUEST_LIMIT_VALUE, so the second page of a list
     * asks for offset 12.
     */
    private Integer joined_offset = 0, created_offset = 0;
    private static final int QUEST_LIMIT_VALUE = 12;

    public MyQuestFragment() {
        // Required empty public constructor
    }

    public static MyQuestFragment newInstance() {
        return new MyQuestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_my_quest, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mJoinedQuestList = new ArrayList<>();
        mCreatedQuestList = new ArrayList<>();
        loadingLayout = view.findViewById(R.id.loading_layout);
        more_loading_layout = view.findViewById(R.id.more_loading_layout);
        btn_joined_quest = view.findViewById(R.id.btn_joined_quest);
        btn_created_quest = view.findViewById(R.id.btn_created_quest);

        // The joined list is the one shown first.
        mCreatedQuestDisplay = false;
        adapter = new QuestAdapter(mJoinedQuestList, getContext(), false);

        btn_created_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_created_quest.setBackground(getResources().getDrawable(R.drawable.bt_activity_active));
                btn_joined_quest.setBackground(getResources().getDrawable(R.drawable.bt_activity_inactive));

                // The true argument builds the adapter in its created-quests mode, unlike the
                // joined tab's adapter.
                adapter = new QuestAdapter(mCreatedQuestList, getContext(), true);
                rvQuestList.setAdapter(adapter);

                mCreatedQuestDisplay = true;
                // The loading layout stays up while the created list is empty and its request is
                // pending; it is hidden when a created-quests request finishes or fails.
                if(mCreatedQuestList.isEmpty() && isCreatedRequestPending)
                    loadingLayout.setVisibility(View.VISIBLE);
            }
        });

        btn_joined_quest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_created_quest.setBackground(getResources().getDrawable(R.drawable.bt_activity_inactive));
                btn_joined_quest.setBackground(getResources().getDrawable(R.drawable.bt_activity_active));

                adapter = new QuestAdapter(mJoinedQuestList, getContext(), false);
                rvQuestList.setAdapter(adapter);
                mCreatedQuestDisplay = false;
                // The loading layout belongs to the created tab only, so switching to the joined
                // tab always hides it.
                loadingLayout.setVisibility(View.GONE);
            }
        });

        view.findViewById(R.id.pastLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PastQuestActivity.class);
                // The past-quest screen gets the API path that matches the tab currently shown.
                if (!mCreatedQuestDisplay) {
                    intent.putExtra("path", "/api/quest/joined/past");
                } else {
                    intent.putExtra("path", "/api/quest/created/past");
                }
                startActivity(intent);
            }
        });

        layoutManager =
                new LinearLayoutManager(getContext());
        rvQuestList = view.findViewById(R.id.rvQuestList);
        rvQuestList.setLayoutManager(layoutManager);
        rvQuestList.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        rvQuestList.setAdapter(adapter);

        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // One position is read and compared against the length of whichever list is on
                // screen.
                final int lastItemVisibilePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (mCreatedQuestDisplay) {
                    // With 12 created quests loaded, the end is reached when position 11 is fully
                    // visible.
                    boolean isEndOfList = lastItemVisibilePosition == mCreatedQuestList.size() - 1;

                    if (isEndOfList && !isLoading && !isLastPageCreated) {
                        // The offset is stepped before the request so it asks for the next page;
                        // onFailure steps it back.
                        created_offset = created_offset + QUEST_LIMIT_VALUE;
                        // This flag makes getCreatedQuestFromServer show the footer spinner for
                        // this request.
                        isCreatedMoreLoading = true;
                        getCreatedQuestFromServer();
                    }
                } else {
                    boolean isEndOfList = lastItemVisibilePosition == mJoinedQuestList.size() - 1;

                    if (isEndOfList && !isLoading && !isLastPageJoined) {
                        joined_offset = joined_offset + QUEST_LIMIT_VALUE;
                        isJoinedMoreLoading = true;
                        getJoinedQuestFromServer();
                    }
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
        updateQuest(false);
    }

    public void updateQuest(boolean isCreatedQuest) {

        // Both lists restart from the first page, so a resume never appends onto old results.
        joined_offset = 0;
        created_offset = 0;
        mJoinedQuestList.clear();
        mCreatedQuestList.clear();
        // Notifies the adapter currently attached, whichever list it wraps, since both lists were
        // just emptied.
        adapter.notifyDataSetChanged();
        // Both first pages are requested together so that either tab has data when the user
        // switches to it.
        getJoinedQuestFromServer();
        getCreatedQuestFromServer();

        // Going through the button's own click handler gives the same button styles, adapter and
        // loading layout as a tap.
        if (isCreatedQuest) {
            btn_created_quest.callOnClick();
        }
    }

    private void getJoinedQuestFromServer() {
        isLoading = true;
        // Only next-page requests show the footer; bringToFront keeps it drawn above the list.
        if (isJoinedMoreLoading) {
            more_loading_layout.setVisibility(View.VISIBLE);
            more_loading_layout.bringToFront();
        }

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
        params.putString("offset", String.valueOf(joined_offset));
        params.putString("limit", String.valueOf(QUEST_LIMIT_VALUE));

        WebService.sendRequest(getContext(), "get", "/api/new_quest/joined_quests", params,
                new WebService.ResponseHandler() {

                    @Override
                    public void onSuccess(String response) {
                        isLoading = false;
                        more_loading_layout.setVisibility(View.GONE);
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }

                        if (response != null) {
                            parseJoinedQuestResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        // The offset steps back only if a page was added: 24 becomes 12, while a
                        // failed first page at 0 stays at 0 instead of going negative.
                        if (joined_offset >= QUEST_LIMIT_VALUE) joined_offset -= QUEST_LIMIT_VALUE;
                        isLoading = false;
                        more_loading_layout.setVisibility(View.GONE);
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        AppUtil.showErrorDialog(errorMsg, getContext());
                    }
                });
    }

    private void parseJoinedQuestResponse(String response) {
        // Decoding runs off the main thread; the append and notification are posted back to the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Extra fields in the server's JSON are ignored rather than failing the page.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    final ArrayList<Quest> list = mapper.
                            readValue(response, new TypeReference<ArrayList<Quest>>() {
                            });
                    // For example, 5 joined quests, fewer than 12, mark the joined list as
                    // finished, and the scroll listener stops asking.
                    isLastPageJoined = list.size() < QUEST_LIMIT_VALUE;
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mJoinedQuestList.addAll(list);
                            // If the created tab is shown at this moment, the adapter notified
                            // here is the created-list adapter.
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    private void getCreatedQuestFromServer() {
        isLoading = true;
        // Set before the request goes out so that a tap on the created tab meanwhile shows
        // loadingLayout.
        isCreatedRequestPending = true;
        if (isCreatedMoreLoading) {
            more_loading_layout.setVisibility(View.VISIBLE);
            more_loading_layout.bringToFront();
        }

        double latitude;
        double longitude;
        Location location = MyLocation.getInstance(getContext()).getAppLastKnownLocationLocation();
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        Bundle params = new Bundle();
        params.putString("lat", String.valueOf(latitude));
        params.putString("lng", String.valueOf(longitude));
        params.putString("offset", String.valueOf(created_offset));
        params.putString("limit", String.valueOf(QUEST_LIMIT_VALUE));

        WebService.sendRequest(getContext(), "get", "/api/new_quest/created_quests", params,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        isLoading = false;
                        more_loading_layout.setVisibility(View.GONE);
                        isCreatedRequestPending = false;
                        // The created list's loading layout is hidden before parsing, so it goes
                        // away even when the body is null.
                        loadingLayout.setVisibility(View.GONE);
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }

                        if (response != null) {
                            // The raw response is written to the log under this tag before
                            // decoding.
                            Log.e("created quest :: ", response);
                            parseCreatedQuestResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String errorMsg) {
                        // Same rollback as the joined list: a stepped offset goes back one page,
                        // and offset 0 is left alone.
                        if (created_offset >= QUEST_LIMIT_VALUE) created_offset -= QUEST_LIMIT_VALUE;
                        isLoading = false;
                        more_loading_layout.setVisibility(View.GONE);
                        isCreatedRequestPending = false;
                        loadingLayout.setVisibility(View.GONE);
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        AppUtil.showErrorDialog(errorMsg, getContext());
                    }
                });
    }

    private void parseCreatedQuestResponse(String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    final ArrayList<Quest> list = mapper.
                            readValue(response, new TypeReference<ArrayList<Quest>>() {
                            });
                    // A short page, such as 3 created quests against a limit of 12, ends paging
                    // for the created tab only.
                    isLastPageCreated = list.size() < QUEST_LIMIT_VALUE;
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCreatedQuestList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception ex) {
                    // On a decode error the created list stays unchanged and its last-page flag
                    // keeps its earlier value.
                    ex.printStackTrace();
                }
            }
        }).start();
    }
}
