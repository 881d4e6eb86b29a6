/*
 * Binds the location detail layout and exposes its address and map containers, its text views, an
 * arrow image, a paged image area with its indicator, a divider view and the included toolbar. The
 * inflate overloads inflate the layout without attaching it and then pass the root to bind. bind
 * resolves each of the twelve children in turn and stops at the first one that is missing. It
 * builds the nested toolbar binding last, then constructs the instance with every field non-null.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityLocationDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final StyleableTextView name;

  @NonNull
  public final TextView neighbourhood;

  @NonNull
  public final RelativeLayout outerPagerLayout;

  /**
   * A project-specific pager type. The lookup in bind casts to it, so the view under R.id.pager
   * must be a SmartViewPager.
   */
  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final LinearLayout pagerLayout;

  /**
   * Held as a plain View because only base View behaviour is exposed for it.
   */
  @NonNull
  public final View rule03;

  /**
   * A binding for the included action bar, not a view. Its root and children are reached through
   * it.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityLocationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressLayout, @NonNull ImageView arrow, @NonNull TextView desc,
      @NonNull CirclePageIndicator indicator, @NonNull RelativeLayout mapLayout,
      @NonNull StyleableTextView name, @NonNull TextView neighbourhood,
      @NonNull RelativeLayout outerPagerLayout, @NonNull SmartViewPager pager,
      @NonNull LinearLayout pagerLayout, @NonNull View rule03, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.arrow = arrow;
    this.desc = desc;
    this.indicator = indicator;
    this.mapLayout = mapLayout;
    this.name = name;
    this.neighbourhood = neighbourhood;
    this.outerPagerLayout = outerPagerLayout;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.rule03 = rule03;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root. Attaching happens below
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_location_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Every findViewById result is cast to its variable's type on assignment, so a wrong view type
    // throws ClassCastException, while a missing view breaks out of this block with its id.
    missingId: {
      id = R.id.address_layout;
      RelativeLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // This id is camel-cased unlike the other ids here, and bind uses it exactly as written.
      id = R.id.mapLayout;
      RelativeLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.name;
      StyleableTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.neighbourhood;
      TextView neighbourhood = rootView.findViewById(id);
      if (neighbourhood == null) {
        break missingId;
      }

      id = R.id.outer_pager_layout;
      RelativeLayout outerPagerLayout = rootView.findViewById(id);
      if (outerPagerLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      SmartViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      LinearLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.rule03;
      View rule03 = rootView.findViewById(id);
      if (rule03 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after all its sibling views are found, and it is passed to the
      // constructor in place of the raw view.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new ActivityLocationDetailBinding((RelativeLayout) rootView, addressLayout, arrow,
          desc, indicator, mapLayout, name, neighbourhood, outerPagerLayout, pager, pagerLayout,
          rule03, binding_toolbar);
    }
    // The id holds the last lookup attempted, which is the missing one. It is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
