package com.alvito.siliconvalley.common.other;

import android.os.SystemClock;

/**
 * Tells a second press within a short time from a first one (e.g. back twice to leave).
 */
public final class DoubleClickHelper {

    /** Time of the last two presses. */
    private static final long[] TIME_ARRAY = new long[2];

    /** Whether this press follows the previous one within 1.5 s. */
    public static boolean isOnDoubleClick() {
        System.arraycopy(TIME_ARRAY, 1, TIME_ARRAY, 0, TIME_ARRAY.length - 1);
        TIME_ARRAY[TIME_ARRAY.length - 1] = SystemClock.uptimeMillis();
        return TIME_ARRAY[0] != 0 && TIME_ARRAY[0] >= TIME_ARRAY[1] - 1500;
    }
}
