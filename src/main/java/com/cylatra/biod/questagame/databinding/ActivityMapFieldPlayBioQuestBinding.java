/*
 * Binds the field-play bio quest layout, whose root is a ConstraintLayout: a title, a date-time
 * label, a round quest image, a scroll container, a text label, a linear container and the
 * included toolbar. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * up the children in order and reuses the root itself for one field, which is why getRoot and
 * constraintLayout2 return the same object. Any missing child aborts with an exception that names
 * its id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMapFieldPlayBioQuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyleableTextView bioquestDateTime;

  @NonNull
  public final CircleImageView bioquestQuestImage;

  @NonNull
  public final StyleableTextView bioquestTitle;

  /**
   * Always the same object as rootView, because bind assigns the cast root here instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Despite its name, this field is typed ScrollView, and bind's lookup casts to that type.
   */
  @NonNull
  public final ScrollView constraintLayout3;

  @NonNull
  public final StyleableTextView fop;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityMapFieldPlayBioQuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyleableTextView bioquestDateTime, @NonNull CircleImageView bioquestQuestImage,
      @NonNull StyleableTextView bioquestTitle, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ScrollView constraintLayout3, @NonNull StyleableTextView fop,
      @NonNull LinearLayout linearLayout, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.bioquestDateTime = bioquestDateTime;
    this.bioquestQuestImage = bioquestQuestImage;
    this.bioquestTitle = bioquestTitle;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.fop = fop;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapFieldPlayBioQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapFieldPlayBioQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives its root. The manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_field_play_bio_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapFieldPlayBioQuestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A null from any lookup breaks here with id set to that lookup, so only the first missing
    // view is reported.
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

      id = R.id.bioquestTitle;
      StyleableTextView bioquestTitle = rootView.findViewById(id);
      if (bioquestTitle == null) {
        break missingId;
      }

      // No lookup and no null check here. The root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point rather than at the constructor
      // call.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = R.id.constraintLayout3;
      ScrollView constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.fop;
      StyleableTextView fop = rootView.findViewById(id);
      if (fop == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built last, after every sibling lookup has succeeded, and stored as a nested binding
      // rather than as a View.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new ActivityMapFieldPlayBioQuestBinding((ConstraintLayout) rootView, bioquestDateTime,
          bioquestQuestImage, bioquestTitle, constraintLayout2, constraintLayout3, fop,
          linearLayout, binding_toolbar);
    }
    // getResourceName converts the numeric id to its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
