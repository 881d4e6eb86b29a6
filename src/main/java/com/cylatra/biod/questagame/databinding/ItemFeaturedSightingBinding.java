/*
 * Binds item_featured_sighting, a FrameLayout holding two ImageViews, img_sighting and
 * ivVideoIcon. Both inflate overloads end in bind, which looks up the two images in that order.
 * bind throws a NullPointerException naming the first id not found, and otherwise returns a holder
 * with final references.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ItemFeaturedSightingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgSighting;

  @NonNull
  public final ImageView ivVideoIcon;

  private ItemFeaturedSightingBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgSighting,
      @NonNull ImageView ivVideoIcon) {
    this.rootView = rootView;
    this.imgSighting = imgSighting;
    this.ivVideoIcon = ivVideoIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedSightingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater set layout params, and attach false makes it return the
    // FrameLayout. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_featured_sighting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedSightingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id img_sighting is stored in imgSighting, while ivVideoIcon keeps its id name
      // unchanged.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new ItemFeaturedSightingBinding((FrameLayout) rootView, imgSighting, ivVideoIcon);
    }
    // Example: if img_sighting is found but ivVideoIcon is not, id holds R.id.ivVideoIcon and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
