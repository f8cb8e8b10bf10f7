// Stand-in for EasyHttp 10.x (com.hjq.http.config.IRequestInterceptor).
package com.hjq.http.config;

import java.util.Map;

/** Stand-in for EasyHttp's IRequestInterceptor: adds headers before a request is sent. */
public interface IRequestInterceptor {

    void interceptArguments(IRequestApi api, Map<String, String> headers);
}
