/*
 * Wraps a layout whose top-level view is itself an ImageView and exposes that one object twice, as
 * the root and as btnDashboard. Inflation goes through bind, which does no id lookup, only a null
 * check and a cast.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

import java.util.Objects;

@SuppressWarnings("unused")
public final class ItemFeaturedSightingImagesBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView btnDashboard;


    private ItemFeaturedSightingImagesBinding(@NonNull ImageView rootView, @NonNull ImageView btnDashboard) {

        this.rootView = rootView;
        this.btnDashboard = btnDashboard;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFeaturedSightingImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeaturedSightingImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the ImageView the returned view, so it can be cast in bind; a true
        // flag with a null parent fails at addView below.
        View root = inflater.inflate(R.layout.item_featured_sighting_images, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemFeaturedSightingImagesBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView",
        // before the cast is reached.
        Objects.requireNonNull(rootView, "rootView");

        // The root view itself is the dashboard button.
        ImageView btnDashboard = (ImageView) rootView;


        // Both arguments are the same view, so getRoot() == btnDashboard for every binding made
        // here; a non-ImageView root has already thrown ClassCastException at the cast above.
        return new ItemFeaturedSightingImagesBinding(btnDashboard, btnDashboard);
    }
}
