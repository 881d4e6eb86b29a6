/*
 * Holds direct references to the views of the activity_challenge_or_resubmit_sighting layout, so
 * callers need no repeated findViewById calls. Either inflate method builds the view tree and
 * hands its root to bind. bind can also take a tree inflated elsewhere; it resolves every required
 * child by ID and passes them to the private constructor. Each reference is final and set once, so
 * one binding always reflects a single inflated tree. The toolbar region is exposed as a nested
 * AppActionbarBinding rather than a raw view. A missing child makes bind throw instead of
 * returning a partly filled binding.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityChallengeOrResubmitSightingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the supplied root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categorySubtitle;

  @NonNull
  public final EditText etFieldNotes;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout outerLayout;

  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final FrameLayout pagerLayout;

  @NonNull
  public final View rule02;

  @NonNull
  public final View rule04;

  @NonNull
  public final LinearLayout selection;

  @NonNull
  public final RelativeLayout speciesLayout;

  @NonNull
  public final TextView speciesName;

  /**
   * Holds a nested binding built in bind from the view whose ID is toolbar, so the action bar's
   * own children are reached through it rather than looked up here.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final TextView tvInfoNote;

  @NonNull
  public final TextView tvSpeciesText;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding it
   * non-null.
   */
  private ActivityChallengeOrResubmitSightingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrow, @NonNull Button btnSubmit, @NonNull RelativeLayout categoryLayout,
      @NonNull TextView categoryName, @NonNull TextView categorySubtitle,
      @NonNull EditText etFieldNotes, @NonNull CirclePageIndicator indicator,
      @NonNull RelativeLayout outerLayout, @NonNull SmartViewPager pager,
      @NonNull FrameLayout pagerLayout, @NonNull View rule02, @NonNull View rule04,
      @NonNull LinearLayout selection, @NonNull RelativeLayout speciesLayout,
      @NonNull TextView speciesName, @NonNull AppActionbarBinding toolbar,
      @NonNull TextView tvInfoNote, @NonNull TextView tvSpeciesText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnSubmit = btnSubmit;
    this.categoryLayout = categoryLayout;
    this.categoryName = categoryName;
    this.categorySubtitle = categorySubtitle;
    this.etFieldNotes = etFieldNotes;
    this.indicator = indicator;
    this.outerLayout = outerLayout;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.rule02 = rule02;
    this.rule04 = rule04;
    this.selection = selection;
    this.speciesLayout = speciesLayout;
    this.speciesName = speciesName;
    this.toolbar = toolbar;
    this.tvInfoNote = tvInfoNote;
    this.tvSpeciesText = tvSpeciesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeOrResubmitSightingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeOrResubmitSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while forcing attachToRoot false lets it build layout params
    // suited to that parent without adding the view; attaching is done explicitly next, before
    // binding.
    View root = inflater.inflate(R.layout.activity_challenge_or_resubmit_sighting, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeOrResubmitSightingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the view being searched, so after a break
      // it names exactly the one that was missing; findViewById searches rootView and all its
      // descendants.
      id = R.id.arrow;
      TextView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.category_layout;
      RelativeLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = rootView.findViewById(id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.category_subtitle;
      TextView categorySubtitle = rootView.findViewById(id);
      if (categorySubtitle == null) {
        break missingId;
      }

      id = R.id.etFieldNotes;
      EditText etFieldNotes = rootView.findViewById(id);
      if (etFieldNotes == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.outer_layout;
      RelativeLayout outerLayout = rootView.findViewById(id);
      if (outerLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      SmartViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      FrameLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.rule02;
      View rule02 = rootView.findViewById(id);
      if (rule02 == null) {
        break missingId;
      }

      id = R.id.rule04;
      View rule04 = rootView.findViewById(id);
      if (rule04 == null) {
        break missingId;
      }

      id = R.id.selection;
      LinearLayout selection = rootView.findViewById(id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.species_layout;
      RelativeLayout speciesLayout = rootView.findViewById(id);
      if (speciesLayout == null) {
        break missingId;
      }

      id = R.id.species_name;
      TextView speciesName = rootView.findViewById(id);
      if (speciesName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is converted into its own binding before the remaining lookups, so
      // anything that call throws surfaces ahead of a missing tvInfoNote or tvSpeciesText.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.tvInfoNote;
      TextView tvInfoNote = rootView.findViewById(id);
      if (tvInfoNote == null) {
        break missingId;
      }

      id = R.id.tvSpeciesText;
      TextView tvSpeciesText = rootView.findViewById(id);
      if (tvSpeciesText == null) {
        break missingId;
      }

      // Reached only when all eighteen child lookups succeeded; the cast throws ClassCastException
      // if the root passed in is not a LinearLayout.
      return new ActivityChallengeOrResubmitSightingBinding((LinearLayout) rootView, arrow,
          btnSubmit, categoryLayout, categoryName, categorySubtitle, etFieldNotes, indicator,
          outerLayout, pager, pagerLayout, rule02, rule04, selection, speciesLayout, speciesName,
          binding_toolbar, tvInfoNote, tvSpeciesText);
    }
    // getResourceName returns the full package:type/entry form, so a missing btn_submit produces
    // "Missing required view with ID: <package>:id/btn_submit"; throwing here means callers never
    // receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
