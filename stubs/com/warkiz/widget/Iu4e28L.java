// Stand-in for IndicatorSeekBar's change listener (com.warkiz.widget), which is not served;
// named as the app calls it.
package com.warkiz.widget;

public interface Iu4e28L {
    /** On each change of the progress. */
    void I1I(lu4e28Li1LL seekParams);

    /** When a touch starts. */
    void IL1Iii(IndicatorSeekBar seekBar);

    /** When the user lets go. */
    void ILil(IndicatorSeekBar seekBar);
}
