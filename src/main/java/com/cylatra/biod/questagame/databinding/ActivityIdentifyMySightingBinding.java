/*
 * Binds the screen for identifying one's own sighting: a submit button, an image pager with a page
 * indicator and full-screen icon, a video area with a loading spinner, the species labels and
 * layouts, two plain views and a nested toolbar binding, all under a LinearLayout root. inflate
 * inflates the layout and hands the root to bind. bind resolves each view by id in declaration
 * order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Instances come only from bind, through the private constructor, so every public field refers to
 * a view that exists in the bound tree.
 */
public final class ActivityIdentifyMySightingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RelativeLayout imagePagerLayout;

  @NonNull
  public final ImageView imgFullScreen;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final LinearLayout questSpeciesLayout;

  /**
   * Declared as View rather than a widget class, so the lookup below accepts any view type under
   * that id.
   */
  @NonNull
  public final View rule02;

  @NonNull
  public final View rule04;

  @NonNull
  public final RelativeLayout speciesLayout;

  @NonNull
  public final TextView speciesName;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final TextView tvSpeciesText;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  private ActivityIdentifyMySightingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull RelativeLayout imagePagerLayout,
      @NonNull ImageView imgFullScreen, @NonNull CirclePageIndicator indicator,
      @NonNull SmartViewPager pager, @NonNull ProgressBar pbVideoLoading,
      @NonNull LinearLayout questSpeciesLayout, @NonNull View rule02, @NonNull View rule04,
      @NonNull RelativeLayout speciesLayout, @NonNull TextView speciesName,
      @NonNull AppActionbarBinding toolbar, @NonNull TextView tvSpeciesText,
      @NonNull FrameLayout videoLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imagePagerLayout = imagePagerLayout;
    this.imgFullScreen = imgFullScreen;
    this.indicator = indicator;
    this.pager = pager;
    this.pbVideoLoading = pbVideoLoading;
    this.questSpeciesLayout = questSpeciesLayout;
    this.rule02 = rule02;
    this.rule04 = rule04;
    this.speciesLayout = speciesLayout;
    this.speciesName = speciesName;
    this.toolbar = toolbar;
    this.tvSpeciesText = tvSpeciesText;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyMySightingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyMySightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so that the parent only supplies
    // layout params. The attach is done by hand below, and only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_identify_my_sighting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyMySightingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom. A break leaves id set to the failing view's id for the
    // message after the block, and views checked later are never looked up.
    missingId: {
      // The layout id btn_submit differs in spelling from the field name btnSubmit, so a rename in
      // the layout has to be mirrored here.
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imagePagerLayout;
      RelativeLayout imagePagerLayout = rootView.findViewById(id);
      if (imagePagerLayout == null) {
        break missingId;
      }

      id = R.id.imgFullScreen;
      ImageView imgFullScreen = rootView.findViewById(id);
      if (imgFullScreen == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      SmartViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = rootView.findViewById(id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.quest_species_layout;
      LinearLayout questSpeciesLayout = rootView.findViewById(id);
      if (questSpeciesLayout == null) {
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
      // The toolbar is an included layout, so its raw view is wrapped in its own binding, and that
      // binding rather than the view is passed to the constructor.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.tvSpeciesText;
      TextView tvSpeciesText = rootView.findViewById(id);
      if (tvSpeciesText == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      FrameLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, or it throws a ClassCastException.
      return new ActivityIdentifyMySightingBinding((LinearLayout) rootView, btnSubmit,
          imagePagerLayout, imgFullScreen, indicator, pager, pbVideoLoading, questSpeciesLayout,
          rule02, rule04, speciesLayout, speciesName, binding_toolbar, tvSpeciesText, videoLayout,
          videoView);
    }
    // For example, with no view under species_name, the lookups stop there, id holds
    // R.id.species_name, and the message ends in ":id/species_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
