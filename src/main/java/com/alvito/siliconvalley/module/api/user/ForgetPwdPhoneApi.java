/*
 * Submits the mobile number or mail address together with the verification code for a forgotten
 * password, using chained setters. The path defaults to forgetPassword/forgetPasswordMobile.
 * Because the api field is marked HttpIgnore, setApi changes only where the request goes, and the
 * path is not sent as a parameter.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class ForgetPwdPhoneApi implements IRequestApi {

    private String mobile;
    private String mail;

    @HttpIgnore
    private String api = "forgetPassword/forgetPasswordMobile";
    private String randomCode;  //验证码


    @Override
    public String getApi() {
        return api;
    }

    public ForgetPwdPhoneApi setApi(String api) {
        this.api = api;
        return this;
    }

    public ForgetPwdPhoneApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ForgetPwdPhoneApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public ForgetPwdPhoneApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }
}
