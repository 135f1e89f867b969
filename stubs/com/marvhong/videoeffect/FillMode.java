// Stand-in for the video-effect library's FillMode (com.marvhong.videoeffect), which is not served.
package com.marvhong.videoeffect;

/** How the picture fills the output frame; the stand-in keeps the source size, so the picture is never cut. */
public enum FillMode {
    PRESERVE_ASPECT_FIT
}
