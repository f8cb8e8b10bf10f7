/*
 * Tracks the Application and its open activities. init registers this object for the activity
 * lifecycle callbacks. From then on, creation and each resume move an activity to the end of the
 * list, and destruction removes it, so the last entry is the top activity. The finish methods walk
 * a copy of the list, because finishing can lead to onActivityDestroyed removing entries during
 * the loop.
 */
package com.alvito.siliconvalley.common.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the Application and the open activities (through ActivityLifecycleCallbacks), the last
 * resumed one on top.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile for the double-checked lock in getInstance; without it, another thread could see
     * the reference before the object is fully built.
     */
    private static volatile ActivityManager sInstance;

    /** Open activities, oldest first, the top one last. */
    private final List<Activity> mActivitySet = new ArrayList<>();
    private Application mApplication;

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    private ActivityManager() {
    }

    /** Starts tracking the activities of this application. */
    public void init(Application application) {
        // A second init unregisters from the previous Application so callbacks don't arrive twice.
        // It then clears the list, dropping that Application's activities.
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
        }
        mApplication = application;
        mActivitySet.clear();
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return mApplication;
    }

    /** The last resumed (or created) activity that is still open, or null. */
    @Nullable
    public Activity getTopActivity() {
        return mActivitySet.isEmpty() ? null : mActivitySet.get(mActivitySet.size() - 1);
    }

    /** Finishes every open activity except those of the given classes. */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keepClasses) {
        // Classes are matched exactly through getClass, so a subclass of a kept class is still
        // finished.
        List<Class<? extends Activity>> keep = Arrays.asList(keepClasses);
        for (Activity activity : new ArrayList<>(mActivitySet)) {
            // Activities already finishing are skipped, so finish is not called on them a second
            // time.
            if (!keep.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes the open activities of the given classes. */
    @SafeVarargs
    public final void finishAllActivity(Class<? extends Activity>... classes) {
        List<Class<? extends Activity>> finish = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(mActivitySet)) {
            if (finish.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Remove-then-add keeps each activity in the list once, however often it resumes: with [A,
        // B], a resume of A gives [B, A].
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        moveToTop(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        mActivitySet.remove(activity);
    }

    private void moveToTop(Activity activity) {
        mActivitySet.remove(activity);
        mActivitySet.add(activity);
    }
}
