/*
 * Reuses InfoCardPopup's behaviour and positioning and only passes a different layout to the
 * protected constructor. Callers fill and show it in the same way.
 */
package com.cylatra.biod.questagame.widget;

import android.app.Activity;

import com.cylatra.biod.questagame.R;

/**
 * The card shown over a clan's map for a tapped sighting ({@code sighting_info_dialog}: its
 * image, names and date).
 */
public class SightingInfoCardPopup extends InfoCardPopup {

    public SightingInfoCardPopup(Activity activity) {
        super(activity, R.layout.sighting_info_dialog);
    }
}
