/*
 * Binds one inflated row_my_sighting layout to typed references for twenty-one of its child views,
 * so callers look each one up once instead of calling findViewById repeatedly. Either inflate
 * overload builds the view tree and passes it to bind. bind checks the children in a fixed order
 * and creates an instance only when every one is present. The private constructor therefore only
 * ever receives non-null views, and the root must be a ConstraintLayout because bind casts it. A
 * missing child ends binding with a NullPointerException that names the first absent id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class RowMySightingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that bind received, typed as
   * ConstraintLayout after the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view found under the matching R.id entry, and bind guarantees it
   * is non-null before the constructor runs, so callers can use these without null checks.
   */
  @NonNull
  public final FrameLayout Layout2;

  @NonNull
  public final Button boost;

  @NonNull
  public final Button btnAddTime;

  @NonNull
  public final Button btnIdentifySightings;

  @NonNull
  public final Button findExpert;

  @NonNull
  public final ImageView ivVideoIcon;

  @NonNull
  public final LinearLayout layoutId;

  @NonNull
  public final ImageView more;

  @NonNull
  public final StyleableTextView myGoldReceived;

  @NonNull
  public final StyleableTextView mySightingDate;

  @NonNull
  public final ImageView mySightingImage;

  @NonNull
  public final StyleableTextView mySpeciesName;

  @NonNull
  public final StyleableTextView mySpeciesSname;

  @NonNull
  public final StyleableTextView myStatus;

  @NonNull
  public final StyleableTextView myWaitingText;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView progressPercentage;

  @NonNull
  public final TextView tvAddTime;

  /**
   * Typed as plain View, so callers get no widget-specific methods; bind only checks that some
   * view with this id exists.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final Button viewSighting;

  /**
   * Private, so bind is the only way to get an instance; the constructor stores references and
   * does no lookups or checks of its own.
   */
  private RowMySightingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout Layout2,
      @NonNull Button boost, @NonNull Button btnAddTime, @NonNull Button btnIdentifySightings,
      @NonNull Button findExpert, @NonNull ImageView ivVideoIcon, @NonNull LinearLayout layoutId,
      @NonNull ImageView more, @NonNull StyleableTextView myGoldReceived,
      @NonNull StyleableTextView mySightingDate, @NonNull ImageView mySightingImage,
      @NonNull StyleableTextView mySpeciesName, @NonNull StyleableTextView mySpeciesSname,
      @NonNull StyleableTextView myStatus, @NonNull StyleableTextView myWaitingText,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressLayout,
      @NonNull TextView progressPercentage, @NonNull TextView tvAddTime, @NonNull View view2,
      @NonNull Button viewSighting) {
    this.rootView = rootView;
    this.Layout2 = Layout2;
    this.boost = boost;
    this.btnAddTime = btnAddTime;
    this.btnIdentifySightings = btnIdentifySightings;
    this.findExpert = findExpert;
    this.ivVideoIcon = ivVideoIcon;
    this.layoutId = layoutId;
    this.more = more;
    this.myGoldReceived = myGoldReceived;
    this.mySightingDate = mySightingDate;
    this.mySightingImage = mySightingImage;
    this.mySpeciesName = mySpeciesName;
    this.mySpeciesSname = mySpeciesSname;
    this.myStatus = myStatus;
    this.myWaitingText = myWaitingText;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.progressPercentage = progressPercentage;
    this.tvAddTime = tvAddTime;
    this.view2 = view2;
    this.viewSighting = viewSighting;
  }

  /**
   * Returns the layout root, which is what a caller adds to a container or hands to a list; after
   * inflate with attachToParent true it is already a child of that parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and
   * nothing is attached.
   */
  @NonNull
  public static RowMySightingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build the root's layout parameters; attaching is a separate addView
   * step, so attachToParent true requires a non-null parent or addView is called on null.
   */
  @NonNull
  public static RowMySightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; with true it would attach
    // and return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.row_my_sighting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout missing a required view throws while its root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one made by inflate; lookups
   * run in field order and stop at the first id for which findViewById returns null.
   */
  @NonNull
  public static RowMySightingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.Layout2;
      FrameLayout Layout2 = rootView.findViewById(id);
      if (Layout2 == null) {
        break missingId;
      }

      id = R.id.boost;
      Button boost = rootView.findViewById(id);
      if (boost == null) {
        break missingId;
      }

      id = R.id.btnAddTime;
      Button btnAddTime = rootView.findViewById(id);
      if (btnAddTime == null) {
        break missingId;
      }

      id = R.id.btnIdentifySightings;
      Button btnIdentifySightings = rootView.findViewById(id);
      if (btnIdentifySightings == null) {
        break missingId;
      }

      // The resource name and the field name differ here: R.id.find_expert is stored as
      // findExpert, as R.id.layout_id is stored as layoutId.
      id = R.id.find_expert;
      Button findExpert = rootView.findViewById(id);
      if (findExpert == null) {
        break missingId;
      }

      id = R.id.ivVideoIcon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.layout_id;
      LinearLayout layoutId = rootView.findViewById(id);
      if (layoutId == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.my_gold_received;
      StyleableTextView myGoldReceived = rootView.findViewById(id);
      if (myGoldReceived == null) {
        break missingId;
      }

      id = R.id.my_sighting_date;
      StyleableTextView mySightingDate = rootView.findViewById(id);
      if (mySightingDate == null) {
        break missingId;
      }

      id = R.id.my_sighting_image;
      ImageView mySightingImage = rootView.findViewById(id);
      if (mySightingImage == null) {
        break missingId;
      }

      id = R.id.my_species_name;
      StyleableTextView mySpeciesName = rootView.findViewById(id);
      if (mySpeciesName == null) {
        break missingId;
      }

      id = R.id.my_species_sname;
      StyleableTextView mySpeciesSname = rootView.findViewById(id);
      if (mySpeciesSname == null) {
        break missingId;
      }

      id = R.id.my_status;
      StyleableTextView myStatus = rootView.findViewById(id);
      if (myStatus == null) {
        break missingId;
      }

      id = R.id.my_waiting_text;
      StyleableTextView myWaitingText = rootView.findViewById(id);
      if (myWaitingText == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressPercentage;
      TextView progressPercentage = rootView.findViewById(id);
      if (progressPercentage == null) {
        break missingId;
      }

      id = R.id.tvAddTime;
      TextView tvAddTime = rootView.findViewById(id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewSighting;
      Button viewSighting = rootView.findViewById(id);
      if (viewSighting == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast to ConstraintLayout happens
      // here, after the checks, so a root of the wrong type throws ClassCastException only once
      // every child has been found.
      return new RowMySightingBinding((ConstraintLayout) rootView, Layout2, boost, btnAddTime,
          btnIdentifySightings, findExpert, ivVideoIcon, layoutId, more, myGoldReceived,
          mySightingDate, mySightingImage, mySpeciesName, mySpeciesSname, myStatus, myWaitingText,
          progress, progressLayout, progressPercentage, tvAddTime, view2, viewSighting);
    }
    // id still holds the last id tried, which is the one that failed; for example, if both
    // tvAddTime and view2 are absent, the message names tvAddTime because it is checked first.
    // getResourceName expands the id into the full package:type/entry form and throws
    // Resources.NotFoundException instead if the root's resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
