/*
 * Binds the challenge image dialog layout, whose LinearLayout root holds a ViewPager, a
 * CirclePageIndicator from the viewpagerindicator library and a close image. inflate creates the
 * tree and passes it to bind. bind resolves the three views by ID and builds the object only when
 * all are present, so callers get all three without further lookups.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class DialogChallengeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager hPager;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  private DialogChallengeImageBinding(@NonNull LinearLayout rootView, @NonNull ViewPager hPager,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.hPager = hPager;
    this.indicator = indicator;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChallengeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChallengeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_challenge_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChallengeImageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups go in alphabetical order of the ID names, so the first one found missing in that
      // order is the one reported.
      id = R.id.h_pager;
      ViewPager hPager = rootView.findViewById(id);
      if (hPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The generic lookup checks the result as a CirclePageIndicator on assignment; a different
      // view class with this ID throws a ClassCastException instead of the missing-view error.
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws.
      return new DialogChallengeImageBinding((LinearLayout) rootView, hPager, indicator, ivClose);
    }
    // getResourceName yields the package:id/name form, for example ending in :id/iv_close when the
    // close image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
