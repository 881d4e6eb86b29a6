/*
 * Binds the row_question layout's LinearLayout root and twelve required children, ranging from
 * plain TextView and ImageView to RelativeLayout and StyleableTextView fields. inflate builds the
 * tree from the layout, may add it to a parent, and passes the root to bind. bind resolves the
 * children one by one in a fixed order and only then calls the private constructor. A missing view
 * aborts the whole bind with an exception that names the first absent ID, so callers never see a
 * binding with null fields.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView arrow1;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final ImageView imgOptions;

  @NonNull
  public final StyleableTextView labelSearchSpecies;

  @NonNull
  public final RelativeLayout layoutOptions;

  @NonNull
  public final RelativeLayout layoutSearchSpecies;

  @NonNull
  public final StyleableTextView txtOptionText;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtSpeciesDetail;

  @NonNull
  public final StyleableTextView txtSubtitleSearchText;

  @NonNull
  public final StyleableTextView txtSubtitleText;

  /**
   * Only bind calls this, and only once every lookup has returned non-null, which keeps all twelve
   * public fields usable without null checks.
   */
  private RowQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView arrow,
      @NonNull TextView arrow1, @NonNull ImageView imgOption, @NonNull ImageView imgOptions,
      @NonNull StyleableTextView labelSearchSpecies, @NonNull RelativeLayout layoutOptions,
      @NonNull RelativeLayout layoutSearchSpecies, @NonNull StyleableTextView txtOptionText,
      @NonNull TextView txtQuestion, @NonNull TextView txtSpeciesDetail,
      @NonNull StyleableTextView txtSubtitleSearchText, @NonNull StyleableTextView txtSubtitleText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrow1 = arrow1;
    this.imgOption = imgOption;
    this.imgOptions = imgOptions;
    this.labelSearchSpecies = labelSearchSpecies;
    this.layoutOptions = layoutOptions;
    this.layoutSearchSpecies = layoutSearchSpecies;
    this.txtOptionText = txtOptionText;
    this.txtQuestion = txtQuestion;
    this.txtSpeciesDetail = txtSpeciesDetail;
    this.txtSubtitleSearchText = txtSubtitleSearchText;
    this.txtSubtitleText = txtSubtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create fitting LayoutParams, but attachToRoot is
    // false because attaching here would make inflate return the parent, and bind would then look
    // up children from the wrong view.
    View root = inflater.inflate(R.layout.row_question, parent, false);
    // Adds the row after inflation. A true attachToParent with a null parent calls addView on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The single id variable records which lookup failed. Because arrow is checked before arrow1
    // and img_option before img_options, when both of a pair are absent the error names the first
    // of that pair.
    missingId: {
      id = R.id.arrow;
      TextView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow1;
      TextView arrow1 = rootView.findViewById(id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.img_option;
      ImageView imgOption = rootView.findViewById(id);
      if (imgOption == null) {
        break missingId;
      }

      id = R.id.img_options;
      ImageView imgOptions = rootView.findViewById(id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.label_search_species;
      // The assignment casts the found view, so a view of the wrong class under this ID throws
      // ClassCastException instead of breaking out.
      StyleableTextView labelSearchSpecies = rootView.findViewById(id);
      if (labelSearchSpecies == null) {
        break missingId;
      }

      id = R.id.layout_options;
      RelativeLayout layoutOptions = rootView.findViewById(id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.layout_search_species;
      RelativeLayout layoutSearchSpecies = rootView.findViewById(id);
      if (layoutSearchSpecies == null) {
        break missingId;
      }

      id = R.id.txt_option_text;
      StyleableTextView txtOptionText = rootView.findViewById(id);
      if (txtOptionText == null) {
        break missingId;
      }

      id = R.id.txt_question;
      TextView txtQuestion = rootView.findViewById(id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txt_species_detail;
      TextView txtSpeciesDetail = rootView.findViewById(id);
      if (txtSpeciesDetail == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_search_text;
      StyleableTextView txtSubtitleSearchText = rootView.findViewById(id);
      if (txtSubtitleSearchText == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_text;
      StyleableTextView txtSubtitleText = rootView.findViewById(id);
      if (txtSubtitleText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The unchecked cast requires the root to be
      // a LinearLayout.
      return new RowQuestionBinding((LinearLayout) rootView, arrow, arrow1, imgOption, imgOptions,
          labelSearchSpecies, layoutOptions, layoutSearchSpecies, txtOptionText, txtQuestion,
          txtSpeciesDetail, txtSubtitleSearchText, txtSubtitleText);
    }
    // Converts the stored ID into its package:type/entry name, so the exception reads as the
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
