/*
 * Binds the options_edit_text layout, a LinearLayout root with a label TextView and an EditText,
 * to two final fields. inflate creates the layout, and bind looks up edit_text and then label,
 * throwing NullPointerException with the resource name of the first one absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class OptionsEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView label;

  private OptionsEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.editText = editText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when asked, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.options_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsEditTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout but has both
      // IDs fails with ClassCastException, not the missing-ID error.
      return new OptionsEditTextBinding((LinearLayout) rootView, editText, label);
    }
    // If both IDs are absent, id stays at R.id.edit_text because label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
