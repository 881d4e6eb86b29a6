/*
 * Binds the collection layout, a RelativeLayout holding a RecyclerView rv, a ProgressBar loadMore
 * and a TextView labelNoItems. inflate builds the tree and passes its root to bind, which looks up
 * the three IDs in order and returns a binding with all fields set, or throws a
 * NullPointerException naming the first absent ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class CollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView labelNoItems;

  @NonNull
  public final ProgressBar loadMore;

  @NonNull
  public final RecyclerView rv;

  private CollectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelNoItems,
      @NonNull ProgressBar loadMore, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.labelNoItems = labelNoItems;
    this.loadMore = loadMore;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the separate addView keeps the returned view this layout's root
    // even when attaching.
    View root = inflater.inflate(R.layout.collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the layout lacks loadMore, the second check breaks out with id set to
    // R.id.loadMore, and labelNoItems, already found, is discarded.
    missingId: {
      id = R.id.label_no_items;
      TextView labelNoItems = (TextView) rootView.findViewById(id);
      if (labelNoItems == null) {
        break missingId;
      }

      id = R.id.loadMore;
      ProgressBar loadMore = (ProgressBar) rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      return new CollectionBinding((RelativeLayout) rootView, labelNoItems, loadMore, rv);
    }
    // getResourceName yields a readable name such as package:id/loadMore for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
