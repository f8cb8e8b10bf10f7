/*
 * Describes a forgot-password request sent with a JSON body to the mail/forgetPassword path. The
 * chainable setters fill the mail and user-type fields that the request library puts into that
 * body.
 */
package com.alvito.siliconvalley.module.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ForgetPasswordApi implements IRequestType, IRequestApi {


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * 用户邮箱
     */
    private String mail;

    public String getMail() {
        // Returns an empty string instead of null when no mail has been set, so callers can use
        // the result without a null check.
        return mail == null ? "" : mail;
    }

    public ForgetPasswordApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    /**
     * 用户类型
     */
    private int userType;

    public int getUserType() {
        return userType;
    }

    public ForgetPasswordApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        return "mail/forgetPassword";
    }
}
