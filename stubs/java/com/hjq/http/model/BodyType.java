// Stand-in for EasyHttp 10.x (com.hjq.http.model.BodyType).
package com.hjq.http.model;

/** Stand-in for EasyHttp's BodyType: how POST/PUT parameters are sent. */
public enum BodyType {
    /** application/x-www-form-urlencoded (multipart when a parameter is a File). */
    FORM,
    /** One JSON object. */
    JSON
}
