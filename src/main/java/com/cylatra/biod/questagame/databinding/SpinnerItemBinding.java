/*
 * Binds the spinner item layout, which consists of one StyleableTextView serving as both root and
 * tvSpnItemText. inflate creates it from R.layout.spinner_item and passes it to bind. bind rejects
 * null, casts the root and stores that one view in both fields.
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

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final StyleableTextView rootView;

  @NonNull
  public final StyleableTextView tvSpnItemText;

  private SpinnerItemBinding(@NonNull StyleableTextView rootView,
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
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is bound directly; when attachToParent is true, it is added to the parent
    // only after inflation.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Aliases the root, because the layout holds no child views to look up.
    StyleableTextView tvSpnItemText = (StyleableTextView) rootView;

    return new SpinnerItemBinding((StyleableTextView) rootView, tvSpnItemText);
  }
}
