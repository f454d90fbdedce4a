/*
 * Renders a byte count with a binary unit and at most one decimal place, returning "0" for zero or
 * negative sizes.
 */
package com.evdazo.tracking.util;

import java.text.DecimalFormat;

public class FileSizeUtils {

    public static String formatFileSize(long fileSize) {//将传入文件大小转成B,KB,MB,GB,TB这种存储单位

        if (fileSize <= 0)
            return "0";

        DecimalFormat df = new DecimalFormat("#,##0.#");
        String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };

        // Floor of log base 1024: 1536 gives 1, so 1536 / 1024 prints "1.5 KB", and 500 gives 0,
        // which prints "500 B".
        int unitIndex = (int) (Math.log10(fileSize) / Math.log10(1024));

        return df.format(fileSize / Math.pow(1024, unitIndex)) + " " + units[unitIndex];
    }
}
