/*
 * Binds the activity_options layout, a RelativeLayout root holding a list view, the toolbar and
 * the layout around it, to typed fields. inflate creates the layout and passes its root to bind,
 * while bind alone works on an existing view tree. bind checks three ids in order and throws,
 * naming the first one not found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView optionsList;

  /**
   * A nested binding over the toolbar view, built by AppActionbarBinding.bind rather than stored
   * as the raw view.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  private ActivityOptionsBinding(@NonNull RelativeLayout rootView, @NonNull ListView optionsList,
      @NonNull AppActionbarBinding toolbar, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.optionsList = optionsList;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.options_list;
      ListView optionsList = rootView.findViewById(id);
      if (optionsList == null) {
        break missingId;
      }

      // Looked up second, so a layout missing both options_list and toolbar reports options_list.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityOptionsBinding((RelativeLayout) rootView, optionsList, binding_toolbar,
          toolbarLayout);
    }
    // The id holds whichever lookup failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
