/*
 * Request to the HttpContact.changeNewMobile path carrying the current mobile, the new mobile, a
 * random code and a safe code. Every setter returns this, so a caller fills all four in one chain.
 * None of the values is checked here, and any left unset stays null.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class ChangePhoneApi implements IRequestApi {

    String mobile;
    String newMobile;
    String randomCode;
    String safeCode;

    @Override
    public String getApi() {
        return HttpContact.changeNewMobile;
    }

    public ChangePhoneApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public ChangePhoneApi setNewMobile(String newMobile) {
        this.newMobile = newMobile;
        return this;
    }

    public ChangePhoneApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    public ChangePhoneApi setSafeCode(String safeCode) {
        this.safeCode = safeCode;
        return this;
    }
}
