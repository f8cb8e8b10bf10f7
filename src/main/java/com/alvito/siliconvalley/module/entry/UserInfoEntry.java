/*
 * Holds a user's profile: identity and contact strings, status, role flag, investor and risk
 * details, and a fund manager code. It implements Serializable, so instances can be written with
 * Java object serialization while every field stays serializable; all fields here are Strings.
 * Getters for the investor and risk fields return an empty string in place of null, while the
 * identity and contact getters return the raw value.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class UserInfoEntry implements Serializable {

    /**
     * The setters for the fields from name through isConsolerRole return this for chaining. The
     * setters for the risk, investor, classify and fund manager fields return void, so they must
     * be called as separate statements.
     */
    private String name;
    private String userType;
    private String userId;
    private String mobile;
    private String mail;
    private String credentialNum;
    private String credentialType;
    private String contactName;
    private String status;
    private String headImg;
    private String isConsolerRole;

    // 风险等级名称
    private String riskTypeName;
    /**
     * Kept as a String and not interpreted here; getInvestorType returns an empty string when it
     * is null.
     */
    private String investorType;
    // 风险评分
    private String score;
    // 备注
    private String remark;

    // 基金经理编码
    private String fundManagerCode;

    /**
     * Stored as given; getInvestorClassify maps null to an empty string so callers can compare or
     * display it directly.
     */
    private String  investorClassify;

    public String getInvestorClassify() {
        return investorClassify == null ? "" : investorClassify;
    }

    public void setInvestorClassify(String investorClassify) {
        this.investorClassify = investorClassify;
    }

    public String getRiskTypeName() {
        return riskTypeName == null ? "" : riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    public String getInvestorType() {
        return investorType == null ? "" : investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    /**
     * The score is held as text, so any numeric use needs parsing by the caller; an absent score
     * reads as an empty string, not zero.
     */
    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns null when unset, as do the other getters from here down through getFundManagerCode;
     * check before calling string methods on the result.
     */
    public String getName() {
        return name;
    }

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

    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }

    public UserInfoEntry setIsConsolerRole(String isConsolerRole) {
        this.isConsolerRole = isConsolerRole;
        return this;
    }
}
