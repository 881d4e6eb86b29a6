/*
 * Wraps R.layout.dialog_add_species, which needs one view, the species name field. inflate builds
 * the layout and calls bind. bind either finds edit_species_name and returns an instance, or
 * throws a NullPointerException naming that ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogAddSpeciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSpeciesName;

  private DialogAddSpeciesBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSpeciesName) {
    this.rootView = rootView;
    this.editSpeciesName = editSpeciesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root rather than the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_add_species, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSpeciesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a failure here can only ever report edit_species_name.
      id = R.id.edit_species_name;
      EditText editSpeciesName = rootView.findViewById(id);
      if (editSpeciesName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException after the lookup
      // has already succeeded.
      return new DialogAddSpeciesBinding((LinearLayout) rootView, editSpeciesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
