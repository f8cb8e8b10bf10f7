// Stand-in for TUICalling (com.tencent.liteav.basic.UserModelManager).
package com.tencent.liteav.basic;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** Stand-in for TUICalling's UserModelManager: keeps the signed-in UserModel across restarts (SharedPreferences). */
public final class UserModelManager {

    private static final UserModelManager INSTANCE = new UserModelManager();
    private static final String KEY = "user_model";

    private UserModelManager() {
    }

    public static UserModelManager getInstance() {
        return INSTANCE;
    }

    public void setUserModel(UserModel model) {
        preferences().edit().putString(KEY, new Gson().toJson(model)).apply();
    }

    public void remove() {
        preferences().edit().remove(KEY).apply();
    }

    private static SharedPreferences preferences() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return application.getSharedPreferences("tuicalling_user", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
