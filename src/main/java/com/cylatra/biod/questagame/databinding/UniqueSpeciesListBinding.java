/*
 * Holds typed references to the required children of the unique_species_list layout: a TextView, a
 * ListView and the toolbar wrapped in an AppActionbarBinding. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by id and builds the binding, or throws
 * a NullPointerException naming the first id that is missing.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class UniqueSpeciesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelNoItems;

  @NonNull
  public final ListView lv;

  @NonNull
  public final AppActionbarBinding toolbar;

  private UniqueSpeciesListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelNoItems, @NonNull ListView lv, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.labelNoItems = labelNoItems;
    this.lv = lv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniqueSpeciesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniqueSpeciesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout's root, and parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.unique_species_list, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniqueSpeciesListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run in the order label_no_items, lv, toolbar. If lv is missing, id is left at
    // R.id.lv when the break leaves the block, and the message below names it.
    missingId: {
      id = R.id.label_no_items;
      TextView labelNoItems = rootView.findViewById(id);
      if (labelNoItems == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UniqueSpeciesListBinding((RelativeLayout) rootView, labelNoItems, lv,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
