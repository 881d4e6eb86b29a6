/*
 * Gives typed, non-null references to the dashboard layout's views held in its fields, so screen
 * code does not have to call findViewById itself. Either inflate builds the layout from
 * R.layout.dashboard and passes its root to bind, or bind is called on a hierarchy inflated
 * elsewhere. bind looks up each ID under the root and throws at the first one it cannot find;
 * otherwise it hands all the results to the private constructor in one call. Three entries,
 * mystatsContent, questContent and toolbar, are bindings that wrap a sub-layout rather than plain
 * views. An instance holds only these final references, which are fixed at construction.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.MultiDirectionSlidingDrawer;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.DrawerImageButton;
import com.cylatra.biod.questagame.widget.EqualWidthHeightTextView;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DashboardBinding implements ViewBinding {
  /**
   * Root of the whole layout, exposed only through getRoot; its RelativeLayout type comes from the
   * cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableButton acceptQuest;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final LinearLayout btnComms;

  @NonNull
  public final StyleableButton btnMap;

  @NonNull
  public final StyleableButton btnMyStats;

  @NonNull
  public final StyleableButton btnSightingnew;

  @NonNull
  public final StyleableButton cancelQuest;

  @NonNull
  public final TextView errorInternet;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final StyleableTextView gold04;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgArrowNext;

  @NonNull
  public final ImageView imgArrowPrev;

  @NonNull
  public final RelativeLayout innerTopRelLayout;

  @NonNull
  public final TextView labelLoading;

  @NonNull
  public final ProgressBar loading;

  /**
   * A nested binding, not a view: it is built from the view with ID mystats_content, and the views
   * inside that section are reached through it.
   */
  @NonNull
  public final MystatsContentsBinding mystatsContent;

  @NonNull
  public final DrawerImageButton mystatsHandle;

  @NonNull
  public final StyleableTextView name01;

  @NonNull
  public final MultiDirectionSlidingDrawer newQuestAlertDrawer;

  @NonNull
  public final ImageButton newSighting;

  @NonNull
  public final LinearLayout pbLoadingFeaturedSighting;

  @NonNull
  public final CircleImageView profileimage;

  @NonNull
  public final ProgressBar progressExp;

  /**
   * Nested binding built from the view with ID quest_content, in the same way as mystatsContent.
   */
  @NonNull
  public final AlertQuestContentBinding questContent;

  @NonNull
  public final RelativeLayout questHandle;

  @NonNull
  public final StyleableTextView rank03;

  @NonNull
  public final DiscreteScrollView recyclerButtons;

  /**
   * Bound to the ID recycler_featured_sightings_, with a trailing underscore. The ID without the
   * underscore goes to recyclerFeaturedSightings1, so field names and IDs must not be paired by
   * their spelling.
   */
  @NonNull
  public final RecyclerView recyclerFeaturedSightings;

  @NonNull
  public final RecyclerView recyclerFeaturedSightings1;

  @NonNull
  public final LinearLayout spinnerLayout;

  @NonNull
  public final MultiDirectionSlidingDrawer statsDrawer;

  /**
   * Nested binding built from the view with ID toolbar, so the action bar's own views are reached
   * through this field.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout topRelLayout;

  @NonNull
  public final StyleableTextView txtExpLevel;

  @NonNull
  public final StyleableTextView txtExpProgress;

  /**
   * Bound to txt_featured_sightings_label_, with a trailing underscore;
   * txt_featured_sightings_label goes to txtFeaturedSightingsLabel1, the same crossover as the two
   * recycler fields.
   */
  @NonNull
  public final StyleableTextView txtFeaturedSightingsLabel;

  @NonNull
  public final StyleableTextView txtFeaturedSightingsLabel1;

  @NonNull
  public final StyleableTextView txtSightingLeft;

  @NonNull
  public final EqualWidthHeightTextView txtSightingsCounter;

  @NonNull
  public final TextView unreadMsgCountD;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final View view001;

  @NonNull
  public final View view002;

  /**
   * Private, and called only from bind after every lookup has succeeded, so each field of any
   * instance is non-null. Adding a view means changing this parameter list, the assignments and
   * the call in bind together, in the same order.
   */
  private DashboardBinding(@NonNull RelativeLayout rootView, @NonNull StyleableButton acceptQuest,
      @NonNull LinearLayout bottomBtnLayout, @NonNull LinearLayout btnComms,
      @NonNull StyleableButton btnMap, @NonNull StyleableButton btnMyStats,
      @NonNull StyleableButton btnSightingnew, @NonNull StyleableButton cancelQuest,
      @NonNull TextView errorInternet, @NonNull FrameLayout frameLayout,
      @NonNull StyleableTextView gold04, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView imgArrowNext, @NonNull ImageView imgArrowPrev,
      @NonNull RelativeLayout innerTopRelLayout, @NonNull TextView labelLoading,
      @NonNull ProgressBar loading, @NonNull MystatsContentsBinding mystatsContent,
      @NonNull DrawerImageButton mystatsHandle, @NonNull StyleableTextView name01,
      @NonNull MultiDirectionSlidingDrawer newQuestAlertDrawer, @NonNull ImageButton newSighting,
      @NonNull LinearLayout pbLoadingFeaturedSighting, @NonNull CircleImageView profileimage,
      @NonNull ProgressBar progressExp, @NonNull AlertQuestContentBinding questContent,
      @NonNull RelativeLayout questHandle, @NonNull StyleableTextView rank03,
      @NonNull DiscreteScrollView recyclerButtons,
      @NonNull RecyclerView recyclerFeaturedSightings,
      @NonNull RecyclerView recyclerFeaturedSightings1, @NonNull LinearLayout spinnerLayout,
      @NonNull MultiDirectionSlidingDrawer statsDrawer, @NonNull AppActionbarBinding toolbar,
      @NonNull RelativeLayout topRelLayout, @NonNull StyleableTextView txtExpLevel,
      @NonNull StyleableTextView txtExpProgress, @NonNull StyleableTextView txtFeaturedSightingsLabel,
      @NonNull StyleableTextView txtFeaturedSightingsLabel1,
      @NonNull StyleableTextView txtSightingLeft,
      @NonNull EqualWidthHeightTextView txtSightingsCounter, @NonNull TextView unreadMsgCountD,
      @NonNull LinearLayout userInfoLayout, @NonNull View view001, @NonNull View view002) {
    // Plain reference assignments: each field points at the live view in the hierarchy, so changes
    // made through a field show on screen.
    this.rootView = rootView;
    this.acceptQuest = acceptQuest;
    this.bottomBtnLayout = bottomBtnLayout;
    this.btnComms = btnComms;
    this.btnMap = btnMap;
    this.btnMyStats = btnMyStats;
    this.btnSightingnew = btnSightingnew;
    this.cancelQuest = cancelQuest;
    this.errorInternet = errorInternet;
    this.frameLayout = frameLayout;
    this.gold04 = gold04;
    this.img1 = img1;
    this.img2 = img2;
    this.imgArrowNext = imgArrowNext;
    this.imgArrowPrev = imgArrowPrev;
    this.innerTopRelLayout = innerTopRelLayout;
    this.labelLoading = labelLoading;
    this.loading = loading;
    this.mystatsContent = mystatsContent;
    this.mystatsHandle = mystatsHandle;
    this.name01 = name01;
    this.newQuestAlertDrawer = newQuestAlertDrawer;
    this.newSighting = newSighting;
    this.pbLoadingFeaturedSighting = pbLoadingFeaturedSighting;
    this.profileimage = profileimage;
    this.progressExp = progressExp;
    this.questContent = questContent;
    this.questHandle = questHandle;
    this.rank03 = rank03;
    this.recyclerButtons = recyclerButtons;
    this.recyclerFeaturedSightings = recyclerFeaturedSightings;
    this.recyclerFeaturedSightings1 = recyclerFeaturedSightings1;
    this.spinnerLayout = spinnerLayout;
    this.statsDrawer = statsDrawer;
    this.toolbar = toolbar;
    this.topRelLayout = topRelLayout;
    this.txtExpLevel = txtExpLevel;
    this.txtExpProgress = txtExpProgress;
    this.txtFeaturedSightingsLabel = txtFeaturedSightingsLabel;
    this.txtFeaturedSightingsLabel1 = txtFeaturedSightingsLabel1;
    this.txtSightingLeft = txtSightingLeft;
    this.txtSightingsCounter = txtSightingsCounter;
    this.unreadMsgCountD = unreadMsgCountD;
    this.userInfoLayout = userInfoLayout;
    this.view001 = view001;
    this.view002 = view002;
  }

  /**
   * Returns the same object that was passed to bind, typed as RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means LayoutInflater has no parent to build layout params from, so the root's
   * layout_ attributes are dropped. The returned root is detached, and the caller is responsible
   * for attaching it.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root; attachToParent decides whether
   * the root is also added to that parent.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return the parent instead
    // of the layout root, and bind would then search and cast the wrong view. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dashboard, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds this layout's IDs, whether it came from inflate or was
   * inflated elsewhere. It does no inflation of its own.
   */
  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up. When a lookup returns null, break leaves the block
    // with id still set to that ID. For example, if accept_quest is found but bottom_btn_layout is
    // not, id is R.id.bottom_btn_layout when the error is built.
    int id;
    // Every path through this block either breaks out or returns, so the code after it runs only
    // when a view was missing.
    missingId: {
      // findViewById searches the root and its descendants. The order of the lookups only decides
      // which missing ID gets reported first.
      id = R.id.accept_quest;
      StyleableButton acceptQuest = rootView.findViewById(id);
      if (acceptQuest == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      LinearLayout bottomBtnLayout = rootView.findViewById(id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.btn_comms;
      LinearLayout btnComms = rootView.findViewById(id);
      if (btnComms == null) {
        break missingId;
      }

      id = R.id.btn_map;
      StyleableButton btnMap = rootView.findViewById(id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btn_my_stats;
      StyleableButton btnMyStats = rootView.findViewById(id);
      if (btnMyStats == null) {
        break missingId;
      }

      id = R.id.btn_sightingnew;
      StyleableButton btnSightingnew = rootView.findViewById(id);
      if (btnSightingnew == null) {
        break missingId;
      }

      id = R.id.cancel_quest;
      StyleableButton cancelQuest = rootView.findViewById(id);
      if (cancelQuest == null) {
        break missingId;
      }

      id = R.id.error_internet;
      TextView errorInternet = rootView.findViewById(id);
      if (errorInternet == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gold04;
      StyleableTextView gold04 = rootView.findViewById(id);
      if (gold04 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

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

      id = R.id.inner_top_rel_layout;
      RelativeLayout innerTopRelLayout = rootView.findViewById(id);
      if (innerTopRelLayout == null) {
        break missingId;
      }

      id = R.id.label_loading;
      TextView labelLoading = rootView.findViewById(id);
      if (labelLoading == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mystats_content;
      // Fetched as a plain View because MystatsContentsBinding.bind, not this method, does the
      // typed lookups inside that section.
      View mystatsContentView = rootView.findViewById(id);
      if (mystatsContentView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      MystatsContentsBinding mystatsContent = MystatsContentsBinding.bind(mystatsContentView);

      id = R.id.mystats_handle;
      DrawerImageButton mystatsHandle = rootView.findViewById(id);
      if (mystatsHandle == null) {
        break missingId;
      }

      id = R.id.name01;
      StyleableTextView name01 = rootView.findViewById(id);
      if (name01 == null) {
        break missingId;
      }

      id = R.id.new_quest_alert_drawer;
      MultiDirectionSlidingDrawer newQuestAlertDrawer = rootView.findViewById(id);
      if (newQuestAlertDrawer == null) {
        break missingId;
      }

      id = R.id.newSighting;
      ImageButton newSighting = rootView.findViewById(id);
      if (newSighting == null) {
        break missingId;
      }

      id = R.id.pbLoadingFeaturedSighting;
      LinearLayout pbLoadingFeaturedSighting = rootView.findViewById(id);
      if (pbLoadingFeaturedSighting == null) {
        break missingId;
      }

      id = R.id.profileimage;
      CircleImageView profileimage = rootView.findViewById(id);
      if (profileimage == null) {
        break missingId;
      }

      id = R.id.progressExp;
      ProgressBar progressExp = rootView.findViewById(id);
      if (progressExp == null) {
        break missingId;
      }

      id = R.id.quest_content;
      // Same pattern as mystats_content: a null check, then the nested binding wraps the found
      // view.
      View questContentView = rootView.findViewById(id);
      if (questContentView == null) {
        break missingId;
      }
      AlertQuestContentBinding questContent = AlertQuestContentBinding.bind(questContentView);

      id = R.id.quest_handle;
      RelativeLayout questHandle = rootView.findViewById(id);
      if (questHandle == null) {
        break missingId;
      }

      id = R.id.rank03;
      StyleableTextView rank03 = rootView.findViewById(id);
      if (rank03 == null) {
        break missingId;
      }

      id = R.id.recycler_buttons;
      DiscreteScrollView recyclerButtons = rootView.findViewById(id);
      if (recyclerButtons == null) {
        break missingId;
      }

      // ID with a trailing underscore; note the crossover with the next lookup, which uses the ID
      // without it.
      id = R.id.recycler_featured_sightings_;
      RecyclerView recyclerFeaturedSightings = rootView.findViewById(id);
      if (recyclerFeaturedSightings == null) {
        break missingId;
      }

      id = R.id.recycler_featured_sightings;
      RecyclerView recyclerFeaturedSightings1 = rootView.findViewById(id);
      if (recyclerFeaturedSightings1 == null) {
        break missingId;
      }

      id = R.id.spinner_layout;
      LinearLayout spinnerLayout = rootView.findViewById(id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.stats_drawer;
      MultiDirectionSlidingDrawer statsDrawer = rootView.findViewById(id);
      if (statsDrawer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included action bar is found as a plain View and wrapped by AppActionbarBinding.bind
      // on the next line.
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      AppActionbarBinding toolbar = AppActionbarBinding.bind(toolbarView);

      id = R.id.top_rel_layout;
      RelativeLayout topRelLayout = rootView.findViewById(id);
      if (topRelLayout == null) {
        break missingId;
      }

      id = R.id.txtExpLevel;
      StyleableTextView txtExpLevel = rootView.findViewById(id);
      if (txtExpLevel == null) {
        break missingId;
      }

      id = R.id.txtExpProgress;
      StyleableTextView txtExpProgress = rootView.findViewById(id);
      if (txtExpProgress == null) {
        break missingId;
      }

      id = R.id.txt_featured_sightings_label_;
      StyleableTextView txtFeaturedSightingsLabel = rootView.findViewById(id);
      if (txtFeaturedSightingsLabel == null) {
        break missingId;
      }

      id = R.id.txt_featured_sightings_label;
      StyleableTextView txtFeaturedSightingsLabel1 = rootView.findViewById(id);
      if (txtFeaturedSightingsLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_sighting_left;
      StyleableTextView txtSightingLeft = rootView.findViewById(id);
      if (txtSightingLeft == null) {
        break missingId;
      }

      id = R.id.txt_sightings_counter;
      EqualWidthHeightTextView txtSightingsCounter = rootView.findViewById(id);
      if (txtSightingsCounter == null) {
        break missingId;
      }

      id = R.id.unread_msg_count_d;
      TextView unreadMsgCountD = rootView.findViewById(id);
      if (unreadMsgCountD == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.view001;
      View view001 = rootView.findViewById(id);
      if (view001 == null) {
        break missingId;
      }

      id = R.id.view002;
      View view002 = rootView.findViewById(id);
      if (view002 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout, or a ClassCastException
      // follows. Because the cast comes after the lookups, a missing ID is reported before a wrong
      // root type.
      return new DashboardBinding((RelativeLayout) rootView, acceptQuest, bottomBtnLayout, btnComms,
          btnMap, btnMyStats, btnSightingnew, cancelQuest, errorInternet, frameLayout, gold04, img1,
          img2, imgArrowNext, imgArrowPrev, innerTopRelLayout, labelLoading, loading, mystatsContent,
          mystatsHandle, name01, newQuestAlertDrawer, newSighting, pbLoadingFeaturedSighting,
          profileimage, progressExp, questContent, questHandle, rank03, recyclerButtons,
          recyclerFeaturedSightings, recyclerFeaturedSightings1, spinnerLayout, statsDrawer, toolbar,
          topRelLayout, txtExpLevel, txtExpProgress, txtFeaturedSightingsLabel,
          txtFeaturedSightingsLabel1, txtSightingLeft, txtSightingsCounter, unreadMsgCountD,
          userInfoLayout, view001, view002);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
