/*
 * Binds the fragment_message layout, a ConstraintLayout root holding a Button, a ProgressBar and a
 * RecyclerView. inflate creates the tree and forwards its root to bind, which looks up the three
 * IDs in turn. It builds the binding only if all three are present; otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMarkAllRead;

  @NonNull
  public final ProgressBar loadMore;

  @NonNull
  public final RecyclerView rvMessage;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMarkAllRead, @NonNull ProgressBar loadMore,
      @NonNull RecyclerView rvMessage) {
    this.rootView = rootView;
    this.btnMarkAllRead = btnMarkAllRead;
    this.loadMore = loadMore;
    this.rvMessage = rvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // If rvMessage is the only missing view, btnMarkAllRead and loadMore still resolve and id ends
    // as R.id.rvMessage. The break then sends control past the return to the throw.
    missingId: {
      id = R.id.btnMarkAllRead;
      Button btnMarkAllRead = rootView.findViewById(id);
      if (btnMarkAllRead == null) {
        break missingId;
      }

      id = R.id.loadMore;
      ProgressBar loadMore = rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = rootView.findViewById(id);
      if (rvMessage == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new FragmentMessageBinding((ConstraintLayout) rootView, btnMarkAllRead, loadMore,
          rvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
