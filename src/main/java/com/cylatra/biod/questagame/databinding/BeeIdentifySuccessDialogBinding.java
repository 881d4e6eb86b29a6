/*
 * Holds typed references to the views of the bee_identify_success_dialog layout, whose root is a
 * CardView holding two buttons and two StyleableTextViews. Callers either inflate the layout
 * through one of the inflate overloads, which end in bind, or pass an already inflated root
 * straight to bind. bind looks up every child by ID and builds the instance only when all four are
 * found, so the final public fields are never null once an instance exists.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class BeeIdentifySuccessDialogBinding implements ViewBinding {
  /**
   * The bound view itself, cast to CardView in bind; getRoot hands it out so the caller can attach
   * or show it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnGoBack;

  @NonNull
  public final Button btnIdentifyAnother;

  @NonNull
  public final StyleableTextView styleableTextView;

  @NonNull
  public final StyleableTextView styleableTextView2;

  private BeeIdentifySuccessDialogBinding(@NonNull CardView rootView, @NonNull Button btnGoBack,
      @NonNull Button btnIdentifyAnother, @NonNull StyleableTextView styleableTextView,
      @NonNull StyleableTextView styleableTextView2) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnIdentifyAnother = btnIdentifyAnother;
    this.styleableTextView = styleableTextView;
    this.styleableTextView2 = styleableTextView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeeIdentifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeeIdentifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and attaching
    // is left to the next step; parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bee_identify_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeeIdentifySuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before calling findViewById, so a break out of this block leaves id
    // holding the first missing view; the order below is the order in which absences are reported.
    missingId: {
      id = R.id.btnGoBack;
      Button btnGoBack = (Button) rootView.findViewById(id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnIdentifyAnother;
      Button btnIdentifyAnother = (Button) rootView.findViewById(id);
      if (btnIdentifyAnother == null) {
        break missingId;
      }

      id = R.id.styleableTextView;
      StyleableTextView styleableTextView = (StyleableTextView) rootView.findViewById(id);
      if (styleableTextView == null) {
        break missingId;
      }

      id = R.id.styleableTextView2;
      StyleableTextView styleableTextView2 = (StyleableTextView) rootView.findViewById(id);
      if (styleableTextView2 == null) {
        break missingId;
      }

      return new BeeIdentifySuccessDialogBinding((CardView) rootView, btnGoBack,
          btnIdentifyAnother, styleableTextView, styleableTextView2);
    }
    // getResourceName gives the full name of the missing ID, such as package:id/btnGoBack, so the
    // exception names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
