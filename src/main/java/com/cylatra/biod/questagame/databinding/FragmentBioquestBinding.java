/*
 * Binds the bioquest fragment layout, whose ConstraintLayout root also serves as the
 * constraintLayout field, and whose only looked-up child is a RecyclerView. inflate builds the
 * tree and calls bind; bind takes the root as the layout without any search, then finds the list
 * by id and throws with its resource name if it is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class FragmentBioquestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind takes it from the root instead of finding it by
   * id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView rvBioquest;

  private FragmentBioquestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView rvBioquest) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.rvBioquest = rvBioquest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBioquestBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBioquestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bioquest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBioquestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The root is cast before any id is set; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the missing-view path can run.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The only lookup, so a break always reports rv_bioquest.
      id = R.id.rv_bioquest;
      RecyclerView rvBioquest = rootView.findViewById(id);
      if (rvBioquest == null) {
        break missingId;
      }

      // The same root object is passed twice, as root and as constraintLayout.
      return new FragmentBioquestBinding((ConstraintLayout) rootView, constraintLayout,
          rvBioquest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
