/*
 * Collects the settings layout's views into one object: ten RelativeLayouts, two TextViews, eight
 * StyleableTextViews, four SwitchCompat toggles, the toolbar and eight plain Views. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up the thirty-three ids in a
 * fixed order and stops at the first one it cannot find. Only when all are present does it call
 * the private constructor, which stores each reference in a final field, so no field of a built
 * binding is ever null. The toolbar is held as an AppActionbarBinding, and getRoot returns the
 * top-level LinearLayout.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final RelativeLayout clearCacheLayout;

  @NonNull
  public final RelativeLayout deleteMsgLayout;

  @NonNull
  public final RelativeLayout deleteMyAccount;

  @NonNull
  public final TextView labelInaturalistName;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutObsecureLocation;

  @NonNull
  public final RelativeLayout layoutSendMeData;

  @NonNull
  public final RelativeLayout layoutUseForAi;

  @NonNull
  public final StyleableTextView lblInaturalist;

  @NonNull
  public final StyleableTextView lblObsecureLocation;

  @NonNull
  public final StyleableTextView lblShare;

  @NonNull
  public final StyleableTextView lblSwitchObsecureLocation;

  @NonNull
  public final StyleableTextView lblSwitchStatus1;

  @NonNull
  public final StyleableTextView lblSwitchStatus2;

  @NonNull
  public final StyleableTextView lblSwitchUseForAi;

  @NonNull
  public final StyleableTextView lblUseForAi;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout speciesLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final SwitchCompat toggle2;

  @NonNull
  public final SwitchCompat toggle3;

  @NonNull
  public final SwitchCompat toggleObscureLocation;

  @NonNull
  public final SwitchCompat toggleUseForAi;

  /**
   * Holds the nested binding made from the toolbar view rather than the view itself, so callers
   * reach its children through AppActionbarBinding.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final View view02;

  @NonNull
  public final View view05;

  @NonNull
  public final View view06;

  @NonNull
  public final View view07;

  @NonNull
  public final View view08;

  @NonNull
  public final View view09;

  @NonNull
  public final View view10;

  @NonNull
  public final View view20;

  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView arrow,
      @NonNull RelativeLayout clearCacheLayout, @NonNull RelativeLayout deleteMsgLayout,
      @NonNull RelativeLayout deleteMyAccount, @NonNull TextView labelInaturalistName,
      @NonNull RelativeLayout layoutLogout, @NonNull RelativeLayout layoutObsecureLocation,
      @NonNull RelativeLayout layoutSendMeData, @NonNull RelativeLayout layoutUseForAi,
      @NonNull StyleableTextView lblInaturalist, @NonNull StyleableTextView lblObsecureLocation,
      @NonNull StyleableTextView lblShare, @NonNull StyleableTextView lblSwitchObsecureLocation,
      @NonNull StyleableTextView lblSwitchStatus1, @NonNull StyleableTextView lblSwitchStatus2,
      @NonNull StyleableTextView lblSwitchUseForAi, @NonNull StyleableTextView lblUseForAi,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout speciesLayout,
      @NonNull RelativeLayout thirdLayout, @NonNull SwitchCompat toggle2,
      @NonNull SwitchCompat toggle3, @NonNull SwitchCompat toggleObscureLocation,
      @NonNull SwitchCompat toggleUseForAi, @NonNull AppActionbarBinding toolbar,
      @NonNull View view02, @NonNull View view05, @NonNull View view06, @NonNull View view07,
      @NonNull View view08, @NonNull View view09, @NonNull View view10, @NonNull View view20) {
    // The constructor only assigns. Because it is private, bind is its only caller, and bind has
    // already null-checked every argument.
    this.rootView = rootView;
    this.arrow = arrow;
    this.clearCacheLayout = clearCacheLayout;
    this.deleteMsgLayout = deleteMsgLayout;
    this.deleteMyAccount = deleteMyAccount;
    this.labelInaturalistName = labelInaturalistName;
    this.layoutLogout = layoutLogout;
    this.layoutObsecureLocation = layoutObsecureLocation;
    this.layoutSendMeData = layoutSendMeData;
    this.layoutUseForAi = layoutUseForAi;
    this.lblInaturalist = lblInaturalist;
    this.lblObsecureLocation = lblObsecureLocation;
    this.lblShare = lblShare;
    this.lblSwitchObsecureLocation = lblSwitchObsecureLocation;
    this.lblSwitchStatus1 = lblSwitchStatus1;
    this.lblSwitchStatus2 = lblSwitchStatus2;
    this.lblSwitchUseForAi = lblSwitchUseForAi;
    this.lblUseForAi = lblUseForAi;
    this.secondLayout = secondLayout;
    this.speciesLayout = speciesLayout;
    this.thirdLayout = thirdLayout;
    this.toggle2 = toggle2;
    this.toggle3 = toggle3;
    this.toggleObscureLocation = toggleObscureLocation;
    this.toggleUseForAi = toggleUseForAi;
    this.toolbar = toolbar;
    this.view02 = view02;
    this.view05 = view05;
    this.view06 = view06;
    this.view07 = view07;
    this.view08 = view08;
    this.view09 = view09;
    this.view10 = view10;
    this.view20 = view20;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: the root is created detached and nothing is added to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the settings root
    // itself. Passing attachToParent straight through would hand bind the parent instead, and the
    // lookups and LinearLayout cast would then run against the wrong view.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the root joins the parent only when the caller
      // asked for it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById is generic, so the assignment casts the result to TextView. If the layout
      // declared a different view type under this id, this line would throw ClassCastException
      // rather than break out with a missing-id error.
      id = R.id.arrow;
      TextView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clear_cache_layout;
      RelativeLayout clearCacheLayout = rootView.findViewById(id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.delete_msg_layout;
      RelativeLayout deleteMsgLayout = rootView.findViewById(id);
      if (deleteMsgLayout == null) {
        break missingId;
      }

      // This id is camel case while its neighbours use underscores. The R.id constant mirrors the
      // layout's spelling exactly, so renaming the id in the layout means renaming it here too.
      id = R.id.deleteMyAccount;
      RelativeLayout deleteMyAccount = rootView.findViewById(id);
      if (deleteMyAccount == null) {
        break missingId;
      }

      id = R.id.label_inaturalist_name;
      TextView labelInaturalistName = rootView.findViewById(id);
      if (labelInaturalistName == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      RelativeLayout layoutLogout = rootView.findViewById(id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_obsecure_location;
      RelativeLayout layoutObsecureLocation = rootView.findViewById(id);
      if (layoutObsecureLocation == null) {
        break missingId;
      }

      id = R.id.layout_send_me_data;
      RelativeLayout layoutSendMeData = rootView.findViewById(id);
      if (layoutSendMeData == null) {
        break missingId;
      }

      id = R.id.layout_use_for_ai;
      RelativeLayout layoutUseForAi = rootView.findViewById(id);
      if (layoutUseForAi == null) {
        break missingId;
      }

      id = R.id.lbl_inaturalist;
      // The eight StyleableTextView lookups depend on the layout declaring that custom class for
      // each of these ids. A plain TextView there would pass the null check but fail the implicit
      // cast.
      StyleableTextView lblInaturalist = rootView.findViewById(id);
      if (lblInaturalist == null) {
        break missingId;
      }

      id = R.id.lbl_obsecure_location;
      StyleableTextView lblObsecureLocation = rootView.findViewById(id);
      if (lblObsecureLocation == null) {
        break missingId;
      }

      id = R.id.lbl_share;
      StyleableTextView lblShare = rootView.findViewById(id);
      if (lblShare == null) {
        break missingId;
      }

      id = R.id.lbl_switch_obsecure_location;
      StyleableTextView lblSwitchObsecureLocation = rootView.findViewById(id);
      if (lblSwitchObsecureLocation == null) {
        break missingId;
      }

      id = R.id.lbl_switch_status1;
      StyleableTextView lblSwitchStatus1 = rootView.findViewById(id);
      if (lblSwitchStatus1 == null) {
        break missingId;
      }

      id = R.id.lbl_switch_status2;
      StyleableTextView lblSwitchStatus2 = rootView.findViewById(id);
      if (lblSwitchStatus2 == null) {
        break missingId;
      }

      id = R.id.lbl_switch_use_for_ai;
      StyleableTextView lblSwitchUseForAi = rootView.findViewById(id);
      if (lblSwitchUseForAi == null) {
        break missingId;
      }

      id = R.id.lbl_use_for_ai;
      StyleableTextView lblUseForAi = rootView.findViewById(id);
      if (lblUseForAi == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.species_layout;
      RelativeLayout speciesLayout = rootView.findViewById(id);
      if (speciesLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      RelativeLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.toggle2;
      // The four toggles are typed SwitchCompat, so the layout must use that class or a subclass
      // for each id, or the assignment throws ClassCastException.
      SwitchCompat toggle2 = rootView.findViewById(id);
      if (toggle2 == null) {
        break missingId;
      }

      id = R.id.toggle3;
      SwitchCompat toggle3 = rootView.findViewById(id);
      if (toggle3 == null) {
        break missingId;
      }

      id = R.id.toggle_obscure_location;
      SwitchCompat toggleObscureLocation = rootView.findViewById(id);
      if (toggleObscureLocation == null) {
        break missingId;
      }

      id = R.id.toggle_use_for_ai;
      SwitchCompat toggleUseForAi = rootView.findViewById(id);
      if (toggleUseForAi == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View, because only its root is needed to build the
      // nested binding on the next step.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before view02 through view20 are checked. If one of those is
      // missing, this nested binding has already been created and is simply discarded when the
      // exception is thrown.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // view02 through view20 are kept as plain Views, so callers get only View methods on them.
      // Any missing one is reported in the numeric order shown.
      id = R.id.view02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view05;
      View view05 = rootView.findViewById(id);
      if (view05 == null) {
        break missingId;
      }

      id = R.id.view06;
      View view06 = rootView.findViewById(id);
      if (view06 == null) {
        break missingId;
      }

      id = R.id.view07;
      View view07 = rootView.findViewById(id);
      if (view07 == null) {
        break missingId;
      }

      id = R.id.view08;
      View view08 = rootView.findViewById(id);
      if (view08 == null) {
        break missingId;
      }

      id = R.id.view09;
      View view09 = rootView.findViewById(id);
      if (view09 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view20;
      View view20 = rootView.findViewById(id);
      if (view20 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Ten share the type
      // RelativeLayout, eight StyleableTextView and eight View, so swapping two of the same type
      // would still compile but would silently bind the wrong view to a field.
      return new SettingsBinding((LinearLayout) rootView, arrow, clearCacheLayout, deleteMsgLayout,
          deleteMyAccount, labelInaturalistName, layoutLogout, layoutObsecureLocation,
          layoutSendMeData, layoutUseForAi, lblInaturalist, lblObsecureLocation, lblShare,
          lblSwitchObsecureLocation, lblSwitchStatus1, lblSwitchStatus2, lblSwitchUseForAi,
          lblUseForAi, secondLayout, speciesLayout, thirdLayout, toggle2, toggle3,
          toggleObscureLocation, toggleUseForAi, binding_toolbar, view02, view05, view06, view07,
          view08, view09, view10, view20);
    }
    // Reached only through a break, and id then still holds the id that failed, so the name looked
    // up here is always that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause and
    // get no compile-time reminder that a layout mismatch can fail at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
