/*
 * Binds the message detail layout: two action buttons, a loading block made of a progress bar, a
 * text view and their container, a title, a WebView and the included toolbar. The inflate
 * overloads inflate the layout unattached and then pass the root to bind. bind resolves the
 * children in a fixed order, building the toolbar binding part way through, and constructs the
 * instance only once all of them are found. Otherwise it throws with the missing resource name.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateNow;

  @NonNull
  public final Button btnViewSighting;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTxt;

  /**
   * The container for the loading progress bar and its text. The field keeps the layout's id
   * spelling as written.
   */
  @NonNull
  public final LinearLayout messageDetailLadingLayout;

  @NonNull
  public final TextView personalMsgTitle;

  /**
   * A nested binding for the included action bar, not the toolbar view itself.
   */
  @NonNull
  public final AppActionbarBinding toolbar;

  @NonNull
  public final WebView webview;

  private ActivityMessageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateNow, @NonNull Button btnViewSighting,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingTxt,
      @NonNull LinearLayout messageDetailLadingLayout, @NonNull TextView personalMsgTitle,
      @NonNull AppActionbarBinding toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnCreateNow = btnCreateNow;
    this.btnViewSighting = btnViewSighting;
    this.loadingProgress = loadingProgress;
    this.loadingTxt = loadingTxt;
    this.messageDetailLadingLayout = messageDetailLadingLayout;
    this.personalMsgTitle = personalMsgTitle;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. An attachToParent
    // of true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in this order, and the first null breaks out with id naming that view. Any views
    // found earlier are simply dropped.
    missingId: {
      id = R.id.btn_create_now;
      Button btnCreateNow = rootView.findViewById(id);
      if (btnCreateNow == null) {
        break missingId;
      }

      id = R.id.btn_view_sighting;
      Button btnViewSighting = rootView.findViewById(id);
      if (btnViewSighting == null) {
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

      id = R.id.message_detail_lading_layout;
      LinearLayout messageDetailLadingLayout = rootView.findViewById(id);
      if (messageDetailLadingLayout == null) {
        break missingId;
      }

      id = R.id.personal_msg_title;
      TextView personalMsgTitle = rootView.findViewById(id);
      if (personalMsgTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar binding is created before the webview lookup, so if the webview is missing
      // this binding is discarded along with the views found before it.
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The constructor takes the toolbar binding before webview, which differs from the order of
      // the lookups above.
      return new ActivityMessageDetailBinding((LinearLayout) rootView, btnCreateNow,
          btnViewSighting, loadingProgress, loadingTxt, messageDetailLadingLayout,
          personalMsgTitle, binding_toolbar, webview);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
