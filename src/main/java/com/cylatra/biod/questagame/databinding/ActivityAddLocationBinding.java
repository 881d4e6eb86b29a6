/*
 * Binds the activity_add_location layout to typed fields: an address label, name and info text
 * fields, five image views, a divider view, a submit button, and the included action bar wrapped
 * in its own AppActionbarBinding. Callers either inflate the layout through this class or bind a
 * view that is already inflated; both paths end in bind. bind looks up each required view by id
 * and builds the object only when all of them are found. getRoot returns the RelativeLayout at the
 * top of the layout.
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
import com.cylatra.biod.questagame.widget.StyleableButton;

public final class ActivityAddLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final StyleableButton btnSubmit;

  @NonNull
  public final EditText editInfo;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final View rule1;

  /**
   * Wraps the included action bar, whose inner views are reached through this nested binding
   * instead of a plain View.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityAddLocationBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull StyleableButton btnSubmit, @NonNull EditText editInfo, @NonNull EditText editName,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull View rule1,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.address = address;
    this.btnSubmit = btnSubmit;
    this.editInfo = editInfo;
    this.editName = editName;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.rule1 = rule1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params while inflate
    // still returns the inflated root rather than the parent. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_add_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the view is fetched, so a break leaves id naming the first
    // missing view. Only a run that finds every view reaches the constructor and skips the throw
    // below.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      StyleableButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_info;
      EditText editInfo = rootView.findViewById(id);
      if (editInfo == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.rule1;
      View rule1 = rootView.findViewById(id);
      if (rule1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar view is handed to its own binding before the object is built.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new ActivityAddLocationBinding((RelativeLayout) rootView, address, btnSubmit,
          editInfo, editName, image1, image2, image3, image4, image5, rule1, binding_toolbar);
    }
    // The message names only the first missing view by its resource name; views after it in the
    // sequence were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
