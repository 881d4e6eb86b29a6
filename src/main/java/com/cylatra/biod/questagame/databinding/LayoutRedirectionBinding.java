/*
 * Wraps the inflated redirection layout and gives callers typed references to its two buttons and
 * two text views. Both inflate overloads end in bind, which finds each child by id under the root
 * and stores it in a final field, so callers read fields instead of calling findViewById again.
 * Instances come only from these static factories, because the constructor is private.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class LayoutRedirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnLetsPlay;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private LayoutRedirectionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLater,
      @NonNull Button btnLetsPlay, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnLetsPlay = btnLetsPlay;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the inflater use parent only for the root's layout parameters.
    // Attaching is done just below, only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_redirection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedirectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id holding
    // the id that failed. For example, if btnLater is present but btnLetsPlay is absent, the
    // message names btnLetsPlay.
    missingId: {
      id = R.id.btnLater;
      Button btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnLetsPlay;
      Button btnLetsPlay = rootView.findViewById(id);
      if (btnLetsPlay == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutRedirectionBinding((ConstraintLayout) rootView, btnLater, btnLetsPlay,
          textView2, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
