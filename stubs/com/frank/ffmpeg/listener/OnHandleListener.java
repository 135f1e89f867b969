// Stand-in for the FFmpeg library's OnHandleListener (com.frank.ffmpeg), which is not served.
package com.frank.ffmpeg.listener;

/** Callbacks of {@link com.frank.ffmpeg.handler.FFmpegHandler#executeSync}, on the calling thread. */
public interface OnHandleListener {
    void onBegin();

    void onMsg(String msg);

    /** @param progress percent done (0–100); @param time seconds of output done */
    void onProgress(int progress, int time);

    /** @param resultCode ffmpeg's exit code (0 = success); @param msg its last output line */
    void onEnd(int resultCode, String msg);
}
