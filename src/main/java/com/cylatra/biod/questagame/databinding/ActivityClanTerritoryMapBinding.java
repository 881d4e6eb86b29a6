/*
 * Binds the clan territory map overlay: a stats card with a close button, a stats label and
 * species and sightings counters, plus an anchor view. The inflate overloads build
 * R.layout.activity_clan_territory_map and pass the root to bind. bind looks up all seven views
 * before constructing anything. A binding therefore exists only if every view was found, and a
 * failure names the first absent id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class ActivityClanTerritoryMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, because bind requires its presence but does not depend on its concrete
   * class.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout layoutStats;

  @NonNull
  public final StyleableTextView tvStats;

  @NonNull
  public final StyleableTextView tvTerritorySightingsNum;

  @NonNull
  public final StyleableTextView tvTerritorySpeciesNum;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private ActivityClanTerritoryMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorView, @NonNull CardView cardView2, @NonNull ImageButton ibClose,
      @NonNull LinearLayout layoutStats, @NonNull StyleableTextView tvStats,
      @NonNull StyleableTextView tvTerritorySightingsNum,
      @NonNull StyleableTextView tvTerritorySpeciesNum) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.cardView2 = cardView2;
    this.ibClose = ibClose;
    this.layoutStats = layoutStats;
    this.tvStats = tvStats;
    this.tvTerritorySightingsNum = tvTerritorySightingsNum;
    this.tvTerritorySpeciesNum = tvTerritorySpeciesNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no container, so the root's layout parameters from the XML are not applied by the
   * inflater.
   */
  @NonNull
  public static ActivityClanTerritoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClanTerritoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachment is left to the explicit addView. A true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_clan_territory_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClanTerritoryMapBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups run in declaration order and stop at the first null. For example, with ibClose
    // and tvStats both missing, id still holds R.id.ibClose when the block breaks, so ibClose is
    // reported.
    missingId: {
      id = R.id.anchorView;
      // Unlike the other lookups, this one is untyped. Any view carrying R.id.anchorView satisfies
      // it.
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.layoutStats;
      LinearLayout layoutStats = rootView.findViewById(id);
      if (layoutStats == null) {
        break missingId;
      }

      id = R.id.tvStats;
      StyleableTextView tvStats = rootView.findViewById(id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tvTerritorySightingsNum;
      StyleableTextView tvTerritorySightingsNum = rootView.findViewById(id);
      if (tvTerritorySightingsNum == null) {
        break missingId;
      }

      id = R.id.tvTerritorySpeciesNum;
      StyleableTextView tvTerritorySpeciesNum = rootView.findViewById(id);
      if (tvTerritorySpeciesNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown after all lookups have passed.
      return new ActivityClanTerritoryMapBinding((ConstraintLayout) rootView, anchorView, cardView2,
          ibClose, layoutStats, tvStats, tvTerritorySightingsNum, tvTerritorySpeciesNum);
    }
    // The failed id is converted to its resource name for a readable message. An id unknown to the
    // resources makes getResourceName throw before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
