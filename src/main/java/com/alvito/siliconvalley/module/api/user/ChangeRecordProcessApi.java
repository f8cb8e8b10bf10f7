/*
 * Request to assetcertificateChangeRecord/process carrying a change record id, a handle status and
 * two more record ids, each set by its own chained setter.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class ChangeRecordProcessApi implements IRequestApi {

    String changeRecordId;
    /**
     * A boxed Integer, so unlike an int it stays null until setHandleStatus is called. No range of
     * status values is checked here.
     */
    Integer handleStatus;

    /**
     * The two extra record ids are independent fields; nothing in this class requires either one
     * to be set together with changeRecordId.
     */
    String identityTransformationChangeRecordId;

    String riskTestResultChangeRecordId;

    public ChangeRecordProcessApi setChangeRecordId(String changeRecordId) {
        this.changeRecordId = changeRecordId;
        return this;
    }

    public ChangeRecordProcessApi setHandleStatus(Integer handleStatus) {
        this.handleStatus = handleStatus;
        return this;
    }

    public ChangeRecordProcessApi setIdentityTransformationChangeRecordId(String identityTransformationChangeRecordId) {
        this.identityTransformationChangeRecordId = identityTransformationChangeRecordId;
        return this;
    }

    public ChangeRecordProcessApi setRiskTestResultChangeRecordId(String riskTestResultChangeRecordId) {
        this.riskTestResultChangeRecordId = riskTestResultChangeRecordId;
        return this;
    }

    @Override
    public String getApi() {
        return "assetcertificateChangeRecord/process";
    }
}
