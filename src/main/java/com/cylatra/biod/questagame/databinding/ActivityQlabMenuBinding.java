/*
 * Binds the activity_qlab_menu layout, a LinearLayout root holding two action buttons, the toolbar
 * and a settings text, to typed fields. inflate creates the layout and then calls bind on its
 * root, and bind can also be used alone on a tree that already exists. bind looks up four ids in
 * order; the first absent one stops the search and becomes the id named in the thrown exception,
 * so the instance is built only when all four exist.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityQlabMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCategorizeSightings;

  @NonNull
  public final Button btnIdentifySightings;

  /**
   * Nested binding for the toolbar view, created through AppActionbarBinding.bind once that view
   * is found.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final TextView txtChangeMySettings;

  private ActivityQlabMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCategorizeSightings, @NonNull Button btnIdentifySightings,
      @NonNull AppActionbarBinding toolbar, @NonNull TextView txtChangeMySettings) {
    this.rootView = rootView;
    this.btnCategorizeSightings = btnCategorizeSightings;
    this.btnIdentifySightings = btnIdentifySightings;
    this.toolbar = toolbar;
    this.txtChangeMySettings = txtChangeMySettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQlabMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQlabMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the attach step under
    // attachToParent; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_qlab_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQlabMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnCategorizeSightings;
      Button btnCategorizeSightings = rootView.findViewById(id);
      if (btnCategorizeSightings == null) {
        break missingId;
      }

      id = R.id.btnIdentifySightings;
      Button btnIdentifySightings = rootView.findViewById(id);
      if (btnIdentifySightings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found, so the nested bind never receives null from
      // this call.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.txtChangeMySettings;
      TextView txtChangeMySettings = rootView.findViewById(id);
      if (txtChangeMySettings == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityQlabMenuBinding((LinearLayout) rootView, btnCategorizeSightings,
          btnIdentifySightings, binding_toolbar, txtChangeMySettings);
    }
    // Reached by a break only, so id is the lookup that failed, for example txtChangeMySettings
    // when the three views before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
