/*
 * Binds the my-sightings layout and exposes a FrameLayout container and the included toolbar under
 * a RelativeLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * requires both children and throws with the resource name of the first one that is missing.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityMySightingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is a FrameLayout found in the layout under R.id.parent. It is unrelated to the
   * parent argument of inflate.
   */
  @NonNull
  public final FrameLayout parent;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityMySightingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout parent,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.parent = parent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySightingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root. attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_sighting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySightingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.parent;
      // Checked before the toolbar, so if both views are missing the error names this one.
      FrameLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires a RelativeLayout root, and the toolbar is passed as its nested binding
      // rather than as a View.
      return new ActivityMySightingBinding((RelativeLayout) rootView, parent, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
