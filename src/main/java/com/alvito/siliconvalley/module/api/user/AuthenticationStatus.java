/*
 * Request whose path is HttpContact.authenticationstatus followed by the id given to setParam.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class AuthenticationStatus implements IRequestApi {

    @HttpIgnore
    private String id;

    @Override
    public String getApi() {
        return HttpContact.authenticationstatus + id;
    }

    public AuthenticationStatus setParam(String id) {
        this.id = id;
        return this;
    }
}
