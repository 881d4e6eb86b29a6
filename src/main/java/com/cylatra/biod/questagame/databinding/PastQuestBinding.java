/*
 * Binds the past_quest layout: a RelativeLayout root with an empty-list label, a progress bar, a
 * RecyclerView and a toolbar view. bind finds the three plain children by ID, then finds the
 * toolbar view and wraps it in its own AppActionbarBinding. Callers therefore reach the toolbar's
 * children through the toolbar field rather than through this class.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class PastQuestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelNoItems;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView questList;

  /**
   * Holds a nested binding rather than a View, built from the view with ID toolbar.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private PastQuestBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelNoItems,
      @NonNull ProgressBar progress, @NonNull RecyclerView questList,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.labelNoItems = labelNoItems;
    this.progress = progress;
    this.questList = questList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastQuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastQuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root; addView then attaches it when
    // requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.past_quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastQuestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its ID is reported.
    int id;
    missingId: {
      id = R.id.label_no_items;
      TextView labelNoItems = rootView.findViewById(id);
      if (labelNoItems == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quest_list;
      RecyclerView questList = rootView.findViewById(id);
      if (questList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by AppActionbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found. Any exception from AppActionbarBinding.bind
      // propagates unchanged rather than through the message below.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new PastQuestBinding((RelativeLayout) rootView, labelNoItems, progress, questList,
          binding_toolbar);
    }
    // If progress and toolbar are both absent, the block breaks at progress, so the toolbar is
    // never searched or bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
