/*
 * Holds typed references to the ten views of the fragment_clan layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the view tree from R.layout.fragment_clan and pass
 * its root to bind. bind looks up each view by ID in a fixed order and calls the private
 * constructor only after all ten are found, so every instance holds a complete set of non-null
 * views. A missing ID stops the lookup early and raises a NullPointerException that names that ID,
 * and no partial binding is returned.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class FragmentClanBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot. bind casts the incoming view to
   * RelativeLayout, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and is assigned once from a lookup in bind that was checked
   * for null, so callers can use it without null checks.
   */
  @NonNull
  public final Button btnClear;

  @NonNull
  public final RecyclerView clanList;

  @NonNull
  public final ProgressBar clanProgress;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingMore;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final EditText search;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView txtNoClans;

  private FragmentClanBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClear,
      @NonNull RecyclerView clanList, @NonNull ProgressBar clanProgress,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingMore,
      @NonNull ProgressBar loadingProgress, @NonNull EditText search,
      @NonNull FrameLayout searchLayout, @NonNull TextView tvLoading, @NonNull TextView txtNoClans) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.clanList = clanList;
    this.clanProgress = clanProgress;
    this.loadingLayout = loadingLayout;
    this.loadingMore = loadingMore;
    this.loadingProgress = loadingProgress;
    this.search = search;
    this.searchLayout = searchLayout;
    this.tvLoading = tvLoading;
    this.txtNoClans = txtNoClans;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentClanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to LayoutInflater only so the root's layout params are resolved against
    // it. Attaching is done separately below, which keeps the returned view the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_clan, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing view is reported even when the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentClanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each successful lookup falls through to the next, and the last one reaches the constructor.
    // The first null breaks out of this labeled block with id still holding the ID that failed.
    // For example, if clan_list is absent, btnClear is found, id is set to R.id.clan_list, and the
    // break skips the return so the message names clan_list.
    missingId: {
      id = R.id.btnClear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.clan_list;
      RecyclerView clanList = rootView.findViewById(id);
      if (clanList == null) {
        break missingId;
      }

      id = R.id.clanProgress;
      ProgressBar clanProgress = rootView.findViewById(id);
      if (clanProgress == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingMore;
      ProgressBar loadingMore = rootView.findViewById(id);
      if (loadingMore == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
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

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.txt_no_clans;
      TextView txtNoClans = rootView.findViewById(id);
      if (txtNoClans == null) {
        break missingId;
      }

      return new FragmentClanBinding((RelativeLayout) rootView, btnClear, clanList, clanProgress,
          loadingLayout, loadingMore, loadingProgress, search, searchLayout, tvLoading, txtNoClans);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:type/entry, for the message. Only the first missing view is reported, even if later
    // ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
