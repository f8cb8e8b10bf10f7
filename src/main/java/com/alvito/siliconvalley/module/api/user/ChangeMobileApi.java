/*
 * Request to the HttpContact.changeMobile path carrying a credential number and a password. Each
 * setter returns this, so both fit in one chained expression, in either order.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class ChangeMobileApi implements IRequestApi {

    String credentialNum;
    String password;

    @Override
    public String getApi() {
        return HttpContact.changeMobile;
    }

    public ChangeMobileApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public ChangeMobileApi setPassword(String password) {
        this.password = password;
        return this;
    }
}
