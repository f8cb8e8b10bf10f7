// Stand-in for TUICalling (com.tencent.liteav.basic.PermissionChecker).
package com.tencent.liteav.basic;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stand-in for TUICalling's PermissionChecker: whether the app holds a permission. */
public final class PermissionChecker {

    public static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
