package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**
 * Request for enterprise registration. Each setter returns this, so calls can chain.
 */
public class RegisterEnterpriseApi implements IRequestApi {


    /**
     * contactName : string
     * credentialNum : string
     * mail : string
     * mobile : string
     * name : string
     * password : string
     * randomCode : string
     */

    private String contactName;
    private String credentialNum;
    private String mail;
    private String mobile;
    private String name;
    private String password;
    private String randomCode;
    /**
     * This field is not in the list above. The fund register request has it too; the personal
     * one has no such field.
     */
    private String mobileRandomCode;

    @Override
    public String getApi() {
        // Only the fixed path comes from here; every field set above travels as a request field.
        return HttpContact.register_enterprise;
    }

    public RegisterEnterpriseApi setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public RegisterEnterpriseApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public RegisterEnterpriseApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public RegisterEnterpriseApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public RegisterEnterpriseApi setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Stored as given; no check or change is made to it here.
     */
    public RegisterEnterpriseApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterEnterpriseApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    public RegisterEnterpriseApi setMobileRandomCode(String mobileRandomCode) {
        this.mobileRandomCode = mobileRandomCode;
        return this;
    }
}
