/*
 * Provides typed access to the eight child views of the dialog_join_clan_password layout, under a
 * RelativeLayout root. They include an EditText, a title TextView and two Buttons. Both inflate
 * methods lead to bind, which looks up each id in order. It either returns a fully populated
 * holder or throws a NullPointerException with the name of the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogJoinClanPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnOk;

  /**
   * Exposed as a plain EditText; this class sets no input type or masking of its own.
   */
  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Private; bind is the only caller, and it passes nothing it has not null-checked.
   */
  private DialogJoinClanPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull LinearLayout btnLayout, @NonNull Button btnOk,
      @NonNull EditText editPassword, @NonNull TextView tvTitle, @NonNull View view01,
      @NonNull View view02, @NonNull View view03) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.editPassword = editPassword;
    this.tvTitle = tvTitle;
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
  public static DialogJoinClanPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinClanPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true the root is added to parent below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_join_clan_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinClanPasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Checked from btn_cancel through view03. When edit_password is absent, tvTitle and the three
    // views are never looked up.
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

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      return new DialogJoinClanPasswordBinding((RelativeLayout) rootView, btnCancel, btnLayout,
          btnOk, editPassword, tvTitle, view01, view02, view03);
    }
    // Runs only after a break, when id holds the missing view's id. Its resource name, not the
    // number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
