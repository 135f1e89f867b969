/*
 * Wraps a MediaMetadataRetriever that is opened on a path in the constructor and freed by release.
 */
package com.seldelix.new_video_edit_eight.utils;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Opens a video's metadata until release() is called.
 */
public class ExtractVideoInfoUtil {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public ExtractVideoInfoUtil(String path) {
        // An unreadable path makes setDataSource throw IllegalArgumentException out of the
        // constructor.
        retriever.setDataSource(path);
    }

    public void release() {
        // An IOException from release is only printed, so callers never see it.
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
