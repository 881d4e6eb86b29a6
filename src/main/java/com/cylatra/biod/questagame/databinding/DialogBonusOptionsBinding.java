/*
 * Gives typed access to the nine named views of the bonus options dialog: an options container,
 * the OK and cancel buttons with their container, three plain views named rule12 to rule14, and
 * text views above and below. inflate creates the tree without letting the inflater attach it,
 * adds it to the parent only on request, and hands it to bind. bind resolves every ID in turn and
 * constructs the object only when all are found, so no view field of a returned binding is null.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogBonusOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bonusLayoutOptions;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final View rule12;

  @NonNull
  public final View rule13;

  @NonNull
  public final View rule14;

  @NonNull
  public final TextView tvAboveDescription;

  @NonNull
  public final TextView tvBelowDescription;

  private DialogBonusOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bonusLayoutOptions, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnOk, @NonNull View rule12,
      @NonNull View rule13, @NonNull View rule14, @NonNull TextView tvAboveDescription,
      @NonNull TextView tvBelowDescription) {
    this.rootView = rootView;
    this.bonusLayoutOptions = bonusLayoutOptions;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.rule12 = rule12;
    this.rule13 = rule13;
    this.rule14 = rule14;
    this.tvAboveDescription = tvAboveDescription;
    this.tvBelowDescription = tvBelowDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBonusOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no container layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBonusOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching happens in one place below; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_bonus_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBonusOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The IDs are checked in alphabetical order of their names, and id is set before each lookup,
    // so a break leaves id naming the first absent view; if btn_ok and rule12 were both missing,
    // btn_ok is reported.
    missingId: {
      id = R.id.bonus_layout_options;
      LinearLayout bonusLayoutOptions = rootView.findViewById(id);
      if (bonusLayoutOptions == null) {
        break missingId;
      }

      // R.id values such as btn_cancel and btn_ok are shared by several dialog layouts, but
      // findViewById searches only this root's subtree, so a match cannot come from another
      // dialog.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // rule12 to rule14 are bound as plain View, so a view of any class with these IDs passes the
      // lookup and no type mismatch can occur for them.
      id = R.id.rule12;
      View rule12 = rootView.findViewById(id);
      if (rule12 == null) {
        break missingId;
      }

      id = R.id.rule13;
      View rule13 = rootView.findViewById(id);
      if (rule13 == null) {
        break missingId;
      }

      id = R.id.rule14;
      View rule14 = rootView.findViewById(id);
      if (rule14 == null) {
        break missingId;
      }

      id = R.id.tv_above_description;
      TextView tvAboveDescription = rootView.findViewById(id);
      if (tvAboveDescription == null) {
        break missingId;
      }

      id = R.id.tv_below_description;
      TextView tvBelowDescription = rootView.findViewById(id);
      if (tvBelowDescription == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new DialogBonusOptionsBinding((RelativeLayout) rootView, bonusLayoutOptions, btnCancel,
          btnLayout, btnOk, rule12, rule13, rule14, tvAboveDescription, tvBelowDescription);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_below_description
    // appears as the package name followed by :id/tv_below_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
