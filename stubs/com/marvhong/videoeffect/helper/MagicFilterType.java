// Stand-in for the video-effect library's MagicFilterType (com.marvhong.videoeffect), which is not served.
package com.marvhong.videoeffect.helper;

/** The looks a video can be given; see composer.Mp4Composer for what each one does. */
public enum MagicFilterType {
    NONE, INVERT, SEPIA, BLACKANDWHITE, TEMPERATURE, OVERLAY, BARRELBLUR, POSTERIZE,
    CONTRAST, GAMMA, HUE, CROSSPROCESS, GRAYSCALE, CGACOLORSPACE
}
