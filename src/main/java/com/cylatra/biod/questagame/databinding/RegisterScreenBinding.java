/*
 * Binds register_screen and exposes its views as typed fields: three EditText inputs, a CheckBox,
 * two TextView labels, the plain View fields rule02 and rule03, an ImageView, a Button, and the
 * toolbar as a nested AppActionbarBinding. bind searches the eleven ids in order and throws with
 * the name of the first one absent, so a constructed binding always has every field non-null. Both
 * inflate overloads end in bind, so inflating a new tree and binding an existing one go through
 * the same checks.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class RegisterScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox chkAgree;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFullName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView labelAgree;

  @NonNull
  public final TextView labelAgree1;

  @NonNull
  public final View rule02;

  @NonNull
  public final View rule03;

  /**
   * A nested binding over the toolbar subtree, built in bind from the view found under the toolbar
   * id.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so every instance comes from bind after all eleven lookups have succeeded.
   */
  private RegisterScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRegister,
      @NonNull CheckBox chkAgree, @NonNull EditText editEmail, @NonNull EditText editFullName,
      @NonNull EditText editPassword, @NonNull TextView labelAgree, @NonNull TextView labelAgree1,
      @NonNull View rule02, @NonNull View rule03, @NonNull AppActionbarBinding toolbar,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.chkAgree = chkAgree;
    this.editEmail = editEmail;
    this.editFullName = editFullName;
    this.editPassword = editPassword;
    this.labelAgree = labelAgree;
    this.labelAgree1 = labelAgree1;
    this.rule02 = rule02;
    this.rule03 = rule03;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so that parent can
    // be checked and added to explicitly below.
    View root = inflater.inflate(R.layout.register_screen, parent, false);
    // Calls addView on parent, which requires parent to be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks stop at the first missing view. For example, if edit_password were missing, the three
    // lookups before it succeed, id becomes R.id.edit_password, that lookup returns null, and the
    // break skips the remaining six.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.chk_agree;
      CheckBox chkAgree = rootView.findViewById(id);
      if (chkAgree == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_full_name;
      EditText editFullName = rootView.findViewById(id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.label_agree;
      TextView labelAgree = rootView.findViewById(id);
      if (labelAgree == null) {
        break missingId;
      }

      id = R.id.label_agree1;
      TextView labelAgree1 = rootView.findViewById(id);
      if (labelAgree1 == null) {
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

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built between the toolbar check and the user_image check, so it exists even when
      // user_image then turns out to be missing.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      return new RegisterScreenBinding((RelativeLayout) rootView, btnRegister, chkAgree, editEmail,
          editFullName, editPassword, labelAgree, labelAgree1, rule02, rule03, binding_toolbar,
          userImage);
    }
    // Looks up the name of the last id tried, which is the one that failed, and uses it in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
