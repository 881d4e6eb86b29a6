/*
 * Holds typed references to the views of the dialog_more_options layout, so callers can reach each
 * one without repeated lookups. A caller gets an instance from one of the two inflate methods,
 * which build the view tree and pass its root to bind, or calls bind directly on a tree it already
 * has. bind looks up the nineteen child views by id in a fixed order and throws at the first one
 * that is absent. The private constructor only stores what bind found, so every field of a
 * returned instance is non-null.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogMoreOptionsBinding implements ViewBinding {
  /**
   * The layout's root, kept as RelativeLayout because bind casts the given view to that type; it
   * is reachable from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bonusLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText editFirstPlace;

  @NonNull
  public final EditText editSecondPlace;

  @NonNull
  public final EditText editThirdPlace;

  @NonNull
  public final TextView firstPlace;

  @NonNull
  public final RelativeLayout firstPlaceLayout;

  @NonNull
  public final TextView labelBonus;

  /**
   * The five rule views are held as plain View, so only View methods such as visibility changes
   * are available on them without a cast.
   */
  @NonNull
  public final View rule04;

  @NonNull
  public final View rule05;

  @NonNull
  public final View rule12;

  @NonNull
  public final View rule13;

  @NonNull
  public final View rule14;

  @NonNull
  public final TextView secondPlace;

  @NonNull
  public final RelativeLayout secondPlaceLayout;

  @NonNull
  public final TextView thirdPlace;

  @NonNull
  public final RelativeLayout thirdPlaceLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogMoreOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bonusLayout, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnOk, @NonNull EditText editFirstPlace,
      @NonNull EditText editSecondPlace, @NonNull EditText editThirdPlace,
      @NonNull TextView firstPlace, @NonNull RelativeLayout firstPlaceLayout,
      @NonNull TextView labelBonus, @NonNull View rule04, @NonNull View rule05,
      @NonNull View rule12, @NonNull View rule13, @NonNull View rule14,
      @NonNull TextView secondPlace, @NonNull RelativeLayout secondPlaceLayout,
      @NonNull TextView thirdPlace, @NonNull RelativeLayout thirdPlaceLayout) {
    this.rootView = rootView;
    this.bonusLayout = bonusLayout;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.editFirstPlace = editFirstPlace;
    this.editSecondPlace = editSecondPlace;
    this.editThirdPlace = editThirdPlace;
    this.firstPlace = firstPlace;
    this.firstPlaceLayout = firstPlaceLayout;
    this.labelBonus = labelBonus;
    this.rule04 = rule04;
    this.rule05 = rule05;
    this.rule12 = rule12;
    this.rule13 = rule13;
    this.rule14 = rule14;
    this.secondPlace = secondPlace;
    this.secondPlaceLayout = secondPlaceLayout;
    this.thirdPlace = thirdPlace;
    this.thirdPlaceLayout = thirdPlaceLayout;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout, ready to be used as
   * dialog content or added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent until the caller adds it
   * somewhere.
   */
  @NonNull
  public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater size the root with the
    // parent's layout params without attaching it. The inflater would return the parent if it
    // attached, so attaching by hand below keeps the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_more_options, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants. Because the ids are checked in the order
   * below, only the first absent one is reported even when later ones are missing too.
   */
  @NonNull
  public static DialogMoreOptionsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bonus_layout;
      RelativeLayout bonusLayout = rootView.findViewById(id);
      if (bonusLayout == null) {
        break missingId;
      }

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

      id = R.id.edit_first_place;
      EditText editFirstPlace = rootView.findViewById(id);
      if (editFirstPlace == null) {
        break missingId;
      }

      id = R.id.edit_second_place;
      EditText editSecondPlace = rootView.findViewById(id);
      if (editSecondPlace == null) {
        break missingId;
      }

      id = R.id.edit_third_place;
      EditText editThirdPlace = rootView.findViewById(id);
      if (editThirdPlace == null) {
        break missingId;
      }

      id = R.id.first_place;
      TextView firstPlace = rootView.findViewById(id);
      if (firstPlace == null) {
        break missingId;
      }

      id = R.id.first_place_layout;
      RelativeLayout firstPlaceLayout = rootView.findViewById(id);
      if (firstPlaceLayout == null) {
        break missingId;
      }

      id = R.id.label_bonus;
      TextView labelBonus = rootView.findViewById(id);
      if (labelBonus == null) {
        break missingId;
      }

      id = R.id.rule04;
      View rule04 = rootView.findViewById(id);
      if (rule04 == null) {
        break missingId;
      }

      id = R.id.rule05;
      View rule05 = rootView.findViewById(id);
      if (rule05 == null) {
        break missingId;
      }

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

      id = R.id.second_place;
      TextView secondPlace = rootView.findViewById(id);
      if (secondPlace == null) {
        break missingId;
      }

      id = R.id.second_place_layout;
      RelativeLayout secondPlaceLayout = rootView.findViewById(id);
      if (secondPlaceLayout == null) {
        break missingId;
      }

      id = R.id.third_place;
      TextView thirdPlace = rootView.findViewById(id);
      if (thirdPlace == null) {
        break missingId;
      }

      id = R.id.third_place_layout;
      RelativeLayout thirdPlaceLayout = rootView.findViewById(id);
      if (thirdPlaceLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given view is not a RelativeLayout, even if
      // every child was found.
      return new DialogMoreOptionsBinding((RelativeLayout) rootView, bonusLayout, btnCancel,
          btnLayout, btnOk, editFirstPlace, editSecondPlace, editThirdPlace, firstPlace,
          firstPlaceLayout, labelBonus, rule04, rule05, rule12, rule13, rule14, secondPlace,
          secondPlaceLayout, thirdPlace, thirdPlaceLayout);
    }
    // For example, if bonus_layout is found but btn_cancel is not, id still equals R.id.btn_cancel
    // here. getResourceName turns it into a full name of the form package:id/btn_cancel, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract: a caller never receives a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
