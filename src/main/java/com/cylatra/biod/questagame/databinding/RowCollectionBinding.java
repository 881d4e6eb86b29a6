/*
 * Wraps the row_collection layout so callers get typed references to its seven child views (six
 * TextViews and one ImageView) without repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind can also be called directly on a view inflated elsewhere.
 * It resolves every child by id and builds a holder whose final fields are set once in the
 * constructor. The root must be a RelativeLayout, and the holder stays tied to the one tree it was
 * bound to.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RowCollectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goldReceived;

  @NonNull
  public final TextView sightingDate;

  @NonNull
  public final ImageView sightingImage;

  @NonNull
  public final TextView speciesName;

  @NonNull
  public final TextView speciesSname;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView waitingText;

  private RowCollectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView goldReceived,
      @NonNull TextView sightingDate, @NonNull ImageView sightingImage,
      @NonNull TextView speciesName, @NonNull TextView speciesSname, @NonNull TextView status,
      @NonNull TextView waitingText) {
    this.rootView = rootView;
    this.goldReceived = goldReceived;
    this.sightingDate = sightingDate;
    this.sightingImage = sightingImage;
    this.speciesName = speciesName;
    this.speciesSname = speciesSname;
    this.status = status;
    this.waitingText = waitingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is not attached and the inflater has no parent from which
    // to take layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the row itself, which bind needs as
    // its root; a true value would return the parent instead. When attachToParent is set, the row
    // is added by hand on the next lines.
    View root = inflater.inflate(R.layout.row_collection, parent, false);
    // A true flag calls addView on parent, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCollectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break from this labelled block skips the constructor call and drops to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.gold_received;
      TextView goldReceived = rootView.findViewById(id);
      if (goldReceived == null) {
        break missingId;
      }

      id = R.id.sighting_date;
      TextView sightingDate = rootView.findViewById(id);
      if (sightingDate == null) {
        break missingId;
      }

      id = R.id.sighting_image;
      ImageView sightingImage = rootView.findViewById(id);
      if (sightingImage == null) {
        break missingId;
      }

      id = R.id.species_name;
      TextView speciesName = rootView.findViewById(id);
      if (speciesName == null) {
        break missingId;
      }

      id = R.id.species_sname;
      TextView speciesSname = rootView.findViewById(id);
      if (speciesSname == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.waiting_text;
      TextView waitingText = rootView.findViewById(id);
      if (waitingText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new RowCollectionBinding((RelativeLayout) rootView, goldReceived, sightingDate,
          sightingImage, speciesName, speciesSname, status, waitingText);
    }
    // Example: if sighting_image is absent, gold_received and sighting_date are found first, then
    // id is left as R.id.sighting_image. getResourceName turns it into the full
    // package:id/sighting_image form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
