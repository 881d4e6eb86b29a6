/*
 * Gives typed access to the clan settings form: name, description, image, joining password, chat
 * switch, QR and create buttons, and two text labels. Either inflate overload inflates
 * R.layout.activity_clan_settings and defers to bind, or callers pass an existing root straight to
 * bind. bind checks every view in a fixed order and either returns a fully populated binding or
 * throws naming the first missing id. The nested toolbar is exposed as its own AppActionbarBinding
 * instead of a raw view.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityClanSettingsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCreate;

    @NonNull
    public final Button btnGenQR;

    @NonNull
    public final EditText clanDesc;

    @NonNull
    public final CircleImageView clanImage;

    @NonNull
    public final EditText clanJoiningPassword;

    @NonNull
    public final EditText clanName;

    @NonNull
    public final LinearLayout freeClan;

    /**
     * This is the LinearLayout whose id is parent. It is unrelated to the ViewGroup parameter
     * named parent in inflate.
     */
    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final SwitchCompat switchAllowChat;

    @NonNull
    public final AppActionbarBinding toolbar;

    @NonNull
    public final StyleableTextView tvAddPasswordMessage;

    @NonNull
    public final StyleableTextView tvMembersLimit;

    private ActivityClanSettingsBinding(@NonNull ScrollView rootView, @NonNull Button btnCreate,
            @NonNull Button btnGenQR, @NonNull EditText clanDesc, @NonNull CircleImageView clanImage,
            @NonNull EditText clanJoiningPassword, @NonNull EditText clanName,
            @NonNull LinearLayout freeClan, @NonNull LinearLayout parent,
            @NonNull SwitchCompat switchAllowChat, @NonNull AppActionbarBinding toolbar,
            @NonNull StyleableTextView tvAddPasswordMessage, @NonNull StyleableTextView tvMembersLimit) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.btnGenQR = btnGenQR;
        this.clanDesc = clanDesc;
        this.clanImage = clanImage;
        this.clanJoiningPassword = clanJoiningPassword;
        this.clanName = clanName;
        this.freeClan = freeClan;
        this.parent = parent;
        this.switchAllowChat = switchAllowChat;
        this.toolbar = toolbar;
        this.tvAddPasswordMessage = tvAddPasswordMessage;
        this.tvMembersLimit = tvMembersLimit;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no container, so the tree is built detached and the caller is responsible
        // for placing getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClanSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the container for layout parameters but is told not to attach;
        // attachment is done explicitly below so that bind always receives the layout's own root.
        // If attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_clan_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClanSettingsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks out with id set to the resource just tried, and the code after
        // the block turns it into a name. btnCreate is checked first and tv_members_limit last, so
        // if both are missing, the message names btnCreate.
        missingId: {
            id = R.id.btnCreate;
            Button btnCreate = rootView.findViewById(id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.btnGenQR;
            Button btnGenQR = rootView.findViewById(id);
            if (btnGenQR == null) {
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

            // Declares a local that shadows the inflate parameter name only in spirit. Here parent
            // means the R.id.parent LinearLayout found inside rootView.
            id = R.id.parent;
            LinearLayout parent = rootView.findViewById(id);
            if (parent == null) {
                break missingId;
            }

            id = R.id.switchAllowChat;
            SwitchCompat switchAllowChat = rootView.findViewById(id);
            if (switchAllowChat == null) {
                break missingId;
            }

            // The toolbar is looked up as a plain View and wrapped by AppActionbarBinding.bind.
            // That wrapping happens before the two text labels are checked, so it runs even when a
            // later lookup then fails.
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            AppActionbarBinding binding_toolbar = AppActionbarBinding.bind(toolbar);

            id = R.id.tv_add_password_message;
            StyleableTextView tvAddPasswordMessage = rootView.findViewById(id);
            if (tvAddPasswordMessage == null) {
                break missingId;
            }

            id = R.id.tv_members_limit;
            StyleableTextView tvMembersLimit = rootView.findViewById(id);
            if (tvMembersLimit == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ScrollView; a different root type
            // fails here with a ClassCastException.
            return new ActivityClanSettingsBinding((ScrollView) rootView, btnCreate, btnGenQR,
                    clanDesc, clanImage, clanJoiningPassword, clanName, freeClan, parent,
                    switchAllowChat, binding_toolbar, tvAddPasswordMessage, tvMembersLimit);
        }
        // getResourceName turns the numeric id into a package:type/entry string for the message.
        // It throws Resources.NotFoundException if the id is not found in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
