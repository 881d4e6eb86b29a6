/*
 * Gives typed access to the twelve required child views of the row_challenge_list_item layout, so
 * callers avoid repeated lookups. Both inflate methods build the view tree and hand its root to
 * bind; callers that already hold an inflated root call bind directly. bind finds each child by id
 * in a fixed order. It either passes them all to the private constructor or throws, naming the
 * first id it could not find. Every field is final and set once, so a binding stays tied to the
 * one view tree it was built from.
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

public final class RowChallengeListItemBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, after casting it to RelativeLayout; getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView bonusGold;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final StyleableTextView challengeCompleted;

  @NonNull
  public final StyleableTextView challengeStatus;

  @NonNull
  public final StyleableTextView challengersName;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView userImage2;

  @NonNull
  public final View view01;

  /**
   * The constructor is private, so bind is the only way to create an instance; it only stores
   * views that bind has already checked for null.
   */
  private RowChallengeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView bonusGold, @NonNull LinearLayout bottom,
      @NonNull Button btnAccept, @NonNull Button btnReject,
      @NonNull StyleableTextView challengeCompleted, @NonNull StyleableTextView challengeStatus,
      @NonNull StyleableTextView challengersName, @NonNull LinearLayout imageLayout,
      @NonNull RelativeLayout top, @NonNull ImageView userImage, @NonNull ImageView userImage2,
      @NonNull View view01) {
    this.rootView = rootView;
    this.bonusGold = bonusGold;
    this.bottom = bottom;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.challengeCompleted = challengeCompleted;
    this.challengeStatus = challengeStatus;
    this.challengersName = challengersName;
    this.imageLayout = imageLayout;
    this.top = top;
    this.userImage = userImage;
    this.userImage2 = userImage2;
    this.view01 = view01;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static RowChallengeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChallengeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for the attach flag so that parent only supplies layout params;
    // attaching is done by hand below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.row_challenge_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a layout that lacks a required child throws only after its
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * findViewById checks rootView itself and then its descendants. For example, if both btn_accept
   * and view01 are absent, the search stops at btn_accept and leaves id holding R.id.btn_accept,
   * so the error message names that resource.
   */
  @NonNull
  public static RowChallengeListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bonus_gold;
      // findViewById is generic, so this assignment casts the found view; an id that belongs to a
      // view of another class fails here with ClassCastException instead of the missing-view
      // error.
      StyleableTextView bonusGold = rootView.findViewById(id);
      if (bonusGold == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.challenge_completed;
      StyleableTextView challengeCompleted = rootView.findViewById(id);
      if (challengeCompleted == null) {
        break missingId;
      }

      id = R.id.challenge_status;
      StyleableTextView challengeStatus = rootView.findViewById(id);
      if (challengeStatus == null) {
        break missingId;
      }

      id = R.id.challengers_name;
      StyleableTextView challengersName = rootView.findViewById(id);
      if (challengersName == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_image2;
      ImageView userImage2 = rootView.findViewById(id);
      if (userImage2 == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported ahead of
      // a root of the wrong type.
      return new RowChallengeListItemBinding((RelativeLayout) rootView, bonusGold, bottom,
          btnAccept, btnReject, challengeCompleted, challengeStatus, challengersName, imageLayout,
          top, userImage, userImage2, view01);
    }
    // Only reachable through a break, so id still holds the failed lookup; getResourceName turns
    // it into the package:type/name form that the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
