/*
 * Binds full_screen_video_layout: a ConstraintLayout root with a close ImageView, a loading
 * ProgressBar and a FullScreenVideoView. bind resolves the three ids in that order and builds the
 * binding only when all of them are present. So the video view, its loading bar and the close
 * button are available together or not at all. Otherwise bind throws a NullPointerException
 * carrying the missing id's resource name.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.FullScreenVideoView;

public final class FullScreenVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final FullScreenVideoView videoView;

  /**
   * Private, so every instance has passed the three null checks in bind.
   */
  private FullScreenVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ProgressBar pbVideoLoading,
      @NonNull FullScreenVideoView videoView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.pbVideoLoading = pbVideoLoading;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout params. Attaching is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = rootView.findViewById(id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      // Checked last, so if both imgClose and videoView are missing, the error names imgClose.
      id = R.id.videoView;
      FullScreenVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new FullScreenVideoLayoutBinding((ConstraintLayout) rootView, imgClose, pbVideoLoading,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
