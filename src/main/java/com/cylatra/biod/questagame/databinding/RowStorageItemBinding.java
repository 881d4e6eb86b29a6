/*
 * Binds the row_storage_item layout: a RelativeLayout root with one image and two styled text
 * views. The inflate overloads create the row, optionally add it to a parent, and pass it to bind.
 * bind looks up the three children and either returns the holder or throws naming the first absent
 * id.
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

public final class RowStorageItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, the type the bound view is cast to in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final StyleableTextView itemDays;

  @NonNull
  public final StyleableTextView itemName;

  private RowStorageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgItem,
      @NonNull StyleableTextView itemDays, @NonNull StyleableTextView itemName) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.itemDays = itemDays;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowStorageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout attributes produce no LayoutParams, and the row is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowStorageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater so that the returned root is the row, not the parent.
    // addView below performs the attachment instead.
    View root = inflater.inflate(R.layout.row_storage_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowStorageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null from any of the three lookups breaks out with id still holding that lookup's id. For
    // example, a missing item_days skips the item_name lookup and reports item_days.
    missingId: {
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

      id = R.id.item_name;
      StyleableTextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      // Succeeds only when the bound view is itself a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new RowStorageItemBinding((RelativeLayout) rootView, imgItem, itemDays, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines the fixed prefix with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
