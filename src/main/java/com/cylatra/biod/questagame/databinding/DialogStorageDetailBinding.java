/*
 * Holds typed references to the views of the storage-detail dialog layout, whose root is a
 * RelativeLayout. Both inflate methods end in bind, and a caller holding an already inflated view
 * can call bind directly. bind looks up each child by resource id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when all
 * eleven child views were found. Every reference is final and is set once in the private
 * constructor.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogStorageDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnSell;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView itemDays;

  @NonNull
  public final RelativeLayout itemDetail;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no argument reaching
   * here is null.
   */
  private DialogStorageDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnSell, @NonNull LinearLayout imageLayout,
      @NonNull ImageView imgItem, @NonNull TextView itemDays, @NonNull RelativeLayout itemDetail,
      @NonNull TextView itemName, @NonNull View view01, @NonNull View view02,
      @NonNull View view03) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnSell = btnSell;
    this.imageLayout = imageLayout;
    this.imgItem = imgItem;
    this.itemDays = itemDays;
    this.itemDetail = itemDetail;
    this.itemName = itemName;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built with no parent and left detached; the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, is used only to build
    // layout params for the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_storage_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws only once the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogStorageDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the failing id: if
      // item_days is absent, id equals R.id.item_days when control reaches getResourceName.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      Button btnSell = rootView.findViewById(id);
      if (btnSell == null) {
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
      TextView itemDays = rootView.findViewById(id);
      if (itemDays == null) {
        break missingId;
      }

      id = R.id.item_detail;
      RelativeLayout itemDetail = rootView.findViewById(id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view03;
      View view03 = rootView.findViewById(id);
      if (view03 == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogStorageDetailBinding((RelativeLayout) rootView, btnCancel, btnLayout,
          btnSell, imageLayout, imgItem, itemDays, itemDetail, itemName, view01, view02,
          view03);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message
    // reads as a name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
