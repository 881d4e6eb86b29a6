/*
 * Binds the dialog_quest_duration layout, rooted in a CardView, to fields for its cancel and OK
 * buttons, their LinearLayout container and a RecyclerView. The inflate overloads create the tree
 * and delegate to bind. bind fetches the four children in order and stops with an exception at the
 * first one that is absent.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class DialogQuestDurationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnOk;

  /**
   * Only the view is bound here; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvQuestDuration;

  private DialogQuestDurationBinding(@NonNull CardView rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnLayout, @NonNull Button btnOk,
      @NonNull RecyclerView rvQuestDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.rvQuestDuration = rvQuestDuration;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root while still
    // using the parent's layout params when a parent is given.
    View root = inflater.inflate(R.layout.dialog_quest_duration, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestDurationBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // btn_cancel, btn_layout and btn_ok are ids other dialog bindings use too. findViewById only
      // searches this root's tree, so the same names in other layouts do not clash.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rvQuestDuration;
      RecyclerView rvQuestDuration = rootView.findViewById(id);
      if (rvQuestDuration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new DialogQuestDurationBinding((CardView) rootView, btnCancel, btnLayout, btnOk,
          rvQuestDuration);
    }
    // The id left by the failed lookup, for example R.id.rvQuestDuration when only the list is
    // absent, becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
