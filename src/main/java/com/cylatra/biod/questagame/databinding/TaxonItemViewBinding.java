/*
 * Binds a taxon item card: a CardView root containing an image and two text views. inflate creates
 * the tree from R.layout.taxon_item_view and hands the root to bind. bind resolves ivTaxon,
 * tvNumOfSighting and tvTaxonName in that order and builds the instance only when all three exist,
 * reporting the first missing one otherwise.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class TaxonItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTaxon;

  @NonNull
  public final StyleableTextView tvNumOfSighting;

  @NonNull
  public final StyleableTextView tvTaxonName;

  private TaxonItemViewBinding(@NonNull CardView rootView, @NonNull ImageView ivTaxon,
      @NonNull StyleableTextView tvNumOfSighting, @NonNull StyleableTextView tvTaxonName) {
    this.rootView = rootView;
    this.ivTaxon = ivTaxon;
    this.tvNumOfSighting = tvNumOfSighting;
    this.tvTaxonName = tvTaxonName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxonItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, its layout params are applied to the card, but the parent is not the
    // view returned for binding.
    View root = inflater.inflate(R.layout.taxon_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxonItemViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    // The IDs here use camelCase resource names, so the field names match them exactly. If ivTaxon
    // is found but tvNumOfSighting is not, id is R.id.tvNumOfSighting when the exception message
    // is built.
    missingId: {
      id = R.id.ivTaxon;
      ImageView ivTaxon = rootView.findViewById(id);
      if (ivTaxon == null) {
        break missingId;
      }

      id = R.id.tvNumOfSighting;
      StyleableTextView tvNumOfSighting = rootView.findViewById(id);
      if (tvNumOfSighting == null) {
        break missingId;
      }

      id = R.id.tvTaxonName;
      StyleableTextView tvTaxonName = rootView.findViewById(id);
      if (tvTaxonName == null) {
        break missingId;
      }

      // The root must be a CardView; the cast comes only after all three children are confirmed.
      return new TaxonItemViewBinding((CardView) rootView, ivTaxon, tvNumOfSighting, tvTaxonName);
    }
    // Converts the stored int ID into its resource name so the message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
