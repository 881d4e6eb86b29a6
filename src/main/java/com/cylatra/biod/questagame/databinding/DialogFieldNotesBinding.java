/*
 * Binds the dialog_field_notes layout: a RelativeLayout root holding two LinearLayouts, two
 * Buttons, an EditText and five plain Views named rule10 to rule14. Either inflate method creates
 * the layout and passes it to bind. bind locates all ten children by id and constructs the holder.
 * If it cannot find one, it throws a NullPointerException naming the first id it missed.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogFieldNotesBinding implements ViewBinding {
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
  public final EditText editFieldNotes;

  /**
   * rule10 to rule14 are stored as View; bind requires each to exist but does not check its
   * concrete type.
   */
  @NonNull
  public final View rule10;

  @NonNull
  public final View rule11;

  @NonNull
  public final View rule12;

  @NonNull
  public final View rule13;

  @NonNull
  public final View rule14;

  /**
   * Every argument is stored in a final field, so a binding points at the same views for its whole
   * life.
   */
  private DialogFieldNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bonusLayoutOptions, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnOk, @NonNull EditText editFieldNotes,
      @NonNull View rule10, @NonNull View rule11, @NonNull View rule12, @NonNull View rule13,
      @NonNull View rule14) {
    this.rootView = rootView;
    this.bonusLayoutOptions = bonusLayoutOptions;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.editFieldNotes = editFieldNotes;
    this.rule10 = rule10;
    this.rule11 = rule11;
    this.rule12 = rule12;
    this.rule13 = rule13;
    this.rule14 = rule14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFieldNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFieldNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters during inflation. Adding happens
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_field_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFieldNotesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // bonus_layout_options is looked up first and rule14 last, so a layout lacking both rule12 and
    // rule14 reports rule12.
    missingId: {
      id = R.id.bonus_layout_options;
      LinearLayout bonusLayoutOptions = rootView.findViewById(id);
      if (bonusLayoutOptions == null) {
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

      id = R.id.edit_field_notes;
      EditText editFieldNotes = rootView.findViewById(id);
      if (editFieldNotes == null) {
        break missingId;
      }

      id = R.id.rule10;
      View rule10 = rootView.findViewById(id);
      if (rule10 == null) {
        break missingId;
      }

      id = R.id.rule11;
      View rule11 = rootView.findViewById(id);
      if (rule11 == null) {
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

      // Reached only when all ten lookups returned a view. The cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new DialogFieldNotesBinding((RelativeLayout) rootView, bonusLayoutOptions, btnCancel,
          btnLayout, btnOk, editFieldNotes, rule10, rule11, rule12, rule13, rule14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
