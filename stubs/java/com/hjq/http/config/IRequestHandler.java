// Stand-in for EasyHttp 10.x (com.hjq.http.config.IRequestHandler).
package com.hjq.http.config;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Type;

import okhttp3.Response;

/** Stand-in for EasyHttp's IRequestHandler: turns responses and failures into callback values. */
public interface IRequestHandler {

    /**
     * Turns a response into the callback's type (the HttpCallback<T> type argument); throws to fail.
     * Called off the main thread for every response, whatever its HTTP status.
     */
    Object requestSucceed(LifecycleOwner owner, IRequestApi api, Response response, Type type) throws Exception;

    /** Maps a failure (I/O, HTTP status, parse, or thrown by requestSucceed) to the exception given to onFail. */
    Exception requestFail(LifecycleOwner owner, IRequestApi api, Exception e);
}
