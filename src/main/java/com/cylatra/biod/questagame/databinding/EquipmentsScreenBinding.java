/*
 * Binds the equipment screen, a RelativeLayout holding a RecyclerView list and a toolbar bound
 * through its own AppActionbarBinding. inflate builds the tree and calls bind; bind finds the
 * list, then the toolbar view, and hands the toolbar view to AppActionbarBinding.bind so the
 * nested binding exposes that included layout's views.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class EquipmentsScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView equipmentList;

  /**
   * A binding object, not a View; its views are reached through it, rooted at the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private EquipmentsScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView equipmentList, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.equipmentList = equipmentList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.equipments_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentsScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.equipment_list;
      RecyclerView equipmentList = rootView.findViewById(id);
      if (equipmentList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is known to exist; any exception thrown inside
      // AppActionbarBinding.bind propagates out of this method unchanged.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new EquipmentsScreenBinding((RelativeLayout) rootView, equipmentList,
          binding_toolbar);
    }
    // Reports equipment_list or toolbar, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
