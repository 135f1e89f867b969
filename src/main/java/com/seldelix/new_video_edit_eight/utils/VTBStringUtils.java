package com.seldelix.new_video_edit_eight.utils;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Locale;

/**
 * String helpers of the video tools: ffmpeg argument lists, picked-file paths, save names.
 */
public class VTBStringUtils {

    /**
     * Formats the command (Locale.US, so "%f" keeps a decimal point) and splits it on spaces into
     * ffmpeg's argument list.
     */
    public static String[] getFFmpegCmd(String format, Object... args) {
        return String.format(Locale.US, format, args).split(" ");
    }

    /** The file path of a picked item: its real path, else the path the picker offers. */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        if (!TextUtils.isEmpty(media.getAvailablePath())) {
            return media.getAvailablePath();
        }
        return media.getPath();
    }

    /** Why storage access is asked for. */
    public static String getPersmissionsPrompt(Context context) {
        return "需要读写存储权限，用于选择视频和保存处理后的视频";
    }

    /** Start of a saved file's name; callers append a timestamp and the extension. */
    public static String getSaveFileName(String prefix) {
        return prefix + "_";
    }

    public static boolean isPathExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
