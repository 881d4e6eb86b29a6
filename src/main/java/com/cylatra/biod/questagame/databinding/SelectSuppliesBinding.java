/*
 * Gives typed references to the views of the select_supplies layout, so callers need no lookups of
 * their own. Both inflate overloads build the view tree and hand its root to bind. bind finds each
 * required child by id, wraps the toolbar child in an AppActionbarBinding, and passes the results
 * to the private constructor, so a binding exists only when every view was found. getRoot returns
 * the top-level LinearLayout that callers attach or display.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class SelectSuppliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelNoItems;

  @NonNull
  public final TextView labelShop;

  @NonNull
  public final FrameLayout shopFrameLayout;

  @NonNull
  public final ListView speciesList;

  @NonNull
  public final AppActionbarBinding toolbar;

  private SelectSuppliesBinding(@NonNull LinearLayout rootView, @NonNull TextView labelNoItems,
      @NonNull TextView labelShop, @NonNull FrameLayout shopFrameLayout,
      @NonNull ListView speciesList, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.labelNoItems = labelNoItems;
    this.labelShop = labelShop;
    this.shopFrameLayout = shopFrameLayout;
    this.speciesList = speciesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectSuppliesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectSuppliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params during
    // inflation. The inflater then returns the layout's own root rather than the parent, which is
    // what bind needs, and addView below does the attaching.
    View root = inflater.inflate(R.layout.select_supplies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectSuppliesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checks run in this fixed order, so if label_no_items and species_list were both absent
      // the exception would name label_no_items.
      id = R.id.label_no_items;
      TextView labelNoItems = rootView.findViewById(id);
      if (labelNoItems == null) {
        break missingId;
      }

      id = R.id.label_shop;
      TextView labelShop = rootView.findViewById(id);
      if (labelShop == null) {
        break missingId;
      }

      id = R.id.shop_frame_layout;
      FrameLayout shopFrameLayout = rootView.findViewById(id);
      if (shopFrameLayout == null) {
        break missingId;
      }

      id = R.id.species_list;
      ListView speciesList = rootView.findViewById(id);
      if (speciesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's children are reached through their own binding class rather than through a
      // bare View.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires the layout's top-level element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new SelectSuppliesBinding((LinearLayout) rootView, labelNoItems, labelShop,
          shopFrameLayout, speciesList, binding_toolbar);
    }
    // Converts the numeric id into its resource name, in the package:id/name form, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
