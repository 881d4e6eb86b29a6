/*
 * Gives typed access to the agreement dialog's checkbox and label so callers avoid repeated ID
 * lookups. Both inflate overloads create the view tree and then pass it to bind. bind finds each
 * child by ID, casts the root to a ScrollView and builds the instance, so both view fields are set
 * once construction succeeds.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox chkAgree;

  @NonNull
  public final TextView labelAgreement;

  private DialogAgreementBinding(@NonNull ScrollView rootView, @NonNull CheckBox chkAgree,
      @NonNull TextView labelAgreement) {
    this.rootView = rootView;
    this.chkAgree = chkAgree;
    this.labelAgreement = labelAgreement;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attaching is done separately below;
    // when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.chk_agree;
      CheckBox chkAgree = rootView.findViewById(id);
      if (chkAgree == null) {
        break missingId;
      }

      id = R.id.label_agreement;
      TextView labelAgreement = rootView.findViewById(id);
      if (labelAgreement == null) {
        break missingId;
      }

      // The root passed in must itself be a ScrollView, or this cast throws a ClassCastException
      // instead of the missing-view error.
      return new DialogAgreementBinding((ScrollView) rootView, chkAgree, labelAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
