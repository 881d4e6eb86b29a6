/*
 * Binds the shop layout: a tab indicator, a pager and the shared toolbar, all inside a
 * RelativeLayout root. inflate creates the layout detached, attaches it itself only on request,
 * and passes the layout root to bind. bind checks the three ids in order and builds the binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTabPageIndicator indicator;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ShopBinding(@NonNull RelativeLayout rootView, @NonNull AppTabPageIndicator indicator,
      @NonNull CustomViewPager pager, @NonNull AppActionbarBinding toolbar) {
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
  public static ShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's own root, which bind needs
    // for the lookups and the RelativeLayout cast.
    View root = inflater.inflate(R.layout.shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The indicator and pager are custom widgets, and the assignments cast to those classes. The
      // layout must declare exactly these types, or a subclass of them, under these ids.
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
      // The toolbar view is turned into its own binding at once, so callers never hold the raw
      // toolbar view.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires the shop layout's top-level element to be a RelativeLayout; any other
      // root fails here with ClassCastException.
      return new ShopBinding((RelativeLayout) rootView, indicator, pager, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
