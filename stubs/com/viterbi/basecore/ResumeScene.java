// Stand-in for the ad library's page scenes.
package com.viterbi.basecore;

public enum ResumeScene { HOME, MAIN_TWO, MAIN_THREE, MINE }
