/*
 * Binds the alert_quest_content layout, whose RelativeLayout root must contain three required
 * children found by id in bind. The inflate overloads inflate without attaching, optionally add
 * the root to a parent, and then delegate to bind, which throws naming the first id it cannot
 * find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class AlertQuestContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView speciesImage;

  @NonNull
  public final StyleableTextView title;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private AlertQuestContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailLayout,
      @NonNull ImageView speciesImage, @NonNull StyleableTextView title) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.speciesImage = speciesImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertQuestContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertQuestContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.alert_quest_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertQuestContentBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's id, skipping the
    // constructor.
    missingId: {
      id = R.id.detail_layout;
      LinearLayout detailLayout = rootView.findViewById(id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.species_image;
      ImageView speciesImage = rootView.findViewById(id);
      if (speciesImage == null) {
        break missingId;
      }

      id = R.id.title;
      StyleableTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new AlertQuestContentBinding((RelativeLayout) rootView, detailLayout,
          speciesImage, title);
    }
    // The resource name of the failing id makes the message identify which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
