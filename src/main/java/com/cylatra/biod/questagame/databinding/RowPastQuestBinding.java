/*
 * Binds one inflated row_past_quest layout to typed references for ten child views: a
 * LinearLayout, a nested RelativeLayout, three ImageViews and five StyleableTextViews. Either
 * inflate overload builds the tree and calls bind. bind resolves the ids in a fixed order and only
 * returns a binding when every lookup succeeds. The root is required to be a RelativeLayout
 * because of the cast at construction. Any absent child ends binding with a NullPointerException
 * carrying the first missing id's resource name.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowPastQuestBinding implements ViewBinding {
  /**
   * The row root, returned unchanged by getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields hold the views found under the matching R.id entries, with snake_case ids stored
   * in camelCase, for example R.id.attribute_layout as attributeLayout and R.id.users_joined as
   * usersJoined.
   */
  @NonNull
  public final LinearLayout attributeLayout;

  @NonNull
  public final ImageView bonus;

  @NonNull
  public final StyleableTextView goldCount;

  @NonNull
  public final ImageView imgQuest;

  /**
   * Held as a separate RelativeLayout reference in addition to rootView; bind finds it by
   * R.id.layout1 within the root's tree.
   */
  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final StyleableTextView questName;

  @NonNull
  public final StyleableTextView status;

  @NonNull
  public final StyleableTextView usersCompleted;

  @NonNull
  public final StyleableTextView usersJoined;

  /**
   * Private, so bind is the only way to create a binding; it assigns the checked views as they are
   * and performs no lookups.
   */
  private RowPastQuestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout attributeLayout, @NonNull ImageView bonus,
      @NonNull StyleableTextView goldCount, @NonNull ImageView imgQuest,
      @NonNull RelativeLayout layout1, @NonNull ImageView lock, @NonNull StyleableTextView questName,
      @NonNull StyleableTextView status, @NonNull StyleableTextView usersCompleted,
      @NonNull StyleableTextView usersJoined) {
    this.rootView = rootView;
    this.attributeLayout = attributeLayout;
    this.bonus = bonus;
    this.goldCount = goldCount;
    this.imgQuest = imgQuest;
    this.layout1 = layout1;
    this.lock = lock;
    this.questName = questName;
    this.status = status;
    this.usersCompleted = usersCompleted;
    this.usersJoined = usersJoined;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_* attributes are not resolved against a container and
   * the row stays detached.
   */
  @NonNull
  public static RowPastQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only; with attachToParent true, it must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static RowPastQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the row root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.row_past_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing one of the ten ids throws after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the ten ids; lookups follow the field order from
   * attribute_layout to users_joined, and the first null stops the search.
   */
  @NonNull
  public static RowPastQuestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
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

      id = R.id.status;
      StyleableTextView status = rootView.findViewById(id);
      if (status == null) {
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

      // Only reached when all ten views were found; the cast to RelativeLayout happens last, so a
      // root of another type throws ClassCastException only at this point.
      return new RowPastQuestBinding((RelativeLayout) rootView, attributeLayout, bonus, goldCount,
          imgQuest, layout1, lock, questName, status, usersCompleted, usersJoined);
    }
    // id still holds the failing id; for example, if both lock and status are absent, the message
    // names lock, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
