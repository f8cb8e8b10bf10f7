/*
 * Holds a private fund product summary, a subset of the detail entry's fields, bound to JSON keys
 * through Gson's SerializedName and Serializable so it can be passed as one object. Accessors are
 * plain and return null for keys absent from the JSON.
 */
package com.alvito.siliconvalley.module.entry;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrifundProductInfoEntry implements Serializable{

    /**
     * Each SerializedName repeats its field name, so renaming a Java field keeps the JSON key
     * unchanged as long as the annotation is left as it is.
     */
    @SerializedName("orgCode")
    private String orgCode;
    @SerializedName("prdId")
    private String prdId;
    @SerializedName("prdName")
    private String prdName;
    @SerializedName("prdStatus")
    private String prdStatus;
    @SerializedName("priFundRiskLevel")
    private String priFundRiskLevel;
    /**
     * Share counts arrive as strings and are not parsed here, so numeric use needs conversion by
     * the caller.
     */
    @SerializedName("raisedShare")
    private String raisedShare;
    @SerializedName("startShare")
    private String startShare;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdStatus() {
        return prdStatus;
    }

    public void setPrdStatus(String prdStatus) {
        this.prdStatus = prdStatus;
    }

    public String getPriFundRiskLevel() {
        return priFundRiskLevel;
    }

    public void setPriFundRiskLevel(String priFundRiskLevel) {
        this.priFundRiskLevel = priFundRiskLevel;
    }

    public String getRaisedShare() {
        return raisedShare;
    }

    public void setRaisedShare(String raisedShare) {
        this.raisedShare = raisedShare;
    }

    public String getStartShare() {
        return startShare;
    }

    public void setStartShare(String startShare) {
        this.startShare = startShare;
    }
}
