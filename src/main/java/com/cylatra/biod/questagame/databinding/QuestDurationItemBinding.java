/*
 * Binds the quest_duration_item layout, a CardView root with a LinearLayout and three TextViews,
 * to final typed fields. inflate builds the tree, may add it to a parent and calls bind. bind
 * looks up ll_sprint, tvQuestDaysLeft, tvQuestDurationGoldRequired and tvQuestDurationTitle in
 * that order. The first one not found causes a NullPointerException naming its id, so a returned
 * binding always has all four set.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class QuestDurationItemBinding implements ViewBinding {
  /**
   * The root
   */
  @NonNull
  private final CardView rootView;

  /**
   * The llSprint with id {@code R.id.ll_sprint}
   */
  @NonNull
  public final LinearLayout llSprint;

  /**
   * The tvQuestDaysLeft with id {@code R.id.tvQuestDaysLeft}
   */
  @NonNull
  public final TextView tvQuestDaysLeft;

  /**
   * The tvQuestDurationGoldRequired with id {@code R.id.tvQuestDurationGoldRequired}
   */
  @NonNull
  public final TextView tvQuestDurationGoldRequired;

  /**
   * The tvQuestDurationTitle with id {@code R.id.tvQuestDurationTitle}
   */
  @NonNull
  public final TextView tvQuestDurationTitle;

  /**
   * Private; bind is the only caller, and it passes the root already cast to CardView.
   */
  private QuestDurationItemBinding(@NonNull CardView rootView, @NonNull LinearLayout llSprint,
      @NonNull TextView tvQuestDaysLeft, @NonNull TextView tvQuestDurationGoldRequired,
      @NonNull TextView tvQuestDurationTitle) {
    this.rootView = rootView;
    this.llSprint = llSprint;
    this.tvQuestDaysLeft = tvQuestDaysLeft;
    this.tvQuestDurationGoldRequired = tvQuestDurationGoldRequired;
    this.tvQuestDurationTitle = tvQuestDurationTitle;
  }

  /**
   * Unlike the RelativeLayout-rooted bindings alongside it, the root type here is CardView, so
   * callers get CardView methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestDurationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated CardView is returned detached; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestDurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachment happens, if at
    // all, through the addView below.
    View root = inflater.inflate(R.layout.quest_duration_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestDurationItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks to the error code after it, with id still set to the
    // failed lookup.
    missingId: {
      id = R.id.ll_sprint;
      LinearLayout llSprint = rootView.findViewById(id);
      if (llSprint == null) {
        break missingId;
      }

      id = R.id.tvQuestDaysLeft;
      // R.id.tvQuestDaysLeft is also bound, as StyleableTextView, in QuestDetailBinding. Each
      // lookup searches only below the rootView it is given, so the two bindings do not interfere.
      TextView tvQuestDaysLeft = rootView.findViewById(id);
      if (tvQuestDaysLeft == null) {
        break missingId;
      }

      id = R.id.tvQuestDurationGoldRequired;
      TextView tvQuestDurationGoldRequired = rootView.findViewById(id);
      if (tvQuestDurationGoldRequired == null) {
        break missingId;
      }

      // If tvQuestDurationTitle alone is missing, the first three lookups pass and the message
      // ends with id/tvQuestDurationTitle.
      id = R.id.tvQuestDurationTitle;
      TextView tvQuestDurationTitle = rootView.findViewById(id);
      if (tvQuestDurationTitle == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the tree passed to bind has a different
      // root type, even after all four views were found.
      return new QuestDurationItemBinding((CardView) rootView, llSprint, tvQuestDaysLeft,
          tvQuestDurationGoldRequired, tvQuestDurationTitle);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
