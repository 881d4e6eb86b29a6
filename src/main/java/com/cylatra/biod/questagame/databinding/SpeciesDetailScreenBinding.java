/*
 * Holds typed references to every view in the species detail layout, so callers never call
 * findViewById themselves. To get an instance, either call inflate, which inflates
 * R.layout.species_detail_screen and hands its root to bind, or call bind on a tree that is
 * already inflated. bind looks up each required view by ID in a fixed order and wraps the toolbar
 * subtree in its own AppActionbarBinding. It builds the instance only after every lookup has
 * succeeded, so each public field is set once and is non-null. If any view is missing, bind throws
 * instead of returning a partial binding.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * All fields are final and are assigned only by the private constructor, and only bind calls that
 * constructor, so the view references never change after creation.
 */
public final class SpeciesDetailScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnWiki;

  @NonNull
  public final StyleableTextView classification;

  @NonNull
  public final LinearLayout classificationDetailsLayout;

  @NonNull
  public final LinearLayout commonNameLayout;

  @NonNull
  public final StyleableTextView commonNames;

  @NonNull
  public final StyleableTextView description;

  @NonNull
  public final StyleableTextView familyName;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final StyleableTextView kingdomName;

  @NonNull
  public final StyleableTextView labelDescription;

  @NonNull
  public final StyleableTextView labelSearch;

  @NonNull
  public final StyleableTextView labelTaxonomy;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout outerPagerLayout;

  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final StyleableTextView scientificName;

  @NonNull
  public final StyleableTextView taxonomyValue;

  /**
   * Holds a nested binding for the included action bar rather than a bare view, so callers reach
   * the toolbar's own child views through it.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which
   * guarantees that every argument was found.
   */
  private SpeciesDetailScreenBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGoogle,
      @NonNull Button btnWiki, @NonNull StyleableTextView classification,
      @NonNull LinearLayout classificationDetailsLayout, @NonNull LinearLayout commonNameLayout,
      @NonNull StyleableTextView commonNames, @NonNull StyleableTextView description,
      @NonNull StyleableTextView familyName, @NonNull CirclePageIndicator indicator,
      @NonNull StyleableTextView kingdomName, @NonNull StyleableTextView labelDescription,
      @NonNull StyleableTextView labelSearch, @NonNull StyleableTextView labelTaxonomy,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout outerPagerLayout,
      @NonNull SmartViewPager pager, @NonNull LinearLayout pagerLayout,
      @NonNull StyleableTextView scientificName, @NonNull StyleableTextView taxonomyValue,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnWiki = btnWiki;
    this.classification = classification;
    this.classificationDetailsLayout = classificationDetailsLayout;
    this.commonNameLayout = commonNameLayout;
    this.commonNames = commonNames;
    this.description = description;
    this.familyName = familyName;
    this.indicator = indicator;
    this.kingdomName = kingdomName;
    this.labelDescription = labelDescription;
    this.labelSearch = labelSearch;
    this.labelTaxonomy = labelTaxonomy;
    this.mainLayout = mainLayout;
    this.outerPagerLayout = outerPagerLayout;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.scientificName = scientificName;
    this.taxonomyValue = taxonomyValue;
    this.toolbar = toolbar;
  }

  /**
   * Returns the outermost RelativeLayout, which is the view a caller adds to a window or
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_ attributes of the XML root, and the
   * returned root is not attached to anything.
   */
  @NonNull
  public static SpeciesDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeciesDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true, so the parent only supplies layout
    // params. Attaching by hand afterwards keeps the inflated root, not the parent, as the view
    // passed to bind.
    View root = inflater.inflate(R.layout.species_detail_screen, parent, false);
    // parent is marked nullable, but it must be non-null whenever attachToParent is true, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the whole subtree under rootView, so the views may be nested at any
   * depth. The root itself must be a RelativeLayout because of the final cast.
   */
  @NonNull
  public static SpeciesDetailScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    // id always holds the ID of the lookup in progress. For example, if btn_google and btn_wiki
    // are found but classification is not, id is R.id.classification when the block exits, and
    // that is the name reported.
    missingId: {
      id = R.id.btn_google;
      Button btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_wiki;
      Button btnWiki = rootView.findViewById(id);
      if (btnWiki == null) {
        break missingId;
      }

      id = R.id.classification;
      StyleableTextView classification = rootView.findViewById(id);
      if (classification == null) {
        break missingId;
      }

      id = R.id.classification_details_layout;
      LinearLayout classificationDetailsLayout = rootView.findViewById(id);
      if (classificationDetailsLayout == null) {
        break missingId;
      }

      id = R.id.common_name_layout;
      LinearLayout commonNameLayout = rootView.findViewById(id);
      if (commonNameLayout == null) {
        break missingId;
      }

      id = R.id.common_names;
      StyleableTextView commonNames = rootView.findViewById(id);
      if (commonNames == null) {
        break missingId;
      }

      id = R.id.description;
      StyleableTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.family_name;
      StyleableTextView familyName = rootView.findViewById(id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.kingdom_name;
      StyleableTextView kingdomName = rootView.findViewById(id);
      if (kingdomName == null) {
        break missingId;
      }

      id = R.id.label_description;
      StyleableTextView labelDescription = rootView.findViewById(id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_search;
      StyleableTextView labelSearch = rootView.findViewById(id);
      if (labelSearch == null) {
        break missingId;
      }

      id = R.id.label_taxonomy;
      StyleableTextView labelTaxonomy = rootView.findViewById(id);
      if (labelTaxonomy == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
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

      id = R.id.scientific_name;
      StyleableTextView scientificName = rootView.findViewById(id);
      if (scientificName == null) {
        break missingId;
      }

      id = R.id.taxonomy_value;
      StyleableTextView taxonomyValue = rootView.findViewById(id);
      if (taxonomyValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because the included layout's children are resolved by
      // AppActionbarBinding rather than here.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Binding the toolbar happens only after its root view is confirmed non-null, and before the
      // outer binding is built.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast comes after all lookups, so a missing view is reported before a wrong root type
      // would raise ClassCastException.
      return new SpeciesDetailScreenBinding((RelativeLayout) rootView, btnGoogle, btnWiki,
          classification, classificationDetailsLayout, commonNameLayout, commonNames, description,
          familyName, indicator, kingdomName, labelDescription, labelSearch, labelTaxonomy,
          mainLayout, outerPagerLayout, pager, pagerLayout, scientificName, taxonomyValue,
          binding_toolbar);
    }
    // getResourceName turns the int ID into its readable package:type/name form for the message.
    // The ID came from R.id, so it resolves.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not forced
    // to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
