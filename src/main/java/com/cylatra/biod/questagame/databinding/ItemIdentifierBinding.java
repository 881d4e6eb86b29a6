/*
 * Binds the identifier item, a ConstraintLayout root with one required StyleableTextView child.
 * inflate builds the tree from item_identifier and delegates to bind, which resolves the child by
 * id and either builds the holder or throws a NullPointerException naming the missing id.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

@SuppressWarnings("unused")
public final class ItemIdentifierBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final StyleableTextView identifierName;


    private ItemIdentifierBinding(@NonNull ConstraintLayout rootView, @NonNull StyleableTextView identifierName) {

        this.rootView = rootView;
        this.identifierName = identifierName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the ConstraintLayout itself so bind can cast it;
        // passing true would return parent instead.
        View root = inflater.inflate(R.layout.item_identifier, parent, false);

        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemIdentifierBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.identifierName;
            // findViewById checks rootView itself and all its descendants, not only direct
            // children.
            StyleableTextView identifierName = rootView.findViewById(id);
            if (identifierName == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, or ClassCastException is thrown.
            return new ItemIdentifierBinding((ConstraintLayout) rootView, identifierName);
        }
        // For example, a missing child yields a message ending in :id/identifierName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
