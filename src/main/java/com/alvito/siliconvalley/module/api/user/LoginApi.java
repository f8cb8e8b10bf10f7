/*
 * Holds the username, password and login type for the fixed HttpContact.user_login path; the
 * setters chain and store values unchanged.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**
 *  登录api
 */
public class LoginApi implements IRequestApi {

    private String password;
    /**
     * An int, so it holds 0 when setType is never called.
     */
    private int type;
    private String username;

    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public LoginApi setType(int type) {
        this.type = type;
        return this;
    }

    public LoginApi setUsername(String username) {
        this.username = username;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.user_login;
    }
}
