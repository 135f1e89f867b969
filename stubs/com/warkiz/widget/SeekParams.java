// Stand-in for IndicatorSeekBar's seek parameters (com.warkiz.widget), which are not served.
package com.warkiz.widget;

/** One change of an IndicatorSeekBar. */
public class SeekParams {
}
