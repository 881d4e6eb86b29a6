/*
 * Binds the activity_featured_sightings layout: a RecyclerView, a RelativeLayout with id
 * toolbar_layout, and the toolbar include as a nested AppActionbarBinding. Both inflate overloads
 * delegate to bind, which fills the fields and fails on the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityFeaturedSightingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFeaturedSightings;

  /**
   * Holds the binding that AppActionbarBinding.bind returns for the view with id toolbar.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private ActivityFeaturedSightingsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFeaturedSightings, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.recyclerFeaturedSightings = recyclerFeaturedSightings;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedSightingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedSightingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still applies parent's layout params and returns the root itself. addView
    // below attaches it only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_featured_sightings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedSightingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Checks recycler_featured_sightings, toolbar and toolbar_layout in that order. id keeps the
    // last one tried, which names the missing view if a break leaves the block.
    missingId: {
      id = R.id.recycler_featured_sightings;
      RecyclerView recyclerFeaturedSightings = rootView.findViewById(id);
      if (recyclerFeaturedSightings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so bind only works on a tree whose top element is one.
      return new ActivityFeaturedSightingsBinding((LinearLayout) rootView, recyclerFeaturedSightings,
          binding_toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
