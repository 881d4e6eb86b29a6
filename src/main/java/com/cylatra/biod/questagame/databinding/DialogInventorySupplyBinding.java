/*
 * Holds typed references to the twelve child views of the dialog_inventory_supply layout, along
 * with its RelativeLayout root. The children include two Buttons, an ImageView, three TextViews
 * and a RelativeLayout. Inflation through either inflate method ends in bind, and bind may also be
 * called on a view inflated by other code. bind resolves the ids one after another and stops at
 * the first absent one, reporting its resource name in a NullPointerException. Otherwise it passes
 * every view to the private constructor.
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

public final class DialogInventorySupplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBackStorage;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final RelativeLayout itemDetail;

  @NonNull
  public final TextView questName;

  @NonNull
  public final TextView supplyName;

  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  /**
   * Takes the root and all twelve views in the order bind finds them. The argument order must stay
   * in step with bind: several parameters share a type, so a swap would still compile.
   */
  private DialogInventorySupplyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBackStorage, @NonNull Button btnCancel, @NonNull LinearLayout btnLayout,
      @NonNull TextView daysLeft, @NonNull LinearLayout imageLayout, @NonNull ImageView imgItem,
      @NonNull RelativeLayout itemDetail, @NonNull TextView questName, @NonNull TextView supplyName,
      @NonNull View view01, @NonNull View view02, @NonNull View view03) {
    this.rootView = rootView;
    this.btnBackStorage = btnBackStorage;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.daysLeft = daysLeft;
    this.imageLayout = imageLayout;
    this.imgItem = imgItem;
    this.itemDetail = itemDetail;
    this.questName = questName;
    this.supplyName = supplyName;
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
  public static DialogInventorySupplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventorySupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attaching is done only by the addView below. A true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_inventory_supply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventorySupplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The order runs from btn_back_storage to view03. A layout missing both img_item and view02
    // reports img_item, since leaving the block skips every later lookup.
    missingId: {
      id = R.id.btn_back_storage;
      Button btnBackStorage = rootView.findViewById(id);
      if (btnBackStorage == null) {
        break missingId;
      }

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

      id = R.id.days_left;
      TextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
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

      id = R.id.item_detail;
      RelativeLayout itemDetail = rootView.findViewById(id);
      if (itemDetail == null) {
        break missingId;
      }

      id = R.id.quest_name;
      TextView questName = rootView.findViewById(id);
      if (questName == null) {
        break missingId;
      }

      id = R.id.supply_name;
      TextView supplyName = rootView.findViewById(id);
      if (supplyName == null) {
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

      // Reached only after all twelve lookups succeeded; the root cast assumes a RelativeLayout.
      return new DialogInventorySupplyBinding((RelativeLayout) rootView, btnBackStorage, btnCancel,
          btnLayout, daysLeft, imageLayout, imgItem, itemDetail, questName, supplyName, view01,
          view02, view03);
    }
    // The int id is turned into its resource name for the message. getResourceName itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
