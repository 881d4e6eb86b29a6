/*
 * Binds category_screen, a RelativeLayout whose only required child is the RecyclerView lv;
 * inflate creates the layout and bind resolves lv, throwing a NullPointerException with the ID's
 * resource name if it is absent.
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

public final class CategoryScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lv;

  private CategoryScreenBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView lv) {
    this.rootView = rootView;
    this.lv = lv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added to parent next,
    // which therefore must not be null.
    View root = inflater.inflate(R.layout.category_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryScreenBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID this block can report as missing is R.id.lv.
    missingId: {
      id = R.id.lv;
      RecyclerView lv = (RecyclerView) rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, so bind must receive this layout's root.
      return new CategoryScreenBinding((RelativeLayout) rootView, lv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
