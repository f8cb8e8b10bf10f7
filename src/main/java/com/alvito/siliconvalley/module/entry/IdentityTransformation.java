package com.alvito.siliconvalley.module.entry;

import java.util.List;

/**
 * An investor-type conversion application (identityTransformationApply/getIdentityTransformationApply).
 * applyType: 1 ordinary to professional, 2 professional to ordinary. The asset-scale and
 * experience answers are 1 (yes) or 0 (no), null when not answered. beforeScore and
 * beforeRiskTypeName are the risk assessment the application started from; isImport 1 means data
 * under another fund manager can be imported.
 */
public class IdentityTransformation {

    private String id;
    private Integer applyType;
    private String name;
    private String title;
    private String mobile;
    private String credentialNum;
    private String specAuthorCertNum;
    private int score;
    private String riskTypeName;
    private Integer personalAssetsScale;
    private Integer companyAssetsScale1;
    private Integer companyAssetsScale2;
    private Integer investmentExperiences;
    private String updateDateTime;
    private String auditDateTime;
    private List<QuestionsList> questionsList;
    public int beforeScore;
    public String beforeRiskTypeName;
    public int isImport;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getApplyType() {
        return applyType;
    }

    public void setApplyType(Integer applyType) {
        this.applyType = applyType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public String getSpecAuthorCertNum() {
        return specAuthorCertNum;
    }

    public void setSpecAuthorCertNum(String specAuthorCertNum) {
        this.specAuthorCertNum = specAuthorCertNum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    public Integer getPersonalAssetsScale() {
        return personalAssetsScale;
    }

    public void setPersonalAssetsScale(Integer personalAssetsScale) {
        this.personalAssetsScale = personalAssetsScale;
    }

    public Integer getCompanyAssetsScale1() {
        return companyAssetsScale1;
    }

    public void setCompanyAssetsScale1(Integer companyAssetsScale1) {
        this.companyAssetsScale1 = companyAssetsScale1;
    }

    public Integer getCompanyAssetsScale2() {
        return companyAssetsScale2;
    }

    public void setCompanyAssetsScale2(Integer companyAssetsScale2) {
        this.companyAssetsScale2 = companyAssetsScale2;
    }

    public Integer getInvestmentExperiences() {
        return investmentExperiences;
    }

    public void setInvestmentExperiences(Integer investmentExperiences) {
        this.investmentExperiences = investmentExperiences;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public String getAuditDateTime() {
        return auditDateTime;
    }

    public void setAuditDateTime(String auditDateTime) {
        this.auditDateTime = auditDateTime;
    }

    public List<QuestionsList> getQuestionsList() {
        return questionsList;
    }

    public void setQuestionsList(List<QuestionsList> questionsList) {
        this.questionsList = questionsList;
    }

    /**
     * One statement of the conversion form. num is the statement's number ("1", "2"...);
     * grade is the answer: 1 yes, 2 no, null when not answered.
     */
    public static class QuestionsList {

        private String num;
        private String question;
        private Integer grade;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public Integer getGrade() {
            return grade;
        }

        public void setGrade(Integer grade) {
            this.grade = grade;
        }
    }
}
