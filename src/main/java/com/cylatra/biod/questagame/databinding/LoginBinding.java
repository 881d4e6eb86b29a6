/*
 * Binds the login screen held in a ScrollView. It exposes email and password EditTexts with their
 * icons and enclosing layouts, a forgot-password text, an image, a label, and RelativeLayouts with
 * ids login, login_layout and new_user. inflate builds the tree from R.layout.login and hands it
 * to bind. bind resolves twelve children in alphabetical id order and throws a
 * NullPointerException naming the first one absent. Otherwise it returns a binding whose final
 * fields keep those views.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class LoginBinding implements ViewBinding {
  /**
   * Private, and exposed by getRoot typed as a ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgEditPassword;

  @NonNull
  public final ImageView imgUserName;

  @NonNull
  public final StyleableTextView lblAlrady;

  @NonNull
  public final RelativeLayout login;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final RelativeLayout newUser;

  @NonNull
  public final RelativeLayout passwordLayout;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private LoginBinding(@NonNull ScrollView rootView, @NonNull EditText editEmail,
      @NonNull EditText editPassword, @NonNull RelativeLayout emailLayout,
      @NonNull TextView forgotPassword, @NonNull ImageView image,
      @NonNull ImageView imgEditPassword, @NonNull ImageView imgUserName,
      @NonNull StyleableTextView lblAlrady, @NonNull RelativeLayout login,
      @NonNull RelativeLayout loginLayout, @NonNull RelativeLayout newUser,
      @NonNull RelativeLayout passwordLayout) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.emailLayout = emailLayout;
    this.forgotPassword = forgotPassword;
    this.image = image;
    this.imgEditPassword = imgEditPassword;
    this.imgUserName = imgUserName;
    this.lblAlrady = lblAlrady;
    this.login = login;
    this.loginLayout = loginLayout;
    this.newUser = newUser;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout parameters during inflation. Attaching is done
    // afterwards by addView and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor parameters, and each sets id first. For
    // example, if edit_email exists but edit_password does not, the break leaves id at
    // edit_password and the exception names it.
    missingId: {
      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.email_layout;
      RelativeLayout emailLayout = rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_edit_password;
      ImageView imgEditPassword = rootView.findViewById(id);
      if (imgEditPassword == null) {
        break missingId;
      }

      id = R.id.img_user_name;
      ImageView imgUserName = rootView.findViewById(id);
      if (imgUserName == null) {
        break missingId;
      }

      id = R.id.lbl_alrady;
      StyleableTextView lblAlrady = rootView.findViewById(id);
      if (lblAlrady == null) {
        break missingId;
      }

      // login and login_layout are separate ids, and each must resolve to a RelativeLayout. A
      // different widget class at either id fails with ClassCastException on assignment.
      id = R.id.login;
      RelativeLayout login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_layout;
      RelativeLayout loginLayout = rootView.findViewById(id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.new_user;
      RelativeLayout newUser = rootView.findViewById(id);
      if (newUser == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout root to be a
      // ScrollView.
      return new LoginBinding((ScrollView) rootView, editEmail, editPassword, emailLayout,
          forgotPassword, image, imgEditPassword, imgUserName, lblAlrady, login, loginLayout,
          newUser, passwordLayout);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
