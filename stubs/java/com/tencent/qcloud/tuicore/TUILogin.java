// Stand-in for TUICore (com.tencent.qcloud.tuicore.TUILogin).
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMCallback;

/**
 * Stand-in for TUICore's TUILogin (Tencent IM service, not available here): login and logout always
 * succeed; the callback's onSuccess is posted to the main thread.
 */
public final class TUILogin {

    public static void login(Context context, int sdkAppId, String userId, String userSig, V2TIMCallback callback) {
        succeed(callback);
    }

    public static void logout(V2TIMCallback callback) {
        succeed(callback);
    }

    private static void succeed(V2TIMCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }
}
