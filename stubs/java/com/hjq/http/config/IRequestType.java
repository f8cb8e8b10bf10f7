// Stand-in for EasyHttp 10.x (com.hjq.http.config.IRequestType).
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** Stand-in for EasyHttp's IRequestType: an Api that picks its own body type (overrides the server's). */
public interface IRequestType {

    BodyType getType();
}
