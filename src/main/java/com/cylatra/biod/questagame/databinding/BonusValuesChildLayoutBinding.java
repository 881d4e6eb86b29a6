/*
 * Binds the bonus_values_child_layout layout, whose root RelativeLayout contains an inner
 * RelativeLayout, name and value TextViews and a plain View called rule02. inflate creates the
 * view tree and forwards it to bind, which resolves each ID in turn and constructs the binding
 * only when all four children exist; a missing child ends in a NullPointerException naming its ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class BonusValuesChildLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final View rule02;

  @NonNull
  public final TextView value;

  private BonusValuesChildLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout innerLayout, @NonNull TextView name, @NonNull View rule02,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.name = name;
    this.rule02 = rule02;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusValuesChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusValuesChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is inflated detached and added by
    // hand below.
    View root = inflater.inflate(R.layout.bonus_values_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusValuesChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inner_layout;
      RelativeLayout innerLayout = (RelativeLayout) rootView.findViewById(id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rule02;
      // No cast here because rule02 is typed as plain View, so any view class in the layout with
      // this ID is accepted.
      View rule02 = rootView.findViewById(id);
      if (rule02 == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; bind called on another root type
      // fails with ClassCastException after all lookups succeed.
      return new BonusValuesChildLayoutBinding((RelativeLayout) rootView, innerLayout, name, rule02,
          value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
