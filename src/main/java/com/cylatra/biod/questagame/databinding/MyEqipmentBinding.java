/*
 * Binds the my_eqipment layout, a RelativeLayout holding a Button, a RecyclerView and a plain
 * View, to final fields. inflate builds the tree and then delegates to bind. bind resolves the
 * three ids in order and either returns a fully populated instance or throws, naming the first id
 * not found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class MyEqipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSelectEquipment;

  @NonNull
  public final RecyclerView equipmentList;

  /**
   * Declared as View, so bind accepts any view class under view01 and checks only that it exists.
   */
  @NonNull
  public final View view01;

  private MyEqipmentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSelectEquipment,
      @NonNull RecyclerView equipmentList, @NonNull View view01) {
    this.rootView = rootView;
    this.btnSelectEquipment = btnSelectEquipment;
    this.equipmentList = equipmentList;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyEqipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEqipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent set to true reaches addView and throws
    // NullPointerException; with false, the parent only supplies layout params.
    View root = inflater.inflate(R.layout.my_eqipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyEqipmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_select_equipment;
      Button btnSelectEquipment = rootView.findViewById(id);
      if (btnSelectEquipment == null) {
        break missingId;
      }

      id = R.id.equipment_list;
      RecyclerView equipmentList = rootView.findViewById(id);
      if (equipmentList == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all three lookups; a root of another class throws
      // ClassCastException here.
      return new MyEqipmentBinding((RelativeLayout) rootView, btnSelectEquipment, equipmentList,
          view01);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
