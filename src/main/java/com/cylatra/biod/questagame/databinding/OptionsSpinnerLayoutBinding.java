/*
 * Binds the options_spinner_layout layout, a LinearLayout root with a label TextView and a
 * Spinner. Either inflate overload inflates it and calls bind. bind finds label_spinner and then
 * spinner, and hands both, with the root, to the private constructor.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class OptionsSpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelSpinner;

  @NonNull
  public final Spinner spinner;

  private OptionsSpinnerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelSpinner, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.labelSpinner = labelSpinner;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived layout params; the three-argument
    // overload with a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsSpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.options_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsSpinnerLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.label_spinner;
      TextView labelSpinner = rootView.findViewById(id);
      if (labelSpinner == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      return new OptionsSpinnerLayoutBinding((LinearLayout) rootView, labelSpinner, spinner);
    }
    // With only spinner absent, label_spinner is found, id is left at R.id.spinner, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
