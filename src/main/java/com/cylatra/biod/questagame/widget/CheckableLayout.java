/*
 * A LinearLayout that keeps a checked flag and adds state_checked to its drawable state while the
 * flag is set. setChecked and toggle change the flag and then refresh the drawable state, which
 * rebuilds it through onCreateDrawableState.
 */
package com.cylatra.biod.questagame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A row layout (horizontal by default) that can be checked. Its checked state shows through
 * {@code android:state_checked} in its drawable state, so a selector background marks the
 * selected rows.
 */
public class CheckableLayout extends LinearLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean mChecked;

    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            // Rebuilding the drawable state is what makes a selector background switch. The guard
            // above skips it when the flag does not change.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is asked for because mergeDrawableStates writes state_checked into free
        // space in the array.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
