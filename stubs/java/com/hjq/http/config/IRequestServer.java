// Stand-in for EasyHttp 10.x (com.hjq.http.config.IRequestServer).
package com.hjq.http.config;

import com.hjq.http.model.BodyType;

/** Stand-in for EasyHttp's IRequestServer: where requests go and the default body type. */
public interface IRequestServer {

    /** Full base URL ending in "/", read on every request. */
    String getHost();

    /** Body type of POST/PUT requests whose Api doesn't implement IRequestType. */
    default BodyType getType() {
        return BodyType.FORM;
    }
}
