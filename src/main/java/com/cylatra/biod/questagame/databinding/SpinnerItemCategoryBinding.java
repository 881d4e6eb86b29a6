/*
 * Binds the category spinner item layout, a lone StyleableTextView that serves as both root and
 * tvSpnItemText. inflate creates it from R.layout.spinner_item_category and calls bind. bind
 * requires a non-null root of that type and stores the same object in both fields.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class SpinnerItemCategoryBinding implements ViewBinding {
  @NonNull
  private final StyleableTextView rootView;

  @NonNull
  public final StyleableTextView tvSpnItemText;

  private SpinnerItemCategoryBinding(@NonNull StyleableTextView rootView,
      @NonNull StyleableTextView tvSpnItemText) {
    this.rootView = rootView;
    this.tvSpnItemText = tvSpnItemText;
  }

  @Override
  @NonNull
  public StyleableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemCategoryBinding bind(@NonNull View rootView) {
    // The only guard against null: no lookup call would dereference rootView, and the casts below
    // accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same reference goes into both fields, so a change made through tvSpnItemText is a change
    // to the root.
    StyleableTextView tvSpnItemText = (StyleableTextView) rootView;

    // A root that is not a StyleableTextView fails the cast with ClassCastException.
    return new SpinnerItemCategoryBinding((StyleableTextView) rootView, tvSpnItemText);
  }
}
