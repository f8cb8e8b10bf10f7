package com.hjq.http.model;

/** Stand-in for EasyHttp's HttpMethod: the method of a download request. */
public enum HttpMethod {
    GET,
    POST
}
