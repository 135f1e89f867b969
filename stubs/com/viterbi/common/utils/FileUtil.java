// Stand-in for the base library's file helper: save folders and gallery scan.
package com.viterbi.common.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileUtil {
    /**
     * Returns the folder sub under the app's external files dir (or its files dir), created if
     * missing. The path has no trailing "/".
     */
    public static String getFolderPath(Context context, String sub) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), sub);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Makes the file at path known to the media store. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
