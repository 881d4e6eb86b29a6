/*
 * Wraps one inflated quest_list view tree and exposes eleven of its child views as typed final
 * fields, so callers reach them without their own lookups. A binding comes from either inflate
 * overload, which builds the tree and hands it to bind, or from bind called directly on a tree the
 * caller already has. bind checks every required id before the private constructor runs, so an
 * instance exists only when all eleven children were found. The fields never change afterwards,
 * and the root must be a RelativeLayout because bind casts it to that type.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;

public final class QuestListBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as RelativeLayout
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomRelLayout;

  @NonNull
  public final Button btnCreatedQuest;

  @NonNull
  public final Button btnJoinedQuest;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final StyleableButton btnRequestQuest;

  @NonNull
  public final TextView labelMoreLoading;

  @NonNull
  public final ProgressBar moreLoading;

  @NonNull
  public final LinearLayout moreLoadingLayout;

  /**
   * Resolved once in bind and never reassigned, so it refers to the view present at bind time even
   * if the tree is later changed.
   */
  @NonNull
  public final ListView questList;

  @NonNull
  public final View rule01;

  @NonNull
  public final View rule03;

  /**
   * Private, so bind is the only way to build an instance and its null checks always run first.
   */
  private QuestListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomRelLayout, @NonNull Button btnCreatedQuest,
      @NonNull Button btnJoinedQuest, @NonNull LinearLayout btnLayout,
      @NonNull StyleableButton btnRequestQuest, @NonNull TextView labelMoreLoading,
      @NonNull ProgressBar moreLoading, @NonNull LinearLayout moreLoadingLayout,
      @NonNull ListView questList, @NonNull View rule01, @NonNull View rule03) {
    this.rootView = rootView;
    this.bottomRelLayout = bottomRelLayout;
    this.btnCreatedQuest = btnCreatedQuest;
    this.btnJoinedQuest = btnJoinedQuest;
    this.btnLayout = btnLayout;
    this.btnRequestQuest = btnRequestQuest;
    this.labelMoreLoading = labelMoreLoading;
    this.moreLoading = moreLoading;
    this.moreLoadingLayout = moreLoadingLayout;
    this.questList = questList;
    this.rule01 = rule01;
    this.rule03 = rule03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters for the
    // root from parent, while the attach step is left to the lines below.
    View root = inflater.inflate(R.layout.quest_list, parent, false);
    // When true, parent must be non-null because addView is called on it, and the root is appended
    // after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block, id
    // still names the view that was not found. Lookups run in field order and stop at the first
    // absent view. For example, if rule01 is missing and every earlier view is present, id is
    // R.id.rule01 when the break runs and rule03 is never searched.
    missingId: {
      id = R.id.bottom_rel_layout;
      RelativeLayout bottomRelLayout = rootView.findViewById(id);
      if (bottomRelLayout == null) {
        break missingId;
      }

      id = R.id.btn_created_quest;
      Button btnCreatedQuest = rootView.findViewById(id);
      if (btnCreatedQuest == null) {
        break missingId;
      }

      id = R.id.btn_joined_quest;
      Button btnJoinedQuest = rootView.findViewById(id);
      if (btnJoinedQuest == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_request_quest;
      StyleableButton btnRequestQuest = rootView.findViewById(id);
      if (btnRequestQuest == null) {
        break missingId;
      }

      id = R.id.label_more_loading;
      TextView labelMoreLoading = rootView.findViewById(id);
      if (labelMoreLoading == null) {
        break missingId;
      }

      id = R.id.more_loading;
      ProgressBar moreLoading = rootView.findViewById(id);
      if (moreLoading == null) {
        break missingId;
      }

      id = R.id.more_loading_layout;
      LinearLayout moreLoadingLayout = rootView.findViewById(id);
      if (moreLoadingLayout == null) {
        break missingId;
      }

      id = R.id.quest_list;
      ListView questList = rootView.findViewById(id);
      if (questList == null) {
        break missingId;
      }

      id = R.id.rule01;
      View rule01 = rootView.findViewById(id);
      if (rule01 == null) {
        break missingId;
      }

      id = R.id.rule03;
      View rule03 = rootView.findViewById(id);
      if (rule03 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new QuestListBinding((RelativeLayout) rootView, bottomRelLayout, btnCreatedQuest,
          btnJoinedQuest, btnLayout, btnRequestQuest, labelMoreLoading, moreLoading,
          moreLoadingLayout, questList, rule01, rule03);
    }
    // Converts the numeric id into its full resource name, so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
