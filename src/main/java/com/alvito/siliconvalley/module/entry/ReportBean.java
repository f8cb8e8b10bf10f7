/*
 * Groups a score, an investor type, a risk type name and three result ids for the asset, risk and
 * survey tests, Serializable so it can be passed as one object. All accessors are plain and return
 * null for unset fields.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class ReportBean implements Serializable{

    private String assetRiskTestResultId;
    private String investorType;
    private String riskRiskTestResultId;
    private String riskTypeName;
    /**
     * Boxed Integer, so a missing score is null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Integer score;
    private String surveyRiskTestResultId;

    public String getAssetRiskTestResultId() {
        return assetRiskTestResultId;
    }

    public void setAssetRiskTestResultId(String assetRiskTestResultId) {
        this.assetRiskTestResultId = assetRiskTestResultId;
    }

    public String getInvestorType() {
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getRiskRiskTestResultId() {
        return riskRiskTestResultId;
    }

    public void setRiskRiskTestResultId(String riskRiskTestResultId) {
        this.riskRiskTestResultId = riskRiskTestResultId;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getSurveyRiskTestResultId() {
        return surveyRiskTestResultId;
    }

    public void setSurveyRiskTestResultId(String surveyRiskTestResultId) {
        this.surveyRiskTestResultId = surveyRiskTestResultId;
    }
}
