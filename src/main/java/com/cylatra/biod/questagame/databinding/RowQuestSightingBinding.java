/*
 * Binds the row_quest_sighting layout's RelativeLayout root plus an image and a name view. inflate
 * delegates to bind, which returns a binding only after both lookups succeed. Otherwise it throws,
 * naming the missing ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowQuestSightingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView questImage;

  @NonNull
  public final TextView questName;

  private RowQuestSightingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView questImage,
      @NonNull TextView questName) {
    this.rootView = rootView;
    this.questImage = questImage;
    this.questName = questName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuestSightingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuestSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the row and not the parent. A true
    // attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_quest_sighting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuestSightingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.quest_image;
      ImageView questImage = rootView.findViewById(id);
      if (questImage == null) {
        break missingId;
      }

      id = R.id.quest_name;
      TextView questName = rootView.findViewById(id);
      if (questName == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a RelativeLayout, or the cast
      // throws.
      return new RowQuestSightingBinding((RelativeLayout) rootView, questImage, questName);
    }
    // The error carries the resolved resource name instead of the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
