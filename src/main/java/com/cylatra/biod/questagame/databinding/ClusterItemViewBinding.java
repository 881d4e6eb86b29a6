/*
 * Binds cluster_item_view, a ConstraintLayout with an ImageButton ibClose and a RecyclerView
 * rvClusterItems. The inflate overloads create the layout and pass its root to bind, which finds
 * both children and returns a binding, or throws a NullPointerException with the resource name of
 * whichever ID is missing first, checking ibClose before rvClusterItems.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ClusterItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final RecyclerView rvClusterItems;

  private ClusterItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibClose,
      @NonNull RecyclerView rvClusterItems) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rvClusterItems = rvClusterItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClusterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClusterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; attaching happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.cluster_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClusterItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = (ImageButton) rootView.findViewById(id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rvClusterItems;
      RecyclerView rvClusterItems = (RecyclerView) rootView.findViewById(id);
      if (rvClusterItems == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; bind must be handed this layout's own root.
      return new ClusterItemViewBinding((ConstraintLayout) rootView, ibClose, rvClusterItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
