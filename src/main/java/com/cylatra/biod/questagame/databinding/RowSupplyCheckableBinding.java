/*
 * Binds the row_supply_checkable layout, whose root is a CheckableLayout containing one image and
 * two styled text views. Callers inflate it through either overload, which optionally adds it to a
 * parent, or hand an existing view to bind. bind performs three id lookups in a fixed order and
 * returns a holder only if all of them succeed. Otherwise it throws, naming the first id not
 * found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.CheckableLayout;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowSupplyCheckableBinding implements ViewBinding {
  /**
   * Typed as CheckableLayout, and getRoot returns that type so callers can use it without casting.
   */
  @NonNull
  private final CheckableLayout rootView;

  @NonNull
  public final StyleableTextView noOfDays;

  @NonNull
  public final ImageView suppliesImage;

  @NonNull
  public final StyleableTextView suppliesName;

  private RowSupplyCheckableBinding(@NonNull CheckableLayout rootView,
      @NonNull StyleableTextView noOfDays, @NonNull ImageView suppliesImage,
      @NonNull StyleableTextView suppliesName) {
    this.rootView = rootView;
    this.noOfDays = noOfDays;
    this.suppliesImage = suppliesImage;
    this.suppliesName = suppliesName;
  }

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSupplyCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned row has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSupplyCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps the row, not the parent, as the view handed to
    // bind. Any parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.row_supply_checkable, parent, false);
    // A null parent combined with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSupplyCheckableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each assignment to id precedes its lookup, so on a break id names the missing view. If
    // no_of_days is absent, the block breaks immediately and neither supplies lookup runs.
    missingId: {
      id = R.id.no_of_days;
      // The generic findViewById casts to StyleableTextView on assignment, so a view of another
      // class under this id throws ClassCastException instead of being reported as missing.
      StyleableTextView noOfDays = rootView.findViewById(id);
      if (noOfDays == null) {
        break missingId;
      }

      id = R.id.supplies_image;
      ImageView suppliesImage = rootView.findViewById(id);
      if (suppliesImage == null) {
        break missingId;
      }

      id = R.id.supplies_name;
      StyleableTextView suppliesName = rootView.findViewById(id);
      if (suppliesName == null) {
        break missingId;
      }

      // Only reached once all three lookups succeed. The bound view must itself be a
      // CheckableLayout, or this cast throws.
      return new RowSupplyCheckableBinding((CheckableLayout) rootView, noOfDays, suppliesImage,
          suppliesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
