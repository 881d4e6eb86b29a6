/*
 * Wraps the dialog_confirm_location layout in a typed holder that exposes its LinearLayout root
 * and its one TextView. Both inflate methods end in bind, and bind also accepts a view inflated
 * elsewhere. It looks the TextView up and throws a NullPointerException naming the id when it is
 * absent.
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

public final class DialogConfirmLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewConfirmLocation;

  private DialogConfirmLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewConfirmLocation) {
    this.rootView = rootView;
    this.textviewConfirmLocation = textviewConfirmLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters can be built. Attaching happens in the
    // next step, and a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_confirm_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.textview_confirm_location;
      TextView textviewConfirmLocation = rootView.findViewById(id);
      if (textviewConfirmLocation == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogConfirmLocationBinding((LinearLayout) rootView, textviewConfirmLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
