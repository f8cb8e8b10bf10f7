/*
 * Request description whose endpoint path is "profile", used for fetching user information.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import com.hjq.http.config.IRequestApi;

/**
 * desc   :用户信息
 */
public class TtggProfileApi implements IRequestApi {

    @Override
    public String getApi() {
        return "profile";
    }
}
