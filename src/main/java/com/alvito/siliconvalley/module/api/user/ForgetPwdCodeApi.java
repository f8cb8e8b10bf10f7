/*
 * Asks for a password-reset SMS and carries the phone number only in the path, because HttpIgnore
 * keeps it out of the parameters.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class ForgetPwdCodeApi implements IRequestApi {

    @HttpIgnore
    private String phone;


    @Override
    public String getApi() {
        // If setPhone is never called, the concatenation produces sms/forgetPassword/null.
        return "sms/forgetPassword/" + phone;
    }

    public ForgetPwdCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
