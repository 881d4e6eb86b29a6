/*
 * Binds the row_species_cancelable layout, whose RelativeLayout root holds a cancel image, a
 * species image and four styled text views. Either inflate overload creates the row and hands it
 * to bind, or a caller passes an existing view to bind directly. bind resolves all six children by
 * id in a fixed order and stops at the first one it cannot find, throwing with that id's resource
 * name. Only when all six resolve does it construct the holder through the private constructor.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowSpeciesCancelableBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView isVerified;

  @NonNull
  public final ImageView ivCancelSpecies;

  @NonNull
  public final StyleableTextView speciesCommonName;

  @NonNull
  public final ImageView speciesImage;

  @NonNull
  public final StyleableTextView speciesLevel;

  @NonNull
  public final StyleableTextView speciesName;

  private RowSpeciesCancelableBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView isVerified, @NonNull ImageView ivCancelSpecies,
      @NonNull StyleableTextView speciesCommonName, @NonNull ImageView speciesImage,
      @NonNull StyleableTextView speciesLevel, @NonNull StyleableTextView speciesName) {
    this.rootView = rootView;
    this.isVerified = isVerified;
    this.ivCancelSpecies = ivCancelSpecies;
    this.speciesCommonName = speciesCommonName;
    this.speciesImage = speciesImage;
    this.speciesLevel = speciesLevel;
    this.speciesName = speciesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpeciesCancelableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row's root layout attributes are not
    // turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpeciesCancelableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the row itself. The parent only
    // supplies LayoutParams, and attachment happens separately below.
    View root = inflater.inflate(R.layout.row_species_cancelable, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpeciesCancelableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that was not
    // found. If ivCancelSpecies were the only absent view, is_verified would resolve, the block
    // would break at the second lookup, and the remaining four lookups would never run.
    missingId: {
      id = R.id.is_verified;
      StyleableTextView isVerified = rootView.findViewById(id);
      if (isVerified == null) {
        break missingId;
      }

      id = R.id.ivCancelSpecies;
      ImageView ivCancelSpecies = rootView.findViewById(id);
      if (ivCancelSpecies == null) {
        break missingId;
      }

      id = R.id.species_common_name;
      StyleableTextView speciesCommonName = rootView.findViewById(id);
      if (speciesCommonName == null) {
        break missingId;
      }

      id = R.id.species_image;
      ImageView speciesImage = rootView.findViewById(id);
      if (speciesImage == null) {
        break missingId;
      }

      id = R.id.species_level;
      StyleableTextView speciesLevel = rootView.findViewById(id);
      if (speciesLevel == null) {
        break missingId;
      }

      id = R.id.species_name;
      StyleableTextView speciesName = rootView.findViewById(id);
      if (speciesName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast fails with ClassCastException if the
      // bound root is not a RelativeLayout.
      return new RowSpeciesCancelableBinding((RelativeLayout) rootView, isVerified, ivCancelSpecies,
          speciesCommonName, speciesImage, speciesLevel, speciesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException carrying the resource name of the first
    // absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
