/*
 * Binds the inventory layout, a RelativeLayout holding a GridView and a TextView, and exposes both
 * as typed fields. Both inflate overloads hand the new root to bind. bind looks up grid_inventory,
 * then label_no_items, and throws a NullPointerException naming the first id not found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class InventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridInventory;

  @NonNull
  public final TextView labelNoItems;

  private InventoryBinding(@NonNull RelativeLayout rootView, @NonNull GridView gridInventory,
      @NonNull TextView labelNoItems) {
    this.rootView = rootView;
    this.gridInventory = gridInventory;
    this.labelNoItems = labelNoItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attach false returns the root itself. If
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource id grid_inventory is stored in the field gridInventory. Renaming the id in
      // the layout requires changing this lookup as well.
      id = R.id.grid_inventory;
      GridView gridInventory = rootView.findViewById(id);
      if (gridInventory == null) {
        break missingId;
      }

      id = R.id.label_no_items;
      TextView labelNoItems = rootView.findViewById(id);
      if (labelNoItems == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new InventoryBinding((RelativeLayout) rootView, gridInventory, labelNoItems);
    }
    // If the grid is present but label_no_items is absent, id still holds R.id.label_no_items and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
