/*
 * Binds the row_supply layout, a RelativeLayout root holding one image and two styled text views.
 * Both inflate overloads inflate the layout without attaching it, add it to the parent only on
 * request, and then call bind. bind checks the three children in order and either constructs the
 * holder or throws with the name of the first missing id.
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
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowSupplyBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot, which keeps the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView daysLeft;

  @NonNull
  public final ImageView supplyImage;

  @NonNull
  public final StyleableTextView supplyName;

  private RowSupplyBinding(@NonNull RelativeLayout rootView, @NonNull StyleableTextView daysLeft,
      @NonNull ImageView supplyImage, @NonNull StyleableTextView supplyName) {
    this.rootView = rootView;
    this.daysLeft = daysLeft;
    this.supplyImage = supplyImage;
    this.supplyName = supplyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSupplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no LayoutParams are derived from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSupplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's LayoutParams. Returning the row itself relies on
    // attachment staying false in this call.
    View root = inflater.inflate(R.layout.row_supply, parent, false);
    // With true here, parent must be non-null, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSupplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id tracks the lookup in progress so that a break reports the right view. If supply_image
    // returns null, id is R.id.supply_image, supply_name is never looked up, and the exception
    // names supply_image.
    missingId: {
      id = R.id.days_left;
      StyleableTextView daysLeft = rootView.findViewById(id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.supply_image;
      ImageView supplyImage = rootView.findViewById(id);
      if (supplyImage == null) {
        break missingId;
      }

      id = R.id.supply_name;
      StyleableTextView supplyName = rootView.findViewById(id);
      if (supplyName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A bound root that is not a RelativeLayout
      // makes this cast throw.
      return new RowSupplyBinding((RelativeLayout) rootView, daysLeft, supplyImage, supplyName);
    }
    // getResourceName gives the readable resource name of the first absent id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
