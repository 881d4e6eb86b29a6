/*
 * Binds the awards layout, whose RelativeLayout root must hold fifteen required children,
 * including a RecyclerView and several plain Views, as final fields. The inflate overloads inflate
 * the layout detached, optionally add it to a parent and delegate to bind. bind resolves each id
 * in a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class AwardsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast bind applies to the supplied root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView bronzeValue;

  @NonNull
  public final Button btnCompletedQuest;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnMedals;

  @NonNull
  public final StyleableTextView goldValue;

  @NonNull
  public final StyleableTextView labelBronze;

  @NonNull
  public final StyleableTextView labelGold;

  @NonNull
  public final StyleableTextView labelSilver;

  @NonNull
  public final LinearLayout medalsLayout;

  @NonNull
  public final RecyclerView questList;

  /**
   * rule01 and the view01 to view03 fields are typed as plain View, so any widget type with those
   * ids passes the lookup.
   */
  @NonNull
  public final View rule01;

  @NonNull
  public final StyleableTextView silverValue;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Private; the only caller is bind, after all fifteen lookups returned non-null views.
   */
  private AwardsBinding(@NonNull RelativeLayout rootView, @NonNull StyleableTextView bronzeValue,
      @NonNull Button btnCompletedQuest, @NonNull LinearLayout btnLayout,
      @NonNull Button btnMedals, @NonNull StyleableTextView goldValue,
      @NonNull StyleableTextView labelBronze, @NonNull StyleableTextView labelGold,
      @NonNull StyleableTextView labelSilver, @NonNull LinearLayout medalsLayout,
      @NonNull RecyclerView questList, @NonNull View rule01, @NonNull StyleableTextView silverValue,
      @NonNull View view01, @NonNull View view02, @NonNull View view03) {
    this.rootView = rootView;
    this.bronzeValue = bronzeValue;
    this.btnCompletedQuest = btnCompletedQuest;
    this.btnLayout = btnLayout;
    this.btnMedals = btnMedals;
    this.goldValue = goldValue;
    this.labelBronze = labelBronze;
    this.labelGold = labelGold;
    this.labelSilver = labelSilver;
    this.medalsLayout = medalsLayout;
    this.questList = questList;
    this.rule01 = rule01;
    this.silverValue = silverValue;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root is returned with no parent layout
   * params and unattached.
   */
  @NonNull
  public static AwardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching is then done explicitly, and a
    // true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.awards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwardsBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so it still holds the id of the failed lookup after a break.
    int id;
    // Each step sets id, looks the view up, and breaks on null; for example, if quest_list is
    // absent the block exits with id equal to R.id.quest_list and the nine views already found are
    // discarded.
    missingId: {
      id = R.id.bronze_value;
      StyleableTextView bronzeValue = rootView.findViewById(id);
      if (bronzeValue == null) {
        break missingId;
      }

      id = R.id.btn_completed_quest;
      Button btnCompletedQuest = rootView.findViewById(id);
      if (btnCompletedQuest == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_medals;
      Button btnMedals = rootView.findViewById(id);
      if (btnMedals == null) {
        break missingId;
      }

      id = R.id.gold_value;
      StyleableTextView goldValue = rootView.findViewById(id);
      if (goldValue == null) {
        break missingId;
      }

      id = R.id.label_bronze;
      StyleableTextView labelBronze = rootView.findViewById(id);
      if (labelBronze == null) {
        break missingId;
      }

      id = R.id.label_gold;
      StyleableTextView labelGold = rootView.findViewById(id);
      if (labelGold == null) {
        break missingId;
      }

      id = R.id.label_silver;
      StyleableTextView labelSilver = rootView.findViewById(id);
      if (labelSilver == null) {
        break missingId;
      }

      id = R.id.medals_layout;
      LinearLayout medalsLayout = rootView.findViewById(id);
      if (medalsLayout == null) {
        break missingId;
      }

      id = R.id.quest_list;
      // Only the reference is stored; bind attaches no adapter or layout manager to the list.
      RecyclerView questList = rootView.findViewById(id);
      if (questList == null) {
        break missingId;
      }

      id = R.id.rule01;
      View rule01 = rootView.findViewById(id);
      if (rule01 == null) {
        break missingId;
      }

      id = R.id.silver_value;
      StyleableTextView silverValue = rootView.findViewById(id);
      if (silverValue == null) {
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

      // Runs only when every lookup succeeded; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new AwardsBinding((RelativeLayout) rootView, bronzeValue, btnCompletedQuest, btnLayout,
          btnMedals, goldValue, labelBronze, labelGold, labelSilver, medalsLayout, questList, rule01,
          silverValue, view01, view02, view03);
    }
    // getResourceName gives the readable name of the failing id, and throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
