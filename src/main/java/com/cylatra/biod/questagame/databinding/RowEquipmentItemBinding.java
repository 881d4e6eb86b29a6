/*
 * Holds typed references to the twelve named children of the row_equipment_item layout: two
 * RatingBars, several LinearLayout and RelativeLayout containers, an ImageView and
 * StyleableTextView labels. The two inflate overloads build the view tree and pass its root to
 * bind. bind checks every child in declaration order and either returns a fully populated holder
 * or throws for the first id it cannot find. All references are final, so a holder stays tied to
 * the one tree it was bound to. Containers and the views looked up from the same tree are exposed
 * side by side.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowEquipmentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout depthIdLayout;

  @NonNull
  public final ImageView equipmentImage;

  @NonNull
  public final StyleableTextView equipmentName;

  @NonNull
  public final RelativeLayout equipmentRatingsLayout;

  @NonNull
  public final StyleableTextView lblDepthId;

  @NonNull
  public final StyleableTextView lblResponseTime;

  @NonNull
  public final StyleableTextView lblSigtingRemain;

  @NonNull
  public final RatingBar ratingDeptId;

  @NonNull
  public final RatingBar ratingResponseTime;

  @NonNull
  public final LinearLayout responseLayout;

  @NonNull
  public final LinearLayout sightingRemain;

  @NonNull
  public final StyleableTextView txtSigtingsLeft;

  private RowEquipmentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout depthIdLayout, @NonNull ImageView equipmentImage,
      @NonNull StyleableTextView equipmentName, @NonNull RelativeLayout equipmentRatingsLayout,
      @NonNull StyleableTextView lblDepthId, @NonNull StyleableTextView lblResponseTime,
      @NonNull StyleableTextView lblSigtingRemain, @NonNull RatingBar ratingDeptId,
      @NonNull RatingBar ratingResponseTime, @NonNull LinearLayout responseLayout,
      @NonNull LinearLayout sightingRemain, @NonNull StyleableTextView txtSigtingsLeft) {
    this.rootView = rootView;
    this.depthIdLayout = depthIdLayout;
    this.equipmentImage = equipmentImage;
    this.equipmentName = equipmentName;
    this.equipmentRatingsLayout = equipmentRatingsLayout;
    this.lblDepthId = lblDepthId;
    this.lblResponseTime = lblResponseTime;
    this.lblSigtingRemain = lblSigtingRemain;
    this.ratingDeptId = ratingDeptId;
    this.ratingResponseTime = ratingResponseTime;
    this.responseLayout = responseLayout;
    this.sightingRemain = sightingRemain;
    this.txtSigtingsLeft = txtSigtingsLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEquipmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEquipmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself, which bind requires. The optional
    // attach happens on the next lines instead.
    View root = inflater.inflate(R.layout.row_equipment_item, parent, false);
    // A true flag dereferences parent, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEquipmentItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.depth_id_layout;
      // findViewById searches the whole subtree under rootView, not only direct children. Views
      // nested inside the container layouts are therefore found here directly.
      LinearLayout depthIdLayout = rootView.findViewById(id);
      if (depthIdLayout == null) {
        break missingId;
      }

      id = R.id.equipment_image;
      ImageView equipmentImage = rootView.findViewById(id);
      if (equipmentImage == null) {
        break missingId;
      }

      id = R.id.equipment_name;
      StyleableTextView equipmentName = rootView.findViewById(id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.equipment_ratings_layout;
      RelativeLayout equipmentRatingsLayout = rootView.findViewById(id);
      if (equipmentRatingsLayout == null) {
        break missingId;
      }

      id = R.id.lbl_depth_id;
      StyleableTextView lblDepthId = rootView.findViewById(id);
      if (lblDepthId == null) {
        break missingId;
      }

      id = R.id.lbl_response_time;
      StyleableTextView lblResponseTime = rootView.findViewById(id);
      if (lblResponseTime == null) {
        break missingId;
      }

      id = R.id.lbl_sigting_remain;
      StyleableTextView lblSigtingRemain = rootView.findViewById(id);
      if (lblSigtingRemain == null) {
        break missingId;
      }

      id = R.id.rating_dept_id;
      // The assignment fixes the type to RatingBar; a view with this id of another class throws
      // ClassCastException instead of reaching the null check.
      RatingBar ratingDeptId = rootView.findViewById(id);
      if (ratingDeptId == null) {
        break missingId;
      }

      id = R.id.rating_response_time;
      RatingBar ratingResponseTime = rootView.findViewById(id);
      if (ratingResponseTime == null) {
        break missingId;
      }

      id = R.id.response_layout;
      LinearLayout responseLayout = rootView.findViewById(id);
      if (responseLayout == null) {
        break missingId;
      }

      id = R.id.sighting_remain;
      LinearLayout sightingRemain = rootView.findViewById(id);
      if (sightingRemain == null) {
        break missingId;
      }

      id = R.id.txt_sigtings_left;
      StyleableTextView txtSigtingsLeft = rootView.findViewById(id);
      if (txtSigtingsLeft == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException when the
      // root is not a RelativeLayout.
      return new RowEquipmentItemBinding((RelativeLayout) rootView, depthIdLayout, equipmentImage,
          equipmentName, equipmentRatingsLayout, lblDepthId, lblResponseTime, lblSigtingRemain,
          ratingDeptId, ratingResponseTime, responseLayout, sightingRemain, txtSigtingsLeft);
    }
    // Example: with depth_id_layout and equipment_image present but equipment_name absent, id
    // stays R.id.equipment_name. Later ids such as rating_dept_id are never checked, so only the
    // first missing view is reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
