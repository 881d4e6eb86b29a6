/*
 * Binds the row_shop_item layout: a RelativeLayout root, a FrameLayout, two RatingBar views, an
 * image, a LinearLayout and several StyleableTextView fields. inflate creates the tree and
 * delegates to bind. bind finds each child by ID and passes them, together with the root, to the
 * private constructor. The root is exposed twice, through getRoot and as topRelativeLayout, and
 * both refer to the same object. If any required child is missing, bind throws, naming the first
 * missing ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowShopItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout disabled;

  @NonNull
  public final StyleableTextView itemName01;

  @NonNull
  public final StyleableTextView lblDepthId;

  @NonNull
  public final StyleableTextView lblResponseTime;

  @NonNull
  public final RatingBar ratingDeptId;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final RatingBar ratingResponseTime;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final StyleableTextView shopLevel02;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout topRelativeLayout;

  @NonNull
  public final StyleableTextView total;

  private RowShopItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout disabled,
      @NonNull StyleableTextView itemName01, @NonNull StyleableTextView lblDepthId,
      @NonNull StyleableTextView lblResponseTime, @NonNull RatingBar ratingDeptId,
      @NonNull LinearLayout ratingLayout, @NonNull RatingBar ratingResponseTime,
      @NonNull ImageView shopImage, @NonNull StyleableTextView shopLevel02,
      @NonNull RelativeLayout topRelativeLayout, @NonNull StyleableTextView total) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.itemName01 = itemName01;
    this.lblDepthId = lblDepthId;
    this.lblResponseTime = lblResponseTime;
    this.ratingDeptId = ratingDeptId;
    this.ratingLayout = ratingLayout;
    this.ratingResponseTime = ratingResponseTime;
    this.shopImage = shopImage;
    this.shopLevel02 = shopLevel02;
    this.topRelativeLayout = topRelativeLayout;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row and not the parent. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.row_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShopItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups follow field order. If item_name01 and total are both absent, id is left at
    // item_name01 when the block is exited.
    missingId: {
      id = R.id.disabled;
      FrameLayout disabled = rootView.findViewById(id);
      if (disabled == null) {
        break missingId;
      }

      id = R.id.item_name01;
      StyleableTextView itemName01 = rootView.findViewById(id);
      if (itemName01 == null) {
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

      id = R.id.rating_dept_id;
      RatingBar ratingDeptId = rootView.findViewById(id);
      if (ratingDeptId == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = rootView.findViewById(id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_response_time;
      RatingBar ratingResponseTime = rootView.findViewById(id);
      if (ratingResponseTime == null) {
        break missingId;
      }

      id = R.id.shop_image;
      ImageView shopImage = rootView.findViewById(id);
      if (shopImage == null) {
        break missingId;
      }

      id = R.id.shop_level02;
      StyleableTextView shopLevel02 = rootView.findViewById(id);
      if (shopLevel02 == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by findViewById, so this step cannot fail on a
      // missing ID and does not change id. A non-RelativeLayout root throws ClassCastException
      // here, before total is checked.
      RelativeLayout topRelativeLayout = (RelativeLayout) rootView;

      id = R.id.total;
      StyleableTextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through topRelativeLayout, as a public field.
      return new RowShopItemBinding((RelativeLayout) rootView, disabled, itemName01, lblDepthId,
          lblResponseTime, ratingDeptId, ratingLayout, ratingResponseTime, shopImage, shopLevel02,
          topRelativeLayout, total);
    }
    // The error message uses the resolved resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
