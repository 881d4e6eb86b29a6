/*
 * Binds the fragment_step3 layout. Its FrameLayout root holds an ImageView at user_image, plus the
 * rl_next and tv_back views, which have the same ids and types as in the step 2 layout. bind
 * verifies the three children and then wraps them, and both inflate overloads end there.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class FragmentStep3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final StyleableTextView tvBack;

  @NonNull
  public final ImageView userImage;

  private FragmentStep3Binding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlNext,
      @NonNull StyleableTextView tvBack, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.rlNext = rlNext;
    this.tvBack = tvBack;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller must add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. With attachToParent true, the addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The order is rl_next, tv_back, user_image. For example, a layout lacking only user_image
    // passes two checks and then throws naming user_image.
    missingId: {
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

      id = R.id.user_image;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentStep3Binding((FrameLayout) rootView, rlNext, tvBack, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
