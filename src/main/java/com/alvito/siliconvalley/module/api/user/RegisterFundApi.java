/*
 * Targets the HttpContact.register_fund path; callers fill the fields through setters in any order
 * before the object goes to the HTTP client, and getApi reads none of them.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**
 * Fund registration request. It has the same fields as the enterprise request. Setters return
 * this so calls chain.
 */
public class RegisterFundApi implements IRequestApi {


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
     * Second verification code held beside randomCode; setMobileRandomCode is the only place in
     * this class that writes it.
     */
    private String mobileRandomCode;

    @Override
    public String getApi() {
        // The path comes only from HttpContact.register_fund, so two instances with different
        // field values still target the same endpoint.
        return HttpContact.register_fund;
    }

    /**
     * No setter here checks or trims its input; null or empty values are stored exactly as passed.
     */
    public RegisterFundApi setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public RegisterFundApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public RegisterFundApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public RegisterFundApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public RegisterFundApi setName(String name) {
        this.name = name;
        return this;
    }

    public RegisterFundApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public RegisterFundApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    public RegisterFundApi setMobileRandomCode(String mobileRandomCode) {
        this.mobileRandomCode = mobileRandomCode;
        return this;
    }
}
