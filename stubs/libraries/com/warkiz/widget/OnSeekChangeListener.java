/* Stand-in for the IndicatorSeekBar library's OnSeekChangeListener (not served here): receives an
 * IndicatorSeekBar's progress changes and the start and end of a drag. */
package com.warkiz.widget;

/** Listener for an {@link IndicatorSeekBar}. */
public interface OnSeekChangeListener {
    /** Called each time the progress changes, by a drag or by {@code setProgress}. */
    void onSeeking(SeekParams seekParams);

    /** Called when the user touches the bar. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** Called when the user lifts the finger from the bar. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
