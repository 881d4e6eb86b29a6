/*
 * Binds one inflated row_my_sighting_grid layout to typed references for its two ImageViews and
 * one Button, so each is found only once. Both inflate overloads create the tree and pass it to
 * bind. bind builds an instance only when all three ids resolve and the root is a
 * ConstraintLayout; otherwise it throws, naming the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowMySightingGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final ImageView mySightingImage;

  @NonNull
  public final Button viewSighting;

  /**
   * Private, so instances come only from bind, which has already checked that all three views are
   * non-null.
   */
  private RowMySightingGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoIcon, @NonNull ImageView mySightingImage,
      @NonNull Button viewSighting) {
    this.rootView = rootView;
    this.ivVideoIcon = ivVideoIcon;
    this.mySightingImage = mySightingImage;
    this.viewSighting = viewSighting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMySightingGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the attach is done by addView on it.
   */
  @NonNull
  public static RowMySightingGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching is handled separately below.
    View root = inflater.inflate(R.layout.row_my_sighting_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMySightingGridBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.my_sighting_image;
      ImageView mySightingImage = rootView.findViewById(id);
      if (mySightingImage == null) {
        break missingId;
      }

      id = R.id.viewSighting;
      Button viewSighting = rootView.findViewById(id);
      if (viewSighting == null) {
        break missingId;
      }

      // Lookups run in the order ivVideoIcon, my_sighting_image, viewSighting, so when several are
      // absent the first of these is the one reported.
      return new RowMySightingGridBinding((ConstraintLayout) rootView, ivVideoIcon,
          mySightingImage, viewSighting);
    }
    // id is the failing id; getResourceName expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
