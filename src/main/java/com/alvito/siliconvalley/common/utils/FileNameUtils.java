package com.alvito.siliconvalley.common.utils;

import android.text.TextUtils;

/**
 * File names of paths and URLs.
 */
public final class FileNameUtils {

    /**
     * The lower-case extension of a path or URL ("pdf", "png"...), without any query; "" when
     * there is none.
     */
    public static String getUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }
}
