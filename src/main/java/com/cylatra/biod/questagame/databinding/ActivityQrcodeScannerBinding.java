/*
 * Binds the activity_qrcode_scanner layout, a ConstraintLayout root with a SurfaceView, two images
 * and a text view, to typed fields. inflate creates the layout and hands its root to bind, while
 * bind alone works on an existing view tree. bind finds four ids in order and builds the instance
 * only when all are present; otherwise it throws, naming the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityQrcodeScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to SurfaceView, so a view of another class under camera_view fails
   * with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final SurfaceView cameraView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView textView10;

  private ActivityQrcodeScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SurfaceView cameraView, @NonNull ImageView imgClose, @NonNull ImageView ivIndicator,
      @NonNull TextView textView10) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.imgClose = imgClose;
    this.ivIndicator = ivIndicator;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only reads layout params from parent; the optional
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // First lookup, so a layout lacking camera_view reports it before any of the other three
      // ids.
      id = R.id.camera_view;
      SurfaceView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityQrcodeScannerBinding((ConstraintLayout) rootView, cameraView, imgClose,
          ivIndicator, textView10);
    }
    // id holds the lookup that broke out of the block, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
