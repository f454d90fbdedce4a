/*
 * Classifies a path by its ending alone, lowercased with a fixed locale so "CLIP.MP4" counts as
 * video whatever the device language.
 */
package com.evdazo.tracking.util;

import java.util.Locale;

/**
 * Sorts files by extension: 1 video, 2 picture, 0 anything else.
 */
public class FileTypeUtils {

    public static int getFileType(String path) {
        String name = path.toLowerCase(Locale.US);
        // Only the last suffix counts, so "a.mp4.part" gives 0.
        if (name.endsWith(".mp4") || name.endsWith(".ts") || name.endsWith(".3gp")
                || name.endsWith(".avi") || name.endsWith(".mov") || name.endsWith(".mkv")) {
            return 1;
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp")) {
            return 2;
        }
        return 0;
    }
}
