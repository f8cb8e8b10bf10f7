/*
 * Shows one explanatory dialog per permission group, meant to accompany a runtime permission
 * request. Each show method first dismisses whatever dialog the shared static builder is
 * displaying. It then checks the relevant permissions through PermissionChecker and, only if at
 * least one is missing, builds and shows a new dialog from the item_permission layout with a title
 * and description string. Because the builder is a single static field, only the most recent
 * dialog is tracked, and dismissDialog closes that one. Exceptions are caught and printed, so
 * callers never see a failure.
 */
package com.tencent.liteav.basic;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.alvito.base.BaseDialog;
import com.tencent.liteav.trtccalling.R;

public class PermissionDialogUtils {

    public static final String titleAudio = "录音权限使用说明";
    public static final String titleCamara = "存储空间/相机权限使用说明";
    public static final String titleStorage = "存储空间权限使用说明";
    public static final String titleTel = "电话权限使用说明";
    public static final String titleMicro = "话筒权限使用说明";

    public static final String des = "用于投资人认证资料存档";
    public static final String des1 = "用于投资人认证回访双方通话内容的存档";

    /**
     * Shared by all show methods; null until the first dialog is built, then holds the most recent
     * one, and it is never reset to null afterwards.
     */
    public static BaseDialog.Builder builder;

    public static void showCameraDialog(Context context) {
        try {
            // Closes any dialog left from an earlier call so two explanations never stack; the
            // isShowing check skips a dialog that has already been closed.
            if (builder != null) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
            // Storage counts as granted only when both read and write are granted; the dialog
            // appears when either storage or the camera is missing.
            boolean canWrite = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            boolean canCamera = PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA);

            if (!canWrite || !canCamera) {
                // The new builder replaces the old reference, so a later dismissDialog or show
                // call targets this dialog; the cancelable flags let the user close it by back
                // press or an outside touch.
                builder = new BaseDialog.Builder(context)
                        .setContentView(R.layout.item_permission)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setText(R.id.tv_ui_title, titleCamara)
                        .setText(R.id.tv_message_message, des);
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showTelDialog(Context context) {
        try {
            if (builder != null) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
            // Only CALL_PHONE is checked, and the dialog uses the des1 description.
            boolean canTel = PermissionChecker.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

            if (!canTel) {
                builder = new BaseDialog.Builder(context)
                        .setContentView(R.layout.item_permission)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setText(R.id.tv_ui_title, titleTel)
                        .setText(R.id.tv_message_message, des1);
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMicroDialog(Context context) {
        try {
            if (builder != null) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
            // Even when RECORD_AUDIO is granted and nothing new is shown, the previous dialog has
            // already been dismissed above.
            boolean canAudio = PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);

            if (!canAudio) {
                builder = new BaseDialog.Builder(context)
                        .setContentView(R.layout.item_permission)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setText(R.id.tv_ui_title, titleMicro)
                        .setText(R.id.tv_message_message, des1);
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showStorageDialog(Context context) {
        try {
            if (builder != null) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
            // Same read-and-write condition as in showCameraDialog, without the camera check.
            boolean Storage = (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) && PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));

            if (!Storage) {
                builder = new BaseDialog.Builder(context)
                        .setContentView(R.layout.item_permission)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setText(R.id.tv_ui_title, titleStorage)
                        .setText(R.id.tv_message_message, des);
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the last dialog built by any show method; does nothing if none has been built or it
     * is already closed.
     */
    public static void dismissDialog() {
        try {
            if (builder != null) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAudioDialog(Context context) {
        try {
            if (builder != null) {
                if (builder.isShowing()) {
                    builder.dismiss();
                }
            }
            boolean canAudio = PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            // On API level R (30) and above, all-files access via
            // Environment.isExternalStorageManager is also required; below R the short-circuit
            // treats it as met and avoids calling that method. Example: on API 30 with audio
            // granted but no all-files access, the dialog is still shown.
            boolean canAudi = Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();

            if (!canAudio || !canAudi) {
                builder = new BaseDialog.Builder(context)
                        .setContentView(R.layout.item_permission)
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setText(R.id.tv_ui_title, titleAudio)
                        .setText(R.id.tv_message_message, des1);
                builder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
