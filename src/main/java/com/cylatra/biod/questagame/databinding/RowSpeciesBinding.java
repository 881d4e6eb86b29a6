/*
 * Gives typed access to the views of the row_species layout: a RelativeLayout root holding an
 * image frame, two images and four styled text views. Callers either inflate the layout through
 * one of the two inflate methods or pass an existing view to bind, and both paths end in bind.
 * bind looks up every child by id and builds the holder. The holder keeps only final references,
 * so it reflects the view tree it was bound to and performs no later lookups.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowSpeciesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the RelativeLayout type so callers get
   * the concrete root without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final StyleableTextView isVerified;

  @NonNull
  public final ImageView ivFound;

  @NonNull
  public final StyleableTextView speciesCommonName;

  @NonNull
  public final ImageView speciesImage;

  @NonNull
  public final StyleableTextView speciesLevel;

  @NonNull
  public final StyleableTextView speciesName;

  private RowSpeciesBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout imageLayout,
      @NonNull StyleableTextView isVerified, @NonNull ImageView ivFound,
      @NonNull StyleableTextView speciesCommonName, @NonNull ImageView speciesImage,
      @NonNull StyleableTextView speciesLevel, @NonNull StyleableTextView speciesName) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.isVerified = isVerified;
    this.ivFound = ivFound;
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
  public static RowSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes get no LayoutParams from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that suit its type.
    // Attachment is always false here and is done by addView below, so the root stays the inflated
    // row rather than the parent.
    View root = inflater.inflate(R.layout.row_species, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpeciesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block and falls through to the exception, while
    // a full pass returns from inside it. For example, if is_verified is absent, id still holds
    // R.id.is_verified, the five later lookups are skipped and the message names that id.
    missingId: {
      id = R.id.imageLayout;
      // findViewById searches the root and its descendants. The assignment also casts, so a view
      // with this id but another class throws ClassCastException rather than reaching the null
      // check.
      FrameLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.is_verified;
      StyleableTextView isVerified = rootView.findViewById(id);
      if (isVerified == null) {
        break missingId;
      }

      id = R.id.ivFound;
      ImageView ivFound = rootView.findViewById(id);
      if (ivFound == null) {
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

      // The bound view itself must be a RelativeLayout, or this cast throws even when every child
      // was found.
      return new RowSpeciesBinding((RelativeLayout) rootView, imageLayout, isVerified, ivFound,
          speciesCommonName, speciesImage, speciesLevel, speciesName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
