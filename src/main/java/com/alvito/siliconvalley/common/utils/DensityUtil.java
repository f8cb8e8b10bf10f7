/*
 * Converts dp to px using the screen density.
 */
package com.alvito.siliconvalley.common.utils;

import android.content.Context;

/**
 * dp to px.
 */
public final class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
