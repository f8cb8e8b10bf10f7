/*
 * Carries a password reset request for the EasyHttp client. The caller sets the new password, the
 * mobile number or mail address, the user type and a safe code through chained setters, and the
 * client reads the fields as parameters. The path defaults to forgetPassword/restPasswordMobile
 * and can be replaced through setApi before sending.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class ForgetPwdApi implements IRequestApi {

    private String newPassword;
    private String mobile;
    private String mail;
    /**
     * 用户类型
     */
    private int userType;
    private String api = "forgetPassword/restPasswordMobile";

    private String safeCode;


    @Override
    public String getApi() {
        return api;
    }

    public ForgetPwdApi setApi(String api) {
        this.api = api;
        return this;
    }

    public ForgetPwdApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ForgetPwdApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ForgetPwdApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    /**
     * userType is an int, so it stays 0 unless this is called.
     */
    public ForgetPwdApi setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public ForgetPwdApi setSafeCode(String safeCode) {
        this.safeCode = safeCode;
        return this;
    }
}
