/*
 * Binds one inflated row_qlab_results layout to typed references for three ImageViews and three
 * StyleableTextViews under a RelativeLayout root. Either inflate overload builds the tree and
 * passes it to bind. bind resolves the six ids in order, and creates an instance only when all are
 * present. A missing child stops binding with a NullPointerException naming the first id not
 * found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowQlabResultsBinding implements ViewBinding {
  /**
   * The row root, returned by getRoot with its RelativeLayout type after the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answerStatus;

  @NonNull
  public final StyleableTextView dateAndTime;

  /**
   * R.id.more is the same id constant that RowMySightingBinding looks up, because R.id is shared
   * across layouts; each binding holds its own layout's view.
   */
  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView speciesImage;

  @NonNull
  public final StyleableTextView speciesNameAnswered;

  @NonNull
  public final StyleableTextView speciesNameExpected;

  /**
   * Private; only bind calls it, after checking that all six views are non-null.
   */
  private RowQlabResultsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView answerStatus,
      @NonNull StyleableTextView dateAndTime, @NonNull ImageView more,
      @NonNull ImageView speciesImage, @NonNull StyleableTextView speciesNameAnswered,
      @NonNull StyleableTextView speciesNameExpected) {
    this.rootView = rootView;
    this.answerStatus = answerStatus;
    this.dateAndTime = dateAndTime;
    this.more = more;
    this.speciesImage = speciesImage;
    this.speciesNameAnswered = speciesNameAnswered;
    this.speciesNameExpected = speciesNameExpected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQlabResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static RowQlabResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row root; the parent is used only to build its layout
    // parameters.
    View root = inflater.inflate(R.layout.row_qlab_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the six ids; lookups go answer_status, date_and_time,
   * more, species_image, species_name_answered, species_name_expected, and stop at the first null.
   */
  @NonNull
  public static RowQlabResultsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.answer_status;
      ImageView answerStatus = rootView.findViewById(id);
      if (answerStatus == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      StyleableTextView dateAndTime = rootView.findViewById(id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.species_image;
      ImageView speciesImage = rootView.findViewById(id);
      if (speciesImage == null) {
        break missingId;
      }

      id = R.id.species_name_answered;
      StyleableTextView speciesNameAnswered = rootView.findViewById(id);
      if (speciesNameAnswered == null) {
        break missingId;
      }

      id = R.id.species_name_expected;
      StyleableTextView speciesNameExpected = rootView.findViewById(id);
      if (speciesNameExpected == null) {
        break missingId;
      }

      // The cast happens after every lookup succeeds, so a root that is not a RelativeLayout fails
      // with ClassCastException only here.
      return new RowQlabResultsBinding((RelativeLayout) rootView, answerStatus, dateAndTime, more,
          speciesImage, speciesNameAnswered, speciesNameExpected);
    }
    // id is the one that failed; getResourceName gives its full package:type/entry name, and
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
