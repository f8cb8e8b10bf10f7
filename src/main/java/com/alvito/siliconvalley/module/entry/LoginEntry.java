/*
 * Holds one signed-in user's profile, credentials and session values as mutable state that can be
 * written with Java serialization. Six getters (riskLevel, investorClassify, riskTypeName,
 * investorType, score, remark) turn null into an empty string, while every other getter returns
 * its field unchanged, including null. Five setters return this and can be chained; the rest are
 * void, so a chain must end before any of those is called. Two int flags are public fields with no
 * accessors. The int codes read 0 until set, and nothing here checks their range.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class LoginEntry implements Serializable {
    private String contactName;
    private String credentialNum;
    /**
     * Like status and userType, this is a primitive int that reads 0 until set, which cannot be
     * told apart from an explicit 0.
     */
    private int credentialType;
    private String id;
    private String mail;
    private String mobile;
    private String name;//公司名称
    private String password;
    private int status;
    private int userType;
    private String accessToken;
    /**
     * refreshTime is a plain string, so nothing in this class parses it or checks it for expiry.
     */
    private String refreshTime;
    private String investorType;
    private String investorClassify;
    private String riskLevel;
    private String riskTypeName;
    /**
     * The score is kept as text, and its getter yields "" rather than null, so a caller parsing it
     * as a number must handle the empty string.
     */
    private String score;
    private String remark;
    private String userId;
    private String headImg;
    private String fundManagerCode;
    private String fundManagerName;
    private String isConsolerRole;
    /**
     * These two public int fields have no getters or setters, so JavaBeans introspection finds no
     * property for them; both start at 0.
     */
    public int isSubmitRiskTestResult;
    public int isInitalPassword;
    private String consolerCode;
    private String userManagerCode;

    public String getUserManagerCode() {
        return userManagerCode;
    }

    /**
     * Returning this allows chains such as setUserId(a).setHeadImg(b).setFundManagerCode(c).
     */
    public LoginEntry setUserManagerCode(String userManagerCode) {
        this.userManagerCode = userManagerCode;
        return this;
    }

    public String getFundManagerName() {
        return fundManagerName;
    }

    public void setFundManagerName(String fundManagerName) {
        this.fundManagerName = fundManagerName;
    }

    public String getConsolerCode() {
        return consolerCode;
    }

    public void setConsolerCode(String consolerCode) {
        this.consolerCode = consolerCode;
    }

    public String getRiskLevel() {
        // Null becomes "", so an unset risk level and one explicitly set to "" read back the same.
        return riskLevel==null?"":riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getInvestorClassify() {
        return investorClassify==null?"":investorClassify;
    }

    public void setInvestorClassify(String investorClassify) {
        this.investorClassify = investorClassify;
    }

    public String getRiskTypeName() {
        return riskTypeName==null?"":riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    public String getInvestorType() {
        return investorType==null?"":investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getScore() {
        return score==null?"":score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike the risk and classification getters, this has no empty-string fallback, so null
     * passes through to the caller.
     */
    public String getUserId() {
        return userId;
    }

    public LoginEntry setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getHeadImg() {
        return headImg;
    }

    public LoginEntry setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    public LoginEntry setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public String getIsConsolerRole() {
        return isConsolerRole;
    }

    public LoginEntry setIsConsolerRole(String isConsolerRole) {
        this.isConsolerRole = isConsolerRole;
        return this;
    }

    public String getId() {
        return id;
    }

    /**
     * This is a void setter, so it cannot take part in a chain of the setters that return this.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public int getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(int credentialType) {
        this.credentialType = credentialType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored token unchanged; nothing here refreshes it or compares it with
     * refreshTime.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }
}
