/*
 * Holds typed references to the views of the shop item detail layout. These are ten
 * StyleableTextView fields, two rating bars, an item image, a buy button, seven LinearLayouts, a
 * RelativeLayout and a ScrollView, plus the nested toolbar binding. The inflate overloads create
 * that layout and pass its root to bind. bind looks up twenty-four views one after another and
 * calls the private constructor only when all are present, so every public field is non-null on a
 * built instance. Nothing is stored besides these final references, and no listener or value is
 * set on the views here.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class ActivityShopDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableButton btnBuy;

  @NonNull
  public final LinearLayout daysLayout;

  @NonNull
  public final LinearLayout depthIdLayout;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final StyleableTextView itemDays;

  /**
   * A RelativeLayout found by id under the root and held apart from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout itemDetail;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final ScrollView layoutDetails;

  @NonNull
  public final LinearLayout layoutNumSightings;

  @NonNull
  public final StyleableTextView lblDays;

  @NonNull
  public final StyleableTextView lblDepthId;

  @NonNull
  public final StyleableTextView lblDetails;

  @NonNull
  public final StyleableTextView lblItemName;

  @NonNull
  public final StyleableTextView lblNumSightings;

  @NonNull
  public final StyleableTextView lblResponseTime;

  @NonNull
  public final RatingBar ratingDeptId;

  @NonNull
  public final RatingBar ratingResponseTime;

  @NonNull
  public final LinearLayout responseLayout;

  /**
   * Nested binding built from the view with the toolbar id, not that view itself.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final StyleableTextView txtDescription;

  @NonNull
  public final StyleableTextView txtItemName;

  @NonNull
  public final StyleableTextView txtNumSightings;

  /**
   * Private and reached only from bind, which supplies the root and the twenty-four views in the
   * order the fields are declared. Adding a view means changing the fields, this signature, the
   * assignments and the lookup in bind together.
   */
  private ActivityShopDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableButton btnBuy, @NonNull LinearLayout daysLayout,
      @NonNull LinearLayout depthIdLayout, @NonNull LinearLayout imageLayout,
      @NonNull ImageView imgItem, @NonNull StyleableTextView itemDays,
      @NonNull RelativeLayout itemDetail, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layoutDescription, @NonNull ScrollView layoutDetails,
      @NonNull LinearLayout layoutNumSightings, @NonNull StyleableTextView lblDays,
      @NonNull StyleableTextView lblDepthId, @NonNull StyleableTextView lblDetails,
      @NonNull StyleableTextView lblItemName, @NonNull StyleableTextView lblNumSightings,
      @NonNull StyleableTextView lblResponseTime, @NonNull RatingBar ratingDeptId,
      @NonNull RatingBar ratingResponseTime, @NonNull LinearLayout responseLayout,
      @NonNull AppActionbarBinding toolbar, @NonNull StyleableTextView txtDescription,
      @NonNull StyleableTextView txtItemName, @NonNull StyleableTextView txtNumSightings) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.daysLayout = daysLayout;
    this.depthIdLayout = depthIdLayout;
    this.imageLayout = imageLayout;
    this.imgItem = imgItem;
    this.itemDays = itemDays;
    this.itemDetail = itemDetail;
    this.layout1 = layout1;
    this.layoutDescription = layoutDescription;
    this.layoutDetails = layoutDetails;
    this.layoutNumSightings = layoutNumSightings;
    this.lblDays = lblDays;
    this.lblDepthId = lblDepthId;
    this.lblDetails = lblDetails;
    this.lblItemName = lblItemName;
    this.lblNumSightings = lblNumSightings;
    this.lblResponseTime = lblResponseTime;
    this.ratingDeptId = ratingDeptId;
    this.ratingResponseTime = ratingResponseTime;
    this.responseLayout = responseLayout;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtItemName = txtItemName;
    this.txtNumSightings = txtNumSightings;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only supplies layout params, and attaching
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be named in the exception.
    int id;
    // Each lookup sets id before calling findViewById, so on a break the variable names exactly
    // the view that was missing. Lookups stop at the first gap; for example, a missing img_item
    // means the nineteen later ids are never searched.
    missingId: {
      id = R.id.btn_buy;
      // findViewById is generic, so a view with this id of another class throws ClassCastException
      // here rather than reaching the null check.
      StyleableButton btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.days_layout;
      LinearLayout daysLayout = rootView.findViewById(id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.depth_id_layout;
      LinearLayout depthIdLayout = rootView.findViewById(id);
      if (depthIdLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      LinearLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.item_days;
      StyleableTextView itemDays = rootView.findViewById(id);
      if (itemDays == null) {
        break missingId;
      }

      id = R.id.item_detail;
      RelativeLayout itemDetail = rootView.findViewById(id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_description;
      LinearLayout layoutDescription = rootView.findViewById(id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.layout_details;
      ScrollView layoutDetails = rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layout_num_sightings;
      LinearLayout layoutNumSightings = rootView.findViewById(id);
      if (layoutNumSightings == null) {
        break missingId;
      }

      id = R.id.lbl_days;
      StyleableTextView lblDays = rootView.findViewById(id);
      if (lblDays == null) {
        break missingId;
      }

      id = R.id.lbl_depth_id;
      StyleableTextView lblDepthId = rootView.findViewById(id);
      if (lblDepthId == null) {
        break missingId;
      }

      id = R.id.lbl_details;
      StyleableTextView lblDetails = rootView.findViewById(id);
      if (lblDetails == null) {
        break missingId;
      }

      id = R.id.lbl_item_name;
      StyleableTextView lblItemName = rootView.findViewById(id);
      if (lblItemName == null) {
        break missingId;
      }

      id = R.id.lbl_num_sightings;
      StyleableTextView lblNumSightings = rootView.findViewById(id);
      if (lblNumSightings == null) {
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

      // The toolbar is looked up as a plain View and wrapped below after its null check. Because
      // its lookup sits between response_layout and txt_description, a missing txt_description
      // still fails after the nested binding has been built.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.txt_description;
      StyleableTextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_item_name;
      StyleableTextView txtItemName = rootView.findViewById(id);
      if (txtItemName == null) {
        break missingId;
      }

      id = R.id.txt_num_sightings;
      StyleableTextView txtNumSightings = rootView.findViewById(id);
      if (txtNumSightings == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast throws ClassCastException if
      // the root given to bind is not a RelativeLayout.
      return new ActivityShopDetailBinding((RelativeLayout) rootView, btnBuy, daysLayout,
          depthIdLayout, imageLayout, imgItem, itemDays, itemDetail, layout1, layoutDescription,
          layoutDetails, layoutNumSightings, lblDays, lblDepthId, lblDetails, lblItemName,
          lblNumSightings, lblResponseTime, ratingDeptId, ratingResponseTime, responseLayout,
          binding_toolbar, txtDescription, txtItemName, txtNumSightings);
    }
    // getResourceName yields a package:id/entry string, so, for example, a missing txt_item_name
    // gives a message ending in :id/txt_item_name. An id without a resource entry throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
