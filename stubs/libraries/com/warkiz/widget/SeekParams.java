/* Stand-in for the IndicatorSeekBar library's SeekParams (not served here): what an
 * IndicatorSeekBar reports to its OnSeekChangeListener when its progress changes. */
package com.warkiz.widget;

/** The state of a seek bar at a change. */
public class SeekParams {
    /** The bar's progress after the change, from 0 to its max. */
    public int progress;

    /**
     * Only progress here; the library's SeekParams also holds seekBar, progressFloat and fromUser.
     */
    SeekParams(int progress) {
        this.progress = progress;
    }
}
