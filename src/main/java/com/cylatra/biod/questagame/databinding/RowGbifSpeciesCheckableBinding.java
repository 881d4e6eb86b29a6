/*
 * Binds the row_gbif_species_checkable layout, whose root is the app's CheckableLayout. It exposes
 * a CheckBox, a RelativeLayout, a StyleableTextView and a plain View as typed fields. The inflate
 * overloads build the tree and call bind, which finds the four children in order and throws naming
 * the first absent id. Fields are final and set once, so each holder belongs to one inflated row.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.CheckableLayout;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowGbifSpeciesCheckableBinding implements ViewBinding {
  /**
   * Typed as CheckableLayout, so getRoot returns that type and callers need no cast.
   */
  @NonNull
  private final CheckableLayout rootView;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final StyleableTextView tvSpeciesName;

  /**
   * Declared as plain View, so a view of any class carrying the id view00 satisfies the lookup.
   */
  @NonNull
  public final View view00;

  private RowGbifSpeciesCheckableBinding(@NonNull CheckableLayout rootView,
      @NonNull CheckBox chkSelect, @NonNull RelativeLayout leftLayout,
      @NonNull StyleableTextView tvSpeciesName, @NonNull View view00) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.leftLayout = leftLayout;
    this.tvSpeciesName = tvSpeciesName;
    this.view00 = view00;
  }

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGbifSpeciesCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGbifSpeciesCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row itself for bind. A true attachToParent then calls addView
    // on parent, which must be non-null.
    View root = inflater.inflate(R.layout.row_gbif_species_checkable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGbifSpeciesCheckableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break from this block bypasses the return and reaches the exception with id naming the
    // failed lookup.
    missingId: {
      id = R.id.chk_select;
      CheckBox chkSelect = rootView.findViewById(id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.tvSpeciesName;
      StyleableTextView tvSpeciesName = rootView.findViewById(id);
      if (tvSpeciesName == null) {
        break missingId;
      }

      id = R.id.view00;
      View view00 = rootView.findViewById(id);
      if (view00 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CheckableLayout.
      return new RowGbifSpeciesCheckableBinding((CheckableLayout) rootView, chkSelect, leftLayout,
          tvSpeciesName, view00);
    }
    // Example: if chk_select is missing, the very first lookup fails, id is R.id.chk_select, and
    // the other three children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
