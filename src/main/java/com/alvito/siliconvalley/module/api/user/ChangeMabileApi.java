/*
 * Request to the HttpContact.changePasswordChangeMobile path carrying a random code and a new
 * password. Each setter returns this, so both can be set in one chain.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class ChangeMabileApi implements IRequestApi {

    /**
     * Package-private fields; any field left unset stays null.
     */
    String randomCode;
    String newPassword;

    public ChangeMabileApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.changePasswordChangeMobile;
    }

    public ChangeMabileApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }
}
