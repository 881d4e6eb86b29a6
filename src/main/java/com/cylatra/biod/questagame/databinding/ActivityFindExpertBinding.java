/*
 * Binds the activity_find_expert layout, which holds a submit button, a level spinner, a
 * RecyclerView of experts, a gold cost label, loading views and the toolbar include as a nested
 * AppActionbarBinding. inflate builds the tree and hands its root to bind, which looks up every
 * view and either returns a fully populated instance or throws. Fields are final and set once in
 * the private constructor, so a binding always refers to the tree it was made from.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityFindExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RelativeLayout outerLayout;

  @NonNull
  public final RecyclerView rvExpertsList;

  @NonNull
  public final Spinner spinnerLevels;

  /**
   * Holds the nested binding for the view with id toolbar, not that view.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final TextView tvGoldCost;

  @NonNull
  public final TextView tvLoading;

  /**
   * Private, reached only through bind once every view has been found. Its parameter order must
   * match bind's argument list.
   */
  private ActivityFindExpertBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llTop,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull RelativeLayout outerLayout, @NonNull RecyclerView rvExpertsList,
      @NonNull Spinner spinnerLevels, @NonNull AppActionbarBinding toolbar,
      @NonNull TextView tvGoldCost, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.outerLayout = outerLayout;
    this.rvExpertsList = rvExpertsList;
    this.spinnerLevels = spinnerLevels;
    this.toolbar = toolbar;
    this.tvGoldCost = tvGoldCost;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and the returned view is the root
    // itself instead of parent.
    View root = inflater.inflate(R.layout.activity_find_expert, parent, false);
    // Attaching is done here by hand, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindExpertBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in a fixed order, btn_submit first and tvLoading last. If several are
    // absent, only the earliest is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // outer_layout is stored as outerLayout; the ids in this layout mix snake_case and
      // camelCase, and a search of the layout must use the id's own form.
      id = R.id.outer_layout;
      RelativeLayout outerLayout = rootView.findViewById(id);
      if (outerLayout == null) {
        break missingId;
      }

      id = R.id.rvExpertsList;
      RecyclerView rvExpertsList = rootView.findViewById(id);
      if (rvExpertsList == null) {
        break missingId;
      }

      id = R.id.spinnerLevels;
      Spinner spinnerLevels = rootView.findViewById(id);
      if (spinnerLevels == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // AppActionbarBinding.bind runs only after the toolbar view is confirmed non-null.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.tvGoldCost;
      TextView tvGoldCost = rootView.findViewById(id);
      if (tvGoldCost == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a tree with another top element fails at the
      // cast even when every id was found.
      return new ActivityFindExpertBinding((LinearLayout) rootView, btnSubmit, llBottom, llTop,
          loadingLayout, loadingProgress, outerLayout, rvExpertsList, spinnerLevels, binding_toolbar,
          tvGoldCost, tvLoading);
    }
    // Reached only by a break, with id holding the first missing view. getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
