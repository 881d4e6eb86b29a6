/*
 * Holds typed references to the four required views of the activity_update_app layout: a button,
 * two styled text views and an image. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each view by id in order and fails with a NullPointerException naming
 * the first id it cannot find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class ActivityUpdateAppBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableButton btnUpdateApp;

  @NonNull
  public final StyleableTextView lblPleaseUpdateApp;

  @NonNull
  public final ImageView qgLogo;

  @NonNull
  public final StyleableTextView txtUpdateMsg;

  private ActivityUpdateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableButton btnUpdateApp, @NonNull StyleableTextView lblPleaseUpdateApp,
      @NonNull ImageView qgLogo, @NonNull StyleableTextView txtUpdateMsg) {
    this.rootView = rootView;
    this.btnUpdateApp = btnUpdateApp;
    this.lblPleaseUpdateApp = lblPleaseUpdateApp;
    this.qgLogo = qgLogo;
    this.txtUpdateMsg = txtUpdateMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than the parent;
    // attachment happens separately with addView.
    View root = inflater.inflate(R.layout.activity_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateAppBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to the missing id. Success returns
    // inside the block, so the throw below runs only on a miss.
    missingId: {
      id = R.id.btn_update_app;
      StyleableButton btnUpdateApp = rootView.findViewById(id);
      if (btnUpdateApp == null) {
        break missingId;
      }

      id = R.id.lbl_please_update_app;
      StyleableTextView lblPleaseUpdateApp = rootView.findViewById(id);
      if (lblPleaseUpdateApp == null) {
        break missingId;
      }

      id = R.id.qg_logo;
      ImageView qgLogo = rootView.findViewById(id);
      if (qgLogo == null) {
        break missingId;
      }

      id = R.id.txt_update_msg;
      StyleableTextView txtUpdateMsg = rootView.findViewById(id);
      if (txtUpdateMsg == null) {
        break missingId;
      }

      return new ActivityUpdateAppBinding((RelativeLayout) rootView, btnUpdateApp,
          lblPleaseUpdateApp, qgLogo, txtUpdateMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
