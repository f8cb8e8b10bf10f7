/*
 * Serializable record of change-record ids and three int update flags, with plain getters and
 * setters that store values unchanged.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class ChangeRecordBean implements Serializable {

    /**
     * Each id field is set on its own; nothing here keeps changeRecordId consistent with the two
     * more specific ids.
     */
    private String changeRecordId;
    private String identityTransformationApplyId;
    private String identityTransformationChangeRecordId;
    /**
     * An int flag; no code limits it to 0 or 1, and it reads 0 until set, the same as the other
     * two flags.
     */
    private int isUserConsoleUpdate;
    private int isUserIdentityTransformationConsoleUpdate;
    private int isUserRiskTestResultConsoleUpdate;
    private String riskTestResultChangeRecordId;

    public String getChangeRecordId() {
        return changeRecordId;
    }

    public void setChangeRecordId(String changeRecordId) {
        this.changeRecordId = changeRecordId;
    }

    public String getIdentityTransformationApplyId() {
        return identityTransformationApplyId;
    }

    public void setIdentityTransformationApplyId(String identityTransformationApplyId) {
        this.identityTransformationApplyId = identityTransformationApplyId;
    }

    public String getIdentityTransformationChangeRecordId() {
        return identityTransformationChangeRecordId;
    }

    public void setIdentityTransformationChangeRecordId(String identityTransformationChangeRecordId) {
        this.identityTransformationChangeRecordId = identityTransformationChangeRecordId;
    }

    /**
     * Getter names keep the is prefix after get and return the raw int rather than a boolean.
     */
    public int getIsUserConsoleUpdate() {
        return isUserConsoleUpdate;
    }

    public void setIsUserConsoleUpdate(int isUserConsoleUpdate) {
        this.isUserConsoleUpdate = isUserConsoleUpdate;
    }

    public int getIsUserIdentityTransformationConsoleUpdate() {
        return isUserIdentityTransformationConsoleUpdate;
    }

    public void setIsUserIdentityTransformationConsoleUpdate(int isUserIdentityTransformationConsoleUpdate) {
        this.isUserIdentityTransformationConsoleUpdate = isUserIdentityTransformationConsoleUpdate;
    }

    /**
     * Callers testing this flag must compare the int themselves, since the class offers no boolean
     * view.
     */
    public int getIsUserRiskTestResultConsoleUpdate() {
        return isUserRiskTestResultConsoleUpdate;
    }

    public void setIsUserRiskTestResultConsoleUpdate(int isUserRiskTestResultConsoleUpdate) {
        this.isUserRiskTestResultConsoleUpdate = isUserRiskTestResultConsoleUpdate;
    }

    public String getRiskTestResultChangeRecordId() {
        return riskTestResultChangeRecordId;
    }

    /**
     * Setters return void, so unlike CommBaseEntry they cannot be chained.
     */
    public void setRiskTestResultChangeRecordId(String riskTestResultChangeRecordId) {
        this.riskTestResultChangeRecordId = riskTestResultChangeRecordId;
    }
}
