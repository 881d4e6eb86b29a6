/*
 * Gives typed access to the mystats_contents layout, whose root is a LinearLayout. The layout
 * holds a button, five LinearLayout rows, ten StyleableTextViews and six plain Views whose IDs
 * start with rule. inflate builds the layout and passes its root to bind, which resolves
 * twenty-two children by ID and reuses the root itself as tableLayout. bind then passes all
 * twenty-four references, root included, to the private constructor. A single missing child stops
 * bind with that child's resource name, so a partly built instance never reaches callers.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class MystatsContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnViewProfile;

  @NonNull
  public final LinearLayout challengeLayout;

  @NonNull
  public final StyleableTextView labelChallege;

  @NonNull
  public final StyleableTextView labelChallengeValue03;

  @NonNull
  public final StyleableTextView labelMyGold;

  @NonNull
  public final StyleableTextView labelMyGoldValue01;

  @NonNull
  public final StyleableTextView labelQuestMeOn;

  @NonNull
  public final StyleableTextView labelQuestMeOnValue02;

  @NonNull
  public final StyleableTextView labelScoreRanking;

  @NonNull
  public final StyleableTextView labelScoreRankingValue05;

  @NonNull
  public final StyleableTextView labelSpeciesCount;

  @NonNull
  public final StyleableTextView labelSpeciesCountValue04;

  @NonNull
  public final LinearLayout myGoldLayout;

  @NonNull
  public final LinearLayout questMOnLayout;

  @NonNull
  public final LinearLayout rankingLayout;

  /**
   * The rule views are held as plain View, so bind accepts any view class with these IDs, and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View rule01;

  @NonNull
  public final View rule02;

  @NonNull
  public final View rule04;

  @NonNull
  public final View rule06;

  @NonNull
  public final View rule07;

  @NonNull
  public final View rule08;

  @NonNull
  public final LinearLayout speciesCountLayout;

  /**
   * Not a separate child: bind assigns the root here, so tableLayout and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout tableLayout;

  /**
   * Private; bind is its only caller in this class and supplies every argument in parameter order,
   * rootView first and tableLayout last.
   */
  private MystatsContentsBinding(@NonNull LinearLayout rootView, @NonNull Button btnViewProfile,
      @NonNull LinearLayout challengeLayout, @NonNull StyleableTextView labelChallege,
      @NonNull StyleableTextView labelChallengeValue03, @NonNull StyleableTextView labelMyGold,
      @NonNull StyleableTextView labelMyGoldValue01, @NonNull StyleableTextView labelQuestMeOn,
      @NonNull StyleableTextView labelQuestMeOnValue02,
      @NonNull StyleableTextView labelScoreRanking,
      @NonNull StyleableTextView labelScoreRankingValue05,
      @NonNull StyleableTextView labelSpeciesCount,
      @NonNull StyleableTextView labelSpeciesCountValue04, @NonNull LinearLayout myGoldLayout,
      @NonNull LinearLayout questMOnLayout, @NonNull LinearLayout rankingLayout,
      @NonNull View rule01, @NonNull View rule02, @NonNull View rule04, @NonNull View rule06,
      @NonNull View rule07, @NonNull View rule08, @NonNull LinearLayout speciesCountLayout,
      @NonNull LinearLayout tableLayout) {
    this.rootView = rootView;
    this.btnViewProfile = btnViewProfile;
    this.challengeLayout = challengeLayout;
    this.labelChallege = labelChallege;
    this.labelChallengeValue03 = labelChallengeValue03;
    this.labelMyGold = labelMyGold;
    this.labelMyGoldValue01 = labelMyGoldValue01;
    this.labelQuestMeOn = labelQuestMeOn;
    this.labelQuestMeOnValue02 = labelQuestMeOnValue02;
    this.labelScoreRanking = labelScoreRanking;
    this.labelScoreRankingValue05 = labelScoreRankingValue05;
    this.labelSpeciesCount = labelSpeciesCount;
    this.labelSpeciesCountValue04 = labelSpeciesCountValue04;
    this.myGoldLayout = myGoldLayout;
    this.questMOnLayout = questMOnLayout;
    this.rankingLayout = rankingLayout;
    this.rule01 = rule01;
    this.rule02 = rule02;
    this.rule04 = rule04;
    this.rule06 = rule06;
    this.rule07 = rule07;
    this.rule08 = rule08;
    this.speciesCountLayout = speciesCountLayout;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout; the same object is also stored in
    // tableLayout.
    return rootView;
  }

  @NonNull
  public static MystatsContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent to build layout params from,
    // so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MystatsContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root that bind
    // expects, even when the caller asks for attachment.
    View root = inflater.inflate(R.layout.mystats_contents, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MystatsContentsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // and its ID is reported.
    int id;
    missingId: {
      // Twenty-two lookups follow in this order. When several IDs are absent, the earliest in this
      // order is the one reported.
      id = R.id.btn_view_profile;
      // findViewById also checks rootView itself, so a root carrying this ID would be returned
      // here.
      Button btnViewProfile = rootView.findViewById(id);
      if (btnViewProfile == null) {
        break missingId;
      }

      id = R.id.challenge_layout;
      LinearLayout challengeLayout = rootView.findViewById(id);
      if (challengeLayout == null) {
        break missingId;
      }

      id = R.id.label_challege;
      StyleableTextView labelChallege = rootView.findViewById(id);
      if (labelChallege == null) {
        break missingId;
      }

      id = R.id.label_challenge_value03;
      StyleableTextView labelChallengeValue03 = rootView.findViewById(id);
      if (labelChallengeValue03 == null) {
        break missingId;
      }

      id = R.id.label_my_gold;
      StyleableTextView labelMyGold = rootView.findViewById(id);
      if (labelMyGold == null) {
        break missingId;
      }

      id = R.id.label_my_gold_value01;
      StyleableTextView labelMyGoldValue01 = rootView.findViewById(id);
      if (labelMyGoldValue01 == null) {
        break missingId;
      }

      id = R.id.label_quest_me_on;
      StyleableTextView labelQuestMeOn = rootView.findViewById(id);
      if (labelQuestMeOn == null) {
        break missingId;
      }

      id = R.id.label_quest_me_on_value02;
      StyleableTextView labelQuestMeOnValue02 = rootView.findViewById(id);
      if (labelQuestMeOnValue02 == null) {
        break missingId;
      }

      id = R.id.label_score_ranking;
      StyleableTextView labelScoreRanking = rootView.findViewById(id);
      if (labelScoreRanking == null) {
        break missingId;
      }

      id = R.id.label_score_ranking_value05;
      StyleableTextView labelScoreRankingValue05 = rootView.findViewById(id);
      if (labelScoreRankingValue05 == null) {
        break missingId;
      }

      id = R.id.label_species_count;
      StyleableTextView labelSpeciesCount = rootView.findViewById(id);
      if (labelSpeciesCount == null) {
        break missingId;
      }

      id = R.id.label_species_count_value04;
      StyleableTextView labelSpeciesCountValue04 = rootView.findViewById(id);
      if (labelSpeciesCountValue04 == null) {
        break missingId;
      }

      id = R.id.my_gold_layout;
      LinearLayout myGoldLayout = rootView.findViewById(id);
      if (myGoldLayout == null) {
        break missingId;
      }

      id = R.id.quest_m_on_layout;
      LinearLayout questMOnLayout = rootView.findViewById(id);
      if (questMOnLayout == null) {
        break missingId;
      }

      id = R.id.ranking_layout;
      LinearLayout rankingLayout = rootView.findViewById(id);
      if (rankingLayout == null) {
        break missingId;
      }

      id = R.id.rule01;
      View rule01 = rootView.findViewById(id);
      if (rule01 == null) {
        break missingId;
      }

      id = R.id.rule02;
      View rule02 = rootView.findViewById(id);
      if (rule02 == null) {
        break missingId;
      }

      id = R.id.rule04;
      View rule04 = rootView.findViewById(id);
      if (rule04 == null) {
        break missingId;
      }

      id = R.id.rule06;
      View rule06 = rootView.findViewById(id);
      if (rule06 == null) {
        break missingId;
      }

      id = R.id.rule07;
      View rule07 = rootView.findViewById(id);
      if (rule07 == null) {
        break missingId;
      }

      id = R.id.rule08;
      View rule08 = rootView.findViewById(id);
      if (rule08 == null) {
        break missingId;
      }

      id = R.id.species_count_layout;
      LinearLayout speciesCountLayout = rootView.findViewById(id);
      if (speciesCountLayout == null) {
        break missingId;
      }

      // The root is cast and reused rather than searched for, so tableLayout has no missing-ID
      // check. A root that is not a LinearLayout throws ClassCastException here, and only after
      // all twenty-two lookups have succeeded.
      LinearLayout tableLayout = (LinearLayout) rootView;

      // This second cast of the same root cannot fail once the one above has passed.
      return new MystatsContentsBinding((LinearLayout) rootView, btnViewProfile, challengeLayout,
          labelChallege, labelChallengeValue03, labelMyGold, labelMyGoldValue01, labelQuestMeOn,
          labelQuestMeOnValue02, labelScoreRanking, labelScoreRankingValue05, labelSpeciesCount,
          labelSpeciesCountValue04, myGoldLayout, questMOnLayout, rankingLayout, rule01, rule02,
          rule04, rule06, rule07, rule08, speciesCountLayout, tableLayout);
    }
    // If rule06 alone is absent, the first eighteen lookups succeed and the nineteenth breaks with
    // id equal to R.id.rule06. The exception message then carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and a layout mismatch
    // surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
