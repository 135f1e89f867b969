// Stand-in for the base library's privacy-consent flag, kept in SharedPreferences.
package com.viterbi.common.utils;

import android.content.Context;

public class PrivacySpUtils {
    private static final String PREFS = "privacy";
    private static final String KEY = "agreed";

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, agreed).apply();
    }
}
