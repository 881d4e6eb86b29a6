/*
 * Gives typed access to the views of the my_saved_sighting layout: a RelativeLayout root holding a
 * loading panel, a map button, an empty-list label and a RecyclerView. Both inflate overloads
 * create the layout and pass its root to bind, which looks up the six children by ID and builds
 * the instance through the private constructor. bind can also wrap a view inflated elsewhere. The
 * public fields are final, so callers read them instead of repeating findViewById.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class MySavedSightingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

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

  private MySavedSightingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingTxt, @NonNull Button myBtnShowMap,
      @NonNull TextView myLabelNoItems, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.myBtnShowMap = myBtnShowMap;
    this.myLabelNoItems = myLabelNoItems;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySavedSightingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped until a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySavedSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the returned view is always the layout root rather
    // than the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.my_saved_sighting, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySavedSightingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its ID is reported.
    int id;
    missingId: {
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

      return new MySavedSightingBinding((RelativeLayout) rootView, loadingLayout, loadingProgress,
          loadingTxt, myBtnShowMap, myLabelNoItems, rv);
    }
    // id holds the lookup that failed. If loading_txt and rv are both absent, the block breaks at
    // loading_txt, rv is never searched, and the message names loading_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
