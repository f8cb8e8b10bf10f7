// Stand-in for TUICalling (com.tencent.liteav.trtccalling.model.impl.TUICallingManager).
package com.tencent.liteav.trtccalling.model.impl;

import android.app.Application;
import android.content.Intent;

import com.tencent.liteav.trtccalling.model.TUICalling;
import com.tencent.liteav.trtccalling.ui.audiocall.TRTCAudioCallActivity;

/**
 * Stand-in for TUICalling's TUICallingManager (the TRTC call service cannot run here): call() opens
 * the call screen, TRTCAudioCallActivity, which hands the call's recording over when it is hung up.
 * Both call types open that audio screen.
 */
public final class TUICallingManager implements TUICalling {

    private static final TUICallingManager INSTANCE = new TUICallingManager();

    private int mType;
    private String mUserName;
    private String mAvatar;
    private String mCallName;
    private String mCallAvatar;

    private TUICallingManager() {
    }

    public static TUICallingManager sharedInstance() {
        return INSTANCE;
    }

    public TUICallingManager setType(int type) {
        mType = type;
        return this;
    }

    /** The callee's display name. */
    public TUICallingManager setUserName(String userName) {
        mUserName = userName;
        return this;
    }

    /** The callee's avatar URL. */
    public TUICallingManager setAvatar(String avatar) {
        mAvatar = avatar;
        return this;
    }

    /** The caller's display name. */
    public TUICallingManager setCallName(String callName) {
        mCallName = callName;
        return this;
    }

    /** The caller's avatar URL. */
    public TUICallingManager setCallavatar(String callAvatar) {
        mCallAvatar = callAvatar;
        return this;
    }

    @Override
    public void call(String[] userIds, TUICalling.Type type) {
        Application application;
        try {
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
        Intent intent = new Intent(application, TRTCAudioCallActivity.class)
                .putExtra(TRTCAudioCallActivity.EXTRA_USER_IDS, userIds)
                .putExtra(TRTCAudioCallActivity.EXTRA_USER_NAME, mUserName)
                .putExtra(TRTCAudioCallActivity.EXTRA_AVATAR, mAvatar)
                .putExtra(TRTCAudioCallActivity.EXTRA_CALL_NAME, mCallName)
                .putExtra(TRTCAudioCallActivity.EXTRA_CALL_AVATAR, mCallAvatar)
                .putExtra(TRTCAudioCallActivity.EXTRA_TYPE, mType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
