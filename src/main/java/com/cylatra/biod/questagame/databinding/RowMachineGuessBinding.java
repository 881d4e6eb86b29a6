/*
 * Binds the row_machine_guess layout, a LinearLayout root with three TextViews, to typed fields.
 * inflate builds the tree and delegates to bind. bind finds the three views by id in order and
 * throws NullPointerException naming the first one missing, so it never returns a partial binding.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowMachineGuessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfidence;

  @NonNull
  public final TextView tvPhotoType;

  @NonNull
  public final TextView tvSpecies;

  private RowMachineGuessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfidence, @NonNull TextView tvPhotoType, @NonNull TextView tvSpecies) {
    this.rootView = rootView;
    this.tvConfidence = tvConfidence;
    this.tvPhotoType = tvPhotoType;
    this.tvSpecies = tvSpecies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMachineGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent for layout params but does not attach, so bind always receives
   * the row root; the parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static RowMachineGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_machine_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMachineGuessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order confidence, photo type, species. If tvConfidence exists but
      // tvPhotoType does not, id is left at R.id.tvPhotoType and that name is reported.
      id = R.id.tvConfidence;
      TextView tvConfidence = rootView.findViewById(id);
      if (tvConfidence == null) {
        break missingId;
      }

      id = R.id.tvPhotoType;
      TextView tvPhotoType = rootView.findViewById(id);
      if (tvPhotoType == null) {
        break missingId;
      }

      id = R.id.tvSpecies;
      TextView tvSpecies = rootView.findViewById(id);
      if (tvSpecies == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new RowMachineGuessBinding((LinearLayout) rootView, tvConfidence, tvPhotoType,
          tvSpecies);
    }
    // Resolves the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
