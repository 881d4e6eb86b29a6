/*
 * Binds the AR instruction layout, a ConstraintLayout with two buttons, btnLater and btnLetsDo,
 * and two text views. inflate builds the tree from layout_ar_instruction_view and hands the root
 * to bind. bind resolves the four children in that order and throws on the first missing id.
 * Because every field is final, the references captured on success stay fixed for the binding's
 * lifetime.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

@SuppressWarnings("unused")
public final class LayoutArInstructionViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnLater;

    @NonNull
    public final Button btnLetsDo;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;


    private LayoutArInstructionViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLater, @NonNull Button btnLetsDo, @NonNull TextView textView2, @NonNull TextView textView3) {

        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnLetsDo = btnLetsDo;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutArInstructionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutArInstructionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the ConstraintLayout as the returned view for the cast in bind;
        // passing true would return parent.
        View root = inflater.inflate(R.layout.layout_ar_instruction_view, parent, false);

        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutArInstructionViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // btnLater, textView2 and textView3 are also looked up by LayoutArViewBinding. Each
            // search is confined to the rootView passed in, so which views come back depends only
            // on the tree given.
            id = R.id.btnLater;
            Button btnLater = rootView.findViewById(id);
            if (btnLater == null) {
                break missingId;
            }

            // Here the second button's id is btnLetsDo; a tree that only has btnLetsGo stops at
            // this lookup.
            id = R.id.btnLetsDo;
            Button btnLetsDo = rootView.findViewById(id);
            if (btnLetsDo == null) {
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

            // The constructor runs only after all four lookups pass, and the cast requires a
            // ConstraintLayout root.
            return new LayoutArInstructionViewBinding((ConstraintLayout) rootView, btnLater, btnLetsDo,
                    textView2, textView3);
        }
        // If only textView3 is missing, id still holds R.id.textView3 and the message ends in
        // :id/textView3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
