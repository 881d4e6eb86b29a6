/*
 * Finds each view of the activity_featured_sighting_details layout and holds it in a typed, final
 * field: buttons, arrow and full-screen images, a progress bar, a DiscreteScrollView, a VideoView
 * and the text fields. Both inflate overloads create the tree and delegate to bind, which alone
 * fills the fields and can also be used on a tree already inflated. bind checks every id in turn
 * and fails on the first absent one, so a successful instance never holds a null view. The toolbar
 * include becomes a nested AppActionbarBinding instead of a plain view.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class ActivityFeaturedSightingDetailsBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot. bind casts the passed view to LinearLayout, so
   * the layout's top element must be one, or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout assetLayout;

  @NonNull
  public final TextView btnBoostFeaturedSightings;

  @NonNull
  public final TextView btnCategoriseFeaturedSighting;

  @NonNull
  public final TextView btnFindExpertFeaturedSightings;

  @NonNull
  public final TextView btnFollowFeaturedSightings;

  @NonNull
  public final TextView btnIdentifyFeaturedSightings;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final FrameLayout imagesLayout;

  @NonNull
  public final ImageView imgArrowNext;

  @NonNull
  public final ImageView imgArrowPrev;

  @NonNull
  public final ImageView imgFullScreen;

  @NonNull
  public final ConstraintLayout layoutActions;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final DiscreteScrollView recyclerImages;

  @NonNull
  public final TextView textView9;

  /**
   * A nested binding built from the view with id toolbar, not the view itself. Its own views are
   * reached through it.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  /**
   * A separate FrameLayout with its own id, toolbar_layout, checked independently of toolbar and
   * holding no nested binding.
   */
  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final TextView tvCategoriseStatus;

  @NonNull
  public final TextView txtChallengedBy;

  @NonNull
  public final TextView txtCommonName;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtPlayerName;

  @NonNull
  public final TextView txtScientificName;

  @NonNull
  public final TextView txtSubmittedBy;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; the only caller is bind, after every argument has passed its null check. Parameters
   * must stay in the same order as the arguments bind passes.
   */
  private ActivityFeaturedSightingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout assetLayout, @NonNull TextView btnBoostFeaturedSightings,
      @NonNull TextView btnCategoriseFeaturedSighting,
      @NonNull TextView btnFindExpertFeaturedSightings,
      @NonNull TextView btnFollowFeaturedSightings,
      @NonNull TextView btnIdentifyFeaturedSightings, @NonNull LinearLayout containerInfo,
      @NonNull FrameLayout imagesLayout, @NonNull ImageView imgArrowNext,
      @NonNull ImageView imgArrowPrev, @NonNull ImageView imgFullScreen,
      @NonNull ConstraintLayout layoutActions, @NonNull ProgressBar pbVideoLoading,
      @NonNull DiscreteScrollView recyclerImages, @NonNull TextView textView9,
      @NonNull AppActionbarBinding toolbar, @NonNull FrameLayout toolbarLayout,
      @NonNull TextView tvCategoriseStatus, @NonNull TextView txtChallengedBy,
      @NonNull TextView txtCommonName, @NonNull TextView txtDate, @NonNull TextView txtPlayerName,
      @NonNull TextView txtScientificName, @NonNull TextView txtSubmittedBy,
      @NonNull FrameLayout videoLayout, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.assetLayout = assetLayout;
    this.btnBoostFeaturedSightings = btnBoostFeaturedSightings;
    this.btnCategoriseFeaturedSighting = btnCategoriseFeaturedSighting;
    this.btnFindExpertFeaturedSightings = btnFindExpertFeaturedSightings;
    this.btnFollowFeaturedSightings = btnFollowFeaturedSightings;
    this.btnIdentifyFeaturedSightings = btnIdentifyFeaturedSightings;
    this.containerInfo = containerInfo;
    this.imagesLayout = imagesLayout;
    this.imgArrowNext = imgArrowNext;
    this.imgArrowPrev = imgArrowPrev;
    this.imgFullScreen = imgFullScreen;
    this.layoutActions = layoutActions;
    this.pbVideoLoading = pbVideoLoading;
    this.recyclerImages = recyclerImages;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvCategoriseStatus = tvCategoriseStatus;
    this.txtChallengedBy = txtChallengedBy;
    this.txtCommonName = txtCommonName;
    this.txtDate = txtDate;
    this.txtPlayerName = txtPlayerName;
    this.txtScientificName = txtScientificName;
    this.txtSubmittedBy = txtSubmittedBy;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  /**
   * Returns the same LinearLayout that bind received, so it is the view to hand to setContentView
   * or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityFeaturedSightingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedSightingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params while the call returns the
    // inflated root instead of parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_featured_sighting_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the listed ids. findViewById searches rootView and
   * its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static ActivityFeaturedSightingDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup breaks out of this labelled block on failure. The only way past it is the
    // exception below, with id set to the missing view.
    missingId: {
      id = R.id.assetLayout;
      FrameLayout assetLayout = rootView.findViewById(id);
      if (assetLayout == null) {
        break missingId;
      }

      id = R.id.btnBoostFeaturedSightings;
      TextView btnBoostFeaturedSightings = rootView.findViewById(id);
      if (btnBoostFeaturedSightings == null) {
        break missingId;
      }

      id = R.id.btnCategoriseFeaturedSighting;
      TextView btnCategoriseFeaturedSighting = rootView.findViewById(id);
      if (btnCategoriseFeaturedSighting == null) {
        break missingId;
      }

      id = R.id.btnFindExpertFeaturedSightings;
      TextView btnFindExpertFeaturedSightings = rootView.findViewById(id);
      if (btnFindExpertFeaturedSightings == null) {
        break missingId;
      }

      id = R.id.btnFollowFeaturedSightings;
      TextView btnFollowFeaturedSightings = rootView.findViewById(id);
      if (btnFollowFeaturedSightings == null) {
        break missingId;
      }

      id = R.id.btnIdentifyFeaturedSightings;
      TextView btnIdentifyFeaturedSightings = rootView.findViewById(id);
      if (btnIdentifyFeaturedSightings == null) {
        break missingId;
      }

      // The id here is container_info while the field is containerInfo, so a search of the layout
      // must use the underscore form. The same holds for the other snake_case ids below.
      id = R.id.container_info;
      LinearLayout containerInfo = rootView.findViewById(id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      FrameLayout imagesLayout = rootView.findViewById(id);
      if (imagesLayout == null) {
        break missingId;
      }

      // The two arrow images are checked next before prev, so when both are absent the message
      // names img_arrow_next.
      id = R.id.img_arrow_next;
      ImageView imgArrowNext = rootView.findViewById(id);
      if (imgArrowNext == null) {
        break missingId;
      }

      id = R.id.img_arrow_prev;
      ImageView imgArrowPrev = rootView.findViewById(id);
      if (imgArrowPrev == null) {
        break missingId;
      }

      id = R.id.imgFullScreen;
      ImageView imgFullScreen = rootView.findViewById(id);
      if (imgFullScreen == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      ConstraintLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.pbVideoLoading;
      ProgressBar pbVideoLoading = rootView.findViewById(id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.recycler_images;
      DiscreteScrollView recyclerImages = rootView.findViewById(id);
      if (recyclerImages == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before toolbar_layout and the later ids are checked. A
      // failure further down discards it along with the views already found.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCategoriseStatus;
      TextView tvCategoriseStatus = rootView.findViewById(id);
      if (tvCategoriseStatus == null) {
        break missingId;
      }

      id = R.id.txt_challenged_by;
      TextView txtChallengedBy = rootView.findViewById(id);
      if (txtChallengedBy == null) {
        break missingId;
      }

      id = R.id.txt_common_name;
      TextView txtCommonName = rootView.findViewById(id);
      if (txtCommonName == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_player_name;
      TextView txtPlayerName = rootView.findViewById(id);
      if (txtPlayerName == null) {
        break missingId;
      }

      id = R.id.txt_scientific_name;
      TextView txtScientificName = rootView.findViewById(id);
      if (txtScientificName == null) {
        break missingId;
      }

      id = R.id.txt_submitted_by;
      TextView txtSubmittedBy = rootView.findViewById(id);
      if (txtSubmittedBy == null) {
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

      // Arguments are matched by position, so their order must follow the constructor exactly.
      // binding_toolbar fills the toolbar slot.
      return new ActivityFeaturedSightingDetailsBinding((LinearLayout) rootView, assetLayout,
          btnBoostFeaturedSightings, btnCategoriseFeaturedSighting,
          btnFindExpertFeaturedSightings, btnFollowFeaturedSightings, btnIdentifyFeaturedSightings,
          containerInfo, imagesLayout, imgArrowNext, imgArrowPrev, imgFullScreen, layoutActions,
          pbVideoLoading, recyclerImages, textView9, binding_toolbar, toolbarLayout,
          tvCategoriseStatus, txtChallengedBy, txtCommonName, txtDate, txtPlayerName,
          txtScientificName, txtSubmittedBy, videoLayout, videoView);
    }
    // Converts the numeric id of the first missing view into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, thrown from bind, so callers see it at
    // inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
