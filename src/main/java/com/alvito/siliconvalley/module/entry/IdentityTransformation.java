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

    public Integer getApplyType() {
        return applyType;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public String getSpecAuthorCertNum() {
        return specAuthorCertNum;
    }

    public int getScore() {
        return score;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public Integer getPersonalAssetsScale() {
        return personalAssetsScale;
    }

    public Integer getCompanyAssetsScale1() {
        return companyAssetsScale1;
    }

    public Integer getCompanyAssetsScale2() {
        return companyAssetsScale2;
    }

    public Integer getInvestmentExperiences() {
        return investmentExperiences;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public String getAuditDateTime() {
        return auditDateTime;
    }

    public List<QuestionsList> getQuestionsList() {
        return questionsList;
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

        public String getQuestion() {
            return question;
        }

        public Integer getGrade() {
            return grade;
        }

        public void setGrade(Integer grade) {
            this.grade = grade;
        }
    }
}
