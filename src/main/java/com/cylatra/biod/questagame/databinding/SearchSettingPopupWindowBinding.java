/*
 * Binds the search_setting_popup_window layout, a LinearLayout root containing a checkbox and an
 * info image. Either inflate overload creates the view and passes it to bind, or callers bind an
 * existing view directly. bind looks up the two children in order and either returns the holder or
 * throws, naming the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class SearchSettingPopupWindowBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSearchGBIF;

  @NonNull
  public final ImageView ivInfo;

  private SearchSettingPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSearchGBIF, @NonNull ImageView ivInfo) {
    this.rootView = rootView;
    this.cbSearchGBIF = cbSearchGBIF;
    this.ivInfo = ivInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container LayoutParams are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSettingPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, keeping the popup's own root as the returned view. Any parent
    // only informs its LayoutParams.
    View root = inflater.inflate(R.layout.search_setting_popup_window, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSettingPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If cbSearchGBIF is not found, the block breaks with id still set to R.id.cbSearchGBIF, and
    // ivInfo is never looked up.
    missingId: {
      id = R.id.cbSearchGBIF;
      CheckBox cbSearchGBIF = rootView.findViewById(id);
      if (cbSearchGBIF == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast requires the bound view to be a LinearLayout.
      return new SearchSettingPopupWindowBinding((LinearLayout) rootView, cbSearchGBIF, ivInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message names the first absent id by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
