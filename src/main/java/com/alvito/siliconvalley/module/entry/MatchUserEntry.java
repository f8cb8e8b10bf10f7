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

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInvestorType() {
        return investorType;
    }

    public String getRiskLevelInfo() {
        return riskLevelInfo;
    }
}
