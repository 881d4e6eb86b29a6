/*
 * Binds the row_quest_category layout to typed fields for its RelativeLayout root and four
 * required children. inflate creates the view tree and delegates to bind, which finds each child
 * by ID and builds the instance through the private constructor. If any view is absent, bind
 * throws an exception naming the first missing one.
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

public final class RowQuestCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgQuest;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView questName;

  private RowQuestCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgQuest,
      @NonNull RelativeLayout layout1, @NonNull ImageView more, @NonNull TextView questName) {
    this.rootView = rootView;
    this.imgQuest = imgQuest;
    this.layout1 = layout1;
    this.more = more;
    this.questName = questName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row itself, which bind
    // needs. The optional attach is done afterwards by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_quest_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuestCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order. When more than one view is absent, id holds the first failed
    // one, for example img_quest before more.
    missingId: {
      id = R.id.img_quest;
      ImageView imgQuest = rootView.findViewById(id);
      if (imgQuest == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.quest_name;
      TextView questName = rootView.findViewById(id);
      if (questName == null) {
        break missingId;
      }

      // Casting without a check means bind accepts only a RelativeLayout root.
      return new RowQuestCategoryBinding((RelativeLayout) rootView, imgQuest, layout1, more,
          questName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
