/*
 * Holds typed references to the views of the clan messages layout so callers reach them without
 * repeated lookups. Instances come only from bind. Either inflate overload builds the tree from
 * R.layout.activity_clan_messages and passes its root to bind, or a caller hands bind a root that
 * already exists. bind resolves every field before any object is created and throws if one view is
 * absent, so a returned binding never has a null field.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityClanMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSendMessage;

  @NonNull
  public final EditText editMsg;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Private, so the null checks in bind are the only way in; each field is final and set once
   * here.
   */
  private ActivityClanMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSendMessage, @NonNull EditText editMsg,
      @NonNull RecyclerView messageList, @NonNull LinearLayout msgLayout,
      @NonNull ProgressBar progress, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.editMsg = editMsg;
    this.messageList = messageList;
    this.msgLayout = msgLayout;
    this.progress = progress;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClanMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClanMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use that container to produce the root's layout
    // parameters, while attaching stays a separate step. attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_clan_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClanMessagesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // break missingId skips the return and lands on the throw with id still holding the lookup
    // that failed. For example, if edit_msg and progress are both absent, edit_msg is checked
    // first and is the one named.
    missingId: {
      id = R.id.btn_send_message;
      TextView btnSendMessage = rootView.findViewById(id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.edit_msg;
      EditText editMsg = rootView.findViewById(id);
      if (editMsg == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = rootView.findViewById(id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View and wrapped by AppActionbarBinding.bind, so this
      // binding exposes that nested binding rather than the view. The wrapping runs before
      // toolbar_layout is checked.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivityClanMessagesBinding((RelativeLayout) rootView, btnSendMessage, editMsg,
          messageList, msgLayout, progress, binding_toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
