/*
 * Binds category_expert_level_new, a LinearLayout with seven TextViews and two ProgressBars:
 * heading, level and level name texts, two progress bars with matching percentage texts, and two
 * total counters. The inflate overloads create the view tree and pass its root to bind, which may
 * also be called directly on an existing root. bind resolves the nine IDs in the order the fields
 * are declared, so every field is set once the constructor runs, and any absent ID stops the
 * search and raises a NullPointerException that names it.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class CategoryExpertLevelNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView progressTaxaIdedPercentage;

  @NonNull
  public final ProgressBar progressTotalIds;

  @NonNull
  public final TextView progressTotalIdsPercentage;

  @NonNull
  public final TextView tvTotalCorrectIDs;

  @NonNull
  public final TextView tvTotalUniqueTaxa;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private CategoryExpertLevelNewBinding(@NonNull LinearLayout rootView, @NonNull TextView heading,
      @NonNull TextView level, @NonNull TextView levelName, @NonNull ProgressBar progress,
      @NonNull TextView progressTaxaIdedPercentage, @NonNull ProgressBar progressTotalIds,
      @NonNull TextView progressTotalIdsPercentage, @NonNull TextView tvTotalCorrectIDs,
      @NonNull TextView tvTotalUniqueTaxa) {
    this.rootView = rootView;
    this.heading = heading;
    this.level = level;
    this.levelName = levelName;
    this.progress = progress;
    this.progressTaxaIdedPercentage = progressTaxaIdedPercentage;
    this.progressTotalIds = progressTotalIds;
    this.progressTotalIdsPercentage = progressTotalIdsPercentage;
    this.tvTotalCorrectIDs = tvTotalCorrectIDs;
    this.tvTotalUniqueTaxa = tvTotalUniqueTaxa;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryExpertLevelNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryExpertLevelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in all cases; adding to parent is done separately so the returned root is
    // always this layout's root.
    View root = inflater.inflate(R.layout.category_expert_level_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryExpertLevelNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; with two IDs missing, e.g. progress and tvTotalUniqueTaxa,
    // only progress is reported because the block exits at the first null.
    missingId: {
      id = R.id.heading;
      TextView heading = (TextView) rootView.findViewById(id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = (TextView) rootView.findViewById(id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_name;
      TextView levelName = (TextView) rootView.findViewById(id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.progress;
      // The cast trusts the layout to declare R.id.progress as a ProgressBar; a different widget
      // type under this ID throws ClassCastException rather than the missing-view exception.
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressTaxaIdedPercentage;
      TextView progressTaxaIdedPercentage = (TextView) rootView.findViewById(id);
      if (progressTaxaIdedPercentage == null) {
        break missingId;
      }

      id = R.id.progressTotalIds;
      ProgressBar progressTotalIds = (ProgressBar) rootView.findViewById(id);
      if (progressTotalIds == null) {
        break missingId;
      }

      id = R.id.progressTotalIdsPercentage;
      TextView progressTotalIdsPercentage = (TextView) rootView.findViewById(id);
      if (progressTotalIdsPercentage == null) {
        break missingId;
      }

      id = R.id.tvTotalCorrectIDs;
      TextView tvTotalCorrectIDs = (TextView) rootView.findViewById(id);
      if (tvTotalCorrectIDs == null) {
        break missingId;
      }

      id = R.id.tvTotalUniqueTaxa;
      TextView tvTotalUniqueTaxa = (TextView) rootView.findViewById(id);
      if (tvTotalUniqueTaxa == null) {
        break missingId;
      }

      return new CategoryExpertLevelNewBinding((LinearLayout) rootView, heading, level, levelName,
          progress, progressTaxaIdedPercentage, progressTotalIds, progressTotalIdsPercentage,
          tvTotalCorrectIDs, tvTotalUniqueTaxa);
    }
    // Only reached via break, so id holds the last searched, missing ID; getResourceName turns it
    // into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
