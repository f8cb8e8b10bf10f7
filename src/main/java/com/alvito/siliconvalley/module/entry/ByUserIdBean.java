/*
 * Serializable record of a user's application, scores, asset scales and answered question list;
 * every field is private and reached through plain getters and setters that apply no defaults or
 * checks.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;
import java.util.List;

public class ByUserIdBean implements Serializable {

    /**
     * applyContent :
     * applyType : 1
     * auditDateTime : null
     * beforeRiskTypeName :
     * beforeScore : 20
     * callRecordId :
     * companyAssetsScale1 : 3
     * companyAssetsScale2 : 4
     * credentialNum : 000000000000000000
     * credentialType : 1
     * id : 1701477557317963777
     * investmentExperiences : 1
     * mobile : 00000000000
     * name : 测试
     * pdfUrl : http://203.0.113.10:9000/upload/example.pdf
     * personalAssetsScale : 2
     * riskLevel : 2
     * riskTypeName :
     * score : 20
     * specAuthorCertNum : null
     * title : 今天年后
     * updateDateTime : 2023-08-22 03:14:13
     * userId : 00000000000000000000000000000000
     * userType : 1
     * waitToDoneRecordIdentityTransformationQuestionList : [{"answer":"是","id":"1692470750228047874","identityTransformationApplyQuestionId":"a20a5685c1404bfea06b62ec84252722","question":"是一个普通人"}]
     */

    private String applyContent;
    /**
     * Int code whose meaning is not defined here; like every int field it reads 0 when never set.
     */
    private int applyType;
    /**
     * A String, so a missing audit time stays null rather than becoming a default value.
     */
    private String auditDateTime;
    private String beforeRiskTypeName;
    /**
     * Stored separately from score, and neither has a range check in this class.
     */
    private int beforeScore;
    private String callRecordId;
    /**
     * The two company scale values are separate ints with separate accessors, and nothing here
     * combines them.
     */
    private int companyAssetsScale1;
    private int companyAssetsScale2;
    /**
     * A String, so leading zeros in the number survive, which an int or long would drop.
     */
    private String credentialNum;
    private int credentialType;
    /**
     * The sample id has 19 digits, far above the int maximum 2147483647, and a String keeps it
     * exact.
     */
    private String id;
    private int investmentExperiences;
    /**
     * Also a String, keeping leading zeros and any formatting as received.
     */
    private String mobile;
    private String name;
    /**
     * Stored as given; nothing here checks the URL form.
     */
    private String pdfUrl;
    private int personalAssetsScale;
    /**
     * A String here though the sample value is numeric, so compare it as text.
     */
    private String riskLevel;
    private String riskTypeName;
    private int score;
    /**
     * Null in the sample data; the getter returns it unchanged, null included.
     */
    private String specAuthorCertNum;
    private String title;
    /**
     * Date and time kept as text in the sample's form, with no parsing here.
     */
    private String updateDateTime;
    private String userId;
    private int userType;
    /**
     * Element type comes from IdentityTransformation; the list is not copied on set or get, so
     * changes made through either side show in this object.
     */
    private List<IdentityTransformation.QuestionsList> waitToDoneRecordIdentityTransformationQuestionList;

    public String getApplyContent() {
        return applyContent;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getAuditDateTime() {
        return auditDateTime;
    }

    /**
     * Null is stored as given; no default timestamp is filled in.
     */
    public void setAuditDateTime(String auditDateTime) {
        this.auditDateTime = auditDateTime;
    }

    public String getBeforeRiskTypeName() {
        return beforeRiskTypeName;
    }

    public void setBeforeRiskTypeName(String beforeRiskTypeName) {
        this.beforeRiskTypeName = beforeRiskTypeName;
    }

    public int getBeforeScore() {
        return beforeScore;
    }

    public void setBeforeScore(int beforeScore) {
        this.beforeScore = beforeScore;
    }

    public String getCallRecordId() {
        return callRecordId;
    }

    public void setCallRecordId(String callRecordId) {
        this.callRecordId = callRecordId;
    }

    public int getCompanyAssetsScale1() {
        return companyAssetsScale1;
    }

    public void setCompanyAssetsScale1(int companyAssetsScale1) {
        this.companyAssetsScale1 = companyAssetsScale1;
    }

    public int getCompanyAssetsScale2() {
        return companyAssetsScale2;
    }

    public void setCompanyAssetsScale2(int companyAssetsScale2) {
        this.companyAssetsScale2 = companyAssetsScale2;
    }

    public String getCredentialNum() {
        return credentialNum;
    }

    public void setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
    }

    /**
     * Returns the raw int, while RegisterPersonalApi keeps a same-named field as a String, so
     * passing one to the other needs a conversion.
     */
    public int getCredentialType() {
        return credentialType;
    }

    public void setCredentialType(int credentialType) {
        this.credentialType = credentialType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A single int despite the plural name.
     */
    public int getInvestmentExperiences() {
        return investmentExperiences;
    }

    public void setInvestmentExperiences(int investmentExperiences) {
        this.investmentExperiences = investmentExperiences;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getPersonalAssetsScale() {
        return personalAssetsScale;
    }

    public void setPersonalAssetsScale(int personalAssetsScale) {
        this.personalAssetsScale = personalAssetsScale;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskTypeName() {
        return riskTypeName;
    }

    public void setRiskTypeName(String riskTypeName) {
        this.riskTypeName = riskTypeName;
    }

    /**
     * Returns the stored score as is; no total or level is derived from it here.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSpecAuthorCertNum() {
        return specAuthorCertNum;
    }

    public void setSpecAuthorCertNum(String specAuthorCertNum) {
        this.specAuthorCertNum = specAuthorCertNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    /**
     * Separate from id; the two are set independently.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Unlike AssetcertificateToDoEntry, this returns null when no list was set, so iterate only
     * after a null check.
     */
    public List<IdentityTransformation.QuestionsList> getWaitToDoneRecordIdentityTransformationQuestionList() {
        return waitToDoneRecordIdentityTransformationQuestionList;
    }

    public void setWaitToDoneRecordIdentityTransformationQuestionList(List<IdentityTransformation.QuestionsList> waitToDoneRecordIdentityTransformationQuestionList) {
        this.waitToDoneRecordIdentityTransformationQuestionList = waitToDoneRecordIdentityTransformationQuestionList;
    }
}
