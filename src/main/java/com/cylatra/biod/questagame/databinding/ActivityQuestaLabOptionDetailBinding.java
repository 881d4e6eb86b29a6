/*
 * Binds the activity_questa_lab_option_detail layout, a RelativeLayout root with a pager, its
 * indicator, label and text views, a scrolling details area, the toolbar and several containers,
 * to typed fields. inflate creates the layout from the inflater and hands its root to bind, while
 * bind can also work on a view tree the caller already holds. bind looks up thirteen ids in a
 * fixed order, and for the toolbar it builds a nested AppActionbarBinding. The constructor runs
 * only when all thirteen lookups succeed; otherwise the first absent id is named in a thrown
 * NullPointerException. The fields are final and keep the same references for the instance's
 * lifetime.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityQuestaLabOptionDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the given root to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout daysLayout;

  /**
   * Typed as CirclePageIndicator, so the view with id indicator must be that class or the lookup's
   * cast throws ClassCastException.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final ScrollView layoutDetails;

  @NonNull
  public final StyleableTextView lblDays;

  @NonNull
  public final StyleableTextView lblItemName;

  @NonNull
  public final RelativeLayout outerPagerLayout;

  /**
   * Typed as SmartViewPager; a plain view of another class under id pager fails the cast instead
   * of reaching the missing-view message.
   */
  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final LinearLayout pagerIndicatorOuterlayout;

  /**
   * Holds the nested binding over the toolbar view, not the raw view.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final StyleableTextView txtCommonNames;

  @NonNull
  public final StyleableTextView txtSummary;

  /**
   * Private, so instances come only from bind after every one of the thirteen lookups has returned
   * a view.
   */
  private ActivityQuestaLabOptionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout daysLayout, @NonNull CirclePageIndicator indicator,
      @NonNull LinearLayout layout1, @NonNull ScrollView layoutDetails,
      @NonNull StyleableTextView lblDays, @NonNull StyleableTextView lblItemName,
      @NonNull RelativeLayout outerPagerLayout, @NonNull SmartViewPager pager,
      @NonNull LinearLayout pagerIndicatorOuterlayout, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout toolbarLayout, @NonNull StyleableTextView txtCommonNames,
      @NonNull StyleableTextView txtSummary) {
    this.rootView = rootView;
    this.daysLayout = daysLayout;
    this.indicator = indicator;
    this.layout1 = layout1;
    this.layoutDetails = layoutDetails;
    this.lblDays = lblDays;
    this.lblItemName = lblItemName;
    this.outerPagerLayout = outerPagerLayout;
    this.pager = pager;
    this.pagerIndicatorOuterlayout = pagerIndicatorOuterlayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.txtCommonNames = txtCommonNames;
    this.txtSummary = txtSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestaLabOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestaLabOptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only reads layout params from parent; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_questa_lab_option_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestaLabOptionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these lookups decides the reported id: with both days_layout and txt_summary
      // absent, the message names days_layout.
      id = R.id.days_layout;
      LinearLayout daysLayout = rootView.findViewById(id);
      if (daysLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_details;
      ScrollView layoutDetails = rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.lbl_days;
      // The three labels and two text fields are cast to StyleableTextView, so a view of another
      // class under their ids throws ClassCastException at the lookup.
      StyleableTextView lblDays = rootView.findViewById(id);
      if (lblDays == null) {
        break missingId;
      }

      id = R.id.lbl_item_name;
      StyleableTextView lblItemName = rootView.findViewById(id);
      if (lblItemName == null) {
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

      id = R.id.pager_indicator_outerlayout;
      LinearLayout pagerIndicatorOuterlayout = rootView.findViewById(id);
      if (pagerIndicatorOuterlayout == null) {
        break missingId;
      }

      // The toolbar is found as a plain View and then handed to AppActionbarBinding.bind, so a
      // missing toolbar is reported before the nested binding checks its own children.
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

      id = R.id.txt_common_names;
      StyleableTextView txtCommonNames = rootView.findViewById(id);
      if (txtCommonNames == null) {
        break missingId;
      }

      id = R.id.txt_summary;
      StyleableTextView txtSummary = rootView.findViewById(id);
      if (txtSummary == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all thirteen
      // views were found.
      return new ActivityQuestaLabOptionDetailBinding((RelativeLayout) rootView, daysLayout,
          indicator, layout1, layoutDetails, lblDays, lblItemName, outerPagerLayout, pager,
          pagerIndicatorOuterlayout, binding_toolbar, toolbarLayout, txtCommonNames, txtSummary);
    }
    // Reached only through a break: id holds the failed lookup, e.g. toolbar_layout when the first
    // ten succeeded, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
