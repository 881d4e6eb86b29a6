/*
 * Holds typed references to the views of the transport_screen layout, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload inflates the layout and
 * passes its root to bind. bind finds each required child by id, wraps the toolbar view in its own
 * AppActionbarBinding and passes all of them to the private constructor. The fields are final and
 * set once, so the binding reflects the view tree as it was when bind ran. bind checks the ids in
 * field order and throws a NullPointerException naming the first one it cannot find.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class TransportScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot. bind casts the passed view to
   * RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentTransportImage;

  @NonNull
  public final FrameLayout frameInventory;

  @NonNull
  public final RecyclerView gridInventory;

  @NonNull
  public final StyleableTextView labelCurrentTransports;

  @NonNull
  public final StyleableTextView labelInventory;

  @NonNull
  public final StyleableTextView labelNoItems;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final StyleableTextView msgSpace;

  @NonNull
  public final RelativeLayout msgSpaceLayout;

  /**
   * Holds a nested binding over the toolbar view rather than the view itself, so the toolbar's
   * children are reached through that binding's fields.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RecyclerView transportList;

  private TransportScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView currentTransportImage, @NonNull FrameLayout frameInventory,
      @NonNull RecyclerView gridInventory, @NonNull StyleableTextView labelCurrentTransports,
      @NonNull StyleableTextView labelInventory, @NonNull StyleableTextView labelNoItems,
      @NonNull LinearLayout mainLayout, @NonNull StyleableTextView msgSpace,
      @NonNull RelativeLayout msgSpaceLayout, @NonNull AppActionbarBinding toolbar,
      @NonNull RecyclerView transportList) {
    this.rootView = rootView;
    this.currentTransportImage = currentTransportImage;
    this.frameInventory = frameInventory;
    this.gridInventory = gridInventory;
    this.labelCurrentTransports = labelCurrentTransports;
    this.labelInventory = labelInventory;
    this.labelNoItems = labelNoItems;
    this.mainLayout = mainLayout;
    this.msgSpace = msgSpace;
    this.msgSpaceLayout = msgSpaceLayout;
    this.toolbar = toolbar;
    this.transportList = transportList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only to build layout params and
    // returns the layout's own root. Attaching is done by hand below, so bind always receives that
    // root and never the parent.
    View root = inflater.inflate(R.layout.transport_screen, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportScreenBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // id always holds the id tried last, so on a break it names the missing view. For example,
    // with frame_inventory absent, current_transport_image is found first and id is left at
    // R.id.frame_inventory.
    missingId: {
      id = R.id.current_transport_image;
      ImageView currentTransportImage = rootView.findViewById(id);
      if (currentTransportImage == null) {
        break missingId;
      }

      id = R.id.frame_inventory;
      FrameLayout frameInventory = rootView.findViewById(id);
      if (frameInventory == null) {
        break missingId;
      }

      id = R.id.grid_inventory;
      RecyclerView gridInventory = rootView.findViewById(id);
      if (gridInventory == null) {
        break missingId;
      }

      id = R.id.label_current_transports;
      StyleableTextView labelCurrentTransports = rootView.findViewById(id);
      if (labelCurrentTransports == null) {
        break missingId;
      }

      id = R.id.label_inventory;
      StyleableTextView labelInventory = rootView.findViewById(id);
      if (labelInventory == null) {
        break missingId;
      }

      id = R.id.label_no_items;
      StyleableTextView labelNoItems = rootView.findViewById(id);
      if (labelNoItems == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.msg_space;
      StyleableTextView msgSpace = rootView.findViewById(id);
      if (msgSpace == null) {
        break missingId;
      }

      id = R.id.msg_space_layout;
      RelativeLayout msgSpaceLayout = rootView.findViewById(id);
      if (msgSpaceLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as a nested binding as soon as it is found, before transport_list is
      // looked up.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.transport_list;
      RecyclerView transportList = rootView.findViewById(id);
      if (transportList == null) {
        break missingId;
      }

      return new TransportScreenBinding((RelativeLayout) rootView, currentTransportImage,
          frameInventory, gridInventory, labelCurrentTransports, labelInventory, labelNoItems,
          mainLayout, msgSpace, msgSpaceLayout, binding_toolbar, transportList);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
