/*
 * Formats epoch milliseconds as year/month/day and 24-hour time, using the default locale's
 * formatter and the default time zone.
 */
package com.evdazo.tracking.util;

import java.text.SimpleDateFormat;

public final class DateUtils {

    public static String formatDateTime(long millis) {
        SimpleDateFormat sdf = (SimpleDateFormat)SimpleDateFormat.getInstance();
        sdf.applyPattern("yyyy/MM/dd HH:mm:ss");
        return sdf.format(millis);
    }
}
