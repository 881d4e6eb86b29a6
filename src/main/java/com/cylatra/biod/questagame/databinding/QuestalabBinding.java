/*
 * Binds the questalab tree, which holds a ProgressBar, a WebView and the toolbar, the last wrapped
 * in its own AppActionbarBinding. bind checks progressBar2, then toolbar, then webView, and builds
 * the instance only when all three exist. inflate only creates the tree and routes it through
 * bind.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class QuestalabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final WebView webView;

  private QuestalabBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar2,
      @NonNull AppActionbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar2 = progressBar2;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestalabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestalabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout parameters only; the attach step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.questalab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestalabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Created before webView is searched, so the nested toolbar binding is built even when the
      // later webView check fails and the method throws.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // Last check. If webView is absent, id is R.id.webView when the block is left, and the
      // message names that resource.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout; any other type
      // throws ClassCastException here.
      return new QuestalabBinding((RelativeLayout) rootView, progressBar2, binding_toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
