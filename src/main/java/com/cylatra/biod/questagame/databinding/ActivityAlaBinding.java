/*
 * Binds the activity_ala layout: a tab page indicator, a custom view pager, a RelativeLayout for
 * the toolbar area and the included action bar wrapped in AppActionbarBinding. inflate loads the
 * layout and then defers to bind. bind resolves every view by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ActivityAlaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTabPageIndicator findSpeciesIndicator;

  @NonNull
  public final CustomViewPager findSpeciesPager;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private ActivityAlaBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTabPageIndicator findSpeciesIndicator,
      @NonNull CustomViewPager findSpeciesPager, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.findSpeciesIndicator = findSpeciesIndicator;
    this.findSpeciesPager = findSpeciesPager;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the separate addView call,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ala, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id always holds the last id tried, which is the missing one
    // when a break occurs.
    missingId: {
      id = R.id.find_species_indicator;
      AppTabPageIndicator findSpeciesIndicator = rootView.findViewById(id);
      if (findSpeciesIndicator == null) {
        break missingId;
      }

      id = R.id.find_species_pager;
      CustomViewPager findSpeciesPager = rootView.findViewById(id);
      if (findSpeciesPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar and toolbar_layout are separate ids: the first is the included action bar wrapped
      // in a binding, the second a RelativeLayout kept as its own field.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ActivityAlaBinding((RelativeLayout) rootView, findSpeciesIndicator, findSpeciesPager,
          binding_toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
