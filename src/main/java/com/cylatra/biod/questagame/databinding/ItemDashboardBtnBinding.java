/*
 * Binds item_dashboard_btn, whose root view is itself the ImageView exposed as btnDashboard, so
 * getRoot and btnDashboard return the same object. bind does no lookups, only a null check and a
 * cast.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ItemDashboardBtnBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView btnDashboard;

  private ItemDashboardBtnBinding(@NonNull ImageView rootView, @NonNull ImageView btnDashboard) {
    this.rootView = rootView;
    this.btnDashboard = btnDashboard;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, so the ImageView itself is returned. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardBtnBinding bind(@NonNull View rootView) {
    // This check is needed because casting null would succeed silently and produce a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an ImageView.
    ImageView btnDashboard = (ImageView) rootView;

    return new ItemDashboardBtnBinding((ImageView) rootView, btnDashboard);
  }
}
