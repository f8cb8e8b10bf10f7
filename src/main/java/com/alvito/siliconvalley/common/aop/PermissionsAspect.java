/*
 * Picks an activity to host the request: first the intercepted object, then the first Activity
 * argument, then the top activity from ActivityManager when the earlier choice is missing,
 * finishing or destroyed. XXPermissions then asks for every permission named in the annotation.
 * The original method proceeds only if all are granted. A denial shows a toast, and a permanent
 * denial also hands the denied list to XXPermissions.startPermissionActivity.
 */
package com.alvito.siliconvalley.common.aop;

import android.app.Activity;

import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.List;

import timber.log.Timber;

/**
 * Advice of {@link Permissions}, as a plain class called by the woven code: requests the
 * permissions and runs the method once all are granted.
 */
public class PermissionsAspect {

    private static final PermissionsAspect INSTANCE = new PermissionsAspect();

    public static PermissionsAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permissions permissions) {
        // The activity asking: the method's own object or an argument, else the top activity
        Activity activity = null;
        if (joinPoint.getThis() instanceof Activity) {
            activity = (Activity) joinPoint.getThis();
        }
        // Only the first Activity argument is kept, and none is taken when the intercepted object
        // is already an Activity, because activity is no longer null.
        for (Object arg : joinPoint.getArgs()) {
            if (activity == null && arg instanceof Activity) {
                activity = (Activity) arg;
            }
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            activity = ActivityManager.getInstance().getTopActivity();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Timber.e("The activity has been destroyed and permission requests cannot be made");
            return;
        }
        // An effectively final copy for the anonymous callback, since activity is reassigned
        // above.
        Activity requester = activity;
        XXPermissions.with(activity)
                .permission(permissions.value())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // A partial grant returns without running the method and without any
                        // toast.
                        if (!all) {
                            return;
                        }
                        try {
                            joinPoint.proceed();
                        } catch (RuntimeException | Error e) {
                            throw e;
                        } catch (Throwable throwable) {
                            throw new RuntimeException(throwable);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            XXPermissions.startPermissionActivity(requester, denied);
                        } else {
                            ToastUtils.show("授权失败，请正确授予权限");
                        }
                    }
                });
    }
}
