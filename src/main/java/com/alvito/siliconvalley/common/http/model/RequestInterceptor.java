/*
 * Puts the saved login token into each request's headers as "Authorization". Nothing is added
 * while logged out or when the token is empty.
 */
package com.alvito.siliconvalley.common.http.model;

import android.text.TextUtils;

import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestInterceptor;

import java.util.Map;

/**
 * Adds the saved login token to every request as the "Authorization" header.
 */
public class RequestInterceptor implements IRequestInterceptor {

    @Override
    public void interceptArguments(IRequestApi api, Map<String, String> headers) {
        if (!LoginSource.isLogin()) {
            return;
        }
        // The token is sent exactly as stored, with no scheme prefix.
        String token = LoginSource.getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
    }
}
