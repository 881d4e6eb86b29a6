/*
 * Gives typed access to the create-clan form: name, description, joining cost, joining password,
 * image, continue and create buttons, two layouts, and the toolbar. Either inflate overload builds
 * R.layout.activity_create_clan and passes its root to bind. bind finds all ten views in a fixed
 * order before constructing the object, so any binding handed out is complete. A missing view ends
 * in a NullPointerException naming the first id that was not found.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCreateClanBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final EditText clanDesc;

  @NonNull
  public final CircleImageView clanImage;

  @NonNull
  public final EditText clanJoiningCost;

  @NonNull
  public final EditText clanJoiningPassword;

  @NonNull
  public final EditText clanName;

  @NonNull
  public final LinearLayout freeClan;

  /**
   * This is the R.id.parent LinearLayout inside the form. It is not the ViewGroup named parent
   * that inflate takes as a container.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final AppActionbarBinding toolbar;

  private ActivityCreateClanBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull Button btnCreate, @NonNull EditText clanDesc, @NonNull CircleImageView clanImage,
      @NonNull EditText clanJoiningCost, @NonNull EditText clanJoiningPassword,
      @NonNull EditText clanName, @NonNull LinearLayout freeClan, @NonNull LinearLayout parent,
      @NonNull AppActionbarBinding toolbar) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnCreate = btnCreate;
    this.clanDesc = clanDesc;
    this.clanImage = clanImage;
    this.clanJoiningCost = clanJoiningCost;
    this.clanJoiningPassword = clanJoiningPassword;
    this.clanName = clanName;
    this.freeClan = freeClan;
    this.parent = parent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attachment. The root's XML layout parameters are not
    // applied and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater derive layout parameters, and false keeps attachment for
    // the explicit step below. With attachToParent true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_create_clan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives one exit for every failure. Whichever check breaks leaves its id in
    // place, so with clan_desc and clan_name both missing, clan_desc is checked first and is the
    // one reported.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      Button btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.clan_desc;
      EditText clanDesc = rootView.findViewById(id);
      if (clanDesc == null) {
        break missingId;
      }

      id = R.id.clan_image;
      CircleImageView clanImage = rootView.findViewById(id);
      if (clanImage == null) {
        break missingId;
      }

      id = R.id.clan_joining_cost;
      EditText clanJoiningCost = rootView.findViewById(id);
      if (clanJoiningCost == null) {
        break missingId;
      }

      id = R.id.clan_joining_password;
      EditText clanJoiningPassword = rootView.findViewById(id);
      if (clanJoiningPassword == null) {
        break missingId;
      }

      id = R.id.clan_name;
      EditText clanName = rootView.findViewById(id);
      if (clanName == null) {
        break missingId;
      }

      id = R.id.freeClan;
      LinearLayout freeClan = rootView.findViewById(id);
      if (freeClan == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      // The toolbar is the last lookup here. AppActionbarBinding.bind therefore runs only after
      // the nine other views have been found.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ScrollView, and the constructor arguments must
      // follow its parameter order.
      return new ActivityCreateClanBinding((ScrollView) rootView, btnContinue, btnCreate, clanDesc,
          clanImage, clanJoiningCost, clanJoiningPassword, clanName, freeClan, parent,
          binding_toolbar);
    }
    // The numeric id is turned into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
