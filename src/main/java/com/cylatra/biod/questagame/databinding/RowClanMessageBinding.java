/*
 * Binds the five required child views of the row_clan_message layout, whose root is a
 * LinearLayout. The inflate methods build the view tree and pass its root to bind; bind also
 * accepts a root that is already inflated. It searches for each child in order, then either builds
 * the binding or throws with the resource name of the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowClanMessageBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so binding a root of any other type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final TextView msgFrom;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final RelativeLayout sideImageLayoyt;

  @NonNull
  public final CircleImageView userImage;

  /**
   * The constructor is private, so a binding exists only after every required view has been found.
   */
  private RowClanMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView msgDate,
      @NonNull TextView msgFrom, @NonNull TextView msgTitle,
      @NonNull RelativeLayout sideImageLayoyt, @NonNull CircleImageView userImage) {
    this.rootView = rootView;
    this.msgDate = msgDate;
    this.msgFrom = msgFrom;
    this.msgTitle = msgTitle;
    this.sideImageLayoyt = sideImageLayoyt;
    this.userImage = userImage;
  }

  /**
   * Returns LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClanMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row is built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClanMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent set to true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.row_clan_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if side_image_layoyt is absent, msg_date, msg_from and msg_title are found first.
   * The block then breaks with id set to R.id.side_image_layoyt, and user_image is never looked
   * up.
   */
  @NonNull
  public static RowClanMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.msg_date;
      TextView msgDate = rootView.findViewById(id);
      if (msgDate == null) {
        break missingId;
      }

      id = R.id.msg_from;
      TextView msgFrom = rootView.findViewById(id);
      if (msgFrom == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = rootView.findViewById(id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.side_image_layoyt;
      RelativeLayout sideImageLayoyt = rootView.findViewById(id);
      if (sideImageLayoyt == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new RowClanMessageBinding((LinearLayout) rootView, msgDate, msgFrom, msgTitle,
          sideImageLayoyt, userImage);
    }
    // Turns the id left by the break into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
