/*
 * Binds the row_map layout, whose root is the app's CheckableLayout, to typed references for ten
 * descendant views, including a CheckBox, two nested RelativeLayouts and a plain View. inflate
 * creates the tree from the resource and passes it to bind. bind resolves each id in turn, then
 * either constructs the binding or throws NullPointerException with the name of the first id it
 * could not find. The fields are final and assigned once, so a binding always refers to the views
 * it was built with.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.CheckableLayout;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowMapBinding implements ViewBinding {
  /**
   * Typed as CheckableLayout, so getRoot returns that type directly and bind requires the root to
   * be one.
   */
  @NonNull
  private final CheckableLayout rootView;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final StyleableTextView isVerified;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView moreInfo;

  @NonNull
  public final RelativeLayout rightPart;

  @NonNull
  public final StyleableTextView speciesCommonName;

  @NonNull
  public final ImageView speciesImage;

  @NonNull
  public final StyleableTextView speciesLevel;

  @NonNull
  public final StyleableTextView speciesName;

  /**
   * Typed only as View, so callers must cast to use any widget-specific methods.
   */
  @NonNull
  public final View view00;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private RowMapBinding(@NonNull CheckableLayout rootView, @NonNull CheckBox chkSelect,
      @NonNull StyleableTextView isVerified, @NonNull RelativeLayout leftLayout,
      @NonNull ImageView moreInfo, @NonNull RelativeLayout rightPart,
      @NonNull StyleableTextView speciesCommonName, @NonNull ImageView speciesImage,
      @NonNull StyleableTextView speciesLevel, @NonNull StyleableTextView speciesName,
      @NonNull View view00) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.isVerified = isVerified;
    this.leftLayout = leftLayout;
    this.moreInfo = moreInfo;
    this.rightPart = rightPart;
    this.speciesCommonName = speciesCommonName;
    this.speciesImage = speciesImage;
    this.speciesLevel = speciesLevel;
    this.speciesName = speciesName;
    this.view00 = view00;
  }

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but the inflater does not attach.
   * Attachment is done with addView so that the returned root is always the row itself. A null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static RowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The nested RelativeLayouts leftLayout and rightPart are looked up like any other child, so
      // they must also carry their ids in the layout, or binding fails even if callers never use
      // them.
      id = R.id.chk_select;
      CheckBox chkSelect = rootView.findViewById(id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.is_verified;
      StyleableTextView isVerified = rootView.findViewById(id);
      if (isVerified == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.more_info;
      ImageView moreInfo = rootView.findViewById(id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.right_part;
      RelativeLayout rightPart = rootView.findViewById(id);
      if (rightPart == null) {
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

      id = R.id.view00;
      View view00 = rootView.findViewById(id);
      if (view00 == null) {
        break missingId;
      }

      // Casts to CheckableLayout only after all ten lookups pass; a root of another type throws
      // ClassCastException here rather than NullPointerException.
      return new RowMapBinding((CheckableLayout) rootView, chkSelect, isVerified, leftLayout,
          moreInfo, rightPart, speciesCommonName, speciesImage, speciesLevel, speciesName, view00);
    }
    // Turns the integer id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
