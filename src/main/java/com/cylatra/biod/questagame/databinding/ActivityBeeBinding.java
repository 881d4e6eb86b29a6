/*
 * Binds the activity_bee layout, whose ConstraintLayout root holds a WebView and the included
 * action bar. inflate loads the layout and passes the root to bind, which fetches both views by id
 * and throws a NullPointerException naming the first missing one.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityBeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView browser;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityBeeBinding(@NonNull ConstraintLayout rootView, @NonNull WebView browser,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.browser = browser;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If browser is missing, the break leaves id on its resource, so the message names browser and
    // toolbar is never looked up.
    missingId: {
      id = R.id.browser;
      WebView browser = rootView.findViewById(id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityBeeBinding((ConstraintLayout) rootView, browser, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
