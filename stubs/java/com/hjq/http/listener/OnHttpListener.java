// Stand-in for EasyHttp 10.x (com.hjq.http.listener.OnHttpListener).
package com.hjq.http.listener;

import okhttp3.Call;

/** Stand-in for EasyHttp's OnHttpListener: the callbacks of a request, all on the main thread. */
public interface OnHttpListener<T> {

    default void onStart(Call call) {
    }

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {
    }
}
