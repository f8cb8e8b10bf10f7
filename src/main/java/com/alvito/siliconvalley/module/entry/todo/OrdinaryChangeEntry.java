/*
 * Holds one pending change record: who applied (ids, name, mobile, credential), what was applied
 * for, asset-scale and experience answers, a list of question items, and risk scores before and
 * after. Most String getters return an empty string for null, and the question-list getter returns
 * an empty list, so display code can use them without null checks. Numbers use int for the type
 * codes, scores and apply type, which read 0 when never set, and Integer for the asset and
 * experience answers, which stay null.
 */
package com.alvito.siliconvalley.module.entry.todo;

import com.alvito.siliconvalley.module.entry.IdentityTransformation;

import java.util.ArrayList;
import java.util.List;

public class OrdinaryChangeEntry {

    private String id;
    private String userId;
    private String mobile;
    private String name;
    /**
     * userType, investorType and credentialType are int codes with no mapping in this class; an
     * unset value reads as 0, which cannot be told apart from a real 0.
     */
    private int userType;
    private int investorType;
    private int credentialType;
    private String credentialNum;
    private String specAuthorCertNum;
    private String title;
    /**
     * These Integer fields and their getters return null when unset; unboxing the result into an
     * int, as in int s = getPersonalAssetsScale(), throws NullPointerException in that case.
     */
    private Integer personalAssetsScale;
    private Integer companyAssetsScale1;
    private Integer companyAssetsScale2;
    private Integer investmentExperiences;
    private String updateDateTime;
    private String applyContent;
    /**
     * The getter returns a new empty list when this is null but does not store it, so adding to
     * the returned list has no effect until a list is set.
     */
    private List<IdentityTransformation.QuestionsList> waitToDoneRecordIdentityTransformationQuestionList;
    private int applyType;
    private String riskTestResultId;
    private String callRecordId;

    private String riskLevel;
    /**
     * An unset beforeScore reads as 0, the same as a real score of 0; score behaves the same way.
     */
    private int beforeScore;// 原来的风险评测
    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly
     * and stays null when unset.
     */
    public String beforeRiskTypeName;// 变更前的风险评测含义
    /**
     * getIdentityTransformationApplyId returns this unchanged, so it can be null, unlike the
     * nearby id getters that map null to an empty string.
     */
    private String identityTransformationApplyId;//身份转换id
    private String pdfUrl;
    private int score;
    private String riskTypeName;// 风险测评含义

    public String getIdentityTransformationApplyId() {
        return identityTransformationApplyId;
    }

    public void setIdentityTransformationApplyId(String identityTransformationApplyId) {
        this.identityTransformationApplyId = identityTransformationApplyId;
    }

    /**
     * Null is returned as an empty string, so an empty result means the id is missing. This holds
     * for every String getter in the class except getIdentityTransformationApplyId.
     */
    public String getRiskTestResultId() {
        return riskTestResultId == null ? "" : riskTestResultId;
    }

    public void setRiskTestResultId(String riskTestResultId) {
        this.riskTestResultId = riskTestResultId;
    }

    public int getInvestorType() {
        return investorType;
    }

    public void setInvestorType(int investorType) {
        this.investorType = investorType;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCallRecordId() {
        return callRecordId == null ? "" : callRecordId;
    }

    public void setCallRecordId(String callRecordId) {
        this.callRecordId = callRecordId;
    }

    /**
     * applyType is a plain int code; nothing here checks its range, and an unset value reads as 0.
     */
    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getRiskLevel() {
        return riskLevel == null ? "" : riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBeforeScore() {
        return beforeScore;
    }

    public void setBeforeScore(int beforeScore) {
        this.beforeScore = beforeScore;
    }

    public String getRiskTypeName() {
        return riskTypeName == null ? "" : riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    public String getPdfUrl() {
        return pdfUrl == null ? "" : pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getApplyContent() {
        return applyContent == null ? "" : applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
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

    /**
     * The date-time stays a String as received; nothing here parses or checks its format, and a
     * missing value reads as empty.
     */
    public String getUpdateDateTime() {
        return updateDateTime == null ? "" : updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCredentialNum() {
        return credentialNum == null ? "" : credentialNum;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    public int getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(int credentialType) {
        this.credentialType = credentialType;
    }

    public String getSpecAuthorCertNum() {
        return specAuthorCertNum == null ? "" : specAuthorCertNum;
    }

    public void setSpecAuthorCertNum(String specAuthorCertNum) {
        this.specAuthorCertNum = specAuthorCertNum;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public List<IdentityTransformation.QuestionsList> getWaitToDoneRecordIdentityTransformationQuestionList() {
        return waitToDoneRecordIdentityTransformationQuestionList == null ?
                new ArrayList<>() : waitToDoneRecordIdentityTransformationQuestionList;
    }

    public void setWaitToDoneRecordIdentityTransformationQuestionList(List<IdentityTransformation.QuestionsList> waitToDoneRecordIdentityTransformationQuestionList) {
        this.waitToDoneRecordIdentityTransformationQuestionList = waitToDoneRecordIdentityTransformationQuestionList;
    }
}
