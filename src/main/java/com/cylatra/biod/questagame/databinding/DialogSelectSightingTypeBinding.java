/*
 * Wraps the dialog_select_sighting_type layout, whose root is a CardView, and binds no child
 * views, so callers reach anything inside through getRoot.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogSelectSightingTypeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private DialogSelectSightingTypeBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSightingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSightingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_sighting_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSightingTypeBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only run-time guard against a null root;
    // the @NonNull annotation alone does not stop one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CardView.
    return new DialogSelectSightingTypeBinding((CardView) rootView);
  }
}
