/*
 * Binds row_bioquest, whose root is a ConstraintLayout, unlike the RelativeLayout roots of the
 * other bindings here, so getRoot and the cast in bind both use that type. It exposes three
 * StyleableTextView fields, a CircleImageView and an ImageView. bind checks the five ids in field
 * order and throws with the resource name of the first one missing. inflate builds the tree and
 * routes it through the same bind.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowBioquestBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so callers of getRoot get ConstraintLayout methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyleableTextView bioquestDateTime;

  @NonNull
  public final CircleImageView bioquestQuestImage;

  @NonNull
  public final StyleableTextView bioquestStatus;

  @NonNull
  public final StyleableTextView bioquestTitle;

  @NonNull
  public final ImageView imageView;

  /**
   * Private, so bind's checks run before any instance exists.
   */
  private RowBioquestBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyleableTextView bioquestDateTime, @NonNull CircleImageView bioquestQuestImage,
      @NonNull StyleableTextView bioquestStatus, @NonNull StyleableTextView bioquestTitle,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.bioquestDateTime = bioquestDateTime;
    this.bioquestQuestImage = bioquestQuestImage;
    this.bioquestStatus = bioquestStatus;
    this.bioquestTitle = bioquestTitle;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBioquestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBioquestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_bioquest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBioquestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The resource ids mix camelCase and snake_case names, and each lookup uses its exact R.id
    // constant, so renaming an id in the layout means changing the matching constant here. For
    // example, if bioquestStatus is absent, the date-time and image lookups succeed, id is
    // R.id.bioquestStatus at the break, and the title and image view are not searched.
    missingId: {
      id = R.id.bioquestDateTime;
      StyleableTextView bioquestDateTime = rootView.findViewById(id);
      if (bioquestDateTime == null) {
        break missingId;
      }

      id = R.id.bioquest_quest_image;
      CircleImageView bioquestQuestImage = rootView.findViewById(id);
      if (bioquestQuestImage == null) {
        break missingId;
      }

      id = R.id.bioquestStatus;
      StyleableTextView bioquestStatus = rootView.findViewById(id);
      if (bioquestStatus == null) {
        break missingId;
      }

      id = R.id.bioquestTitle;
      StyleableTextView bioquestTitle = rootView.findViewById(id);
      if (bioquestTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new RowBioquestBinding((ConstraintLayout) rootView, bioquestDateTime,
          bioquestQuestImage, bioquestStatus, bioquestTitle, imageView);
    }
    // Names the resource whose lookup returned null, since id is left at the failed id when the
    // block exits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
