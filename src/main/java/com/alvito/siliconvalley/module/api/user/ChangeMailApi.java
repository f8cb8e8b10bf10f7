/*
 * Request to the HttpContact.changePasswordChangeMail path carrying a random code and a new
 * password. Each setter returns this, so both can be set in one chain.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class ChangeMailApi implements IRequestApi {

    /**
     * Package-private fields; any field left unset stays null.
     */
    String randomCode;
    String newPassword;

    public ChangeMailApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.changePasswordChangeMail;
    }

    public ChangeMailApi setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }
}
