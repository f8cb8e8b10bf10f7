/*
 * Carries a new password and the randomCode that goes with it to a literal path; both are sent as
 * fields, not in the URL.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

/**修改密码api*/
public class ModifyPwdApi implements IRequestApi {

    private String newPassword;

    private String randomCode;

    public ModifyPwdApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ModifyPwdApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    @Override
    public String getApi() {
        return "changePassword/changeMobile";
    }
}
