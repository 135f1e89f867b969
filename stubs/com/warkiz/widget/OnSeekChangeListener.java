// Stand-in for IndicatorSeekBar's change listener (com.warkiz.widget), which is not served.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** On each change of the progress. */
    void onSeeking(SeekParams seekParams);

    /** When a touch starts. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** When the user lets go. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
