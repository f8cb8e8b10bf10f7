package com.alvito.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 *    desc   : 友盟第三方登录和分享. The share/login SDK is not part of this build, so nothing
 *             reaches WeChat or QQ: a share answers as a cancelled share does (onStart, then
 *             onCancel), and a login answers onError.
 */
public final class UmengClient {

    /** Whether the platform's app is installed on this phone. */
    public static boolean isAppInstalled(Context context, Platform platform) {
        String packageName = platform == Platform.WECHAT ? "com.tencent.mm" : "com.tencent.mobileqq";
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares to the platform; the listener hears a cancelled share. */
    public static void share(Activity activity, Platform platform, UmengShare.ShareData data, UMShareListener listener) {
        if (listener == null) {
            return;
        }
        SHARE_MEDIA media = platform == Platform.WECHAT ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.QQ;
        listener.onStart(media);
        listener.onCancel(media);
    }

    /** Logs in with the platform; the listener hears an error. */
    public static void login(Activity activity, Platform platform, UmengLogin.OnLoginListener listener) {
        if (listener == null) {
            return;
        }
        listener.onError(platform, new UnsupportedOperationException(platform.getName() + "登录不可用"));
    }

    /** Passes a result back to the share/login SDK (nothing to do without it). */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
