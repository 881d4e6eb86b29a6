/*
 * Binds the row_gold_history layout, a RelativeLayout root with three StyleableTextViews and one
 * LinearLayout, into a holder of typed references. The inflate overloads create the tree and hand
 * its root to bind. bind finds date, gold_layout, no_of_gold and note in that order, throwing for
 * the first one absent. The fields are final and filled once by the constructor.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowGoldHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView date;

  @NonNull
  public final LinearLayout goldLayout;

  @NonNull
  public final StyleableTextView noOfGold;

  @NonNull
  public final StyleableTextView note;

  private RowGoldHistoryBinding(@NonNull RelativeLayout rootView, @NonNull StyleableTextView date,
      @NonNull LinearLayout goldLayout, @NonNull StyleableTextView noOfGold,
      @NonNull StyleableTextView note) {
    this.rootView = rootView;
    this.date = date;
    this.goldLayout = goldLayout;
    this.noOfGold = noOfGold;
    this.note = note;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGoldHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGoldHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row rather than the parent, as bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.row_gold_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGoldHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // Any null lookup breaks out of this block past the return, leaving id set to the view not
    // found.
    missingId: {
      id = R.id.date;
      StyleableTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.gold_layout;
      LinearLayout goldLayout = rootView.findViewById(id);
      if (goldLayout == null) {
        break missingId;
      }

      id = R.id.no_of_gold;
      StyleableTextView noOfGold = rootView.findViewById(id);
      if (noOfGold == null) {
        break missingId;
      }

      id = R.id.note;
      StyleableTextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new RowGoldHistoryBinding((RelativeLayout) rootView, date, goldLayout, noOfGold, note);
    }
    // Example: if no_of_gold is missing, date and gold_layout are found first, id ends as
    // R.id.no_of_gold, and note is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
