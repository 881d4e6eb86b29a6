/*
 * Shows one chat room's messages with the newest at the bottom, and lets the user post new ones.
 * At startup it marks the room read and fetches a first page of 10 at offset 0. Scrolling to the
 * oldest loaded message fetches the next page. Each page is parsed on a background thread and
 * appended on the UI thread. Sending posts the body, then inserts the returned message at position
 * 0. The activity and its adapter share one list, and isLoading, isLastPage and offSet coordinate
 * paging between the scroll listener and the request callbacks.
 */
package com.cylatra.biod.questagame.headToHeadChallenge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Chat;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.ocpsoft.prettytime.PrettyTime;

public class ChatActivity extends AppCompatActivity {
    private RecyclerView rv_messages;
    private ArrayList<Chat> messagesList = new ArrayList<>();
    TextView tv_send;
    EditText ed_message;

    int chatRoomId;
    private ChatHistoryAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener listener;
    /**
     * isLoading blocks new page requests while a history fetch or a send is in flight; isLastPage
     * stops paging once a page with fewer than 5 messages arrives.
     */
    private boolean isLoading = false, isLastPage = false;
    /**
     * Holds only the most recently shown progress dialog; each request overwrites it, and the
     * callbacks dismiss whichever one it holds at that moment.
     */
    private Dialog mPGDialog;
    /**
     * Offset passed to the history request; grows by 10 each time another page is requested,
     * matching the fixed limit of 10, goes back by 10 when that request fails, and grows by 1
     * for each sent message.
     */
    private int offSet = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        initActionBar();
        init();

    }

    private void initActionBar() {
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // The shared toolbar's menu button is reused as a back arrow that finishes the activity,
        // and the new-sighting button is hidden.
        View leftAction = findViewById(R.id.btn_menu);
        ((ImageView) leftAction).setImageResource(R.drawable.back_arrow);

        View rightAction = findViewById(R.id.btn_new_sighting);
        rightAction.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.head_to_head_challenge));

        leftAction.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();


            }
        });

    }

    private void init() {
        // Without an "id" extra the room id is 0, and every request then goes to the
        // /api/chat_room/0/ paths.
        chatRoomId = getIntent().getIntExtra("id", 0);
        // This must be reassigned before the adapter is built below, since the adapter keeps this
        // exact list and reads it for its counts and binding.
        messagesList = new ArrayList<Chat>();
        tv_send = (TextView) findViewById(R.id.tv_send);
        ed_message = (EditText) findViewById(R.id.ed_message);
        rv_messages = (RecyclerView) findViewById(R.id.rv_messages);
        // reverseLayout is true, so position 0 is drawn at the bottom: the newest message sits
        // there, and older pages appended to the end of the list appear above it as the user
        // scrolls up.
        layoutManager =
                new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, true);

        rv_messages.setLayoutManager(layoutManager);
        // Load the next page once the oldest loaded message is fully visible
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Compares the last fully visible position with the last index. With an empty list
                // both sides are -1 (RecyclerView.NO_POSITION), so any scroll state change also
                // starts a load when nothing blocks it.
                boolean shouldLoadMore =
                        Integer
                                .valueOf(layoutManager.findLastCompletelyVisibleItemPosition()) == messagesList
                                .size() - 1;
                if (shouldLoadMore && !isLoading && !isLastPage) {
                    // The offset advances before the request, e.g. from 0 to 10 after the first
                    // page; onFailure undoes the step.
                    offSet = offSet + 10;
                    getChatHistory();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        };
        rv_messages.addOnScrollListener(listener);

        mAdapter = new ChatHistoryAdapter(ChatActivity.this, messagesList);
        rv_messages.setAdapter(mAdapter);
        // The first page loads at offset 0, and readMessage runs alongside it to mark the room
        // read, independent of the history result.
        getChatHistory();
    readMessage();

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected, and the trimmed text is what gets sent.
                if (!ed_message.getText().toString().trim()
                        .equals("")) {
                    sendMessage(ed_message.getText().toString().trim());
                } else {
                    Toast.makeText(ChatActivity.this, "Can't send empty message.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Requests up to 10 messages from the current offSet while a progress dialog shows. On success
     * the raw body goes to parseMessagesList, which clears isLoading and dismisses the dialog.
     */
    private void getChatHistory() {
        isLoading = true;
        mPGDialog = ProgressDialog.show(ChatActivity.this, getString(R.string.loading));
        Bundle data = new Bundle();
        data.putString("offset", String.valueOf(offSet));
        data.putString("limit", "10");
        WebService
                .sendRequest(ChatActivity.this, "get", String.format("/api/chat_room/%d/messages", chatRoomId), data, new WebService.ResponseHandler() {

                    @Override
                    public void onSuccess(String response) {

                        parseMessagesList(response);

                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        isLoading = false;
                        // Rolls back the step made by the scroll listener, e.g. 20 back to 10; a
                        // failed request at 0 stays at 0, so the offset never goes negative.
                        if (offSet >= 10) offSet = offSet - 10;
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        AppUtil.showErrorDialog(content, ChatActivity.this);


                    }
                });
    }

    /**
     * Deserializes a JSON array of Chat off the main thread, ignoring unknown fields, then appends
     * the result on the UI thread. isLoading is cleared at once, before parsing ends, so a scroll
     * during parsing can already start the next page.
     */
    protected void parseMessagesList(String response) {
        isLoading = false;
        new Thread(new Runnable() {
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {

                    final ArrayList<Chat> chatArrayList =
                            objectMapper.readValue(response, new TypeReference<ArrayList<Chat>>() {
                            });
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Any page with fewer than 5 messages ends paging: a page of 7 keeps
                            // it open, and a page of 3 closes it.
                            isLastPage = chatArrayList.size() < 5;
                            // Changed on the UI thread, just before the adapter is told.
                            messagesList.addAll(chatArrayList);
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            // On a parse failure AppUtil turns the raw response into a message,
                            // which is shown. The list stays as it was, and offSet keeps the step
                            // made for this page.
                            AppUtil.showErrorDialog(AppUtil.parseErrorResponse(ChatActivity.this, response, null), ChatActivity.this);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Parses the single Chat returned by a send and puts it at index 0, the bottom of the reversed
     * list, then clears the input field.
     */
    protected void parseMessages(String response) {
        isLoading = false;
        new Thread(new Runnable() {
            public void run() {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {

                    final Chat chat = objectMapper.readValue(response, Chat.class);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            messagesList.add(0, chat);
                            // The server's history offsets move by one with each new message.
                            offSet++;
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            ed_message.setText("");

                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // A parse failure only dismisses the progress dialog; the input keeps its text
                    // and nothing is added to the list.
                    try {
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Posts the body to the room's new-message endpoint. isLoading stays true until parseMessages
     * or onFailure runs, which keeps the scroll listener from starting a history fetch in the
     * meantime.
     */
    private void sendMessage(String message) {
        isLoading = true;

        mPGDialog = ProgressDialog.show(ChatActivity.this, getString(R.string.loading));
        Bundle data = new Bundle();
        data.putString("body", message);

        WebService
                .sendRequest(ChatActivity.this, "post", String.format("/api/chat_room/%d/messages/new", chatRoomId), data, new WebService.ResponseHandler() {

                    @Override
                    public void onSuccess(String response) {

                        parseMessages(response);

                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        isLoading = false;
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        AppUtil.showErrorDialog(content, ChatActivity.this);


                    }
                });
    }

    /**
     * Posts with no parameters to mark the room's messages as read; the response body is only
     * logged.
     */
    private void readMessage() {

        WebService
                .sendRequest(ChatActivity.this, "post", String.format("/api/chat_room/%d/read_messages", chatRoomId), null, new WebService.ResponseHandler() {

                    @Override
                    public void onSuccess(String response) {

                        Log.e("unread", response + "");

                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        AppUtil.showErrorDialog(content, ChatActivity.this);


                    }
                });
    }


    /**
     * Binds Chat items from the list it shares with the activity; it never copies or changes that
     * list itself.
     */
    private class ChatHistoryAdapter extends RecyclerView.Adapter {

        private Context context;
        private LayoutInflater mInflater;
        private ArrayList<Chat> objects;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Chat chat = objects.get(position);
            ((ViewHolder) holder).bind(chat);
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        /**
         * Stores the caller's list by reference, so the activity's additions show up after
         * notifyDataSetChanged.
         */
        public ChatHistoryAdapter(Context context, ArrayList<Chat> chatRow) {
            this.context = context;
            objects = chatRow;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView user_image;
            public TextView user_name;
            public TextView tv_message;
            public TextView tv_date;

            public ViewHolder(View itemView) {
                super(itemView);
                user_image = (CircleImageView) itemView.findViewById(R.id.user_image);
                user_name = (TextView) itemView.findViewById(R.id.user_name);
                tv_message = (TextView) itemView.findViewById(R.id.tv_message);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            }

            /**
             * Shows the sender's thumbnail under WebService.BASE_URL, or a default avatar when the
             * image or its thumb is missing, then the name, the body and a relative time.
             */
            void bind(Chat chat) {
                if (chat.getMessageFrom().getImage() != null && chat.getMessageFrom().getImage().getThumb() != null) {
                    MImageLoader.displayImage(context, WebService.BASE_URL + chat
                            .getMessageFrom().getImage().getThumb(), user_image, R.drawable.user);
                } else {
                    user_image.setImageResource(R.drawable.user);
                }
                user_name.setText(chat.getMessageFrom().getFullname());
                tv_message.setText(chat.getBody());
                Date date = null;
                // The pattern's Z expects a numeric zone such as +1000. If parsing fails, date
                // stays null and is still passed to PrettyTime.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
                try {
                    date = sdf.parse(chat.getCreatedAt());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                PrettyTime p = new PrettyTime();
                String t = p.format(date);

                tv_date.setText(t);
            }
        }

        /**
         * Each position reports its own view type, so the RecyclerView pool never hands one row's
         * holder to another position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
