/*
 * Holds typed references to the views of the user_detail_screen layout, so callers can use them
 * without doing their own lookups. Control runs from either inflate overload into bind, and bind
 * then calls the private constructor. bind finds each view id under the given root and wraps the
 * toolbar view in its own AppActionbarBinding. It throws if any single lookup comes back empty.
 * Every field is final and set once in the constructor, so a binding holds the views that existed
 * in the tree when it was bound.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

/**
 * Implements ViewBinding, whose contract is getRoot. The public fields give direct access to the
 * children, and the private root is reachable only through getRoot.
 */
public final class UserDetailScreenBinding implements ViewBinding {
  /**
   * The layout root, typed as RelativeLayout because bind casts the root view to that type before
   * constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView aboutMe;

  @NonNull
  public final Button btnUpdateProfile;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout challegesWonLayout;

  @NonNull
  public final StyleableTextView challegesWonValue;

  @NonNull
  public final TextView clanName;

  @NonNull
  public final StyleableTextView goldValue;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imgEquipment;

  @NonNull
  public final ImageView imgTransport;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView joinCost;

  @NonNull
  public final StyleableTextView labelAboutMe;

  @NonNull
  public final StyleableTextView labelChallengesWon;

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
  public final StyleableTextView labelUniqueSpecies;

  /**
   * Filled from the lookup of R.id.layout, held in a local named layout inside bind, so the field
   * name and the id name differ.
   */
  @NonNull
  public final LinearLayout layout_2;

  /**
   * Typed as plain View because bind needs nothing more specific for these separator views.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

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

  @NonNull
  public final View rulerAboutMe1;

  @NonNull
  public final View rulerAboutMe2;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final StyleableTextView scoreValue;

  @NonNull
  public final LinearLayout tableLayout;

  /**
   * A nested binding rather than a raw View. bind wraps the view found under R.id.toolbar, so the
   * toolbar's inner views are reached through this object.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final LinearLayout uniqueSpeciesLayout;

  @NonNull
  public final StyleableTextView uniqueSpeciesValue;

  /**
   * A RoundedImageView from the makeramen library, looked up like the others. Changing its type in
   * the layout would make the typed assignment in bind fail at runtime.
   */
  @NonNull
  public final RoundedImageView userImage;

  /**
   * Reached only from bind, which passes every found view in this parameter order. Adding a view
   * to the binding means adding a field, a parameter, an assignment and a matching argument in
   * bind's constructor call, all at the same position.
   */
  private UserDetailScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView aboutMe, @NonNull Button btnUpdateProfile,
      @NonNull LinearLayout categoryLayout, @NonNull LinearLayout challegesWonLayout,
      @NonNull StyleableTextView challegesWonValue, @NonNull TextView clanName,
      @NonNull StyleableTextView goldValue, @NonNull ImageView image, @NonNull ImageView imageStatus,
      @NonNull ImageView imgEquipment, @NonNull ImageView imgTransport, @NonNull ImageView imgUser,
      @NonNull TextView joinCost, @NonNull StyleableTextView labelAboutMe,
      @NonNull StyleableTextView labelChallengesWon, @NonNull StyleableTextView labelMyCategory,
      @NonNull StyleableTextView labelMyClan, @NonNull StyleableTextView labelMyCollection,
      @NonNull StyleableTextView labelMyGold, @NonNull StyleableTextView labelMyStats,
      @NonNull StyleableTextView labelRank, @NonNull StyleableTextView labelScore,
      @NonNull StyleableTextView labelUniqueSpecies, @NonNull LinearLayout layout_2,
      @NonNull View line1, @NonNull View line2, @NonNull TextView memberCount,
      @NonNull RelativeLayout middleLayout1, @NonNull RelativeLayout myClanLayout,
      @NonNull LinearLayout myGoldLayout, @NonNull LinearLayout rankLayout,
      @NonNull StyleableTextView rankValue, @NonNull View rulerAboutMe1,
      @NonNull View rulerAboutMe2, @NonNull LinearLayout scoreLayout,
      @NonNull StyleableTextView scoreValue, @NonNull LinearLayout tableLayout,
      @NonNull AppActionbarBinding toolbar, @NonNull LinearLayout uniqueSpeciesLayout,
      @NonNull StyleableTextView uniqueSpeciesValue, @NonNull RoundedImageView userImage) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.btnUpdateProfile = btnUpdateProfile;
    this.categoryLayout = categoryLayout;
    this.challegesWonLayout = challegesWonLayout;
    this.challegesWonValue = challegesWonValue;
    this.clanName = clanName;
    this.goldValue = goldValue;
    this.image = image;
    this.imageStatus = imageStatus;
    this.imgEquipment = imgEquipment;
    this.imgTransport = imgTransport;
    this.imgUser = imgUser;
    this.joinCost = joinCost;
    this.labelAboutMe = labelAboutMe;
    this.labelChallengesWon = labelChallengesWon;
    this.labelMyCategory = labelMyCategory;
    this.labelMyClan = labelMyClan;
    this.labelMyCollection = labelMyCollection;
    this.labelMyGold = labelMyGold;
    this.labelMyStats = labelMyStats;
    this.labelRank = labelRank;
    this.labelScore = labelScore;
    this.labelUniqueSpecies = labelUniqueSpecies;
    this.layout_2 = layout_2;
    this.line1 = line1;
    this.line2 = line2;
    this.memberCount = memberCount;
    this.middleLayout1 = middleLayout1;
    this.myClanLayout = myClanLayout;
    this.myGoldLayout = myGoldLayout;
    this.rankLayout = rankLayout;
    this.rankValue = rankValue;
    this.rulerAboutMe1 = rulerAboutMe1;
    this.rulerAboutMe2 = rulerAboutMe2;
    this.scoreLayout = scoreLayout;
    this.scoreValue = scoreValue;
    this.tableLayout = tableLayout;
    this.toolbar = toolbar;
    this.uniqueSpeciesLayout = uniqueSpeciesLayout;
    this.uniqueSpeciesValue = uniqueSpeciesValue;
    this.userImage = userImage;
  }

  /**
   * Returns the same RelativeLayout instance that bind received. Callers typically pass it to
   * setContentView or return it from a fragment's view creation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, the inflater has nothing to build LayoutParams
   * from, so the layout attributes on the root element are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static UserDetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or the addView call throws a
   * NullPointerException. A non-null parent with false still lends its LayoutParams to the
   * inflated root without attaching it.
   */
  @NonNull
  public static UserDetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent. bind depends on this, because it casts what it receives to RelativeLayout.
    View root = inflater.inflate(R.layout.user_detail_screen, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, which keeps root pointing at the layout root even when
      // the caller asked for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the subtree under rootView for each required id in turn. rootView must be this
   * layout's RelativeLayout root. If the ids are found under a different root type, the cast at
   * the constructor call throws ClassCastException.
   */
  @NonNull
  public static UserDetailScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed.
    // The error path after the block reads it to build the message.
    int id;
    // Each failed lookup breaks out of this block to the exception below. The only way to return
    // normally is to reach the constructor call at its end, so a binding never holds a null field.
    missingId: {
      id = R.id.about_me;
      StyleableTextView aboutMe = rootView.findViewById(id);
      if (aboutMe == null) {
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

      id = R.id.gold_value;
      StyleableTextView goldValue = rootView.findViewById(id);
      if (goldValue == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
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

      id = R.id.label_unique_species;
      StyleableTextView labelUniqueSpecies = rootView.findViewById(id);
      if (labelUniqueSpecies == null) {
        break missingId;
      }

      // The id here is layout, and the local shares that name, but the constructor stores it into
      // the field layout_2.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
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

      id = R.id.ruler_about_me1;
      View rulerAboutMe1 = rootView.findViewById(id);
      if (rulerAboutMe1 == null) {
        break missingId;
      }

      id = R.id.ruler_about_me2;
      View rulerAboutMe2 = rootView.findViewById(id);
      if (rulerAboutMe2 == null) {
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

      // An included layout is looked up as a plain View, because its inner structure is resolved
      // by the nested binding on the next step.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Hands the found view to AppActionbarBinding.bind, so the toolbar's own children are looked
      // up by that class and not in this method.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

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

      id = R.id.user_image;
      RoundedImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded. The cast to RelativeLayout happens here,
      // after all the lookups, and not at the start of bind.
      return new UserDetailScreenBinding((RelativeLayout) rootView, aboutMe, btnUpdateProfile,
          categoryLayout, challegesWonLayout, challegesWonValue, clanName, goldValue, image,
          imageStatus, imgEquipment, imgTransport, imgUser, joinCost, labelAboutMe,
          labelChallengesWon, labelMyCategory, labelMyClan, labelMyCollection, labelMyGold,
          labelMyStats, labelRank, labelScore, labelUniqueSpecies, layout, line1, line2, memberCount,
          middleLayout1, myClanLayout, myGoldLayout, rankLayout, rankValue, rulerAboutMe1,
          rulerAboutMe2, scoreLayout, scoreValue, tableLayout, binding_toolbar, uniqueSpeciesLayout,
          uniqueSpeciesValue, userImage);
    }
    // Turns the numeric id left by the failed step into its resource name of the form
    // package:type/entry. For example, a missing gold_value view yields a name ending in
    // id/gold_value. This local String shares its name with the label, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message carries the resource
    // name. Callers see the name of the first id that was absent, not a count of every missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
