/*
 * Holds typed references to the views of the R.layout.activity_questa_lab_questions layout, so
 * callers can use fields instead of repeated findViewById calls. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up every required id under the root, wraps the toolbar
 * view in its own AppActionbarBinding, and only then calls the private constructor. Because of
 * that order, every public field is non-null once an instance exists. A missing id stops bind with
 * a NullPointerException that names that id, and a root that is not a RelativeLayout fails the
 * cast in bind.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Instances come only from bind, since the constructor is private. Each instance holds strong
 * references into one inflated tree for as long as the caller keeps the binding.
 */
public final class ActivityQuestaLabQuestionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the same RelativeLayout type that bind casts the
   * root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final FrameLayout assetLayout;

  @NonNull
  public final StyleableButton btnGoto;

  /**
   * btnSkip and btnSubmit are typed as StyleableTextView, while btnGoto is a StyleableButton, so
   * code touching them gets text-view methods only.
   */
  @NonNull
  public final StyleableTextView btnSkip;

  @NonNull
  public final StyleableTextView btnSubmit;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final ImageView imgFullScreen;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout noQuestionsLayout;

  @NonNull
  public final RelativeLayout outerPagerLayout;

  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final LinearLayout pagerIndicatorOuterlayout;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final LinearLayout questionOptionLayout;

  /**
   * A nested binding rather than a View. It is built from the view with id R.id.toolbar, and the
   * action bar's inner views are reached through its fields.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView txtGoldAmnt;

  @NonNull
  public final StyleableTextView txtHeadNoQuestions;

  @NonNull
  public final StyleableTextView txtNoNewSightings;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  private ActivityQuestaLabQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull FrameLayout assetLayout,
      @NonNull StyleableButton btnGoto, @NonNull StyleableTextView btnSkip,
      @NonNull StyleableTextView btnSubmit, @NonNull RelativeLayout dataLayout,
      @NonNull ImageView imgFullScreen, @NonNull CirclePageIndicator indicator,
      @NonNull RelativeLayout noQuestionsLayout, @NonNull RelativeLayout outerPagerLayout,
      @NonNull SmartViewPager pager, @NonNull LinearLayout pagerIndicatorOuterlayout,
      @NonNull ProgressBar pbVideoLoading, @NonNull LinearLayout questionOptionLayout,
      @NonNull AppActionbarBinding toolbar, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView txtGoldAmnt, @NonNull StyleableTextView txtHeadNoQuestions,
      @NonNull StyleableTextView txtNoNewSightings, @NonNull FrameLayout videoLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.assetLayout = assetLayout;
    this.btnGoto = btnGoto;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.dataLayout = dataLayout;
    this.imgFullScreen = imgFullScreen;
    this.indicator = indicator;
    this.noQuestionsLayout = noQuestionsLayout;
    this.outerPagerLayout = outerPagerLayout;
    this.pager = pager;
    this.pagerIndicatorOuterlayout = pagerIndicatorOuterlayout;
    this.pbVideoLoading = pbVideoLoading;
    this.questionOptionLayout = questionOptionLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.txtGoldAmnt = txtGoldAmnt;
    this.txtHeadNoQuestions = txtHeadNoQuestions;
    this.txtNoNewSightings = txtNoNewSightings;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive the root's layout params from, and
   * the returned tree is attached to nothing.
   */
  @NonNull
  public static ActivityQuestaLabQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestaLabQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the new root rather than the parent. The parent
    // is used only to build layout params.
    View root = inflater.inflate(R.layout.activity_questa_lab_questions, parent, false);
    // Attaching is done by hand after inflation. A caller passing true must also pass a non-null
    // parent, or this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, not only one inflated here. rootView must be a RelativeLayout whose subtree
   * holds every required id.
   */
  @NonNull
  public static ActivityQuestaLabQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below while id
    // still holds the id just tried. Lookups run in field-name order, so only the first missing
    // view is reported. Example: if btn_skip is absent, actionLayout, assetLayout and btnGoto
    // pass, id equals R.id.btn_skip at the break, and the exception names that id.
    missingId: {
      id = R.id.actionLayout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.assetLayout;
      FrameLayout assetLayout = rootView.findViewById(id);
      if (assetLayout == null) {
        break missingId;
      }

      id = R.id.btnGoto;
      StyleableButton btnGoto = rootView.findViewById(id);
      if (btnGoto == null) {
        break missingId;
      }

      // Snake-case ids map to camel-case fields, so R.id.btn_skip fills btnSkip. Ids such as
      // actionLayout and imgFullScreen keep their own spelling.
      id = R.id.btn_skip;
      StyleableTextView btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      StyleableTextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.data_layout;
      RelativeLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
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

      id = R.id.no_questions_layout;
      RelativeLayout noQuestionsLayout = rootView.findViewById(id);
      if (noQuestionsLayout == null) {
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

      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = rootView.findViewById(id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.question_option_layout;
      LinearLayout questionOptionLayout = rootView.findViewById(id);
      if (questionOptionLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because it is handed whole to the nested binding instead of being
      // stored.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs here, before toolbar_layout and the later ids are checked, so any
      // failure raised inside it surfaces ahead of those checks.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txt_gold_amnt;
      TextView txtGoldAmnt = rootView.findViewById(id);
      if (txtGoldAmnt == null) {
        break missingId;
      }

      id = R.id.txt_head_no_questions;
      StyleableTextView txtHeadNoQuestions = rootView.findViewById(id);
      if (txtHeadNoQuestions == null) {
        break missingId;
      }

      id = R.id.txt_no_new_sightings;
      StyleableTextView txtNoNewSightings = rootView.findViewById(id);
      if (txtNoNewSightings == null) {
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

      // rootView is declared as View, so this cast is checked only at run time. It is reached only
      // after all lookups succeed, and throws ClassCastException if the root is another type.
      return new ActivityQuestaLabQuestionsBinding((RelativeLayout) rootView, actionLayout,
          assetLayout, btnGoto, btnSkip, btnSubmit, dataLayout, imgFullScreen, indicator,
          noQuestionsLayout, outerPagerLayout, pager, pagerIndicatorOuterlayout, pbVideoLoading,
          questionOptionLayout, binding_toolbar, toolbarLayout, txtGoldAmnt, txtHeadNoQuestions,
          txtNoNewSightings, videoLayout, videoView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/btn_skip. The label and this String can share the name missingId because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
