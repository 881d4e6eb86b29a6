/*
 * Binds the shop_grid layout, whose only required child is the shop_list ListView under a
 * RelativeLayout root. inflate creates the layout, attaches it only when asked and passes its root
 * to bind. bind throws a NullPointerException naming the id if the list is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ShopGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView shopList;

  private ShopGridBinding(@NonNull RelativeLayout rootView, @NonNull ListView shopList) {
    this.rootView = rootView;
    this.shopList = shopList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopGridBinding bind(@NonNull View rootView) {
    // With a single required view there is nothing to fall through to, so the check throws
    // directly instead of breaking out of a labeled block.
    int id = R.id.shop_list;
    ListView shopList = rootView.findViewById(id);
    if (shopList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout for this cast to succeed; the shop_list check above does
    // not verify the root's type.
    return new ShopGridBinding((RelativeLayout) rootView, shopList);
  }
}
