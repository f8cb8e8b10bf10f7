package com.alvito.siliconvalley.module.ui.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers for the call recordings.
 */
public class TimeUtil {

    /** A time in seconds since 1970 in this pattern, e.g. "yyyyMMddHHmmss". */
    public static String getDateToString(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /** Now, in this pattern. */
    public static String getCurrent(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** A length in seconds as "mm:ss" ("h:mm:ss" from one hour on). */
    public static String formatTime(Long seconds) {
        long total = seconds == null ? 0 : Math.max(seconds, 0);
        long hours = total / 3600;
        long minutes = total % 3600 / 60;
        long rest = total % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, rest);
    }
}
