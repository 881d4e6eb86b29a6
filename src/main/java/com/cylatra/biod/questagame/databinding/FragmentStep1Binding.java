/*
 * Binds the fragment_step1 layout: a FrameLayout root holding a name EditText, two
 * StyleableTextViews and a RelativeLayout at rl_next. Either inflate overload leads to bind. bind
 * finds the four children in declaration order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class FragmentStep1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyleableTextView createName;

  @NonNull
  public final EditText editFullName;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final StyleableTextView tvAlreadyAcc;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private FragmentStep1Binding(@NonNull FrameLayout rootView,
      @NonNull StyleableTextView createName, @NonNull EditText editFullName,
      @NonNull RelativeLayout rlNext, @NonNull StyleableTextView tvAlreadyAcc) {
    this.rootView = rootView;
    this.createName = createName;
    this.editFullName = editFullName;
    this.rlNext = rlNext;
    this.tvAlreadyAcc = tvAlreadyAcc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent, when given, only shapes the root's
    // layout params. attachToParent true adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.create_name;
      StyleableTextView createName = rootView.findViewById(id);
      if (createName == null) {
        break missingId;
      }

      // If create_name was found but edit_full_name is absent, id is R.id.edit_full_name at the
      // break, and that resource name ends the error message.
      id = R.id.edit_full_name;
      EditText editFullName = rootView.findViewById(id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_already_acc;
      StyleableTextView tvAlreadyAcc = rootView.findViewById(id);
      if (tvAlreadyAcc == null) {
        break missingId;
      }

      // Requires a FrameLayout root. The missing-id check does not guard this cast, so another
      // root type fails with ClassCastException.
      return new FragmentStep1Binding((FrameLayout) rootView, createName, editFullName, rlNext,
          tvAlreadyAcc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
