/*
 * Holds typed references to the views of the clan member recruiting layout: a send button, a list
 * view, two text fields, an auto-complete field and the nested toolbar binding. The inflate
 * overloads create the layout and pass its root to bind. The checks in bind guarantee that every
 * public field is non-null, and the private constructor only stores what bind found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityRecruitClanMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ListView lvUsers;

  @NonNull
  public final EditText message;

  @NonNull
  public final EditText newPlayer;

  @NonNull
  public final AutoCompleteTextView searchName;

  @NonNull
  public final AppActionbarBinding toolbar;

  /**
   * Called only from bind, once all six child lookups have succeeded.
   */
  private ActivityRecruitClanMemberBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull ListView lvUsers, @NonNull EditText message, @NonNull EditText newPlayer,
      @NonNull AutoCompleteTextView searchName, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.lvUsers = lvUsers;
    this.message = message;
    this.newPlayer = newPlayer;
    this.searchName = searchName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecruitClanMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecruitClanMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and attachment
    // happens through addView when asked. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_recruit_clan_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecruitClanMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be named in the exception.
    int id;
    // Views are looked up in the order written, so when several are missing only the first one,
    // starting from btnSend, is reported.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.lvUsers;
      ListView lvUsers = rootView.findViewById(id);
      if (lvUsers == null) {
        break missingId;
      }

      id = R.id.message;
      EditText message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.new_player;
      EditText newPlayer = rootView.findViewById(id);
      if (newPlayer == null) {
        break missingId;
      }

      id = R.id.searchName;
      // findViewById returns the type the variable asks for, so a view with this id that is not an
      // AutoCompleteTextView throws ClassCastException at this assignment rather than reaching the
      // null check.
      AutoCompleteTextView searchName = rootView.findViewById(id);
      if (searchName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new ActivityRecruitClanMemberBinding((LinearLayout) rootView, btnSend, lvUsers,
          message, newPlayer, searchName, binding_toolbar);
    }
    // For example, if lvUsers were absent, id still holds the lvUsers id here, and the message
    // names it in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
