/*
 * Binds the terms and conditions screen: a RelativeLayout root with a ProgressBar, an HtmlTextView
 * and an included toolbar. inflate creates the tree from R.layout.terms_condition_screen and
 * delegates to bind. bind finds loading, terms and toolbar in order, wraps the toolbar in an
 * AppActionbarBinding, and only then builds the instance; any missing view raises an exception
 * with its ID name.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class TermsConditionScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as HtmlTextView, a TextView subclass from the htmltextview library, which callers can
   * fill with HTML-formatted text.
   */
  @NonNull
  public final HtmlTextView terms;

  @NonNull
  public final AppActionbarBinding toolbar;

  private TermsConditionScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loading, @NonNull HtmlTextView terms, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.terms = terms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsConditionScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsConditionScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.terms_condition_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsConditionScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block so its ID can be reported.
    int id;
    // If loading and terms are found but toolbar is not, id is R.id.toolbar when the block ends,
    // so the toolbar is the view named.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.terms;
      HtmlTextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is confirmed non-null, so the nested bind always receives
      // a real view.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new TermsConditionScreenBinding((RelativeLayout) rootView, loading, terms,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
