/*
 * Collects references to the views of the user_detail_screen_me layout into one object so callers
 * can reach them by field instead of by ID. The two inflate methods build the view tree from the
 * layout resource and hand its root to bind. bind looks up each required view by resource ID in a
 * fixed order, nests a separate binding for the toolbar, and either passes everything to the
 * private constructor or throws on the first ID it cannot find. Once built, the object holds final
 * references and never changes.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

/** This class is used to access views in the layout for user_detail_screen_me */
public final class UserDetailScreenMeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; every other view field was found by searching
   * from it with findViewById, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findViewById is generic, so bind assigns its result to this StyleableTextView without a
   * written cast; a view with this ID but of another class would fail with ClassCastException at
   * that assignment, not with the missing-view exception.
   */
  @NonNull
  public final StyleableTextView aboutMe;

  /**
   * Only the reference is stored; this class attaches no click listeners, so the screen using the
   * binding must wire the button's behavior.
   */
  @NonNull
  public final Button btnChallengeSomeone;

  @NonNull
  public final Button btnGiveGift;

  @NonNull
  public final Button btnUpdateProfile;

  @NonNull
  public final LinearLayout categoryLayout;

  /**
   * Like each layout field here, this is a container found by ID; showing or hiding the row it
   * wraps is left to the caller.
   */
  @NonNull
  public final LinearLayout challegesWonLayout;

  @NonNull
  public final StyleableTextView challegesWonValue;

  @NonNull
  public final TextView clanName;

  @NonNull
  public final LinearLayout foundForMeLayout;

  @NonNull
  public final StyleableTextView foundForMeValue;

  @NonNull
  public final StyleableTextView goldValue;

  @NonNull
  public final LinearLayout iHaveFoundLayout;

  @NonNull
  public final LinearLayout iHaveIdLayout;

  @NonNull
  public final StyleableTextView iHaveIdValue;

  @NonNull
  public final StyleableTextView iVeFoundValue;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imgEquipment;

  @NonNull
  public final ImageView imgTransport;

  @NonNull
  public final ImageView imgUser;

  /**
   * Typed as a plain TextView, not StyleableTextView, so bind accepts any TextView subclass
   * carrying the join_cost ID.
   */
  @NonNull
  public final TextView joinCost;

  @NonNull
  public final StyleableTextView labelAboutMe;

  @NonNull
  public final StyleableTextView labelChallengesWon;

  @NonNull
  public final StyleableTextView labelCivilization;

  @NonNull
  public final StyleableTextView labelExperienceLevel;

  @NonNull
  public final StyleableTextView labelFoundForMe;

  @NonNull
  public final StyleableTextView labelIHaveId;

  @NonNull
  public final StyleableTextView labelIVeFound;

  @NonNull
  public final StyleableTextView labelLatestSighting;

  @NonNull
  public final StyleableTextView labelMyCategory;

  @NonNull
  public final StyleableTextView labelMyClan;

  @NonNull
  public final StyleableTextView labelMyCollection;

  @NonNull
  public final StyleableTextView labelMyGold;

  @NonNull
  public final StyleableTextView labelMyStats;

  @NonNull
  public final StyleableTextView labelRank;

  @NonNull
  public final StyleableTextView labelScore;

  @NonNull
  public final StyleableTextView labelTagCollected;

  @NonNull
  public final StyleableTextView labelTotalUniqueSpecies;

  @NonNull
  public final StyleableTextView labelUniqueSpecies;

  /**
   * Filled from the view whose ID is R.id.layout; bind keeps it in a local named layout and passes
   * it into this parameter by position.
   */
  @NonNull
  public final LinearLayout layout_2;

  /**
   * Typed as plain View, so any view class with the line1 ID satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llTotalUniqueSpecies;

  /**
   * The binding only holds the ProgressBar; its visibility and progress are whatever the layout
   * sets until the caller changes them.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView memberCount;

  @NonNull
  public final RelativeLayout middleLayout1;

  @NonNull
  public final RelativeLayout myClanLayout;

  @NonNull
  public final LinearLayout myGoldLayout;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final StyleableTextView rankValue;

  /**
   * Stored without an adapter or layout manager; the caller must attach both before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView rvLatestSightings;

  /**
   * Despite its prefix this field is typed RelativeLayout, and bind assigns the rvMyClan view to
   * it as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rvMyClan;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final StyleableTextView scoreValue;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final StyleableTextView tagCollectedValue;

  @NonNull
  public final LinearLayout tagsCollectedLayout;

  /**
   * Holds a nested binding rather than a View: bind finds the toolbar view first and then runs
   * AppActionbarBinding.bind on it, so the toolbar's children are reached through this object.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final StyleableTextView totalUniqueSpeciesValue;

  @NonNull
  public final LinearLayout uniqueSpeciesLayout;

  @NonNull
  public final StyleableTextView uniqueSpeciesValue;

  /**
   * A RoundedImageView from the makeramen library; the lookup requires the view with ID user_image
   * to be of that class or a subclass.
   */
  @NonNull
  public final RoundedImageView userImage;

  /**
   * Private, so the only way to get an instance is bind or the inflate methods that call it; it
   * does no checking itself and relies on bind having rejected every null view before calling it.
   */
  private UserDetailScreenMeBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView aboutMe, @NonNull Button btnChallengeSomeone,
      @NonNull Button btnGiveGift, @NonNull Button btnUpdateProfile,
      @NonNull LinearLayout categoryLayout, @NonNull LinearLayout challegesWonLayout,
      @NonNull StyleableTextView challegesWonValue, @NonNull TextView clanName,
      @NonNull LinearLayout foundForMeLayout, @NonNull StyleableTextView foundForMeValue,
      @NonNull StyleableTextView goldValue, @NonNull LinearLayout iHaveFoundLayout,
      @NonNull LinearLayout iHaveIdLayout, @NonNull StyleableTextView iHaveIdValue,
      @NonNull StyleableTextView iVeFoundValue, @NonNull ImageView image,
      @NonNull ImageView imageMore, @NonNull ImageView imageStatus, @NonNull ImageView imgEquipment,
      @NonNull ImageView imgTransport, @NonNull ImageView imgUser, @NonNull TextView joinCost,
      @NonNull StyleableTextView labelAboutMe, @NonNull StyleableTextView labelChallengesWon,
      @NonNull StyleableTextView labelCivilization,
      @NonNull StyleableTextView labelExperienceLevel, @NonNull StyleableTextView labelFoundForMe,
      @NonNull StyleableTextView labelIHaveId, @NonNull StyleableTextView labelIVeFound,
      @NonNull StyleableTextView labelLatestSighting, @NonNull StyleableTextView labelMyCategory,
      @NonNull StyleableTextView labelMyClan, @NonNull StyleableTextView labelMyCollection,
      @NonNull StyleableTextView labelMyGold, @NonNull StyleableTextView labelMyStats,
      @NonNull StyleableTextView labelRank, @NonNull StyleableTextView labelScore,
      @NonNull StyleableTextView labelTagCollected,
      @NonNull StyleableTextView labelTotalUniqueSpecies,
      @NonNull StyleableTextView labelUniqueSpecies, @NonNull LinearLayout layout_2,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout llTotalUniqueSpecies,
      @NonNull ProgressBar loader, @NonNull TextView memberCount,
      @NonNull RelativeLayout middleLayout1, @NonNull RelativeLayout myClanLayout,
      @NonNull LinearLayout myGoldLayout, @NonNull LinearLayout rankLayout,
      @NonNull StyleableTextView rankValue, @NonNull RecyclerView rvLatestSightings,
      @NonNull RelativeLayout rvMyClan, @NonNull LinearLayout scoreLayout,
      @NonNull StyleableTextView scoreValue, @NonNull LinearLayout tableLayout,
      @NonNull StyleableTextView tagCollectedValue, @NonNull LinearLayout tagsCollectedLayout,
      @NonNull AppActionbarBinding toolbar, @NonNull StyleableTextView totalUniqueSpeciesValue,
      @NonNull LinearLayout uniqueSpeciesLayout, @NonNull StyleableTextView uniqueSpeciesValue,
      @NonNull RoundedImageView userImage) {
    // Arguments are matched by position to the call in bind; many share a type, so swapping two of
    // the same type would still compile but store the wrong view in a field.
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.btnChallengeSomeone = btnChallengeSomeone;
    this.btnGiveGift = btnGiveGift;
    this.btnUpdateProfile = btnUpdateProfile;
    this.categoryLayout = categoryLayout;
    this.challegesWonLayout = challegesWonLayout;
    this.challegesWonValue = challegesWonValue;
    this.clanName = clanName;
    this.foundForMeLayout = foundForMeLayout;
    this.foundForMeValue = foundForMeValue;
    this.goldValue = goldValue;
    this.iHaveFoundLayout = iHaveFoundLayout;
    this.iHaveIdLayout = iHaveIdLayout;
    this.iHaveIdValue = iHaveIdValue;
    this.iVeFoundValue = iVeFoundValue;
    this.image = image;
    this.imageMore = imageMore;
    this.imageStatus = imageStatus;
    this.imgEquipment = imgEquipment;
    this.imgTransport = imgTransport;
    this.imgUser = imgUser;
    this.joinCost = joinCost;
    this.labelAboutMe = labelAboutMe;
    this.labelChallengesWon = labelChallengesWon;
    this.labelCivilization = labelCivilization;
    this.labelExperienceLevel = labelExperienceLevel;
    this.labelFoundForMe = labelFoundForMe;
    this.labelIHaveId = labelIHaveId;
    this.labelIVeFound = labelIVeFound;
    this.labelLatestSighting = labelLatestSighting;
    this.labelMyCategory = labelMyCategory;
    this.labelMyClan = labelMyClan;
    this.labelMyCollection = labelMyCollection;
    this.labelMyGold = labelMyGold;
    this.labelMyStats = labelMyStats;
    this.labelRank = labelRank;
    this.labelScore = labelScore;
    this.labelTagCollected = labelTagCollected;
    this.labelTotalUniqueSpecies = labelTotalUniqueSpecies;
    this.labelUniqueSpecies = labelUniqueSpecies;
    this.layout_2 = layout_2;
    this.line1 = line1;
    this.line2 = line2;
    this.llTotalUniqueSpecies = llTotalUniqueSpecies;
    this.loader = loader;
    this.memberCount = memberCount;
    this.middleLayout1 = middleLayout1;
    this.myClanLayout = myClanLayout;
    this.myGoldLayout = myGoldLayout;
    this.rankLayout = rankLayout;
    this.rankValue = rankValue;
    this.rvLatestSightings = rvLatestSightings;
    this.rvMyClan = rvMyClan;
    this.scoreLayout = scoreLayout;
    this.scoreValue = scoreValue;
    this.tableLayout = tableLayout;
    this.tagCollectedValue = tagCollectedValue;
    this.tagsCollectedLayout = tagsCollectedLayout;
    this.toolbar = toolbar;
    this.totalUniqueSpeciesValue = totalUniqueSpeciesValue;
    this.uniqueSpeciesLayout = uniqueSpeciesLayout;
    this.uniqueSpeciesValue = uniqueSpeciesValue;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailScreenMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailScreenMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root itself instead of the parent,
    // which is the view bind needs; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.user_detail_screen_me, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static UserDetailScreenMeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, which the exception message needs.
    int id;
    // A break from anywhere inside jumps past the return to the code that builds the exception;
    // the only normal way out of the block is the return.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported; for example,
      // if both about_me and btn_give_gift are absent, the message names about_me and
      // btn_give_gift is never checked.
      id = R.id.about_me;
      StyleableTextView aboutMe = rootView.findViewById(id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.btn_challenge_someone;
      Button btnChallengeSomeone = rootView.findViewById(id);
      if (btnChallengeSomeone == null) {
        break missingId;
      }

      id = R.id.btn_give_gift;
      Button btnGiveGift = rootView.findViewById(id);
      if (btnGiveGift == null) {
        break missingId;
      }

      id = R.id.btn_update_profile;
      Button btnUpdateProfile = rootView.findViewById(id);
      if (btnUpdateProfile == null) {
        break missingId;
      }

      id = R.id.category_layout;
      LinearLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.challeges_won_layout;
      LinearLayout challegesWonLayout = rootView.findViewById(id);
      if (challegesWonLayout == null) {
        break missingId;
      }

      id = R.id.challeges_won_value;
      StyleableTextView challegesWonValue = rootView.findViewById(id);
      if (challegesWonValue == null) {
        break missingId;
      }

      id = R.id.clan_name;
      TextView clanName = rootView.findViewById(id);
      if (clanName == null) {
        break missingId;
      }

      id = R.id.found_for_me_layout;
      LinearLayout foundForMeLayout = rootView.findViewById(id);
      if (foundForMeLayout == null) {
        break missingId;
      }

      id = R.id.found_for_me_value;
      StyleableTextView foundForMeValue = rootView.findViewById(id);
      if (foundForMeValue == null) {
        break missingId;
      }

      id = R.id.gold_value;
      StyleableTextView goldValue = rootView.findViewById(id);
      if (goldValue == null) {
        break missingId;
      }

      id = R.id.i_have_found_layout;
      LinearLayout iHaveFoundLayout = rootView.findViewById(id);
      if (iHaveFoundLayout == null) {
        break missingId;
      }

      id = R.id.i_have_id_layout;
      LinearLayout iHaveIdLayout = rootView.findViewById(id);
      if (iHaveIdLayout == null) {
        break missingId;
      }

      id = R.id.i_have_id_value;
      StyleableTextView iHaveIdValue = rootView.findViewById(id);
      if (iHaveIdValue == null) {
        break missingId;
      }

      id = R.id.i_ve_found_value;
      StyleableTextView iVeFoundValue = rootView.findViewById(id);
      if (iVeFoundValue == null) {
        break missingId;
      }

      // findViewById also checks the root itself, so the root view would match here if it carried
      // this ID.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageMore;
      ImageView imageMore = rootView.findViewById(id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = rootView.findViewById(id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.img_equipment;
      ImageView imgEquipment = rootView.findViewById(id);
      if (imgEquipment == null) {
        break missingId;
      }

      id = R.id.img_transport;
      ImageView imgTransport = rootView.findViewById(id);
      if (imgTransport == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.join_cost;
      TextView joinCost = rootView.findViewById(id);
      if (joinCost == null) {
        break missingId;
      }

      id = R.id.label_about_me;
      StyleableTextView labelAboutMe = rootView.findViewById(id);
      if (labelAboutMe == null) {
        break missingId;
      }

      id = R.id.label_challenges_won;
      StyleableTextView labelChallengesWon = rootView.findViewById(id);
      if (labelChallengesWon == null) {
        break missingId;
      }

      id = R.id.label_civilization;
      StyleableTextView labelCivilization = rootView.findViewById(id);
      if (labelCivilization == null) {
        break missingId;
      }

      id = R.id.label_experience_level;
      StyleableTextView labelExperienceLevel = rootView.findViewById(id);
      if (labelExperienceLevel == null) {
        break missingId;
      }

      id = R.id.label_found_for_me;
      StyleableTextView labelFoundForMe = rootView.findViewById(id);
      if (labelFoundForMe == null) {
        break missingId;
      }

      id = R.id.label_i_have_id;
      StyleableTextView labelIHaveId = rootView.findViewById(id);
      if (labelIHaveId == null) {
        break missingId;
      }

      id = R.id.label_i_ve_found;
      StyleableTextView labelIVeFound = rootView.findViewById(id);
      if (labelIVeFound == null) {
        break missingId;
      }

      id = R.id.label_latest_sighting;
      StyleableTextView labelLatestSighting = rootView.findViewById(id);
      if (labelLatestSighting == null) {
        break missingId;
      }

      id = R.id.label_my_category;
      StyleableTextView labelMyCategory = rootView.findViewById(id);
      if (labelMyCategory == null) {
        break missingId;
      }

      id = R.id.label_my_clan;
      StyleableTextView labelMyClan = rootView.findViewById(id);
      if (labelMyClan == null) {
        break missingId;
      }

      id = R.id.label_my_collection;
      StyleableTextView labelMyCollection = rootView.findViewById(id);
      if (labelMyCollection == null) {
        break missingId;
      }

      id = R.id.label_my_gold;
      StyleableTextView labelMyGold = rootView.findViewById(id);
      if (labelMyGold == null) {
        break missingId;
      }

      id = R.id.label_my_stats;
      StyleableTextView labelMyStats = rootView.findViewById(id);
      if (labelMyStats == null) {
        break missingId;
      }

      id = R.id.label_rank;
      StyleableTextView labelRank = rootView.findViewById(id);
      if (labelRank == null) {
        break missingId;
      }

      id = R.id.label_score;
      StyleableTextView labelScore = rootView.findViewById(id);
      if (labelScore == null) {
        break missingId;
      }

      id = R.id.label_tag_collected;
      StyleableTextView labelTagCollected = rootView.findViewById(id);
      if (labelTagCollected == null) {
        break missingId;
      }

      id = R.id.label_total_unique_species;
      StyleableTextView labelTotalUniqueSpecies = rootView.findViewById(id);
      if (labelTotalUniqueSpecies == null) {
        break missingId;
      }

      id = R.id.label_unique_species;
      StyleableTextView labelUniqueSpecies = rootView.findViewById(id);
      if (labelUniqueSpecies == null) {
        break missingId;
      }

      // The local is named layout, but the constructor stores it in the field layout_2.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line1;
      // Requested as a plain View, so only presence is checked, not class.
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_total_unique_species;
      LinearLayout llTotalUniqueSpecies = rootView.findViewById(id);
      if (llTotalUniqueSpecies == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.member_count;
      TextView memberCount = rootView.findViewById(id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.middle_layout1;
      RelativeLayout middleLayout1 = rootView.findViewById(id);
      if (middleLayout1 == null) {
        break missingId;
      }

      id = R.id.my_clan_layout;
      RelativeLayout myClanLayout = rootView.findViewById(id);
      if (myClanLayout == null) {
        break missingId;
      }

      id = R.id.my_gold_layout;
      LinearLayout myGoldLayout = rootView.findViewById(id);
      if (myGoldLayout == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = rootView.findViewById(id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_value;
      StyleableTextView rankValue = rootView.findViewById(id);
      if (rankValue == null) {
        break missingId;
      }

      // Must be a RecyclerView or subclass; another class with this ID fails at the assignment
      // with ClassCastException.
      id = R.id.rvLatestSightings;
      RecyclerView rvLatestSightings = rootView.findViewById(id);
      if (rvLatestSightings == null) {
        break missingId;
      }

      // The rvMyClan view is assigned as a RelativeLayout, matching the field's type.
      id = R.id.rvMyClan;
      RelativeLayout rvMyClan = rootView.findViewById(id);
      if (rvMyClan == null) {
        break missingId;
      }

      id = R.id.score_layout;
      LinearLayout scoreLayout = rootView.findViewById(id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = R.id.score_value;
      StyleableTextView scoreValue = rootView.findViewById(id);
      if (scoreValue == null) {
        break missingId;
      }

      id = R.id.table_layout;
      LinearLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tag_collected_value;
      StyleableTextView tagCollectedValue = rootView.findViewById(id);
      if (tagCollectedValue == null) {
        break missingId;
      }

      id = R.id.tags_collected_layout;
      LinearLayout tagsCollectedLayout = rootView.findViewById(id);
      if (tagsCollectedLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and null-checked first, because the nested binding below needs a
      // real view to search.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence; anything it throws propagates out of
      // this bind unchanged, and if a later lookup fails, this nested binding is dropped with the
      // rest.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // Lookups resume after the toolbar, so a missing view from here on is reported only when
      // every earlier view, including the toolbar, was found.
      id = R.id.total_unique_species_value;
      StyleableTextView totalUniqueSpeciesValue = rootView.findViewById(id);
      if (totalUniqueSpeciesValue == null) {
        break missingId;
      }

      id = R.id.unique_species_layout;
      LinearLayout uniqueSpeciesLayout = rootView.findViewById(id);
      if (uniqueSpeciesLayout == null) {
        break missingId;
      }

      id = R.id.unique_species_value;
      StyleableTextView uniqueSpeciesValue = rootView.findViewById(id);
      if (uniqueSpeciesValue == null) {
        break missingId;
      }

      // The last required lookup; reaching the return below means every checked ID was found.
      id = R.id.user_image;
      RoundedImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of any other class throws
      // ClassCastException even though every lookup succeeded.
      return new UserDetailScreenMeBinding((RelativeLayout) rootView, aboutMe, btnChallengeSomeone,
          btnGiveGift, btnUpdateProfile, categoryLayout, challegesWonLayout, challegesWonValue,
          clanName, foundForMeLayout, foundForMeValue, goldValue, iHaveFoundLayout, iHaveIdLayout,
          iHaveIdValue, iVeFoundValue, image, imageMore, imageStatus, imgEquipment, imgTransport,
          imgUser, joinCost, labelAboutMe, labelChallengesWon, labelCivilization,
          labelExperienceLevel, labelFoundForMe, labelIHaveId, labelIVeFound, labelLatestSighting,
          labelMyCategory, labelMyClan, labelMyCollection, labelMyGold, labelMyStats, labelRank,
          labelScore, labelTagCollected, labelTotalUniqueSpecies, labelUniqueSpecies, layout,
          line1, line2, llTotalUniqueSpecies, loader, memberCount,
          middleLayout1, myClanLayout, myGoldLayout, rankLayout, rankValue, rvLatestSightings,
          rvMyClan, scoreLayout, scoreValue, tableLayout, tagCollectedValue, tagsCollectedLayout,
          binding_toolbar, totalUniqueSpeciesValue, uniqueSpeciesLayout, uniqueSpeciesValue,
          userImage);
    }
    // getResourceName turns the numeric ID into its full name in the form package:type/entry, for
    // example with type id and entry about_me, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the prefix joined to the name, so callers see which
    // required view the inflated tree lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
