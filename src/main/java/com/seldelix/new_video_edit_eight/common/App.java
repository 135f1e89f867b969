package com.seldelix.new_video_edit_eight.common;

import com.viterbi.common.base.VTBApplication;

/**
 * The app's Application. Holds the channel name and the privacy-policy id that the privacy page
 * and the ad stand-in are given.
 */
public class App extends VTBApplication {

    /** Distribution channel. */
    public static String channel = "default";

    /** Identifier of the app's privacy policy text. */
    public static String appPrivacy = "privacy_v1";
}
