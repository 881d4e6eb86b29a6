/*
 * Binds the layout of the dialog shown after a sighting is submitted, exposing two buttons, a
 * checkbox, a StyleableTextView, an ImageView, a TextView and three plain views under a
 * RelativeLayout root. inflate builds the view tree and hands it to bind; bind resolves the ten
 * ids in order and either builds the binding or throws naming the first id that is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class DialogSucessSubmitSightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAnother;

  @NonNull
  public final Button btnDashboard;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CheckBox cbAllowChat;

  @NonNull
  public final StyleableTextView email;

  /**
   * Despite its name this field is typed and looked up as an ImageView.
   */
  @NonNull
  public final ImageView tvMessage;

  @NonNull
  public final TextView tvMessage2;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  private DialogSucessSubmitSightBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAnother, @NonNull Button btnDashboard, @NonNull LinearLayout btnLayout,
      @NonNull CheckBox cbAllowChat, @NonNull StyleableTextView email, @NonNull ImageView tvMessage,
      @NonNull TextView tvMessage2, @NonNull View view01, @NonNull View view02,
      @NonNull View view03) {
    this.rootView = rootView;
    this.btnAnother = btnAnother;
    this.btnDashboard = btnDashboard;
    this.btnLayout = btnLayout;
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
  public static DialogSucessSubmitSightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSucessSubmitSightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sucess_submit_sight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static DialogSucessSubmitSightBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btn_another;
      Button btnAnother = rootView.findViewById(id);
      if (btnAnother == null) {
        break missingId;
      }

      id = R.id.btn_dashboard;
      Button btnDashboard = rootView.findViewById(id);
      if (btnDashboard == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cb_allow_chat;
      CheckBox cbAllowChat = rootView.findViewById(id);
      if (cbAllowChat == null) {
        break missingId;
      }

      id = R.id.email;
      // findViewById is generic, so the result is cast to StyleableTextView on assignment; a view
      // of another class under this id throws ClassCastException rather than taking the
      // missing-view path.
      StyleableTextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // The lookup casts to ImageView, so the layout must hold an ImageView under tv_message.
      ImageView tvMessage = rootView.findViewById(id);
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

      // Reached only when all ten lookups succeed; the root cast demands a RelativeLayout.
      return new DialogSucessSubmitSightBinding((RelativeLayout) rootView, btnAnother, btnDashboard,
          btnLayout, cbAllowChat, email, tvMessage, tvMessage2, view01, view02, view03);
    }
    // id still holds the value that triggered the break, e.g. R.id.cb_allow_chat when the checkbox
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
