/*
 * Holds the result of an asset-certificate conversion step: a change-record id, two separate lists
 * of asset detail beans, a survey question list and an update flag kept as a String. Most setters
 * return this so a caller can chain them, but setSurveyQuestionList returns void and cannot be
 * chained. Setters store the caller's list reference as it is and getters hand it back, so a list
 * edited after it is set also changes what this entry reports. Java serialization of an instance
 * succeeds only if the lists stored here and their elements are themselves serializable at run
 * time.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:资产证明实体
 */
public class ConversionAssetCertificateEntry implements Serializable {
    /**
     * Null until setChangeRecordId is called; nothing here checks its format.
     */
    private String changeRecordId;
    /**
     * Kept apart from riskTestResultAssetListVoList: the two lists are never merged or compared
     * here, so callers must read the one they filled.
     */
    private List<AssetsDetailBean> identityTransformationApplyRiskTestResultAssetList;
    private List<AssetsDetailBean> riskTestResultAssetListVoList;
    /**
     * A String rather than a boolean, so any value (including null) is stored without parsing or
     * checking.
     */
    private String isUserConsoleUpdate;
    /**
     * The only field with a void setter, so it has to be set in its own statement outside a setter
     * chain.
     */
    private List<String> surveyQuestionList;

    public List<String> getSurveyQuestionList() {
        return surveyQuestionList;
    }

    public void setSurveyQuestionList(List<String> surveyQuestionList) {
        this.surveyQuestionList = surveyQuestionList;
    }

    public List<AssetsDetailBean> getRiskTestResultAssetListVoList() {
        return riskTestResultAssetListVoList;
    }

    public ConversionAssetCertificateEntry setRiskTestResultAssetListVoList(List<AssetsDetailBean> riskTestResultAssetListVoList) {
        this.riskTestResultAssetListVoList = riskTestResultAssetListVoList;
        return this;
    }

    public String getIsUserConsoleUpdate() {
        return isUserConsoleUpdate;
    }

    public ConversionAssetCertificateEntry setIsUserConsoleUpdate(String isUserConsoleUpdate) {
        this.isUserConsoleUpdate = isUserConsoleUpdate;
        return this;
    }

    public String getChangeRecordId() {
        return changeRecordId;
    }

    public ConversionAssetCertificateEntry setChangeRecordId(String changeRecordId) {
        this.changeRecordId = changeRecordId;
        return this;
    }

    public List<AssetsDetailBean> getIdentityTransformationApplyRiskTestResultAssetList() {
        return identityTransformationApplyRiskTestResultAssetList;
    }

    public ConversionAssetCertificateEntry setIdentityTransformationApplyRiskTestResultAssetList(List<AssetsDetailBean> identityTransformationApplyRiskTestResultAssetList) {
        this.identityTransformationApplyRiskTestResultAssetList = identityTransformationApplyRiskTestResultAssetList;
        return this;
    }
}
