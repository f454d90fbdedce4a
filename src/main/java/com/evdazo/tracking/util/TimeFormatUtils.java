/*
 * Formats timestamps, and turns a parsed date-time into a short relative label counting months,
 * days, hours or minutes ago, with the unit word taken from string resources.
 */
package com.evdazo.tracking.util;

import android.content.Context;

import com.evdazo.atracking.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtils {

    public static String formatTime(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(timestamp);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(date);
    }

    /**
     * Compares calendar fields from year down to minute, and the first field where the current
     * value is larger picks the unit. A string that does not match the pattern yields an empty
     * string.
     */
    public static String getTimeAgo(Context context, String format, String dateTime) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date dataMsg = dateFormat.parse(dateTime);
            Date curDate = new Date();
            Calendar cd = Calendar.getInstance();
            cd.setTime(dataMsg);
            int mYear_msg = cd.get(Calendar.YEAR);
            int mMonth_msg = cd.get(Calendar.MONTH);
            int mDay_msg = cd.get(Calendar.DAY_OF_MONTH);
            int mHour_msg = cd.get(Calendar.HOUR_OF_DAY);
            int mMinute_msg = cd.get(Calendar.MINUTE);

            cd.setTime(curDate);
            int mYear_cur = cd.get(Calendar.YEAR);
            int mMonth_cur = cd.get(Calendar.MONTH);
            int mDay_cur = cd.get(Calendar.DAY_OF_MONTH);
            int mHour_cur = cd.get(Calendar.HOUR_OF_DAY);
            int mMinute_cur = cd.get(Calendar.MINUTE);

            // Across a year boundary the month gap is 12 - message month + current month: message
            // month 10 and current month 1 a year later give 3. Gaps of two or more years report
            // whole years.
            if (mYear_cur > mYear_msg) {
                int retMonth = 12 - mMonth_msg + mMonth_cur;
                if (retMonth <= 12 && (mYear_cur - mYear_msg) == 1) {
                    return String.format("%d%s", retMonth, context.getResources().getString(R.string.month_ago));
                } else {
                    return String.format("%d%s", mYear_cur - mYear_msg, context.getResources().getString(R.string.year_ago));
                }
            } else if (mMonth_cur > mMonth_msg) {
                // Reached when the current year is not larger, and counts months as 31 days:
                // message day 28 and current day 3 in the next month give 31 - 28 + 3 = 6 days.
                int retDay = 31 - mDay_msg + mDay_cur;
                if (retDay < 31 && (mMonth_cur - mMonth_msg) == 1) {
                    return String.format("%d%s", retDay, context.getResources().getString(R.string.day_ago));
                } else {
                    return String.format("%d%s", mMonth_cur - mMonth_msg, context.getResources().getString(R.string.month_ago));
                }
            } else if (mDay_cur > mDay_msg) {
                return String.format("%d%s", mDay_cur - mDay_msg, context.getResources().getString(R.string.day_ago));
            } else if (mHour_cur > mHour_msg) {
                return String.format("%d%s", mHour_cur - mHour_msg, context.getResources().getString(R.string.hour_ago));
            } else if (mMinute_cur > mMinute_msg) {
                return String.format("%d%s", mMinute_cur - mMinute_msg, context.getResources().getString(R.string.minute_ago));
            } else {
                // When no field is larger, such as times equal to the minute, the default label is
                // returned.
                return context.getResources().getString(R.string.default_ago);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
