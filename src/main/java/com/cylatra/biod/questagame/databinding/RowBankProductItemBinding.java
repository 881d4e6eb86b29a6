/*
 * Binds a row_bank_product_item tree and exposes the btnBuy Button and the productName and
 * productPrice TextViews as fixed fields. The three-argument inflate lets a caller pass a parent
 * for layout parameters without attaching the row. bind confirms all three views exist, in that
 * order, before the private constructor stores them.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowBankProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  private RowBankProductItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuy,
      @NonNull TextView productName, @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBankProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBankProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only the root's layout parameters; the row is added to parent only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.row_bank_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBankProductItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if product_price is absent, btn_buy and product_name are found first, id ends
    // as R.id.product_price, and the exception message names that resource.
    missingId: {
      id = R.id.btn_buy;
      Button btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new RowBankProductItemBinding((RelativeLayout) rootView, btnBuy, productName,
          productPrice);
    }
    // Runs only after a break, and id then holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
