/*
 * Binds the quest_detail layout, a RelativeLayout root with many child views, to final typed
 * fields. inflate creates the tree, optionally adds it to a parent and passes it to bind. bind
 * looks up every required id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. The view under R.id.toolbar is not kept as a view: it is
 * wrapped by AppActionbarBinding.bind, and the toolbar field holds that nested binding. Most text
 * views are bound as StyleableTextView, a few containers as LinearLayout or RelativeLayout, and
 * five rule views as plain View.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

/**
 * Every public field is final and non-null and is set once by the private constructor. No setter
 * exists, so binding a different tree means calling bind again to get a new instance.
 */
public final class QuestDetailBinding implements ViewBinding {
  /**
   * The root
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The arrow with id {@code R.id.arrow}
   */
  @NonNull
  public final ImageView arrow;

  /**
   * The btnJoinedQuest with id {@code R.id.btn_joined_quest}
   */
  @NonNull
  public final Button btnJoinedQuest;

  /**
   * The creatorLayout with id {@code R.id.creator_layout}
   */
  @NonNull
  public final RelativeLayout creatorLayout;

  /**
   * The creatorName with id {@code R.id.creator_name}
   */
  @NonNull
  public final StyleableTextView creatorName;

  /**
   * The daysLeftHeader with id {@code R.id.days_left_header}
   */
  @NonNull
  public final RelativeLayout daysLeftHeader;

  /**
   * The daysLeftLayout with id {@code R.id.days_left_layout}
   */
  @NonNull
  public final RelativeLayout daysLeftLayout;

  /**
   * The description with id {@code R.id.description}
   */
  @NonNull
  public final StyleableTextView description;

  /**
   * The labelCreator with id {@code R.id.label_creator}
   */
  @NonNull
  public final StyleableTextView labelCreator;

  /**
   * The labelDescription with id {@code R.id.label_description}
   */
  @NonNull
  public final StyleableTextView labelDescription;

  /**
   * The labelQuestName with id {@code R.id.label_quest_name}
   */
  @NonNull
  public final StyleableTextView labelQuestName;

  /**
   * The labelSighting with id {@code R.id.label_sighting}
   */
  @NonNull
  public final StyleableTextView labelSighting;

  /**
   * The labelSubmitted with id {@code R.id.label_submitted}
   */
  @NonNull
  public final StyleableTextView labelSubmitted;

  /**
   * The labelVerified with id {@code R.id.label_verified}
   */
  @NonNull
  public final StyleableTextView labelVerified;

  /**
   * The layoutLeftToFindSightingLayout with id {@code R.id.layoutLeftToFindSightingLayout}
   */
  @NonNull
  public final LinearLayout layoutLeftToFindSightingLayout;

  /**
   * The lockJoinedQuest with id {@code R.id.lock_joined_quest}
   */
  @NonNull
  public final ImageView lockJoinedQuest;

  /**
   * The mapLayout with id {@code R.id.mapLayout}
   */
  @NonNull
  public final RelativeLayout mapLayout;

  /**
   * The questName with id {@code R.id.quest_name}
   */
  @NonNull
  public final StyleableTextView questName;

  /**
   * The rule01 with id {@code R.id.rule01}
   */
  @NonNull
  public final View rule01;

  /**
   * The rule03 with id {@code R.id.rule03}
   */
  @NonNull
  public final View rule03;

  /**
   * The rule07 with id {@code R.id.rule07}
   */
  @NonNull
  public final View rule07;

  /**
   * The rule11 with id {@code R.id.rule11}
   */
  @NonNull
  public final View rule11;

  /**
   * The rule12 with id {@code R.id.rule12}
   */
  @NonNull
  public final View rule12;

  /**
   * The sightingsLayout with id {@code R.id.sightings_layout}
   */
  @NonNull
  public final LinearLayout sightingsLayout;

  /**
   * The speciesHeader with id {@code R.id.species_header}
   */
  @NonNull
  public final RelativeLayout speciesHeader;

  /**
   * The speciesItemLayout with id {@code R.id.species_item_layout}
   */
  @NonNull
  public final LinearLayout speciesItemLayout;

  /**
   * The speciesLayout with id {@code R.id.species_layout}
   */
  @NonNull
  public final RelativeLayout speciesLayout;

  /**
   * The submittedSighting with id {@code R.id.submitted_sighting}
   */
  @NonNull
  public final StyleableTextView submittedSighting;

  /**
   * The submittedSightingLayout with id {@code R.id.submitted_sighting_layout}
   */
  @NonNull
  public final LinearLayout submittedSightingLayout;

  /**
   * The binding of the toolbar with id {@code R.id.toolbar}
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  /**
   * The tvJoiningCost with id {@code R.id.tvJoiningCost}
   */
  @NonNull
  public final StyleableTextView tvJoiningCost;

  /**
   * The tvLeftToFind with id {@code R.id.tvLeftToFind}
   */
  @NonNull
  public final StyleableTextView tvLeftToFind;

  /**
   * The tvLeftToFindValve with id {@code R.id.tvLeftToFindValve}
   */
  @NonNull
  public final StyleableTextView tvLeftToFindValve;

  /**
   * The tvQuestDaysLeft with id {@code R.id.tvQuestDaysLeft}
   */
  @NonNull
  public final StyleableTextView tvQuestDaysLeft;

  /**
   * The tvSpeciesText with id {@code R.id.tvSpeciesText}
   */
  @NonNull
  public final StyleableTextView tvSpeciesText;

  /**
   * The userPic with id {@code R.id.user_pic}
   */
  @NonNull
  public final ImageView userPic;

  /**
   * The verifiedSighting with id {@code R.id.verified_sighting}
   */
  @NonNull
  public final StyleableTextView verifiedSighting;

  /**
   * The verifiedSightingLayout with id {@code R.id.verified_sighting_layout}
   */
  @NonNull
  public final LinearLayout verifiedSightingLayout;

  /**
   * Parameter order mirrors the field order and the argument list at the end of bind. Many
   * parameters share a type, such as StyleableTextView, so reordering only one side would still
   * compile but put views in the wrong fields.
   */
  private QuestDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull Button btnJoinedQuest, @NonNull RelativeLayout creatorLayout,
      @NonNull StyleableTextView creatorName, @NonNull RelativeLayout daysLeftHeader,
      @NonNull RelativeLayout daysLeftLayout, @NonNull StyleableTextView description,
      @NonNull StyleableTextView labelCreator, @NonNull StyleableTextView labelDescription,
      @NonNull StyleableTextView labelQuestName, @NonNull StyleableTextView labelSighting,
      @NonNull StyleableTextView labelSubmitted, @NonNull StyleableTextView labelVerified,
      @NonNull LinearLayout layoutLeftToFindSightingLayout, @NonNull ImageView lockJoinedQuest,
      @NonNull RelativeLayout mapLayout, @NonNull StyleableTextView questName, @NonNull View rule01,
      @NonNull View rule03, @NonNull View rule07, @NonNull View rule11, @NonNull View rule12,
      @NonNull LinearLayout sightingsLayout, @NonNull RelativeLayout speciesHeader,
      @NonNull LinearLayout speciesItemLayout, @NonNull RelativeLayout speciesLayout,
      @NonNull StyleableTextView submittedSighting,
      @NonNull LinearLayout submittedSightingLayout, @NonNull AppActionbarBinding toolbar,
      @NonNull StyleableTextView tvJoiningCost, @NonNull StyleableTextView tvLeftToFind,
      @NonNull StyleableTextView tvLeftToFindValve, @NonNull StyleableTextView tvQuestDaysLeft,
      @NonNull StyleableTextView tvSpeciesText, @NonNull ImageView userPic,
      @NonNull StyleableTextView verifiedSighting,
      @NonNull LinearLayout verifiedSightingLayout) {
    // Only field assignments: construction reads nothing from the views and changes nothing in the
    // tree.
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnJoinedQuest = btnJoinedQuest;
    this.creatorLayout = creatorLayout;
    this.creatorName = creatorName;
    this.daysLeftHeader = daysLeftHeader;
    this.daysLeftLayout = daysLeftLayout;
    this.description = description;
    this.labelCreator = labelCreator;
    this.labelDescription = labelDescription;
    this.labelQuestName = labelQuestName;
    this.labelSighting = labelSighting;
    this.labelSubmitted = labelSubmitted;
    this.labelVerified = labelVerified;
    this.layoutLeftToFindSightingLayout = layoutLeftToFindSightingLayout;
    this.lockJoinedQuest = lockJoinedQuest;
    this.mapLayout = mapLayout;
    this.questName = questName;
    // The five rule fields are plain View, so whatever view class the layout uses under these ids
    // is accepted.
    this.rule01 = rule01;
    this.rule03 = rule03;
    this.rule07 = rule07;
    this.rule11 = rule11;
    this.rule12 = rule12;
    this.sightingsLayout = sightingsLayout;
    this.speciesHeader = speciesHeader;
    this.speciesItemLayout = speciesItemLayout;
    this.speciesLayout = speciesLayout;
    this.submittedSighting = submittedSighting;
    this.submittedSightingLayout = submittedSightingLayout;
    // toolbar receives the AppActionbarBinding built in bind, not the view found under
    // R.id.toolbar.
    this.toolbar = toolbar;
    this.tvJoiningCost = tvJoiningCost;
    this.tvLeftToFind = tvLeftToFind;
    this.tvLeftToFindValve = tvLeftToFindValve;
    this.tvQuestDaysLeft = tvQuestDaysLeft;
    this.tvSpeciesText = tvSpeciesText;
    this.userPic = userPic;
    this.verifiedSighting = verifiedSighting;
    this.verifiedSightingLayout = verifiedSightingLayout;
  }

  /**
   * Returns the view handed to bind, narrowed to RelativeLayout. When built through inflate, this
   * is the freshly inflated root, whether or not it was added to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout_* attributes get no parent-built layout params,
    // and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. The parent, when given, is used only so the inflater
    // can build fitting layout params.
    View root = inflater.inflate(R.layout.quest_detail, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at addView.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any tree passed to bind directly.
    return bind(root);
  }

  /**
   * Resolves each required view in the order of the fields. A view is found if it is rootView
   * itself or one of its descendants and its id matches.
   */
  @NonNull
  public static QuestDetailBinding bind(@NonNull View rootView) {
    // Shared across all lookups so that the error path after the block knows which id was being
    // tried when the search stopped.
    int id;
    // Each null check breaks out of this block. Falling out of it, rather than returning, is the
    // only way to reach the exception below.
    missingId: {
      id = R.id.arrow;
      // The generic findViewById casts on assignment. A view under this id that is not an
      // ImageView throws ClassCastException, not the missing-view NullPointerException.
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_joined_quest;
      // If the layout has the same id twice, findViewById returns a single match and only that
      // view is bound.
      Button btnJoinedQuest = rootView.findViewById(id);
      if (btnJoinedQuest == null) {
        break missingId;
      }

      id = R.id.creator_layout;
      RelativeLayout creatorLayout = rootView.findViewById(id);
      if (creatorLayout == null) {
        break missingId;
      }

      id = R.id.creator_name;
      // Must be a StyleableTextView or a subclass, by the same cast-on-assignment rule; a plain
      // TextView under this id would fail here.
      StyleableTextView creatorName = rootView.findViewById(id);
      if (creatorName == null) {
        break missingId;
      }

      id = R.id.days_left_header;
      RelativeLayout daysLeftHeader = rootView.findViewById(id);
      if (daysLeftHeader == null) {
        break missingId;
      }

      id = R.id.days_left_layout;
      RelativeLayout daysLeftLayout = rootView.findViewById(id);
      if (daysLeftLayout == null) {
        break missingId;
      }

      id = R.id.description;
      StyleableTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.label_creator;
      StyleableTextView labelCreator = rootView.findViewById(id);
      if (labelCreator == null) {
        break missingId;
      }

      id = R.id.label_description;
      StyleableTextView labelDescription = rootView.findViewById(id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_quest_name;
      StyleableTextView labelQuestName = rootView.findViewById(id);
      if (labelQuestName == null) {
        break missingId;
      }

      id = R.id.label_sighting;
      StyleableTextView labelSighting = rootView.findViewById(id);
      if (labelSighting == null) {
        break missingId;
      }

      id = R.id.label_submitted;
      StyleableTextView labelSubmitted = rootView.findViewById(id);
      if (labelSubmitted == null) {
        break missingId;
      }

      id = R.id.label_verified;
      StyleableTextView labelVerified = rootView.findViewById(id);
      if (labelVerified == null) {
        break missingId;
      }

      id = R.id.layoutLeftToFindSightingLayout;
      // Bound as LinearLayout, so changing this container's type in the layout without changing
      // the field type breaks binding at runtime, not at compile time.
      LinearLayout layoutLeftToFindSightingLayout = rootView.findViewById(id);
      if (layoutLeftToFindSightingLayout == null) {
        break missingId;
      }

      id = R.id.lock_joined_quest;
      ImageView lockJoinedQuest = rootView.findViewById(id);
      if (lockJoinedQuest == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      RelativeLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.quest_name;
      StyleableTextView questName = rootView.findViewById(id);
      if (questName == null) {
        break missingId;
      }

      id = R.id.rule01;
      // Only absence fails these five lookups, since any View subclass matches the declared type.
      View rule01 = rootView.findViewById(id);
      if (rule01 == null) {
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

      id = R.id.rule11;
      View rule11 = rootView.findViewById(id);
      if (rule11 == null) {
        break missingId;
      }

      id = R.id.rule12;
      View rule12 = rootView.findViewById(id);
      if (rule12 == null) {
        break missingId;
      }

      id = R.id.sightings_layout;
      // The LinearLayout containers in this stretch (sightings_layout, species_item_layout) are
      // only located here; their children come from whatever the layout defines.
      LinearLayout sightingsLayout = rootView.findViewById(id);
      if (sightingsLayout == null) {
        break missingId;
      }

      id = R.id.species_header;
      RelativeLayout speciesHeader = rootView.findViewById(id);
      if (speciesHeader == null) {
        break missingId;
      }

      id = R.id.species_item_layout;
      LinearLayout speciesItemLayout = rootView.findViewById(id);
      if (speciesItemLayout == null) {
        break missingId;
      }

      id = R.id.species_layout;
      RelativeLayout speciesLayout = rootView.findViewById(id);
      if (speciesLayout == null) {
        break missingId;
      }

      id = R.id.submitted_sighting;
      StyleableTextView submittedSighting = rootView.findViewById(id);
      if (submittedSighting == null) {
        break missingId;
      }

      id = R.id.submitted_sighting_layout;
      LinearLayout submittedSightingLayout = rootView.findViewById(id);
      if (submittedSightingLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the root of the toolbar subtree is needed to build
      // the nested binding.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If a later id such as tvJoiningCost is missing, this
      // nested binding is built and then discarded when the exception is thrown.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // Lookups resume after the nested binding; id is reassigned, so a failure from here on
      // reports the new id, not R.id.toolbar.
      id = R.id.tvJoiningCost;
      StyleableTextView tvJoiningCost = rootView.findViewById(id);
      if (tvJoiningCost == null) {
        break missingId;
      }

      id = R.id.tvLeftToFind;
      StyleableTextView tvLeftToFind = rootView.findViewById(id);
      if (tvLeftToFind == null) {
        break missingId;
      }

      id = R.id.tvLeftToFindValve;
      StyleableTextView tvLeftToFindValve = rootView.findViewById(id);
      if (tvLeftToFindValve == null) {
        break missingId;
      }

      id = R.id.tvQuestDaysLeft;
      StyleableTextView tvQuestDaysLeft = rootView.findViewById(id);
      if (tvQuestDaysLeft == null) {
        break missingId;
      }

      // The rest of the view lookups follow the same pattern. user_pic is the only ImageView among
      // them; the others are StyleableTextView or LinearLayout.
      id = R.id.tvSpeciesText;
      StyleableTextView tvSpeciesText = rootView.findViewById(id);
      if (tvSpeciesText == null) {
        break missingId;
      }

      id = R.id.user_pic;
      ImageView userPic = rootView.findViewById(id);
      if (userPic == null) {
        break missingId;
      }

      id = R.id.verified_sighting;
      StyleableTextView verifiedSighting = rootView.findViewById(id);
      if (verifiedSighting == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every required view has been found and the block returns
      // without breaking.
      id = R.id.verified_sighting_layout;
      LinearLayout verifiedSightingLayout = rootView.findViewById(id);
      if (verifiedSightingLayout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. For example, creatorName
      // and description are both StyleableTextView, so swapping them would compile and bind each
      // to the other's field. The RelativeLayout cast adds one more requirement on the root's
      // type.
      return new QuestDetailBinding((RelativeLayout) rootView, arrow, btnJoinedQuest, creatorLayout,
          creatorName, daysLeftHeader, daysLeftLayout, description, labelCreator, labelDescription,
          labelQuestName, labelSighting, labelSubmitted, labelVerified,
          layoutLeftToFindSightingLayout, lockJoinedQuest, mapLayout, questName, rule01, rule03,
          rule07, rule11, rule12, sightingsLayout, speciesHeader, speciesItemLayout, speciesLayout,
          submittedSighting, submittedSightingLayout, binding_toolbar, tvJoiningCost, tvLeftToFind,
          tvLeftToFindValve, tvQuestDaysLeft, tvSpeciesText, userPic, verifiedSighting,
          verifiedSightingLayout);
    }
    // Reached only by a break. getResourceName gives a package:id/name string, so a missing
    // R.id.mapLayout produces a message ending in id/mapLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws at bind time instead of storing null, so callers never hold a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
