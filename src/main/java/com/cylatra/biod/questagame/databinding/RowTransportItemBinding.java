/*
 * Binds the row_transport_item layout: a RelativeLayout root with one image and two styled text
 * views. The inflate overloads create and optionally attach the row before calling bind. bind
 * resolves the three children by id and returns the holder, or throws naming the first child it
 * could not find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowTransportItemBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as RelativeLayout, the type the bound view is cast to in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView transportImage;

  @NonNull
  public final StyleableTextView transportName;

  @NonNull
  public final StyleableTextView units;

  private RowTransportItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView transportImage, @NonNull StyleableTextView transportName,
      @NonNull StyleableTextView units) {
    this.rootView = rootView;
    this.transportImage = transportImage;
    this.transportName = transportName;
    this.units = units;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTransportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes produce no LayoutParams and the row is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTransportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call, so the view passed to bind is the inflated row. The
    // parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.row_transport_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTransportItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The first null lookup ends the block with id still set to that lookup's id. A missing units
    // view, for instance, is reported only after transport_image and transport_name have both been
    // found.
    missingId: {
      id = R.id.transport_image;
      ImageView transportImage = rootView.findViewById(id);
      if (transportImage == null) {
        break missingId;
      }

      id = R.id.transport_name;
      StyleableTextView transportName = rootView.findViewById(id);
      if (transportName == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so a view with this id anywhere in the
      // tree satisfies the lookup.
      id = R.id.units;
      StyleableTextView units = rootView.findViewById(id);
      if (units == null) {
        break missingId;
      }

      // Succeeds only when the bound root is a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new RowTransportItemBinding((RelativeLayout) rootView, transportImage, transportName,
          units);
    }
    // Resolves the failing id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
