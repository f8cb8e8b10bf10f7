/*
 * Personal registration request for HttpContact.register_personal; compared with the fund request
 * it adds credentialType and has neither contactName nor mobileRandomCode, and every setter
 * returns this for chaining.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class RegisterPersonalApi implements IRequestApi {


    /**
     * credentialNum : string
     * credentialType : -1
     * mail : string
     * mobile : string
     * name : string
     * password : string
     * randomCode : string
     */

    private String credentialNum;
    /**
     * A String even though the listed sample value is numeric, so callers pass the value as text.
     */
    private String credentialType;
    private String mail;
    private String mobile;
    private String name;
    private String password;
    private String randomCode;

    @Override
    public String getApi() {
        // getApi ignores every field, so the endpoint is the same for each instance.
        return HttpContact.register_personal;
    }

    public RegisterPersonalApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    /**
     * Nothing here checks the value against the sample in the field list; any string, null
     * included, is stored.
     */
    public RegisterPersonalApi setCredentialType(String credentialType) {
        this.credentialType = credentialType;
        return this;
    }

    public RegisterPersonalApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public RegisterPersonalApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public RegisterPersonalApi setName(String name) {
        this.name = name;
        return this;
    }

    public RegisterPersonalApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterPersonalApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }
}
