/*
 * Gives typed access to the species list screen: a ScrollView root holding a no-items label, a
 * frame layout and a ListView. inflate builds the tree from R.layout.species_screen and delegates
 * to bind. bind resolves the three views in order and returns an instance only when all are
 * present; otherwise it throws with the first missing ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class SpeciesScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView labelNoItems;

  @NonNull
  public final FrameLayout shopFrameLayout;

  @NonNull
  public final ListView speciesList;

  private SpeciesScreenBinding(@NonNull ScrollView rootView, @NonNull TextView labelNoItems,
      @NonNull FrameLayout shopFrameLayout, @NonNull ListView speciesList) {
    this.rootView = rootView;
    this.labelNoItems = labelNoItems;
    this.shopFrameLayout = shopFrameLayout;
    this.speciesList = speciesList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeciesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeciesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens separately below so
    // that the inflated root is what bind receives.
    View root = inflater.inflate(R.layout.species_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeciesScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    // If label_no_items is found but shop_frame_layout is not, id is still R.id.shop_frame_layout
    // when the block exits, so that name appears in the exception.
    missingId: {
      id = R.id.label_no_items;
      TextView labelNoItems = rootView.findViewById(id);
      if (labelNoItems == null) {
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

      // The root must be a ScrollView. The cast is the last step, after all three child views have
      // been confirmed.
      return new SpeciesScreenBinding((ScrollView) rootView, labelNoItems, shopFrameLayout,
          speciesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
