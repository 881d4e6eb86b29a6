/*
 * Wraps the views of the fragment_new_comms layout: a ViewPager, a page indicator, a TabLayout and
 * two TabItem entries, each held in a public final field beside the LinearLayout root. Both
 * inflate overloads end in bind, and a caller can also pass an already inflated root to bind
 * directly. bind looks up each child by id in a fixed order and builds the binding only when all
 * five are found. Otherwise it throws before any object exists, so a binding that a caller holds
 * never has a null field.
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

public final class FragmentNewCommsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final AppTabPageIndicator indicator;

  @NonNull
  public final TabItem tabItem;

  @NonNull
  public final TabItem tabItem2;

  @NonNull
  public final TabLayout tabs;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentNewCommsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager container,
      @NonNull AppTabPageIndicator indicator, @NonNull TabItem tabItem, @NonNull TabItem tabItem2,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.tabItem = tabItem;
    this.tabItem2 = tabItem2;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCommsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewCommsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached. Attaching, if asked for, is done by the addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_comms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCommsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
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

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout. The
      // missing-view check does not guard against this.
      return new FragmentNewCommsBinding((LinearLayout) rootView, container, indicator, tabItem,
          tabItem2, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
