/*
 * Binds the naturalist sighting item, a RelativeLayout holding a details button, a sighting image
 * and three text views for date, location and name. bind checks the five children in that order.
 * The id of the first one not found goes into the exception message, so a layout lacking both
 * txt_date and txt_name reports txt_date. The constructor is called only after all five lookups
 * succeed, so bind never returns a partly filled holder.
 */
package com.cylatra.biod.questagame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylatra.biod.questagame.R;

@SuppressWarnings("unused")
public final class ItemNaturalistSightingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnDetails;

    @NonNull
    public final ImageView imgSighting;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtLocation;

    @NonNull
    public final TextView txtName;


    private ItemNaturalistSightingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDetails, @NonNull ImageView imgSighting, @NonNull TextView txtDate, @NonNull TextView txtLocation, @NonNull TextView txtName) {

        this.rootView = rootView;
        this.btnDetails = btnDetails;
        this.imgSighting = imgSighting;
        this.txtDate = txtDate;
        this.txtLocation = txtLocation;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNaturalistSightingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNaturalistSightingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the RelativeLayout as the returned view; true would make inflate
        // return parent and break the cast in bind.
        View root = inflater.inflate(R.layout.item_naturalist_sighting, parent, false);

        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemNaturalistSightingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_details;

            Button btnDetails = rootView.findViewById(id);
            if (btnDetails == null) {
                break missingId;
            }

            // img_sighting is also looked up by ItemFeaturedSightingDashboardBinding; each search
            // is confined to the rootView given, so the two layouts do not interfere.
            id = R.id.img_sighting;

            ImageView imgSighting = rootView.findViewById(id);
            if (imgSighting == null) {
                break missingId;
            }

            id = R.id.txt_date;

            TextView txtDate = rootView.findViewById(id);
            if (txtDate == null) {
                break missingId;
            }

            id = R.id.txt_location;

            TextView txtLocation = rootView.findViewById(id);
            if (txtLocation == null) {
                break missingId;
            }

            id = R.id.txt_name;

            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a RelativeLayout.
            return new ItemNaturalistSightingBinding((RelativeLayout) rootView, btnDetails, imgSighting,
                    txtDate, txtLocation, txtName);
        }
        // A missing txt_location, for example, produces a message ending in :id/txt_location.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
