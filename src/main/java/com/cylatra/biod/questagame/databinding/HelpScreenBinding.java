/*
 * Binds help_screen, a RelativeLayout holding a ProgressBar, an included action bar and a WebView,
 * and exposes them as typed fields. Inflation always ends in bind, which finds the children in a
 * fixed order. The toolbar view is wrapped in its own AppActionbarBinding before the WebView
 * lookup. bind throws with the id of the first child it cannot find.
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

public final class HelpScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  /**
   * This is the nested binding built from the view under R.id.toolbar, so callers reach the action
   * bar's own children through it.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final WebView webview;

  private HelpScreenBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull AppActionbarBinding toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.loading = loading;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params, but attach is false so the inflated root comes back.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.help_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar is found, before the webview is
      // checked, so any exception from AppActionbarBinding.bind comes ahead of a missing-webview
      // error.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HelpScreenBinding((RelativeLayout) rootView, loading, binding_toolbar, webview);
    }
    // The message names whichever of loading, toolbar or webview was checked last, which is the
    // first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
