/*
 * Gives typed, non-null access to the views of the menu_layout layout, whose root is a ScrollView
 * holding 56 bound children: TextViews, ImageViews, RelativeLayout and LinearLayout containers, a
 * few plain Views and one CircleImageView. inflate creates the tree and hands it to bind. bind
 * resolves every id in one labeled block, in the same order as the fields are declared. The object
 * is built only when all lookups succeed. The first absent id stops the search and raises a
 * NullPointerException carrying that id's resource name, so a caller never receives a partly bound
 * instance.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MenuLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ScrollView because bind casts the view it
   * is given to that class.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * bioquest is bound to id bioquest and bioquest1 to id bioquest_; challenge, clans and quest
   * follow the same name and name_ pairing.
   */
  @NonNull
  public final TextView bioquest;

  @NonNull
  public final TextView bioquest1;

  @NonNull
  public final TextView challenge;

  @NonNull
  public final TextView challenge1;

  /**
   * challengeLocked, clansLocked, questLocked and shopLocked are declared as plain View, so the
   * layout may use any view class for them and bind checks only that they exist.
   */
  @NonNull
  public final View challengeLocked;

  @NonNull
  public final TextView clans;

  @NonNull
  public final TextView clans1;

  @NonNull
  public final View clansLocked;

  @NonNull
  public final TextView dashboard;

  @NonNull
  public final ImageView icon;

  /**
   * Each img_*_locked ImageView is a separate lookup from the matching *_locked View; either one
   * missing aborts the whole bind.
   */
  @NonNull
  public final ImageView imgChallengeLocked;

  @NonNull
  public final ImageView imgClansLocked;

  @NonNull
  public final ImageView imgQuestLocked;

  @NonNull
  public final ImageView imgShopLocked;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout layoutBioquest;

  @NonNull
  public final RelativeLayout layoutChallenge;

  @NonNull
  public final RelativeLayout layoutClans;

  @NonNull
  public final RelativeLayout layoutDashboard;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final RelativeLayout layoutLeaderboard;

  /**
   * This is the one layout-prefixed field typed as LinearLayout; the rest are RelativeLayout.
   * Changing the XML class of its view without changing this type makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutLinkToDiscord;

  @NonNull
  public final RelativeLayout layoutQuest;

  @NonNull
  public final RelativeLayout layoutSettings;

  @NonNull
  public final RelativeLayout layoutShop;

  @NonNull
  public final RelativeLayout layoutSighting;

  @NonNull
  public final RelativeLayout layoutStorage;

  @NonNull
  public final TextView leaderboard;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final TextView msgCountHToH;

  @NonNull
  public final TextView quest;

  @NonNull
  public final TextView quest1;

  @NonNull
  public final View questLocked;

  /**
   * Only separators 1 to 6, 9 to 12 and 16 are bound. Fields sort as text, so separator10, 11, 12
   * and 16 come before separator2; adding one means keeping the constructor and lookup order in
   * step.
   */
  @NonNull
  public final ImageView separator1;

  @NonNull
  public final ImageView separator10;

  @NonNull
  public final ImageView separator11;

  @NonNull
  public final ImageView separator12;

  @NonNull
  public final ImageView separator16;

  @NonNull
  public final ImageView separator2;

  @NonNull
  public final ImageView separator3;

  @NonNull
  public final ImageView separator4;

  @NonNull
  public final ImageView separator5;

  @NonNull
  public final ImageView separator6;

  @NonNull
  public final ImageView separator9;

  @NonNull
  public final TextView settings;

  /**
   * shop holds the view with id shop_ and shop1 holds the view with id shop, the opposite of the
   * bioquest, challenge, clans and quest pairs. Code that touches these fields must go by this
   * mapping, not by the names.
   */
  @NonNull
  public final TextView shop;

  @NonNull
  public final TextView shop1;

  @NonNull
  public final View shopLocked;

  @NonNull
  public final TextView sighting;

  @NonNull
  public final TextView storage;

  @NonNull
  public final TextView tvLinkText;

  @NonNull
  public final TextView userGold;

  /**
   * CircleImageView comes from the de.hdodenhof library. The view with id user_image must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView userName;

  /**
   * Takes the root and all 56 children positionally, in field order. Many parameters share a type,
   * so swapping two arguments of the same type compiles cleanly but binds the wrong view.
   */
  private MenuLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView bioquest,
      @NonNull TextView bioquest1, @NonNull TextView challenge, @NonNull TextView challenge1,
      @NonNull View challengeLocked, @NonNull TextView clans, @NonNull TextView clans1,
      @NonNull View clansLocked, @NonNull TextView dashboard, @NonNull ImageView icon,
      @NonNull ImageView imgChallengeLocked, @NonNull ImageView imgClansLocked,
      @NonNull ImageView imgQuestLocked, @NonNull ImageView imgShopLocked, @NonNull TextView info,
      @NonNull RelativeLayout layoutBioquest, @NonNull RelativeLayout layoutChallenge,
      @NonNull RelativeLayout layoutClans, @NonNull RelativeLayout layoutDashboard,
      @NonNull RelativeLayout layoutInfo, @NonNull RelativeLayout layoutLeaderboard,
      @NonNull LinearLayout layoutLinkToDiscord, @NonNull RelativeLayout layoutQuest,
      @NonNull RelativeLayout layoutSettings, @NonNull RelativeLayout layoutShop,
      @NonNull RelativeLayout layoutSighting, @NonNull RelativeLayout layoutStorage,
      @NonNull TextView leaderboard, @NonNull LinearLayout middleLayout, @NonNull TextView msgCount,
      @NonNull TextView msgCountHToH, @NonNull TextView quest, @NonNull TextView quest1,
      @NonNull View questLocked, @NonNull ImageView separator1, @NonNull ImageView separator10,
      @NonNull ImageView separator11, @NonNull ImageView separator12,
      @NonNull ImageView separator16, @NonNull ImageView separator2, @NonNull ImageView separator3,
      @NonNull ImageView separator4, @NonNull ImageView separator5, @NonNull ImageView separator6,
      @NonNull ImageView separator9, @NonNull TextView settings, @NonNull TextView shop,
      @NonNull TextView shop1, @NonNull View shopLocked, @NonNull TextView sighting,
      @NonNull TextView storage, @NonNull TextView tvLinkText, @NonNull TextView userGold,
      @NonNull CircleImageView userImage, @NonNull RelativeLayout userInfo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.bioquest = bioquest;
    this.bioquest1 = bioquest1;
    this.challenge = challenge;
    this.challenge1 = challenge1;
    this.challengeLocked = challengeLocked;
    this.clans = clans;
    this.clans1 = clans1;
    this.clansLocked = clansLocked;
    this.dashboard = dashboard;
    this.icon = icon;
    this.imgChallengeLocked = imgChallengeLocked;
    this.imgClansLocked = imgClansLocked;
    this.imgQuestLocked = imgQuestLocked;
    this.imgShopLocked = imgShopLocked;
    this.info = info;
    this.layoutBioquest = layoutBioquest;
    this.layoutChallenge = layoutChallenge;
    this.layoutClans = layoutClans;
    this.layoutDashboard = layoutDashboard;
    this.layoutInfo = layoutInfo;
    this.layoutLeaderboard = layoutLeaderboard;
    this.layoutLinkToDiscord = layoutLinkToDiscord;
    this.layoutQuest = layoutQuest;
    this.layoutSettings = layoutSettings;
    this.layoutShop = layoutShop;
    this.layoutSighting = layoutSighting;
    this.layoutStorage = layoutStorage;
    this.leaderboard = leaderboard;
    this.middleLayout = middleLayout;
    this.msgCount = msgCount;
    this.msgCountHToH = msgCountHToH;
    this.quest = quest;
    this.quest1 = quest1;
    this.questLocked = questLocked;
    this.separator1 = separator1;
    this.separator10 = separator10;
    this.separator11 = separator11;
    this.separator12 = separator12;
    this.separator16 = separator16;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.separator5 = separator5;
    this.separator6 = separator6;
    this.separator9 = separator9;
    this.settings = settings;
    this.shop = shop;
    this.shop1 = shop1;
    this.shopLocked = shopLocked;
    this.sighting = sighting;
    this.storage = storage;
    this.tvLinkText = tvLinkText;
    this.userGold = userGold;
    this.userImage = userImage;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  /**
   * Returns the same ScrollView that bind received, narrowed from the View return type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params while attachToRoot stays
    // false. The attach happens on the next lines, and a null parent with attachToParent set to
    // true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from menu_layout, as long as rootView is the ScrollView
   * itself and every id lies at or below it. findViewById searches the view and its descendants
   * only.
   */
  @NonNull
  public static MenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id set to the failing one. The type
    // of each local is inferred from the declaration, so a view of the wrong class throws
    // ClassCastException at that step rather than breaking out.
    missingId: {
      id = R.id.bioquest;
      TextView bioquest = rootView.findViewById(id);
      if (bioquest == null) {
        break missingId;
      }

      id = R.id.bioquest_;
      TextView bioquest1 = rootView.findViewById(id);
      if (bioquest1 == null) {
        break missingId;
      }

      id = R.id.challenge;
      TextView challenge = rootView.findViewById(id);
      if (challenge == null) {
        break missingId;
      }

      id = R.id.challenge_;
      TextView challenge1 = rootView.findViewById(id);
      if (challenge1 == null) {
        break missingId;
      }

      id = R.id.challenge_locked;
      View challengeLocked = rootView.findViewById(id);
      if (challengeLocked == null) {
        break missingId;
      }

      id = R.id.clans;
      TextView clans = rootView.findViewById(id);
      if (clans == null) {
        break missingId;
      }

      id = R.id.clans_;
      TextView clans1 = rootView.findViewById(id);
      if (clans1 == null) {
        break missingId;
      }

      id = R.id.clans_locked;
      View clansLocked = rootView.findViewById(id);
      if (clansLocked == null) {
        break missingId;
      }

      id = R.id.dashboard;
      TextView dashboard = rootView.findViewById(id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_challenge_locked;
      ImageView imgChallengeLocked = rootView.findViewById(id);
      if (imgChallengeLocked == null) {
        break missingId;
      }

      id = R.id.img_clans_locked;
      ImageView imgClansLocked = rootView.findViewById(id);
      if (imgClansLocked == null) {
        break missingId;
      }

      id = R.id.img_quest_locked;
      ImageView imgQuestLocked = rootView.findViewById(id);
      if (imgQuestLocked == null) {
        break missingId;
      }

      id = R.id.img_shop_locked;
      ImageView imgShopLocked = rootView.findViewById(id);
      if (imgShopLocked == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layout_bioquest;
      RelativeLayout layoutBioquest = rootView.findViewById(id);
      if (layoutBioquest == null) {
        break missingId;
      }

      id = R.id.layout_challenge;
      RelativeLayout layoutChallenge = rootView.findViewById(id);
      if (layoutChallenge == null) {
        break missingId;
      }

      id = R.id.layout_clans;
      RelativeLayout layoutClans = rootView.findViewById(id);
      if (layoutClans == null) {
        break missingId;
      }

      id = R.id.layout_dashboard;
      RelativeLayout layoutDashboard = rootView.findViewById(id);
      if (layoutDashboard == null) {
        break missingId;
      }

      id = R.id.layout_info;
      RelativeLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_leaderboard;
      RelativeLayout layoutLeaderboard = rootView.findViewById(id);
      if (layoutLeaderboard == null) {
        break missingId;
      }

      // This id and msgCount, msgCountHToH and tvLinkText are camelCase, unlike the snake_case ids
      // around them. The R field must match the XML id exactly, or the code will not compile.
      id = R.id.layoutLinkToDiscord;
      LinearLayout layoutLinkToDiscord = rootView.findViewById(id);
      if (layoutLinkToDiscord == null) {
        break missingId;
      }

      id = R.id.layout_quest;
      RelativeLayout layoutQuest = rootView.findViewById(id);
      if (layoutQuest == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      RelativeLayout layoutSettings = rootView.findViewById(id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_shop;
      RelativeLayout layoutShop = rootView.findViewById(id);
      if (layoutShop == null) {
        break missingId;
      }

      id = R.id.layout_sighting;
      RelativeLayout layoutSighting = rootView.findViewById(id);
      if (layoutSighting == null) {
        break missingId;
      }

      id = R.id.layout_storage;
      RelativeLayout layoutStorage = rootView.findViewById(id);
      if (layoutStorage == null) {
        break missingId;
      }

      id = R.id.leaderboard;
      TextView leaderboard = rootView.findViewById(id);
      if (leaderboard == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.msgCount;
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.msgCountHToH;
      TextView msgCountHToH = rootView.findViewById(id);
      if (msgCountHToH == null) {
        break missingId;
      }

      id = R.id.quest;
      TextView quest = rootView.findViewById(id);
      if (quest == null) {
        break missingId;
      }

      id = R.id.quest_;
      TextView quest1 = rootView.findViewById(id);
      if (quest1 == null) {
        break missingId;
      }

      id = R.id.quest_locked;
      View questLocked = rootView.findViewById(id);
      if (questLocked == null) {
        break missingId;
      }

      id = R.id.separator1;
      ImageView separator1 = rootView.findViewById(id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator10;
      ImageView separator10 = rootView.findViewById(id);
      if (separator10 == null) {
        break missingId;
      }

      id = R.id.separator11;
      ImageView separator11 = rootView.findViewById(id);
      if (separator11 == null) {
        break missingId;
      }

      id = R.id.separator12;
      ImageView separator12 = rootView.findViewById(id);
      if (separator12 == null) {
        break missingId;
      }

      id = R.id.separator16;
      ImageView separator16 = rootView.findViewById(id);
      if (separator16 == null) {
        break missingId;
      }

      id = R.id.separator2;
      ImageView separator2 = rootView.findViewById(id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      ImageView separator3 = rootView.findViewById(id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      ImageView separator4 = rootView.findViewById(id);
      if (separator4 == null) {
        break missingId;
      }

      id = R.id.separator5;
      ImageView separator5 = rootView.findViewById(id);
      if (separator5 == null) {
        break missingId;
      }

      id = R.id.separator6;
      ImageView separator6 = rootView.findViewById(id);
      if (separator6 == null) {
        break missingId;
      }

      id = R.id.separator9;
      ImageView separator9 = rootView.findViewById(id);
      if (separator9 == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      // Lookups follow field order, so shop_ (for field shop) is fetched before shop (for field
      // shop1).
      id = R.id.shop_;
      TextView shop = rootView.findViewById(id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.shop;
      TextView shop1 = rootView.findViewById(id);
      if (shop1 == null) {
        break missingId;
      }

      id = R.id.shop_locked;
      View shopLocked = rootView.findViewById(id);
      if (shopLocked == null) {
        break missingId;
      }

      id = R.id.sighting;
      TextView sighting = rootView.findViewById(id);
      if (sighting == null) {
        break missingId;
      }

      id = R.id.storage;
      TextView storage = rootView.findViewById(id);
      if (storage == null) {
        break missingId;
      }

      id = R.id.tvLinkText;
      TextView tvLinkText = rootView.findViewById(id);
      if (tvLinkText == null) {
        break missingId;
      }

      id = R.id.user_gold;
      TextView userGold = rootView.findViewById(id);
      if (userGold == null) {
        break missingId;
      }

      id = R.id.user_image;
      CircleImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_info;
      RelativeLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The ScrollView cast comes after all 56 lookups, so a root of another class passes every
      // search and then throws ClassCastException here.
      return new MenuLayoutBinding((ScrollView) rootView, bioquest, bioquest1, challenge, challenge1,
          challengeLocked, clans, clans1, clansLocked, dashboard, icon, imgChallengeLocked,
          imgClansLocked, imgQuestLocked, imgShopLocked, info, layoutBioquest, layoutChallenge,
          layoutClans, layoutDashboard, layoutInfo, layoutLeaderboard, layoutLinkToDiscord,
          layoutQuest, layoutSettings, layoutShop, layoutSighting, layoutStorage, leaderboard,
          middleLayout, msgCount, msgCountHToH, quest, quest1, questLocked, separator1, separator10,
          separator11, separator12, separator16, separator2, separator3, separator4, separator5,
          separator6, separator9, settings, shop, shop1, shopLocked, sighting, storage, tvLinkText,
          userGold, userImage, userInfo, userName);
    }
    // Reached only through a break. getResourceName gives the full name in package:id/entry form.
    // For example, if every view up to leaderboard exists but middle_layout does not, the message
    // ends with id/middle_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
