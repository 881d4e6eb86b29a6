/*
 * Wraps the views of the activity_taxon_sightings layout in one object whose final fields hold
 * direct references: the search box, loading indicators, list, toggles and toolbar. Either inflate
 * overload leads into bind. bind finds each required child by id under the root, wraps the toolbar
 * view in its own AppActionbarBinding, and passes everything to the private constructor. The
 * instance keeps no state beyond these references, and the views stay part of the hierarchy under
 * getRoot().
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.ClearableEditText;

public final class ActivityTaxonSightingsBinding implements ViewBinding {
  /**
   * The same object bind was given, cast to RelativeLayout; getRoot returns exactly this
   * reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnGrid5Column;

  @NonNull
  public final ClearableEditText etSearch;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final FrameLayout layoutToolBar;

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
  public final RecyclerView rvSightings;

  @NonNull
  public final ToggleButton toggleListGrid;

  /**
   * Held as a binding rather than a raw view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private ActivityTaxonSightingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnGrid5Column, @NonNull ClearableEditText etSearch,
      @NonNull LinearLayout layoutSearch, @NonNull FrameLayout layoutToolBar,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingMore,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt, @NonNull Button myBtnShowMap,
      @NonNull TextView myLabelNoItems, @NonNull RecyclerView rvSightings,
      @NonNull ToggleButton toggleListGrid, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.btnGrid5Column = btnGrid5Column;
    this.etSearch = etSearch;
    this.layoutSearch = layoutSearch;
    this.layoutToolBar = layoutToolBar;
    this.loadingLayout = loadingLayout;
    this.loadingMore = loadingMore;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.myBtnShowMap = myBtnShowMap;
    this.myLabelNoItems = myLabelNoItems;
    this.rvSightings = rvSightings;
    this.toggleListGrid = toggleListGrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxonSightingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxonSightingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because a true value would make the inflater
    // return the parent instead of this layout's root. The parent still supplies layout params,
    // and attachment is done below with addView.
    View root = inflater.inflate(R.layout.activity_taxon_sightings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxonSightingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the one id whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If both etSearch and
      // rvSightings were absent, btnGrid5Column would pass, etSearch would fail, and the message
      // would name etSearch only.
      id = R.id.btnGrid5Column;
      ImageButton btnGrid5Column = rootView.findViewById(id);
      if (btnGrid5Column == null) {
        break missingId;
      }

      id = R.id.etSearch;
      ClearableEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutToolBar;
      FrameLayout layoutToolBar = rootView.findViewById(id);
      if (layoutToolBar == null) {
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

      id = R.id.rvSightings;
      RecyclerView rvSightings = rootView.findViewById(id);
      if (rvSightings == null) {
        break missingId;
      }

      id = R.id.toggleListGrid;
      ToggleButton toggleListGrid = rootView.findViewById(id);
      if (toggleListGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only AppActionbarBinding.bind needs it, and that call
      // does the toolbar's inner lookups.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every id
      // was found.
      return new ActivityTaxonSightingsBinding((RelativeLayout) rootView, btnGrid5Column, etSearch,
          layoutSearch, layoutToolBar, loadingLayout, loadingMore, loadingProgress, loadingTxt,
          myBtnShowMap, myLabelNoItems, rvSightings, toggleListGrid, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
