/*
 * Binds a popup layout with a ConstraintLayout root and one button under the id letdo. inflate
 * builds the tree and calls bind; bind finds the button and returns the binding, or throws a
 * NullPointerException naming letdo when it is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class FragmentChallengeidPopupBinding implements ViewBinding {
  /**
   * Exposed through getRoot; cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button letdo;

  /**
   * Called only from bind once the button was found.
   */
  private FragmentChallengeidPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button letdo) {
    this.rootView = rootView;
    this.letdo = letdo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeidPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChallengeidPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_challengeid_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChallengeidPopupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The only lookup, so every break reports letdo.
      id = R.id.letdo;
      Button letdo = rootView.findViewById(id);
      if (letdo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentChallengeidPopupBinding((ConstraintLayout) rootView, letdo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
