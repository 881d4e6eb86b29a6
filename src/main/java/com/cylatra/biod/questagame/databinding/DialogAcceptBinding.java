/*
 * Wraps the accept dialog layout, R.layout.dialog_accept, in typed references to its two buttons,
 * checkbox, text views and three plain views. inflate builds the layout and passes its root to
 * bind. bind resolves every ID in turn, fails on the first one absent, and otherwise builds the
 * instance through the private constructor.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogAcceptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbAllowChat;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Private, and reached only from bind once every lookup has returned non-null, so none of the
   * fields of an instance can be null.
   */
  private DialogAcceptBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnOk, @NonNull CheckBox cbAllowChat,
      @NonNull TextView email, @NonNull TextView tvMessage, @NonNull TextView tvMessage2,
      @NonNull View view01, @NonNull View view02, @NonNull View view03) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.cbAllowChat = cbAllowChat;
    this.email = email;
    this.tvMessage = tvMessage;
    this.tvMessage2 = tvMessage2;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the dialog's own root and
    // not the parent, which bind needs; attaching is done by hand on the next lines. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up. A break therefore leaves the name of the first absent view
    // in id; for example, if btn_ok is missing, the message names btn_ok, and cb_allow_chat and
    // the later IDs are not checked.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_allow_chat;
      CheckBox cbAllowChat = rootView.findViewById(id);
      if (cbAllowChat == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message2;
      TextView tvMessage2 = rootView.findViewById(id);
      if (tvMessage2 == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view03;
      View view03 = rootView.findViewById(id);
      if (view03 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws, even when every ID was found.
      return new DialogAcceptBinding((RelativeLayout) rootView, btnCancel, btnLayout, btnOk,
          cbAllowChat, email, tvMessage, tvMessage2, view01, view02, view03);
    }
    // Resolves the numeric ID to its package:id/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
