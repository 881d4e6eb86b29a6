/*
 * Binds a success dialog laid out inside a CardView root, exposing one button and two
 * StyleableTextView labels. inflate builds the tree and passes it to bind, which resolves btnOK,
 * styleableTextView and styleableTextView2 in that order and throws a NullPointerException naming
 * the first id it cannot find. The references are set once in the private constructor and never
 * change.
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

public final class FeaturedIdentifySuccessDialogBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; it is what a dialog or parent should host.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final StyleableTextView styleableTextView;

  @NonNull
  public final StyleableTextView styleableTextView2;

  /**
   * Reached only from bind after all three children were found.
   */
  private FeaturedIdentifySuccessDialogBinding(@NonNull CardView rootView, @NonNull Button btnOK,
      @NonNull StyleableTextView styleableTextView, @NonNull StyleableTextView styleableTextView2) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.styleableTextView = styleableTextView;
    this.styleableTextView2 = styleableTextView2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeaturedIdentifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeaturedIdentifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the card; attaching happens below.
    View root = inflater.inflate(R.layout.featured_identify_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeaturedIdentifySuccessDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnOK;
      // The id names here use camel case and are used exactly as they stand in R.id.
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.styleableTextView;
      // The generic lookup casts to StyleableTextView; a view of another class under this id
      // throws ClassCastException.
      StyleableTextView styleableTextView = rootView.findViewById(id);
      if (styleableTextView == null) {
        break missingId;
      }

      id = R.id.styleableTextView2;
      StyleableTextView styleableTextView2 = rootView.findViewById(id);
      if (styleableTextView2 == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a CardView.
      return new FeaturedIdentifySuccessDialogBinding((CardView) rootView, btnOK, styleableTextView,
          styleableTextView2);
    }
    // Example: if only styleableTextView2 is absent, the first two lookups pass and id holds
    // R.id.styleableTextView2 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
