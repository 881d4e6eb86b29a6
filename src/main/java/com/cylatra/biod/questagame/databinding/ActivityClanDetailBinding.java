/*
 * Inflates or binds the activity_clan_detail layout and gives typed, non-null references to its
 * views, including a nested binding for the included toolbar. Callers use either inflate overload,
 * which inflates the layout and passes the root to bind, or call bind on a root they already have.
 * bind looks up every required id in a fixed order and, if all are found, passes the views to the
 * private constructor. The first id not found stops the lookups and raises an exception naming it,
 * so a partly built binding never exists.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One final field per required view, all assigned once in the constructor, so a binding's
 * references never change and hold no nulls that bind could detect.
 */
public final class ActivityClanDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed RelativeLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind accepts whatever class the layout uses under this id and
   * callers get only View methods.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final Button btnClan;

  /**
   * Typed StyleableButton, unlike the plain Button fields, so the view under R.id.btnJoinNow must
   * be that class or bind fails on assignment.
   */
  @NonNull
  public final StyleableButton btnJoinNow;

  @NonNull
  public final Button btnRecruit;

  @NonNull
  public final Button btnRenew;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final TextView clanDesc;

  @NonNull
  public final ConstraintLayout clanDetailLayout;

  @NonNull
  public final TextView clanExpires;

  @NonNull
  public final TextView clanGoldEarned;

  @NonNull
  public final ImageView clanImage;

  @NonNull
  public final TextView clanJoinCost;

  @NonNull
  public final TextView clanMembers;

  @NonNull
  public final TextView clanName;

  @NonNull
  public final TextView clanStatus;

  /**
   * A CircleImageView from the de.hdodenhof library, not the platform ImageView used by clanImage
   * and ownerImage.
   */
  @NonNull
  public final CircleImageView expired;

  @NonNull
  public final TextView expires;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView goldEarned;

  @NonNull
  public final ImageButton ibFullMap;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final TextView joinCost;

  @NonNull
  public final Button joinWPassword;

  @NonNull
  public final TextView latest;

  @NonNull
  public final FrameLayout layoutActions;

  @NonNull
  public final RelativeLayout layoutClanMembers;

  @NonNull
  public final FrameLayout layoutJoinNow;

  @NonNull
  public final RelativeLayout layoutLatestMessage;

  /**
   * A CardView, so the view under R.id.layoutTerritory must be that class when bind assigns it.
   */
  @NonNull
  public final CardView layoutTerritory;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final TextView members;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final TextView owner;

  @NonNull
  public final ImageView ownerImage;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final ProgressBar pbLoadingLatestSighting;

  @NonNull
  public final ProgressBar pbLoadingTerritoryData;

  /**
   * Only the RecyclerView itself is held here; no adapter or layout manager is set by this class,
   * so the screen using the binding must set them.
   */
  @NonNull
  public final RecyclerView recyclerFeaturedSightings;

  @NonNull
  public final Button requestInvite;

  @NonNull
  public final RelativeLayout rlClanOwner;

  @NonNull
  public final RelativeLayout rlExpries;

  @NonNull
  public final RelativeLayout rlGoldEarned;

  @NonNull
  public final RelativeLayout rlJoinCost;

  @NonNull
  public final RelativeLayout rlMembers;

  @NonNull
  public final RelativeLayout rlSightings;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final ImageView sightingArrow;

  @NonNull
  public final TextView sightings;

  @NonNull
  public final TextView sightingsCounts;

  @NonNull
  public final TextView status;

  /**
   * Holds the binding of the included toolbar layout, not a View; its child views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final TextView tvNoSighting;

  @NonNull
  public final TextView tvOr;

  /**
   * This and the next two fields are StyleableTextView from the app's widget package, so the views
   * under these ids must be that subclass.
   */
  @NonNull
  public final StyleableTextView tvStats;

  @NonNull
  public final StyleableTextView tvTerritorySightingsNum;

  @NonNull
  public final StyleableTextView tvTerritorySpeciesNum;

  @NonNull
  public final TextView txtMemberCount;

  /**
   * Private, so instances come only from bind, which null-checks every view before calling it; the
   * nested toolbar binding is passed on as AppActionbarBinding.bind returned it.
   */
  private ActivityClanDetailBinding(@NonNull RelativeLayout rootView, @NonNull View anchorView,
      @NonNull Button btnClan, @NonNull StyleableButton btnJoinNow, @NonNull Button btnRecruit,
      @NonNull Button btnRenew, @NonNull Button btnSettings, @NonNull TextView clanDesc,
      @NonNull ConstraintLayout clanDetailLayout, @NonNull TextView clanExpires,
      @NonNull TextView clanGoldEarned, @NonNull ImageView clanImage, @NonNull TextView clanJoinCost,
      @NonNull TextView clanMembers, @NonNull TextView clanName, @NonNull TextView clanStatus,
      @NonNull CircleImageView expired, @NonNull TextView expires, @NonNull FrameLayout frameLayout,
      @NonNull TextView goldEarned, @NonNull ImageButton ibFullMap, @NonNull ImageView imgArrow,
      @NonNull TextView joinCost, @NonNull Button joinWPassword, @NonNull TextView latest,
      @NonNull FrameLayout layoutActions, @NonNull RelativeLayout layoutClanMembers,
      @NonNull FrameLayout layoutJoinNow, @NonNull RelativeLayout layoutLatestMessage,
      @NonNull CardView layoutTerritory, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llBottomBar, @NonNull TextView members, @NonNull TextView msgCount,
      @NonNull TextView owner, @NonNull ImageView ownerImage, @NonNull TextView ownerName,
      @NonNull ProgressBar pbLoadingLatestSighting, @NonNull ProgressBar pbLoadingTerritoryData,
      @NonNull RecyclerView recyclerFeaturedSightings, @NonNull Button requestInvite,
      @NonNull RelativeLayout rlClanOwner, @NonNull RelativeLayout rlExpries,
      @NonNull RelativeLayout rlGoldEarned, @NonNull RelativeLayout rlJoinCost,
      @NonNull RelativeLayout rlMembers, @NonNull RelativeLayout rlSightings,
      @NonNull RelativeLayout rlStatus, @NonNull ImageView sightingArrow, @NonNull TextView sightings,
      @NonNull TextView sightingsCounts, @NonNull TextView status, @NonNull AppActionbarBinding toolbar,
      @NonNull TextView tvNoSighting, @NonNull TextView tvOr, @NonNull StyleableTextView tvStats,
      @NonNull StyleableTextView tvTerritorySightingsNum,
      @NonNull StyleableTextView tvTerritorySpeciesNum, @NonNull TextView txtMemberCount) {
    // Plain field copies in parameter order; the constructor adds no checks of its own and relies
    // on bind.
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.btnClan = btnClan;
    this.btnJoinNow = btnJoinNow;
    this.btnRecruit = btnRecruit;
    this.btnRenew = btnRenew;
    this.btnSettings = btnSettings;
    this.clanDesc = clanDesc;
    this.clanDetailLayout = clanDetailLayout;
    this.clanExpires = clanExpires;
    this.clanGoldEarned = clanGoldEarned;
    this.clanImage = clanImage;
    this.clanJoinCost = clanJoinCost;
    this.clanMembers = clanMembers;
    this.clanName = clanName;
    this.clanStatus = clanStatus;
    this.expired = expired;
    this.expires = expires;
    this.frameLayout = frameLayout;
    this.goldEarned = goldEarned;
    this.ibFullMap = ibFullMap;
    this.imgArrow = imgArrow;
    this.joinCost = joinCost;
    this.joinWPassword = joinWPassword;
    this.latest = latest;
    this.layoutActions = layoutActions;
    this.layoutClanMembers = layoutClanMembers;
    this.layoutJoinNow = layoutJoinNow;
    this.layoutLatestMessage = layoutLatestMessage;
    this.layoutTerritory = layoutTerritory;
    this.linearLayout2 = linearLayout2;
    this.llBottomBar = llBottomBar;
    this.members = members;
    this.msgCount = msgCount;
    this.owner = owner;
    this.ownerImage = ownerImage;
    this.ownerName = ownerName;
    this.pbLoadingLatestSighting = pbLoadingLatestSighting;
    this.pbLoadingTerritoryData = pbLoadingTerritoryData;
    this.recyclerFeaturedSightings = recyclerFeaturedSightings;
    this.requestInvite = requestInvite;
    this.rlClanOwner = rlClanOwner;
    this.rlExpries = rlExpries;
    this.rlGoldEarned = rlGoldEarned;
    this.rlJoinCost = rlJoinCost;
    this.rlMembers = rlMembers;
    this.rlSightings = rlSightings;
    this.rlStatus = rlStatus;
    this.sightingArrow = sightingArrow;
    this.sightings = sightings;
    this.sightingsCounts = sightingsCounts;
    this.status = status;
    this.toolbar = toolbar;
    this.tvNoSighting = tvNoSighting;
    this.tvOr = tvOr;
    this.tvStats = tvStats;
    this.tvTerritorySightingsNum = tvTerritorySightingsNum;
    this.tvTerritorySpeciesNum = tvTerritorySpeciesNum;
    this.txtMemberCount = txtMemberCount;
  }

  /**
   * Returns the same root on every call, satisfying ViewBinding; this is the view to pass to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater cannot resolve the root's layout
   * parameters against a container; whoever adds the root supplies them.
   */
  @NonNull
  public static ActivityClanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false, so the inflater can build layout parameters suited to parent
    // yet returns the inflated root; passing true would make it return parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_clan_detail, parent, false);
    // Attaching is done by hand after inflation; a caller passing true must also pass a non-null
    // parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh root to bind, so inflate fails the same way bind does if the layout lacks a
    // required id.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds the required ids, whether inflated by inflate or
   * elsewhere. It throws NullPointerException naming the first missing id, and ClassCastException
   * if the root is not a RelativeLayout or a found view is not the declared class.
   */
  @NonNull
  public static ActivityClanDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A labelled block: each break skips the return and lands on the error code after the block,
    // with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view just searched for, not
      // the previous one.
      id = R.id.anchorView;
      // findViewById searches the root and its descendants and returns the first match, or null
      // when no view carries the id.
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.btn_clan;
      Button btnClan = rootView.findViewById(id);
      if (btnClan == null) {
        break missingId;
      }

      id = R.id.btnJoinNow;
      // The generic return type of findViewById is taken from the local's declared type, so a view
      // of another class under this id throws ClassCastException here instead of yielding null.
      StyleableButton btnJoinNow = rootView.findViewById(id);
      if (btnJoinNow == null) {
        break missingId;
      }

      id = R.id.btnRecruit;
      Button btnRecruit = rootView.findViewById(id);
      if (btnRecruit == null) {
        break missingId;
      }

      id = R.id.btnRenew;
      Button btnRenew = rootView.findViewById(id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      Button btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.clan_desc;
      TextView clanDesc = rootView.findViewById(id);
      if (clanDesc == null) {
        break missingId;
      }

      id = R.id.clan_detail_layout;
      ConstraintLayout clanDetailLayout = rootView.findViewById(id);
      if (clanDetailLayout == null) {
        break missingId;
      }

      id = R.id.clan_expires;
      TextView clanExpires = rootView.findViewById(id);
      if (clanExpires == null) {
        break missingId;
      }

      id = R.id.clan_gold_earned;
      TextView clanGoldEarned = rootView.findViewById(id);
      if (clanGoldEarned == null) {
        break missingId;
      }

      id = R.id.clan_image;
      ImageView clanImage = rootView.findViewById(id);
      if (clanImage == null) {
        break missingId;
      }

      id = R.id.clan_join_cost;
      TextView clanJoinCost = rootView.findViewById(id);
      if (clanJoinCost == null) {
        break missingId;
      }

      id = R.id.clan_members;
      TextView clanMembers = rootView.findViewById(id);
      if (clanMembers == null) {
        break missingId;
      }

      id = R.id.clan_name;
      TextView clanName = rootView.findViewById(id);
      if (clanName == null) {
        break missingId;
      }

      id = R.id.clan_status;
      TextView clanStatus = rootView.findViewById(id);
      if (clanStatus == null) {
        break missingId;
      }

      // Looked up separately from R.id.expires and R.id.clan_expires; each of the three ids must
      // exist in the layout.
      id = R.id.expired;
      CircleImageView expired = rootView.findViewById(id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.expires;
      TextView expires = rootView.findViewById(id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gold_earned;
      TextView goldEarned = rootView.findViewById(id);
      if (goldEarned == null) {
        break missingId;
      }

      id = R.id.ibFullMap;
      ImageButton ibFullMap = rootView.findViewById(id);
      if (ibFullMap == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = rootView.findViewById(id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.join_cost;
      TextView joinCost = rootView.findViewById(id);
      if (joinCost == null) {
        break missingId;
      }

      id = R.id.joinWPassword;
      Button joinWPassword = rootView.findViewById(id);
      if (joinWPassword == null) {
        break missingId;
      }

      id = R.id.latest;
      TextView latest = rootView.findViewById(id);
      if (latest == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      FrameLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_clan_members;
      RelativeLayout layoutClanMembers = rootView.findViewById(id);
      if (layoutClanMembers == null) {
        break missingId;
      }

      id = R.id.layoutJoinNow;
      FrameLayout layoutJoinNow = rootView.findViewById(id);
      if (layoutJoinNow == null) {
        break missingId;
      }

      id = R.id.layout_latest_message;
      RelativeLayout layoutLatestMessage = rootView.findViewById(id);
      if (layoutLatestMessage == null) {
        break missingId;
      }

      id = R.id.layoutTerritory;
      CardView layoutTerritory = rootView.findViewById(id);
      if (layoutTerritory == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = rootView.findViewById(id);
      if (llBottomBar == null) {
        break missingId;
      }

      // Lookups continue in the same order as the fields; moving one changes only which id is
      // reported when several are missing.
      id = R.id.members;
      TextView members = rootView.findViewById(id);
      if (members == null) {
        break missingId;
      }

      id = R.id.msgCount;
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.owner;
      TextView owner = rootView.findViewById(id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.owner_image;
      ImageView ownerImage = rootView.findViewById(id);
      if (ownerImage == null) {
        break missingId;
      }

      id = R.id.owner_name;
      TextView ownerName = rootView.findViewById(id);
      if (ownerName == null) {
        break missingId;
      }

      id = R.id.pbLoadingLatestSighting;
      ProgressBar pbLoadingLatestSighting = rootView.findViewById(id);
      if (pbLoadingLatestSighting == null) {
        break missingId;
      }

      id = R.id.pbLoadingTerritoryData;
      ProgressBar pbLoadingTerritoryData = rootView.findViewById(id);
      if (pbLoadingTerritoryData == null) {
        break missingId;
      }

      id = R.id.recycler_featured_sightings;
      RecyclerView recyclerFeaturedSightings = rootView.findViewById(id);
      if (recyclerFeaturedSightings == null) {
        break missingId;
      }

      id = R.id.requestInvite;
      Button requestInvite = rootView.findViewById(id);
      if (requestInvite == null) {
        break missingId;
      }

      id = R.id.rl_clan_owner;
      RelativeLayout rlClanOwner = rootView.findViewById(id);
      if (rlClanOwner == null) {
        break missingId;
      }

      id = R.id.rl_expries;
      RelativeLayout rlExpries = rootView.findViewById(id);
      if (rlExpries == null) {
        break missingId;
      }

      id = R.id.rl_gold_earned;
      RelativeLayout rlGoldEarned = rootView.findViewById(id);
      if (rlGoldEarned == null) {
        break missingId;
      }

      id = R.id.rl_join_cost;
      RelativeLayout rlJoinCost = rootView.findViewById(id);
      if (rlJoinCost == null) {
        break missingId;
      }

      id = R.id.rl_members;
      RelativeLayout rlMembers = rootView.findViewById(id);
      if (rlMembers == null) {
        break missingId;
      }

      id = R.id.rl_sightings;
      RelativeLayout rlSightings = rootView.findViewById(id);
      if (rlSightings == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = rootView.findViewById(id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.sighting_arrow;
      ImageView sightingArrow = rootView.findViewById(id);
      if (sightingArrow == null) {
        break missingId;
      }

      id = R.id.sightings;
      TextView sightings = rootView.findViewById(id);
      if (sightings == null) {
        break missingId;
      }

      id = R.id.sightings_counts;
      TextView sightingsCounts = rootView.findViewById(id);
      if (sightingsCounts == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is fetched as a plain View and null-checked here, so a missing
      // include is reported through the normal message below.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Binds the views inside the include; this call is outside the null-check pattern, so any
      // exception it throws propagates directly rather than through the message at the end.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.tvNoSighting;
      TextView tvNoSighting = rootView.findViewById(id);
      if (tvNoSighting == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvStats;
      StyleableTextView tvStats = rootView.findViewById(id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tvTerritorySightingsNum;
      StyleableTextView tvTerritorySightingsNum = rootView.findViewById(id);
      if (tvTerritorySightingsNum == null) {
        break missingId;
      }

      id = R.id.tvTerritorySpeciesNum;
      StyleableTextView tvTerritorySpeciesNum = rootView.findViewById(id);
      if (tvTerritorySpeciesNum == null) {
        break missingId;
      }

      // The last required id; the constructor runs only once every lookup above has passed.
      id = R.id.txt_member_count;
      TextView txtMemberCount = rootView.findViewById(id);
      if (txtMemberCount == null) {
        break missingId;
      }

      // Arguments are positional; many share the type TextView, so swapping two compiles but wires
      // the wrong view to a field. The cast requires the root itself to be a RelativeLayout.
      return new ActivityClanDetailBinding((RelativeLayout) rootView, anchorView, btnClan,
          btnJoinNow, btnRecruit, btnRenew, btnSettings, clanDesc, clanDetailLayout, clanExpires,
          clanGoldEarned, clanImage, clanJoinCost, clanMembers, clanName, clanStatus, expired,
          expires, frameLayout, goldEarned, ibFullMap, imgArrow, joinCost, joinWPassword, latest,
          layoutActions, layoutClanMembers, layoutJoinNow, layoutLatestMessage, layoutTerritory,
          linearLayout2, llBottomBar, members, msgCount, owner, ownerImage, ownerName,
          pbLoadingLatestSighting, pbLoadingTerritoryData, recyclerFeaturedSightings, requestInvite,
          rlClanOwner, rlExpries, rlGoldEarned, rlJoinCost, rlMembers, rlSightings, rlStatus,
          sightingArrow, sightings, sightingsCounts, status, binding_toolbar, tvNoSighting, tvOr,
          tvStats, tvTerritorySightingsNum, tvTerritorySpeciesNum, txtMemberCount);
    }
    // Reached only through a break. Example: if anchorView, btn_clan and btnJoinNow are found but
    // btnRecruit is not, id equals R.id.btnRecruit and getResourceName gives a name of the form
    // package:id/btnRecruit.
    String missingId = rootView.getResources().getResourceName(id);
    // Later lookups never run after a break, so a layout missing two ids reports only the earlier
    // one; the second appears once the first is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
