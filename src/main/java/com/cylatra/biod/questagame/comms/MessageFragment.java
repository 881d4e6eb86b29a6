/*
 * Shows a paged list of messages from the server: either the user's personal messages or the
 * public activity stream, chosen by the boolean passed to newInstance. onViewCreated resets the
 * paging state, wires a RecyclerView to the inner adapter and requests the first page. A
 * scroll-state listener requests the next page when the last item is fully visible, no request for
 * that feed is pending and the previous reply was not short. Each reply is parsed from JSON and
 * appended to messagesList, which the adapter reads by reference, so every append must be followed
 * by an adapter notification. Row taps, swipe buttons and the mark-all button post read or delete
 * calls and open a detail screen chosen by the message's user id and type.
 */
package com.cylatra.biod.questagame.comms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.DashboardActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.QuestaLabActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.comms.models.MessageModel;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.quest.QuestsNewActivity;
import com.cylatra.biod.questagame.util.AppUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.ocpsoft.prettytime.PrettyTime;

public class MessageFragment extends Fragment {

    /**
     * Backing list shared by reference with the adapter; each successful load appends at most
     * MESSAGE_LIMIT items to it.
     */
    private ArrayList<MessageModel> messagesList;
    private Button       btnMarkAllRead;
    private ProgressBar  loadMore;
    /**
     * Host activity captured in onAttach; used for progress dialogs, for posting parsed replies to
     * the UI thread and, after mark-all-read, as a DashboardActivity.
     */
    private Activity     activity;

    /**
     * Start index of the next page for each feed; the scroll listener advances it by MESSAGE_LIMIT
     * before a load, and a failed load steps it back without going below zero.
     */
    private int     offsetPersonal       = 0;
    private int     offsetActivityStream = 0;
    /**
     * Page size sent as the "limit" parameter; a reply with fewer items than this marks that
     * feed's last page.
     */
    private int     MESSAGE_LIMIT        = 25;
    /**
     * Progress dialog for the mark-all, read and delete calls; all of them share this one field,
     * so a newer call replaces the reference held here.
     */
    private Dialog  mPGDialog;

    /**
     * Set from the "is_personal" argument; it picks the endpoint, offset and flags used for
     * paging, and whether rows show the mark and delete buttons.
     */
    private boolean isPersonal;
    /**
     * Loading flags block a second request for the same feed while one is pending; the last-page
     * flags stop paging once a short page has arrived.
     */
    private boolean isLoadingPersonal;
    private boolean isLoadingActivityStream;
    private boolean isLastPagePersonal;
    private boolean isLastPageActivityStream;

    private MessageAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity for runOnUiThread, isDestroyed and the dialogs.
        activity = (Activity) context;
    }

    /**
     * Stores the feed choice in the arguments bundle, which Android keeps when it recreates the
     * fragment, so onCreate can read the choice back.
     */
    public static MessageFragment newInstance(boolean isPersonal) {
        MessageFragment messageFragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_personal", isPersonal);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing key yields false, the activity stream; with no arguments at all,
            // isPersonal also stays false.
            isPersonal = getArguments().getBoolean("is_personal", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list on every view creation, so a recreated view starts empty and loads again from
        // zero.
        messagesList = new ArrayList<>();
        offsetPersonal = 0;
        offsetActivityStream = 0;
        isLastPagePersonal = false;
        isLastPageActivityStream = false;
        btnMarkAllRead = (Button) view.findViewById(R.id.btnMarkAllRead);
        loadMore = (ProgressBar) view.findViewById(R.id.loadMore);
        RecyclerView rvMessage = (RecyclerView) view.findViewById(R.id.rvMessage);
        rvMessage.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        layoutManager = new LinearLayoutManager(activity);
        rvMessage.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(getContext(), messagesList);
        rvMessage.setAdapter(adapter);

        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A load starts only when the last fully visible row is the list's last item. For
                // example, with 25 items loaded, position 24 visible, no pending load and no short
                // page yet, the offset goes from 0 to 25 and the next request asks for offset=25.
                int mostVisibility = layoutManager.findLastCompletelyVisibleItemPosition();
                if (isPersonal) {
                    boolean isLoadMore =
                            mostVisibility == messagesList.size() - 1 && !isLoadingPersonal
                                    && !isLastPagePersonal;
                    if (isLoadMore) {
                        // The offset moves before the request so the request carries the new page
                        // start; the failure handler subtracts it again.
                        offsetPersonal = offsetPersonal + MESSAGE_LIMIT;
                        getPersonalMessages();
                    }
                } else {
                    boolean isLoadMore = mostVisibility == messagesList.size() - 1
                            && !isLoadingActivityStream && !isLastPageActivityStream;
                    if (isLoadMore) {
                        offsetActivityStream = offsetActivityStream + MESSAGE_LIMIT;
                        getActivityStreamMessages();
                    }
                }
            }
        });

        // First page, at offset 0.
        if (isPersonal) {
            getPersonalMessages();
        } else {
            getActivityStreamMessages();
        }

        btnMarkAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAllMessage();
            }
        });
    }

    /**
     * Posts mark_all_read with an empty bundle. On success it flags every loaded row as read
     * locally instead of reloading, refreshes the adapter and calls DashboardActivity.onResume
     * directly. On failure it shows the server message in an error dialog.
     */
    private void readAllMessage() {
        mPGDialog = ProgressDialog.show(activity, getString(R.string.loading));
        Bundle bundle = new Bundle();
        WebService.sendRequest(getContext(), "post", "/api/messages/mark_all_read", bundle,
                new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(String message) {
                        // If the host activity was destroyed before the reply arrived, the list
                        // and dialog are left untouched.
                        if (activity.isDestroyed()) return;
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        for (MessageModel model : messagesList) {
                            model.setReadByCurrentUser(true);
                        }
                        adapter.notifyDataSetChanged();
                        ((DashboardActivity) activity).onResume();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        AppUtil.showErrorDialog(message, getContext());
                    }
                });
    }

    /**
     * Requests one page of the personal feed at offsetPersonal and shows the footer spinner while
     * the request runs. The success path moves to the UI thread before touching views or the list.
     */
    private void getPersonalMessages() {
        loadMore.setVisibility(View.VISIBLE);
        isLoadingPersonal = true;
        Bundle bundle = new Bundle();
        bundle.putString("offset", String.valueOf(offsetPersonal));
        bundle.putString("limit", String.valueOf(MESSAGE_LIMIT));
        WebService.sendRequest(getContext(), "get", "/api/messages/me",
                bundle, new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String message) {
                        // A null reply appends nothing and leaves the spinner visible, but the
                        // loading flag is still cleared so a later scroll can retry.
                        isLoadingPersonal = false;
                        if (message != null && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMore.setVisibility(View.GONE);
                                    parseMessages(message);
                                    Log.d("Messages Response==>", message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        loadMore.setVisibility(View.GONE);
                        // Undoes the advance made by the scroll listener, so the next qualifying
                        // scroll asks for the same page again. The clamp keeps the first page,
                        // requested at offset 0, at 0.
                        offsetPersonal = Math.max(0, offsetPersonal - MESSAGE_LIMIT);
                        isLoadingPersonal = false;
                        Log.d("Response Fail==>", "InFailure==>" + "message==>" + message);
                    }
                });
    }

    /**
     * Same flow as getPersonalMessages, but against the public endpoint and with the
     * activity-stream offset and flags.
     */
    private void getActivityStreamMessages() {
        loadMore.setVisibility(View.VISIBLE);
        isLoadingActivityStream = true;
        Bundle bundle = new Bundle();
        bundle.putString("offset", String.valueOf(offsetActivityStream));
        bundle.putString("limit", String.valueOf(MESSAGE_LIMIT));
        WebService.sendRequest(getContext(), "get", "/api/messages/public",
                bundle, new WebService.ResponseHandler() {
                    @Override
                    public void onSuccess(final String message) {
                        isLoadingActivityStream = false;
                        if (message != null && activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMore.setVisibility(View.GONE);
                                    parseActivityStreamMessages(message);
                                    Log.d("Activity Response==>", message);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        offsetActivityStream = Math.max(0, offsetActivityStream - MESSAGE_LIMIT);
                        isLoadingActivityStream = false;
                        loadMore.setVisibility(View.GONE);
                        Log.d("Response Fail==>", "InFailure==>" + "message==>" + message);
                    }
                });
    }

    /**
     * Reads a JSON array of messages, ignoring unknown properties, then sets the last-page flag,
     * appends the page and refreshes the adapter. For example, a 10-item reply after 25 loaded
     * items gives 35 rows and sets isLastPagePersonal, so scrolling stops requesting pages.
     */
    private void parseMessages(String data) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ArrayList<MessageModel> additionalMessages = objectMapper
                    .readValue(data, new TypeReference<ArrayList<MessageModel>>() {
                    });
            isLastPagePersonal = additionalMessages.size() < MESSAGE_LIMIT;
            messagesList.addAll(additionalMessages);
            adapter.notifyDataSetChanged();

            // The mark-all button is hidden only when the personal list is still empty after this
            // page.
            if (messagesList.isEmpty()) {
                btnMarkAllRead.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as parseMessages, applied to the activity-stream flag; the mark-all button is
     * not touched here.
     */
    private void parseActivityStreamMessages(String data) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ArrayList<MessageModel> additionalMessages =
                    objectMapper.readValue(data, new TypeReference<ArrayList<MessageModel>>() {
                    });
            isLastPageActivityStream = additionalMessages.size() < MESSAGE_LIMIT;
            messagesList.addAll(additionalMessages);
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Non-static inner adapter, so it reads the fragment's isPersonal and mPGDialog and starts
     * activities through the fragment. Its objects list is the same instance as messagesList.
     * Binding sets the title and date in bold for unread rows, and the click handlers call the
     * server before opening or removing a row.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
        private ArrayList<MessageModel> objects;
        private Context context;

        MessageAdapter(Context context, ArrayList<MessageModel> objects) {
            this.context = context;
            this.objects = objects;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_message, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // The row's model is read at the holder's current adapter position, and the click
            // handlers below capture that model.
            final MessageModel message = objects.get(holder.getAdapterPosition());
            if (message != null) {

                String formateddate = null;
                // PrettyTime turns the timestamp into a phrase relative to the current time; rows
                // without a timestamp leave formateddate null and skip setting the date.
                if (message.getDttm() != null) {
                    Date messageDate = new Date(message.getDttm().getTime());
                    PrettyTime p = new PrettyTime();
                    formateddate = p.format(messageDate);
                }

                // Read rows get a normal typeface and a hidden indicator; unread rows get bold
                // text and a visible indicator. Both branches require a title.
                if ((message.getTitle() != null) && (message.getReadByCurrentUser())) {
                    holder.msg_title.setText(message.getTitle());
                   holder.msg_title.setTypeface(null, Typeface.NORMAL);

                    holder.active.setVisibility(View.GONE);
                    if (message.getDttm() != null) {
                        holder.msg_date.setText(formateddate);
                        holder.msg_date.setTypeface(null, Typeface.NORMAL);
                    }
                } else if (message.getTitle() != null) {
                    holder.msg_title.setText(message.getTitle());
                    holder.active.setVisibility(View.VISIBLE);
                    holder.msg_title.setTypeface(null, Typeface.BOLD);
                    if (message.getDttm() != null) {
                        holder.msg_date.setText(formateddate);
                        holder.msg_date.setTypeface(null, Typeface.BOLD);
                    }
                }
            }

            // The indicator shows the mail icon when the message is read or its user id is not -1.
            // The admin image appears only on unread messages whose user id is -1.
            if (message.getReadByCurrentUser() || message.getUserId() != -1) {
                holder.active.setImageResource(R.drawable.unread_mail);
            } else {
                holder.active.setImageResource(R.drawable.ic_admin_img);
            }

            // A tap on a read message opens it directly. An unread message is first marked read on
            // the server, and it opens only after that call succeeds.
            holder.itemView.findViewById(R.id.front_view)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (message.getReadByCurrentUser()) {
                                showMssage(message);
                            } else {
                                readMessage(message, holder.getAdapterPosition(), true);
                            }
                        }
                    });

            // PullOut mode slides the hidden mark and delete buttons in together with the row as
            // it is swiped.
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // Marks the message read on the server without opening it. The model is also flagged
            // read at once, so the row updates before the reply arrives.
            holder.btn_Mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readMessage(message, holder.getAdapterPosition(), false);
                    message.setReadByCurrentUser(true);
                    notifyItemChanged(holder.getAdapterPosition());
                    notifyItemRangeChanged(holder.getAdapterPosition(), objects.size());
                }
            });

            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteMessage(message, holder.getAdapterPosition());
                }
            });

            // Only the personal feed offers swipe actions. In the activity stream the drag
            // distance is set to zero, so the row cannot be swiped open.
            if (isPersonal) {
                holder.btn_Mark.setVisibility(View.VISIBLE);
                holder.btn_delete.setVisibility(View.VISIBLE);
            } else {
                holder.swipeLayout.setDragDistance(0);
                holder.btn_Mark.setVisibility(View.GONE);
                holder.btn_delete.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        /**
         * Holds each row's subviews, looked up once when the row view is created.
         */
        private class ViewHolder extends RecyclerView.ViewHolder {
            Button btn_delete, btn_Mark;
            SwipeLayout swipeLayout;
            TextView msg_type;
            TextView msg_title;
            ImageView active;
            TextView msg_date;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                btn_delete = itemView.findViewById(R.id.btn_delete);
                btn_Mark = itemView.findViewById(R.id.btn_Mark);
                swipeLayout = itemView.findViewById(R.id.swipeLayout);
                msg_title = itemView.findViewById(R.id.msg_title);
                msg_date = itemView.findViewById(R.id.msg_date);
                active = itemView.findViewById(R.id.unread_mail_img);
            }
        }


        /**
         * Posts mark_delete with the message id. On success it removes the item at the position
         * captured when the button was clicked and animates the removal. On failure it shows the
         * server message in an error dialog.
         */
        private void deleteMessage(final MessageModel model, final int position) {
            mPGDialog = ProgressDialog.show(context, getString(R.string.loading));
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(model.getId()));
            WebService.sendRequest(getContext(), "post", "/api/messages/mark_delete",
                    bundle, new WebService.ResponseHandler() {
                        @Override
                        public void onSuccess(String message) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            objects.remove(position);
                            notifyItemRemoved(position);
                        }

                        @Override
                        public void onFailure(Throwable throwable, String message) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            AppUtil.showErrorDialog(message, getContext());
                        }
                    });
        }


        /**
         * Posts read_message with the message id. On success it flags the model read, rebinds that
         * row, dismisses the dialog and, if showMessage is true, opens the message. On failure it
         * shows an error dialog.
         */
        private void readMessage(final MessageModel message, final int position,
                final boolean showMessage) {
            mPGDialog = ProgressDialog.show(context, getString(R.string.loading));
            Bundle bundle = new Bundle();
            bundle.putString("id", String.valueOf(message.getId()));
            WebService.sendRequest(getContext(), "post", "/api/messages/read_message",
                    bundle, new WebService.ResponseHandler() {
                        @Override
                        public void onSuccess(String s) {
                            message.setReadByCurrentUser(true);
                            notifyItemChanged(position);
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            if (showMessage) {
                                showMssage(message);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, String message) {
                            if (mPGDialog != null && mPGDialog.isShowing()) {
                                mPGDialog.dismiss();
                            }
                            AppUtil.showErrorDialog(message, getContext());
                        }
                    });
        }


        /**
         * A user id of -1 or above zero opens MessageDetailActivity with the whole model.
         * Otherwise the type string picks a collection, quest, user, QuestaLab or new-quest
         * screen, and an unknown or null type opens nothing. For example, user id 0 with type
         * "quest_joined" opens QuestDetailActivity with the data id. Every launch uses request
         * code 100.
         */
        private void showMssage(MessageModel message) {
            if (message.getUserId() == -1 || message.getUserId() > 0) {
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("message_type",message);
                intent.putExtra("is_personal", isPersonal);
                startActivityForResult(intent, 100);
            } else {
                if (message.getType() != null &&
                        message.getType().equals("sighting_verified")) {
                    Intent intent = new Intent(context, CollectionDetailActivity.class);
                    intent.putExtra("sightng_id", message.getData().getId());
                    intent.putExtra("is_from_comms", true);
                    intent.putExtra("is_my_sighting", false);
                    startActivityForResult(intent, 100);
                } else if (message.getType() != null && (
                        message.getType().equals("quest_created") || message.getType()
                                .equals("quest_joined") || message.getType()
                                .equals("quest_completed"))) {
                    Intent intent = new Intent(context, QuestDetailActivity.class);
                    intent.putExtra("sightng_id", message.getData().getId());
                    startActivityForResult(intent, 100);
                } else if (message.getType() != null && message.getType()
                        .equals("new_sighting_user")) {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("user_id", message.getData().getId());
                    intent.putExtra("is_from_comms", true);
                    startActivityForResult(intent, 100);
                } else if (message.getType() != null && message.getType()
                        .equals("questalab_earned_gold")) {
                    // QuestaLab receives only the service base URL as "url".
                    Intent intent = new Intent(context, QuestaLabActivity.class);
                    String token = SharedPreferencesUtil
                            .getSharedPreferencesString(context, "X-AUTH-KEY", null);
                    intent.putExtra("url", WebService.BASE_URL);
                    startActivityForResult(intent, 100);
                } else if (message.getType() != null && message.getType()
                        .equals("quest_requested")) {
                    Intent intent = new Intent(context, QuestsNewActivity.class);
                    intent.putExtra("sightng_id", message.getData().getId());
                    intent.putExtra("from_quest_detail", true);
                    // The radius is passed as an int extra of 5.
                    intent.putExtra("radius", 5);
                    startActivityForResult(intent, 100);
                }
            }
        }
    }

}
