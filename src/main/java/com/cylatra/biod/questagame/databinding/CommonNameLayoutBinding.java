/*
 * Binds the common_name_layout layout to its one required child, a StyleableTextView at
 * R.id.common_name. inflate builds the tree and passes its root to bind, which looks that view up,
 * casts the root to LinearLayout and returns the binding. If the text view is missing, bind throws
 * a NullPointerException carrying the ID's resource name instead of returning null.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class CommonNameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every returned binding, because bind throws before construction when the lookup
   * fails.
   */
  @NonNull
  public final StyleableTextView commonName;

  private CommonNameLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull StyleableTextView commonName) {
    this.rootView = rootView;
    this.commonName = commonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself: the parent only supplies layout params, and
    // addView below attaches it when requested.
    View root = inflater.inflate(R.layout.common_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_name;
      StyleableTextView commonName = rootView.findViewById(id);
      if (commonName == null) {
        break missingId;
      }

      return new CommonNameLayoutBinding((LinearLayout) rootView, commonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
