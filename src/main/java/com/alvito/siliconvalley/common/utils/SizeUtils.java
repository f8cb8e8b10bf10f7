package com.alvito.siliconvalley.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes: dp to px and the screen width.
 */
public final class SizeUtils {

    /** dp to px (negative values stay negative). */
    public static int dip2pxs(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(dpValue * scale);
    }

    /** Width of the screen in px. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
