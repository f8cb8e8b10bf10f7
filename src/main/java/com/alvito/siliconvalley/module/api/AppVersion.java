/*
 * Names the relative request path for the Android app version query.
 */
package com.alvito.siliconvalley.module.api;

import com.hjq.http.config.IRequestApi;

public class AppVersion implements IRequestApi {
    @Override
    public String getApi() {
        return "appVersion/Android";
    }
}
