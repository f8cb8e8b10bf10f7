// Stand-in for EasyHttp 10.x (com.hjq.http.request.GetRequest).
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for EasyHttp's GetRequest: a GET request (parameters in the query string). */
public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    String getMethod() {
        return "GET";
    }
}
