/*
 * Binds the sighting_info_dialog layout: an arrow image, a middle LinearLayout, a sighting image
 * and three StyleableTextViews, all under a RelativeLayout root. inflate builds the layout,
 * attaches it only on request and hands the root to bind. bind checks the six ids in a fixed
 * order, and a missing one ends the search and throws a NullPointerException naming it. A built
 * binding therefore holds six non-null views that callers use to fill the dialog.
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

public final class SightingInfoDialogBinding implements ViewBinding {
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

  private SightingInfoDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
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
  public static SightingInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root stays detached and the caller must add or display it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SightingInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the dialog's own root rather
    // than the parent, and bind works on the right view.
    View root = inflater.inflate(R.layout.sighting_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SightingInfoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Here the arrow id is cast to ImageView, while another layout binds the same R.id.arrow as
      // a TextView. Each binding casts to the type its own layout declares, so changing the view
      // type in this layout means changing this line too.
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
      // The date and the two name fields are the custom StyleableTextView. A plain TextView under
      // these ids would throw ClassCastException here instead of being reported as missing.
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

      // speciesCommonName and speciesName share a type and sit next to each other in the parameter
      // list, so swapping them would compile and quietly show each name in the other's view.
      return new SightingInfoDialogBinding((RelativeLayout) rootView, arrow, middleLayout,
          sightingDate, sightingImage, speciesCommonName, speciesName);
    }
    // id still holds the value of the lookup that failed, so this name is always the first missing
    // view in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
