/*
 * Binds the stream sighting image item, a CardView root wrapping one ImageView. inflate builds the
 * tree from item_stream_sighting_images and passes the root to bind. bind requires the
 * img_stream_sighting child and casts the root to CardView, throwing if either step fails.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

@SuppressWarnings("unused")
public final class ItemStreamSightingImagesBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imgStreamSighting;


    private ItemStreamSightingImagesBinding(@NonNull CardView rootView, @NonNull ImageView imgStreamSighting) {

        this.rootView = rootView;
        this.imgStreamSighting = imgStreamSighting;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemStreamSightingImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStreamSightingImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the CardView as the returned view, so the cast in bind sees it
        // rather than parent.
        View root = inflater.inflate(R.layout.item_stream_sighting_images, parent, false);

        // A true flag with a null parent fails here at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemStreamSightingImagesBinding bind(@NonNull View rootView) {
        // id records which lookup is in progress, so after a break the message names the missing
        // view; here only img_stream_sighting can be reported.
        int id;
        missingId: {
            id = R.id.img_stream_sighting;

            ImageView imgStreamSighting = rootView.findViewById(id);
            if (imgStreamSighting == null) {
                break missingId;
            }

            // The cast requires a CardView root. A tree whose root is another type, even one with
            // img_stream_sighting inside, throws ClassCastException here.
            return new ItemStreamSightingImagesBinding((CardView) rootView, imgStreamSighting);
        }
        // The message ends in :id/img_stream_sighting when the image is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
