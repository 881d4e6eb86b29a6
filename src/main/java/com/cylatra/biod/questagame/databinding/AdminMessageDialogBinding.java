/*
 * Binds the admin_message_dialog layout: a CardView root with a styled button, a check box, two
 * styled text views and a WebView. bind finds five children by id in order, takes the root itself
 * as cardView, and builds the instance. A missing child stops it with a NullPointerException
 * naming that id. The inflate overloads only create the tree and delegate to bind.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableButton;
import com.cylatra.biod.questagame.widget.StyleableTextView;

public final class AdminMessageDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final StyleableButton btnGotIt;

  /**
   * Holds the same object as rootView, so cardView and getRoot() are interchangeable references.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox chkGotIt;

  @NonNull
  public final StyleableTextView textView4;

  @NonNull
  public final StyleableTextView txtTitle;

  @NonNull
  public final WebView wvMessage;

  private AdminMessageDialogBinding(@NonNull CardView rootView, @NonNull StyleableButton btnGotIt,
      @NonNull CardView cardView, @NonNull CheckBox chkGotIt, @NonNull StyleableTextView textView4,
      @NonNull StyleableTextView txtTitle, @NonNull WebView wvMessage) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.cardView = cardView;
    this.chkGotIt = chkGotIt;
    this.textView4 = textView4;
    this.txtTitle = txtTitle;
    this.wvMessage = wvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching, when asked for, is done
    // below with addView.
    View root = inflater.inflate(R.layout.admin_message_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnGotIt;
      StyleableButton btnGotIt = rootView.findViewById(id);
      if (btnGotIt == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly, so no id check applies. A root that is not a
      // CardView fails here with ClassCastException, before chkGotIt is looked up.
      CardView cardView = (CardView) rootView;

      id = R.id.chkGotIt;
      CheckBox chkGotIt = rootView.findViewById(id);
      if (chkGotIt == null) {
        break missingId;
      }

      id = R.id.textView4;
      StyleableTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      StyleableTextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.wvMessage;
      WebView wvMessage = rootView.findViewById(id);
      if (wvMessage == null) {
        break missingId;
      }

      return new AdminMessageDialogBinding((CardView) rootView, btnGotIt, cardView, chkGotIt,
          textView4, txtTitle, wvMessage);
    }
    // id still holds the failed lookup. For example, if wvMessage alone were absent, the first
    // four checks pass and the message names wvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
