/*
 * Binds one inflated row_options_layout to typed references for three ImageViews and two
 * StyleableTextViews under a RelativeLayout root. inflate creates the tree and passes it to bind.
 * bind checks the five ids in order and constructs an instance only when all are found, so every
 * public field is non-null. The root is cast to RelativeLayout, and a missing child raises a
 * NullPointerException naming its id.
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

public final class RowOptionsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its RelativeLayout type, so callers can use RelativeLayout methods on
   * the row without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final ImageView imgSelected;

  @NonNull
  public final StyleableTextView txtOptionText;

  @NonNull
  public final StyleableTextView txtSubtitleText;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked.
   */
  private RowOptionsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgInfo,
      @NonNull ImageView imgOption, @NonNull ImageView imgSelected,
      @NonNull StyleableTextView txtOptionText, @NonNull StyleableTextView txtSubtitleText) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.imgOption = imgOption;
    this.imgSelected = imgSelected;
    this.txtOptionText = txtOptionText;
    this.txtSubtitleText = txtSubtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives the root through
   * addView.
   */
  @NonNull
  public static RowOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; false keeps the returned view the row root.
    View root = inflater.inflate(R.layout.row_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's subtree in the order img_info, img_option, img_selected, txt_option_text,
   * txt_subtitle_text; the first id not found stops the search.
   */
  @NonNull
  public static RowOptionsLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img_info;
      ImageView imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.img_option;
      ImageView imgOption = rootView.findViewById(id);
      if (imgOption == null) {
        break missingId;
      }

      id = R.id.img_selected;
      ImageView imgSelected = rootView.findViewById(id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.txt_option_text;
      StyleableTextView txtOptionText = rootView.findViewById(id);
      if (txtOptionText == null) {
        break missingId;
      }

      id = R.id.txt_subtitle_text;
      StyleableTextView txtSubtitleText = rootView.findViewById(id);
      if (txtSubtitleText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type fails with
      // ClassCastException only once every child exists.
      return new RowOptionsLayoutBinding((RelativeLayout) rootView, imgInfo, imgOption, imgSelected,
          txtOptionText, txtSubtitleText);
    }
    // id holds the id that failed; getResourceName turns it into the full package:type/entry name,
    // or throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
