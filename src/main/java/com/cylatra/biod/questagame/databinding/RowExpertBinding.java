/*
 * Binds the row_expert layout, a ConstraintLayout root holding two TextViews and one ImageView,
 * into a holder of typed references. Both inflate overloads go through bind, which looks up gold,
 * imageView2 and name in that order. bind throws on the first one that is absent and otherwise
 * returns the holder.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gold;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView name;

  private RowExpertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView gold,
      @NonNull ImageView imageView2, @NonNull TextView name) {
    this.rootView = rootView;
    this.gold = gold;
    this.imageView2 = imageView2;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the row itself for bind. Attaching when asked is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExpertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break here skips the constructor and leads to the exception, with id holding the failed
    // lookup.
    missingId: {
      id = R.id.gold;
      TextView gold = rootView.findViewById(id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RowExpertBinding((ConstraintLayout) rootView, gold, imageView2, name);
    }
    // Example: if only name is missing, gold and imageView2 are found and id ends as R.id.name,
    // whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
