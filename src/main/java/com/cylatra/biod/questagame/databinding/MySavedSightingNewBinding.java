/*
 * Gives typed access to the fourteen child views of the my_saved_sighting_new layout: a
 * RelativeLayout root with a search field, sort and change-layout image buttons, a category
 * spinner, a switch, two RecyclerViews, loading indicators, a map button and an empty-list label.
 * The inflate overloads build the layout and pass its root to bind. bind resolves the children in
 * a fixed order and hands them to the private constructor in the same order as the fields. The
 * instance keeps these references unchanged, and getRoot yields the view to attach.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.ClearableEditText;

public final class MySavedSightingNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnChangeLayout;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final ImageButton ivSortBy;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingMore;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final Button myBtnShowMap;

  @NonNull
  public final TextView myLabelNoItems;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvTaxon;

  @NonNull
  public final Spinner spnCategory;

  @NonNull
  public final SwitchCompat switchShowGroupByTaxon;

  /**
   * Private, so instances are created only in bind, which has already checked that every argument
   * is non-null.
   */
  private MySavedSightingNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnChangeLayout, @NonNull ClearableEditText etSearch,
      @NonNull ImageButton ivSortBy, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingMore,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt,
      @NonNull Button myBtnShowMap, @NonNull TextView myLabelNoItems, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvTaxon, @NonNull Spinner spnCategory,
      @NonNull SwitchCompat switchShowGroupByTaxon) {
    this.rootView = rootView;
    this.btnChangeLayout = btnChangeLayout;
    this.etSearch = etSearch;
    this.ivSortBy = ivSortBy;
    this.layoutSearch = layoutSearch;
    this.loadingLayout = loadingLayout;
    this.loadingMore = loadingMore;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.myBtnShowMap = myBtnShowMap;
    this.myLabelNoItems = myLabelNoItems;
    this.rv = rv;
    this.rvTaxon = rvTaxon;
    this.spnCategory = spnCategory;
    this.switchShowGroupByTaxon = switchShowGroupByTaxon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySavedSightingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no parent-derived layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySavedSightingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so bind receives the layout root and
    // not the parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.my_saved_sighting_new, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySavedSightingNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its ID is reported.
    int id;
    missingId: {
      // Lookups run in field order, which decides which ID is reported when several are absent.
      id = R.id.btnChangeLayout;
      ImageButton btnChangeLayout = rootView.findViewById(id);
      if (btnChangeLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // The generic findViewById casts to ClearableEditText at this assignment, so a view with
      // this ID of another class throws ClassCastException instead of reaching the missing-ID
      // path.
      ClearableEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivSortBy;
      ImageButton ivSortBy = rootView.findViewById(id);
      if (ivSortBy == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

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

      id = R.id.my_btn_show_map;
      Button myBtnShowMap = rootView.findViewById(id);
      if (myBtnShowMap == null) {
        break missingId;
      }

      id = R.id.my_label_no_items;
      TextView myLabelNoItems = rootView.findViewById(id);
      if (myLabelNoItems == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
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

      id = R.id.switchShowGroupByTaxon;
      SwitchCompat switchShowGroupByTaxon = rootView.findViewById(id);
      if (switchShowGroupByTaxon == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // rv and rvTaxon or loadingMore and loadingProgress, would compile yet bind the wrong views.
      return new MySavedSightingNewBinding((RelativeLayout) rootView, btnChangeLayout, etSearch,
          ivSortBy, layoutSearch, loadingLayout, loadingMore, loadingProgress, loadingTxt,
          myBtnShowMap, myLabelNoItems, rv, rvTaxon, spnCategory, switchShowGroupByTaxon);
    }
    // If switchShowGroupByTaxon is the only view absent, thirteen lookups succeed and id is left
    // at R.id.switchShowGroupByTaxon. getResourceName then turns it into the full resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
