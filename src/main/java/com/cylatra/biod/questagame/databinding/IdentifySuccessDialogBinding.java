/*
 * Binds identify_success_dialog, whose root is a CardView holding a Button and two
 * StyleableTextViews. Either inflate overload ends in bind, which resolves ok, styleableTextView
 * and styleableTextView2 in that order. bind throws a NullPointerException naming the first id it
 * does not find; otherwise it returns a holder with final references to the three views.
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

public final class IdentifySuccessDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button ok;

  @NonNull
  public final StyleableTextView styleableTextView;

  @NonNull
  public final StyleableTextView styleableTextView2;

  private IdentifySuccessDialogBinding(@NonNull CardView rootView, @NonNull Button ok,
      @NonNull StyleableTextView styleableTextView,
      @NonNull StyleableTextView styleableTextView2) {
    this.rootView = rootView;
    this.ok = ok;
    this.styleableTextView = styleableTextView;
    this.styleableTextView2 = styleableTextView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach is false so that the card itself is
    // returned. If attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.identify_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifySuccessDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ok;
      Button ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.styleableTextView;
      // StyleableTextView is a project widget type, so the element under this id must be that
      // class; otherwise the assignment from findViewById throws ClassCastException.
      StyleableTextView styleableTextView = rootView.findViewById(id);
      if (styleableTextView == null) {
        break missingId;
      }

      id = R.id.styleableTextView2;
      StyleableTextView styleableTextView2 = rootView.findViewById(id);
      if (styleableTextView2 == null) {
        break missingId;
      }

      // The cast requires the given root to be a CardView and throws ClassCastException for any
      // other view type.
      return new IdentifySuccessDialogBinding((CardView) rootView, ok, styleableTextView,
          styleableTextView2);
    }
    // Example: if ok and styleableTextView are found but styleableTextView2 is not, id still holds
    // R.id.styleableTextView2 and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
