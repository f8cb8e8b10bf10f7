// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.LogUtils).
package com.blankj.utilcode.util;

import android.util.Log;

/** Stand-in for utilcode's LogUtils: logs its arguments, joined by spaces, under the tag "LogUtils". */
public final class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    private static String join(Object... contents) {
        StringBuilder builder = new StringBuilder();
        for (Object content : contents) {
            builder.append(builder.length() == 0 ? "" : " ").append(content);
        }
        return builder.toString();
    }
}
