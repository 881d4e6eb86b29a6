/*
 * Binds category_expert_level, a LinearLayout with two StyleableTextView labels and a plain View
 * named ruler. inflate produces the root and passes it to bind, which looks up the three children
 * in order and returns a binding only if every one is present; otherwise it throws a
 * NullPointerException with the resource name of the first absent ID.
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

public final class CategoryExpertLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyleableTextView labelCategoryExpertLevel;

  @NonNull
  public final StyleableTextView labelCategoryName;

  @NonNull
  public final View ruler;

  private CategoryExpertLevelBinding(@NonNull LinearLayout rootView,
      @NonNull StyleableTextView labelCategoryExpertLevel,
      @NonNull StyleableTextView labelCategoryName, @NonNull View ruler) {
    this.rootView = rootView;
    this.labelCategoryExpertLevel = labelCategoryExpertLevel;
    this.labelCategoryName = labelCategoryName;
    this.ruler = ruler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryExpertLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryExpertLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; it receives the root through
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.category_expert_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryExpertLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it identifies exactly which child was
    // missing.
    missingId: {
      id = R.id.label_category_expert_level;
      StyleableTextView labelCategoryExpertLevel = (StyleableTextView) rootView.findViewById(id);
      if (labelCategoryExpertLevel == null) {
        break missingId;
      }

      id = R.id.label_category_name;
      StyleableTextView labelCategoryName = (StyleableTextView) rootView.findViewById(id);
      if (labelCategoryName == null) {
        break missingId;
      }

      id = R.id.ruler;
      // ruler is fetched as a plain View, so no cast can fail for it.
      View ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      // The LinearLayout cast requires that bind be given this layout's root; a different root
      // type throws ClassCastException.
      return new CategoryExpertLevelBinding((LinearLayout) rootView, labelCategoryExpertLevel,
          labelCategoryName, ruler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
