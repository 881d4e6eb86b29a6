/*
 * Binds the add_photos_screen layout: five numbered add-photo buttons, five numbered image views,
 * an OK button, a header layout and a title text. Either inflate overload creates the tree from
 * the layout and passes its root to bind. bind looks up thirteen ids in order and returns an
 * instance holding them, or throws a NullPointerException naming the first id it could not find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class AddPhotosScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnAddPhoto1 through btnAddPhoto5 are separate fields, not an array, so code that works on all
   * five must name each one.
   */
  @NonNull
  public final Button btnAddPhoto1;

  @NonNull
  public final Button btnAddPhoto2;

  @NonNull
  public final Button btnAddPhoto3;

  @NonNull
  public final Button btnAddPhoto4;

  @NonNull
  public final Button btnAddPhoto5;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final TextView title;

  private AddPhotosScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddPhoto1,
      @NonNull Button btnAddPhoto2, @NonNull Button btnAddPhoto3, @NonNull Button btnAddPhoto4,
      @NonNull Button btnAddPhoto5, @NonNull Button btnOk, @NonNull RelativeLayout header,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAddPhoto1 = btnAddPhoto1;
    this.btnAddPhoto2 = btnAddPhoto2;
    this.btnAddPhoto3 = btnAddPhoto3;
    this.btnAddPhoto4 = btnAddPhoto4;
    this.btnAddPhoto5 = btnAddPhoto5;
    this.btnOk = btnOk;
    this.header = header;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotosScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the inflated root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotosScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns this layout's root. When
    // attachToParent is true, the root is added to parent by addView below instead.
    View root = inflater.inflate(R.layout.add_photos_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotosScreenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order. For example, if image3 and title were both missing, the nine
    // earlier lookups pass, image3 fails, and only image3 is named in the exception.
    missingId: {
      id = R.id.btn_add_photo1;
      Button btnAddPhoto1 = rootView.findViewById(id);
      if (btnAddPhoto1 == null) {
        break missingId;
      }

      id = R.id.btn_add_photo2;
      Button btnAddPhoto2 = rootView.findViewById(id);
      if (btnAddPhoto2 == null) {
        break missingId;
      }

      id = R.id.btn_add_photo3;
      Button btnAddPhoto3 = rootView.findViewById(id);
      if (btnAddPhoto3 == null) {
        break missingId;
      }

      id = R.id.btn_add_photo4;
      Button btnAddPhoto4 = rootView.findViewById(id);
      if (btnAddPhoto4 == null) {
        break missingId;
      }

      id = R.id.btn_add_photo5;
      Button btnAddPhoto5 = rootView.findViewById(id);
      if (btnAddPhoto5 == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // Checked before image1, so a missing header is reported ahead of any missing image.
      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every local here passed its null check. The cast of rootView throws ClassCastException if
      // the root is not a RelativeLayout.
      return new AddPhotosScreenBinding((RelativeLayout) rootView, btnAddPhoto1, btnAddPhoto2,
          btnAddPhoto3, btnAddPhoto4, btnAddPhoto5, btnOk, header, image1, image2, image3, image4,
          image5, title);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName gives its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
