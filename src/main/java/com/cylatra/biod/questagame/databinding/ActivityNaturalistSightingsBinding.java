/*
 * Binds the views of the activity_naturalist_sightings layout to typed fields, so callers reach
 * the choose button, empty-list container, progress bar, recycler, toolbar parts and
 * no-observations text without their own lookups. Callers either use inflate, which creates the
 * layout and then runs bind on its root, or call bind on a view tree they already hold. bind looks
 * up seven ids in a fixed order and builds an instance only when all seven are found. Otherwise it
 * throws, naming the first missing id. The fields are final, so one instance keeps the same view
 * references for its lifetime.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityNaturalistSightingsBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; it is a LinearLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChooseObservation;

  @NonNull
  public final FrameLayout containerEmptyList;

  @NonNull
  public final ProgressBar loadingMore;

  @NonNull
  public final RecyclerView recyclerSightings;

  /**
   * Holds a nested binding built over the view with id toolbar, not that view itself, so the
   * toolbar's children are reached through this object.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView txtNoObservations;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ActivityNaturalistSightingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChooseObservation, @NonNull FrameLayout containerEmptyList,
      @NonNull ProgressBar loadingMore, @NonNull RecyclerView recyclerSightings,
      @NonNull AppActionbarBinding toolbar, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView txtNoObservations) {
    this.rootView = rootView;
    this.btnChooseObservation = btnChooseObservation;
    this.containerEmptyList = containerEmptyList;
    this.loadingMore = loadingMore;
    this.recyclerSightings = recyclerSightings;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.txtNoObservations = txtNoObservations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityNaturalistSightingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNaturalistSightingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the add to the next step; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_naturalist_sightings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNaturalistSightingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_choose_observation;
      Button btnChooseObservation = rootView.findViewById(id);
      if (btnChooseObservation == null) {
        break missingId;
      }

      id = R.id.container_empty_list;
      FrameLayout containerEmptyList = rootView.findViewById(id);
      if (containerEmptyList == null) {
        break missingId;
      }

      id = R.id.loadingMore;
      ProgressBar loadingMore = rootView.findViewById(id);
      if (loadingMore == null) {
        break missingId;
      }

      id = R.id.recycler_sightings;
      RecyclerView recyclerSightings = rootView.findViewById(id);
      if (recyclerSightings == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and only then handed to AppActionbarBinding.bind, so
      // a missing toolbar id is reported here before the nested binding looks at its own children.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.txt_no_observations;
      TextView txtNoObservations = rootView.findViewById(id);
      if (txtNoObservations == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // seven views were found.
      return new ActivityNaturalistSightingsBinding((LinearLayout) rootView, btnChooseObservation,
          containerEmptyList, loadingMore, recyclerSightings, binding_toolbar, toolbarLayout,
          txtNoObservations);
    }
    // Reached only through a break, with id still holding the last id tried: if recycler_sightings
    // is absent, three lookups succeeded and the message names recycler_sightings; getResourceName
    // turns the int into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
