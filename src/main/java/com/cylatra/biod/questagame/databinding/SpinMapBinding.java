/*
 * Binds the spin map layout, whose only required child is the included toolbar, exposed as a
 * nested AppActionbarBinding. inflate creates the tree from R.layout.spin_map and passes its root
 * to bind. bind looks up R.id.toolbar, wraps it, and casts the root to RelativeLayout; a missing
 * toolbar raises an exception naming its ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class SpinMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppActionbarBinding toolbar;

  private SpinMapBinding(@NonNull RelativeLayout rootView, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, is returned and then
    // bound.
    View root = inflater.inflate(R.layout.spin_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built from the found view before the outer instance, so the outer
      // one never holds an unbound toolbar.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast succeeds only if the layout root is a RelativeLayout.
      return new SpinMapBinding((RelativeLayout) rootView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
