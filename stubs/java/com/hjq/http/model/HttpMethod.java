// Stand-in for EasyHttp 10.x (com.hjq.http.model.HttpMethod).
package com.hjq.http.model;

/** Stand-in for EasyHttp's HttpMethod: the method of a download request. */
public enum HttpMethod {
    GET,
    POST
}
