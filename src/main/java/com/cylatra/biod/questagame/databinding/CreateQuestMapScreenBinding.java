/*
 * Binds the create_quest_map_screen layout, which has a location pointer image and a toolbar whose
 * own views are bound through a nested AppActionbarBinding. Inflation, the ordered lookups and the
 * NullPointerException for a missing ID follow the same pattern as the other bindings. The toolbar
 * is checked here only as a generic View before binding passes to the nested class.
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

public final class CreateQuestMapScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView locationPointer;

  /**
   * A nested binding rather than a view, so the toolbar's children are reached through its fields
   * and its root through toolbar.getRoot().
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private CreateQuestMapScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView locationPointer, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.locationPointer = locationPointer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateQuestMapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateQuestMapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below decides attachment; passing true for
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.create_quest_map_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateQuestMapScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.location_pointer;
      ImageView locationPointer = rootView.findViewById(id);
      if (locationPointer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the toolbar's presence is checked here. Its inner views are left to
      // AppActionbarBinding.bind, and anything that call throws passes straight out instead of
      // reaching the error path below.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // Requires the layout root to be a RelativeLayout.
      return new CreateQuestMapScreenBinding((RelativeLayout) rootView, locationPointer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
