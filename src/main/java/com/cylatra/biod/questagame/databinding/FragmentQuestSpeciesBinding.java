/*
 * Binds the fragment_quest_species layout under a RelativeLayout root. It holds a
 * ClearableEditText search field, a ListView of species with a selection button, several status
 * texts, and the same loading ids that the overall score binding uses. The two inflate overloads
 * differ only in parent handling and both finish in bind. bind checks twelve children one after
 * another and stops at the first that is missing. The binding exists only when all twelve were
 * found, and its fields never change after construction.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.ClearableEditText;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class FragmentQuestSpeciesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableButton btnSelectSpecies;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final TextView labelLoadingMoreFeeds;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingMoreFeeds;

  @NonNull
  public final LinearLayout loadingMoreFeedsLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final ListView lvQuestSpecies;

  @NonNull
  public final TextView tvNoQuestJoined;

  @NonNull
  public final StyleableTextView tvQSpeciesInfo;

  @NonNull
  public final TextView txtUnableToFindSpecies;

  /**
   * Takes the root and all twelve child views. It is private so that every instance passes through
   * the null checks in bind.
   */
  private FragmentQuestSpeciesBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableButton btnSelectSpecies, @NonNull ClearableEditText etSearch,
      @NonNull TextView labelLoadingMoreFeeds, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingMoreFeeds, @NonNull LinearLayout loadingMoreFeedsLayout,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt,
      @NonNull ListView lvQuestSpecies, @NonNull TextView tvNoQuestJoined,
      @NonNull StyleableTextView tvQSpeciesInfo, @NonNull TextView txtUnableToFindSpecies) {
    this.rootView = rootView;
    this.btnSelectSpecies = btnSelectSpecies;
    this.etSearch = etSearch;
    this.labelLoadingMoreFeeds = labelLoadingMoreFeeds;
    this.loadingLayout = loadingLayout;
    this.loadingMoreFeeds = loadingMoreFeeds;
    this.loadingMoreFeedsLayout = loadingMoreFeedsLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.lvQuestSpecies = lvQuestSpecies;
    this.tvNoQuestJoined = tvNoQuestJoined;
    this.tvQSpeciesInfo = tvQSpeciesInfo;
    this.txtUnableToFindSpecies = txtUnableToFindSpecies;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestSpeciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root with no parent. The returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestSpeciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here, because attachToRoot is
    // always false.
    View root = inflater.inflate(R.layout.fragment_quest_species, parent, false);
    if (attachToParent) {
      // Attachment happens only after inflation has succeeded. However, bind still runs after the
      // addView, so if an id is missing the exception is thrown while the root is already in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestSpeciesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this labeled block, which skips construction and leaves
    // id set to the failing lookup.
    missingId: {
      id = R.id.btnSelectSpecies;
      StyleableButton btnSelectSpecies = rootView.findViewById(id);
      if (btnSelectSpecies == null) {
        break missingId;
      }

      id = R.id.etSearch;
      ClearableEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.label_loading_more_feeds;
      TextView labelLoadingMoreFeeds = rootView.findViewById(id);
      if (labelLoadingMoreFeeds == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_more_feeds;
      ProgressBar loadingMoreFeeds = rootView.findViewById(id);
      if (loadingMoreFeeds == null) {
        break missingId;
      }

      id = R.id.loading_more_feeds_layout;
      LinearLayout loadingMoreFeedsLayout = rootView.findViewById(id);
      if (loadingMoreFeedsLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = rootView.findViewById(id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.lvQuestSpecies;
      ListView lvQuestSpecies = rootView.findViewById(id);
      if (lvQuestSpecies == null) {
        break missingId;
      }

      id = R.id.tvNoQuestJoined;
      TextView tvNoQuestJoined = rootView.findViewById(id);
      if (tvNoQuestJoined == null) {
        break missingId;
      }

      id = R.id.tvQSpeciesInfo;
      StyleableTextView tvQSpeciesInfo = rootView.findViewById(id);
      if (tvQSpeciesInfo == null) {
        break missingId;
      }

      // This is the last check. If only txt_unable_to_find_species is missing, the eleven earlier
      // lookups succeed and the message names this id.
      id = R.id.txt_unable_to_find_species;
      TextView txtUnableToFindSpecies = rootView.findViewById(id);
      if (txtUnableToFindSpecies == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type fails
      // here with ClassCastException rather than with the missing-view message.
      return new FragmentQuestSpeciesBinding((RelativeLayout) rootView, btnSelectSpecies, etSearch,
          labelLoadingMoreFeeds, loadingLayout, loadingMoreFeeds, loadingMoreFeedsLayout,
          loadingProgress, loadingTxt, lvQuestSpecies, tvNoQuestJoined, tvQSpeciesInfo,
          txtUnableToFindSpecies);
    }
    // Reached only through a break, because the block ends in a return. So id always holds one of
    // the twelve checked ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
