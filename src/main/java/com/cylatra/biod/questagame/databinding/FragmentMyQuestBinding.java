/*
 * Binds thirteen views of the fragment_my_quest layout under a RelativeLayout root, plus a nested
 * QuestFooterBinding for the view with ID pastLayout. inflate builds the tree and passes its root
 * to bind. bind resolves the IDs in a fixed order, wraps pastLayout through
 * QuestFooterBinding.bind, and only then constructs the instance. A missing ID stops the sequence
 * and raises a NullPointerException that names it.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class FragmentMyQuestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreatedQuest;

  @NonNull
  public final Button btnJoinedQuest;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView labelMoreLoading;

  /**
   * line, rule01 and rule03 are typed View, so their lookups accept whatever view class those IDs
   * carry.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final ProgressBar moreLoading;

  @NonNull
  public final LinearLayout moreLoadingLayout;

  /**
   * Holds the binding built from the pastLayout view rather than the view itself, so callers reach
   * that part of the layout through this object.
   */
  @NonNull
  public final QuestFooterBinding pastLayout;

  @NonNull
  public final View rule01;

  @NonNull
  public final View rule03;

  @NonNull
  public final RecyclerView rvQuestList;

  private FragmentMyQuestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreatedQuest, @NonNull Button btnJoinedQuest,
      @NonNull LinearLayout btnLayout, @NonNull TextView labelMoreLoading, @NonNull View line,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingTxt, @NonNull ProgressBar moreLoading,
      @NonNull LinearLayout moreLoadingLayout, @NonNull QuestFooterBinding pastLayout,
      @NonNull View rule01, @NonNull View rule03, @NonNull RecyclerView rvQuestList) {
    this.rootView = rootView;
    this.btnCreatedQuest = btnCreatedQuest;
    this.btnJoinedQuest = btnJoinedQuest;
    this.btnLayout = btnLayout;
    this.labelMoreLoading = labelMoreLoading;
    this.line = line;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.moreLoading = moreLoading;
    this.moreLoadingLayout = moreLoadingLayout;
    this.pastLayout = pastLayout;
    this.rule01 = rule01;
    this.rule03 = rule03;
    this.rvQuestList = rvQuestList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root stays the layout's RelativeLayout. addView below
    // joins it to the parent only on request, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_my_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyQuestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // For example, if loading_txt is absent, the seven lookups before it succeed and id is
    // R.id.loading_txt. The break then jumps to the throw, skipping more_loading onward and the
    // nested footer binding.
    missingId: {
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

      id = R.id.label_more_loading;
      TextView labelMoreLoading = rootView.findViewById(id);
      if (labelMoreLoading == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = rootView.findViewById(id);
      if (loadingTxt == null) {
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

      // Looked up as a plain View first so the null check and the error message work as they do
      // for every other ID before the nested binding is built.
      id = R.id.pastLayout;
      View pastLayout = rootView.findViewById(id);
      if (pastLayout == null) {
        break missingId;
      }
      // Runs before rule01, rule03 and rvQuestList are looked up, so anything
      // QuestFooterBinding.bind throws propagates out of this method before those later IDs are
      // checked.
      QuestFooterBinding binding_pastLayout = QuestFooterBinding.bind(pastLayout);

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

      id = R.id.rvQuestList;
      RecyclerView rvQuestList = rootView.findViewById(id);
      if (rvQuestList == null) {
        break missingId;
      }

      // The nested binding, not the raw pastLayout view, goes to the constructor. The cast
      // requires a RelativeLayout root.
      return new FragmentMyQuestBinding((RelativeLayout) rootView, btnCreatedQuest, btnJoinedQuest,
          btnLayout, labelMoreLoading, line, loadingLayout, loadingProgress, loadingTxt,
          moreLoading, moreLoadingLayout, binding_pastLayout, rule01, rule03, rvQuestList);
    }
    // Reports only the first ID found missing, as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
