/*
 * Binds the leaderboard layout: a search box, a tab indicator, a pager and an included action bar,
 * all under a RelativeLayout root. inflate creates the view tree and passes it to bind. bind looks
 * each child up in a fixed order and aborts with a NullPointerException naming the first absent
 * id. Otherwise it returns an instance holding all four references.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.AppTabPageIndicator;
import com.cylatra.biod.questagame.widget.CustomViewPager;

public final class LeaderboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView editSearch;

  @NonNull
  public final AppTabPageIndicator indicator;

  @NonNull
  public final CustomViewPager pager;

  /**
   * Holds a nested binding rather than a raw view, so the action bar's own children are reached
   * through this object.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private LeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView editSearch, @NonNull AppTabPageIndicator indicator,
      @NonNull CustomViewPager pager, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.editSearch = editSearch;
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
  public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent afterwards only when attachToParent is
    // true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_search;
      AutoCompleteTextView editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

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
      // The toolbar is fetched as a plain View because its children belong to another binding. It
      // is checked for null before being handed to AppActionbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new LeaderboardBinding((RelativeLayout) rootView, editSearch, indicator, pager,
          binding_toolbar);
    }
    // Resources.getResourceName turns the failing id into its full name, of the form
    // package:type/entry, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
