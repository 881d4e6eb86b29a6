/*
 * Binds item_featured_sighting_bioquest, a CardView wrapping one ImageView under
 * img_featured_sighting. Either inflate overload hands the root to bind. bind searches for that
 * single child and throws a NullPointerException naming its id when it is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ItemFeaturedSightingBioquestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgFeaturedSighting;

  private ItemFeaturedSightingBioquestBinding(@NonNull CardView rootView,
      @NonNull ImageView imgFeaturedSighting) {
    this.rootView = rootView;
    this.imgFeaturedSighting = imgFeaturedSighting;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedSightingBioquestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedSightingBioquestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attach false returns the card. If attachToParent is
    // true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_featured_sighting_bioquest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedSightingBioquestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.img_featured_sighting;
      // findViewById searches the whole subtree under the card, so the image need not be its
      // direct child.
      ImageView imgFeaturedSighting = rootView.findViewById(id);
      if (imgFeaturedSighting == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other type throws ClassCastException.
      return new ItemFeaturedSightingBioquestBinding((CardView) rootView, imgFeaturedSighting);
    }
    // Only one id is checked, so the message can only name img_featured_sighting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
