/*
 * Binds a drop-down item layout whose root is itself a StyleableTextView. rootView and
 * tvSpnItemText therefore refer to the same object. bind performs no ID lookup: it checks for
 * null, casts the root and wraps it.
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

public final class SpinnerDropDownItemBinding implements ViewBinding {
  @NonNull
  private final StyleableTextView rootView;

  @NonNull
  public final StyleableTextView tvSpnItemText;

  private SpinnerDropDownItemBinding(@NonNull StyleableTextView rootView,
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
  public static SpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropDownItemBinding bind(@NonNull View rootView) {
    // No findViewById call dereferences rootView before the cast, and casting null succeeds.
    // Without this check, a null input would yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The text field is the root view itself. A root of any other type throws ClassCastException
    // here.
    StyleableTextView tvSpnItemText = (StyleableTextView) rootView;

    return new SpinnerDropDownItemBinding((StyleableTextView) rootView, tvSpnItemText);
  }
}
