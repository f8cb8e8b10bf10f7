package com.alvito.siliconvalley.module.ui.util;

import android.text.TextUtils;

import java.util.List;

/**
 * List helpers.
 */
public class DataUtils {

    /** The items joined by commas, e.g. [A, B] gives "A,B"; "" for an empty or null list. */
    public static String listToString(List<?> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }
}
