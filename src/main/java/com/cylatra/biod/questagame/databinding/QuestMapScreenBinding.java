/*
 * Binds the quest_map_screen tree and exposes an address EditText, a locationPointer ImageView and
 * the toolbar. The toolbar is held as a nested AppActionbarBinding built from the found toolbar
 * view, not as the raw view. inflate builds the tree and passes it to bind, which checks each id
 * in turn and throws on the first one that is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class QuestMapScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final ImageView locationPointer;

  /**
   * Holds a binding over the toolbar's subtree rather than the View itself; it is created once in
   * bind and never replaced.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private QuestMapScreenBinding(@NonNull RelativeLayout rootView, @NonNull EditText address,
      @NonNull ImageView locationPointer, @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.address = address;
    this.locationPointer = locationPointer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestMapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestMapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quest_map_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestMapScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.location_pointer;
      ImageView locationPointer = rootView.findViewById(id);
      if (locationPointer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is known to exist and before the constructor runs, so
      // the outer binding never wraps a toolbar binding for a missing view.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      return new QuestMapScreenBinding((RelativeLayout) rootView, address, locationPointer,
          binding_toolbar);
    }
    // id holds whichever of address, location_pointer or toolbar was searched last, which is the
    // one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
