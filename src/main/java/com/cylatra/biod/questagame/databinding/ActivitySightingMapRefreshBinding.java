/*
 * Holds typed references to the views of the sighting map refresh layout: a location indicator
 * image, a map type toggle button and the nested toolbar binding. bind finds and checks each view
 * under a given root before the private constructor stores them. The inflate overloads supply that
 * root from the activity_sighting_map_refresh layout.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivitySightingMapRefreshBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView locationIndicator;

  /**
   * A ToggleButton carries a checked state of its own; this binding only holds the reference and
   * sets no state on it.
   */
  @NonNull
  public final ToggleButton toggleMapType;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivitySightingMapRefreshBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView locationIndicator, @NonNull ToggleButton toggleMapType,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.locationIndicator = locationIndicator;
    this.toggleMapType = toggleMapType;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySightingMapRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySightingMapRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout params, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sighting_map_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySightingMapRefreshBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be named in the exception.
    int id;
    // Three lookups run in order: location_indicator, toggle_map_type, toolbar. The first missing
    // one stops the rest and is the one named in the exception.
    missingId: {
      id = R.id.location_indicator;
      ImageView locationIndicator = rootView.findViewById(id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.toggle_map_type;
      ToggleButton toggleMapType = rootView.findViewById(id);
      if (toggleMapType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires the root given to bind to be a RelativeLayout, else ClassCastException
      // is thrown after all three lookups succeed.
      return new ActivitySightingMapRefreshBinding((RelativeLayout) rootView, locationIndicator,
          toggleMapType, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
