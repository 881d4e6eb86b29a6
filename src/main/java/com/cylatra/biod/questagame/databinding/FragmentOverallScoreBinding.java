/*
 * Holds the views of the fragment_overall_score layout under a RelativeLayout root: a ListView for
 * the entries plus two loading areas, each a LinearLayout with a ProgressBar and a TextView. Both
 * inflate overloads lead into bind, which finds the seven children by id and builds the binding
 * only if every one is present. Callers can therefore use each public field without null checks.
 * The fields are final and set once in the constructor, and the binding keeps no other state.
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

public final class FragmentOverallScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelLoadingMoreFeeds;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingMoreFeeds;

  @NonNull
  public final LinearLayout loadingMoreFeedsLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final ListView lvOverall;

  private FragmentOverallScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelLoadingMoreFeeds, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingMoreFeeds, @NonNull LinearLayout loadingMoreFeedsLayout,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt,
      @NonNull ListView lvOverall) {
    this.rootView = rootView;
    this.labelLoadingMoreFeeds = labelLoadingMoreFeeds;
    this.loadingLayout = loadingLayout;
    this.loadingMoreFeeds = loadingMoreFeeds;
    this.loadingMoreFeedsLayout = loadingMoreFeedsLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.lvOverall = lvOverall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverallScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent. The root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOverallScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here. With attachToParent true the root is added to parent
    // afterwards, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_overall_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOverallScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Checks run in declaration order, so when several views are missing the message names the
    // first one. For example, if loading_layout and lv_overall are both absent, id still holds
    // R.id.loading_layout at the break, and that name is reported.
    missingId: {
      id = R.id.label_loading_more_feeds;
      TextView labelLoadingMoreFeeds = rootView.findViewById(id);
      if (labelLoadingMoreFeeds == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_more_feeds;
      ProgressBar loadingMoreFeeds = rootView.findViewById(id);
      if (loadingMoreFeeds == null) {
        break missingId;
      }

      id = R.id.loading_more_feeds_layout;
      LinearLayout loadingMoreFeedsLayout = rootView.findViewById(id);
      if (loadingMoreFeedsLayout == null) {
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

      id = R.id.lv_overall;
      ListView lvOverall = rootView.findViewById(id);
      if (lvOverall == null) {
        break missingId;
      }

      return new FragmentOverallScoreBinding((RelativeLayout) rootView, labelLoadingMoreFeeds,
          loadingLayout, loadingMoreFeeds, loadingMoreFeedsLayout, loadingProgress, loadingTxt,
          lvOverall);
    }
    // getResourceName turns the int id into text of the form package:type/entry, so the exception
    // names the missing view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
