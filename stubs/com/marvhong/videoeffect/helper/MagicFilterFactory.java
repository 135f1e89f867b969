// Stand-in for the video-effect library's MagicFilterFactory (com.marvhong.videoeffect), which is not served.
// Names and thumbnails are this library's own resources (stubs/res), indexed by MagicFilterType order.
package com.marvhong.videoeffect.helper;

import com.marvhong.videoeffect.R;
import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.utils.ConfigUtils;

public class MagicFilterFactory {
    private static final int[] NAMES = {R.string.ve_filter_none, R.string.ve_filter_invert, R.string.ve_filter_sepia,
            R.string.ve_filter_blackandwhite, R.string.ve_filter_temperature, R.string.ve_filter_overlay,
            R.string.ve_filter_barrelblur, R.string.ve_filter_posterize, R.string.ve_filter_contrast,
            R.string.ve_filter_gamma, R.string.ve_filter_hue, R.string.ve_filter_crossprocess,
            R.string.ve_filter_grayscale, R.string.ve_filter_cgacolorspace};
    private static final int[] THUMBS = {R.drawable.ve_thumb_none, R.drawable.ve_thumb_invert, R.drawable.ve_thumb_sepia,
            R.drawable.ve_thumb_blackandwhite, R.drawable.ve_thumb_temperature, R.drawable.ve_thumb_overlay,
            R.drawable.ve_thumb_barrelblur, R.drawable.ve_thumb_posterize, R.drawable.ve_thumb_contrast,
            R.drawable.ve_thumb_gamma, R.drawable.ve_thumb_hue, R.drawable.ve_thumb_crossprocess,
            R.drawable.ve_thumb_grayscale, R.drawable.ve_thumb_cgacolorspace};

    /** The filter for the type ConfigUtils currently holds. */
    public static GlFilter getFilter() {
        return new GlFilter(ConfigUtils.getInstance().getMagicFilterType());
    }

    /** @return a string resource id */
    public static int filterType2Name(MagicFilterType type) {
        return NAMES[type.ordinal()];
    }

    /** @return a drawable resource id */
    public static int filterType2Thumb(MagicFilterType type) {
        return THUMBS[type.ordinal()];
    }
}
