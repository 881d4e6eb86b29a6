/*
 * Holds typed references to the sighting stream layout: a RecyclerView and the nested toolbar
 * binding under a ConstraintLayout root. The inflate overloads create the layout and pass its root
 * to bind, which checks both views before the private constructor stores them.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivitySightingStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; neither an adapter nor a layout manager is set on the RecyclerView
   * here.
   */
  @NonNull
  public final RecyclerView rvSightingStream;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivitySightingStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSightingStream, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.rvSightingStream = rvSightingStream;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySightingStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySightingStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_sighting_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySightingStreamBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_sighting_stream;
      RecyclerView rvSightingStream = rootView.findViewById(id);
      if (rvSightingStream == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root; a root of another type throws
      // ClassCastException after both lookups succeed.
      return new ActivitySightingStreamBinding((ConstraintLayout) rootView, rvSightingStream,
          binding_toolbar);
    }
    // If rv_sighting_stream is missing, the toolbar lookup never runs, so the message names
    // rv_sighting_stream even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
