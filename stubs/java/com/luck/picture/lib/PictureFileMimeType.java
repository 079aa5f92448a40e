/*
 * Stand-in for the picker library's file-type helper (its 2.x API is not served).
 */
package com.luck.picture.lib;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PictureFileMimeType {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "3gp", "3gpp", "avi", "mkv", "mov", "webm", "wmv", "flv", "mpeg", "mpg", "ts", "m4v", "rmvb", "rm");

    /**
     * @return whether the path names a video file, by its extension
     */
    public static boolean isVideoFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.US));
    }
}
