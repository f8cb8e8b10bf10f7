/*
 * Answers login state from the login_info entry that HawkUtil stores, reads the saved LoginEntry
 * and its access token, and deletes the entry.
 */
package com.alvito.siliconvalley.common.datasource;

import android.app.Activity;
import android.content.Intent;

import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;

public class LoginSource {

    public static boolean isLogin() {
        return HawkUtil.getInstance().isContains("login_info");
    }

    /**
     * When no entry is saved, this returns false and opens LoginActivity from the top activity, so
     * callers can simply stop. True means a LoginEntry was found.
     */
    public static boolean isStartLogin() {
        LoginEntry mLoginEntry = HawkUtil.getInstance().getSaveData("login_info");
        if (mLoginEntry == null) {
            Activity mActivity = ActivityManager.getInstance().getTopActivity();
            Intent mIntent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivity(mIntent);
            return false;
        }
        return true;
    }

    /**
     * If getSaveData returns null, this throws NullPointerException, so check isLogin or
     * isStartLogin first.
     */
    public static String getToken() {
        LoginEntry mLoginEntry = HawkUtil.getInstance().getSaveData("login_info");
        return mLoginEntry.getAccessToken();
    }


    public static LoginEntry getLoginInfo() {
        LoginEntry mLoginEntry = HawkUtil.getInstance().getSaveData("login_info");
        return mLoginEntry;
    }

    public static void removeAll(){
        HawkUtil.getInstance().remove("login_info");
    }

}
