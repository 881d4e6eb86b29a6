/*
 * Binds the location marker info dialog. It gives typed access to an arrow image, a location
 * image, two StyleableTextView fields for name and description, and a LinearLayout. bind looks up
 * the five children under a RelativeLayout root in a fixed order. It either builds the binding
 * with all of them or throws a NullPointerException naming the first id it could not find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class LocationMarkerInfoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final StyleableTextView locDesc;

  @NonNull
  public final ImageView locationImageView;

  @NonNull
  public final StyleableTextView locationName;

  @NonNull
  public final LinearLayout middleLayout;

  private LocationMarkerInfoDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull StyleableTextView locDesc,
      @NonNull ImageView locationImageView, @NonNull StyleableTextView locationName,
      @NonNull LinearLayout middleLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.locDesc = locDesc;
    this.locationImageView = locationImageView;
    this.locationName = locationName;
    this.middleLayout = middleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationMarkerInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationMarkerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, so bind runs on the same view whether or not it was added to
    // parent. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.location_marker_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationMarkerInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after this block with id still set to the id just
    // searched. That is what lets one throw statement report any of the five views.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.loc_desc;
      // findViewById returns the view cast to the local's declared StyleableTextView type. A view
      // of another class at this id would cause a ClassCastException on assignment.
      StyleableTextView locDesc = rootView.findViewById(id);
      if (locDesc == null) {
        break missingId;
      }

      id = R.id.location_imageView;
      ImageView locationImageView = rootView.findViewById(id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.location_name;
      StyleableTextView locationName = rootView.findViewById(id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      LinearLayout middleLayout = rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails here.
      return new LocationMarkerInfoDialogBinding((RelativeLayout) rootView, arrow, locDesc,
          locationImageView, locationName, middleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
