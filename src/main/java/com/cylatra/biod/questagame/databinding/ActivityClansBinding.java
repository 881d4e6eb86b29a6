/*
 * Binds the clans screen: a tab strip with two tab items, a page indicator, a pager, and a toolbar
 * inside its own layout. Either inflate overload inflates R.layout.activity_clans and hands the
 * root to bind. bind resolves each view in order, wraps the toolbar in its own binding, and either
 * returns a complete binding or throws a NullPointerException naming the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.AppTabPageIndicator;
import com.cylatra.biod.questagame.widget.CustomViewPager;

public final class ActivityClansBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTabPageIndicator indicator;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final TabItem tabItem;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Private, and called only at the end of bind. Every field is therefore non-null and never
   * reassigned.
   */
  private ActivityClansBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTabPageIndicator indicator, @NonNull CustomViewPager pager,
      @NonNull TabItem tabItem, @NonNull TabItem tabItem2, @NonNull TabLayout tabs,
      @NonNull AppActionbarBinding toolbar, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.tabItem = tabItem;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container supplies layout parameters while attaching stays manual. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_clans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClansBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each null check breaks to the throw with id left on the failing lookup. For example, if
    // pager and tabs are both absent, pager is checked earlier and appears in the message.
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

      // Both tab items must be findable by id under rootView, or bind fails even when the
      // TabLayout itself is present.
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

      // The toolbar view is converted by AppActionbarBinding.bind into a nested binding. This
      // happens before toolbar_layout is checked, so it runs even when that later lookup then
      // fails.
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

      // The cast requires the layout's root element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown here.
      return new ActivityClansBinding((RelativeLayout) rootView, indicator, pager, tabItem,
          tabItem2, tabs, binding_toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
