/*
 * Holds the fourteen views of the fragment_my_clan layout under a LinearLayout root: four buttons,
 * two RecyclerViews, an ImageView, four TextViews, an EditText and two containers. inflate
 * produces the tree and passes its root to bind, which resolves every ID in a fixed order. The
 * constructor runs only after all fourteen are found, so no field is ever null. The first absent
 * ID aborts binding with a NullPointerException that carries its resource name.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class FragmentMyClanBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and is set once by the constructor from a lookup that was
   * checked for null within rootView's tree.
   */
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnJoinWithQR;

  @NonNull
  public final Button createFree;

  @NonNull
  public final Button createTeam;

  @NonNull
  public final RecyclerView createdClanList;

  @NonNull
  public final ImageView ivCreateClanLock;

  @NonNull
  public final RecyclerView joinedClanList;

  @NonNull
  public final TextView labelCreatedClan;

  @NonNull
  public final TextView labelJoinedClan;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final EditText search;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final TextView txtNoClans;

  @NonNull
  public final TextView txtNoCreatedClans;

  /**
   * Private, so bind is the only way to build an instance, and its checks always run first.
   */
  private FragmentMyClanBinding(@NonNull LinearLayout rootView, @NonNull Button btnClear,
      @NonNull Button btnJoinWithQR, @NonNull Button createFree, @NonNull Button createTeam,
      @NonNull RecyclerView createdClanList, @NonNull ImageView ivCreateClanLock,
      @NonNull RecyclerView joinedClanList, @NonNull TextView labelCreatedClan,
      @NonNull TextView labelJoinedClan, @NonNull LinearLayout llBottom, @NonNull EditText search,
      @NonNull FrameLayout searchLayout, @NonNull TextView txtNoClans,
      @NonNull TextView txtNoCreatedClans) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnJoinWithQR = btnJoinWithQR;
    this.createFree = createFree;
    this.createTeam = createTeam;
    this.createdClanList = createdClanList;
    this.ivCreateClanLock = ivCreateClanLock;
    this.joinedClanList = joinedClanList;
    this.labelCreatedClan = labelCreatedClan;
    this.labelJoinedClan = labelJoinedClan;
    this.llBottom = llBottom;
    this.search = search;
    this.searchLayout = searchLayout;
    this.txtNoClans = txtNoClans;
    this.txtNoCreatedClans = txtNoCreatedClans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyClanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps LayoutInflater from attaching, so root is the layout's
    // own LinearLayout. The optional addView happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, the exception comes after the root may already have been attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyClanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // For example, with every view present except txt_no_created_clans, thirteen lookups succeed
    // and id ends as R.id.txt_no_created_clans. The break then skips the return and reaches the
    // throw.
    missingId: {
      id = R.id.btnClear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnJoinWithQR;
      Button btnJoinWithQR = rootView.findViewById(id);
      if (btnJoinWithQR == null) {
        break missingId;
      }

      id = R.id.createFree;
      Button createFree = rootView.findViewById(id);
      if (createFree == null) {
        break missingId;
      }

      id = R.id.createTeam;
      Button createTeam = rootView.findViewById(id);
      if (createTeam == null) {
        break missingId;
      }

      id = R.id.created_clan_list;
      RecyclerView createdClanList = rootView.findViewById(id);
      if (createdClanList == null) {
        break missingId;
      }

      id = R.id.ivCreateClanLock;
      ImageView ivCreateClanLock = rootView.findViewById(id);
      if (ivCreateClanLock == null) {
        break missingId;
      }

      id = R.id.joined_clan_list;
      RecyclerView joinedClanList = rootView.findViewById(id);
      if (joinedClanList == null) {
        break missingId;
      }

      id = R.id.label_created_clan;
      TextView labelCreatedClan = rootView.findViewById(id);
      if (labelCreatedClan == null) {
        break missingId;
      }

      id = R.id.label_joined_clan;
      TextView labelJoinedClan = rootView.findViewById(id);
      if (labelJoinedClan == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.txt_no_clans;
      TextView txtNoClans = rootView.findViewById(id);
      if (txtNoClans == null) {
        break missingId;
      }

      id = R.id.txt_no_created_clans;
      TextView txtNoCreatedClans = rootView.findViewById(id);
      if (txtNoCreatedClans == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a LinearLayout,
      // even when every ID was found.
      return new FragmentMyClanBinding((LinearLayout) rootView, btnClear, btnJoinWithQR, createFree,
          createTeam, createdClanList, ivCreateClanLock, joinedClanList, labelCreatedClan,
          labelJoinedClan, llBottom, search, searchLayout, txtNoClans, txtNoCreatedClans);
    }
    // Only the first missing ID reaches the message, because the lookups after it are skipped
    // entirely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
