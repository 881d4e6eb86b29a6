/*
 * Binds the challenge-details variant of the stream sighting image item: a ConstraintLayout root
 * with the sighting image, a verified icon, a verified LinearLayout and a gold-received
 * StyleableTextView. Four id lookups run in field order, and the first absent one aborts with a
 * NullPointerException naming it. This layout shares the img_stream_sighting id with
 * ItemStreamSightingImagesBinding but has a different root type. Passing this root to that class's
 * bind would pass the image lookup and then fail its CardView cast.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.widget.StyleableTextView;

@SuppressWarnings("unused")
public final class ItemStreamSightingImagesChallengeDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgStreamSighting;

    @NonNull
    public final ImageView ivVerified;

    @NonNull
    public final LinearLayout layoutVerified;

    @NonNull
    public final StyleableTextView tvGoldReceived;


    private ItemStreamSightingImagesChallengeDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgStreamSighting, @NonNull ImageView ivVerified, @NonNull LinearLayout layoutVerified, @NonNull StyleableTextView tvGoldReceived) {

        this.rootView = rootView;
        this.imgStreamSighting = imgStreamSighting;
        this.ivVerified = ivVerified;
        this.layoutVerified = layoutVerified;
        this.tvGoldReceived = tvGoldReceived;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStreamSightingImagesChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStreamSightingImagesChallengeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the ConstraintLayout the returned view; passing true would return
        // parent.
        View root = inflater.inflate(R.layout.item_stream_sighting_images_challenge_details, parent, false);

        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemStreamSightingImagesChallengeDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.img_stream_sighting;

            ImageView imgStreamSighting = rootView.findViewById(id);
            if (imgStreamSighting == null) {
                break missingId;
            }

            // The lookup order fixes which id is reported: if ivVerified and tvGoldReceived are
            // both absent, the message names ivVerified.
            id = R.id.ivVerified;

            ImageView ivVerified = rootView.findViewById(id);
            if (ivVerified == null) {
                break missingId;
            }

            id = R.id.layoutVerified;

            LinearLayout layoutVerified = rootView.findViewById(id);
            if (layoutVerified == null) {
                break missingId;
            }

            id = R.id.tvGoldReceived;

            StyleableTextView tvGoldReceived = rootView.findViewById(id);
            if (tvGoldReceived == null) {
                break missingId;
            }

            // The holder is built only after all four lookups pass, and the cast requires a
            // ConstraintLayout root.
            return new ItemStreamSightingImagesChallengeDetailsBinding((ConstraintLayout) rootView, imgStreamSighting, ivVerified,
                    layoutVerified, tvGoldReceived);
        }
        // A missing layoutVerified, for example, yields a message ending in :id/layoutVerified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
