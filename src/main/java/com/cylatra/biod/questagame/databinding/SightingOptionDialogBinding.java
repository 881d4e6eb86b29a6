/*
 * Binds the sighting_option_dialog layout, whose root is a ConstraintLayout holding close, photo
 * and video images and three TextViews. inflate builds the layout without letting the inflater
 * attach it, adds it to the parent only when asked, and passes the root to bind. bind checks each
 * of the six ids in turn and creates the binding only if all are found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing view.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class SightingOptionDialogBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot gives callers constraint-specific methods without
   * casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  private SightingOptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgPhoto, @NonNull ImageView imgVideo,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPhoto = imgPhoto;
    this.imgVideo = imgVideo;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SightingOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SightingOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, must come back from the inflater, because bind casts it to
    // ConstraintLayout and searches its descendants.
    View root = inflater.inflate(R.layout.sighting_option_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SightingOptionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids are camel case, and the R.id constants keep that spelling, so renaming an id in
      // the layout requires the same rename here.
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = rootView.findViewById(id);
      if (imgVideo == null) {
        break missingId;
      }

      // The three TextView ids carry numeric suffixes; the assignments cast to TextView, so each
      // must be a TextView or subclass in the layout.
      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // The cast succeeds only if the dialog layout's top-level element is a ConstraintLayout or a
      // subclass; any other root throws ClassCastException.
      return new SightingOptionDialogBinding((ConstraintLayout) rootView, imgClose, imgPhoto,
          imgVideo, textView5, textView6, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that drops one of these ids fails only at runtime, when
    // bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
