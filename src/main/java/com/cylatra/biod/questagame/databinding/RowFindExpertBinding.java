/*
 * Binds the row_find_expert layout: two TextViews plus the ConstraintLayout root. The root is
 * exposed twice, privately as rootView behind getRoot and publicly as rootLayout. bind looks up
 * activity_rate and then name by id, then reuses the root itself for rootLayout instead of
 * searching for it.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowFindExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityRate;

  @NonNull
  public final TextView name;

  /**
   * Same object as the one getRoot returns; bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private RowFindExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityRate, @NonNull TextView name,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.activityRate = activityRate;
    this.name = name;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFindExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFindExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row itself as the returned view; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.row_find_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFindExpertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.activity_rate;
      TextView activityRate = rootView.findViewById(id);
      if (activityRate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is this view. The only failure
      // here is a ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new RowFindExpertBinding((ConstraintLayout) rootView, activityRate, name, rootLayout);
    }
    // Example: if activity_rate is missing, id stays R.id.activity_rate and name is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
