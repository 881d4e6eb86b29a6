/*
 * Binds the three views of the fragment_dialog_fragment_sighting_images layout, whose root must be
 * a LinearLayout: a CirclePageIndicator, an ImageView and a SmartViewPager. inflate builds the
 * tree and hands its root to bind. bind resolves the views by ID in order and constructs the
 * binding only when all three exist; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class FragmentDialogFragmentSightingImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartViewPager pager;

  private FragmentDialogFragmentSightingImagesBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull ImageView ivClose,
      @NonNull SmartViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogFragmentSightingImagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogFragmentSightingImagesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, if requested, happens next through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_fragment_sighting_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogFragmentSightingImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // If indicator is found but iv_close is not, id still equals R.id.iv_close when the break
    // jumps here, so that is the ID named and pager is never looked up.
    missingId: {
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
      SmartViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new FragmentDialogFragmentSightingImagesBinding((LinearLayout) rootView, indicator,
          ivClose, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
