/*
 * Binds challenge_screen, a RelativeLayout holding two buttons, an AppTabPageIndicator, a
 * CustomViewPager, a plain View and an included toolbar. inflate creates the tree and passes the
 * root to bind. bind looks up the six IDs in order; for the toolbar it also builds a nested
 * AppActionbarBinding from the found view, so callers reach the toolbar's children through the
 * toolbar field. A missing ID ends in a NullPointerException naming it.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.AppTabPageIndicator;
import com.cylatra.biod.questagame.widget.CustomViewPager;

public final class ChallengeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChallengeSomeone;

  @NonNull
  public final Button btnLeaderboard;

  @NonNull
  public final AppTabPageIndicator indicator;

  @NonNull
  public final CustomViewPager pager;

  /**
   * Not a view but a nested binding created in bind from the view with ID toolbar.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final View view01;

  private ChallengeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChallengeSomeone, @NonNull Button btnLeaderboard,
      @NonNull AppTabPageIndicator indicator, @NonNull CustomViewPager pager,
      @NonNull AppActionbarBinding toolbar, @NonNull View view01) {
    this.rootView = rootView;
    this.btnChallengeSomeone = btnChallengeSomeone;
    this.btnLeaderboard = btnLeaderboard;
    this.indicator = indicator;
    this.pager = pager;
    this.toolbar = toolbar;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.challenge_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_challenge_someone;
      Button btnChallengeSomeone = (Button) rootView.findViewById(id);
      if (btnChallengeSomeone == null) {
        break missingId;
      }

      id = R.id.btn_leaderboard;
      Button btnLeaderboard = (Button) rootView.findViewById(id);
      if (btnLeaderboard == null) {
        break missingId;
      }

      id = R.id.indicator;
      AppTabPageIndicator indicator = (AppTabPageIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = (CustomViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs on the toolbar's own view, so the toolbar's children are looked up
      // within it; whatever that call throws propagates out of this bind before view01 is checked.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // view01 is checked after the toolbar has been bound, so when both are faulty the toolbar's
      // failure is the one reported.
      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      // Passes binding_toolbar, not the raw toolbar view, into the constructor.
      return new ChallengeScreenBinding((RelativeLayout) rootView, btnChallengeSomeone,
          btnLeaderboard, indicator, pager, binding_toolbar, view01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
