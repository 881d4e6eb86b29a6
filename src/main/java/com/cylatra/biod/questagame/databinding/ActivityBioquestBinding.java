/*
 * Binds the activity_bioquest layout: a LinearLayout root holding a ViewPager, a tab page
 * indicator, a TabLayout with two TabItem entries and the included action bar. inflate loads the
 * layout and passes its root to bind. bind resolves each view by id, stops at the first missing
 * one and throws a NullPointerException naming it. mainContent is not looked up, because it is the
 * root itself.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.AppTabPageIndicator;

public final class ActivityBioquestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final AppTabPageIndicator indicator;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TabItem tabItem;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityBioquestBinding(@NonNull LinearLayout rootView, @NonNull ViewPager container,
      @NonNull AppTabPageIndicator indicator, @NonNull LinearLayout mainContent,
      @NonNull TabItem tabItem, @NonNull TabItem tabItem2, @NonNull TabLayout tabs,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.mainContent = mainContent;
    this.tabItem = tabItem;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBioquestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBioquestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bioquest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBioquestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppTabPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // The root itself serves as mainContent, so there is no id lookup here, only a cast. A root
      // that is not a LinearLayout throws ClassCastException before the tab items are checked.
      LinearLayout mainContent = (LinearLayout) rootView;

      // Both tab items must be found as views under the root, or bind throws naming tabItem or
      // tabItem2.
      id = R.id.tabItem;
      TabItem tabItem = rootView.findViewById(id);
      if (tabItem == null) {
        break missingId;
      }

      id = R.id.tabItem2;
      TabItem tabItem2 = rootView.findViewById(id);
      if (tabItem2 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included action bar is looked up last and wrapped in its own binding.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The root is passed twice, once as the root and once as mainContent.
      return new ActivityBioquestBinding((LinearLayout) rootView, container, indicator, mainContent,
          tabItem, tabItem2, tabs, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
