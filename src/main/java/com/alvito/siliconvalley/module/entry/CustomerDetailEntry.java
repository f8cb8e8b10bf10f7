/*
 * Holds the adviser's view of one customer as read-only values, except for fundManagerCode, which
 * has a setter. It is Serializable, so a whole customer can travel between screens in an Intent or
 * Bundle.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

/**
 * An adviser's view of one customer (userConsolerRelation/userDetail).
 * userType: 1 personal, 2 enterprise, otherwise fund product. investorType and surveyResult:
 * "1" non-qualified, "2" ordinary, "3" professional investor. baseInfo, isRisk and isAsset: 0 not
 * done, otherwise done; null when unknown.
 */
public class CustomerDetailEntry implements Serializable {

    /**
     * Only field that is replaced after the object is built.
     */
    private String userId;
    /**
     * A primitive int, so a missing value reads as 0, which falls in the fund-product case of the
     * class rule.
     */
    private int userType;
    private String name;
    private String headImg;
    private String mobile;
    private String mail;
    private String credentialNum;
    private String investorType;
    private String investorClassify;
    /**
     * Boxed like baseInfo, isRisk and isAsset, so it can be null; unboxing it without a null check
     * throws a NullPointerException.
     */
    private Integer score;
    private String riskTypeName;
    private String remark;
    /**
     * Uses the same "1"/"2"/"3" codes as investorType, compared as strings, not numbers.
     */
    private String surveyResult;
    private Integer baseInfo;
    private Integer isRisk;
    private Integer isAsset;
    private String fundManagerCode;

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMail() {
        return mail;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public String getInvestorType() {
        return investorType;
    }

    public String getInvestorClassify() {
        return investorClassify;
    }

    public Integer getScore() {
        return score;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSurveyResult() {
        return surveyResult;
    }

    public Integer getBaseInfo() {
        return baseInfo;
    }

    public Integer getIsRisk() {
        return isRisk;
    }

    public Integer getIsAsset() {
        return isAsset;
    }

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    /**
     * The only setter in the class.
     */
    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }
}
