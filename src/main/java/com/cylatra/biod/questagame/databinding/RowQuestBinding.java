/*
 * Holds typed references to the row_quest layout's root and its fifteen required child views, so
 * callers can use them without doing their own lookups. inflate builds the view tree from the
 * layout, may add it to a parent, and passes the root to bind. bind looks up each child by ID in a
 * fixed order and hands them all to the private constructor. A binding therefore exists only when
 * every view was found. A missing ID ends in an exception that names that ID, never in a
 * half-filled object.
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
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowQuestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout attributeLayout;

  @NonNull
  public final ImageView bonus;

  @NonNull
  public final StyleableTextView goldAward;

  @NonNull
  public final StyleableTextView goldCount;

  @NonNull
  public final ImageView imgQuest;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final StyleableTextView questName;

  @NonNull
  public final StyleableTextView tvDaysLeft;

  @NonNull
  public final StyleableTextView tvFoundForYou;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * userName is the only text field typed as a plain TextView. The lookup's result is cast to this
   * type on assignment, so the layout's view must be a TextView or one of its subclasses, or
   * ClassCastException is thrown.
   */
  @NonNull
  public final TextView userName;

  @NonNull
  public final StyleableTextView usersCompleted;

  @NonNull
  public final StyleableTextView usersJoined;

  private RowQuestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attributeLayout, @NonNull ImageView bonus,
      @NonNull StyleableTextView goldAward, @NonNull StyleableTextView goldCount,
      @NonNull ImageView imgQuest, @NonNull RelativeLayout layout1, @NonNull ImageView lock,
      @NonNull StyleableTextView questName, @NonNull StyleableTextView tvDaysLeft,
      @NonNull StyleableTextView tvFoundForYou, @NonNull ImageView userImage,
      @NonNull LinearLayout userLayout, @NonNull TextView userName,
      @NonNull StyleableTextView usersCompleted, @NonNull StyleableTextView usersJoined) {
    this.rootView = rootView;
    this.attributeLayout = attributeLayout;
    this.bonus = bonus;
    this.goldAward = goldAward;
    this.goldCount = goldCount;
    this.imgQuest = imgQuest;
    this.layout1 = layout1;
    this.lock = lock;
    this.questName = questName;
    this.tvDaysLeft = tvDaysLeft;
    this.tvFoundForYou = tvFoundForYou;
    this.userImage = userImage;
    this.userLayout = userLayout;
    this.userName = userName;
    this.usersCompleted = usersCompleted;
    this.usersJoined = usersJoined;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match its type.
    // attachToRoot stays false because, with true, the inflater would return the parent rather
    // than the row, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.row_quest, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuestBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view's
    // ID. With both bonus and lock absent, the error names bonus, because bonus is checked first.
    missingId: {
      id = R.id.attribute_layout;
      LinearLayout attributeLayout = rootView.findViewById(id);
      if (attributeLayout == null) {
        break missingId;
      }

      id = R.id.bonus;
      ImageView bonus = rootView.findViewById(id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.gold_award;
      StyleableTextView goldAward = rootView.findViewById(id);
      if (goldAward == null) {
        break missingId;
      }

      id = R.id.gold_count;
      StyleableTextView goldCount = rootView.findViewById(id);
      if (goldCount == null) {
        break missingId;
      }

      id = R.id.img_quest;
      ImageView imgQuest = rootView.findViewById(id);
      if (imgQuest == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.quest_name;
      StyleableTextView questName = rootView.findViewById(id);
      if (questName == null) {
        break missingId;
      }

      id = R.id.tvDaysLeft;
      StyleableTextView tvDaysLeft = rootView.findViewById(id);
      if (tvDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvFoundForYou;
      StyleableTextView tvFoundForYou = rootView.findViewById(id);
      if (tvFoundForYou == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userLayout;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.users_completed;
      StyleableTextView usersCompleted = rootView.findViewById(id);
      if (usersCompleted == null) {
        break missingId;
      }

      id = R.id.users_joined;
      StyleableTextView usersJoined = rootView.findViewById(id);
      if (usersJoined == null) {
        break missingId;
      }

      // The root is cast without a check, so bind must get a RelativeLayout root, or
      // ClassCastException is thrown.
      return new RowQuestBinding((RelativeLayout) rootView, attributeLayout, bonus, goldAward,
          goldCount, imgQuest, layout1, lock, questName, tvDaysLeft, tvFoundForYou, userImage,
          userLayout, userName, usersCompleted, usersJoined);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows, for example, id/gold_count rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
