/*
 * Binds the row_message layout to typed references for ten descendant views of a RelativeLayout
 * root, among them a SwipeLayout and separate front and back containers. inflate creates the tree
 * and hands it to bind. bind resolves each id in order and throws NullPointerException naming the
 * first id not found. Every field is set once in the private constructor, so a binding stays tied
 * to the tree it was built from.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.cylatra.biod.questagame.R;

public final class RowMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnMark;

  @NonNull
  public final RelativeLayout frontView;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final RelativeLayout sideImageLayoyt;

  /**
   * Found by findViewById like the other views, which searches the root and its descendants.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout swipelistBackview;

  @NonNull
  public final RelativeLayout swipelistFrontview;

  @NonNull
  public final ImageView unreadMailImg;

  private RowMessageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnMark, @NonNull RelativeLayout frontView, @NonNull TextView msgDate,
      @NonNull TextView msgTitle, @NonNull RelativeLayout sideImageLayoyt,
      @NonNull SwipeLayout swipeLayout, @NonNull LinearLayout swipelistBackview,
      @NonNull RelativeLayout swipelistFrontview, @NonNull ImageView unreadMailImg) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMark = btnMark;
    this.frontView = frontView;
    this.msgDate = msgDate;
    this.msgTitle = msgTitle;
    this.sideImageLayoyt = sideImageLayoyt;
    this.swipeLayout = swipeLayout;
    this.swipelistBackview = swipelistBackview;
    this.swipelistFrontview = swipelistFrontview;
    this.unreadMailImg = unreadMailImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root neither gets layout params from a container nor is attached.
   */
  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the row root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.row_message, parent, false);
    // The parent must be non-null on this path, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in field order, and id is overwritten before each lookup, so when a lookup
      // returns null id already holds that view's id. Example: with every view present except
      // msg_title, the first four lookups pass and the error names msg_title.
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // The id R.id.btn_Mark must match the layout's spelling exactly, including case, since
      // resource ids are case-sensitive.
      id = R.id.btn_Mark;
      Button btnMark = rootView.findViewById(id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.front_view;
      RelativeLayout frontView = rootView.findViewById(id);
      if (frontView == null) {
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = rootView.findViewById(id);
      if (msgDate == null) {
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

      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.swipelist_backview;
      LinearLayout swipelistBackview = rootView.findViewById(id);
      if (swipelistBackview == null) {
        break missingId;
      }

      id = R.id.swipelist_frontview;
      RelativeLayout swipelistFrontview = rootView.findViewById(id);
      if (swipelistFrontview == null) {
        break missingId;
      }

      id = R.id.unread_mail_img;
      ImageView unreadMailImg = rootView.findViewById(id);
      if (unreadMailImg == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast to RelativeLayout throws
      // ClassCastException if the root is another type.
      return new RowMessageBinding((RelativeLayout) rootView, btnDelete, btnMark, frontView,
          msgDate, msgTitle, sideImageLayoyt, swipeLayout, swipelistBackview, swipelistFrontview,
          unreadMailImg);
    }
    // Resolves the failed id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
