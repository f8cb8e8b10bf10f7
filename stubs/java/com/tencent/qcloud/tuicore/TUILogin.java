package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Stand-in for TUICore's TUILogin (Tencent IM service, not available here): login and logout always
 * succeed; the callback's onSuccess is posted to the main thread. Keeps the logged-in user id.
 */
public final class TUILogin {

    private static String sUserId;

    private TUILogin() {
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, V2TIMCallback callback) {
        sUserId = userId;
        succeed(callback);
    }

    public static void logout(V2TIMCallback callback) {
        sUserId = null;
        succeed(callback);
    }

    /** The logged-in user id, or null. */
    public static String getLoginUser() {
        return sUserId;
    }

    private static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }
}
