/*
 * Binds the app_actionbar layout, whose root is a Toolbar, to fifteen required child views held in
 * final fields. The inflate overloads inflate the layout detached, optionally add it to a parent,
 * and pass the root to bind; bind finds each child by id in order and either builds the binding or
 * throws for the first id not found. bind only stores references, so text, visibility and the
 * toggles' checked state stay as the layout set them.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class AppActionbarBinding implements ViewBinding {
  /**
   * Typed as Toolbar because bind casts the root to that type, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final RelativeLayout appActionBar;

  @NonNull
  public final TextView btnBackToStorage;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnNaturalist;

  @NonNull
  public final ImageButton btnNewSighting;

  @NonNull
  public final RelativeLayout btnNewSightingLayout;

  @NonNull
  public final StyleableButton btnOk;

  @NonNull
  public final ImageView cartEquipment;

  @NonNull
  public final ToggleButton chooseSightingToggle;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView msgCountToolbar;

  @NonNull
  public final ToggleButton tbPhotoVideo;

  @NonNull
  public final StyleableTextView title;

  /**
   * Private; reached only from bind once every lookup has produced a non-null view.
   */
  private AppActionbarBinding(@NonNull Toolbar rootView, @NonNull RelativeLayout appActionBar,
      @NonNull TextView btnBackToStorage, @NonNull Button btnDone, @NonNull TextView btnInvite,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnNaturalist,
      @NonNull ImageButton btnNewSighting, @NonNull RelativeLayout btnNewSightingLayout,
      @NonNull StyleableButton btnOk, @NonNull ImageView cartEquipment,
      @NonNull ToggleButton chooseSightingToggle, @NonNull LinearLayout layoutActions,
      @NonNull TextView msgCountToolbar, @NonNull ToggleButton tbPhotoVideo,
      @NonNull StyleableTextView title) {
    this.rootView = rootView;
    this.appActionBar = appActionBar;
    this.btnBackToStorage = btnBackToStorage;
    this.btnDone = btnDone;
    this.btnInvite = btnInvite;
    this.btnMenu = btnMenu;
    this.btnNaturalist = btnNaturalist;
    this.btnNewSighting = btnNewSighting;
    this.btnNewSightingLayout = btnNewSightingLayout;
    this.btnOk = btnOk;
    this.cartEquipment = cartEquipment;
    this.chooseSightingToggle = chooseSightingToggle;
    this.layoutActions = layoutActions;
    this.msgCountToolbar = msgCountToolbar;
    this.tbPhotoVideo = tbPhotoVideo;
    this.title = title;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the toolbar gets no layout params from a parent and is
   * returned detached.
   */
  @NonNull
  public static AppActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the Toolbar root rather than the parent; the
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.app_actionbar, parent, false);
    // Attaching here with a null parent throws NullPointerException at addView, so callers passing
    // true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppActionbarBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so that after a break it names the lookup that failed.
    int id;
    // Lookups run in a fixed order and the first null exits the block; for example, a missing
    // btn_menu leaves id equal to R.id.btn_menu, and the four views found before it are dropped.
    missingId: {
      id = R.id.app_action_bar;
      RelativeLayout appActionBar = rootView.findViewById(id);
      if (appActionBar == null) {
        break missingId;
      }

      id = R.id.btn_back_to_storage;
      TextView btnBackToStorage = rootView.findViewById(id);
      if (btnBackToStorage == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      TextView btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_naturalist;
      ImageButton btnNaturalist = rootView.findViewById(id);
      if (btnNaturalist == null) {
        break missingId;
      }

      id = R.id.btn_new_sighting;
      ImageButton btnNewSighting = rootView.findViewById(id);
      if (btnNewSighting == null) {
        break missingId;
      }

      id = R.id.btn_new_sighting_layout;
      RelativeLayout btnNewSightingLayout = rootView.findViewById(id);
      if (btnNewSightingLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      StyleableButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cart_equipment;
      ImageView cartEquipment = rootView.findViewById(id);
      if (cartEquipment == null) {
        break missingId;
      }

      id = R.id.choose_sighting_toggle;
      // Assigned through the generic findViewById, so a view with this id that is not a
      // ToggleButton fails with ClassCastException here rather than returning null.
      ToggleButton chooseSightingToggle = rootView.findViewById(id);
      if (chooseSightingToggle == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.msgCountToolbar;
      TextView msgCountToolbar = rootView.findViewById(id);
      if (msgCountToolbar == null) {
        break missingId;
      }

      id = R.id.tb_photo_video;
      ToggleButton tbPhotoVideo = rootView.findViewById(id);
      if (tbPhotoVideo == null) {
        break missingId;
      }

      id = R.id.title;
      StyleableTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root is not a Toolbar.
      return new AppActionbarBinding((Toolbar) rootView, appActionBar, btnBackToStorage, btnDone,
          btnInvite, btnMenu, btnNaturalist, btnNewSighting, btnNewSightingLayout, btnOk,
          cartEquipment, chooseSightingToggle, layoutActions, msgCountToolbar, tbPhotoVideo, title);
    }
    // getResourceName turns the failing id into its full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
