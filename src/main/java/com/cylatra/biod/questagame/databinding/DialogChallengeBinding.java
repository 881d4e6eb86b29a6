/*
 * Binds the challenge dialog layout to thirteen typed fields: accept and no-thanks buttons inside
 * a button container, a title and two message texts, an image, name and layout for each of two
 * users, and an enclosing user layout. The text views are StyleableTextView rather than plain
 * TextView, and the lookups in bind are typed to match. Callers either inflate the layout or pass
 * an existing tree to bind. bind checks the IDs in a fixed alphabetical order and returns an
 * instance only when every view is found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class DialogChallengeBinding implements ViewBinding {
  /**
   * Returned through getRoot; the other fields all point into this root's subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnNoThanks;

  @NonNull
  public final StyleableTextView msgChallenge1;

  @NonNull
  public final StyleableTextView msgChallenge2;

  @NonNull
  public final StyleableTextView title;

  @NonNull
  public final ImageView user1Image;

  @NonNull
  public final LinearLayout user1Layout;

  @NonNull
  public final StyleableTextView user1Name;

  @NonNull
  public final ImageView user2Image;

  @NonNull
  public final LinearLayout user2Layout;

  @NonNull
  public final StyleableTextView user2Name;

  @NonNull
  public final LinearLayout userLayout;

  private DialogChallengeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull LinearLayout btnLayout, @NonNull Button btnNoThanks,
      @NonNull StyleableTextView msgChallenge1, @NonNull StyleableTextView msgChallenge2,
      @NonNull StyleableTextView title, @NonNull ImageView user1Image,
      @NonNull LinearLayout user1Layout, @NonNull StyleableTextView user1Name,
      @NonNull ImageView user2Image, @NonNull LinearLayout user2Layout,
      @NonNull StyleableTextView user2Name, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnLayout = btnLayout;
    this.btnNoThanks = btnNoThanks;
    this.msgChallenge1 = msgChallenge1;
    this.msgChallenge2 = msgChallenge2;
    this.title = title;
    this.user1Image = user1Image;
    this.user1Layout = user1Layout;
    this.user1Name = user1Name;
    this.user2Image = user2Image;
    this.user2Layout = user2Layout;
    this.user2Name = user2Name;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id is updated before every lookup, so when a break exits the block it still holds the ID
    // that returned null and the message below names that view.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_no_thanks;
      Button btnNoThanks = rootView.findViewById(id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.msg_challenge1;
      // findViewById is generic, so the result is checked as a StyleableTextView on assignment; a
      // view with this ID but another class throws a ClassCastException here rather than the
      // missing-view error.
      StyleableTextView msgChallenge1 = rootView.findViewById(id);
      if (msgChallenge1 == null) {
        break missingId;
      }

      id = R.id.msg_challenge2;
      StyleableTextView msgChallenge2 = rootView.findViewById(id);
      if (msgChallenge2 == null) {
        break missingId;
      }

      // Only the subtree under rootView is searched, so a view with the common ID title elsewhere
      // in the window is never picked up.
      id = R.id.title;
      StyleableTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The user views are checked as image, layout and name for user 1, then the same for user 2,
      // and user_layout comes last because underscore sorts after digits. For example, with
      // user1_name and user2_image both absent, user1_name is reported.
      id = R.id.user1_image;
      ImageView user1Image = rootView.findViewById(id);
      if (user1Image == null) {
        break missingId;
      }

      id = R.id.user1_layout;
      LinearLayout user1Layout = rootView.findViewById(id);
      if (user1Layout == null) {
        break missingId;
      }

      id = R.id.user1_name;
      StyleableTextView user1Name = rootView.findViewById(id);
      if (user1Name == null) {
        break missingId;
      }

      id = R.id.user2_image;
      ImageView user2Image = rootView.findViewById(id);
      if (user2Image == null) {
        break missingId;
      }

      id = R.id.user2_layout;
      LinearLayout user2Layout = rootView.findViewById(id);
      if (user2Layout == null) {
        break missingId;
      }

      id = R.id.user2_name;
      StyleableTextView user2Name = rootView.findViewById(id);
      if (user2Name == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class fails this cast after all thirteen
      // lookups have succeeded.
      return new DialogChallengeBinding((RelativeLayout) rootView, btnAccept, btnLayout, btnNoThanks,
          msgChallenge1, msgChallenge2, title, user1Image, user1Layout, user1Name, user2Image,
          user2Layout, user2Name, userLayout);
    }
    // The message carries the full resource name, such as the package followed by :id/user2_name,
    // which identifies the absent view without decoding a numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
