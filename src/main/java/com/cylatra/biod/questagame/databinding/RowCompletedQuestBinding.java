/*
 * Gives typed access to the four children of the row_completed_quest layout: two
 * StyleableTextViews and two ImageViews under a RelativeLayout root. Both inflate overloads lead
 * into bind, which looks up each child by id in a fixed order. It throws naming the first one that
 * is absent, or returns a holder whose fields are final and set once.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowCompletedQuestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView goldEarning;

  @NonNull
  public final ImageView imgQuest;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final StyleableTextView questName;

  private RowCompletedQuestBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView goldEarning, @NonNull ImageView imgQuest,
      @NonNull ImageView medalIcon, @NonNull StyleableTextView questName) {
    this.rootView = rootView;
    this.goldEarning = goldEarning;
    this.imgQuest = imgQuest;
    this.medalIcon = medalIcon;
    this.questName = questName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCompletedQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCompletedQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row's own root for bind. Attaching, when
    // requested, is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_completed_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCompletedQuestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // Breaking out of this block bypasses the return and falls through to the exception, with id
    // naming the failed lookup.
    missingId: {
      id = R.id.gold_earning;
      // findViewById's generic result is assigned as StyleableTextView, so a view with this id but
      // another class fails with ClassCastException rather than the missing-view error.
      StyleableTextView goldEarning = rootView.findViewById(id);
      if (goldEarning == null) {
        break missingId;
      }

      id = R.id.img_quest;
      ImageView imgQuest = rootView.findViewById(id);
      if (imgQuest == null) {
        break missingId;
      }

      id = R.id.medal_icon;
      ImageView medalIcon = rootView.findViewById(id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.quest_name;
      StyleableTextView questName = rootView.findViewById(id);
      if (questName == null) {
        break missingId;
      }

      return new RowCompletedQuestBinding((RelativeLayout) rootView, goldEarning, imgQuest,
          medalIcon, questName);
    }
    // Example: if medal_icon is missing, gold_earning and img_quest were found first and id ends
    // as R.id.medal_icon. quest_name is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
