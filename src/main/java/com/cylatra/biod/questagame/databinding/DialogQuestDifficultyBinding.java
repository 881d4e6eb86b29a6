/*
 * Binds the views of the dialog_quest_difficulty layout, whose root is a CardView, into one
 * object: two StyleableButton fields, a CheckBox, a Spinner and a TextView. inflate builds the
 * tree and hands its root to bind. bind looks up the five children by id in turn and either
 * returns a complete binding or throws naming the first missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;

public final class DialogQuestDifficultyBinding implements ViewBinding {
  /**
   * Typed as CardView to match the cast in bind; getRoot hands out this same view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StyleableButton btnCancel;

  @NonNull
  public final StyleableButton btnRequestQuest;

  @NonNull
  public final CheckBox cbRemainAnonymous;

  @NonNull
  public final Spinner spnDifficultyLevel;

  @NonNull
  public final TextView textView8;

  private DialogQuestDifficultyBinding(@NonNull CardView rootView,
      @NonNull StyleableButton btnCancel, @NonNull StyleableButton btnRequestQuest,
      @NonNull CheckBox cbRemainAnonymous, @NonNull Spinner spnDifficultyLevel,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRequestQuest = btnRequestQuest;
    this.cbRemainAnonymous = cbRemainAnonymous;
    this.spnDifficultyLevel = spnDifficultyLevel;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, and
    // attachment happens by hand just below.
    View root = inflater.inflate(R.layout.dialog_quest_difficulty, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestDifficultyBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // These ids are camel-case names such as btnCancel, not the btn_cancel id the other dialogs
      // look up, so the layout must declare exactly these names.
      id = R.id.btnCancel;
      StyleableButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnRequestQuest;
      StyleableButton btnRequestQuest = rootView.findViewById(id);
      if (btnRequestQuest == null) {
        break missingId;
      }

      id = R.id.cbRemainAnonymous;
      CheckBox cbRemainAnonymous = rootView.findViewById(id);
      if (cbRemainAnonymous == null) {
        break missingId;
      }

      id = R.id.spnDifficultyLevel;
      Spinner spnDifficultyLevel = rootView.findViewById(id);
      if (spnDifficultyLevel == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given view is not a CardView.
      return new DialogQuestDifficultyBinding((CardView) rootView, btnCancel, btnRequestQuest,
          cbRemainAnonymous, spnDifficultyLevel, textView8);
    }
    // If btnCancel and btnRequestQuest are found but cbRemainAnonymous is not, id holds
    // R.id.cbRemainAnonymous, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
