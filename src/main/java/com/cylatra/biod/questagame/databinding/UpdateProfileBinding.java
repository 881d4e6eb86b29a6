/*
 * Holds typed references to the thirteen required views of the update_profile layout plus its
 * RelativeLayout root. An inflate overload inflates the layout and passes the root to bind. bind
 * looks up each child by id in field order, wraps the toolbar in an AppActionbarBinding and hands
 * everything to the private constructor. The first id not found ends the lookups and is reported
 * by name in a NullPointerException, so a binding exists only when every view was present.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class UpdateProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting the view given to bind, so the layout's root must
   * be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText editAboutMe;

  /**
   * Typed as TextView, unlike the EditText fields beside it, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView editEmail;

  @NonNull
  public final EditText editFullName;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final TextView passwordArrow;

  @NonNull
  public final RelativeLayout passwordLayout;

  /**
   * rule02 to rule04 are held as plain View, so only View methods apply to them without a cast.
   */
  @NonNull
  public final View rule02;

  @NonNull
  public final View rule03;

  @NonNull
  public final View rule04;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once all thirteen
   * lookups have succeeded.
   */
  private UpdateProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddPhoto,
      @NonNull Button btnUpdate, @NonNull EditText editAboutMe, @NonNull TextView editEmail,
      @NonNull EditText editFullName, @NonNull TextView labelPassword,
      @NonNull TextView passwordArrow, @NonNull RelativeLayout passwordLayout, @NonNull View rule02,
      @NonNull View rule03, @NonNull View rule04, @NonNull AppActionbarBinding toolbar,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.btnUpdate = btnUpdate;
    this.editAboutMe = editAboutMe;
    this.editEmail = editEmail;
    this.editFullName = editFullName;
    this.labelPassword = labelPassword;
    this.passwordArrow = passwordArrow;
    this.passwordLayout = passwordLayout;
    this.rule02 = rule02;
    this.rule03 = rule03;
    this.rule04 = rule04;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects; parent only shapes its layout params.
    View root = inflater.inflate(R.layout.update_profile, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateProfileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // If edit_email is absent, the four lookups before it succeed and id is left at
    // R.id.edit_email, so the message names that view.
    missingId: {
      id = R.id.btn_add_photo;
      Button btnAddPhoto = rootView.findViewById(id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edit_about_me;
      EditText editAboutMe = rootView.findViewById(id);
      if (editAboutMe == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextView editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_full_name;
      EditText editFullName = rootView.findViewById(id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.label_password;
      TextView labelPassword = rootView.findViewById(id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.password_arrow;
      TextView passwordArrow = rootView.findViewById(id);
      if (passwordArrow == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.rule02;
      View rule02 = rootView.findViewById(id);
      if (rule02 == null) {
        break missingId;
      }

      id = R.id.rule03;
      View rule03 = rootView.findViewById(id);
      if (rule03 == null) {
        break missingId;
      }

      id = R.id.rule04;
      View rule04 = rootView.findViewById(id);
      if (rule04 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before user_image is looked up, so that lookup runs only
      // after the toolbar has been bound.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      return new UpdateProfileBinding((RelativeLayout) rootView, btnAddPhoto, btnUpdate,
          editAboutMe, editEmail, editFullName, labelPassword, passwordArrow, passwordLayout,
          rule02, rule03, rule04, binding_toolbar, userImage);
    }
    // Only a break reaches this line. getResourceName converts the int id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
