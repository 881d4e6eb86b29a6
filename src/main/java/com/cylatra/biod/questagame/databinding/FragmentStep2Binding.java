/*
 * Binds the fragment_step2 layout under a FrameLayout root: email and password EditTexts, a
 * RelativeLayout at rl_next, and StyleableTextViews at tv_back and tv_t_c. bind checks the five
 * children in order and returns a binding only when all of them exist. The inflate overloads
 * differ only in whether a parent is given and whether the root is added to it.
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

public final class FragmentStep2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final StyleableTextView tvBack;

  @NonNull
  public final StyleableTextView tvTC;

  private FragmentStep2Binding(@NonNull FrameLayout rootView, @NonNull EditText editEmail,
      @NonNull EditText editPassword, @NonNull RelativeLayout rlNext,
      @NonNull StyleableTextView tvBack, @NonNull StyleableTextView tvTC) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.rlNext = rlNext;
    this.tvBack = tvBack;
    this.tvTC = tvTC;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the addView below is the only attaching step. With
    // attachToParent true, that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block gives the five null checks one shared exit. Control cannot fall out of the
    // block, because it ends in a return.
    missingId: {
      id = R.id.edit_email;
      EditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = rootView.findViewById(id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_back;
      StyleableTextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      // The layout id tv_t_c maps to the field tvTC. The message uses the layout name, so a
      // failure here reports tv_t_c.
      id = R.id.tv_t_c;
      StyleableTextView tvTC = rootView.findViewById(id);
      if (tvTC == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root and is not covered by the missing-id handling.
      return new FragmentStep2Binding((FrameLayout) rootView, editEmail, editPassword, rlNext,
          tvBack, tvTC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
