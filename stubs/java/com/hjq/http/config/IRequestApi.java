// Stand-in for EasyHttp 10.x (com.hjq.http.config.IRequestApi).
package com.hjq.http.config;

/** Stand-in for EasyHttp's IRequestApi: an Api object names its path; its fields are the parameters. */
public interface IRequestApi {

    /** Path after the server's host, e.g. "user/login" (may carry a "?query"). */
    String getApi();
}
