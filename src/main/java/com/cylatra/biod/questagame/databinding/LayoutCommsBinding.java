/*
 * Binds the comms screen layout. Its RelativeLayout root holds two StyleableTextView buttons, a
 * LinearLayout button row and a LinearLayout loading panel. Also present are activity-stream and
 * personal RelativeLayout sections, a progress bar with loading text, a SwipeListView message
 * list, a SwipeListRefreshLayout, a no-message text, a swipe-hint RelativeLayout and an
 * unread-count text. bind checks all thirteen child ids in alphabetical field order and throws a
 * NullPointerException naming the first absent one. The fourteen-argument constructor is reached
 * only when every lookup succeeds.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.cylatra.biod.questagame.widget.SwipeListRefreshLayout;

@SuppressWarnings("unused")
public final class LayoutCommsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final StyleableTextView btnActivityStream;

    @NonNull
    public final StyleableTextView btnPersonnal;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final LinearLayout commsLoadingLayout;

    @NonNull
    public final RelativeLayout layoutActivityStream;

    @NonNull
    public final RelativeLayout layoutPersonal;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingTxt;

    @NonNull
    public final SwipeListView messageList;

    @NonNull
    public final TextView noMessage;

    @NonNull
    public final RelativeLayout swipeHintLayout;

    @NonNull
    public final SwipeListRefreshLayout swipeLayout;

    @NonNull
    public final TextView unreadMsgCount;


    /**
     * Argument order must match the bind call below. Several neighbouring parameters share a type
     * (three TextViews, three RelativeLayout children, two LinearLayouts, two StyleableTextViews),
     * so swapping two of them would still compile and bind the wrong view to a field.
     */
    private LayoutCommsBinding(@NonNull RelativeLayout rootView, @NonNull StyleableTextView btnActivityStream, @NonNull StyleableTextView btnPersonnal, @NonNull LinearLayout buttonLayout, @NonNull LinearLayout commsLoadingLayout, @NonNull RelativeLayout layoutActivityStream, @NonNull RelativeLayout layoutPersonal, @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt, @NonNull SwipeListView messageList, @NonNull TextView noMessage, @NonNull RelativeLayout swipeHintLayout, @NonNull SwipeListRefreshLayout swipeLayout, @NonNull TextView unreadMsgCount) {

        this.rootView = rootView;
        this.btnActivityStream = btnActivityStream;
        this.btnPersonnal = btnPersonnal;
        this.buttonLayout = buttonLayout;
        this.commsLoadingLayout = commsLoadingLayout;
        this.layoutActivityStream = layoutActivityStream;
        this.layoutPersonal = layoutPersonal;
        this.loadingProgress = loadingProgress;
        this.loadingTxt = loadingTxt;
        this.messageList = messageList;
        this.noMessage = noMessage;
        this.swipeHintLayout = swipeHintLayout;
        this.swipeLayout = swipeLayout;
        this.unreadMsgCount = unreadMsgCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCommsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCommsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the RelativeLayout as the returned view for the cast in bind;
        // passing true would return parent.
        View root = inflater.inflate(R.layout.layout_comms, parent, false);

        // A true flag with a null parent fails here at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutCommsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_activity_stream;
            StyleableTextView btnActivityStream = rootView.findViewById(id);
            if (btnActivityStream == null) {
                break missingId;
            }

            // The id is spelled btn_personnal while the section id below is layout_personal. Each
            // lookup must match its layout id exactly, so renaming either one in the layout needs
            // the same change here.
            id = R.id.btn_personnal;
            StyleableTextView btnPersonnal = rootView.findViewById(id);
            if (btnPersonnal == null) {
                break missingId;
            }

            id = R.id.button_layout;
            LinearLayout buttonLayout = rootView.findViewById(id);
            if (buttonLayout == null) {
                break missingId;
            }

            // The ids here use snake_case and the fields camelCase, e.g. comms_loading_layout maps
            // to commsLoadingLayout.
            id = R.id.comms_loading_layout;
            LinearLayout commsLoadingLayout = rootView.findViewById(id);
            if (commsLoadingLayout == null) {
                break missingId;
            }

            id = R.id.layout_activity_stream;
            RelativeLayout layoutActivityStream = rootView.findViewById(id);
            if (layoutActivityStream == null) {
                break missingId;
            }

            id = R.id.layout_personal;
            RelativeLayout layoutPersonal = rootView.findViewById(id);
            if (layoutPersonal == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loading_txt;
            TextView loadingTxt = rootView.findViewById(id);
            if (loadingTxt == null) {
                break missingId;
            }

            id = R.id.message_list;
            // findViewById is generic, so a view of another class under message_list throws
            // ClassCastException on this assignment instead of returning null.
            SwipeListView messageList = rootView.findViewById(id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.no_message;
            TextView noMessage = rootView.findViewById(id);
            if (noMessage == null) {
                break missingId;
            }

            id = R.id.swipe_hint_layout;
            RelativeLayout swipeHintLayout = rootView.findViewById(id);
            if (swipeHintLayout == null) {
                break missingId;
            }

            id = R.id.swipe_layout;
            // swipe_layout must be the app's SwipeListRefreshLayout widget, for the same reason as
            // the message list above.
            SwipeListRefreshLayout swipeLayout = rootView.findViewById(id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.unread_msg_count;
            TextView unreadMsgCount = rootView.findViewById(id);
            if (unreadMsgCount == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and the arguments are passed in the
            // constructor's order.
            return new LayoutCommsBinding((RelativeLayout) rootView, btnActivityStream, btnPersonnal,
                    buttonLayout, commsLoadingLayout, layoutActivityStream, layoutPersonal, loadingProgress,
                    loadingTxt, messageList, noMessage, swipeHintLayout, swipeLayout, unreadMsgCount);
        }
        // With a layout lacking only unread_msg_count, all twelve earlier lookups pass, id still
        // holds R.id.unread_msg_count, and the message ends in :id/unread_msg_count.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
