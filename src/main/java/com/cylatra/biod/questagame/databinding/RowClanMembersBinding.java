/*
 * Binds the four required child views of the row_clan_members layout to typed public fields. Both
 * inflate methods pass the new root to bind, which looks up the children in a fixed order. bind
 * builds the binding only when all four are found; otherwise it throws, naming the first absent
 * id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowClanMembersBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView goldEarned;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final StyleableTextView userName;

  @NonNull
  public final StyleableTextView userRank;

  /**
   * Reachable only from bind, after all four views have been checked for null.
   */
  private RowClanMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView goldEarned, @NonNull CircleImageView userImage,
      @NonNull StyleableTextView userName, @NonNull StyleableTextView userRank) {
    this.rootView = rootView;
    this.goldEarned = goldEarned;
    this.userImage = userImage;
    this.userName = userName;
    this.userRank = userRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClanMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClanMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand after inflating; a null parent with attachToParent set to true makes
    // addView throw.
    View root = inflater.inflate(R.layout.row_clan_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order gold_earned, user_image, user_name, user_rank. If only user_name
   * is absent, gold_earned and user_image are found first and the exception names user_name. A
   * found view of an unexpected class fails on its assignment with ClassCastException.
   */
  @NonNull
  public static RowClanMembersBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.gold_earned;
      StyleableTextView goldEarned = rootView.findViewById(id);
      if (goldEarned == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      StyleableTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_rank;
      StyleableTextView userRank = rootView.findViewById(id);
      if (userRank == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root of the wrong type.
      return new RowClanMembersBinding((RelativeLayout) rootView, goldEarned, userImage, userName,
          userRank);
    }
    // id still holds the lookup that broke out; getResourceName gives its package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
