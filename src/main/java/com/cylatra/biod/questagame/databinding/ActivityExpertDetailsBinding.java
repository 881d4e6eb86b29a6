/*
 * Finds each view of the activity_expert_details layout once and keeps it in a typed, final field,
 * so callers need no findViewById calls or casts of their own. Both inflate overloads build the
 * view tree and pass its root to bind, which is the only place the fields are filled. bind can
 * also be called directly on a tree that is already inflated. Every lookup must succeed, so a
 * layout without one of these ids fails at bind time, naming the missing id, instead of leaving a
 * null field to fail later.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.SmartViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityExpertDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and returned through getRoot. bind casts it to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView expLevel;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView overallRank;

  @NonNull
  public final SmartViewPager pager;

  @NonNull
  public final FrameLayout pagerLayout;

  /**
   * Not a raw view: bind finds the view with id toolbar, passes it to AppActionbarBinding.bind and
   * stores the binding that comes back.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCommonName;

  @NonNull
  public final TextView txtFieldNotesRating;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtPhotosRating;

  @NonNull
  public final TextView txtRemarkabilityRating;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityExpertDetailsBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView expLevel, @NonNull CirclePageIndicator indicator,
      @NonNull TextView levelName, @NonNull TextView name, @NonNull TextView overallRank,
      @NonNull SmartViewPager pager, @NonNull FrameLayout pagerLayout,
      @NonNull AppActionbarBinding toolbar, @NonNull TextView txtComment,
      @NonNull TextView txtCommonName, @NonNull TextView txtFieldNotesRating,
      @NonNull TextView txtId, @NonNull TextView txtPhotosRating,
      @NonNull TextView txtRemarkabilityRating, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.expLevel = expLevel;
    this.indicator = indicator;
    this.levelName = levelName;
    this.name = name;
    this.overallRank = overallRank;
    this.pager = pager;
    this.pagerLayout = pagerLayout;
    this.toolbar = toolbar;
    this.txtComment = txtComment;
    this.txtCommonName = txtCommonName;
    this.txtFieldNotesRating = txtFieldNotesRating;
    this.txtId = txtId;
    this.txtPhotosRating = txtPhotosRating;
    this.txtRemarkabilityRating = txtRemarkabilityRating;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ActivityExpertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, while the call returns the inflated
    // root instead of parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_expert_details, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because the root is
    // added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first one not found in rootView or its
   * descendants. If both cardView and expLevel are absent, only cardView is named.
   */
  @NonNull
  public static ActivityExpertDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The success path returns from inside this labelled block. Leaving it therefore happens only
    // through a break, with id still holding the view that was not found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.expLevel;
      TextView expLevel = rootView.findViewById(id);
      if (expLevel == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.levelName;
      TextView levelName = rootView.findViewById(id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overallRank;
      TextView overallRank = rootView.findViewById(id);
      if (overallRank == null) {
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

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar view is found, before the remaining ids
      // are checked.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.txtComment;
      TextView txtComment = rootView.findViewById(id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCommonName;
      TextView txtCommonName = rootView.findViewById(id);
      if (txtCommonName == null) {
        break missingId;
      }

      id = R.id.txtFieldNotesRating;
      TextView txtFieldNotesRating = rootView.findViewById(id);
      if (txtFieldNotesRating == null) {
        break missingId;
      }

      id = R.id.txtId;
      TextView txtId = rootView.findViewById(id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txtPhotosRating;
      TextView txtPhotosRating = rootView.findViewById(id);
      if (txtPhotosRating == null) {
        break missingId;
      }

      id = R.id.txtRemarkabilityRating;
      TextView txtRemarkabilityRating = rootView.findViewById(id);
      if (txtRemarkabilityRating == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      return new ActivityExpertDetailsBinding((LinearLayout) rootView, cardView, expLevel,
          indicator, levelName, name, overallRank, pager, pagerLayout, binding_toolbar, txtComment,
          txtCommonName, txtFieldNotesRating, txtId, txtPhotosRating, txtRemarkabilityRating,
          userImage);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
