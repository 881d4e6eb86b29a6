/*
 * Gives typed access to the eleven child views of the dialog_email layout, among them two Buttons,
 * a CheckBox and an EditText, plus its RelativeLayout root. The inflate methods create the layout
 * and hand it to bind. bind also serves views inflated elsewhere; it resolves every id in turn and
 * returns the holder only when all of them are found. No state is kept beyond the final fields,
 * which the constructor sets once.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogEmailBinding implements ViewBinding {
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
  public final EditText editEmail;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView enterEmail;

  @NonNull
  public final TextView userName;

  /**
   * view01 to view03 are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private DialogEmailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnOk, @NonNull CheckBox cbAllowChat,
      @NonNull EditText editEmail, @NonNull TextView email, @NonNull TextView enterEmail,
      @NonNull TextView userName, @NonNull View view01, @NonNull View view02,
      @NonNull View view03) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.cbAllowChat = cbAllowChat;
    this.editEmail = editEmail;
    this.email = email;
    this.enterEmail = enterEmail;
    this.userName = userName;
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
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent, which leaves any attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A true attachToParent then adds the root to parent, which must not
    // be null in that case or addView throws.
    View root = inflater.inflate(R.layout.dialog_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Ids are checked from btn_cancel through view03. The id variable keeps the last id tried, so
    // after a break it is exactly the missing one. If edit_email is absent, for instance, the six
    // later lookups never run.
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

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.enter_email;
      TextView enterEmail = rootView.findViewById(id);
      if (enterEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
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

      return new DialogEmailBinding((RelativeLayout) rootView, btnCancel, btnLayout, btnOk,
          cbAllowChat, editEmail, email, enterEmail, userName, view01, view02, view03);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
