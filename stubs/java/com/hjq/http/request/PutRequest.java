// Stand-in for EasyHttp 10.x (com.hjq.http.request.PutRequest).
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for EasyHttp's PutRequest: a PUT request (parameters in the body). */
public final class PutRequest extends BaseRequest<PutRequest> {

    public PutRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    String getMethod() {
        return "PUT";
    }
}
