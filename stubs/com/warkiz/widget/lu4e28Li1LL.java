// Stand-in for IndicatorSeekBar's seek parameters (com.warkiz.widget), which are not served;
// named as the app calls it.
package com.warkiz.widget;

/** One change of an IndicatorSeekBar. */
public class lu4e28Li1LL {
}
