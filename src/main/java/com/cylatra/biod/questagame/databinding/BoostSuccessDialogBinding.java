/*
 * Binds boost_success_dialog, a ConstraintLayout with an ok Button and six StyleableTextViews:
 * depth, reward, speed and three numbered ones. The inflate overloads inflate the layout and hand
 * its root to bind; bind can also be given a root inflated elsewhere. bind checks the seven IDs in
 * declaration order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first ID it could not find.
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
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class BoostSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyleableTextView depth;

  @NonNull
  public final Button ok;

  @NonNull
  public final StyleableTextView reward;

  @NonNull
  public final StyleableTextView speed;

  @NonNull
  public final StyleableTextView styleableTextView;

  @NonNull
  public final StyleableTextView styleableTextView2;

  @NonNull
  public final StyleableTextView styleableTextView3;

  private BoostSuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyleableTextView depth, @NonNull Button ok, @NonNull StyleableTextView reward,
      @NonNull StyleableTextView speed, @NonNull StyleableTextView styleableTextView,
      @NonNull StyleableTextView styleableTextView2, @NonNull StyleableTextView styleableTextView3) {
    this.rootView = rootView;
    this.depth = depth;
    this.ok = ok;
    this.reward = reward;
    this.speed = speed;
    this.styleableTextView = styleableTextView;
    this.styleableTextView2 = styleableTextView2;
    this.styleableTextView3 = styleableTextView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, equivalent to inflate(inflater, null,
    // false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the inflater from returning the
    // parent instead of the inflated root, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.boost_success_dialog, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks here with id still
    // set to the ID just searched, e.g. a layout lacking reward breaks at the third check with id
    // equal to R.id.reward.
    missingId: {
      id = R.id.depth;
      StyleableTextView depth = (StyleableTextView) rootView.findViewById(id);
      if (depth == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.reward;
      StyleableTextView reward = (StyleableTextView) rootView.findViewById(id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.speed;
      StyleableTextView speed = (StyleableTextView) rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.styleableTextView;
      StyleableTextView styleableTextView = (StyleableTextView) rootView.findViewById(id);
      if (styleableTextView == null) {
        break missingId;
      }

      id = R.id.styleableTextView2;
      StyleableTextView styleableTextView2 = (StyleableTextView) rootView.findViewById(id);
      if (styleableTextView2 == null) {
        break missingId;
      }

      id = R.id.styleableTextView3;
      StyleableTextView styleableTextView3 = (StyleableTextView) rootView.findViewById(id);
      if (styleableTextView3 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; rootView is cast to ConstraintLayout, the
      // root type this binding expects.
      return new BoostSuccessDialogBinding((ConstraintLayout) rootView, depth, ok, reward, speed,
          styleableTextView, styleableTextView2, styleableTextView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
