/*
 * Binds the lock view layout. Its root FrameLayout is the only view the binding keeps, since no
 * child ids are looked up.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class LockViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LockViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the root is added to parent just below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockViewBinding bind(@NonNull View rootView) {
    // Checks at runtime what @NonNull only documents. The cast that follows requires the root to
    // be a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LockViewBinding((FrameLayout) rootView);
  }
}
