/*
 * Wraps the progress_dialog layout in typed fields: a RelativeLayout root, a loading label, a
 * LinearLayout and a ProgressBar. Callers either use an inflate overload, which ends in bind, or
 * pass an already inflated tree straight to bind. bind resolves the three ids in order and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ProgressDialogBinding implements ViewBinding {
  /**
   * The root
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The label loading with id {@code R.id.label_loading}
   */
  @NonNull
  public final TextView labelLoading;

  /**
   * The layout loading with id {@code R.id.layout_loading}
   */
  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * The loading with id {@code R.id.loading}
   */
  @NonNull
  public final ProgressBar loading;

  /**
   * The only path to an instance is bind, which passes views it has already checked against null.
   */
  private ProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelLoading,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.labelLoading = labelLoading;
    this.layoutLoading = layoutLoading;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root stands alone until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachToParent is false, so the inflater can build layout
    // params for the root from the parent's type. The addView below does the attaching.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the shared error path below and skips the
    // constructor call.
    missingId: {
      id = R.id.label_loading;
      TextView labelLoading = rootView.findViewById(id);
      if (labelLoading == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast then requires the root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new ProgressDialogBinding((RelativeLayout) rootView, labelLoading, layoutLoading,
          loading);
    }
    // getResourceName turns the numeric id into a package:id/name string, such as one ending in
    // id/loading when the ProgressBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
