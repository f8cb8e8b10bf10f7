// Stand-in for Toast (com.hjq.toast.ToastUtils).
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Stand-in for ToastUtils' ToastUtils: shows short toasts with android.widget.Toast from any thread. */
public final class ToastUtils {

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    /** Empty texts are ignored. */
    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils is not initialised: call ToastUtils.init(application)");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Always a plain system toast of LENGTH_SHORT, whereas the library draws its toasts in
            // its own configurable style.
            Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
        }
    }

    public static void show(int id) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils is not initialised: call ToastUtils.init(application)");
        }
        show(sApplication.getResources().getText(id));
    }
}
