/*
 * Wraps the gold_history layout and exposes its RecyclerView and its included action bar as typed
 * fields. The two inflate overloads build the view tree and pass it to bind, or a caller can hand
 * an already inflated root straight to bind. bind looks up both required children by id, in a
 * fixed order. It throws a NullPointerException naming the first one it does not find, and
 * otherwise returns a holder whose references never change.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class GoldHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final AppActionbarBinding toolbar;

  private GoldHistoryBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView lv,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.lv = lv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoldHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoldHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it. Attach
    // stays false so the call returns the layout root rather than the parent. When attachToParent
    // is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.gold_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lv;
      RecyclerView lv = rootView.findViewById(id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast expects the supplied root to be a RelativeLayout; any other type throws
      // ClassCastException, even though both lookups succeeded.
      return new GoldHistoryBinding((RelativeLayout) rootView, lv, binding_toolbar);
    }
    // id still holds the last id tried, so the message names the first missing view; for example,
    // if lv is found but toolbar is not, it names the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
