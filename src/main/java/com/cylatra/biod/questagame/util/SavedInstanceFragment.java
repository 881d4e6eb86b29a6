/*
 * Keeps an Activity's state across recreation in a retained fragment. getInstance finds, or adds,
 * the single fragment under a fixed tag. pushData stores or merges a Bundle, and popData hands it
 * back once and clears it. The bundle lives only in this object's memory.
 */
package com.cylatra.biod.questagame.util;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

/**
 * A retained, view-less fragment that keeps an Activity's saved state in memory instead of in the
 * saved-state parcel, so large states do not hit the binder size limit. The Activity pushes its
 * bundle in onSaveInstanceState and pops it back when it is recreated.
 */
public class SavedInstanceFragment extends Fragment {

    private static final String TAG = "SavedInstanceFragment";

    private Bundle mInstanceBundle = null;

    public SavedInstanceFragment() {
        super();
        // Retaining keeps this object, and the bundle it holds, across the Activity's recreation
        // instead of rebuilding it.
        setRetainInstance(true);
    }

    /**
     * Stores the state; later pushes are merged into the bundle already kept.
     */
    public SavedInstanceFragment pushData(Bundle instanceState) {
        if (mInstanceBundle == null) {
            // The first push keeps the caller's Bundle object itself, so later pushes write into
            // that same object.
            mInstanceBundle = instanceState;
        } else {
            // Keys in the new bundle overwrite equal keys already kept; kept keys it lacks stay.
            mInstanceBundle.putAll(instanceState);
        }
        return this;
    }

    /**
     * Returns the kept state, or null if there is none, and forgets it.
     */
    public Bundle popData() {
        Bundle out = mInstanceBundle;
        // Clearing means a second pop returns null, so the same state is not restored twice.
        mInstanceBundle = null;
        return out;
    }

    /**
     * Returns the fragment held by this FragmentManager, adding a new one the first time.
     */
    public static SavedInstanceFragment getInstance(FragmentManager fragmentManager) {
        SavedInstanceFragment out = (SavedInstanceFragment) fragmentManager.findFragmentByTag(TAG);
        if (out == null) {
            out = new SavedInstanceFragment();
            fragmentManager.beginTransaction().add(out, TAG).commit();
        }
        return out;
    }
}
