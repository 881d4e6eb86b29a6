/*
 * Binds the activity_quest_request layout, a LinearLayout root with two anchor views and the
 * toolbar, to typed fields. inflate creates the layout and then calls bind on its root, and bind
 * can run alone on an existing tree. bind checks three ids in order and builds the instance only
 * when all are found; otherwise it throws, naming the first missing one.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityQuestRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final View anchorViewReference;

  /**
   * A nested binding over the toolbar view, made by AppActionbarBinding.bind.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityQuestRequestBinding(@NonNull LinearLayout rootView, @NonNull View anchorView,
      @NonNull View anchorViewReference, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.anchorViewReference = anchorViewReference;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_quest_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.anchorView;
      View anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.anchorViewReference;
      View anchorViewReference = rootView.findViewById(id);
      if (anchorViewReference == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar lookup succeeded, so the nested bind gets a found view.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // Throws ClassCastException unless the root is a LinearLayout.
      return new ActivityQuestRequestBinding((LinearLayout) rootView, anchorView,
          anchorViewReference, binding_toolbar);
    }
    // id still holds the lookup that failed, for example anchorViewReference when only anchorView
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
