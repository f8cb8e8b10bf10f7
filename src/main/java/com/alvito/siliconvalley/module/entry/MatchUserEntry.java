package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

/**
 * A customer who matches a fund product's risk level (prifundProductInfo/matchUserList).
 * investorType "3" is a professional investor; riskLevelInfo is the risk level text otherwise.
 */
public class MatchUserEntry implements Serializable {

    private String userId;
    private String name;
    private String mobile;
    private String headImg;
    private String investorType;
    private String riskLevelInfo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getInvestorType() {
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getRiskLevelInfo() {
        return riskLevelInfo;
    }

    public void setRiskLevelInfo(String riskLevelInfo) {
        this.riskLevelInfo = riskLevelInfo;
    }
}
