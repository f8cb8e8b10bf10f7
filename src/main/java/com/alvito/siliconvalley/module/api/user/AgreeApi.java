/*
 * Request for the article/userAgree path, with no fields of its own.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class AgreeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "article/userAgree";
    }
}
