/*
 * Shows a clan's messages in a paged list and lets the user post new ones. onCreate builds the
 * list view and adapter first; initView then sets up the toolbar, requests the first page and
 * wires the send button. Pages are fetched by offset: the scroll listener advances the offset when
 * the top loaded message comes fully into view, and failures step it back. The isLoading and
 * isLastPage flags decide whether another request may start. Responses are parsed on a background
 * thread and appended on the UI thread to the list shared with the adapter; a successful post
 * resets the offset and list and treats its reply as the new first page.
 */
package com.cylatra.biod.questagame;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.data.ClanMessage;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class ClanMessagesActivity extends BaseSlidingActivity {

    /**
     * Single list shared with the adapter; page results are appended to it, and a sent message's
     * response replaces its contents.
     */
    private ArrayList<ClanMessage> mClanMessageArrayList;
    private Dialog mPGDialog;
    private ClanMessageAdapter mAdapter;
    /**
     * Page size: each request asks for this many messages, and a shorter page marks the end.
     */
    private final static int MESSAGE_LIMIT_VALUE = 20;
    private ProgressBar progress;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Start index of the page being requested; it moves by MESSAGE_LIMIT_VALUE per page and is
     * stepped back when a request fails.
     */
    private int offset = 0;
    /**
     * True while a page request is pending, which stops the scroll listener from starting another.
     */
    private boolean isLoading;
    /**
     * Set once a short page arrives, which stops further paging.
     */
    private boolean isLastPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_messages);
        mClanMessageArrayList = new ArrayList();
        // initList must come before initView, because it finds the progress bar and creates the
        // adapter that getClanClanMessages and the parse step use.
        initList();
        initView();
        updateSideMenu();
    }

    private void initView() {
        initActionBar();

        getClanClanMessages();
        findViewById(R.id.btn_send_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = ((EditText) findViewById(R.id.edit_msg)).getText().toString();
                // Empty text sends nothing; whitespace is not trimmed, so a single space is still
                // sent.
                if (!msg.equals("")) {
                    sendClanMessages(msg);
                }
            }
        });
    }

    @Override
    public void initActionBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.clan_messages));

        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests one page at the current offset. Example: after two scroll loads the offset is 40,
     * so the request asks for messages 40 to 59.
     */
    protected void getClanClanMessages() {

        isLoading = true;
        progress.setVisibility(View.VISIBLE);
        progress.bringToFront();

        Bundle params = new Bundle();
        params.putString("offset", String.valueOf(offset));
        params.putString("limit", String.valueOf(MESSAGE_LIMIT_VALUE));
        int clanId = getIntent().getIntExtra("clan_id", -1);
        WebService.sendRequest(ClanMessagesActivity.this, "get", String.format("/api/clan/%s/messages", clanId), params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {
                isLoading = false;
                progress.setVisibility(View.GONE);
                parseClanMessagesResponse(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                // Steps the offset back one page, floored at zero, so the next scroll retries the
                // same page: 40 becomes 20 and then advances to 40 again, while 0 stays 0.
                offset = Math.max(0, offset - MESSAGE_LIMIT_VALUE);
                isLoading = false;
                progress.setVisibility(View.GONE);
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(response, ClanMessagesActivity.this);
            }
        });

    }

    /**
     * Parses on a background thread and merges on the UI thread. A parse error is only printed: no
     * dialog appears, and isLastPage and the list stay as they were.
     */
    protected void parseClanMessagesResponse(final String response) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    final ArrayList<ClanMessage> clanMessages = mapper.readValue(response, new TypeReference<ArrayList<ClanMessage>>() {
                    });

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Example: a page of 13 messages sets isLastPage, so scrolling no
                            // longer asks for more, while a full page of 20 keeps paging on.
                            isLastPage = clanMessages.size() < MESSAGE_LIMIT_VALUE;
                            // The list is shared with the adapter, so it is modified on the UI thread
                            // right before notifyDataSetChanged.
                            mClanMessageArrayList.addAll(clanMessages);
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Parses both strings with the pattern below, where Z is a numeric zone offset such as +0000.
     * Returns a negative, zero or positive value as start is before, equal to or after end.
     * Returns 0 when either string is null or empty, or when start fails to parse.
     */
    public static int getDiff(String start, String end) {
        if ((start != null && !start.isEmpty()) && (end != null && !end.isEmpty())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date dateStart = null;
            Date dateEnd = null;
            try {
                dateStart = sdf.parse(start);
                dateEnd = sdf.parse(end);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dateStart != null) {
                return dateStart.compareTo(dateEnd);
            }
        }
        return 0;
    }

    /**
     * Adapter over the activity's own message list, so appends made elsewhere appear after
     * notifyDataSetChanged.
     */
    private class ClanMessageAdapter extends RecyclerView.Adapter<ClanMessageAdapter.MessageViewHolder> {
        private ArrayList<ClanMessage> objects;

        public ClanMessageAdapter(ArrayList<ClanMessage> objects) {
            this.objects = objects;
            if (objects != null && objects.isEmpty())
                Collections.sort(this.objects, new Comparator<ClanMessage>() {
                    @Override
                    public int compare(ClanMessage lhs, ClanMessage rhs) {
                        return getDiff(rhs.getCreated_at(), lhs.getCreated_at());
                    }
                });
        }

        class MessageViewHolder extends RecyclerView.ViewHolder {
            public ImageView active;
            public TextView msg_title;
            public TextView msg_from;
            public TextView msg_date;
            ImageView user_image;

            public MessageViewHolder(View v) {
                super(v);
                user_image = (ImageView) v.findViewById(R.id.user_image);
                msg_title = (TextView) v.findViewById(R.id.msg_title);
                msg_date = (TextView) v.findViewById(R.id.msg_date);
                msg_from = (TextView) v.findViewById(R.id.msg_from);
            }
        }


        @NonNull
        @Override
        public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_clan_message, parent, false);
            return new ClanMessageAdapter.MessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
            // Each message must carry a user, whose full name fills the from line through the from
            // format string.
            final ClanMessage clanMessage = objects.get(position);
            holder.msg_title.setText(clanMessage.getMsg());
            holder.msg_from.setText(String.format(getString(R.string.from), clanMessage.getUser().getFullname()));
            holder.msg_date.setText(clanMessage.getTimeAgo());

            if (clanMessage.getUser().getImage() != null) {
                // Uses the main image path appended to the server base URL, with the spinner stub
                // shown while it loads.
                MImageLoader.displayImage(MyApplication.getContext(),
                        WebService.BASE_URL + clanMessage.getUser().getImage().getMain(),
                        holder.user_image, R.drawable.spinner_stub);
            } else {
                MImageLoader.displayImage(MyApplication.getContext(),
                        WebService.BASE_URL + clanMessage.getUser().getImage(),
                        holder.user_image, R.drawable.spinner_stub);
            }

        }

        @Override
        public int getItemCount() {
            return objects.size();
        }
    }

    /**
     * Posts the text. The server's reply is parsed as a message list that becomes the new first
     * page, so the offset and the list are reset before parsing.
     */
    protected void sendClanMessages(String msg) {
        progress.setVisibility(View.VISIBLE);
        progress.bringToFront();
        Bundle params = new Bundle();

        params.putString("msg", msg);

        int clanId = getIntent().getIntExtra("clan_id", -1);
        WebService.sendRequest(ClanMessagesActivity.this, "post", String.format("/api/clan/%s/messages", clanId), params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String response) {

                progress.setVisibility(View.GONE);
                ((EditText) findViewById(R.id.edit_msg)).getText().clear();
                offset = 0;
                mClanMessageArrayList.clear();
                parseClanMessagesResponse(response);
            }

            @Override
            public void onFailure(Throwable e, String response) {
                progress.setVisibility(View.GONE);
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                AppUtil.showErrorDialog(response, ClanMessagesActivity.this);
            }
        });

    }

    /**
     * Sets up the list view and paging while the list is still empty.
     */
    private void initList() {

        progress = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.message_list);
        // Reverse layout draws item 0 at the bottom, so higher indexes stack upward and the last
        // loaded message sits at the top.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mAdapter = new ClanMessageAdapter(mClanMessageArrayList);
        recyclerView.setAdapter(mAdapter);

        recyclerView.scrollToPosition(mClanMessageArrayList.size());

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            // Checked when the scroll state changes, such as when a drag or fling ends, not on
            // every scrolled pixel.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page once the last loaded message is fully visible
                Integer lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // Example: with 20 messages loaded, the top message at index 19 fully in view, no
                // request pending and isLastPage false, the offset becomes 20 and the next page is
                // requested.
                if ((lastVisiblePosition == (mClanMessageArrayList.size() - 1) && !isLoading && !isLastPage)) {
                    offset = offset + MESSAGE_LIMIT_VALUE;
                    getClanClanMessages();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
    }

}
