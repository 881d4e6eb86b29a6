/*
 * Binds the leaderboard list page, holding a RecyclerView and two progress bars, each with its
 * text and enclosing LinearLayout. inflate builds the tree from R.layout.leaderboard_fragment_list
 * and passes it to bind. bind resolves all seven children under the root and stores them in final
 * fields, so a layout missing any of them fails at bind time rather than later when a field is
 * read.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class LeaderboardFragmentListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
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
  public final RecyclerView lv;

  private LeaderboardFragmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelLoadingMoreFeeds, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingMoreFeeds, @NonNull LinearLayout loadingMoreFeedsLayout,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt,
      @NonNull RecyclerView lv) {
    this.rootView = rootView;
    this.labelLoadingMoreFeeds = labelLoadingMoreFeeds;
    this.loadingLayout = loadingLayout;
    this.loadingMoreFeeds = loadingMoreFeeds;
    this.loadingMoreFeedsLayout = loadingMoreFeedsLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.lv = lv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when attaching is requested, and the view is added to parent by
    // hand below. With attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.leaderboard_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardFragmentListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id is updated
    // before each search, so it always names the view that was not found.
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

      // The order of lookups only decides which id is reported when several are missing. For
      // example, if both loading_txt and lv are absent, loading_txt is reported.
      id = R.id.lv;
      RecyclerView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      return new LeaderboardFragmentListBinding((RelativeLayout) rootView,
          labelLoadingMoreFeeds, loadingLayout, loadingMoreFeeds, loadingMoreFeedsLayout,
          loadingProgress, loadingTxt, lv);
    }
    // Reached only through a break, since the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
