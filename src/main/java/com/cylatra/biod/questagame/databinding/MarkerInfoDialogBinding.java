/*
 * Holds typed references to the views of the marker_info_dialog layout: a RelativeLayout root with
 * two ImageViews, three StyleableTextViews and one LinearLayout. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by id once and throws as soon as one is
 * absent. An instance therefore exists only when every field has been found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

/**
 * The constructor is private and is called only from bind after all six lookups succeed, so no
 * field of an instance is ever null.
 */
public final class MarkerInfoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final StyleableTextView sightingDate;

  @NonNull
  public final ImageView sightingImage;

  @NonNull
  public final StyleableTextView speciesCommonName;

  @NonNull
  public final StyleableTextView speciesName;

  private MarkerInfoDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout middleLayout, @NonNull StyleableTextView sightingDate,
      @NonNull ImageView sightingImage, @NonNull StyleableTextView speciesCommonName,
      @NonNull StyleableTextView speciesName) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.middleLayout = middleLayout;
    this.sightingDate = sightingDate;
    this.sightingImage = sightingImage;
    this.speciesCommonName = speciesCommonName;
    this.speciesName = speciesName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding it. Attaching is done explicitly below, so attachToParent set
    // to true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.marker_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still names the
    // first view not found. For example, if arrow is found but middle_layout is not, the exception
    // message reports middle_layout.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.sighting_date;
      StyleableTextView sightingDate = rootView.findViewById(id);
      if (sightingDate == null) {
        break missingId;
      }

      id = R.id.sighting_image;
      ImageView sightingImage = rootView.findViewById(id);
      if (sightingImage == null) {
        break missingId;
      }

      id = R.id.species_common_name;
      StyleableTextView speciesCommonName = rootView.findViewById(id);
      if (speciesCommonName == null) {
        break missingId;
      }

      id = R.id.species_name;
      StyleableTextView speciesName = rootView.findViewById(id);
      if (speciesName == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root that is not a RelativeLayout
      // throws ClassCastException here rather than at a lookup.
      return new MarkerInfoDialogBinding((RelativeLayout) rootView, arrow, middleLayout,
          sightingDate, sightingImage, speciesCommonName, speciesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
