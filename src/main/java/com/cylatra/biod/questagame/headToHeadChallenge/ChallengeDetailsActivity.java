/*
 * Shows one head-to-head challenge as two player panels, followed by status rows, a countdown and
 * a chat entry. onCreate draws the challenge passed in the intent at once, then fetches the full
 * record by its id. parseChallengeDetails decodes the answer on a worker thread, swaps it into
 * mChallenge on the UI thread and calls showChallenge again, so every display step runs twice and
 * must rebuild its views from scratch. startCounter owns mCountDownTimer, which is cancelled on
 * each redraw and in onDestroy, and mDestroyed keeps a late answer from touching a finished
 * screen.
 */
package com.cylatra.biod.questagame.headToHeadChallenge;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.data.Challenge;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.data.User;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Details of one head-to-head challenge: both players with their scores, the bonus gold, status,
 * winner and dates, each player's sightings and, for the user's own challenges, the chat.
 * Started by ChallengesFragment with the listed challenge in "data" and the list it came from
 * ("all" or "my") in "from"; the full challenge, with the sightings, is then loaded by id.
 */
public class ChallengeDetailsActivity extends AppCompatActivity {
    /** Length of a head-to-head challenge, as the challenge dialogs tell the players. */
    private static final long CHALLENGE_LENGTH_MILLIS = 72L * 60 * 60 * 1000;

    /**
     * Starts as the list's copy from the intent and is replaced by the server's full copy once
     * that loads; its id is what the details request uses.
     */
    private Challenge mChallenge;
    /** True when opened from the user's own challenges, where the user is shown first. */
    private boolean isFromMyChallenges;
    /**
     * Progress dialog of the details request; it is dismissed on success, on a request failure and
     * on a decode failure.
     */
    private Dialog mPGDialog;
    /**
     * At most one timer runs at a time, because startCounter cancels the previous one before it
     * makes another.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set in onDestroy and read on the success path of parseChallengeDetails, whose result can
     * arrive after the screen has closed.
     */
    private boolean mDestroyed;

    private ImageView userImage1, userImage2, ivChat;
    private TextView challengerName1, challengerName2, challengerExp1, challengerExp2;
    private TextView user1Score, user2Score, bonusGold, challengeStatus, challengeCompleted;
    private TextView challengeWinner, challengeAcceptDate, tvCounter, tvMsgCount;
    private TextView sightingsTitle1, sightingsTitle2, noImage1, noImage2;
    private RecyclerView recyclerSightUser1, recyclerSightUser2;

    /**
     * init must run before showChallenge, which writes into the views that init looks up; the
     * intent's challenge is shown first so the screen is already filled while the details load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_details);
        mChallenge = getIntent().getParcelableExtra("data");
        isFromMyChallenges = "my".equals(getIntent().getStringExtra("from"));
        initActionBar();
        init();
        showChallenge();
        getChallengeDetails();
    }

    private void initActionBar() {
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The shared toolbar's menu button becomes a back arrow that closes the screen, and its
        // new-sighting button is hidden.
        ImageView leftAction = (ImageView) findViewById(R.id.btn_menu);
        leftAction.setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.head_to_head_challenge));
        leftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        userImage1 = (ImageView) findViewById(R.id.user_image_1);
        userImage2 = (ImageView) findViewById(R.id.user_image_2);
        challengerName1 = (TextView) findViewById(R.id.challenger_name_1);
        challengerName2 = (TextView) findViewById(R.id.challenger_name_2);
        challengerExp1 = (TextView) findViewById(R.id.challenger_exp_1);
        challengerExp2 = (TextView) findViewById(R.id.challenger_exp_2);
        user1Score = (TextView) findViewById(R.id.user_1_score);
        user2Score = (TextView) findViewById(R.id.user_2_score);
        bonusGold = (TextView) findViewById(R.id.bonus_gold);
        challengeStatus = (TextView) findViewById(R.id.challenge_status);
        challengeCompleted = (TextView) findViewById(R.id.challenge_completed);
        challengeWinner = (TextView) findViewById(R.id.challenge_winner);
        challengeAcceptDate = (TextView) findViewById(R.id.challenge_accept_date);
        tvCounter = (TextView) findViewById(R.id.tv_counter);
        ivChat = (ImageView) findViewById(R.id.iv_chat);
        tvMsgCount = (TextView) findViewById(R.id.tvMsgCount);
        sightingsTitle1 = (TextView) findViewById(R.id.sightings_title_1);
        sightingsTitle2 = (TextView) findViewById(R.id.sightings_title_2);
        noImage1 = (TextView) findViewById(R.id.no_image_1);
        noImage2 = (TextView) findViewById(R.id.no_image_2);
        recyclerSightUser1 = (RecyclerView) findViewById(R.id.recycler_sight_user1);
        recyclerSightUser2 = (RecyclerView) findViewById(R.id.recycler_sight_user2);
        // Each player's sightings are shown three thumbnails to a row.
        recyclerSightUser1.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerSightUser2.setLayoutManager(new GridLayoutManager(this, 3));
        // The grids sit inside the screen's ScrollView, which does the scrolling.
        recyclerSightUser1.setNestedScrollingEnabled(false);
        recyclerSightUser2.setNestedScrollingEnabled(false);

        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChallengeDetailsActivity.this, ChatActivity.class);
                // showChat runs in onCreate and hides ivChat whenever the challenge has no chat
                // room, so the room is present when this is tapped.
                intent.putExtra("id", mChallenge.getChat_room().getId());
                startActivity(intent);
                // The chat screen marks the messages read, so the badge is cleared here.
                mChallenge.getChat_room().setUnreadCount(0);
                tvMsgCount.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the full challenge, with both players' scores and sightings.
     */
    private void getChallengeDetails() {
        // Offline, the challenge from the intent stays on screen and no progress dialog is shown.
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.showErrorDialog(getString(R.string.no_connection), this);
            return;
        }
        mPGDialog = ProgressDialog.show(this, getString(R.string.loading));
        // Locale.US keeps the id in ASCII digits whatever the device locale; for example, id 42
        // gives /api/user/challenges/42.
        String url = String.format(Locale.US, "/api/user/challenges/%d", mChallenge.getId());
        WebService.sendRequest(this, "get", url, null, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // The progress dialog stays up until decoding ends; parseChallengeDetails
                // dismisses it.
                parseChallengeDetails(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // The challenge from the intent stays shown beneath the error.
                AppUtil.showErrorDialog(content, ChallengeDetailsActivity.this);
            }
        });
    }

    protected void parseChallengeDetails(final String response) {
        // Decoding runs off the UI thread; the views and mChallenge are touched only inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Fields that the Challenge class doesn't declare are skipped instead of failing
                // the whole decode.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    final Challenge challenge = mapper.readValue(response, Challenge.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped once onDestroy has run, so a slow answer neither works on a
                            // closed window nor starts a new timer.
                            if (mDestroyed) {
                                return;
                            }
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            mChallenge = challenge;
                            showChallenge();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            AppUtil.showErrorDialog(getString(R.string.error_uncaught), ChallengeDetailsActivity.this);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Fills the screen from mChallenge. The challenger is shown first, except in the user's own
     * challenges, where the user is always first (as in the my-challenges list).
     */
    private void showChallenge() {
        // The stored user id is text, so the challenged player's numeric id is compared as a
        // string; with no stored id the user never counts as the challenged one.
        String userId = SharedPreferencesUtil.getSharedPreferencesString(this, "user_id", null);
        boolean userIsChallenged = isFromMyChallenges && mChallenge.getChallengedUser() != null
                && String.valueOf(mChallenge.getChallengedUser().getId()).equals(userId);
        // Example: opened from my challenges with stored id "8" and challenged user id 8, the
        // challenged user fills the first panel. Opened from the all list, the challenger is first
        // in every case.
        if (userIsChallenged) {
            showPlayer(mChallenge.getChallengedUser(), mChallenge.getChallenged_user_score(), mChallenge.getChallengedUserGold(),
                    mChallenge.getChallenged_user_sightings(), userImage1, challengerName1, challengerExp1, user1Score,
                    sightingsTitle1, noImage1, recyclerSightUser1);
            showPlayer(mChallenge.getChallengingUser(), mChallenge.getChallenging_user_score(), mChallenge.getChallengingUserGold(),
                    mChallenge.getChallenging_user_sightings(), userImage2, challengerName2, challengerExp2, user2Score,
                    sightingsTitle2, noImage2, recyclerSightUser2);
        } else {
            showPlayer(mChallenge.getChallengingUser(), mChallenge.getChallenging_user_score(), mChallenge.getChallengingUserGold(),
                    mChallenge.getChallenging_user_sightings(), userImage1, challengerName1, challengerExp1, user1Score,
                    sightingsTitle1, noImage1, recyclerSightUser1);
            showPlayer(mChallenge.getChallengedUser(), mChallenge.getChallenged_user_score(), mChallenge.getChallengedUserGold(),
                    mChallenge.getChallenged_user_sightings(), userImage2, challengerName2, challengerExp2, user2Score,
                    sightingsTitle2, noImage2, recyclerSightUser2);
        }

        // The formatted resource strings may contain HTML markup, as in the challenge lists.
        bonusGold.setText(Html.fromHtml(String.format(getString(R.string.challenge_bonus_gold), mChallenge.getBonusGold())));
        challengeStatus.setText(Html.fromHtml(String.format(getString(R.string.challenge_status), mChallenge.getStatus())));
        if (mChallenge.getCompleted() != null) {
            challengeCompleted.setText(Html.fromHtml(String.format(getString(R.string.challenge_completed), mChallenge.getCompleted())));
            challengeCompleted.setVisibility(View.VISIBLE);
        } else {
            challengeCompleted.setVisibility(View.GONE);
        }
        // getWinnerName returns null for an empty winner, and that selects the no-winner text.
        String winner = getWinnerName();
        challengeWinner.setText(winner != null ? getString(R.string.challenge_winner, winner)
                : getString(R.string.challenge_no_winner));
        // The acceptance row uses AppUtil's date formatting and stays hidden until the challenge
        // has an acceptance time.
        if (mChallenge.getAccepted_time() != null) {
            challengeAcceptDate.setText(getString(R.string.challenge_accepted_on,
                    AppUtil.formattedDateFromString(mChallenge.getAccepted_time())));
            challengeAcceptDate.setVisibility(View.VISIBLE);
        } else {
            challengeAcceptDate.setVisibility(View.GONE);
        }
        // Both run again on each redraw, so the countdown and the chat badge follow the freshly
        // loaded challenge.
        startCounter();
        showChat();
    }

    /**
     * Fills one panel. The same method serves both panels, with each panel's views passed in, so
     * which player appears first is decided entirely by the caller.
     */
    private void showPlayer(User user, int score, int gold, ArrayList<Sighting> sightings, ImageView image,
                            TextView name, TextView exp, TextView scoreView, TextView sightingsTitle,
                            TextView noImage, RecyclerView recycler) {
        // A missing player still gets a placeholder name, which the sightings heading below also
        // uses.
        String fullName = user != null ? user.getFullname() : getString(R.string.challenge_unknown_player);
        // Falls back to the default avatar when the player, the image or its thumbnail is missing;
        // the same drawable is the loader's placeholder.
        if (user != null && user.getImage() != null && user.getImage().getThumb() != null) {
            MImageLoader.displayImage(this, AppUtil.formattedImageUrl(user.getImage().getThumb()), image, R.drawable.user);
        } else {
            image.setImageResource(R.drawable.user);
        }
        name.setText(fullName);
        // Experience level is printed with no decimals, as in the challenge lists.
        if (user != null && user.getExp_level() != null) {
            // Example: an experience level of 3.6 prints as 4, and 3.0 prints as 3.
            exp.setText(getString(R.string.exper_level) + String.format(Locale.US, "%.0f", user.getExp_level()));
        } else {
            exp.setText(getString(R.string.exper_level) + "N/A");
        }
        // Score and gold fill the challenge_score format in that order.
        scoreView.setText(getString(R.string.challenge_score, score, gold));
        sightingsTitle.setText(getString(R.string.challenge_sightings_of, fullName));

        // A null sightings list is treated as empty, which shows the no-image label and an empty
        // grid.
        ArrayList<Sighting> list = sightings != null ? sightings : new ArrayList<Sighting>();
        noImage.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is made on each call, so the second showChallenge replaces the grid built
        // from the intent's challenge.
        recycler.setAdapter(new ChallengeSightingAdapter(this, list));
    }

    /**
     * The winner as a player's name when the server names one of the players by id, otherwise the
     * server's text; null while the challenge has no winner.
     */
    private String getWinnerName() {
        String winner = mChallenge.getWinner();
        if (TextUtils.isEmpty(winner)) {
            return null;
        }
        User[] players = {mChallenge.getChallengingUser(), mChallenge.getChallengedUser()};
        // Example: a winner of "15" with a challenged player whose id is 15 returns that player's
        // full name. A value that matches neither id, or matches only a null player, is returned
        // unchanged.
        for (User player : players) {
            if (player != null && winner.equals(String.valueOf(player.getId()))) {
                return player.getFullname();
            }
        }
        return winner;
    }

    /**
     * Counts down to the end of a running challenge, which lasts 72 hours from its acceptance.
     * Hidden when the challenge is not running or has no readable acceptance time.
     */
    private void startCounter() {
        // Cancelling first keeps the earlier timer from writing into tvCounter after a redraw.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        Date accepted = null;
        if (mChallenge.getAccepted_time() != null) {
            try {
                // The pattern expects a numeric zone such as +1000; a parse failure leaves
                // accepted null, which hides the counter.
                accepted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(mChallenge.getAccepted_time());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Example: accepted 20 hours ago leaves 72 − 20 = 52 hours, that is 187,200,000 ms; a
        // missing time gives 0.
        long left = accepted == null ? 0 : accepted.getTime() + CHALLENGE_LENGTH_MILLIS - System.currentTimeMillis();
        // Hidden when getWithinInterval() is 0, when a winner is set, or once the 72 hours have
        // passed.
        if (mChallenge.getWithinInterval() == 0 || !TextUtils.isEmpty(mChallenge.getWinner()) || left <= 0) {
            tvCounter.setVisibility(View.GONE);
            return;
        }
        tvCounter.setVisibility(View.VISIBLE);
        // Ticks once a second, counting down from the remaining time.
        mCountDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms left gives 3725 seconds, shown as 1 hour, 2 minutes and 5
                // seconds; hours are not capped at 24, so 52 hours show as 52.
                long seconds = millisUntilFinished / 1000;
                tvCounter.setText(getString(R.string.challenge_time_left, seconds / 3600, (seconds / 60) % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // The counter stays visible with the time-up text; the winner and status rows are
                // not changed here.
                tvCounter.setText(getString(R.string.challenge_time_up));
            }
        }.start();
    }

    /**
     * The chat belongs to the user's own challenges and is offered only when both players allowed
     * it, as in the my-challenges list.
     */
    private void showChat() {
        // Both chat flags and a chat room are required; in the all-challenges list the chat is
        // never offered.
        if (isFromMyChallenges && mChallenge.isSender_allow_chat() && mChallenge.isReceiver_allow_chat()
                && mChallenge.getChat_room() != null) {
            ivChat.setVisibility(View.VISIBLE);
            Integer unread = mChallenge.getChat_room().getUnreadCount();
            // A null or zero count hides the badge; any other count is shown as its number.
            if (unread != null && unread != 0) {
                tvMsgCount.setText("" + unread);
                tvMsgCount.setVisibility(View.VISIBLE);
            } else {
                tvMsgCount.setVisibility(View.GONE);
            }
        } else {
            ivChat.setVisibility(View.GONE);
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The flag stops pending UI work from running, and cancelling the timer stops it from
        // updating tvCounter after the screen is gone.
        mDestroyed = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * One player's sightings as a grid of thumbnails; verified sightings are marked and show the
     * gold they earned. A tap pages through the sighting's images in DialogFragmentSightingImages.
     */
    private static class ChallengeSightingAdapter extends RecyclerView.Adapter<ChallengeSightingAdapter.ViewHolder> {
        /**
         * context is the activity itself, which the click handler casts to reach its fragment
         * manager.
         */
        private final Context context;
        private final ArrayList<Sighting> sightings;

        ChallengeSightingAdapter(Context context, ArrayList<Sighting> sightings) {
            this.context = context;
            this.sightings = sightings;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stream_sighting_images_challenge_details, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the first image's thumbnail is shown; a sighting without images shows the stub.
            final Sighting sighting = sightings.get(position);
            if (sighting.getImages() != null && !sighting.getImages().isEmpty()) {
                MImageLoader.displayImage(context, AppUtil.formattedImageUrl(sighting.getImages().get(0).getThumb()),
                        holder.imgStreamSighting, R.drawable.spinner_stub);
            } else {
                holder.imgStreamSighting.setImageResource(R.drawable.spinner_stub);
            }
            // Only the status "accepted" shows the verified mark, while the gold line is filled
            // for every sighting.
            holder.layoutVerified.setVisibility("accepted".equals(sighting.getStatus()) ? View.VISIBLE : View.GONE);
            holder.tvGoldReceived.setText(context.getString(R.string.challenge_gold_received, sighting.getGoldReceived()));
            holder.imgStreamSighting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a sighting without images opens nothing.
                    if (sighting.getImages() == null || sighting.getImages().isEmpty()) {
                        return;
                    }
                    DialogFragmentSightingImages dialog = DialogFragmentSightingImages.newInstance();
                    // The sighting is passed to the dialog as a Parcelable under "sighting".
                    dialog.getArguments().putParcelable("sighting", sighting);
                    dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "sighting_images");
                }
            });
        }

        @Override
        public int getItemCount() {
            return sightings.size();
        }

        /**
         * Looks up the thumbnail, the verified mark and the gold text once for each inflated cell.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgStreamSighting;
            View layoutVerified;
            TextView tvGoldReceived;

            ViewHolder(View itemView) {
                super(itemView);
                imgStreamSighting = itemView.findViewById(R.id.img_stream_sighting);
                layoutVerified = itemView.findViewById(R.id.layoutVerified);
                tvGoldReceived = itemView.findViewById(R.id.tvGoldReceived);
            }
        }
    }
}
