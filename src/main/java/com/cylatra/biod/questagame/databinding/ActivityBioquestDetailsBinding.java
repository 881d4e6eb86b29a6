/*
 * Holds typed references to the views of the activity_bioquest_details layout, so callers need no
 * lookups of their own. inflate builds the view tree from that layout and hands it to bind. bind
 * finds each required child by id, wraps the included toolbar in its own AppActionbarBinding, and
 * only then calls the private constructor. Because of that order, every public field of a returned
 * instance is non-null, and a missing view ends in an exception rather than a partly filled
 * binding.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.util.NonSwipeableViewPager;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityBioquestDetailsBinding implements ViewBinding {
  /**
   * Outermost view of the layout: the very view bind received, cast to LinearLayout, which getRoot
   * hands back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final StyleableTextView bioquestDateTime;

  @NonNull
  public final StyleableTextView bioquestDesc;

  @NonNull
  public final CircleImageView bioquestQuestImage;

  @NonNull
  public final StyleableTextView bioquestTitle;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final NonSwipeableViewPager container;

  @NonNull
  public final StyleableTextView fop;

  @NonNull
  public final RelativeLayout layoutFieldOfPlay;

  @NonNull
  public final LinearLayout layoutOpenLink;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final StyleableTextView styleableTextView5;

  @NonNull
  public final StyleableTextView styleableTextView7;

  @NonNull
  public final StyleableTextView styleableTextView8;

  @NonNull
  public final TabLayout tabs;

  /**
   * Holds the nested binding built from the included toolbar view, not the View itself; its
   * children are reached through this object.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind (directly or through inflate), which supplies each
   * argument after checking it is non-null.
   */
  private ActivityBioquestDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull StyleableTextView bioquestDateTime, @NonNull StyleableTextView bioquestDesc,
      @NonNull CircleImageView bioquestQuestImage, @NonNull StyleableTextView bioquestTitle,
      @NonNull ConstraintLayout constraintLayout2, @NonNull NonSwipeableViewPager container,
      @NonNull StyleableTextView fop, @NonNull RelativeLayout layoutFieldOfPlay,
      @NonNull LinearLayout layoutOpenLink, @NonNull NestedScrollView scrollView,
      @NonNull StyleableTextView styleableTextView5, @NonNull StyleableTextView styleableTextView7,
      @NonNull StyleableTextView styleableTextView8, @NonNull TabLayout tabs,
      @NonNull AppActionbarBinding toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bioquestDateTime = bioquestDateTime;
    this.bioquestDesc = bioquestDesc;
    this.bioquestQuestImage = bioquestQuestImage;
    this.bioquestTitle = bioquestTitle;
    this.constraintLayout2 = constraintLayout2;
    this.container = container;
    this.fop = fop;
    this.layoutFieldOfPlay = layoutFieldOfPlay;
    this.layoutOpenLink = layoutOpenLink;
    this.scrollView = scrollView;
    this.styleableTextView5 = styleableTextView5;
    this.styleableTextView7 = styleableTextView7;
    this.styleableTextView8 = styleableTextView8;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBioquestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, and
    // nothing is attached; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBioquestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below; a given parent only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_bioquest_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same whether or not root was just attached, because its lookups search root
    // and its descendants only.
    return bind(root);
  }

  @NonNull
  public static ActivityBioquestDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so after a break the variable id names the first
    // absent view in the order below; for example, if both tabs and view are missing, the message
    // names tabs.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bioquestDateTime;
      StyleableTextView bioquestDateTime = rootView.findViewById(id);
      if (bioquestDateTime == null) {
        break missingId;
      }

      id = R.id.bioquestDesc;
      StyleableTextView bioquestDesc = rootView.findViewById(id);
      if (bioquestDesc == null) {
        break missingId;
      }

      id = R.id.bioquest_quest_image;
      CircleImageView bioquestQuestImage = rootView.findViewById(id);
      if (bioquestQuestImage == null) {
        break missingId;
      }

      id = R.id.bioquestTitle;
      StyleableTextView bioquestTitle = rootView.findViewById(id);
      if (bioquestTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.container;
      NonSwipeableViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fop;
      StyleableTextView fop = rootView.findViewById(id);
      if (fop == null) {
        break missingId;
      }

      id = R.id.layoutFieldOfPlay;
      RelativeLayout layoutFieldOfPlay = rootView.findViewById(id);
      if (layoutFieldOfPlay == null) {
        break missingId;
      }

      id = R.id.layoutOpenLink;
      LinearLayout layoutOpenLink = rootView.findViewById(id);
      if (layoutOpenLink == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.styleableTextView5;
      StyleableTextView styleableTextView5 = rootView.findViewById(id);
      if (styleableTextView5 == null) {
        break missingId;
      }

      id = R.id.styleableTextView7;
      StyleableTextView styleableTextView7 = rootView.findViewById(id);
      if (styleableTextView7 == null) {
        break missingId;
      }

      id = R.id.styleableTextView8;
      StyleableTextView styleableTextView8 = rootView.findViewById(id);
      if (styleableTextView8 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar found above is wrapped at once, and this binding, not the raw View, is what
      // the constructor and the toolbar field receive.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after all lookups have passed.
      return new ActivityBioquestDetailsBinding((LinearLayout) rootView, arrow, bioquestDateTime,
          bioquestDesc, bioquestQuestImage, bioquestTitle, constraintLayout2, container, fop,
          layoutFieldOfPlay, layoutOpenLink, scrollView, styleableTextView5, styleableTextView7,
          styleableTextView8, tabs, binding_toolbar, view);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
