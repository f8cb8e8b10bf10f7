package com.alvito.siliconvalley.module.ui.imageEngine;

import android.app.Activity;

import com.alvito.siliconvalley.common.manager.ActivityManager;

/**
 * Closes screens by class. The open screens are the ones {@link ActivityManager} tracks.
 */
public final class ActivityUtil {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    private ActivityUtil() {
    }

    /** The screen on top, or null. */
    public Activity getCurrentActivity() {
        return ActivityManager.getInstance().getTopActivity();
    }

    /** Finishes the open screens of this class. */
    public void finishActivity(Class<? extends Activity> clazz) {
        ActivityManager.getInstance().finishAllActivity(clazz);
    }

    /** Finishes every open screen. */
    public void finishAllActivity() {
        ActivityManager.getInstance().finishAllActivities();
    }

    /** Finishes every open screen except those of this class. */
    public void finishAllActivityExcept(Class<? extends Activity> clazz) {
        ActivityManager.getInstance().finishAllActivities(clazz);
    }
}
