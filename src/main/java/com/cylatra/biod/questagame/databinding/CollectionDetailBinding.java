/*
 * Binds the collection_detail layout to typed view references. The inflate methods turn the layout
 * resource into a view tree and hand its root to bind, which looks up each required child by
 * resource ID and passes them all to the private constructor. bind stops at the first child it
 * cannot find and throws a NullPointerException naming that ID, so any binding it returns has
 * every field set. The toolbar child is wrapped in its own AppActionbarBinding rather than kept as
 * a view. Callers reach the views through the public final fields, and getRoot gives the view to
 * set as content or add to a parent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.viewpagerindicator.CirclePageIndicator;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds one reference per looked-up child of the collection_detail tree; the fields are final and
 * set once by the constructor, so the binding reflects the tree as it was when bind ran, and views
 * added or replaced later are not picked up.
 */
public final class CollectionDetailBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; bind casts the view it is given to
   * LinearLayout, so a layout whose top element is another view type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView bonusValues;

  @NonNull
  public final RelativeLayout btnArchive;

  @NonNull
  public final LinearLayout bvLayout;

  @NonNull
  public final ImageView catImage;

  @NonNull
  public final ImageView imgFullScreen;

  /**
   * Page indicator from a third-party library; bind only locates it and does not connect it to
   * pager.
   */
  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView labelVerifierComment;

  @NonNull
  public final FrameLayout layoutAccept;

  @NonNull
  public final LinearLayout layoutObscureLocation;

  @NonNull
  public final StyleableTextView lblObsecureLocation;

  @NonNull
  public final LinearLayout llInitialGuess;

  @NonNull
  public final LinearLayout llMachineGuess;

  @NonNull
  public final TextView manualId;

  @NonNull
  public final TextView manualIdText;

  @NonNull
  public final RelativeLayout manualIdTextLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final TextView neighbourhood;

  @NonNull
  public final StyleableTextView otherInfo;

  @NonNull
  public final RelativeLayout outerLayout;

  /**
   * Custom pager widget from this app's widget package; R.id.pager must resolve to a view of this
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final FrameLayout pagerLayout;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final View rule02;

  @NonNull
  public final View rule03;

  @NonNull
  public final View rule07;

  @NonNull
  public final RecyclerView rvExpert;

  @NonNull
  public final RecyclerView rvMachineGuess;

  @NonNull
  public final TextView sightingDate;

  /**
   * Held as a WebView; bind only locates it and loads no content into it.
   */
  @NonNull
  public final WebView sightingRewardTable;

  @NonNull
  public final TextView speciesName;

  @NonNull
  public final TextView status;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final SwitchCompat toggleObscureLocation;

  /**
   * Nested binding for the included action bar, not a view; its own children are reached through
   * this object, and its root comes from the R.id.toolbar lookup in bind.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final StyleableTextView totalGold;

  @NonNull
  public final TextView tvAcceptedId;

  @NonNull
  public final StyleableTextView tvArchive;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvConfidence;

  @NonNull
  public final TextView tvInitialGuess;

  /**
   * Bound to R.id.tvSightingId; the separate tvSightingId1 field is bound to R.id.tv_sighting_id,
   * so the two are different views despite their similar names.
   */
  @NonNull
  public final StyleableTextView tvSightingId;

  @NonNull
  public final TextView tvSightingId1;

  @NonNull
  public final TextView tvYourId;

  @NonNull
  public final HtmlTextView verifierCommentValue;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * bind only locates this view; no video source is set here.
   */
  @NonNull
  public final VideoView videoView;

  private CollectionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressLayout, @NonNull ImageView arrow, @NonNull TextView bonusValues,
      @NonNull RelativeLayout btnArchive, @NonNull LinearLayout bvLayout,
      @NonNull ImageView catImage, @NonNull ImageView imgFullScreen,
      @NonNull CirclePageIndicator indicator, @NonNull TextView labelVerifierComment,
      @NonNull FrameLayout layoutAccept, @NonNull LinearLayout layoutObscureLocation,
      @NonNull StyleableTextView lblObsecureLocation, @NonNull LinearLayout llInitialGuess,
      @NonNull LinearLayout llMachineGuess, @NonNull TextView manualId,
      @NonNull TextView manualIdText, @NonNull RelativeLayout manualIdTextLayout,
      @NonNull RelativeLayout mapLayout, @NonNull TextView neighbourhood,
      @NonNull StyleableTextView otherInfo, @NonNull RelativeLayout outerLayout,
      @NonNull SmartViewPager pager, @NonNull FrameLayout pagerLayout,
      @NonNull ProgressBar pbVideoLoading, @NonNull ProgressBar progress,
      @NonNull FrameLayout progressLayout, @NonNull TextView progressPercentage,
      @NonNull View rule02, @NonNull View rule03, @NonNull View rule07,
      @NonNull RecyclerView rvExpert, @NonNull RecyclerView rvMachineGuess,
      @NonNull TextView sightingDate, @NonNull WebView sightingRewardTable,
      @NonNull TextView speciesName, @NonNull TextView status, @NonNull RelativeLayout statusLayout,
      @NonNull SwitchCompat toggleObscureLocation, @NonNull AppActionbarBinding toolbar,
      @NonNull StyleableTextView totalGold, @NonNull TextView tvAcceptedId,
      @NonNull StyleableTextView tvArchive, @NonNull TextView tvClass, @NonNull TextView tvConfidence,
      @NonNull TextView tvInitialGuess, @NonNull StyleableTextView tvSightingId,
      @NonNull TextView tvSightingId1, @NonNull TextView tvYourId,
      @NonNull HtmlTextView verifierCommentValue, @NonNull FrameLayout videoLayout,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.arrow = arrow;
    this.bonusValues = bonusValues;
    this.btnArchive = btnArchive;
    this.bvLayout = bvLayout;
    this.catImage = catImage;
    this.imgFullScreen = imgFullScreen;
    this.indicator = indicator;
    this.labelVerifierComment = labelVerifierComment;
    this.layoutAccept = layoutAccept;
    this.layoutObscureLocation = layoutObscureLocation;
    this.lblObsecureLocation = lblObsecureLocation;
    this.llInitialGuess = llInitialGuess;
    this.llMachineGuess = llMachineGuess;
    this.manualId = manualId;
    this.manualIdText = manualIdText;
    this.manualIdTextLayout = manualIdTextLayout;
    this.mapLayout = mapLayout;
    this.neighbourhood = neighbourhood;
    this.otherInfo = otherInfo;
    this.outerLayout = outerLayout;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.pbVideoLoading = pbVideoLoading;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.progressPercentage = progressPercentage;
    this.rule02 = rule02;
    this.rule03 = rule03;
    this.rule07 = rule07;
    this.rvExpert = rvExpert;
    this.rvMachineGuess = rvMachineGuess;
    this.sightingDate = sightingDate;
    this.sightingRewardTable = sightingRewardTable;
    this.speciesName = speciesName;
    this.status = status;
    this.statusLayout = statusLayout;
    this.toggleObscureLocation = toggleObscureLocation;
    this.toolbar = toolbar;
    this.totalGold = totalGold;
    this.tvAcceptedId = tvAcceptedId;
    this.tvArchive = tvArchive;
    this.tvClass = tvClass;
    this.tvConfidence = tvConfidence;
    this.tvInitialGuess = tvInitialGuess;
    this.tvSightingId = tvSightingId;
    this.tvSightingId1 = tvSightingId1;
    this.tvYourId = tvYourId;
    this.verifierCommentValue = verifierCommentValue;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  /**
   * Returns the LinearLayout the binding was created from, typed more narrowly than the View the
   * interface declares, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent the inflater has no container to
   * build layout params from, so the root's layout_ attributes are not applied until it is added
   * somewhere.
   */
  @NonNull
  public static CollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when the caller asks to attach, so the inflater
    // returns the layout's own root rather than the parent; the parent is still passed so the root
    // gets layout params suited to it. Attaching is done by hand below, which keeps root pointing
    // at the view bind expects.
    View root = inflater.inflate(R.layout.collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The newly inflated tree goes through the same lookup as an existing view, so a layout
    // missing a required ID fails here too, possibly after the root has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing the required IDs, not only one
   * just inflated by this class; lookups run in a fixed order and only the first missing ID is
   * reported, even if several are absent.
   */
  @NonNull
  public static CollectionDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each lookup sets id before searching and breaks out of this block on null, so reaching the
    // return at the end means every view was found. For example, if address_layout is found but
    // R.id.arrow is not, the break leaves id equal to R.id.arrow and the error message below names
    // that entry.
    missingId: {
      id = R.id.address_layout;
      // findViewById searches the subtree under rootView, rootView included, and the result is
      // cast to the declared local type, so an ID that exists on a view of another class throws
      // ClassCastException instead of reaching the null check.
      RelativeLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bonus_values;
      TextView bonusValues = rootView.findViewById(id);
      if (bonusValues == null) {
        break missingId;
      }

      id = R.id.btnArchive;
      RelativeLayout btnArchive = rootView.findViewById(id);
      if (btnArchive == null) {
        break missingId;
      }

      id = R.id.bv_layout;
      LinearLayout bvLayout = rootView.findViewById(id);
      if (bvLayout == null) {
        break missingId;
      }

      id = R.id.catImage;
      ImageView catImage = rootView.findViewById(id);
      if (catImage == null) {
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

      id = R.id.label_verifier_comment;
      TextView labelVerifierComment = rootView.findViewById(id);
      if (labelVerifierComment == null) {
        break missingId;
      }

      id = R.id.layoutAccept;
      FrameLayout layoutAccept = rootView.findViewById(id);
      if (layoutAccept == null) {
        break missingId;
      }

      id = R.id.layout_obscure_location;
      LinearLayout layoutObscureLocation = rootView.findViewById(id);
      if (layoutObscureLocation == null) {
        break missingId;
      }

      id = R.id.lbl_obsecure_location;
      StyleableTextView lblObsecureLocation = rootView.findViewById(id);
      if (lblObsecureLocation == null) {
        break missingId;
      }

      id = R.id.ll_initial_guess;
      LinearLayout llInitialGuess = rootView.findViewById(id);
      if (llInitialGuess == null) {
        break missingId;
      }

      id = R.id.ll_machine_guess;
      LinearLayout llMachineGuess = rootView.findViewById(id);
      if (llMachineGuess == null) {
        break missingId;
      }

      id = R.id.manual_id;
      TextView manualId = rootView.findViewById(id);
      if (manualId == null) {
        break missingId;
      }

      id = R.id.manual_id_text;
      TextView manualIdText = rootView.findViewById(id);
      if (manualIdText == null) {
        break missingId;
      }

      id = R.id.manual_id_text_layout;
      RelativeLayout manualIdTextLayout = rootView.findViewById(id);
      if (manualIdTextLayout == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      RelativeLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.neighbourhood;
      TextView neighbourhood = rootView.findViewById(id);
      if (neighbourhood == null) {
        break missingId;
      }

      id = R.id.otherInfo;
      StyleableTextView otherInfo = rootView.findViewById(id);
      if (otherInfo == null) {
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

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressPercentage;
      TextView progressPercentage = rootView.findViewById(id);
      if (progressPercentage == null) {
        break missingId;
      }

      // rule02, rule03 and rule07 are held as plain View, so any view type at those IDs is
      // accepted; only their presence is checked.
      id = R.id.rule02;
      View rule02 = rootView.findViewById(id);
      if (rule02 == null) {
        break missingId;
      }

      id = R.id.rule03;
      View rule03 = rootView.findViewById(id);
      if (rule03 == null) {
        break missingId;
      }

      id = R.id.rule07;
      View rule07 = rootView.findViewById(id);
      if (rule07 == null) {
        break missingId;
      }

      id = R.id.rvExpert;
      RecyclerView rvExpert = rootView.findViewById(id);
      if (rvExpert == null) {
        break missingId;
      }

      id = R.id.rv_machine_guess;
      RecyclerView rvMachineGuess = rootView.findViewById(id);
      if (rvMachineGuess == null) {
        break missingId;
      }

      id = R.id.sighting_date;
      TextView sightingDate = rootView.findViewById(id);
      if (sightingDate == null) {
        break missingId;
      }

      id = R.id.sighting_reward_table;
      WebView sightingRewardTable = rootView.findViewById(id);
      if (sightingRewardTable == null) {
        break missingId;
      }

      id = R.id.species_name;
      TextView speciesName = rootView.findViewById(id);
      if (speciesName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_layout;
      RelativeLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toggle_obscure_location;
      SwitchCompat toggleObscureLocation = rootView.findViewById(id);
      if (toggleObscureLocation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the toolbar is stored as a binding rather than as a
      // view; this null check has to come before the bind call below.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the toolbar's subtree with its own lookup; any exception thrown inside that bind
      // propagates out of this method unchanged and does not pass through the missingId path.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.totalGold;
      StyleableTextView totalGold = rootView.findViewById(id);
      if (totalGold == null) {
        break missingId;
      }

      id = R.id.tv_accepted_id;
      TextView tvAcceptedId = rootView.findViewById(id);
      if (tvAcceptedId == null) {
        break missingId;
      }

      id = R.id.tvArchive;
      StyleableTextView tvArchive = rootView.findViewById(id);
      if (tvArchive == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_confidence;
      TextView tvConfidence = rootView.findViewById(id);
      if (tvConfidence == null) {
        break missingId;
      }

      id = R.id.tv_initial_guess;
      TextView tvInitialGuess = rootView.findViewById(id);
      if (tvInitialGuess == null) {
        break missingId;
      }

      id = R.id.tvSightingId;
      StyleableTextView tvSightingId = rootView.findViewById(id);
      if (tvSightingId == null) {
        break missingId;
      }

      id = R.id.tv_sighting_id;
      TextView tvSightingId1 = rootView.findViewById(id);
      if (tvSightingId1 == null) {
        break missingId;
      }

      id = R.id.tv_your_id;
      TextView tvYourId = rootView.findViewById(id);
      if (tvYourId == null) {
        break missingId;
      }

      id = R.id.verifier_comment_value;
      HtmlTextView verifierCommentValue = rootView.findViewById(id);
      if (verifierCommentValue == null) {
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

      // The cast to LinearLayout happens only after every lookup succeeds, so a wrong root type is
      // reported only when all IDs are present; the arguments must follow the constructor's
      // parameter order.
      return new CollectionDetailBinding((LinearLayout) rootView, addressLayout, arrow,
          bonusValues, btnArchive, bvLayout, catImage, imgFullScreen, indicator,
          labelVerifierComment, layoutAccept, layoutObscureLocation, lblObsecureLocation,
          llInitialGuess, llMachineGuess, manualId, manualIdText, manualIdTextLayout,
          mapLayout, neighbourhood, otherInfo, outerLayout, pager, pagerLayout, pbVideoLoading,
          progress, progressLayout, progressPercentage, rule02, rule03, rule07, rvExpert,
          rvMachineGuess, sightingDate, sightingRewardTable, speciesName, status, statusLayout,
          toggleObscureLocation, binding_toolbar, totalGold, tvAcceptedId, tvArchive, tvClass,
          tvConfidence, tvInitialGuess, tvSightingId, tvSightingId1, tvYourId,
          verifierCommentValue, videoLayout, videoView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry form, such as a name ending in id/arrow, so the message is readable; an
    // ID unknown to the view's resources makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
