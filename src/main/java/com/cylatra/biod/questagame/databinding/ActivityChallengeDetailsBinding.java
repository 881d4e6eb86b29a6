/*
 * Holds typed references to the views of the activity_challenge_details layout, whose root is a
 * RelativeLayout. Most views come in matching pairs suffixed 1 and 2 (name, exp, score, image,
 * noImage, recycler), alongside firstUserLayout and secondUserLayout, a chat icon, a message
 * count, a counter and an included action bar. inflate builds the tree and passes it to bind. bind
 * looks up every view by id, wraps the action bar in an AppActionbarBinding and only then calls
 * the private constructor, so no field of a returned instance is null.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityChallengeDetailsBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to RelativeLayout; getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView bonusGold;

  @NonNull
  public final StyleableTextView challengeAcceptDate;

  @NonNull
  public final StyleableTextView challengeCompleted;

  @NonNull
  public final StyleableTextView challengeStatus;

  @NonNull
  public final StyleableTextView challengeWinner;

  @NonNull
  public final StyleableTextView challengerExp1;

  @NonNull
  public final StyleableTextView challengerExp2;

  @NonNull
  public final StyleableTextView challengerName1;

  @NonNull
  public final StyleableTextView challengerName2;

  @NonNull
  public final LinearLayout firstUserLayout;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final StyleableTextView noImage1;

  @NonNull
  public final StyleableTextView noImage2;

  /**
   * The two RecyclerViews are only found here; adapters and layout managers must be set on them by
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerSightUser1;

  @NonNull
  public final RecyclerView recyclerSightUser2;

  @NonNull
  public final LinearLayout secondUserLayout;

  /**
   * Nested binding made in bind from the included toolbar view; the action bar's own children are
   * reached through it.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final StyleableTextView tvCounter;

  /**
   * Typed as a plain TextView, unlike the StyleableTextView fields around it.
   */
  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final StyleableTextView user1Score;

  @NonNull
  public final StyleableTextView user2Score;

  @NonNull
  public final CircleImageView userImage1;

  @NonNull
  public final CircleImageView userImage2;

  /**
   * Private, so instances come only from bind, which supplies each of the twenty-five arguments
   * after finding it.
   */
  private ActivityChallengeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView bonusGold, @NonNull StyleableTextView challengeAcceptDate,
      @NonNull StyleableTextView challengeCompleted, @NonNull StyleableTextView challengeStatus,
      @NonNull StyleableTextView challengeWinner, @NonNull StyleableTextView challengerExp1,
      @NonNull StyleableTextView challengerExp2, @NonNull StyleableTextView challengerName1,
      @NonNull StyleableTextView challengerName2, @NonNull LinearLayout firstUserLayout,
      @NonNull ImageView ivChat, @NonNull StyleableTextView noImage1,
      @NonNull StyleableTextView noImage2, @NonNull RecyclerView recyclerSightUser1,
      @NonNull RecyclerView recyclerSightUser2, @NonNull LinearLayout secondUserLayout,
      @NonNull AppActionbarBinding toolbar, @NonNull RelativeLayout top,
      @NonNull StyleableTextView tvCounter, @NonNull TextView tvMsgCount,
      @NonNull StyleableTextView user1Score, @NonNull StyleableTextView user2Score,
      @NonNull CircleImageView userImage1, @NonNull CircleImageView userImage2) {
    this.rootView = rootView;
    this.bonusGold = bonusGold;
    this.challengeAcceptDate = challengeAcceptDate;
    this.challengeCompleted = challengeCompleted;
    this.challengeStatus = challengeStatus;
    this.challengeWinner = challengeWinner;
    this.challengerExp1 = challengerExp1;
    this.challengerExp2 = challengerExp2;
    this.challengerName1 = challengerName1;
    this.challengerName2 = challengerName2;
    this.firstUserLayout = firstUserLayout;
    this.ivChat = ivChat;
    this.noImage1 = noImage1;
    this.noImage2 = noImage2;
    this.recyclerSightUser1 = recyclerSightUser1;
    this.recyclerSightUser2 = recyclerSightUser2;
    this.secondUserLayout = secondUserLayout;
    this.toolbar = toolbar;
    this.top = top;
    this.tvCounter = tvCounter;
    this.tvMsgCount = tvMsgCount;
    this.user1Score = user1Score;
    this.user2Score = user2Score;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is done by hand just below, and a given parent only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_challenge_details, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches root and its descendants, so it works whether or not root was just attached.
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break id names the first absent view
    // in the order below; for example, if both iv_chat and user_image_2 are missing, the message
    // names iv_chat.
    missingId: {
      // Resource ids here are snake_case while the fields are camelCase, so renaming an id in the
      // layout means editing the matching R.id constant in this method.
      id = R.id.bonus_gold;
      StyleableTextView bonusGold = rootView.findViewById(id);
      if (bonusGold == null) {
        break missingId;
      }

      id = R.id.challenge_accept_date;
      StyleableTextView challengeAcceptDate = rootView.findViewById(id);
      if (challengeAcceptDate == null) {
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

      id = R.id.challenge_winner;
      StyleableTextView challengeWinner = rootView.findViewById(id);
      if (challengeWinner == null) {
        break missingId;
      }

      id = R.id.challenger_exp_1;
      StyleableTextView challengerExp1 = rootView.findViewById(id);
      if (challengerExp1 == null) {
        break missingId;
      }

      id = R.id.challenger_exp_2;
      StyleableTextView challengerExp2 = rootView.findViewById(id);
      if (challengerExp2 == null) {
        break missingId;
      }

      id = R.id.challenger_name_1;
      StyleableTextView challengerName1 = rootView.findViewById(id);
      if (challengerName1 == null) {
        break missingId;
      }

      id = R.id.challenger_name_2;
      StyleableTextView challengerName2 = rootView.findViewById(id);
      if (challengerName2 == null) {
        break missingId;
      }

      id = R.id.first_user_layout;
      LinearLayout firstUserLayout = rootView.findViewById(id);
      if (firstUserLayout == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.no_image_1;
      StyleableTextView noImage1 = rootView.findViewById(id);
      if (noImage1 == null) {
        break missingId;
      }

      id = R.id.no_image_2;
      StyleableTextView noImage2 = rootView.findViewById(id);
      if (noImage2 == null) {
        break missingId;
      }

      id = R.id.recycler_sight_user1;
      // The declared type is enforced at the assignment: a view that exists under this id but is
      // not a RecyclerView throws ClassCastException instead of taking the missing-id path.
      RecyclerView recyclerSightUser1 = rootView.findViewById(id);
      if (recyclerSightUser1 == null) {
        break missingId;
      }

      id = R.id.recycler_sight_user2;
      RecyclerView recyclerSightUser2 = rootView.findViewById(id);
      if (recyclerSightUser2 == null) {
        break missingId;
      }

      id = R.id.second_user_layout;
      LinearLayout secondUserLayout = rootView.findViewById(id);
      if (secondUserLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped at once, and this binding, not the View, is what the
      // constructor and the toolbar field receive.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      StyleableTextView tvCounter = rootView.findViewById(id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvMsgCount;
      // Any view under this id must be a TextView or a subclass; a view of another class fails the
      // assignment with ClassCastException.
      TextView tvMsgCount = rootView.findViewById(id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.user_1_score;
      StyleableTextView user1Score = rootView.findViewById(id);
      if (user1Score == null) {
        break missingId;
      }

      id = R.id.user_2_score;
      StyleableTextView user2Score = rootView.findViewById(id);
      if (user2Score == null) {
        break missingId;
      }

      id = R.id.user_image_1;
      CircleImageView userImage1 = rootView.findViewById(id);
      if (userImage1 == null) {
        break missingId;
      }

      id = R.id.user_image_2;
      CircleImageView userImage2 = rootView.findViewById(id);
      if (userImage2 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; a different root type throws
      // ClassCastException here after every lookup has passed.
      return new ActivityChallengeDetailsBinding((RelativeLayout) rootView, bonusGold,
          challengeAcceptDate, challengeCompleted, challengeStatus, challengeWinner, challengerExp1,
          challengerExp2, challengerName1, challengerName2, firstUserLayout, ivChat, noImage1,
          noImage2, recyclerSightUser1, recyclerSightUser2, secondUserLayout, binding_toolbar, top,
          tvCounter, tvMsgCount, user1Score, user2Score, userImage1, userImage2);
    }
    // Only a break reaches here; getResourceName converts the stored id to its package:type/name
    // form so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
