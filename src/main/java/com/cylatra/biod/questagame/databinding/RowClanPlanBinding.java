/*
 * Wraps the row_clan_plan layout, whose root is a LinearLayout holding one required RadioButton
 * under the id rb_plan. The inflate methods and direct calls to bind all look up that button. They
 * return a binding if it is found and throw a NullPointerException naming rb_plan if it is not.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowClanPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbPlan;

  /**
   * Only bind calls this constructor, and only after rbPlan has been found.
   */
  private RowClanPlanBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbPlan) {
    this.rootView = rootView;
    this.rbPlan = rbPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClanPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClanPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand afterwards; this needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_clan_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There is only one lookup, so any failure names rb_plan. A root that is not a LinearLayout
   * throws ClassCastException at the cast, but only after the button is found.
   */
  @NonNull
  public static RowClanPlanBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.rb_plan;
      RadioButton rbPlan = rootView.findViewById(id);
      if (rbPlan == null) {
        break missingId;
      }

      return new RowClanPlanBinding((LinearLayout) rootView, rbPlan);
    }
    // The break leaves id equal to R.id.rb_plan, which getResourceName formats for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
