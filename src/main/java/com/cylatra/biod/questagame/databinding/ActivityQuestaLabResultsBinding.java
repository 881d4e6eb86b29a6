/*
 * Holds typed references to the views of the R.layout.activity_questa_lab_results layout, a list
 * screen with a toolbar, a loading layout and a second progress area. Both inflate overloads
 * inflate that layout and hand the root to bind. bind checks each required id in field-name order,
 * wraps the toolbar view in an AppActionbarBinding, and only then constructs the instance, so no
 * field is left null. The first missing id ends bind with a NullPointerException naming it.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

/**
 * Created only through bind. getRoot returns the RelativeLayout that bind casts the root to.
 */
public final class ActivityQuestaLabResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelMoreLoading;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout loadingMoreResultsLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  /**
   * The only list in the layout, typed as a plain ListView.
   */
  @NonNull
  public final ListView lvQlabresults;

  @NonNull
  public final ProgressBar moreLoading;

  /**
   * A nested binding built from the view with id R.id.toolbar, not a View itself.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Stores its arguments unchecked. Two ProgressBars and three TextView-typed fields sit among the
   * parameters, so a swapped argument in bind would compile and silently bind the wrong view.
   */
  private ActivityQuestaLabResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelMoreLoading, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout loadingMoreResultsLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingTxt, @NonNull ListView lvQlabresults,
      @NonNull ProgressBar moreLoading, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.labelMoreLoading = labelMoreLoading;
    this.loadingLayout = loadingLayout;
    this.loadingMoreResultsLayout = loadingMoreResultsLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.lvQlabresults = lvQlabresults;
    this.moreLoading = moreLoading;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestaLabResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestaLabResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the new root, not the parent, is returned. The parent
    // only supplies layout params, and attaching happens below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_questa_lab_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestaLabResultsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the id of the lookup in progress, so a break reports the right one. Example: if
    // loading_txt is absent, the four lookups before it pass, id equals R.id.loading_txt at the
    // break, and the error names it.
    missingId: {
      id = R.id.label_more_loading;
      TextView labelMoreLoading = rootView.findViewById(id);
      if (labelMoreLoading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_more_results_layout;
      LinearLayout loadingMoreResultsLayout = rootView.findViewById(id);
      if (loadingMoreResultsLayout == null) {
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

      id = R.id.lv_qlabresults;
      ListView lvQlabresults = rootView.findViewById(id);
      if (lvQlabresults == null) {
        break missingId;
      }

      id = R.id.more_loading;
      ProgressBar moreLoading = rootView.findViewById(id);
      if (moreLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates to the nested binding before toolbar_layout is checked, so any failure raised
      // inside it comes first.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded and throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityQuestaLabResultsBinding((RelativeLayout) rootView, labelMoreLoading,
          loadingLayout, loadingMoreResultsLayout, loadingProgress, loadingTxt, lvQlabresults,
          moreLoading, binding_toolbar, toolbarLayout);
    }
    // Turns the numeric id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
