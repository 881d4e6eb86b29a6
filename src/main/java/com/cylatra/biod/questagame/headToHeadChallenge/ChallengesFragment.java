/*
 * Fetches head-to-head challenges from the server in pages of 10 and shows them in a RecyclerView,
 * in one of two row layouts chosen by the "ALL" argument, and lets the challenged user accept or
 * reject a pending challenge. onCreateView inflates the layout and calls init, which picks the
 * endpoint and layout mode, wires the list and a scroll listener; onViewCreated then asks for the
 * first page. getChallengeList sends offset and limit, and parseChallengeList parses on a worker
 * thread and appends on the UI thread; reaching the last row advances offSet and repeats. Accept
 * and reject pass through dialogs to acceptRejectChallenge, whose response replaces the matching
 * entry in mChallengeList, the list the adapter reads. isLoading and isLastPage gate paging, and
 * loading toggles one shared progress layout.
 */
package com.cylatra.biod.questagame.headToHeadChallenge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.adapter.DividerItemDecoration;
import com.cylatra.biod.questagame.data.Challenge;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class ChallengesFragment extends Fragment {
    private Context mContext;
    private View mRootView;

    /**
     * The adapter keeps this same list object, passed to it in init after the reassignment there,
     * so appends and replacements show up on notifyDataSetChanged; pointing this field at a new
     * list after init would leave the adapter drawing the old one.
     */
    private ArrayList<Challenge> mChallengeList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private RecyclerView challenge_list;
    private RecyclerView.OnScrollListener listener;
    /**
     * isLoading blocks a second page request while one is in flight; isLastPage stops paging once
     * a short page has arrived.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * Index of the first row of the next page, moved in steps of 10 to match the limit sent with
     * each request.
     */
    private int offSet = 0;
    private ChallengeListAdapter mAdapter;
    private LinearLayout loadingLayout;
    /**
     * Endpoint path set in init and reused for every page request of this fragment.
     */
    String url = "";
    private TextView tvLoading;
    /**
     * Read by the adapter's getItemViewType, so it decides the row layout for the whole list at
     * once.
     */
    boolean isMyChallenges = false;

    /**
     * The bundle set here has no "ALL" key, and Bundle.getBoolean returns false for a missing key,
     * so a fragment made only through this method takes the "my challenges" branch of init unless
     * the caller adds the key.
     */
    public static ChallengesFragment newInstance() {
        ChallengesFragment fragment = new ChallengesFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned Bundle is not kept; init reads the "ALL" flag from the arguments itself.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_challenges, container, false);
        // Taken before init so the adapter built there gets the host activity as its context.
        mContext = getActivity();
        // init looks up views inside mRootView, so it has to run after the inflate above.
        init();
        return mRootView;
    }

    void init() {
        // "ALL" true gives the all-challenges layout with "/api/user/challenges"; false or missing
        // gives the my-challenges layout with "/api/user/challenge/all".
        if (getArguments().getBoolean("ALL")) {
            isMyChallenges = false;
            url = "/api/user/challenges";
        } else {
            isMyChallenges = true;
            url = "/api/user/challenge/all";
        }
        // A fresh list each time the view is created, so rows from an earlier view of this
        // fragment are not shown twice.
        mChallengeList = new ArrayList<>();
        loadingLayout = (LinearLayout) mRootView.findViewById(R.id.loadingLayout);
        tvLoading = (TextView) mRootView.findViewById(R.id.tvLoading);
        challenge_list = (RecyclerView) mRootView.findViewById(R.id.challenge_list);
        layoutManager = new LinearLayoutManager(getActivity());
        challenge_list.setLayoutManager(layoutManager);
        challenge_list.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.separator));
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom means the last fully visible row is the last loaded row: with 10 rows
                // loaded, position 9 equals size 10 minus 1. With an empty list both sides are -1
                // (RecyclerView.NO_POSITION), so it also counts as bottom.
                boolean hasReachedBottom = layoutManager.findLastCompletelyVisibleItemPosition() == mChallengeList.size() - 1;
                if (hasReachedBottom && !isLoading && !isLastPage) {
                    // The offset moves before the request, for example 0 to 10 for the second
                    // page; the failure handler in getChallengeList moves it back.
                    offSet += 10;
                    getChallengeList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        challenge_list.addOnScrollListener(listener);
        mAdapter = new ChallengeListAdapter(mContext, mChallengeList);
        // The same RecyclerView as challenge_list, looked up again to attach the adapter.
        RecyclerView listView = (RecyclerView) mRootView.findViewById(R.id.challenge_list);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested only once the view exists, because the request shows
        // loadingLayout, which init looked up.
        getChallengeList();
    }

    private void acceptRejectChallenge(Challenge challenge, String status, String receiver_allow_chat) {
        // The challenge id goes into the path, so id 42 gives "/api/user/challenge/42".
        String url = String.format("/api/user/challenge/%d", challenge.getId());
        Bundle params = new Bundle();
        params.putString("status", status);
        // The chat choice is sent only with "confirmed"; a rejection carries just the status.
        if (status.equals("confirmed"))
            params.putString("receiver_allow_chat", receiver_allow_chat);
        // Sent as a PUT. The callers show the spinner before calling, so both callbacks hide it.
        WebService.sendRequest(getActivity(), "put", url, params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                loading(false);
                parseAcceptRejectChallenge(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                loading(false);
                AppUtil.showErrorDialog("Failed to Accept/Reject the challenge", getActivity());
            }
        });
    }

    protected void parseAcceptRejectChallenge(String response) {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so extra fields in the server response do not make
        // readValue throw.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            final Challenge challenge = mapper.readValue(response, Challenge.class);
            loading(false);
            // Linear search by id. If no row matches, the list is unchanged, though the adapter is
            // still notified.
            for (int i = 0; i < mChallengeList.size(); i++) {
                if (challenge.getId() == mChallengeList.get(i).getId()) {
                    // replace the listed challenge with the updated one from the response
                    mChallengeList.set(i, challenge);
                    break;
                }
            }
            // refresh the list view
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // If the response does not parse, the list stays as it was and no message is shown.
            e.printStackTrace();
        }
    }

    private void getChallengeList() {
        // Set before the request goes out, so the scroll listener cannot start a second request
        // for the same page.
        isLoading = true;
        loading(true);

        Bundle params = new Bundle();
        // The third page, for example, is sent as offset 20 with limit 10.
        params.putString("offset", String.valueOf(offSet));
        params.putString("limit", "10");
        WebService.sendRequest(getActivity(), "get", url, params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                parseChallengeList(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // On failure the loading flag is reset and the offset moved back, so the same page
                // can be requested again on the next scroll to the bottom.
                isLoading = false;
                // Math.max keeps the offset at 0 when the first page fails: 0 - 10 would give -10,
                // but the result is 0. A failed second page goes from 10 back to 0.
                offSet = Math.max(0, offSet - 10);
                loading(false);
                AppUtil.showErrorDialog(content, getActivity());
            }
        });
    }

    protected void parseChallengeList(final String response) {
        // Cleared here on the calling thread, before parsing starts on the worker thread below.
        isLoading = false;
        // JSON parsing runs off the UI thread; every change to the list and the views is posted
        // back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // The TypeReference keeps the generic element type, so Jackson builds
                    // Challenge objects rather than plain maps.
                    final ArrayList<Challenge> challenges = objectMapper.readValue(response, new TypeReference<ArrayList<Challenge>>() {
                    });

                    // fewer than 5 results means there are no more pages to load
                    isLastPage = challenges.size() < 5;

                    // The list is appended to and the adapter notified only on the UI thread, the
                    // thread where RecyclerView reads the list.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mChallengeList.addAll(challenges);
                            loading(false);
                            mAdapter.notifyDataSetChanged();
                            // The intro dialog appears after each loaded page while the
                            // "challenge_info" preference is true, which is also its default; only
                            // the OK button in showChallengeDialog sets it to false.
                            if (SharedPreferencesUtil.getSharedPreferencesBoolean(getActivity(), "challenge_info", true)) {
                                showChallengeDialog(getActivity(), getString(R.string.challenge_msg));
                            }

                        }
                    });
                } catch (Exception e) {
                    // On a parse error nothing is appended to the list.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Only the OK button stores false under "challenge_info". Closing the dialog any other way
     * leaves the flag true, so the dialog comes back after the next page load.
     */
    public void showChallengeDialog(Context context, String msg) {

        AlertDialog.Builder altDialog = new AlertDialog.Builder(context);
        altDialog.setTitle(getString(R.string.head_to_head_challenge));
        altDialog.setMessage(msg);
        altDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtil.putSharedPreferencesBoolean(getActivity(), "challenge_info", false);
                dialog.dismiss();
            }
        });
        altDialog.show();
    }

    private void getAcceptDialog(Context context, final Challenge challenge, String challenge_accept_message,
                                 String receiver_will_allow_chat_message) {

        // A one-element array, so the anonymous listeners below can change the value. It holds the
        // string "true" or "false", which is what acceptRejectChallenge sends.
        final String[] allow_chat = {"true"};
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("");
        dialog.setContentView(R.layout.dialog_accept);
        TextView tv_message2 = (TextView) dialog.findViewById(R.id.tv_message2);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        CheckBox cb_allow_chat = (CheckBox) dialog.findViewById(R.id.cb_allow_chat);
        tv_message2.setText(receiver_will_allow_chat_message);
        tv_message.setText(challenge_accept_message);
        // The checkbox is offered only when the sender allowed chat; otherwise it is hidden and
        // the receiver's answer is fixed at "false".
        if (challenge.isSender_allow_chat()) {
            tv_message2.setVisibility(View.VISIBLE);
            cb_allow_chat.setVisibility(View.VISIBLE);
            cb_allow_chat.setChecked(true);
            allow_chat[0] = "true";
        } else {
            tv_message2.setVisibility(View.GONE);
            cb_allow_chat.setVisibility(View.GONE);
            cb_allow_chat.setChecked(false);

            allow_chat[0] = "false";
        }
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cb_allow_chat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Concatenation turns the boolean into the string "true" or "false".
                allow_chat[0] = "" + b;
                Log.e("check", "" + allow_chat[0]);
            }
        });
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the shared spinner shows the please-wait text
                // while the confirmation with the current chat choice is sent.
                dialog.dismiss();
                Log.e("check", "" + allow_chat[0]);
                loading(true);
                tvLoading.setText(getString(R.string.please_wait));
                acceptRejectChallenge(challenge, "confirmed", allow_chat[0]);
            }
        });

        dialog.show();
    }

    /**
     * Reads the fragment's mChallengeList directly through objects, so changes made by the
     * fragment show up after notifyDataSetChanged.
     */
    private class ChallengeListAdapter extends RecyclerView.Adapter {
        private final int VIEW_TYPE_ALL_CHALLENGES = 1;
        private final int VIEW_TYPE_MY_CHALLENGES = 2;
        private final Context context;
        private LayoutInflater mInflater;
        private final ArrayList<Challenge> objects;

        public ChallengeListAdapter(Context context, ArrayList<Challenge> users) {
            this.context = context;
            this.objects = users;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each of the two view types has its own layout and holder class. Any other type gets
            // null, but getItemViewType returns only these two.
            if (viewType == VIEW_TYPE_ALL_CHALLENGES) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_challenge_list_item_new, parent, false);
                return new ViewHolder(v);
            } else if (viewType == VIEW_TYPE_MY_CHALLENGES) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_my_challenge_list_item, parent, false);
                return new MyViewHolder(v);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // The type depends only on the fragment flag, not on the position, so every row in one
            // list uses the same layout.
            if (isMyChallenges)
                return VIEW_TYPE_MY_CHALLENGES;
            else
                return VIEW_TYPE_ALL_CHALLENGES;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Challenge challenge = objects.get(position);
            // The holder's own view type picks the cast, so each holder is bound by the class that
            // created it.
            switch (holder.getItemViewType()) {
                case VIEW_TYPE_ALL_CHALLENGES:
                    ((ViewHolder) holder).bind(challenge);
                    break;
                case VIEW_TYPE_MY_CHALLENGES:
                    ((MyViewHolder) holder).bind(challenge);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView user_image;
            public TextView challenger_name_1;
            public TextView challenger_exp_1;
            public ImageView user_image_2;
            public TextView challenger_name_2;
            public TextView challenger_exp_2;
            public TextView challenge_accept_date;
            public LinearLayout btn_layout;
            public Button accept, reject;
            public RelativeLayout top;

            public ViewHolder(View view) {
                super(view);
                user_image = (ImageView) view.findViewById(R.id.user_image);
                challenge_accept_date = (TextView) view.findViewById(R.id.challenge_accept_date);
                challenger_exp_1 = (TextView) view.findViewById(R.id.challenger_exp_1);
                challenger_name_1 = (TextView) view.findViewById(R.id.challenger_name_1);
                user_image_2 = (ImageView) view.findViewById(R.id.user_image_2);
                challenger_name_2 = (TextView) view.findViewById(R.id.challenger_name_2);
                challenger_exp_2 = (TextView) view.findViewById(R.id.challenger_exp_2);
                btn_layout = (LinearLayout) view.findViewById(R.id.bottom);
                accept = (Button) view.findViewById(R.id.btn_accept);
                reject = (Button) view.findViewById(R.id.btn_reject);
                top = (RelativeLayout) view.findViewById(R.id.top);
            }

            void bind(final Challenge challenge) {
                // The current user's id is read from preferences on every bind and compared as a
                // string with the challenged user's id.
                final String user_id = SharedPreferencesUtil.getSharedPreferencesString(getActivity(), "user_id", null);
                String challenger_user_image;
                // The challenging user's image is read without a null check on the user. When
                // there is no image, the default user drawable is set, so a recycled row does not
                // keep another challenge's picture.
                if (challenge.getChallengingUser().getImage() != null) {
                    challenger_user_image = WebService.BASE_URL + challenge.getChallengingUser().getImage().getThumb();
                    MImageLoader.displayImage(getActivity(), challenger_user_image, user_image, R.drawable.user);
                } else {
                    user_image.setImageResource(R.drawable.user);
                }
                if (challenge.getChallengedUser() != null) {
                    if (challenge.getChallengedUser().getImage() != null) {
                        challenger_user_image = WebService.BASE_URL + challenge.getChallengedUser().getImage().getThumb();
                        MImageLoader.displayImage(getActivity(), challenger_user_image, user_image_2, R.drawable.user);
                    } else {
                        user_image_2.setImageResource(R.drawable.user);
                    }
                } else {
                    user_image_2.setImageResource(R.drawable.user);
                }
                if (challenge.getChallengedUser() != null) {
                    // Accept and reject are shown only when the current user is the challenged
                    // user and the status is exactly "pending". Hiding them in every other case
                    // clears them from recycled rows.
                    if (user_id.equals(String.valueOf(challenge.getChallengedUser().getId())) && challenge.getStatus().equals("pending")) {
                        btn_layout.setVisibility(View.VISIBLE);
                    } else {
                        btn_layout.setVisibility(View.GONE);
                    }
                } else {
                    btn_layout.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind because holders are recycled, and each
                // listener has to capture the challenge now shown in the row.
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = "Unknown";
                        // The name put in the chat message is that of the other party. If the
                        // current user is the challenged one, it is the challenger's name, with
                        // "Unknown" when that user is absent.
                        if (user_id.equals(String.valueOf(challenge.getChallengedUser().getId()))) {
                            if (challenge.getChallengingUser() != null)
                                name = challenge.getChallengingUser().getFullname();
                        } else {
                            if (challenge.getChallengedUser() != null)
                                name = challenge.getChallengedUser().getFullname();
                        }
                        getAcceptDialog(context, challenge, context.getResources().getString(R.string.once_you_accept_the_challenge),
                                name + " has opted to allow chat during this challenge.");
                    }
                });
                // Rejection asks for confirmation first; only the positive button shows the
                // spinner and sends "rejected", with "false" as the unused chat value.
                reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.showAlertDialogNew(getActivity(), getString(R.string.reject_msg),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        loading(true);
                                        tvLoading.setText(getString(R.string.please_wait));
                                        acceptRejectChallenge(challenge, "rejected", "false");
                                    }
                                }, null, getString(R.string.reject));
                    }
                });

                if (challenge.getChallengedUser() != null) {
                    challenger_name_2.setText(challenge.getChallengedUser().getFullname());
                    // "%.0f" rounds the experience level to a whole number, so 3.6 shows as 4 and
                    // 2.4 as 2.
                    challenger_exp_2.setText(getResources().getString(R.string.exper_level) + String.format("%.0f", challenge.getChallengedUser().getExp_level()));
                } else {
                    challenger_name_2.setText("Unknown");
                    challenger_exp_2.setText("N/A");
                }

                if (challenge.getChallengingUser() != null) {
                    challenger_exp_1.setText(getResources().getString(R.string.exper_level) + String.format("%.0f", challenge.getChallengingUser().getExp_level()));
                    challenger_name_1.setText(challenge.getChallengingUser().getFullname());
                } else {
                    challenger_exp_1.setText(getResources().getString(R.string.exper_level) + "N/A");
                    challenger_name_1.setText("Unknown");
                }

                // A missing accepted time sets empty text, so a recycled row does not show the
                // previous challenge's date.
                if (challenge.getAccepted_time() != null) {
                    String time = AppUtil.formattedDateFromString(challenge.getAccepted_time());
                    challenge_accept_date.setText(time);
                } else {
                    challenge_accept_date.setText("");
                }

                top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ChallengeDetailsActivity.class);
                        // The whole challenge goes to the details screen as an extra, tagged
                        // "all"; rows in the my-challenges layout pass "my".
                        intent.putExtra("data", challenge);
                        intent.putExtra("from", "all");
                        startActivity(intent);
                    }
                });
            }
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView user_image, user_image_2, iv_chat;
            public TextView bonus_gold, tvMsgCount;
            public TextView challenge_completed;
            public LinearLayout btn_layout;
            public Button accept, reject;
            public RelativeLayout top;
            public TextView challengers_name, challenge_status;

            public MyViewHolder(View view) {
                super(view);
                user_image = (ImageView) view.findViewById(R.id.user_image);
                user_image_2 = (ImageView) view.findViewById(R.id.user_image_2);
                iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
                bonus_gold = (TextView) view.findViewById(R.id.bonus_gold);
                tvMsgCount = (TextView) view.findViewById(R.id.tvMsgCount);
                challengers_name = (TextView) view.findViewById(R.id.challengers_name);
                challenge_status = (TextView) view.findViewById(R.id.challenge_status);
                challenge_completed = (TextView) view.findViewById(R.id.challenge_completed);
                btn_layout = (LinearLayout) view.findViewById(R.id.bottom);
                accept = (Button) view.findViewById(R.id.btn_accept);
                reject = (Button) view.findViewById(R.id.btn_reject);
                top = (RelativeLayout) view.findViewById(R.id.top);
            }

            void bind(final Challenge challenge) {
                final String user_id = SharedPreferencesUtil.getSharedPreferencesString(getActivity(), "user_id", null);
                String challenger_user_image;

                // The current user's side comes first. When they are the challenged user, their
                // image goes in user_image and their name before "VS"; otherwise the challenger
                // comes first.
                if (challenge.getChallengedUser() != null && user_id.equals(String.valueOf(challenge.getChallengedUser().getId()))) {
                    if (challenge.getChallengedUser().getImage() != null) {
                        challenger_user_image = WebService.BASE_URL + challenge.getChallengedUser().getImage().getThumb();
                        MImageLoader.displayImage(getActivity(), challenger_user_image, user_image, R.drawable.user);
                    } else {
                        user_image.setImageResource(R.drawable.user);
                    }

                    // In this branch the challenging user's image is read before the null check
                    // that follows for the name.
                    if (challenge.getChallengingUser().getImage() != null) {
                        challenger_user_image = WebService.BASE_URL + challenge.getChallengingUser().getImage().getThumb();
                        MImageLoader.displayImage(getActivity(), challenger_user_image, user_image_2, R.drawable.user);
                    } else {
                        user_image_2.setImageResource(R.drawable.user);
                    }


                    if (challenge.getChallengingUser() != null) {
                        challengers_name.setText(challenge.getChallengedUser().getFullname() + " VS " +
                                challenge.getChallengingUser().getFullname());
                    } else {
                        user_image.setImageResource(R.drawable.user);
                        challengers_name.setText(challenge.getChallengedUser().getFullname() + " VS " + "Unknown");
                    }
                } else {
                    // Other branch: the current user is not the challenged one, or there is no
                    // challenged user, so the challenger takes the left image and comes first in
                    // the name.
                    if (challenge.getChallengingUser().getImage() != null) {
                        challenger_user_image = WebService.BASE_URL + challenge.getChallengingUser().getImage().getThumb();
                        MImageLoader.displayImage(getActivity(), challenger_user_image, user_image, R.drawable.user);
                    } else {
                        user_image.setImageResource(R.drawable.user);
                    }

                    if (challenge.getChallengedUser() != null && challenge.getChallengedUser().getImage() != null) {
                        challenger_user_image = WebService.BASE_URL + challenge.getChallengedUser().getImage().getThumb();
                        MImageLoader.displayImage(getActivity(), challenger_user_image, user_image_2, R.drawable.user);
                    } else {
                        user_image_2.setImageResource(R.drawable.user);
                    }
                    if (challenge.getChallengedUser() != null) {
                        challengers_name.setText(challenge.getChallengingUser().getFullname() + " VS " +
                                challenge.getChallengedUser().getFullname());
                    } else {
                        user_image.setImageResource(R.drawable.user);
                        challengers_name.setText(challenge.getChallengingUser().getFullname() + " VS " + "Unknown");
                    }
                }


                if (challenge.getChallengedUser() != null) {
                    // Same rule as in the other holder: buttons only for a pending challenge
                    // addressed to the current user.
                    if (user_id.equals(String.valueOf(challenge.getChallengedUser().getId())) && challenge.getStatus().equals("pending")) {
                        btn_layout.setVisibility(View.VISIBLE);
                    } else {
                        btn_layout.setVisibility(View.GONE);
                    }
                } else {
                    btn_layout.setVisibility(View.GONE);
                }
                accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = "Unknown";
                        if (user_id.equals(String.valueOf(challenge.getChallengedUser().getId()))) {
                            if (challenge.getChallengingUser() != null)
                                name = challenge.getChallengingUser().getFullname();
                        } else {
                            if (challenge.getChallengedUser() != null)
                                name = challenge.getChallengedUser().getFullname();
                        }
                        getAcceptDialog(context, challenge, context.getResources().getString(R.string.once_you_accept_the_challenge),
                                name + " has opted to allow chat during this challenge.");
                    }
                });
                reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.showAlertDialogNew(getActivity(), getString(R.string.reject_msg),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        loading(true);
                                        tvLoading.setText(getString(R.string.please_wait));
                                        acceptRejectChallenge(challenge, "rejected", "false");
                                    }
                                }, null, getString(R.string.reject));
                    }
                });
                // Each format string from resources is filled in and then parsed as HTML, so the
                // resource text can carry markup such as bold.
                String text = String.format(getString(R.string.challenge_bonus_gold), challenge.getBonusGold());
                bonus_gold.setText(Html.fromHtml(text));
                String statusText = String.format(getString(R.string.challenge_status), challenge.getStatus());
                challenge_status.setText(Html.fromHtml(statusText));
                String completedText = String.format(getString(R.string.challenge_completed), challenge.getCompleted());
                challenge_completed.setText(Html.fromHtml(completedText));

                // The chat icon needs both sides to have allowed chat. The unread badge also needs
                // a chat room with a non-null, non-zero unread count, so a count of 3 shows "3"
                // and 0 hides it.
                if (challenge.isSender_allow_chat() && challenge.isReceiver_allow_chat()) {
                    iv_chat.setVisibility(View.VISIBLE);
                    if (challenge.getChat_room() != null && challenge.getChat_room().getUnreadCount() != null && challenge.getChat_room().getUnreadCount() != 0) {
                        tvMsgCount.setVisibility(View.VISIBLE);
                        tvMsgCount.setText("" + challenge.getChat_room().getUnreadCount());
                    } else {
                        tvMsgCount.setVisibility(View.GONE);
                    }
                } else {
                    iv_chat.setVisibility(View.GONE);
                    tvMsgCount.setVisibility(View.GONE);
                }

                iv_chat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a chat room there is nothing to open, so the tap does nothing.
                        if (challenge.getChat_room() == null) {
                            return;
                        }
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("id", challenge.getChat_room().getId());
                        startActivity(intent);
                        // The unread count is reset only in memory after the chat opens; the
                        // notifyDataSetChanged in onResume redraws the row without the badge when
                        // the user returns.
                        challenge.getChat_room().setUnreadCount(0);
                    }
                });
                top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the details also counts as reading, so the badge is cleared here
                        // too before leaving.
                        if (challenge.getChat_room() != null) {
                            challenge.getChat_room().setUnreadCount(0);
                        }
                        Intent intent = new Intent(context, ChallengeDetailsActivity.class);
                        intent.putExtra("data", challenge);
                        intent.putExtra("from", "my");
                        startActivity(intent);
                    }
                });
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is null until init has run. Redrawing here shows unread counts that the click
        // handlers reset while another screen was open.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    void loading(boolean shouldShow) {
        // One progress layout serves both page loading and accept or reject requests, so whichever
        // request finishes first hides it.
        loadingLayout.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }
}
