/*
 * Handles the result of the chat SDK logout: a failure is only logged with its description, and
 * success is logged before the cached user model held by UserModelManager is removed.
 */
package com.alvito.siliconvalley.module.ui.activity.setup;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.liteav.basic.UserModelManager;

import tech.oom.idealrecorder.utils.Log;

class LogoutCallback implements V2TIMCallback {

    private final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        Log.d("TUILogin:", "onError" + desc);
    }

    @Override
    public void onSuccess() {
        Log.d("TUILogin:", "onSuccess");
        UserModelManager.getInstance().remove();
    }
}
