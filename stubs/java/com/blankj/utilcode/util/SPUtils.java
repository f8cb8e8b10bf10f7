// Stand-in for AndroidUtilCode (com.blankj.utilcode.util.SPUtils).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for utilcode's SPUtils: the app's default SharedPreferences file "spUtils". */
public final class SPUtils {

    private final SharedPreferences mPreferences;

    private SPUtils(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static SPUtils getInstance() {
        return new SPUtils(application().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /** The running Application (utilcode finds it by itself too: its callers pass no Context). */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
