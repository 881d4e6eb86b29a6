/*
 * Binds the row_my_challenge_list_item layout to typed references for fifteen descendant views of
 * its RelativeLayout root, including two CircleImageViews, accept and reject buttons and several
 * StyleableTextViews. inflate creates the view tree from the layout resource and passes it to
 * bind. bind resolves all fifteen ids in a fixed order, then either builds the binding or throws
 * NullPointerException naming the first id not found. No binding is returned half-built, so every
 * public field is non-null. getRoot gives the row view to place in a container.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowMyChallengeListItemBinding implements ViewBinding {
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
  public final ImageView ivChat;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final StyleableTextView tvVs;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final CircleImageView userImage2;

  /**
   * Typed only as View, so any widget in the layout with id view01 satisfies bind.
   */
  @NonNull
  public final View view01;

  /**
   * Argument order must match the call in bind exactly: several parameters share a type, such as
   * the StyleableTextViews, buttons and CircleImageViews, so a swap would still compile but bind
   * the wrong views.
   */
  private RowMyChallengeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView bonusGold, @NonNull LinearLayout bottom,
      @NonNull Button btnAccept, @NonNull Button btnReject,
      @NonNull StyleableTextView challengeCompleted, @NonNull StyleableTextView challengeStatus,
      @NonNull StyleableTextView challengersName, @NonNull LinearLayout imageLayout,
      @NonNull ImageView ivChat, @NonNull RelativeLayout top, @NonNull TextView tvMsgCount,
      @NonNull StyleableTextView tvVs, @NonNull CircleImageView userImage,
      @NonNull CircleImageView userImage2, @NonNull View view01) {
    this.rootView = rootView;
    this.bonusGold = bonusGold;
    this.bottom = bottom;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.challengeCompleted = challengeCompleted;
    this.challengeStatus = challengeStatus;
    this.challengersName = challengersName;
    this.imageLayout = imageLayout;
    this.ivChat = ivChat;
    this.top = top;
    this.tvMsgCount = tvMsgCount;
    this.tvVs = tvVs;
    this.userImage = userImage;
    this.userImage2 = userImage2;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyChallengeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so a binding made here passes the same checks as one bound to an
   * existing view.
   */
  @NonNull
  public static RowMyChallengeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the row itself even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.row_my_challenge_list_item, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyChallengeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order. Example: if bonus_gold, bottom and btn_accept are found
      // but btn_reject is not, id stays R.id.btn_reject and none of the remaining eleven lookups
      // run.
      id = R.id.bonus_gold;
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

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // R.id.tvMsgCount is camel case while its neighbours use underscores; the id must match the
      // layout's spelling exactly.
      id = R.id.tvMsgCount;
      TextView tvMsgCount = rootView.findViewById(id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_vs;
      StyleableTextView tvVs = rootView.findViewById(id);
      if (tvVs == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // Uses R.id.user_image_2, distinct from R.id.user_image above. If both CircleImageViews
      // shared one id, findViewById would return the same view for both fields.
      id = R.id.user_image_2;
      CircleImageView userImage2 = rootView.findViewById(id);
      if (userImage2 == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, and the arguments follow
      // the constructor's parameter order.
      return new RowMyChallengeListItemBinding((RelativeLayout) rootView, bonusGold, bottom,
          btnAccept, btnReject, challengeCompleted, challengeStatus, challengersName,
          imageLayout, ivChat, top, tvMsgCount, tvVs, userImage, userImage2, view01);
    }
    // Resolves the integer id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
