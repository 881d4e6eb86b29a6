/*
 * Binds the AR view layout, a ConstraintLayout holding later and lets-go buttons, a close icon, a
 * level-required text, a lock image and two text views. inflate builds the tree from
 * layout_ar_view and delegates to bind. bind runs seven lookups in field order and builds the
 * holder only after the last one succeeds. The layout resembles LayoutArInstructionViewBinding but
 * expects btnLetsGo instead of btnLetsDo, plus three more views.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

@SuppressWarnings("unused")
public final class LayoutArViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLater;

    @NonNull
    public final Button btnLetsGo;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView levelRequired;

    @NonNull
    public final ImageView lockImage;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;


    private LayoutArViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLater, @NonNull Button btnLetsGo, @NonNull ImageView ivClose, @NonNull TextView levelRequired, @NonNull ImageView lockImage, @NonNull TextView textView2, @NonNull TextView textView3) {

        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnLetsGo = btnLetsGo;
        this.ivClose = ivClose;
        this.levelRequired = levelRequired;
        this.lockImage = lockImage;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutArViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutArViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the ConstraintLayout the returned view; passing true would return
        // parent and break the cast in bind.
        View root = inflater.inflate(R.layout.layout_ar_view, parent, false);

        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutArViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btnLater;
            Button btnLater = rootView.findViewById(id);
            if (btnLater == null) {
                break missingId;
            }

            // The id checked here is btnLetsGo, so binding the instruction layout's root would
            // stop here unless that layout also defines it.
            id = R.id.btnLetsGo;
            Button btnLetsGo = rootView.findViewById(id);
            if (btnLetsGo == null) {
                break missingId;
            }

            // The id is iv_close while its field is ivClose; the lookup needs that exact id.
            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.levelRequired;
            TextView levelRequired = rootView.findViewById(id);
            if (levelRequired == null) {
                break missingId;
            }

            id = R.id.lockImage;
            ImageView lockImage = rootView.findViewById(id);
            if (lockImage == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout, or
            // ClassCastException is thrown.
            return new LayoutArViewBinding((ConstraintLayout) rootView, btnLater, btnLetsGo, ivClose, levelRequired,
                    lockImage, textView2, textView3);
        }
        // If lockImage is absent but the first four views are present, id holds R.id.lockImage and
        // the message ends in :id/lockImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
