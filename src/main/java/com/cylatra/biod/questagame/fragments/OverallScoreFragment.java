/*
 * Loads the all-time leaderboard page by page and lets the player challenge others from it.
 * initScreen, onPassData and the scroll listener each reset or advance the paging state (mPage,
 * mLastRank, mLastScore) and then call getRankings. Its answer is parsed on a background thread
 * and applied on the UI thread through onSuccessfulParsing. mRequestCount tags every request, so
 * only the latest request's answer, failure or parse result touches the list. A challenge runs
 * through getEmailDialog, then confirmDialog, then the challenge POST and finally parseChallenge.
 */
package com.cylatra.biod.questagame.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cylatra.biod.questagame.LeaderboardActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.data.Challenge;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.http.Request;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.iPassData;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;

/**
 * "Overall" tab of the leaderboard: players ranked by their all-time score, in pages of 50, the
 * counterpart of the weekly {@link LeaderBoardFragment}. The activity's search box hands the
 * chosen name over through {@link iPassData}; the list then shows the matching players, and an
 * emptied box brings the full ranking back.
 */
public class OverallScoreFragment extends Fragment implements iPassData {

    /**
     * Used both to compute the request offset and as the threshold below which a page is taken to
     * be the last one.
     */
    private static final int PAGE_SIZE = 50;

    private View mRootView;
    private Context mContext;
    private ListView mListView;
    private OverallAdapter mAdapter;
    private final ArrayList<User> mUsers = new ArrayList<User>();
    /**
     * Sent as the type parameter on every ranking request from this tab.
     */
    private final String mType = "overall";
    private int mPage = 0;
    /**
     * mLastRank and mLastScore carry the rank and total score of the last shown row into the next
     * page request; both are 0 for a first page.
     */
    private int mLastRank;
    private int mLastScore;
    private boolean mMoreLoading = false;
    /**
     * Set when a further page failed to parse. The next touch scroll then clears it together with
     * mMoreLoading, so that page can be asked for again.
     */
    private boolean mRetryOnScroll = false;
    private boolean mNoMoreItems = false;
    /**
     * The current search text, trimmed; empty means the full ranking.
     */
    private String mKeyword = "";
    /**
     * Counts the requests sent, so an answer to a request that a newer search replaced is dropped.
     */
    private int mRequestCount = 0;

    public OverallScoreFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity's search box passes its text to whichever listener is attached.
        if (context instanceof LeaderboardActivity) {
            ((LeaderboardActivity) context).attach(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof LeaderboardActivity) {
            ((LeaderboardActivity) getActivity()).attach(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_overall_score, container, false);
        mContext = getActivity();
        initScreen();
        return mRootView;
    }

    private void initScreen() {
        mListView = mRootView.findViewById(R.id.lv_overall);
        // Treated as locked when the flag was never stored, so challenges stay disabled until it
        // is stored as false.
        boolean showHeadToHeadLock = SharedPreferencesUtil.getSharedPreferencesBoolean(mContext, "headtohead_locked", true);
        mAdapter = new OverallAdapter(showHeadToHeadLock);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll re-arms loading. The onScroll calls that also come
                // from layout therefore do not retry a failed page straight away.
                if (mRetryOnScroll && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    mRetryOnScroll = false;
                    mMoreLoading = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The last row coming into view asks for the next page, which continues after the
                // last row's rank and score.
                boolean loadMore = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
                // The non-empty check keeps paging from starting before the first page has
                // arrived; during that load the list is also hidden.
                if (loadMore && !mMoreLoading && !mNoMoreItems && !mUsers.isEmpty()) {
                    mMoreLoading = true;
                    mPage = mPage + 1;
                    // Example: after page 0 with 50 rows, the last of them ranked 50 with score
                    // 1200, the request goes out with offset 50, last_rank 50 and last_score 1200.
                    mLastRank = mUsers.get(mUsers.size() - 1).getRank();
                    mLastScore = mUsers.get(mUsers.size() - 1).getTotalScore();
                    enableMoreLoading();
                    getRankings();
                }
            }
        });
        // A recreated view starts the ranking afresh, as the list it showed is gone.
        mPage = 0;
        mLastRank = 0;
        mLastScore = 0;
        mNoMoreItems = false;
        mMoreLoading = false;
        mUsers.clear();
        mAdapter.notifyDataSetChanged();
        // enableLoading hides the list behind the full-screen loader until the first page arrives.
        enableLoading();
        getRankings();
    }

    /**
     * Called by LeaderboardActivity with the search text and the flag "isSearch": a name filters
     * the ranking to the matching players, blank text restores the full ranking.
     */
    @Override
    public void onPassData(Object obj, Object flag) {
        // Other flags are ignored, and so is text that arrives before the view exists, since the
        // reset below touches the views.
        if (!"isSearch".equals(flag) || mRootView == null) {
            return;
        }
        String keyword = obj == null ? "" : obj.toString().trim();
        // The same text sends nothing. For example "  ab " after "ab" trims to the same keyword.
        if (keyword.equals(mKeyword)) {
            return;
        }
        mKeyword = keyword;
        // A new search starts a fresh ranking from page 0 and drops the rows and paging state of
        // the one before.
        mPage = 0;
        mLastRank = 0;
        mLastScore = 0;
        mNoMoreItems = false;
        mMoreLoading = false;
        mUsers.clear();
        mAdapter.notifyDataSetChanged();
        enableLoading();
        getRankings();
    }

    /**
     * GET /api/user/leaderboard/v2/ with offset (page × 50), last_rank, last_score, type=overall
     * and, while searching, keyword. The answer is a JSON array of users.
     */
    private void getRankings() {
        // Incremented before sending. Each callback compares its captured number with the current
        // count and drops itself when a newer request has been sent since.
        final int requestNumber = ++mRequestCount;
        Bundle bundle = new Bundle();
        // Example: page 2 gives offset 2 × 50 = 100.
        bundle.putString(Request.PARAM_OFFSET, String.valueOf(mPage * PAGE_SIZE));
        bundle.putString(Request.PARAM_LAST_RANK, String.valueOf(mLastRank));
        bundle.putString(Request.PARAM_LAST_SCORE, String.valueOf(mLastScore));
        bundle.putString(Request.PARAM_TYPE, mType);
        if (!mKeyword.isEmpty()) {
            bundle.putString(Request.PARAM_KEYWORD, mKeyword);
        }
        WebService.sendRequest(mContext, "get", Request.PATH_GET_LEADERBOARD_RANKINGS, bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                // A stale answer is dropped without touching the loaders, because they now belong
                // to the newer request.
                if (requestNumber != mRequestCount) {
                    return;
                }
                if (response != null) {
                    // Parsing runs off the UI thread; parseRankingDetails brings the result back
                    // through runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parseRankingDetails(response, requestNumber);
                        }
                    }).start();
                } else {
                    // A null body ends the loading without changing the list or the page.
                    disableLoading();
                    mMoreLoading = false;
                }
            }

            @Override
            public void onFailure(Throwable throwable, String response) {
                if (requestNumber != mRequestCount) {
                    return;
                }
                disableLoading();
                // A failed first page leaves mPage at 0, so only a further page is rolled back
                // here. Clearing mMoreLoading lets the next scroll to the end retry it.
                if (mMoreLoading) {
                    // The page that failed can be asked for again.
                    mPage = mPage - 1;
                    mMoreLoading = false;
                }
                AppUtil.showErrorDialog(response, mContext);
            }
        });
    }

    private void parseRankingDetails(String response, final int requestNumber) {
        ObjectMapper objMapper = new ObjectMapper();
        // Unknown JSON properties are ignored, so extra fields in a user object do not fail the
        // parse.
        objMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // Building a JSONArray first rejects a body that is not a JSON array; its
            // JSONException lands in the catch below, just like a Jackson error.
            final ArrayList<User> userList = objMapper.readValue(new JSONArray(response).toString(),
                    new TypeReference<ArrayList<User>>() {
                    });
            // The fragment may have been removed while this thread parsed; the result is then
            // dropped.
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread, because a newer search may have started
                        // while this thread was parsing.
                        if (requestNumber == mRequestCount) {
                            onSuccessfulParsing(userList);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (requestNumber == mRequestCount) {
                            disableLoading();
                            // Unlike a network failure, this path leaves mMoreLoading true. Paging
                            // then waits until a touch scroll clears it through mRetryOnScroll.
                            if (mMoreLoading) {
                                // The page that failed can be asked for again.
                                mPage = mPage - 1;
                                mRetryOnScroll = true;
                            }
                            AppUtil.showErrorDialog("Some unknown error occurred", mContext);
                        }
                    }
                });
            }
        }
    }

    private void onSuccessfulParsing(ArrayList<User> userList) {
        disableLoading();
        // A short page ends paging. Example: a page of 37 rows is below 50, so no further page is
        // asked for. Exactly 50 rows keeps paging open, and an empty next page then ends it.
        if (userList == null || userList.isEmpty() || userList.size() < PAGE_SIZE) {
            mNoMoreItems = true;
        }
        if (mMoreLoading && (userList == null || userList.isEmpty())) {
            // An empty further page undoes its page step.
            mPage = mPage - 1;
        }
        // Cleared only after the page check above, which still needs to know whether this answer
        // was for a further page.
        mMoreLoading = false;
        if (userList != null) {
            mUsers.addAll(userList);
        }
        mAdapter.notifyDataSetChanged();
        // The toast shows only when a search found nobody at all, not when a later page comes back
        // empty.
        if (mUsers.isEmpty() && !mKeyword.isEmpty()) {
            Toast.makeText(mContext, "No player found for " + mKeyword, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * enableLoading, enableMoreLoading and disableLoading each set the full-screen loader, the
     * bottom loader and the list together, so every call leaves all three in a known state.
     */
    private void enableLoading() {
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.loading_more_feeds_layout).setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
    }

    private void enableMoreLoading() {
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.loading_more_feeds_layout).setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
    }

    private void disableLoading() {
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        mRootView.findViewById(R.id.loading_more_feeds_layout).setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Rows of row_leaderboard with the all-time figures: score, species, regions controlled, tags
     * captured and unique species. A tap opens the player's profile; the button challenges them.
     */
    private class OverallAdapter extends BaseAdapter {

        /**
         * Read once when the adapter is made. A change to the stored flag only shows after the
         * view is created again.
         */
        private final boolean showChallengeLock;

        OverallAdapter(boolean showChallengeLock) {
            this.showChallengeLock = showChallengeLock;
        }

        @Override
        public int getCount() {
            return mUsers.size();
        }

        @Override
        public User getItem(int position) {
            return mUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.row_leaderboard, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final User user = getItem(position);
            // Each row gets its own background drawable, because one Drawable instance cannot
            // serve as the background of several views.
            convertView.setBackground(AppUtil.getListSelectorNew(mContext));

            // Search results are not consecutive ranks, so the server's rank is shown when given.
            int rank = user.getRank() > 0 ? user.getRank() : position + 1;
            // Example: a row at position 4 with no server rank shows 5.
            holder.user_rank.setText(String.valueOf(rank));
            holder.user_name.setText(user.getFullname());
            holder.total_score.setText(String.format(getString(R.string.total_score2), user.getTotalScore()));
            holder.species_count.setText(String.format(getString(R.string.species_count2), user.getUnique_species_count()));
            holder.quest_reason.setText(String.format(getString(R.string.quest_region), user.getQuest_region_controlled()));
            holder.tags_captured.setText(String.format(getString(R.string.overall_tags_captured), user.getTags_captured()));
            holder.total_uniq_species.setText(String.format(getString(R.string.overall_total_uniq_species), user.getTotal_uniq_species()));
            // The row layout hides these figures, which only this tab shows.
            holder.species_count.setVisibility(View.VISIBLE);
            holder.quest_reason.setVisibility(View.VISIBLE);
            holder.tags_captured.setVisibility(View.VISIBLE);
            holder.total_uniq_species.setVisibility(View.VISIBLE);

            if (user.getImage() != null) {
                MImageLoader.displayImage(mContext, AppUtil.getImageUrl(user.getImage().getThumb()), holder.user_image, R.drawable.user_stub_old);
            } else {
                holder.user_image.setImageResource(R.drawable.user_stub_old);
            }

            // No challenge button on the signed-in player's own row.
            String userId = SharedPreferencesUtil.getSharedPreferencesString(mContext, "user_id", null);
            // The stored id is text, so the user's numeric id is turned into a string to compare.
            // With no stored id the comparison is never equal, and the button always shows.
            holder.challenge.setVisibility(String.valueOf(user.getId()).equals(userId) ? View.GONE : View.VISIBLE);
            // While locked, the button is disabled and the lock icon shown; the click handler
            // below checks the lock again.
            holder.challenge.setEnabled(!showChallengeLock);
            holder.img_challenge_lock.setVisibility(showChallengeLock ? View.VISIBLE : View.GONE);
            holder.challenge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!showChallengeLock) {
                        getEmailDialog(user);
                    }
                }
            });

            // Set on every bind; a recycled row would otherwise open the previous user's profile.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, UserDetailActivity.class);
                    i.putExtra("user_id", user.getId());
                    startActivity(i);
                }
            });
            return convertView;
        }

        private class ViewHolder {
            final TextView user_rank;
            final TextView user_name;
            final TextView total_score;
            final TextView species_count;
            final TextView quest_reason;
            final TextView tags_captured;
            final TextView total_uniq_species;
            final ImageView user_image;
            final ImageView img_challenge_lock;
            final Button challenge;

            ViewHolder(View itemView) {
                user_rank = itemView.findViewById(R.id.user_rank);
                user_name = itemView.findViewById(R.id.user_name);
                total_score = itemView.findViewById(R.id.total_score);
                species_count = itemView.findViewById(R.id.species_count);
                quest_reason = itemView.findViewById(R.id.quest_reason);
                tags_captured = itemView.findViewById(R.id.tags_captured);
                total_uniq_species = itemView.findViewById(R.id.total_uniq_species);
                user_image = itemView.findViewById(R.id.user_image);
                img_challenge_lock = itemView.findViewById(R.id.img_challenge_lock);
                challenge = itemView.findViewById(R.id.btn_challenge);
            }
        }
    }

    /**
     * Invite dialog: shows the player's name and whether chat is allowed, then asks to confirm.
     */
    private void getEmailDialog(final User user) {
        // A one-element array lets the checkbox lambda change the value that the OK lambda reads
        // later. It holds "true" or "false" as text, the form that is sent on.
        final String[] allowChat = {"true"};
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(R.string.invite);
        dialog.setContentView(R.layout.dialog_email);
        CheckBox allowChatBox = dialog.findViewById(R.id.cb_allow_chat);
        allowChatBox.setChecked(true);
        allowChatBox.setOnCheckedChangeListener((buttonView, isChecked) -> allowChat[0] = "" + isChecked);

        ((TextView) dialog.findViewById(R.id.user_name)).setText(user.getFullname());
        dialog.findViewById(R.id.user_name).setVisibility(View.VISIBLE);
        // The email dialog layout is reused for a known player, so its email prompt and field are
        // hidden and only the name shows.
        dialog.findViewById(R.id.enter_email).setVisibility(View.GONE);
        EditText editEmail = dialog.findViewById(R.id.edit_email);
        editEmail.setText(user.getFullname());
        editEmail.setEnabled(false);
        editEmail.setVisibility(View.GONE);

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_ok).setOnClickListener(view -> {
            dialog.dismiss();
            // The value is read when OK is pressed, so the last state of the checkbox is the one
            // passed on.
            confirmDialog(user, allowChat[0]);
        });
        dialog.show();
    }

    private void confirmDialog(final User user, final String allowChat) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_confirm_challenge);
        // An amount that was never stored shows as 0 gold in the message.
        int winAmount = SharedPreferencesUtil.getSharedPreferencesInt(getActivity(), "headtohead_win_amount", 0);
        int joinCost = SharedPreferencesUtil.getSharedPreferencesInt(getActivity(), "headtohead_join_cost", 0);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText("Are you sure want to invite " + user.getFullname() + " "
                + "to a 72-hour head-to-head challenge? Cost is " + joinCost + " gold. Winner gets " + winAmount + " gold.");
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_ok).setOnClickListener(view -> {
            dialog.dismiss();
            challenge(user, allowChat);
        });
        dialog.show();
    }

    /**
     * POST /api/user/challenge with user_id, charge_gold=1 and sender_allow_chat; the answer is
     * the new challenge.
     */
    private void challenge(final User user, String allowChat) {
        // The full-screen loader stays up until parseChallenge or onFailure hides it.
        mRootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString(Request.PARAM_USER_ID, String.valueOf(user.getId()));
        bundle.putString(Request.CHARGE_GOLD, String.valueOf(1));
        bundle.putString(Request.SENDER_ALLOW_CHAT, allowChat);
        WebService.sendRequest(mContext, "post", Request.PATH_CHALLENGE, bundle, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                parseChallenge(response);
            }

            @Override
            public void onFailure(Throwable throwable, String response) {
                mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                AppUtil.showErrorDialog(response, mContext);
            }
        });
    }

    private void parseChallenge(final String response) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objMapper = new ObjectMapper();
                objMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                boolean parsed;
                try {
                    // The parsed challenge is not kept; a body that parses is the only test of
                    // success.
                    objMapper.readValue(response, Challenge.class);
                    parsed = true;
                } catch (Exception e) {
                    Log.e("OverallScoreFragment", "challenge: " + e.getMessage());
                    parsed = false;
                }
                final boolean success = parsed;
                // Once the fragment has left its activity there is nowhere to post the outcome, so
                // it is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
                        if (success) {
                            Toast.makeText(mContext, "You challenged Successfully!", Toast.LENGTH_SHORT).show();
                        } else {
                            AppUtil.showErrorDialog("Some unknown error occurred", mContext);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(mContext, OverallScoreFragment.class.getSimpleName());
    }
}
