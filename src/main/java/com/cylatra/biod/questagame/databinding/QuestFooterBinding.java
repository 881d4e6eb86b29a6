/*
 * Binds the quest_footer layout, a RelativeLayout root with a single TextView under R.id.footer,
 * to typed fields. inflate creates the tree and hands it to bind, which fails fast if the footer
 * view is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class QuestFooterBinding implements ViewBinding {
  /**
   * The root
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The footer with id {@code R.id.footer}
   */
  @NonNull
  public final TextView footer;

  private QuestFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; a parent must be supplied through the overload below to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quest_footer, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestFooterBinding bind(@NonNull View rootView) {
    // With only one view to find, no labeled block is used; the check and the error are inline.
    int id = R.id.footer;
    TextView footer = rootView.findViewById(id);
    if (footer == null) {
      // The message ends with the resource name, in package:id/footer form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the root to be a RelativeLayout; another root type throws ClassCastException here.
    return new QuestFooterBinding((RelativeLayout) rootView, footer);
  }
}
