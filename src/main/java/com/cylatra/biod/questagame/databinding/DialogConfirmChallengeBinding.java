/*
 * Binds the challenge confirmation dialog layout, exposing OK and cancel buttons with their
 * container, an email text, a message text and three plain views named view01 to view03. inflate
 * creates the tree and passes it to bind. bind looks up the eight views in alphabetical order of
 * their IDs and returns an instance only when every one is found, otherwise it throws with the
 * first missing name.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogConfirmChallengeBinding implements ViewBinding {
  /**
   * Returned through getRoot as the RelativeLayout root of the dialog content.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  private DialogConfirmChallengeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnOk, @NonNull TextView email,
      @NonNull TextView tvMessage, @NonNull View view01, @NonNull View view02,
      @NonNull View view03) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.email = email;
    this.tvMessage = tvMessage;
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
  public static DialogConfirmChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in the explicit step below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmChallengeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // btn_cancel, btn_layout and btn_ok are the same R.id values used by other dialog layouts,
      // but the search covers only this root's subtree, so each binding resolves its own buttons.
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

      // The generic lookup checks the view as a TextView on assignment, so an email view of an
      // unrelated class throws a ClassCastException rather than the missing-view error.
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

      // view01 to view03 are bound as plain View, so any view class with these IDs passes and only
      // their absence can stop the binding.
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

      // The root must be a RelativeLayout, or this cast throws even though all eight lookups
      // succeeded.
      return new DialogConfirmChallengeBinding((RelativeLayout) rootView, btnCancel, btnLayout,
          btnOk, email, tvMessage, view01, view02, view03);
    }
    // id still holds the first ID that returned null, so for a missing view02 the message ends in
    // :id/view02 after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
