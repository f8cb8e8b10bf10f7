package com.alvito.siliconvalley.module.ui.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ButtonUtils {

    /** Taps closer together than this count as one. */
    private static final long INTERVAL = 500;

    private static long sLastClickTime;

    /** True when the previous tap (on any guarded view) was less than 500 ms ago. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < INTERVAL && sLastClickTime != 0;
        sLastClickTime = now;
        return fast;
    }
}
