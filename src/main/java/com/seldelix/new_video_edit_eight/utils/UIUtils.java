/*
 * Converts dp to pixels and reads string resources through a context.
 */
package com.seldelix.new_video_edit_eight.utils;

import android.content.Context;

/**
 * Small view helpers.
 */
public class UIUtils {

    public static int dp2Px(Context context, int dp) {
        // Example: 15 dp at density 1.5 is 22.5, which rounds to 23 px instead of truncating to
        // 22.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
