/*
 * Holds typed references to the views of the R.layout.activity_questalab_result_details layout:
 * two status images, paired label and value text views, a pager with indicator, a video area and a
 * toolbar. Both inflate overloads create that tree and pass it to bind. bind looks up 21 required
 * ids in field-name order, wraps the toolbar view in an AppActionbarBinding, and only then builds
 * the instance, so each public field is non-null. The first id not found ends bind with a
 * NullPointerException that names it.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Constructed only by bind, and tied to the one tree it was bound from.
 */
public final class ActivityQuestalabResultDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * answerStatus1 and answerStatus2 are two separate ImageViews with distinct ids, answer_status_1
   * and answer_status_2.
   */
  @NonNull
  public final ImageView answerStatus1;

  @NonNull
  public final ImageView answerStatus2;

  /**
   * Six StyleableTextView fields follow, in label and value pairs such as lblCorrectAnswer and
   * correctAnswer. They are told apart only by their ids.
   */
  @NonNull
  public final StyleableTextView correctAnswer;

  @NonNull
  public final ImageView imgFullScreen;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final RelativeLayout layoutCorrectAnswer;

  @NonNull
  public final LinearLayout layoutSelectedCategory;

  @NonNull
  public final LinearLayout layoutSelectedSpecies;

  @NonNull
  public final StyleableTextView lblCorrectAnswer;

  @NonNull
  public final StyleableTextView lblSelectedCategory;

  @NonNull
  public final StyleableTextView lblSelectedSpecies;

  @NonNull
  public final RelativeLayout outerPagerLayout;

  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final StyleableTextView selectedCategory;

  @NonNull
  public final StyleableTextView selectedSpecies;

  /**
   * A nested binding made from the view with id R.id.toolbar, rather than a View.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  /**
   * Assigns without checks. Six StyleableTextView parameters and three ImageViews are interleaved
   * here, so reordering arguments in bind still compiles but fills the wrong fields. The call in
   * bind must follow this exact order.
   */
  private ActivityQuestalabResultDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView answerStatus1, @NonNull ImageView answerStatus2,
      @NonNull StyleableTextView correctAnswer, @NonNull ImageView imgFullScreen,
      @NonNull CirclePageIndicator indicator, @NonNull RelativeLayout layoutCorrectAnswer,
      @NonNull LinearLayout layoutSelectedCategory, @NonNull LinearLayout layoutSelectedSpecies,
      @NonNull StyleableTextView lblCorrectAnswer, @NonNull StyleableTextView lblSelectedCategory,
      @NonNull StyleableTextView lblSelectedSpecies, @NonNull RelativeLayout outerPagerLayout,
      @NonNull SmartViewPager pager, @NonNull LinearLayout pagerLayout,
      @NonNull ProgressBar pbVideoLoading, @NonNull StyleableTextView selectedCategory,
      @NonNull StyleableTextView selectedSpecies, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout toolbarLayout, @NonNull FrameLayout videoLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.answerStatus1 = answerStatus1;
    this.answerStatus2 = answerStatus2;
    this.correctAnswer = correctAnswer;
    this.imgFullScreen = imgFullScreen;
    this.indicator = indicator;
    this.layoutCorrectAnswer = layoutCorrectAnswer;
    this.layoutSelectedCategory = layoutSelectedCategory;
    this.layoutSelectedSpecies = layoutSelectedSpecies;
    this.lblCorrectAnswer = lblCorrectAnswer;
    this.lblSelectedCategory = lblSelectedCategory;
    this.lblSelectedSpecies = lblSelectedSpecies;
    this.outerPagerLayout = outerPagerLayout;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.pbVideoLoading = pbVideoLoading;
    this.selectedCategory = selectedCategory;
    this.selectedSpecies = selectedSpecies;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestalabResultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params have no container to be resolved against, and the
    // tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestalabResultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the new root rather than the parent. The parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_questalab_result_details, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds every required id. The root itself must be a
   * RelativeLayout.
   */
  @NonNull
  public static ActivityQuestalabResultDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the failed id behind for the message. Example:
    // if selected_species is missing, the 16 lookups before it succeed, id equals
    // R.id.selected_species at the break, and the exception names that id.
    missingId: {
      id = R.id.answer_status_1;
      ImageView answerStatus1 = rootView.findViewById(id);
      if (answerStatus1 == null) {
        break missingId;
      }

      id = R.id.answer_status_2;
      ImageView answerStatus2 = rootView.findViewById(id);
      if (answerStatus2 == null) {
        break missingId;
      }

      id = R.id.correct_answer;
      StyleableTextView correctAnswer = rootView.findViewById(id);
      if (correctAnswer == null) {
        break missingId;
      }

      // Ids such as imgFullScreen, pager, indicator and toolbar are also used in the questions
      // layout. findViewById only searches rootView and its descendants, so each binding finds its
      // own copy.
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

      id = R.id.layout_correct_answer;
      RelativeLayout layoutCorrectAnswer = rootView.findViewById(id);
      if (layoutCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.layout_selected_category;
      LinearLayout layoutSelectedCategory = rootView.findViewById(id);
      if (layoutSelectedCategory == null) {
        break missingId;
      }

      id = R.id.layout_selected_species;
      LinearLayout layoutSelectedSpecies = rootView.findViewById(id);
      if (layoutSelectedSpecies == null) {
        break missingId;
      }

      id = R.id.lbl_correct_answer;
      StyleableTextView lblCorrectAnswer = rootView.findViewById(id);
      if (lblCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.lbl_selected_category;
      StyleableTextView lblSelectedCategory = rootView.findViewById(id);
      if (lblSelectedCategory == null) {
        break missingId;
      }

      id = R.id.lbl_selected_species;
      StyleableTextView lblSelectedSpecies = rootView.findViewById(id);
      if (lblSelectedSpecies == null) {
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

      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = rootView.findViewById(id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.selected_category;
      StyleableTextView selectedCategory = rootView.findViewById(id);
      if (selectedCategory == null) {
        break missingId;
      }

      id = R.id.selected_species;
      StyleableTextView selectedSpecies = rootView.findViewById(id);
      if (selectedSpecies == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the nested binding consumes it whole.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs the nested bind before toolbar_layout, videoLayout and videoView are checked, so any
      // failure inside it is raised ahead of theirs.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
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

      // Reached only when all 21 lookups succeeded. The cast then throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityQuestalabResultDetailsBinding((RelativeLayout) rootView, answerStatus1,
          answerStatus2, correctAnswer, imgFullScreen, indicator, layoutCorrectAnswer,
          layoutSelectedCategory, layoutSelectedSpecies, lblCorrectAnswer, lblSelectedCategory,
          lblSelectedSpecies, outerPagerLayout, pager, pagerLayout, pbVideoLoading, selectedCategory,
          selectedSpecies, binding_toolbar, toolbarLayout, videoLayout, videoView);
    }
    // getResourceName yields the package:id/name form used in the message. The label and this
    // local share the name missingId because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
