/*
 * Wraps the inflated iNaturalist login layout and exposes its button, its two text fields, its two
 * labels and the included toolbar as typed final fields. An instance comes from either inflate
 * overload, which inflates the layout and passes the root to bind, or from calling bind on a view
 * that is already inflated. bind finds every required child before it calls the private
 * constructor, so a returned instance holds no null views. A missing child stops construction with
 * an exception that names its resource id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class ActivityInaturalistLoginBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the given view to RelativeLayout, so a
   * root of any other type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnLogin;

  public final EditText editInaturalistEmail;

  public final EditText editInaturalistPassword;

  public final StyleableTextView lblInaturalistText;

  public final StyleableTextView lblInaturalistTitle;

  public final AppActionbarBinding toolbar;

  private ActivityInaturalistLoginBinding(RelativeLayout rootView, Button btnLogin,
      EditText editInaturalistEmail, EditText editInaturalistPassword,
      StyleableTextView lblInaturalistText, StyleableTextView lblInaturalistTitle,
      AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editInaturalistEmail = editInaturalistEmail;
    this.editInaturalistPassword = editInaturalistPassword;
    this.lblInaturalistText = lblInaturalistText;
    this.lblInaturalistTitle = lblInaturalistTitle;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInaturalistLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInaturalistLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, while the parent still supplies layout parameters. Attaching is then done by hand,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inaturalist_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInaturalistLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below with id still holding the id of the first missing view.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_inaturalist_email;
      EditText editInaturalistEmail = rootView.findViewById(id);
      if (editInaturalistEmail == null) {
        break missingId;
      }

      id = R.id.edit_inaturalist_password;
      EditText editInaturalistPassword = rootView.findViewById(id);
      if (editInaturalistPassword == null) {
        break missingId;
      }

      id = R.id.lbl_inaturalist_text;
      StyleableTextView lblInaturalistText = rootView.findViewById(id);
      if (lblInaturalistText == null) {
        break missingId;
      }

      id = R.id.lbl_inaturalist_title;
      StyleableTextView lblInaturalistTitle = rootView.findViewById(id);
      if (lblInaturalistTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included action bar is wrapped in its own binding, so its children are reached through
      // toolbar rather than through this class.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new ActivityInaturalistLoginBinding((RelativeLayout) rootView, btnLogin,
          editInaturalistEmail, editInaturalistPassword, lblInaturalistText, lblInaturalistTitle,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, for example
    // one ending in id/btn_login when the login button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
