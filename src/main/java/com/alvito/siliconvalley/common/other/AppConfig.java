package com.alvito.siliconvalley.common.other;

import android.app.Application;
import android.text.TextUtils;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.manager.ActivityManager;

/**
 * App-wide settings.
 */
public final class AppConfig {

    /**
     * Base URL of the backend, ending in "/": the system property "app.host" when set, else the
     * string resource host_url.
     */
    public static String getHostUrl() {
        String host = System.getProperty("app.host");
        if (TextUtils.isEmpty(host)) {
            host = ActivityManager.getInstance().getApplication().getString(R.string.host_url);
        }
        return host;
    }

    /** The app's package name (also the prefix of its FileProvider authority). */
    public static String getPackageName() {
        Application application = ActivityManager.getInstance().getApplication();
        return application != null ? application.getPackageName() : "com.alvito.siliconvalley";
    }
}
