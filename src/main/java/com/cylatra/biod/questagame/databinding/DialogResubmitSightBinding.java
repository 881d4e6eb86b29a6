/*
 * Binds the dialog_resubmit_sight layout, whose root is a LinearLayout, to one Button and three
 * StyleableTextView fields. Either inflate overload builds the tree and passes its root to bind.
 * bind finds the four children by id in a fixed order and throws at the first missing one, so a
 * returned binding always has every field set.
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

public final class DialogResubmitSightBinding implements ViewBinding {
  /**
   * The root as a LinearLayout, matching the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLetDoIt;

  @NonNull
  public final StyleableTextView tvGoBack;

  @NonNull
  public final StyleableTextView tvLevel;

  @NonNull
  public final StyleableTextView tvMessage;

  private DialogResubmitSightBinding(@NonNull LinearLayout rootView, @NonNull Button btnLetDoIt,
      @NonNull StyleableTextView tvGoBack, @NonNull StyleableTextView tvLevel,
      @NonNull StyleableTextView tvMessage) {
    this.rootView = rootView;
    this.btnLetDoIt = btnLetDoIt;
    this.tvGoBack = tvGoBack;
    this.tvLevel = tvLevel;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResubmitSightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResubmitSightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot forced false, the inflater returns the layout's own root, which is what
    // bind needs; attachment is done separately below.
    View root = inflater.inflate(R.layout.dialog_resubmit_sight, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResubmitSightBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_let_do_it;
      Button btnLetDoIt = rootView.findViewById(id);
      if (btnLetDoIt == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      // Assigning the result to StyleableTextView means the layout must declare that class for
      // tv_go_back, tv_level and tv_message; any other class fails here with ClassCastException.
      StyleableTextView tvGoBack = rootView.findViewById(id);
      if (tvGoBack == null) {
        break missingId;
      }

      id = R.id.tv_level;
      StyleableTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      StyleableTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new DialogResubmitSightBinding((LinearLayout) rootView, btnLetDoIt, tvGoBack, tvLevel,
          tvMessage);
    }
    // If btn_let_do_it is found but tv_go_back is not, id is R.id.tv_go_back, and its full name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
