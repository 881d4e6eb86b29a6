/*
 * Binds the row_species_checkable layout, whose root is a CheckableLayout holding a checkbox, two
 * nested RelativeLayouts, two images, a plain TextView, five styled text views and one untyped
 * View. Inflation through either overload and direct binding both converge on bind. bind walks
 * twelve id lookups in a fixed order and either returns a holder with all twelve references or
 * throws on the first id it cannot find. The references are final, so a holder stays tied to the
 * tree it was bound to. A view that is re-bound needs a new call to bind rather than reuse of an
 * older holder.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.CheckableLayout;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowSpeciesCheckableBinding implements ViewBinding {
  /**
   * Typed as CheckableLayout rather than a stock layout class. getRoot returns that type, so
   * callers can use its own methods on the row without casting.
   */
  @NonNull
  private final CheckableLayout rootView;

  /**
   * Declared as CheckBox, so the view found under chk_select must be a CheckBox or a subclass. Any
   * other class fails the cast made by the generic findViewById.
   */
  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final StyleableTextView isVerified;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final ImageView more;

  /**
   * Held as a plain TextView while most text fields here are StyleableTextView. The declared type
   * is what bind requires of the view with this id.
   */
  @NonNull
  public final TextView msgSpeciesAcquired;

  @NonNull
  public final RelativeLayout rightPart;

  @NonNull
  public final StyleableTextView speciesCommonName;

  @NonNull
  public final ImageView speciesImage;

  @NonNull
  public final StyleableTextView speciesLevel;

  @NonNull
  public final StyleableTextView speciesName;

  @NonNull
  public final StyleableTextView speciesQuestName;

  /**
   * Typed as View, so any view class with the id view00 satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View view00;

  private RowSpeciesCheckableBinding(@NonNull CheckableLayout rootView,
      @NonNull CheckBox chkSelect, @NonNull StyleableTextView isVerified,
      @NonNull RelativeLayout leftLayout, @NonNull ImageView more,
      @NonNull TextView msgSpeciesAcquired, @NonNull RelativeLayout rightPart,
      @NonNull StyleableTextView speciesCommonName, @NonNull ImageView speciesImage,
      @NonNull StyleableTextView speciesLevel, @NonNull StyleableTextView speciesName,
      @NonNull StyleableTextView speciesQuestName, @NonNull View view00) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.isVerified = isVerified;
    this.leftLayout = leftLayout;
    this.more = more;
    this.msgSpeciesAcquired = msgSpeciesAcquired;
    this.rightPart = rightPart;
    this.speciesCommonName = speciesCommonName;
    this.speciesImage = speciesImage;
    this.speciesLevel = speciesLevel;
    this.speciesName = speciesName;
    this.speciesQuestName = speciesQuestName;
    this.view00 = view00;
  }

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpeciesCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root therefore gets no parent-derived
    // LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpeciesCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only informs the LayoutParams built for the root. Inflation itself
    // never attaches, so the value passed on to bind is always the row's own root.
    View root = inflater.inflate(R.layout.row_species_checkable, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpeciesCheckableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order of the constructor's parameters, and id always holds the most
    // recent one. If both more and species_name were missing, the block would break at more, so
    // only more would be reported.
    missingId: {
      id = R.id.chk_select;
      CheckBox chkSelect = rootView.findViewById(id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.is_verified;
      StyleableTextView isVerified = rootView.findViewById(id);
      if (isVerified == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.msg_species_acquired;
      TextView msgSpeciesAcquired = rootView.findViewById(id);
      if (msgSpeciesAcquired == null) {
        break missingId;
      }

      id = R.id.right_part;
      RelativeLayout rightPart = rootView.findViewById(id);
      if (rightPart == null) {
        break missingId;
      }

      id = R.id.species_common_name;
      StyleableTextView speciesCommonName = rootView.findViewById(id);
      if (speciesCommonName == null) {
        break missingId;
      }

      id = R.id.species_image;
      ImageView speciesImage = rootView.findViewById(id);
      if (speciesImage == null) {
        break missingId;
      }

      id = R.id.species_level;
      StyleableTextView speciesLevel = rootView.findViewById(id);
      if (speciesLevel == null) {
        break missingId;
      }

      id = R.id.species_name;
      StyleableTextView speciesName = rootView.findViewById(id);
      if (speciesName == null) {
        break missingId;
      }

      id = R.id.species_quest_name;
      StyleableTextView speciesQuestName = rootView.findViewById(id);
      if (speciesQuestName == null) {
        break missingId;
      }

      id = R.id.view00;
      View view00 = rootView.findViewById(id);
      if (view00 == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeed. The cast requires the bound view to be a
      // CheckableLayout, so binding a view from another layout with the same child ids still fails
      // here.
      return new RowSpeciesCheckableBinding((CheckableLayout) rootView, chkSelect, isVerified,
          leftLayout, more, msgSpeciesAcquired, rightPart, speciesCommonName, speciesImage,
          speciesLevel, speciesName, speciesQuestName, view00);
    }
    // Converts the id recorded at the failing lookup into its resource name, so the exception
    // names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
