/*
 * Binds the activity_web_browser layout, whose ConstraintLayout root holds a WebView and a
 * toolbar. bind looks up the WebView, then the toolbar, wraps the toolbar in AppActionbarBinding
 * and builds the instance. The inflate overloads only create the tree and delegate to bind.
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

public final class ActivityWebBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView browser;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityWebBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull WebView browser,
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
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browser;
      WebView browser = rootView.findViewById(id);
      if (browser == null) {
        break missingId;
      }

      // Checked after browser, so when both views are absent the exception names browser.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates the toolbar's inner lookups to AppActionbarBinding.bind; this class keeps only
      // the resulting binding, not the raw toolbar view.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ActivityWebBrowserBinding((ConstraintLayout) rootView, browser, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
