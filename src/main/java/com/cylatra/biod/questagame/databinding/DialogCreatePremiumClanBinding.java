/*
 * Holds typed references to the views of the dialog_create_premium_clan layout: a Button, a
 * FrameLayout, a RecyclerView and the toolbar, which is itself wrapped in an AppActionbarBinding.
 * Both inflate methods lead into bind. bind finds each view by id in a fixed order and builds the
 * holder only once all four are present. Otherwise it names the first absent id in a
 * NullPointerException.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogCreatePremiumClanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout premiumClan;

  @NonNull
  public final RecyclerView rvClanPlans;

  /**
   * Built in bind from the toolbar view, not holding that view directly, so the toolbar's children
   * are reached through this nested binding.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private DialogCreatePremiumClanBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull FrameLayout premiumClan, @NonNull RecyclerView rvClanPlans,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.premiumClan = premiumClan;
    this.rvClanPlans = rvClanPlans;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreatePremiumClanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreatePremiumClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached. When attachToParent is true it is added to parent
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_create_premium_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreatePremiumClanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the order btnNext, premiumClan, rvClanPlans, toolbar. If both premiumClan and
    // toolbar are absent, only premiumClan is reported, because the block is left at the first
    // miss.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.premiumClan;
      FrameLayout premiumClan = rootView.findViewById(id);
      if (premiumClan == null) {
        break missingId;
      }

      id = R.id.rvClanPlans;
      RecyclerView rvClanPlans = rootView.findViewById(id);
      if (rvClanPlans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the toolbar view itself was found, so it is never
      // given null.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new DialogCreatePremiumClanBinding((RelativeLayout) rootView, btnNext, premiumClan,
          rvClanPlans, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
