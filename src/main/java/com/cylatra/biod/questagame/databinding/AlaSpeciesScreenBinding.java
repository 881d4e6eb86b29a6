/*
 * Wraps a view tree inflated from the ala_species_screen layout and exposes its twenty required
 * child views as final fields, so callers reach them without repeated lookups. Either inflate
 * overload inflates the layout and passes the new root to bind; bind can also be called directly
 * on a tree that is already inflated. bind looks up each child by resource id in a fixed order and
 * builds the binding only when every lookup succeeds, otherwise it throws naming the first id not
 * found. The fields are never reassigned after construction.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class AlaSpeciesScreenBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; typed as RelativeLayout because bind casts
   * the supplied root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableButton btnSelectSpecies;

  @NonNull
  public final ClearableEditText editSearch;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView ivSearchSetting;

  @NonNull
  public final TextView labelMoreLoading;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final ProgressBar moreLoading;

  @NonNull
  public final LinearLayout moreLoadingLayout;

  @NonNull
  public final LinearLayout searchLayoutMsg;

  @NonNull
  public final TextView searchText;

  /**
   * Declared as a plain View, so a view of any widget type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final ListView speciesList;

  @NonNull
  public final StyleableTextView tvInfo;

  @NonNull
  public final TextView txtCantFind;

  @NonNull
  public final TextView txtUnableToFindSpecies;

  @NonNull
  public final ImageView viewMap;

  private AlaSpeciesScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableButton btnSelectSpecies, @NonNull ClearableEditText editSearch,
      @NonNull TextView error, @NonNull ImageView ivSearchSetting,
      @NonNull TextView labelMoreLoading, @NonNull LinearLayout layoutActions,
      @NonNull LinearLayout layoutSearch, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt,
      @NonNull ProgressBar moreLoading, @NonNull LinearLayout moreLoadingLayout,
      @NonNull LinearLayout searchLayoutMsg, @NonNull TextView searchText, @NonNull View space,
      @NonNull ListView speciesList, @NonNull StyleableTextView tvInfo,
      @NonNull TextView txtCantFind, @NonNull TextView txtUnableToFindSpecies,
      @NonNull ImageView viewMap) {
    this.rootView = rootView;
    this.btnSelectSpecies = btnSelectSpecies;
    this.editSearch = editSearch;
    this.error = error;
    this.ivSearchSetting = ivSearchSetting;
    this.labelMoreLoading = labelMoreLoading;
    this.layoutActions = layoutActions;
    this.layoutSearch = layoutSearch;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.moreLoading = moreLoading;
    this.moreLoadingLayout = moreLoadingLayout;
    this.searchLayoutMsg = searchLayoutMsg;
    this.searchText = searchText;
    this.space = space;
    this.speciesList = speciesList;
    this.tvInfo = tvInfo;
    this.txtCantFind = txtCantFind;
    this.txtUnableToFindSpecies = txtUnableToFindSpecies;
    this.viewMap = viewMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static AlaSpeciesScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlaSpeciesScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // the parent; a non-null parent only supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.ala_species_screen, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so parent
    // may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlaSpeciesScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id before looking it up, and a null result breaks out, skipping the remaining
    // lookups and the constructor. For example, if edit_search is absent, the block exits with id
    // equal to R.id.edit_search and the button already found is discarded.
    missingId: {
      id = R.id.btnSelectSpecies;
      // findViewById is generic, so a view with this id but a different type fails with
      // ClassCastException at this assignment instead of returning null.
      StyleableButton btnSelectSpecies = rootView.findViewById(id);
      if (btnSelectSpecies == null) {
        break missingId;
      }

      id = R.id.edit_search;
      ClearableEditText editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.ivSearchSetting;
      ImageView ivSearchSetting = rootView.findViewById(id);
      if (ivSearchSetting == null) {
        break missingId;
      }

      id = R.id.label_more_loading;
      TextView labelMoreLoading = rootView.findViewById(id);
      if (labelMoreLoading == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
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

      id = R.id.more_loading;
      ProgressBar moreLoading = rootView.findViewById(id);
      if (moreLoading == null) {
        break missingId;
      }

      id = R.id.more_loading_layout;
      LinearLayout moreLoadingLayout = rootView.findViewById(id);
      if (moreLoadingLayout == null) {
        break missingId;
      }

      id = R.id.search_layout_msg;
      LinearLayout searchLayoutMsg = rootView.findViewById(id);
      if (searchLayoutMsg == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.species_list;
      ListView speciesList = rootView.findViewById(id);
      if (speciesList == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      StyleableTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.txt_cant_find;
      TextView txtCantFind = rootView.findViewById(id);
      if (txtCantFind == null) {
        break missingId;
      }

      id = R.id.txt_unable_to_find_species;
      TextView txtUnableToFindSpecies = rootView.findViewById(id);
      if (txtUnableToFindSpecies == null) {
        break missingId;
      }

      id = R.id.view_map;
      ImageView viewMap = rootView.findViewById(id);
      if (viewMap == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout, for instance when bind is given a view from another layout.
      return new AlaSpeciesScreenBinding((RelativeLayout) rootView, btnSelectSpecies, editSearch,
          error, ivSearchSetting, labelMoreLoading, layoutActions, layoutSearch, loadingLayout,
          loadingProgress, loadingTxt, moreLoading, moreLoadingLayout, searchLayoutMsg, searchText,
          space, speciesList, tvInfo, txtCantFind, txtUnableToFindSpecies, viewMap);
    }
    // Converts the integer id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it also propagates unchanged out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
