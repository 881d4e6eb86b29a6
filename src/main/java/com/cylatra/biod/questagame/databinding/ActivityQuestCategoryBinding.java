/*
 * Binds the activity_quest_category layout, a RelativeLayout root with one list view, to a typed
 * field. inflate creates the layout and passes its root to bind, and bind may also be used on an
 * existing tree. With one lookup, bind needs no labelled block and throws straight away when the
 * list is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityQuestCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView questList;

  private ActivityQuestCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView questList) {
    this.rootView = rootView;
    this.questList = questList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_quest_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestCategoryBinding bind(@NonNull View rootView) {
    // Only one id is checked, so a failure can only name quest_list.
    int id = R.id.quest_list;
    ListView questList = rootView.findViewById(id);
    if (questList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
    return new ActivityQuestCategoryBinding((RelativeLayout) rootView, questList);
  }
}
