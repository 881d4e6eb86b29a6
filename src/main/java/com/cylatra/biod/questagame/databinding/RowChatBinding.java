/*
 * Gives typed access to the seven required child views of the row_chat layout. The inflate methods
 * build the row and pass its root to bind; bind can also take a root that is already inflated.
 * bind looks up each child by id in turn, builds the binding through the private constructor once
 * all are found, and otherwise throws with the name of the first missing id. The fields are final,
 * so a binding always refers to the same view tree.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowChatBinding implements ViewBinding {
  /**
   * Stores the root that bind received after casting it to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstUserLayout;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final StyleableTextView tvDate;

  @NonNull
  public final StyleableTextView tvMessage;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final StyleableTextView userName;

  /**
   * Only bind calls this constructor, and only after every argument has been checked for null.
   */
  private RowChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout firstUserLayout,
      @NonNull LinearLayout info, @NonNull RelativeLayout top, @NonNull StyleableTextView tvDate,
      @NonNull StyleableTextView tvMessage, @NonNull CircleImageView userImage,
      @NonNull StyleableTextView userName) {
    this.rootView = rootView;
    this.firstUserLayout = firstUserLayout;
    this.info = info;
    this.top = top;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater does not attach, then attaches below when asked; attachToParent
    // set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.row_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, so whichever lookup breaks leaves its own
   * id behind. For example, a layout without tv_message stops there, and user_image and user_name
   * are never searched.
   */
  @NonNull
  public static RowChatBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.first_user_layout;
      LinearLayout firstUserLayout = rootView.findViewById(id);
      if (firstUserLayout == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_date;
      StyleableTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      StyleableTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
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

      // rootView is cast only after every lookup succeeds; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new RowChatBinding((RelativeLayout) rootView, firstUserLayout, info, top, tvDate,
          tvMessage, userImage, userName);
    }
    // Converts the id left by the break into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
