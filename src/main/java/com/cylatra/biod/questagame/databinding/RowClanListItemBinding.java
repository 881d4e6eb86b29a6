/*
 * Binds the views of the row_clan_list_item layout to typed fields. clanLayout is the root itself
 * rather than a looked-up child, so the root is not checked for null. The nine real lookups run in
 * a fixed order and stop at the first absent id. The inflate methods and direct calls to bind both
 * end in the private constructor, or in a NullPointerException that names the missing resource.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowClanListItemBinding implements ViewBinding {
  /**
   * Same object as clanLayout; both fields are filled from the single view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root cast in bind, not from findViewById, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout clanLayout;

  @NonNull
  public final TextView clanName;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView joinCost;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final RelativeLayout middleLayout1;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final CircleImageView warning;

  /**
   * The constructor is private, so bind is the only source of instances; rootView and clanLayout
   * always arrive as the same reference.
   */
  private RowClanListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clanLayout, @NonNull TextView clanName, @NonNull ImageView imageNext,
      @NonNull ImageView imageStatus, @NonNull TextView joinCost, @NonNull TextView memberCount,
      @NonNull RelativeLayout middleLayout1, @NonNull TextView msgCount,
      @NonNull CircleImageView userImage, @NonNull CircleImageView warning) {
    this.rootView = rootView;
    this.clanLayout = clanLayout;
    this.clanName = clanName;
    this.imageNext = imageNext;
    this.imageStatus = imageStatus;
    this.joinCost = joinCost;
    this.memberCount = memberCount;
    this.middleLayout1 = middleLayout1;
    this.msgCount = msgCount;
    this.userImage = userImage;
    this.warning = warning;
  }

  /**
   * Narrows the return type to RelativeLayout, the same object as clanLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowClanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowClanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; the manual addView that follows needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_clan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout fails on the first cast, before any lookup. If msgCount is
   * absent, the search breaks there and user_image and warning are never looked up.
   */
  @NonNull
  public static RowClanListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // No lookup here: the root is cast directly, so a wrong root type throws ClassCastException
      // before id is ever assigned.
      RelativeLayout clanLayout = (RelativeLayout) rootView;

      id = R.id.clan_name;
      TextView clanName = rootView.findViewById(id);
      if (clanName == null) {
        break missingId;
      }

      id = R.id.image_next;
      ImageView imageNext = rootView.findViewById(id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.join_cost;
      TextView joinCost = rootView.findViewById(id);
      if (joinCost == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = rootView.findViewById(id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.middle_layout1;
      RelativeLayout middleLayout1 = rootView.findViewById(id);
      if (middleLayout1 == null) {
        break missingId;
      }

      // This id is declared as msgCount rather than in the underscore form of the others, and the
      // layout must use exactly that name.
      id = R.id.msgCount;
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.warning;
      CircleImageView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object as clanLayout, so both fields
      // end up identical.
      return new RowClanListItemBinding((RelativeLayout) rootView, clanLayout, clanName, imageNext,
          imageStatus, joinCost, memberCount, middleLayout1, msgCount, userImage, warning);
    }
    // Only reachable through a break, which always happens after id is assigned, so
    // getResourceName gets the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
