/*
 * Binds the fourteen required child views of the row_challenge_list_item_new layout to public
 * final fields, so callers can reach them without extra lookups. Instances come from bind, either
 * called directly on an inflated root or through the two inflate methods. bind looks up each child
 * by id in a fixed order and stops at the first absent one, which it reports by resource name in a
 * NullPointerException. Its two image views are CircleImageView, and the root must be a
 * RelativeLayout.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowChallengeListItemNewBinding implements ViewBinding {
  /**
   * The root that bind received, cast to RelativeLayout; getRoot hands out this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final StyleableTextView challengeAcceptDate;

  @NonNull
  public final StyleableTextView challengerExp1;

  @NonNull
  public final StyleableTextView challengerExp2;

  @NonNull
  public final StyleableTextView challengerName1;

  @NonNull
  public final StyleableTextView challengerName2;

  @NonNull
  public final LinearLayout firstUserLayout;

  @NonNull
  public final LinearLayout secondUserLayout;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final CircleImageView userImage2;

  @NonNull
  public final View view01;

  /**
   * The constructor is private, so a binding exists only when bind has found every child; the
   * arguments arrive in the same order as the lookups.
   */
  private RowChallengeListItemNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull Button btnAccept, @NonNull Button btnReject,
      @NonNull StyleableTextView challengeAcceptDate, @NonNull StyleableTextView challengerExp1,
      @NonNull StyleableTextView challengerExp2, @NonNull StyleableTextView challengerName1,
      @NonNull StyleableTextView challengerName2, @NonNull LinearLayout firstUserLayout,
      @NonNull LinearLayout secondUserLayout, @NonNull RelativeLayout top,
      @NonNull CircleImageView userImage, @NonNull CircleImageView userImage2,
      @NonNull View view01) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.challengeAcceptDate = challengeAcceptDate;
    this.challengerExp1 = challengerExp1;
    this.challengerExp2 = challengerExp2;
    this.challengerName1 = challengerName1;
    this.challengerName2 = challengerName2;
    this.firstUserLayout = firstUserLayout;
    this.secondUserLayout = secondUserLayout;
    this.top = top;
    this.userImage = userImage;
    this.userImage2 = userImage2;
    this.view01 = view01;
  }

  /**
   * Returns RelativeLayout rather than View, so callers skip the cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the row is built without container layout
   * params.
   */
  @NonNull
  public static RowChallengeListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChallengeListItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only to work out the layout
    // params. The attach then happens by hand, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_challenge_list_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves an already attached root in parent.
    return bind(root);
  }

  /**
   * The lookup order sets which id is reported. With both challenger_exp_2 and view01 absent, the
   * search breaks at challenger_exp_2, and that is the name the exception carries.
   */
  @NonNull
  public static RowChallengeListItemNewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.challenge_accept_date;
      StyleableTextView challengeAcceptDate = rootView.findViewById(id);
      if (challengeAcceptDate == null) {
        break missingId;
      }

      id = R.id.challenger_exp_1;
      StyleableTextView challengerExp1 = rootView.findViewById(id);
      if (challengerExp1 == null) {
        break missingId;
      }

      id = R.id.challenger_exp_2;
      StyleableTextView challengerExp2 = rootView.findViewById(id);
      if (challengerExp2 == null) {
        break missingId;
      }

      id = R.id.challenger_name_1;
      StyleableTextView challengerName1 = rootView.findViewById(id);
      if (challengerName1 == null) {
        break missingId;
      }

      id = R.id.challenger_name_2;
      StyleableTextView challengerName2 = rootView.findViewById(id);
      if (challengerName2 == null) {
        break missingId;
      }

      id = R.id.first_user_layout;
      LinearLayout firstUserLayout = rootView.findViewById(id);
      if (firstUserLayout == null) {
        break missingId;
      }

      id = R.id.second_user_layout;
      LinearLayout secondUserLayout = rootView.findViewById(id);
      if (secondUserLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The assignment casts to CircleImageView, so a user_image view of another class throws
      // ClassCastException here rather than being reported as missing.
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // This view uses the id user_image_2, so the layout must declare exactly that name or the
      // lookup returns null and binding fails.
      id = R.id.user_image_2;
      CircleImageView userImage2 = rootView.findViewById(id);
      if (userImage2 == null) {
        break missingId;
      }

      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // The cast of rootView happens only after all fourteen lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new RowChallengeListItemNewBinding((RelativeLayout) rootView, bottom, btnAccept,
          btnReject, challengeAcceptDate, challengerExp1, challengerExp2, challengerName1,
          challengerName2, firstUserLayout, secondUserLayout, top, userImage, userImage2, view01);
    }
    // Only reachable through a break, so id holds the lookup that failed; getResourceName turns
    // the integer into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
