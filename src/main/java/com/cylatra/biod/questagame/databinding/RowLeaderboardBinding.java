/*
 * Binds the inflated row_leaderboard layout to typed, non-null references to ten child views under
 * a RelativeLayout root. Either inflate overload builds the view tree from the layout resource and
 * hands it to bind. bind looks up each child by id in a fixed order, then either constructs the
 * binding or throws NullPointerException naming the first id it could not find. Fields are final
 * and set once in the private constructor. Callers read the public fields to fill the row and use
 * getRoot to place it in a container.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowLeaderboardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to RelativeLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChallenge;

  @NonNull
  public final ImageView imgChallengeLock;

  @NonNull
  public final StyleableTextView questReason;

  @NonNull
  public final StyleableTextView speciesCount;

  @NonNull
  public final StyleableTextView tagsCaptured;

  @NonNull
  public final StyleableTextView totalScore;

  @NonNull
  public final StyleableTextView totalUniqSpecies;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final StyleableTextView userName;

  @NonNull
  public final StyleableTextView userRank;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null.
   */
  private RowLeaderboardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnChallenge,
      @NonNull ImageView imgChallengeLock, @NonNull StyleableTextView questReason,
      @NonNull StyleableTextView speciesCount, @NonNull StyleableTextView tagsCaptured,
      @NonNull StyleableTextView totalScore, @NonNull StyleableTextView totalUniqSpecies,
      @NonNull CircleImageView userImage, @NonNull StyleableTextView userName,
      @NonNull StyleableTextView userRank) {
    this.rootView = rootView;
    this.btnChallenge = btnChallenge;
    this.imgChallengeLock = imgChallengeLock;
    this.questReason = questReason;
    this.speciesCount = speciesCount;
    this.tagsCaptured = tagsCaptured;
    this.totalScore = totalScore;
    this.totalUniqSpecies = totalUniqSpecies;
    this.userImage = userImage;
    this.userName = userName;
    this.userRank = userRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; same as inflate(inflater, null, false).
   */
  @NonNull
  public static RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false lets the inflater derive layout params from the parent while
    // still returning the row root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.row_leaderboard, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, not only one made by inflate; findViewById
   * searches the root and all its descendants.
   */
  @NonNull
  public static RowLeaderboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and id is reassigned before each one. Example: if btn_challenge
      // is found but img_challenge_lock is not, the block exits with id = R.id.img_challenge_lock
      // and no later lookup runs.
      id = R.id.btn_challenge;
      Button btnChallenge = rootView.findViewById(id);
      if (btnChallenge == null) {
        break missingId;
      }

      id = R.id.img_challenge_lock;
      ImageView imgChallengeLock = rootView.findViewById(id);
      if (imgChallengeLock == null) {
        break missingId;
      }

      id = R.id.quest_reason;
      StyleableTextView questReason = rootView.findViewById(id);
      if (questReason == null) {
        break missingId;
      }

      id = R.id.species_count;
      StyleableTextView speciesCount = rootView.findViewById(id);
      if (speciesCount == null) {
        break missingId;
      }

      id = R.id.tags_captured;
      StyleableTextView tagsCaptured = rootView.findViewById(id);
      if (tagsCaptured == null) {
        break missingId;
      }

      id = R.id.total_score;
      StyleableTextView totalScore = rootView.findViewById(id);
      if (totalScore == null) {
        break missingId;
      }

      id = R.id.total_uniq_species;
      StyleableTextView totalUniqSpecies = rootView.findViewById(id);
      if (totalUniqSpecies == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      StyleableTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_rank;
      StyleableTextView userRank = rootView.findViewById(id);
      if (userRank == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast happens here, after the
      // lookups.
      return new RowLeaderboardBinding((RelativeLayout) rootView, btnChallenge, imgChallengeLock,
          questReason, speciesCount, tagsCaptured, totalScore, totalUniqSpecies, userImage,
          userName, userRank);
    }
    // Converts the integer id into its resource name so the exception message names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
