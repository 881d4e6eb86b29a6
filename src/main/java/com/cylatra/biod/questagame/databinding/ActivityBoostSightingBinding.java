/*
 * Holds typed references to the views of the activity_boost_sighting layout: three
 * IndicatorSeekBar controls, several StyleableTextView labels, a submit Button and an included
 * action bar. inflate builds the tree from the layout and passes it to bind. bind finds each view
 * by id, wraps the included action bar in an AppActionbarBinding, and only then calls the private
 * constructor, so each field of a returned instance is non-null.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.warkiz.widget.IndicatorSeekBar;

public final class ActivityBoostSightingBinding implements ViewBinding {
  /**
   * The same view bind was given, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyleableTextView depthOfIdGold;

  /**
   * Nested binding built in bind from the view with id include; the action bar's children are
   * reached through it.
   */
  @NonNull
  public final AppActionbarBinding include;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final StyleableTextView responseSpeedGold;

  @NonNull
  public final StyleableTextView rewardValueGold;

  @NonNull
  public final IndicatorSeekBar seekBarDepthOfId;

  @NonNull
  public final IndicatorSeekBar seekBarResponseSpd;

  @NonNull
  public final IndicatorSeekBar seekBarRewardValue;

  @NonNull
  public final Button submit;

  @NonNull
  public final StyleableTextView total;

  @NonNull
  public final StyleableTextView totalGold;

  /**
   * Private, so every instance comes from bind, which passes each argument only after finding it.
   */
  private ActivityBoostSightingBinding(@NonNull LinearLayout rootView,
      @NonNull StyleableTextView depthOfIdGold, @NonNull AppActionbarBinding include,
      @NonNull LinearLayout layout, @NonNull StyleableTextView responseSpeedGold,
      @NonNull StyleableTextView rewardValueGold, @NonNull IndicatorSeekBar seekBarDepthOfId,
      @NonNull IndicatorSeekBar seekBarResponseSpd, @NonNull IndicatorSeekBar seekBarRewardValue,
      @NonNull Button submit, @NonNull StyleableTextView total,
      @NonNull StyleableTextView totalGold) {
    this.rootView = rootView;
    this.depthOfIdGold = depthOfIdGold;
    this.include = include;
    this.layout = layout;
    this.responseSpeedGold = responseSpeedGold;
    this.rewardValueGold = rewardValueGold;
    this.seekBarDepthOfId = seekBarDepthOfId;
    this.seekBarResponseSpd = seekBarResponseSpd;
    this.seekBarRewardValue = seekBarRewardValue;
    this.submit = submit;
    this.total = total;
    this.totalGold = totalGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostSightingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostSightingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached whatever attachToParent says; attaching happens by hand next, and parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.activity_boost_sighting, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostSightingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the first absent view in this
    // order; if submit and total are both missing, for example, the message names submit.
    missingId: {
      id = R.id.depthOfIdGold;
      StyleableTextView depthOfIdGold = rootView.findViewById(id);
      if (depthOfIdGold == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The included view is wrapped at once, and the constructor receives this binding rather
      // than the View.
      AppActionbarBinding binding_include = AppActionbarBinding.bind(include);

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.responseSpeedGold;
      StyleableTextView responseSpeedGold = rootView.findViewById(id);
      if (responseSpeedGold == null) {
        break missingId;
      }

      id = R.id.rewardValueGold;
      StyleableTextView rewardValueGold = rootView.findViewById(id);
      if (rewardValueGold == null) {
        break missingId;
      }

      id = R.id.seekBarDepthOfId;
      IndicatorSeekBar seekBarDepthOfId = rootView.findViewById(id);
      if (seekBarDepthOfId == null) {
        break missingId;
      }

      id = R.id.seekBarResponseSpd;
      IndicatorSeekBar seekBarResponseSpd = rootView.findViewById(id);
      if (seekBarResponseSpd == null) {
        break missingId;
      }

      id = R.id.seekBarRewardValue;
      IndicatorSeekBar seekBarRewardValue = rootView.findViewById(id);
      if (seekBarRewardValue == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.total;
      StyleableTextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalGold;
      StyleableTextView totalGold = rootView.findViewById(id);
      if (totalGold == null) {
        break missingId;
      }

      // Assumes the layout's root is a LinearLayout; another root type throws ClassCastException
      // here even though every lookup succeeded.
      return new ActivityBoostSightingBinding((LinearLayout) rootView, depthOfIdGold,
          binding_include, layout, responseSpeedGold, rewardValueGold, seekBarDepthOfId,
          seekBarResponseSpd, seekBarRewardValue, submit, total, totalGold);
    }
    // Only a break reaches here; getResourceName gives the id's package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
