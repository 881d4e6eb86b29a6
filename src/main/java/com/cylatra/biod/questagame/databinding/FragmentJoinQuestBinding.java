/*
 * Gives typed access to the eight views of the fragment_join_quest layout under a RelativeLayout
 * root. Both inflate overloads end in bind, which finds each view by ID in declaration order and
 * stops at the first one that is absent. In that case it throws a NullPointerException carrying
 * that ID's resource name, and only a fully resolved set reaches the private constructor.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;

public final class FragmentJoinQuestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as StyleableButton, so the view under btn_request_quest must be that class or a
   * subclass. The assignment from findViewById is where a mismatched type fails, with a
   * ClassCastException inside bind.
   */
  @NonNull
  public final StyleableButton btnRequestQuest;

  @NonNull
  public final TextView labelMoreLoading;

  @NonNull
  public final FrameLayout layoutRequestQuest;

  @NonNull
  public final ProgressBar moreLoading;

  @NonNull
  public final LinearLayout moreLoadingLayout;

  /**
   * Declared as View, so the lookup accepts any view class under rule03.
   */
  @NonNull
  public final View rule03;

  @NonNull
  public final RecyclerView rvQuestList;

  @NonNull
  public final TextView tvNoQuestFound;

  private FragmentJoinQuestBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableButton btnRequestQuest, @NonNull TextView labelMoreLoading,
      @NonNull FrameLayout layoutRequestQuest, @NonNull ProgressBar moreLoading,
      @NonNull LinearLayout moreLoadingLayout, @NonNull View rule03,
      @NonNull RecyclerView rvQuestList, @NonNull TextView tvNoQuestFound) {
    this.rootView = rootView;
    this.btnRequestQuest = btnRequestQuest;
    this.labelMoreLoading = labelMoreLoading;
    this.layoutRequestQuest = layoutRequestQuest;
    this.moreLoading = moreLoading;
    this.moreLoadingLayout = moreLoadingLayout;
    this.rule03 = rule03;
    this.rvQuestList = rvQuestList;
    this.tvNoQuestFound = tvNoQuestFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinQuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs. When attachToParent is set, the root is added to the parent afterwards, and that
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_join_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinQuestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // For example, if more_loading is missing, the first three lookups succeed and id becomes
    // R.id.more_loading. The null check then breaks out, and the remaining four IDs are never
    // examined.
    missingId: {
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

      id = R.id.layoutRequestQuest;
      FrameLayout layoutRequestQuest = rootView.findViewById(id);
      if (layoutRequestQuest == null) {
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

      id = R.id.tvNoQuestFound;
      TextView tvNoQuestFound = rootView.findViewById(id);
      if (tvNoQuestFound == null) {
        break missingId;
      }

      return new FragmentJoinQuestBinding((RelativeLayout) rootView, btnRequestQuest,
          labelMoreLoading, layoutRequestQuest, moreLoading, moreLoadingLayout, rule03, rvQuestList,
          tvNoQuestFound);
    }
    // The numeric ID held when the break fired is turned into its resource name so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
