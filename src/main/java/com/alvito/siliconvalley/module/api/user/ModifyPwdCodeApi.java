/*
 * Requests a password-change verification code for a phone number, which is appended to the path.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class ModifyPwdCodeApi implements IRequestApi {
    /**
     * HttpIgnore keeps phone out of the parameters; if it is unset, the path ends in null.
     */
    @HttpIgnore
    private String phone;

    public ModifyPwdCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        /**修改密码获取验证码*/
        return "sms/changePassword/"+phone;
    }
}
