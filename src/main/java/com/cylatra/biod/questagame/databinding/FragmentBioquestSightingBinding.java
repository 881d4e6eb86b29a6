/*
 * Binds the featured-sighting fragment layout: a RelativeLayout root holding a StyleableTextView
 * and a RecyclerView. inflate builds the tree and passes it to bind, which finds no_sighting and
 * then rv_featured_sighting, building the binding only when both exist and otherwise throwing a
 * NullPointerException that names the missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class FragmentBioquestSightingBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView noSighting;

  @NonNull
  public final RecyclerView rvFeaturedSighting;

  /**
   * Reached only from bind after both children were found.
   */
  private FragmentBioquestSightingBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView noSighting, @NonNull RecyclerView rvFeaturedSighting) {
    this.rootView = rootView;
    this.noSighting = noSighting;
    this.rvFeaturedSighting = rvFeaturedSighting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBioquestSightingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBioquestSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bioquest_sighting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBioquestSightingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.no_sighting;
      // The generic lookup casts to StyleableTextView; another view class under this id throws
      // ClassCastException.
      StyleableTextView noSighting = rootView.findViewById(id);
      if (noSighting == null) {
        break missingId;
      }

      // Checked second, so if both ids are absent the message names no_sighting.
      id = R.id.rv_featured_sighting;
      RecyclerView rvFeaturedSighting = rootView.findViewById(id);
      if (rvFeaturedSighting == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new FragmentBioquestSightingBinding((RelativeLayout) rootView, noSighting,
          rvFeaturedSighting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
