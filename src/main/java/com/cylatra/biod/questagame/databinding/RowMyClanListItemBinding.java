/*
 * Binds the row_my_clan_list_item layout to typed references for its views. The RelativeLayout
 * root is exposed twice: as the private root returned by getRoot and as the public clanLayout
 * field. bind casts the root first, then resolves nine child ids in order, throwing
 * NullPointerException with the name of the first one missing. inflate creates the tree and
 * delegates to bind, so both paths apply the same checks.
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

public final class RowMyClanListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as the one getRoot returns, because bind passes the cast root for both.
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

  /**
   * Typed as CircleImageView; the assignment from findViewById in bind throws ClassCastException
   * if the view with id warning is another type.
   */
  @NonNull
  public final CircleImageView warning;

  private RowMyClanListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clanLayout, @NonNull TextView clanName,
      @NonNull ImageView imageNext, @NonNull ImageView imageStatus, @NonNull TextView joinCost,
      @NonNull TextView memberCount, @NonNull RelativeLayout middleLayout1,
      @NonNull TextView msgCount, @NonNull CircleImageView userImage,
      @NonNull CircleImageView warning) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyClanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent for layout params without letting the inflater attach, then
   * attaches with addView when asked; the parent must be non-null in that case.
   */
  @NonNull
  public static RowMyClanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_my_clan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root to clanLayout comes before any lookup, so a root that is not a
   * RelativeLayout fails with ClassCastException even when all children are present. No id is
   * checked for clanLayout itself.
   */
  @NonNull
  public static RowMyClanListItemBinding bind(@NonNull View rootView) {
    // The root view itself is the clan layout.
    RelativeLayout clanLayout = (RelativeLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in field order starting with clan_name. Example: if clan_name through
      // member_count exist but middle_layout1 does not, id is R.id.middle_layout1 when the block
      // exits, and msgCount, user_image and warning are never looked up.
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

      // R.id.msgCount is camel case unlike its neighbours; it must match the layout's id spelling
      // exactly.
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

      // Casts the root again; the result is the same object already held in clanLayout, so both
      // constructor arguments refer to one view.
      return new RowMyClanListItemBinding((RelativeLayout) rootView, clanLayout, clanName,
          imageNext, imageStatus, joinCost, memberCount, middleLayout1, msgCount, userImage,
          warning);
    }
    // Resolves the failed id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
