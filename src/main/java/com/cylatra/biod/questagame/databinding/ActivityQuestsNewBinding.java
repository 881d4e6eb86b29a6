/*
 * Holds typed references to the views of the quests screen layout, so callers reach them without
 * doing their own id lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind looks up every required view under that root and only then calls the private
 * constructor, so all public fields are non-null once an instance exists. The toolbar field wraps
 * the view found under the toolbar id in its own AppActionbarBinding rather than holding that
 * view. Instances keep no state beyond these final references.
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

public final class ActivityQuestsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTabPageIndicator indicator;

  @NonNull
  public final TabItem tabCreateQuests;

  @NonNull
  public final TabItem tabJoinedQuest;

  @NonNull
  public final TabItem tabMyQuests;

  @NonNull
  public final TabLayout tabs;

  /**
   * Built by AppActionbarBinding.bind from the view carrying the toolbar id, so the toolbar's own
   * children are reached through this nested object.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityQuestsNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTabPageIndicator indicator, @NonNull TabItem tabCreateQuests,
      @NonNull TabItem tabJoinedQuest, @NonNull TabItem tabMyQuests, @NonNull TabLayout tabs,
      @NonNull AppActionbarBinding toolbar, @NonNull RelativeLayout toolbarLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabCreateQuests = tabCreateQuests;
    this.tabJoinedQuest = tabJoinedQuest;
    this.tabMyQuests = tabMyQuests;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to build layout params for the root
    // element from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach here, so the parent only supplies layout params and
    // attaching is done with addView below; asking to attach with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_quests_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestsNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be named in the exception.
    int id;
    missingId: {
      id = R.id.indicator;
      AppTabPageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tabCreateQuests;
      TabItem tabCreateQuests = rootView.findViewById(id);
      if (tabCreateQuests == null) {
        break missingId;
      }

      id = R.id.tabJoinedQuest;
      TabItem tabJoinedQuest = rootView.findViewById(id);
      if (tabJoinedQuest == null) {
        break missingId;
      }

      id = R.id.tabMyQuests;
      TabItem tabMyQuests = rootView.findViewById(id);
      if (tabMyQuests == null) {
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
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after every lookup above found its view; the cast throws ClassCastException
      // if the root handed to bind is not a RelativeLayout.
      return new ActivityQuestsNewBinding((RelativeLayout) rootView, indicator, tabCreateQuests,
          tabJoinedQuest, tabMyQuests, tabs, binding_toolbar, toolbarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
