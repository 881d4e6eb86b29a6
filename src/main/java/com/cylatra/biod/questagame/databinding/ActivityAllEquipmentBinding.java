/*
 * Binds the activity_all_equipment layout: a tab page indicator, a custom view pager and the
 * included action bar wrapped in AppActionbarBinding. inflate loads the layout and passes its root
 * to bind. bind fetches each view by id and throws a NullPointerException naming the first one
 * that is missing.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.AppTabPageIndicator;
import com.cylatra.biod.questagame.widget.CustomViewPager;

public final class ActivityAllEquipmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTabPageIndicator indicator;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityAllEquipmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTabPageIndicator indicator, @NonNull CustomViewPager pager,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params and attaches by hand afterwards; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllEquipmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.indicator;
      AppTabPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar is stored as a nested binding rather than a plain View.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // Casting the root requires the layout's top view to be a RelativeLayout.
      return new ActivityAllEquipmentBinding((RelativeLayout) rootView, indicator, pager,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
