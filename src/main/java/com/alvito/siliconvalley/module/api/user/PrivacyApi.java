/*
 * Requests the privacy agreement article from a fixed path, sending no parameters.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

/***
 * 隐私协议api
 */
public class PrivacyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "article/privacy";
    }
}
