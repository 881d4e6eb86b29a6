/*
 * Binds the row_inventory layout, a RelativeLayout root with one ImageView and three
 * StyleableTextViews, into a holder of typed references. Both inflate overloads lead into bind,
 * which looks up days_left, img_supply, quest_name and supply_name in that order. bind throws
 * naming the first one missing, otherwise it returns a holder whose final fields never change.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowInventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView daysLeft;

  @NonNull
  public final ImageView imgSupply;

  @NonNull
  public final StyleableTextView questName;

  @NonNull
  public final StyleableTextView supplyName;

  private RowInventoryBinding(@NonNull RelativeLayout rootView, @NonNull StyleableTextView daysLeft,
      @NonNull ImageView imgSupply, @NonNull StyleableTextView questName,
      @NonNull StyleableTextView supplyName) {
    this.rootView = rootView;
    this.daysLeft = daysLeft;
    this.imgSupply = imgSupply;
    this.questName = questName;
    this.supplyName = supplyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row itself for bind. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.row_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInventoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break here skips the return and drops to the exception, with id still naming the failed
    // lookup.
    missingId: {
      id = R.id.days_left;
      StyleableTextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.img_supply;
      ImageView imgSupply = rootView.findViewById(id);
      if (imgSupply == null) {
        break missingId;
      }

      id = R.id.quest_name;
      StyleableTextView questName = rootView.findViewById(id);
      if (questName == null) {
        break missingId;
      }

      id = R.id.supply_name;
      StyleableTextView supplyName = rootView.findViewById(id);
      if (supplyName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new RowInventoryBinding((RelativeLayout) rootView, daysLeft, imgSupply, questName,
          supplyName);
    }
    // Example: if img_supply is absent, days_left was found first and id ends as R.id.img_supply.
    // quest_name and supply_name are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
