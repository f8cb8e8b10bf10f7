package com.alvito.siliconvalley.module.entry;

/**
 * Holds one evaluation result as a score, names for type and level, an investor type, a remark and
 * three separate result ids. The fields are package-private, so classes in the same package can
 * read or write them directly without going through the accessors.
 */
public class EvaluationBean {

    /**
     * This id and the other two result ids are independent Strings; nothing here checks that they
     * agree or are set.
     */
    String assetRiskTestResultId;

    String investorType;

    String remark;

    String riskLevelName;

    String riskRiskTestResultId;

    String riskTypeName;

    /**
     * An int that defaults to 0, so an evaluation whose score was never set cannot be told apart
     * from one that scored 0.
     */
    int score;

    String surveyRiskTestResultId;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRiskLevelName() {
        return riskLevelName;
    }

    public void setRiskLevelName(String riskLevelName) {
        this.riskLevelName = riskLevelName;
    }

    public String getInvestorType() {
        return investorType;
    }

    public void setInvestorType(String investorType) {
        this.investorType = investorType;
    }

    public String getSurveyRiskTestResultId() {
        return surveyRiskTestResultId;
    }

    public void setSurveyRiskTestResultId(String surveyRiskTestResultId) {
        this.surveyRiskTestResultId = surveyRiskTestResultId;
    }

    public int getScore() {
        return score;
    }

    /**
     * Accepts any int, including negatives; no range is enforced here.
     */
    public void setScore(int score) {
        this.score = score;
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

    public String getAssetRiskTestResultId() {
        return assetRiskTestResultId;
    }

    public void setAssetRiskTestResultId(String assetRiskTestResultId) {
        this.assetRiskTestResultId = assetRiskTestResultId;
    }
}
