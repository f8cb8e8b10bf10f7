package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

/**注销账号api*/
public class CancellationApi implements IRequestApi {

    /**
     * There are no fields: the account is the one the login token names.
     */
    @Override
    public String getApi() {
        return "user/cancellation";
    }
}
