package com.alvito.siliconvalley.common.action;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.alvito.siliconvalley.common.widget.StatusLayout;

/**
 * Loading / empty / error states of a screen, shown in the screen's {@link StatusLayout}.
 */
public interface StatusAction {

    /** The status layout of this screen. */
    StatusLayout getStatusLayout();

    /** Shows the loading state. */
    default void showLoading() {
        showLayout(null, "加载中...", null);
    }

    /** Hides the status layout: the content is shown. */
    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        if (layout == null || !layout.isShow()) {
            return;
        }
        layout.hide();
    }

    /** Shows the empty state. */
    default void showEmpty() {
        showLayout(null, "暂无数据", null);
    }

    /** Shows the error state (no network or a failed load); the listener retries. */
    default void showError(StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        Context context = layout.getContext();
        ConnectivityManager manager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (manager != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                showLayout(null, "网络连接失败，请检查网络设置", listener);
                return;
            }
        }
        showLayout(null, "加载失败，请点击重试", listener);
    }

    /** Shows the status layout with this icon, hint and retry listener. */
    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        layout.show();
        layout.setIcon(drawable);
        layout.setHint(hint);
        layout.setOnRetryListener(listener);
    }
}
