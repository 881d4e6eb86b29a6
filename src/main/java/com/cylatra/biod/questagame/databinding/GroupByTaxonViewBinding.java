/*
 * Binds group_by_taxon_view, a RelativeLayout holding a ClearableEditText, a Spinner, an
 * ImageView, a RecyclerView, two LinearLayouts, two ProgressBars and two TextViews, and exposes
 * all ten as final fields. Both inflate overloads end in bind, which resolves the children by id
 * one after another. bind stops at the first child that is absent and throws with that resource
 * name. Otherwise it returns the holder, and getRoot gives back the root that bind received. The
 * class keeps no state beyond these references.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.ClearableEditText;

public final class GroupByTaxonViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the project's ClearableEditText, so the element under R.id.etSearch must be that
   * class; otherwise the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final ImageView ivSortBy;

  @NonNull
  public final LinearLayout layoutCategoryNSortBy;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingMore;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final TextView myLabelNoItems;

  @NonNull
  public final RecyclerView rvTaxon;

  @NonNull
  public final Spinner spnCategory;

  private GroupByTaxonViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearableEditText etSearch, @NonNull ImageView ivSortBy,
      @NonNull LinearLayout layoutCategoryNSortBy, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingMore, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingTxt, @NonNull TextView myLabelNoItems,
      @NonNull RecyclerView rvTaxon, @NonNull Spinner spnCategory) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSortBy = ivSortBy;
    this.layoutCategoryNSortBy = layoutCategoryNSortBy;
    this.loadingLayout = loadingLayout;
    this.loadingMore = loadingMore;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.myLabelNoItems = myLabelNoItems;
    this.rvTaxon = rvTaxon;
    this.spnCategory = spnCategory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupByTaxonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupByTaxonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params, while attach false
    // makes the call return the root itself. Attaching happens below only on request.
    View root = inflater.inflate(R.layout.group_by_taxon_view, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupByTaxonViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the same order as the constructor parameters. That order only decides which
    // id is reported when several views are missing.
    missingId: {
      id = R.id.etSearch;
      ClearableEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSortBy;
      ImageView ivSortBy = rootView.findViewById(id);
      if (ivSortBy == null) {
        break missingId;
      }

      id = R.id.layoutCategoryNSortBy;
      LinearLayout layoutCategoryNSortBy = rootView.findViewById(id);
      if (layoutCategoryNSortBy == null) {
        break missingId;
      }

      // The resource id loading_layout is stored in loadingLayout. If an id is renamed in the
      // layout, both this lookup and the matching field have to change together.
      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingMore;
      ProgressBar loadingMore = rootView.findViewById(id);
      if (loadingMore == null) {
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

      id = R.id.my_label_no_items;
      TextView myLabelNoItems = rootView.findViewById(id);
      if (myLabelNoItems == null) {
        break missingId;
      }

      id = R.id.rvTaxon;
      RecyclerView rvTaxon = rootView.findViewById(id);
      if (rvTaxon == null) {
        break missingId;
      }

      id = R.id.spnCategory;
      Spinner spnCategory = rootView.findViewById(id);
      if (spnCategory == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException after all ten lookups have passed.
      return new GroupByTaxonViewBinding((RelativeLayout) rootView, etSearch, ivSortBy,
          layoutCategoryNSortBy, loadingLayout, loadingMore, loadingProgress, loadingTxt,
          myLabelNoItems, rvTaxon, spnCategory);
    }
    // Example: if every view up to rvTaxon is found but spnCategory is absent, id still holds
    // R.id.spnCategory and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
