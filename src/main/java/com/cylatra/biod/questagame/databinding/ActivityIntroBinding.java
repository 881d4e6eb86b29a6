/*
 * Binds the intro layout: a skip button, a ViewPager and a CirclePageIndicator, all held as
 * non-null final fields. The inflate overloads build the view tree and hand its root to bind. bind
 * checks the children in a fixed order and only then constructs the object, so callers get either
 * a fully populated binding or an exception.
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
import androidx.viewpager.widget.ViewPager;

import com.cylatra.biod.questagame.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSkipIntro;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager pager;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSkipIntro,
      @NonNull CirclePageIndicator indicator, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.btnSkipIntro = btnSkipIntro;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflated root, not the parent, is what gets
    // bound. A true attachToParent requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in order, so when several views are missing the error names only the first: the
    // skip button, then the indicator, then the pager.
    missingId: {
      id = R.id.btn_skip_intro;
      Button btnSkipIntro = rootView.findViewById(id);
      if (btnSkipIntro == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      // The result of findViewById is cast to ViewPager on assignment, so a view of another type
      // under this id throws ClassCastException instead of breaking out.
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new ActivityIntroBinding((RelativeLayout) rootView, btnSkipIntro, indicator, pager);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
