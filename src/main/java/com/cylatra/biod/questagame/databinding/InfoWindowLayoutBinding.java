/*
 * Binds info_window_layout, a CardView containing a Button, two ImageViews, a LinearLayout and
 * three TextViews, and exposes each as a final field. Callers either inflate through one of the
 * two overloads, which end in bind, or pass an inflated root to bind themselves. bind finds the
 * seven children by id in declaration order and stops at the first one that is absent, throwing a
 * NullPointerException with its resource name. The resulting holder never changes its references.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class InfoWindowLayoutBinding implements ViewBinding {
  /**
   * The root is a CardView, and getRoot returns it with that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCreateQuest;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvRequestText;

  @NonNull
  public final TextView tvRequestedDifficulty;

  @NonNull
  public final TextView tvUserFullname;

  private InfoWindowLayoutBinding(@NonNull CardView rootView, @NonNull Button btnCreateQuest,
      @NonNull ImageView imgClose, @NonNull ImageView imgUser, @NonNull LinearLayout llUserInfo,
      @NonNull TextView tvRequestText, @NonNull TextView tvRequestedDifficulty,
      @NonNull TextView tvUserFullname) {
    this.rootView = rootView;
    this.btnCreateQuest = btnCreateQuest;
    this.imgClose = imgClose;
    this.imgUser = imgUser;
    this.llUserInfo = llUserInfo;
    this.tvRequestText = tvRequestText;
    this.tvRequestedDifficulty = tvRequestedDifficulty;
    this.tvUserFullname = tvUserFullname;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root get matching layout params, while attach false keeps the
    // card as the return value. Attachment is done separately below.
    View root = inflater.inflate(R.layout.info_window_layout, parent, false);
    // A true attachToParent with a null parent throws at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks follow the field declaration order. Reordering them changes only which id is reported
    // when more than one view is missing.
    missingId: {
      id = R.id.btnCreateQuest;
      Button btnCreateQuest = rootView.findViewById(id);
      if (btnCreateQuest == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.tvRequestText;
      TextView tvRequestText = rootView.findViewById(id);
      if (tvRequestText == null) {
        break missingId;
      }

      id = R.id.tvRequestedDifficulty;
      TextView tvRequestedDifficulty = rootView.findViewById(id);
      if (tvRequestedDifficulty == null) {
        break missingId;
      }

      id = R.id.tvUserFullname;
      TextView tvUserFullname = rootView.findViewById(id);
      if (tvUserFullname == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; any other type throws ClassCastException
      // after all seven lookups succeed.
      return new InfoWindowLayoutBinding((CardView) rootView, btnCreateQuest, imgClose, imgUser,
          llUserInfo, tvRequestText, tvRequestedDifficulty, tvUserFullname);
    }
    // Example: if the first six views are found but tvUserFullname is not, id holds
    // R.id.tvUserFullname and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
