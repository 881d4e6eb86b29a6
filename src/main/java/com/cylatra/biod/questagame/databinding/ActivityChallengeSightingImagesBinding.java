/*
 * Caches the views of the activity_challenge_sighting_images layout: a pager with a page
 * indicator, a full-screen image, a close icon, and a video area with its loading progress bar.
 * Inflation builds the tree and attaches it only if asked. The root is then handed to bind, which
 * resolves each of the eight children by ID and fails on the first absent one. The result holds
 * final references into one inflated tree with a RelativeLayout root.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.HackyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityChallengeSightingImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFullScreen;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as HackyViewPager, so the view with ID pager must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HackyViewPager pager;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  private ActivityChallengeSightingImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFullScreen, @NonNull CirclePageIndicator indicator,
      @NonNull ImageView ivClose, @NonNull HackyViewPager pager, @NonNull RelativeLayout pagerLayout,
      @NonNull ProgressBar pbVideoLoading, @NonNull FrameLayout videoLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imgFullScreen = imgFullScreen;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.pbVideoLoading = pbVideoLoading;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, narrowing ViewBinding's declared type.
    return rootView;
  }

  @NonNull
  public static ActivityChallengeSightingImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeSightingImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is forced false; attaching
    // happens below so bind always works on the inflated root itself.
    View root = inflater.inflate(R.layout.activity_challenge_sighting_images, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeSightingImagesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // id tracks the current lookup so the error path can name the first child that was not
      // found.
      id = R.id.imgFullScreen;
      ImageView imgFullScreen = rootView.findViewById(id);
      if (imgFullScreen == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      RelativeLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = rootView.findViewById(id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Only reached after all eight lookups return non-null; casting the root demands a
      // RelativeLayout at the top of the tree.
      return new ActivityChallengeSightingImagesBinding((RelativeLayout) rootView, imgFullScreen,
          indicator, ivClose, pager, pagerLayout, pbVideoLoading, videoLayout, videoView);
    }
    // Builds the message from the full resource name; a missing videoView, for example, gives one
    // ending in :id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
