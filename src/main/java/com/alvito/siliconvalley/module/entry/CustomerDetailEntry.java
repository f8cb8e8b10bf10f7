package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

/**
 * An adviser's view of one customer (userConsolerRelation/userDetail).
 * userType: 1 personal, 2 enterprise, otherwise fund product. investorType and surveyResult:
 * "1" non-qualified, "2" ordinary, "3" professional investor. baseInfo, isRisk and isAsset: 0 not
 * done, otherwise done; null when unknown.
 */
public class CustomerDetailEntry implements Serializable {

    private String userId;
    private int userType;
    private String name;
    private String headImg;
    private String mobile;
    private String mail;
    private String credentialNum;
    private String investorType;
    private String investorClassify;
    private Integer score;
    private String riskTypeName;
    private String remark;
    private String surveyResult;
    private Integer baseInfo;
    private Integer isRisk;
    private Integer isAsset;
    private String fundManagerCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public String getCredentialNum() {
        return credentialNum;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public String getInvestorType() {
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getInvestorClassify() {
        return investorClassify;
    }

    public void setInvestorClassify(String investorClassify) {
        this.investorClassify = investorClassify;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSurveyResult() {
        return surveyResult;
    }

    public void setSurveyResult(String surveyResult) {
        this.surveyResult = surveyResult;
    }

    public Integer getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(Integer baseInfo) {
        this.baseInfo = baseInfo;
    }

    public Integer getIsRisk() {
        return isRisk;
    }

    public void setIsRisk(Integer isRisk) {
        this.isRisk = isRisk;
    }

    public Integer getIsAsset() {
        return isAsset;
    }

    public void setIsAsset(Integer isAsset) {
        this.isAsset = isAsset;
    }

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }
}
