/*
 * Binds a row_bike_image tree and exposes a PhotoView image, a StyleableTextView imageSrc and a
 * ProgressBar spinner under a RelativeLayout root. Instances come only from bind, through inflate
 * or directly, and only after all three views are found. The fields are fixed for the life of the
 * binding.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowBikeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as PhotoView, so the assignment in bind throws ClassCastException if the layout puts a
   * different view type under this id.
   */
  @NonNull
  public final PhotoView image;

  @NonNull
  public final StyleableTextView imageSrc;

  @NonNull
  public final ProgressBar spinner;

  private RowBikeImageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView image,
      @NonNull StyleableTextView imageSrc, @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.image = image;
    this.imageSrc = imageSrc;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBikeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBikeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without being attached; parent, if given, supplies its layout parameters,
    // and the addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_bike_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBikeImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image, image_src, spinner and stop at the first null. For example, if spinner is
    // missing, id is R.id.spinner when the block exits and the other two views have already been
    // found.
    missingId: {
      id = R.id.image;
      PhotoView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_src;
      StyleableTextView imageSrc = rootView.findViewById(id);
      if (imageSrc == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new RowBikeImageBinding((RelativeLayout) rootView, image, imageSrc, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
