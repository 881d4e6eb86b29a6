/*
 * Binds the image layout, whose root is itself the ImageView exposed as sightingImage, so getRoot
 * and sightingImage return the same object. Because there is no child to search for, bind only
 * checks for null and casts.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView sightingImage;

  private ImageBinding(@NonNull ImageView rootView, @NonNull ImageView sightingImage) {
    this.rootView = rootView;
    this.sightingImage = sightingImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only, so the ImageView itself comes back. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView; the same reference is stored in
    // both fields.
    ImageView sightingImage = (ImageView) rootView;

    return new ImageBinding((ImageView) rootView, sightingImage);
  }
}
