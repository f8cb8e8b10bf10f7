/*
 * Holds an adviser's user id, code, head image, name and mobile number as strings, Serializable so
 * it can be passed as one object. Every setter returns this, so a record can be filled in one
 * chain, and getters return the stored value or null.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class ServiceInvestmentAdviserEntry implements Serializable{

    private String consolerUserId;
    private String consolerCode;
    private String headImg;
    private String name;
    private String mobile;

    public String getConsolerUserId() {
        return consolerUserId;
    }

    /**
     * Returning this lets calls such as setName(n).setMobile(m) be chained on the same instance.
     */
    public ServiceInvestmentAdviserEntry setConsolerUserId(String consolerUserId) {
        this.consolerUserId = consolerUserId;
        return this;
    }

    public String getConsolerCode() {
        return consolerCode;
    }

    public ServiceInvestmentAdviserEntry setConsolerCode(String consolerCode) {
        this.consolerCode = consolerCode;
        return this;
    }

    public String getHeadImg() {
        return headImg;
    }

    public ServiceInvestmentAdviserEntry setHeadImg(String headImg) {
        this.headImg = headImg;
        return this;
    }

    public String getName() {
        return name;
    }

    public ServiceInvestmentAdviserEntry setName(String name) {
        this.name = name;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public ServiceInvestmentAdviserEntry setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
