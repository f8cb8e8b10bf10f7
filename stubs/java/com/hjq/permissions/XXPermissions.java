// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XXPermissions' XXPermissions: checks the permissions, asks the platform for the
 * missing ones and reports when the asking activity comes back (resumes after being paused by the
 * system's permission screen). MANAGE_EXTERNAL_STORAGE is granted on its settings page (Android 11+)
 * and means WRITE_EXTERNAL_STORAGE below that.
 */
public final class XXPermissions {

    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static final int REQUEST_CODE = 1025;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = denied();
        Activity activity = findActivity(mContext);
        if (denied.isEmpty() || activity == null) {
            report(activity, callback);
            return;
        }
        // XXPermissions takes the result from the platform's permission callback through a
        // fragment it adds to the activity. This stub instead reports on the activity's first
        // resume after a pause, so a pause for any other reason also ends the wait and reports
        // whatever is granted at that moment.
        activity.getApplication().registerActivityLifecycleCallbacks(new ResultWaiter(activity, callback));
        List<String> asked = new ArrayList<>();
        for (String permission : denied) {
            // Only MANAGE_EXTERNAL_STORAGE is treated as special here; XXPermissions also routes
            // other special permissions, such as SYSTEM_ALERT_WINDOW or REQUEST_INSTALL_PACKAGES,
            // to their settings pages, while this stub passes them to requestPermissions.
            if (!MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                asked.add(permission);
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                asked.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        // When MANAGE_EXTERNAL_STORAGE is missing on Android 11+ together with other permissions,
        // only the runtime dialog is shown here and it stays denied; XXPermissions also takes the
        // user to its settings page.
        if (!asked.isEmpty()) {
            ActivityCompat.requestPermissions(activity, asked.toArray(new String[0]), REQUEST_CODE);
        } else {
            startPermissionActivity(activity, denied);
        }
    }

    /** Opens the settings page where the user can grant the permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(MANAGE_EXTERNAL_STORAGE)
                ? new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
        }
    }

    private static boolean isGranted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            } else if (isExternalStorageManager()) {
                return true;
            }
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isExternalStorageManager() {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            // the package manager doesn't know this app (e.g. in a JVM test)
            return false;
        }
    }

    private List<String> denied() {
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** onGranted with the granted ones (if any), then onDenied with the others (if any). */
    private void report(Activity activity, OnPermissionCallback callback) {
        List<String> denied = denied();
        List<String> granted = new ArrayList<>(mPermissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                // once refused, no rationale to show means "don't ask again"
                never |= activity != null && !MANAGE_EXTERNAL_STORAGE.equals(permission)
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Reports when the activity resumes after the permission screen paused it. */
    private final class ResultWaiter implements Application.ActivityLifecycleCallbacks {

        private final Activity mActivity;
        private final OnPermissionCallback mCallback;
        private boolean mPaused;

        ResultWaiter(Activity activity, OnPermissionCallback callback) {
            mActivity = activity;
            mCallback = callback;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            mPaused |= activity == mActivity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == mActivity && mPaused) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                report(activity, mCallback);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mActivity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
