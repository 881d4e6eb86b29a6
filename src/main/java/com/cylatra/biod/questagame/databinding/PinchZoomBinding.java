/*
 * Exposes the pinch_zoom layout through typed fields: inflate builds the view tree and optionally
 * adds it to a parent, then bind looks up a done button, a CirclePageIndicator and a
 * HackyViewPager by id. Binding is all or nothing. The first id not found ends it with a
 * NullPointerException naming that id, so a returned binding always has every field set.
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
import com.cylatra.biod.questagame.widget.HackyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class PinchZoomBinding implements ViewBinding {
  /**
   * The root
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The button with id {@code R.id.btn_done}
   */
  @NonNull
  public final Button btnDone;

  /**
   * The indicator with id {@code R.id.indicator}
   */
  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * The pager with id {@code R.id.pager}
   */
  @NonNull
  public final HackyViewPager pager;

  /**
   * Private, so an instance can only come from bind, which has already checked each view against
   * null.
   */
  private PinchZoomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull CirclePageIndicator indicator, @NonNull HackyViewPager pager) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinchZoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent from which to build layout params for the root's
    // layout_* attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinchZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards. A null
    // parent with attachToParent true reaches addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.pinch_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinchZoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed. For
    // example, if btn_done is found but indicator is not, the message ends with the resource name
    // of R.id.indicator.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      HackyViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast assumes the given root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new PinchZoomBinding((RelativeLayout) rootView, btnDone, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
