/*
 * Creates a customer under a fund manager. Each field set through its chained setter is sent as a
 * request parameter to a fixed path; no field is excluded and no body type is declared. The
 * setters only store values, so any field left unset stays null, and nothing here checks formats
 * or required fields before sending.
 */
package com.alvito.siliconvalley.module.api.customer;

import com.hjq.http.config.IRequestApi;

/**
 * 新增客户
 */
public class AddCustomerApi implements IRequestApi {
    private String contactName;
    private String credentialNum;
    private String fundManagerCode;
    /**
     * userType and credentialType are free strings, and no allowed values are checked here.
     */
    private String userType;
    private String credentialType;
    private String mail;
    private String mobile;
    private String name;
    /**
     * Stored exactly as given; this class does not transform it.
     */
    private String password;
    private String randomCode;

    public AddCustomerApi setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public AddCustomerApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public AddCustomerApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public AddCustomerApi setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    public AddCustomerApi setCredentialType(String credentialType) {
        this.credentialType = credentialType;
        return this;
    }

    public AddCustomerApi setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public AddCustomerApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public AddCustomerApi setName(String name) {
        this.name = name;
        return this;
    }

    public AddCustomerApi setPassword(String password) {
        this.password = password;
        return this;
    }

    public AddCustomerApi setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    /**
     * The path is fixed no matter which user type is set.
     */
    @Override
    public String getApi() {
        return "userConsolerRelation/createUser";
    }
}
