/*
 * Binds row_category_item and exposes two ImageButton fields, a LinearLayout btnLayout, two
 * StyleableTextView labels and a plain TextView price label under a RelativeLayout root. bind
 * looks up the six ids in order and builds the binding only when every one is present; otherwise
 * it throws with the name of the first missing id. Both inflate overloads create the tree and pass
 * it straight to bind, so the same checks apply however a binding is obtained.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under btn_add_purchase and, like categoryAddedIcon, typed as ImageButton, so a different
   * view type under this id throws ClassCastException in bind.
   */
  @NonNull
  public final ImageButton btnAddPurchase;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageButton categoryAddedIcon;

  @NonNull
  public final StyleableTextView labelCategoryDesc;

  @NonNull
  public final StyleableTextView labelCategoryName;

  /**
   * Typed as a plain TextView, unlike the two StyleableTextView labels, and bind looks it up with
   * that type.
   */
  @NonNull
  public final TextView labelCategoryPrice;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private RowCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnAddPurchase, @NonNull LinearLayout btnLayout,
      @NonNull ImageButton categoryAddedIcon, @NonNull StyleableTextView labelCategoryDesc,
      @NonNull StyleableTextView labelCategoryName, @NonNull TextView labelCategoryPrice) {
    this.rootView = rootView;
    this.btnAddPurchase = btnAddPurchase;
    this.btnLayout = btnLayout;
    this.categoryAddedIcon = categoryAddedIcon;
    this.labelCategoryDesc = labelCategoryDesc;
    this.labelCategoryName = labelCategoryName;
    this.labelCategoryPrice = labelCategoryPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout parameters from parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.row_category_item, parent, false);
    // Adds the row to parent only on request, which requires parent to be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so the break leaves id at the failed one. For example,
    // if category_added_icon is missing, btn_add_purchase and btn_layout are found, id is
    // R.id.category_added_icon, and the three label lookups never run.
    missingId: {
      id = R.id.btn_add_purchase;
      ImageButton btnAddPurchase = rootView.findViewById(id);
      if (btnAddPurchase == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.category_added_icon;
      ImageButton categoryAddedIcon = rootView.findViewById(id);
      if (categoryAddedIcon == null) {
        break missingId;
      }

      id = R.id.label_category_desc;
      StyleableTextView labelCategoryDesc = rootView.findViewById(id);
      if (labelCategoryDesc == null) {
        break missingId;
      }

      id = R.id.label_category_name;
      StyleableTextView labelCategoryName = rootView.findViewById(id);
      if (labelCategoryName == null) {
        break missingId;
      }

      id = R.id.label_category_price;
      TextView labelCategoryPrice = rootView.findViewById(id);
      if (labelCategoryPrice == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other type.
      return new RowCategoryItemBinding((RelativeLayout) rootView, btnAddPurchase, btnLayout,
          categoryAddedIcon, labelCategoryDesc, labelCategoryName, labelCategoryPrice);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
