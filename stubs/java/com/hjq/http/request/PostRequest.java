// Stand-in for EasyHttp 10.x (com.hjq.http.request.PostRequest).
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for EasyHttp's PostRequest: a POST request (parameters in the body). */
public final class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    String getMethod() {
        return "POST";
    }
}
