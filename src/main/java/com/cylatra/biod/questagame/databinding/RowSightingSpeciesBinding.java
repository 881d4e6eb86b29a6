/*
 * Binds the row_sighting_species layout's RelativeLayout root and four required children: a count,
 * two name fields and an image. inflate builds the view tree and passes it to bind. bind resolves
 * each child by ID and constructs the binding only when all four are present. Otherwise it throws,
 * naming the first missing ID.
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

public final class RowSightingSpeciesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView sightingCount;

  @NonNull
  public final StyleableTextView speciesCommonName;

  @NonNull
  public final ImageView speciesImage;

  @NonNull
  public final StyleableTextView speciesName;

  private RowSightingSpeciesBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView sightingCount, @NonNull StyleableTextView speciesCommonName,
      @NonNull ImageView speciesImage, @NonNull StyleableTextView speciesName) {
    this.rootView = rootView;
    this.sightingCount = sightingCount;
    this.speciesCommonName = speciesCommonName;
    this.speciesImage = speciesImage;
    this.speciesName = speciesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSightingSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSightingSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the row, not the parent, goes to bind. The later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_sighting_species, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSightingSpeciesBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run sighting_count, species_common_name, species_image, species_name. With the count
    // and the image both absent, the error names sighting_count.
    missingId: {
      id = R.id.sighting_count;
      StyleableTextView sightingCount = rootView.findViewById(id);
      if (sightingCount == null) {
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

      id = R.id.species_name;
      StyleableTextView speciesName = rootView.findViewById(id);
      if (speciesName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new RowSightingSpeciesBinding((RelativeLayout) rootView, sightingCount,
          speciesCommonName, speciesImage, speciesName);
    }
    // getResourceName gives the ID's full package:type/entry name for the message instead of the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
