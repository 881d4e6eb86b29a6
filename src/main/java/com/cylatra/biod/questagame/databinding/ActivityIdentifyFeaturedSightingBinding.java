/*
 * Binds the sighting identification screen, whose root is a LinearLayout: action buttons, comment
 * and name inputs, image pager controls, rating bars, info labels, a video area and a nested
 * toolbar binding. The two inflate overloads inflate the layout and then call bind. bind can also
 * be called on any root the caller has already inflated. bind fetches every child by id, in a
 * fixed order, from that one root, and either returns a fully populated instance or throws. No
 * field is ever null, so callers can use every reference without checks. The fields are final, so
 * a binding stays tied to the view tree it was built from.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.willy.ratingbar.ScaleRatingBar;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * The public fields are the only way callers reach the views. Each one points into the tree under
 * rootView, so the binding must not be kept past the life of that tree.
 */
public final class ActivityIdentifyFeaturedSightingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyleableButton btnHowItWorks;

  @NonNull
  public final StyleableButton btnSkip;

  @NonNull
  public final StyleableButton btnSubmit;

  @NonNull
  public final LinearLayout containerImages;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etFactOrAdditionalInformation;

  @NonNull
  public final AutoCompleteTextView etScientificName;

  @NonNull
  public final ImageView imgFullScreen;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrev;

  @NonNull
  public final ImageView ivSubmittersIdLock;

  @NonNull
  public final LinearLayout layoutAdditionalInfo;

  @NonNull
  public final LinearLayout layoutAdditionalInfoLocked;

  @NonNull
  public final CardView layoutFieldNote;

  @NonNull
  public final FrameLayout layoutToolbar;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final FrameLayout pagerLayout;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final ScaleRatingBar ratingFieldNote;

  @NonNull
  public final ScaleRatingBar ratingPhotoQuality;

  @NonNull
  public final ScaleRatingBar ratingRemarkability;

  @NonNull
  public final DiscreteScrollView recyclerImages;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final StyleableTextView tvBiocoinGoldValue;

  @NonNull
  public final StyleableTextView tvFieldNote;

  @NonNull
  public final StyleableTextView tvObservedOn;

  @NonNull
  public final TextView tvQualityText;

  @NonNull
  public final StyleableTextView tvRequiredLevel;

  @NonNull
  public final StyleableTextView tvSubmittedOn;

  @NonNull
  public final StyleableTextView tvSubmittersId;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only path that creates instances. That guarantees every argument has
   * already been checked as non-null.
   */
  private ActivityIdentifyFeaturedSightingBinding(@NonNull LinearLayout rootView,
      @NonNull StyleableButton btnHowItWorks, @NonNull StyleableButton btnSkip,
      @NonNull StyleableButton btnSubmit, @NonNull LinearLayout containerImages,
      @NonNull EditText etComment, @NonNull EditText etFactOrAdditionalInformation,
      @NonNull AutoCompleteTextView etScientificName, @NonNull ImageView imgFullScreen,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrev, @NonNull ImageView ivSubmittersIdLock,
      @NonNull LinearLayout layoutAdditionalInfo, @NonNull LinearLayout layoutAdditionalInfoLocked,
      @NonNull CardView layoutFieldNote, @NonNull FrameLayout layoutToolbar,
      @NonNull LinearLayout linearLayout3, @NonNull ScrollView mainScrollView,
      @NonNull FrameLayout pagerLayout, @NonNull ProgressBar pbVideoLoading,
      @NonNull ScaleRatingBar ratingFieldNote, @NonNull ScaleRatingBar ratingPhotoQuality,
      @NonNull ScaleRatingBar ratingRemarkability, @NonNull DiscreteScrollView recyclerImages,
      @NonNull AppActionbarBinding toolbar, @NonNull StyleableTextView tvBiocoinGoldValue,
      @NonNull StyleableTextView tvFieldNote, @NonNull StyleableTextView tvObservedOn,
      @NonNull TextView tvQualityText, @NonNull StyleableTextView tvRequiredLevel,
      @NonNull StyleableTextView tvSubmittedOn, @NonNull StyleableTextView tvSubmittersId,
      @NonNull FrameLayout videoLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnHowItWorks = btnHowItWorks;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.containerImages = containerImages;
    this.etComment = etComment;
    this.etFactOrAdditionalInformation = etFactOrAdditionalInformation;
    this.etScientificName = etScientificName;
    this.imgFullScreen = imgFullScreen;
    this.ivNext = ivNext;
    this.ivPrev = ivPrev;
    this.ivSubmittersIdLock = ivSubmittersIdLock;
    this.layoutAdditionalInfo = layoutAdditionalInfo;
    this.layoutAdditionalInfoLocked = layoutAdditionalInfoLocked;
    this.layoutFieldNote = layoutFieldNote;
    this.layoutToolbar = layoutToolbar;
    this.linearLayout3 = linearLayout3;
    this.mainScrollView = mainScrollView;
    this.pagerLayout = pagerLayout;
    this.pbVideoLoading = pbVideoLoading;
    this.ratingFieldNote = ratingFieldNote;
    this.ratingPhotoQuality = ratingPhotoQuality;
    this.ratingRemarkability = ratingRemarkability;
    this.recyclerImages = recyclerImages;
    this.toolbar = toolbar;
    this.tvBiocoinGoldValue = tvBiocoinGoldValue;
    this.tvFieldNote = tvFieldNote;
    this.tvObservedOn = tvObservedOn;
    this.tvQualityText = tvQualityText;
    this.tvRequiredLevel = tvRequiredLevel;
    this.tvSubmittedOn = tvSubmittedOn;
    this.tvSubmittersId = tvSubmittersId;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  /**
   * Returns the LinearLayout cast in bind, which is the view a host sets as its content or adds to
   * a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyFeaturedSightingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyFeaturedSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build the root's layout params,
    // and the inflater still returns the root rather than the parent. Attaching is then done by
    // hand below, so the returned root is the same view either way.
    View root = inflater.inflate(R.layout.activity_identify_featured_sighting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyFeaturedSightingBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of nested ifs. Each break jumps past the return with
    // id still holding the lookup that failed. Falling through to the return means every view was
    // found.
    missingId: {
      // findViewById searches rootView and all its descendants. If two views share an id, the
      // first one met in the tree is bound. If the id exists but on a different widget class, the
      // assignment to the typed local throws a ClassCastException rather than breaking out.
      id = R.id.btnHowItWorks;
      StyleableButton btnHowItWorks = rootView.findViewById(id);
      if (btnHowItWorks == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      StyleableButton btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      StyleableButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Resource ids such as container_images keep the layout's spelling, while the fields use
      // camel case. Renaming an id in the layout means changing the R.id reference here as well.
      id = R.id.container_images;
      LinearLayout containerImages = rootView.findViewById(id);
      if (containerImages == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etFactOrAdditionalInformation;
      EditText etFactOrAdditionalInformation = rootView.findViewById(id);
      if (etFactOrAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.etScientificName;
      AutoCompleteTextView etScientificName = rootView.findViewById(id);
      if (etScientificName == null) {
        break missingId;
      }

      id = R.id.imgFullScreen;
      ImageView imgFullScreen = rootView.findViewById(id);
      if (imgFullScreen == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPrev;
      ImageView ivPrev = rootView.findViewById(id);
      if (ivPrev == null) {
        break missingId;
      }

      id = R.id.ivSubmittersIdLock;
      ImageView ivSubmittersIdLock = rootView.findViewById(id);
      if (ivSubmittersIdLock == null) {
        break missingId;
      }

      id = R.id.layoutAdditionalInfo;
      LinearLayout layoutAdditionalInfo = rootView.findViewById(id);
      if (layoutAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.layoutAdditionalInfoLocked;
      LinearLayout layoutAdditionalInfoLocked = rootView.findViewById(id);
      if (layoutAdditionalInfoLocked == null) {
        break missingId;
      }

      id = R.id.layoutFieldNote;
      CardView layoutFieldNote = rootView.findViewById(id);
      if (layoutFieldNote == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      FrameLayout layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = rootView.findViewById(id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      FrameLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = rootView.findViewById(id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.ratingFieldNote;
      ScaleRatingBar ratingFieldNote = rootView.findViewById(id);
      if (ratingFieldNote == null) {
        break missingId;
      }

      id = R.id.ratingPhotoQuality;
      ScaleRatingBar ratingPhotoQuality = rootView.findViewById(id);
      if (ratingPhotoQuality == null) {
        break missingId;
      }

      id = R.id.ratingRemarkability;
      ScaleRatingBar ratingRemarkability = rootView.findViewById(id);
      if (ratingRemarkability == null) {
        break missingId;
      }

      id = R.id.recycler_images;
      DiscreteScrollView recyclerImages = rootView.findViewById(id);
      if (recyclerImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View because it is an included layout with its own
      // binding class rather than a single widget.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar is found, so whatever checks
      // AppActionbarBinding.bind makes on its own children run before the lookups that follow.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.tvBiocoinGoldValue;
      StyleableTextView tvBiocoinGoldValue = rootView.findViewById(id);
      if (tvBiocoinGoldValue == null) {
        break missingId;
      }

      id = R.id.tvFieldNote;
      StyleableTextView tvFieldNote = rootView.findViewById(id);
      if (tvFieldNote == null) {
        break missingId;
      }

      id = R.id.tvObservedOn;
      StyleableTextView tvObservedOn = rootView.findViewById(id);
      if (tvObservedOn == null) {
        break missingId;
      }

      id = R.id.tvQualityText;
      // Typed as a plain TextView, unlike the other labels. A StyleableTextView in the layout
      // would still be bound here only if it extends TextView, and would then be reached through
      // this field without its own type.
      TextView tvQualityText = rootView.findViewById(id);
      if (tvQualityText == null) {
        break missingId;
      }

      id = R.id.tvRequiredLevel;
      StyleableTextView tvRequiredLevel = rootView.findViewById(id);
      if (tvRequiredLevel == null) {
        break missingId;
      }

      id = R.id.tvSubmittedOn;
      StyleableTextView tvSubmittedOn = rootView.findViewById(id);
      if (tvSubmittedOn == null) {
        break missingId;
      }

      id = R.id.tvSubmittersId;
      StyleableTextView tvSubmittersId = rootView.findViewById(id);
      if (tvSubmittersId == null) {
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

      // The cast requires the root passed to bind to be a LinearLayout, and fails with a
      // ClassCastException otherwise. The nested toolbar binding, not the raw toolbar view, is
      // what gets stored.
      return new ActivityIdentifyFeaturedSightingBinding((LinearLayout) rootView, btnHowItWorks,
          btnSkip, btnSubmit, containerImages, etComment, etFactOrAdditionalInformation,
          etScientificName, imgFullScreen, ivNext, ivPrev, ivSubmittersIdLock, layoutAdditionalInfo,
          layoutAdditionalInfoLocked, layoutFieldNote, layoutToolbar, linearLayout3, mainScrollView,
          pagerLayout, pbVideoLoading, ratingFieldNote, ratingPhotoQuality, ratingRemarkability,
          recyclerImages, binding_toolbar, tvBiocoinGoldValue, tvFieldNote, tvObservedOn,
          tvQualityText, tvRequiredLevel, tvSubmittedOn, tvSubmittersId, videoLayout, videoView);
    }
    // getResourceName turns the failing id into its full package:type/name form. For example, if
    // btnSkip is absent while btnHowItWorks is present, id still holds R.id.btnSkip, and the
    // message ends in ":id/btnSkip". A NullPointerException is thrown so a layout that lacks a
    // required view fails as soon as bind runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
