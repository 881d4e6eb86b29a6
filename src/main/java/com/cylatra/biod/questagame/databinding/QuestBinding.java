/*
 * Binds the quest layout: a RelativeLayout root holding an AppTabPageIndicator, a CustomViewPager
 * and a toolbar. The toolbar is not kept as a view. bind finds the view under R.id.toolbar, hands
 * it to AppActionbarBinding.bind and stores the nested binding that comes back. As in the other
 * bindings, the first id not found ends bind with a NullPointerException naming it.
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

public final class QuestBinding implements ViewBinding {
  /**
   * The root
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The indicator with id {@code R.id.indicator}
   */
  @NonNull
  public final AppTabPageIndicator indicator;

  /**
   * The pager with id {@code R.id.pager}
   */
  @NonNull
  public final CustomViewPager pager;

  /**
   * The binding of the toolbar with id {@code R.id.toolbar}
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  /**
   * Private; instances come only from bind, which supplies the nested toolbar binding rather than
   * a raw view.
   */
  private QuestBinding(@NonNull RelativeLayout rootView, @NonNull AppTabPageIndicator indicator,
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
  public static QuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true with a null parent, the call reaches parent.addView below and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.quest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      // findViewById is generic, so a view under this id of another type throws ClassCastException
      // on assignment instead of taking the missing-id path.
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
      // Looked up as a plain View, so only its presence is checked here.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only once the toolbar view exists; the toolbar field holds this returned binding.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new QuestBinding((RelativeLayout) rootView, indicator, pager, binding_toolbar);
    }
    // id still holds whichever of indicator, pager or toolbar was tried last, and that is the one
    // named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
