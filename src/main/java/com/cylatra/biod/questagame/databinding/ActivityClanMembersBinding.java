/*
 * Inflates or binds the activity_clan_members layout into typed references to its button, list,
 * included toolbar and toolbar container. Both inflate overloads reach bind, which checks each
 * required id in turn and throws on the first one missing, naming its resource.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityClanMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpgradeClan;

  @NonNull
  public final ListView lv;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private ActivityClanMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpgradeClan, @NonNull ListView lv, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.btnUpgradeClan = btnUpgradeClan;
    this.lv = lv;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClanMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClanMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clan_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClanMembersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The toolbar id is checked and bound before toolbar_layout, so if both are missing the
    // toolbar is reported first.
    missingId: {
      id = R.id.btn_upgrade_clan;
      Button btnUpgradeClan = rootView.findViewById(id);
      if (btnUpgradeClan == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityClanMembersBinding((RelativeLayout) rootView, btnUpgradeClan, lv,
          binding_toolbar, toolbarLayout);
    }
    // Example: if R.id.lv is absent, the break at the list lookup leaves id equal to R.id.lv and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
