/*
 * Binds the challenges fragment layout: a FrameLayout root holding a RecyclerView list, a loading
 * panel with a progress bar and text, and a second panel with its own progress bar and label.
 * inflate builds the tree and hands it to bind, which looks up the seven children in a fixed
 * order. bind returns a binding only when all seven are found; otherwise it throws a
 * NullPointerException naming the first absent id, so the lookup order decides which id a broken
 * layout reports. Every reference is final and set once in the private constructor.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class FragmentChallengesBinding implements ViewBinding {
  /**
   * Top of the tree, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView challengeList;

  @NonNull
  public final TextView labelLoadingMoreFeeds;

  /**
   * Found under the id loadingLayout, whose camel-case name is used as it stands.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingMoreFeeds;

  @NonNull
  public final LinearLayout loadingMoreFeedsLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvLoading;

  /**
   * Only bind calls this, after all seven lookups returned non-null.
   */
  private FragmentChallengesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView challengeList, @NonNull TextView labelLoadingMoreFeeds,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingMoreFeeds,
      @NonNull LinearLayout loadingMoreFeedsLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.challengeList = challengeList;
    this.labelLoadingMoreFeeds = labelLoadingMoreFeeds;
    this.loadingLayout = loadingLayout;
    this.loadingMoreFeeds = loadingMoreFeeds;
    this.loadingMoreFeedsLayout = loadingMoreFeedsLayout;
    this.loadingProgress = loadingProgress;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // A missing child throws only after the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChallengesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The list is checked first, so a layout missing both it and tvLoading reports
      // challenge_list.
      id = R.id.challenge_list;
      RecyclerView challengeList = rootView.findViewById(id);
      if (challengeList == null) {
        break missingId;
      }

      id = R.id.label_loading_more_feeds;
      TextView labelLoadingMoreFeeds = rootView.findViewById(id);
      if (labelLoadingMoreFeeds == null) {
        break missingId;
      }

      // R.id names mix camel case and underscores; each is used exactly as declared.
      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_more_feeds;
      // The generic lookup casts to ProgressBar; another view class under this id throws
      // ClassCastException.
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

      // Checked last: if only loadingLayout and tvLoading are absent, the break at loadingLayout
      // fires first and tvLoading is never looked up.
      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; another root type throws ClassCastException.
      return new FragmentChallengesBinding((FrameLayout) rootView, challengeList,
          labelLoadingMoreFeeds, loadingLayout, loadingMoreFeeds, loadingMoreFeedsLayout,
          loadingProgress, tvLoading);
    }
    // id holds the id of the lookup that broke out, e.g. R.id.loading_progress when only that bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
