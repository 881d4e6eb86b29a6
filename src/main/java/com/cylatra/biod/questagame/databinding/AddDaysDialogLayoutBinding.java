/*
 * Binds the add_days_dialog_layout view tree: a CardView root holding a submit button, an editable
 * days field, a close image and three styled text views, one of them tvGoldCost. Both inflate
 * overloads end in bind, which checks six ids in a fixed order. It either returns an instance
 * holding all six views or throws a NullPointerException naming the first one missing. Callers
 * reach the views through the public final fields, and the class keeps no other state.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class AddDaysDialogLayoutBinding implements ViewBinding {
  /**
   * The CardView that bind was given; getRoot hands it back as the view to show or attach.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etDaysToAdd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final StyleableTextView styleableTextView;

  @NonNull
  public final StyleableTextView styleableTextView2;

  @NonNull
  public final StyleableTextView tvGoldCost;

  private AddDaysDialogLayoutBinding(@NonNull CardView rootView, @NonNull Button btnSubmit,
      @NonNull EditText etDaysToAdd, @NonNull ImageView imgClose,
      @NonNull StyleableTextView styleableTextView, @NonNull StyleableTextView styleableTextView2,
      @NonNull StyleableTextView tvGoldCost) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDaysToAdd = etDaysToAdd;
    this.imgClose = imgClose;
    this.styleableTextView = styleableTextView;
    this.styleableTextView2 = styleableTextView2;
    this.tvGoldCost = tvGoldCost;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDaysDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root carries no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDaysDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; attaching, when
    // requested, is done below with addView.
    View root = inflater.inflate(R.layout.add_days_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDaysDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one shared throw serve all six lookups. Any null jumps past the
    // return to the code after the block, with id still naming the failed view.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etDaysToAdd;
      EditText etDaysToAdd = rootView.findViewById(id);
      if (etDaysToAdd == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.styleableTextView;
      StyleableTextView styleableTextView = rootView.findViewById(id);
      if (styleableTextView == null) {
        break missingId;
      }

      id = R.id.styleableTextView2;
      StyleableTextView styleableTextView2 = rootView.findViewById(id);
      if (styleableTextView2 == null) {
        break missingId;
      }

      id = R.id.tvGoldCost;
      StyleableTextView tvGoldCost = rootView.findViewById(id);
      if (tvGoldCost == null) {
        break missingId;
      }

      // Reached only once all six lookups succeeded, so each argument is non-null as the
      // constructor's annotations require.
      return new AddDaysDialogLayoutBinding((CardView) rootView, btnSubmit, etDaysToAdd, imgClose,
          styleableTextView, styleableTextView2, tvGoldCost);
    }
    // getResourceName maps the int id back to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
