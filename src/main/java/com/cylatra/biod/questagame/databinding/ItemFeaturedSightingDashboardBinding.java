/*
 * Gives typed access to the featured-sighting dashboard item, a FrameLayout root holding a
 * see-more button, a sighting image and a video icon. Both inflate overloads build the view tree
 * from item_featured_sighting_dashboard and pass its root to bind. bind looks up the three
 * children by id in field order and stops at the first one it cannot find. Only when all three are
 * found does it return an immutable holder whose getRoot is the view that was passed in.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ItemFeaturedSightingDashboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSeeMore;

  @NonNull
  public final ImageView imgSighting;

  @NonNull
  public final ImageView ivVideoIcon;

  private ItemFeaturedSightingDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSeeMore, @NonNull ImageView imgSighting, @NonNull ImageView ivVideoIcon) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.imgSighting = imgSighting;
    this.ivVideoIcon = ivVideoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedSightingDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedSightingDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root. With true the inflater would
    // return parent instead, and the FrameLayout cast in bind would receive the wrong view; parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.item_featured_sighting_dashboard, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedSightingDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_see_more;
      // findViewById is generic, so if a view of another class carries this id, the assignment
      // throws ClassCastException rather than returning null.
      Button btnSeeMore = rootView.findViewById(id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.img_sighting;
      ImageView imgSighting = rootView.findViewById(id);
      if (imgSighting == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemFeaturedSightingDashboardBinding((FrameLayout) rootView, btnSeeMore, imgSighting,
          ivVideoIcon);
    }
    // getResourceName gives package:type/entry, so a missing btn_see_more ends the message in
    // :id/btn_see_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
