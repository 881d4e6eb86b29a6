/*
 * Binds the activity_chat layout: a message list, a text entry field with a send label, top and
 * bottom containers, and a toolbar exposed as a nested AppActionbarBinding. inflate creates the
 * tree, optionally attaches it, and passes its root to bind. bind resolves each child by ID, wraps
 * the toolbar view in its own binding, and throws on the first child it cannot find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edMessage;

  @NonNull
  public final RelativeLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvMessages;

  /**
   * Nested binding for the action bar, created in bind from the view whose ID is toolbar.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final TextView tvSend;

  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull EditText edMessage,
      @NonNull RelativeLayout llBottom, @NonNull LinearLayout llTop,
      @NonNull RecyclerView rvMessages, @NonNull AppActionbarBinding toolbar,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.edMessage = edMessage;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.rvMessages = rvMessages;
    this.toolbar = toolbar;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the parent only shapes layout params; a true attachToParent
    // then adds the root manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // Each lookup first records its ID, so when a break leaves the block, id names the child
      // that was missing.
      id = R.id.ed_message;
      EditText edMessage = rootView.findViewById(id);
      if (edMessage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      RelativeLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = rootView.findViewById(id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before tv_send is looked up, so any failure from that call is
      // reported before a missing tv_send would be.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root handed to bind to
      // be a RelativeLayout.
      return new ActivityChatBinding((RelativeLayout) rootView, edMessage, llBottom, llTop,
          rvMessages, binding_toolbar, tvSend);
    }
    // Turns the failing ID into its package:id/entry name, so a missing rv_messages yields a
    // message ending in :id/rv_messages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
