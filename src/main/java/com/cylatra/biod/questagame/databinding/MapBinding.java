/*
 * Binds the map screen. Under a LinearLayout root it finds a DrawerLayout, a RelativeLayout, a
 * ListView, a map FrameLayout, a category Spinner, a play button, an error text, and several
 * progress bars with their labels and layouts. inflate creates the tree from R.layout.map and
 * passes it to bind. bind resolves fourteen children in a fixed order and stores each in a final
 * field. Any absent child stops binding with a NullPointerException naming its id, so a binding
 * that exists always has every field set.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class MapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlayQuestaTag;

  @NonNull
  public final Spinner categorySpinner;

  /**
   * Found by id like the other fields, so it may sit anywhere below the root; findViewById
   * searches the root and all its descendants.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView labelMoreLoading;

  @NonNull
  public final RelativeLayout leftDrawer;

  @NonNull
  public final ListView listview002;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ProgressBar moreLoading;

  @NonNull
  public final LinearLayout moreLoadingLayout;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Private; the only caller is bind, which passes the fourteen views in the same order as the
   * fields are declared.
   */
  private MapBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlayQuestaTag,
      @NonNull Spinner categorySpinner, @NonNull DrawerLayout drawerLayout, @NonNull TextView error,
      @NonNull TextView labelMoreLoading, @NonNull RelativeLayout leftDrawer,
      @NonNull ListView listview002, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt,
      @NonNull FrameLayout mapLayout, @NonNull ProgressBar moreLoading,
      @NonNull LinearLayout moreLoadingLayout, @NonNull ProgressBar progressBar2) {
    this.rootView = rootView;
    this.btnPlayQuestaTag = btnPlayQuestaTag;
    this.categorySpinner = categorySpinner;
    this.drawerLayout = drawerLayout;
    this.error = error;
    this.labelMoreLoading = labelMoreLoading;
    this.leftDrawer = leftDrawer;
    this.listview002 = listview002;
    this.loadingLayout = loadingLayout;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.mapLayout = mapLayout;
    this.moreLoading = moreLoading;
    this.moreLoadingLayout = moreLoadingLayout;
    this.progressBar2 = progressBar2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so the inflater never attaches. The root is added to
    // parent below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so the break carries the failing id out of the
    // block. For example, with mapLayout missing but all earlier ids present, the error names
    // mapLayout's resource.
    missingId: {
      id = R.id.btnPlayQuestaTag;
      Button btnPlayQuestaTag = rootView.findViewById(id);
      if (btnPlayQuestaTag == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = rootView.findViewById(id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      // The declared local type makes findViewById cast the found view to DrawerLayout. A plain
      // layout at this id would throw ClassCastException.
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.label_more_loading;
      TextView labelMoreLoading = rootView.findViewById(id);
      if (labelMoreLoading == null) {
        break missingId;
      }

      id = R.id.left_drawer;
      RelativeLayout leftDrawer = rootView.findViewById(id);
      if (leftDrawer == null) {
        break missingId;
      }

      id = R.id.listview002;
      ListView listview002 = rootView.findViewById(id);
      if (listview002 == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = rootView.findViewById(id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.more_loading;
      ProgressBar moreLoading = rootView.findViewById(id);
      if (moreLoading == null) {
        break missingId;
      }

      id = R.id.more_loading_layout;
      LinearLayout moreLoadingLayout = rootView.findViewById(id);
      if (moreLoadingLayout == null) {
        break missingId;
      }

      // Last lookup; its id decides the message only when all thirteen earlier views were found.
      id = R.id.progressBar2;
      ProgressBar progressBar2 = rootView.findViewById(id);
      if (progressBar2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MapBinding((LinearLayout) rootView, btnPlayQuestaTag, categorySpinner, drawerLayout,
          error, labelMoreLoading, leftDrawer, listview002, loadingLayout, loadingProgress,
          loadingTxt, mapLayout, moreLoading, moreLoadingLayout, progressBar2);
    }
    // Converts the numeric id into its package:type/entry resource name. This runs only after a
    // break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
