/*
 * Holds one customer record read from JSON, with each field bound to its key through Gson's
 * SerializedName, and turns the numeric audit status into a Chinese display label. Getters return
 * stored values as they are, so a field absent from the JSON comes back null.
 */
package com.alvito.siliconvalley.module.entry;

import com.google.gson.annotations.SerializedName;

public class MyCustomerEntry {

    /**
     * Boxed Integer so a missing status stays null; getAuditStatusShow treats null as not
     * certified instead of failing on unboxing.
     */
    @SerializedName("auditStatus")
    private Integer auditStatus;
    @SerializedName("fundManagerCode")
    private String fundManagerCode;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("recepterUserId")
    private String recepterUserId;
    @SerializedName("investorClassify")
    private String investorClassify;
    @SerializedName("name")
    private String name;
    @SerializedName("userId")
    private String userId;

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getRecepterUserId() {
        return recepterUserId;
    }

    public void setRecepterUserId(String recepterUserId) {
        this.recepterUserId = recepterUserId;
    }

    public String getInvestorClassify() {
        return investorClassify;
    }

    public void setInvestorClassify(String investorClassify) {
        this.investorClassify = investorClassify;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Checks the code against groups in order: 1, 2 or 7 give 审核中 (under review), 3 or 5 give 退回中
     * (returned), 4 gives 已完成 (completed), 6 gives 失效 (invalid). Null and any other code, for
     * example 0 or 8, keep the default 未认证 (not certified).
     */
    public String getAuditStatusShow() {
        String content="未认证";
        // The null check has to come first because the comparisons below unbox auditStatus and
        // would throw NullPointerException on null.
        if (auditStatus!=null) {
            if (auditStatus == 1 || auditStatus == 2 || auditStatus == 7) {
                content = "审核中";
            } else if (auditStatus == 3 || auditStatus == 5) {
                content = "退回中";
            } else if (auditStatus == 4) {
                content = "已完成";
            } else if (auditStatus == 6) {
                content = "失效";
            }
        }
        return content;
    }
}
