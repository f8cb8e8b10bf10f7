/*
 * Serializable value object holding one user's profile and investor-assessment fields, all as
 * strings. There are two getter styles: the five assessment getters (score, remark, investor type,
 * risk type name, investor classify) return an empty string instead of null, while the other
 * getters return the raw field and may return null. Most profile setters return this so calls can
 * be chained, but the five assessment setters and setFundManagerCode return void.
 */
package com.tencent.liteav.trtccalling.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it and prevents reading instances serialized before the change.
 */
public class UserInfoEntry implements Serializable {

    private String userId;
    private String name;
    private String mobile;
    private String mail;
    private String headImg;
    private String userType;
    private String credentialNum;
    private String credentialType;
    private String contactName;
    private String status;
    private String isConsolerRole;
    private String fundManagerCode;

    /**
     * The assessment fields below are read through null-safe getters, so a field set to null still
     * reads back as an empty string.
     */
    private String score;
    private String remark;
    private String investorType;
    private String riskTypeName;
    private String investorClassify;

    public String getInvestorClassify() {
        // Null is mapped to "" so callers can display or compare the value without a null check;
        // an empty string that was set explicitly comes back the same, so the two cases cannot be
        // told apart.
        if (investorClassify == null) {
            return "";
        }
        return investorClassify;
    }

    public void setInvestorClassify(String investorClassify) {
        this.investorClassify = investorClassify;
    }

    public String getRiskTypeName() {
        if (riskTypeName == null) {
            return "";
        }
        return riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }


    public String getInvestorType() {
        if (investorType == null) {
            return "";
        }
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getScore() {
        if (score == null) {
            return "";
        }
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        if (remark == null) {
            return "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike the assessment getters above, this and the following getters return null for fields
     * that were never set.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns this for chaining, e.g. new UserInfoEntry().setUserId(id).setName(n).setMobile(m).
     */
    public UserInfoEntry setName(String name) {
        this.name = name;
        return this;
    }

    public String getHeadImg() {
        return headImg;
    }

    public UserInfoEntry setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    public String getUserType() {
        return userType;
    }

    public UserInfoEntry setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public UserInfoEntry setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public UserInfoEntry setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getMail() {
        return mail;
    }

    public UserInfoEntry setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public UserInfoEntry setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public String getCredentialType() {
        return credentialType;
    }

    public UserInfoEntry setCredentialType(String credentialType) {
        this.credentialType = credentialType;
        return this;
    }

    public String getContactName() {
        return contactName;
    }

    public UserInfoEntry setContactName(String contactName) {
        this.contactName = contactName;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public UserInfoEntry setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getIsConsolerRole() {
        return isConsolerRole;
    }

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    /**
     * Returns void, so unlike the neighbouring profile setters it cannot sit inside a setter chain
     * and must be called as a separate statement.
     */
    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }

    /**
     * Chainable, like the other profile setters that return this.
     */
    public UserInfoEntry setIsConsolerRole(String isConsolerRole) {
        this.isConsolerRole = isConsolerRole;
        return this;
    }
}
