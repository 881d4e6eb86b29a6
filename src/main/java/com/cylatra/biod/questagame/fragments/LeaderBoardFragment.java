/*
 * Shows a paged leaderboard list and lets the player send a head-to-head challenge to another
 * player from it. The first call to initScreen requests page 0; once rows arrive, initScreen runs
 * again to build the RecyclerView, and each later scroll to the end requests the next page. Each
 * response is parsed on a worker thread and handed back to the UI thread, where it either becomes
 * the list or is appended to it. Together the flags mMoreLoading, mNoMoreItems and mRetryOnScroll
 * make sure only one page request is in flight and decide when another may start. The row
 * challenge button opens an invite dialog, then a confirmation dialog, then a POST to the
 * challenge endpoint.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.data.Challenge;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;

public class LeaderBoardFragment extends Fragment {

    private UserInfo mUserInfo;
    private View mRootView;
    private Context mContext;
    private LeaderboardAdapter mAdapter;
    /**
     * Rows shown so far and the list the adapter holds by reference. While it is null, initScreen
     * fetches data instead of building the list, and appends go into this same list before the
     * adapter is notified.
     */
    private ArrayList<User> mUser;
    private Dialog mPGDialog;
    /**
     * Set once a later page comes back empty. After that, scrolling never requests another page
     * for the life of this fragment instance.
     */
    private boolean mNoMoreItems = false;
    /**
     * True while a page after the first is being fetched. It also tells the success and failure
     * paths whether to append and whether to undo the page step.
     */
    private boolean mMoreLoading = false;
    /**
     * Set when a later-page request fails. mMoreLoading is left true, so the list does not retry
     * on every scroll frame; the next drag gesture clears both flags and lets the end-of-list
     * check request the page again.
     */
    private boolean mRetryOnScroll = false;
    /**
     * Zero-based page index, sent as offset mPage times 50. It is raised before a later-page
     * request and lowered again when that request fails or returns nothing.
     */
    private int mPage = 0;
    /**
     * Sent unchanged as the "type" parameter of every leaderboard request.
     */
    private String mType = "weekly";
    private boolean mNOLoading = false;
    private LinearLayoutManager layoutManager;
    /**
     * Rank and total gold of the last row loaded so far, copied just before a later-page request.
     * Both stay 0 for the first request.
     */
    private int mLastRank;
    private int mLastScore;
    /**
     * Written on the parsing worker thread and then read inside the Runnable posted to the UI
     * thread.
     */
    private ArrayList<User> mUserList;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout parameters on the XML root are not applied to this
        // view.
        mRootView = inflater.inflate(R.layout.leaderboard_fragment_list, null);
        mContext = getActivity();
        initScreen();
        return mRootView;
    }

    /**
     * Runs twice in the normal flow: first with no rows, to show the full-screen loader and fetch
     * page 0, then from onSuccessfulParsing once rows exist, to build the list. If the fragment
     * instance keeps mUser when its view is recreated, the list is built straight away with no new
     * request.
     */
    private void initScreen() {
        if (mUser == null) {
            enableLoading();
            getRankings();
        } else {
            // The lock flag is read once here and copied into the adapter. A change to the
            // preference shows up only when a new adapter is built.
            Boolean showHeadToHeadLock = SharedPreferencesUtil.getSharedPreferencesBoolean(mContext, "headtohead_locked", true);
            mAdapter = new LeaderboardAdapter(mUser, showHeadToHeadLock);
            mUserInfo = UserTable.getUser(mContext);
            RecyclerView rv = (RecyclerView) mRootView.findViewById(R.id.lv);
            layoutManager = new LinearLayoutManager(mContext);
            rv.setLayoutManager(layoutManager);
            rv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            rv.setAdapter(mAdapter);

            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only a real drag clears a failed-retry state. A later onScrolled reaching
                    // the end can then start the same page request again.
                    if (mRetryOnScroll && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        mRetryOnScroll = false;
                        mMoreLoading = false;
                    }
                }

                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // True once the last visible row reaches the end of the data. For example,
                    // with 50 rows, first visible 42 and 8 visible: 42 + 8 = 50 >= 50, so the next
                    // page is requested.
                    boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;

                    if (loadMore && !mMoreLoading && !mNoMoreItems) {
                        enableMoreLoading();
                        mMoreLoading = true;
                        // The page is raised before the request, so getRankings sends the next
                        // offset. The failure paths and the empty-page path lower it again.
                        mPage = mPage + 1;
                        // Assumes mUser is non-empty; it is built only from a non-empty first
                        // page.
                        mLastRank = mUser.get(mUser.size() - 1).getRank();
                        mLastScore = mUser.get(mUser.size() - 1).getTotalGold();
                        Log.d("on scroll called", "on scroll");
                        getRankings();
                    }
                }
            });
        }
    }

    // Get and parse Leaderboard Rankings data from API
    private void getRankings() {
        Bundle bundle = new Bundle();
        // The server receives the page index times 50, e.g. mPage 2 sends "offset" 100;
        // last_rank and last_score carry the final row of the previous page so the next page can
        // continue from it.
        bundle.putString("offset", String.valueOf((mPage * 50)));
        bundle.putString("last_rank", String.valueOf(mLastRank));
        bundle.putString("last_score", String.valueOf(mLastScore));
        bundle.putString("type", mType);
        Log.e("Leaderboard :: ", "/api/user/leaderboard/v2/ ::: " + bundle);
        WebService.sendRequest(mContext, "get", "/api/user/leaderboard/v2/", bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // A null body does nothing here, so the full-screen loader is left showing.
                if (response != null) {
                    disableLoading();
                    // Parsing runs off the UI thread. parseRankingDetails posts its result back
                    // through runOnUiThread before it touches any views.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parseRankingDetails(response);
                            Log.d("LeaderBoard==>", "Response : " + response);
                        }
                    });
                    thread.start();
                }
            }

            @Override
            public void onFailure(Throwable throwable, String response) {
                disableLoading();
                // A failed later page is undone: with mPage at 3, it goes back to 2, and the retry
                // flag waits for the next drag before the same page is tried again.
                if (mMoreLoading) {
                    mPage = mPage - 1;
                    mRetryOnScroll = true;
                }
                AppUtil.showErrorDialog(response, mContext);
            }
        });
    }

    // Parse the data to Array List
    private void parseRankingDetails(String response) {
        ObjectMapper objMapper = new ObjectMapper();
        // Response fields that User does not map are ignored instead of failing the whole page.
        objMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(response);
            // The response must be a JSON array. Anything else throws and takes the error branch
            // below, which shows a generic message.
            mUserList = objMapper.readValue(jsonArray.toString(), new TypeReference<ArrayList<User>>() {
            });
            // Every parsed row is marked as a gold row. The adapter therefore shows total gold for
            // these rows instead of score, species count and region.
            for (int i = 0; i < mUserList.size(); i++) {
                mUserList.get(i).setTopGoldEarns(true);
            }
            // Skips the UI update if the fragment has been detached while parsing ran, because
            // getActivity would then be null.
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSuccessfulParsing(mUserList);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disableLoading();
                        // Same undo as the network failure path, so a body that cannot be parsed
                        // is also retried on the next drag.
                        if (mMoreLoading) {
                            mPage = mPage - 1;
                            mRetryOnScroll = true;
                        }
                        AppUtil.showErrorDialog("Some unknown error occurred", mContext);
                    }
                });
            }
        }
    }

    private void onSuccessfulParsing(ArrayList<User> userList) {
        // First-page path. An empty or null first page only hides the loader and leaves mUser
        // null, so no list is built and no later paging can start.
        if (!mMoreLoading) {
            disableLoading();
            if (userList != null && !userList.isEmpty()) {
                mUser = new ArrayList<>();
                mUser.addAll(userList);
                initScreen();
            }
        } else {

            if (userList == null || userList.size() == 0) {
                // An empty page undoes the page step taken in onScrolled and marks the end of
                // the list, so scrolling stops requesting more.
                mPage = mPage - 1;
                mNoMoreItems = true;
                mMoreLoading = false;
                mRootView.findViewById(R.id.loading_more_feeds_layout)
                        .setVisibility(View.GONE);
                return;
            } else {
                // Appends into the list the adapter already holds, so notifyDataSetChanged is
                // enough to show the new rows.
                mUser.addAll(userList);
                mAdapter.notifyDataSetChanged();
                disableMoreLoading();
            }
            mMoreLoading = false;
        }
        // Also reached after the first-page path has built the adapter inside initScreen. It is
        // skipped when the first page was empty.
        if (mUser != null && mUser.size() != 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The four helpers below switch between three states: full-screen loader, list with a bottom
     * loader, or bare list. The list is shown again even after a failed first load.
     */
    private void disableLoading() {
        mRootView.findViewById(R.id.loading_layout)
                .setVisibility(View.GONE);
        mRootView.findViewById(R.id.loading_more_feeds_layout)
                .setVisibility(View.GONE);
        mRootView.findViewById(R.id.lv).setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen loading state used before the first page: the list and the bottom loader are
     * hidden.
     */
    private void enableLoading() {
        mRootView.findViewById(R.id.loading_layout)
                .setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.loading_more_feeds_layout)
                .setVisibility(View.GONE);
        mRootView.findViewById(R.id.lv).setVisibility(View.GONE);
    }

    /**
     * Keeps the list visible and shows the bottom loader while a later page is fetched.
     */
    private void enableMoreLoading() {
        mRootView.findViewById(R.id.loading_layout)
                .setVisibility(View.GONE);
        mRootView.findViewById(R.id.loading_more_feeds_layout)
                .setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.lv).setVisibility(View.VISIBLE);
    }

    /**
     * Same end state as disableLoading; used after a later page has been appended.
     */
    private void disableMoreLoading() {
        mRootView.findViewById(R.id.loading_layout)
                .setVisibility(View.GONE);
        mRootView.findViewById(R.id.loading_more_feeds_layout)
                .setVisibility(View.GONE);
        mRootView.findViewById(R.id.lv).setVisibility(View.VISIBLE);
    }

    /**
     * Binds User rows to row_leaderboard. The list it holds is the fragment's mUser, so appends
     * made there show up after a notify.
     */
    private class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.ViewHolder> {

        private LayoutInflater mInflater;
        private ArrayList<User> objects;
        private Boolean showChallengeLock;

        /**
         * showChallengeLock is a Boolean and is unboxed in onBindViewHolder, so it must not be
         * null; the caller passes the preference value with a default of true.
         */
        public LeaderboardAdapter(ArrayList<User> objects, Boolean showChallengeLock) {
            this.objects = objects;
            this.showChallengeLock = showChallengeLock;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_leaderboard, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final User user = objects.get(position);
            Drawable d = AppUtil.getListSelectorNew(mContext);
            holder.itemView.setBackground(d);
            // The displayed rank is the row position plus one, not the rank field from the server.
            holder.user_rank.setText(String.valueOf(position + 1));
            holder.user_name.setText(user.getFullname());
            String text = "";
            // Views in recycled rows keep whatever visibility they had before; the gold branch
            // does not reset species_count or quest_reasion.
            if (user.isTopGoldEarns()) {
                text = String.format(getString(R.string.total_gold), user.getTotalGold());
            } else {
                text = String.format(getString(R.string.total_score2), user.getTotalScore());

                String speciesCount = String.format(getString(R.string.species_count2), user.getUnique_species_count());
                String questReason = String.format(getString(R.string.quest_region), user.getQuest_region_controlled());
                holder.species_count.setVisibility(View.VISIBLE);
                holder.species_count.setText(speciesCount);
                holder.quest_reasion.setVisibility(View.VISIBLE);
                holder.quest_reasion.setText(questReason);
            }
            holder.total_score.setText((text));

            // The thumbnail path is joined onto the service base URL. Rows without an image get
            // the stub drawable, which also clears any image left from a recycled row.
            if (user.getImage() != null) {
                String imageUrl = WebService.BASE_URL + user.getImage().getThumb();

                MImageLoader.displayImage(mContext, imageUrl, holder.user_image, R.drawable.user_stub_old);
            } else {
                holder.user_image.setImageResource(R.drawable.user_stub_old);
            }
            // The challenge button is hidden on the row whose id matches the stored user_id, so
            // players cannot challenge themselves. If no id is stored, the comparison with null
            // fails and the button shows on every row.
            String userId = SharedPreferencesUtil.getSharedPreferencesString(mContext, "user_id", null);
            if (String.valueOf(user.getId()).equals(userId)) {
                holder.challenge.setVisibility(View.GONE);
            } else {
                holder.challenge.setVisibility(View.VISIBLE);
            }

            holder.challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!showChallengeLock) {
                        getEmailDialog(user);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, UserDetailActivity.class);
                    i.putExtra("user_id", user.getId());
                    startActivity(i);
                }
            });

            holder.img_challenge_lock.setVisibility(showChallengeLock ? View.VISIBLE : View.GONE);
            holder.challenge.setEnabled(!showChallengeLock);
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        /**
         * Looks up each row view once when the holder is created, so binding does not search the
         * view tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView user_rank;
            public TextView user_name;
            public TextView total_score;
            public ImageView user_image;
            public Button challenge;
            public TextView species_count;
            public TextView quest_reasion;
            public ImageView img_challenge_lock;

            public ViewHolder(View itemView) {
                super(itemView);

                user_rank = (TextView) itemView.findViewById(R.id.user_rank);
                user_name = (TextView) itemView.findViewById(R.id.user_name);
                total_score = (TextView) itemView.findViewById(R.id.total_score);
                user_image = (ImageView) itemView.findViewById(R.id.user_image);
                challenge = (Button) itemView.findViewById(R.id.btn_challenge);
                species_count = (TextView) itemView.findViewById(R.id.species_count);
                quest_reasion = (TextView) itemView.findViewById(R.id.quest_reason);
                img_challenge_lock = (ImageView) itemView.findViewById(R.id.img_challenge_lock);
            }
        }
    }

    /**
     * Shows Alert Dialog
     */
    public void showDialog(String message, Context context) {
        // The message is rendered as HTML; a null message falls back to a fixed text. Pressing OK
        // stores popup_leaderboard as false.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        if (message != null) {
            alertDialog.setMessage(Html.fromHtml(message));
        } else {
            alertDialog.setMessage("Some unknown error occurred");
        }

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtil.putSharedPreferencesBoolean(mContext, "popup_leaderboard", false);
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Builds a prompt from the target's name and mUserInfo's bonus gold. mUserInfo is set only in
     * the list-building branch of initScreen. Confirming sends the challenge with chat allowed.
     */
    private void showChallengeDialog(final User user) {
        String message = String.format(getString(R.string.challenge_msg3),
                user.getFullname(),
                mUserInfo.getChallenge_bonus_gold());
        AppUtil.showAlertDialogNew(mContext,
                message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        challenge(user, "true");
                    }
                },
                null,
                getString(R.string.yes));
    }

    /**
     * First step of the challenge flow from a row. It shows the target's name, hides the email
     * field, and collects whether chat is allowed before opening confirmDialog.
     */
    private void getEmailDialog(final User item) {
        // A one-element array lets the checkbox listener, an anonymous class, change a value that
        // the OK handler then reads.
        final String[] allowChat = {"true"};
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(R.string.invite);
        dialog.setContentView(R.layout.dialog_email);
        CheckBox allow_chat = (CheckBox) dialog.findViewById(R.id.cb_allow_chat);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ((EditText) dialog.findViewById(R.id.edit_email)).setText(item.getFullname());
        ((TextView) dialog.findViewById(R.id.user_name)).setText(item.getFullname());

        ((TextView) dialog.findViewById(R.id.enter_email)).setVisibility(View.GONE);
        ((EditText) dialog.findViewById(R.id.edit_email)).setVisibility(View.GONE);

        ((TextView) dialog.findViewById(R.id.user_name)).setVisibility(View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.edit_email)).setEnabled(false);

        // Checked by default so it matches the initial "true" in allowChat; if the box is never
        // touched, chat is sent as allowed.
        allow_chat.setChecked(true);

        allow_chat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state as the string "true" or "false", the form sent as
                // sender_allow_chat.
                allowChat[0] = "" + isChecked;
                Log.e("check", "" + allowChat[0]);
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Log.e("check", "" + allowChat[0]);
                confirmDialog(item, allowChat[0]);
            }
        });

        dialog.show();
    }

    /**
     * Second confirmation step. The cost and prize come from stored preferences and show 0 if they
     * were never saved. OK passes the chat choice on to challenge.
     */
    private void confirmDialog(final User item, final String allowChat) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_confirm_challenge);
        TextView tvMessage = (TextView) dialog.findViewById(R.id.tv_message);
        int winAmount = SharedPreferencesUtil.getSharedPreferencesInt(getActivity(), "headtohead_win_amount", 0);
        int joinCost = SharedPreferencesUtil.getSharedPreferencesInt(getActivity(), "headtohead_join_cost", 0);

        tvMessage.setText("Are you sure want to invite " + item.getFullname() + " " +
                "to a 72-hour head-to-head challenge? Cost is " + joinCost + " gold. Winner gets " + winAmount + " gold.");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                challenge(item, allowChat);
            }
        });

        dialog.show();
    }

    /**
     * Challenge the user
     */
    protected void challenge(final User user, String allowChat) {
        // Show Loading view
        mRootView.findViewById(R.id.loading_layout)
                .setVisibility(View.VISIBLE);

        // The target is sent by id, with the gold-charge flag set to "1" and the chat choice
        // passed through as a string.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", String.valueOf(user.getId()));
        bundle.putString(Request.CHARGE_GOLD, String.valueOf(1));
        bundle.putString("sender_allow_chat", allowChat);

        WebService.sendRequest(mContext, "post", "/api/user/challenge", bundle,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String response) {
                        parseChallenge(response);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String response) {
                        // Hide Loading view
                        if (mRootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
                            // Hides only the full-screen loader that challenge turned on, then
                            // shows the server's error text.
                            mRootView.findViewById(R.id.loading_layout)
                                    .setVisibility(View.GONE);
                        }
                        AppUtil.showErrorDialog(response, mContext);
                    }
                });
    }

    /**
     * The response is parsed as a Challenge only to confirm success; the parsed object is not used
     * further. On success the loader is hidden and the rows are redrawn. If parsing throws, the
     * error text is pulled from the raw response and shown instead.
     */
    protected void parseChallenge(final String response) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                ObjectMapper objMapper = new ObjectMapper();
                objMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    Challenge challenge = objMapper.readValue(response, Challenge.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hide Loading view
                            if (mRootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
                                mRootView.findViewById(R.id.loading_layout)
                                        .setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                            Toast.makeText(mContext, "You challenged Successfully!", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure branch checks that the fragment is still attached before posting
                    // to the UI thread.
                    if (isAdded() && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mRootView.findViewById(R.id.loading_layout)
                                        .setVisibility(View.GONE);
                                AppUtil.showErrorDialog(AppUtil.parseErrorResponse(mContext, response, null), mContext);
                            }
                        });
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Reports this screen to analytics on every resume, using the class's simple name.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Track this screen in analytics
        AppUtil.trackAnalyticScreen(getActivity().getApplicationContext(), LeaderBoardFragment.class.getSimpleName());
    }
}
