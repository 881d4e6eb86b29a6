/*
 * Holds typed references to the views of the quest request map layout: an address field, a
 * no-quest label, a location pointer image and the nested toolbar binding. bind checks each view
 * under a given root before the private constructor stores them. The inflate overloads produce
 * that root from the activity_request_quest_map layout.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityRequestQuestMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView lblNoQuest;

  @NonNull
  public final ImageView locationPointer;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityRequestQuestMapBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText address, @NonNull TextView lblNoQuest, @NonNull ImageView locationPointer,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.address = address;
    this.lblNoQuest = lblNoQuest;
    this.locationPointer = locationPointer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestQuestMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller has to add it to
    // a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestQuestMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_request_quest_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestQuestMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be named in the exception.
    int id;
    // Four lookups run in order: address, lbl_no_quest, location_pointer, toolbar. The toolbar
    // view is bound through AppActionbarBinding only after its own null check passes.
    missingId: {
      id = R.id.address;
      EditText address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.lbl_no_quest;
      TextView lblNoQuest = rootView.findViewById(id);
      if (lblNoQuest == null) {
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
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires the root given to bind to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityRequestQuestMapBinding((RelativeLayout) rootView, address, lblNoQuest,
          locationPointer, binding_toolbar);
    }
    // getResourceName throws Resources.NotFoundException instead if the id has no entry in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
