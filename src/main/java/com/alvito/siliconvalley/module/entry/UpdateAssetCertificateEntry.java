/*
 * Carries an id, a change record id, an audit status, a user-console flag and a list of
 * AssetsDetailBean attachments. The setters for id, audit status and the list return this so they
 * can be chained. The change-record and console-flag setters return void, so either one ends a
 * chain.
 */
package com.alvito.siliconvalley.module.entry;

import java.util.List;

public class UpdateAssetCertificateEntry {
    private String id;
    private String changeRecordId;
    private List<AssetsDetailBean> investorEnclosureList;
    private String auditStatus;
    private String isUserConsoleUpdate;

    public String getId() {
        return id;
    }

    /**
     * Null becomes an empty string here and in getIsUserConsoleUpdate, while getId, getAuditStatus
     * and getInvestorEnclosureList return null when unset.
     */
    public String getChangeRecordId() {
        return changeRecordId == null ? "" : changeRecordId;
    }

    public void setChangeRecordId(String changeRecordId) {
        this.changeRecordId = changeRecordId;
    }

    public String getIsUserConsoleUpdate() {
        return isUserConsoleUpdate == null ? "" : isUserConsoleUpdate;
    }

    public void setIsUserConsoleUpdate(String isUserConsoleUpdate) {
        this.isUserConsoleUpdate = isUserConsoleUpdate;
    }

    public UpdateAssetCertificateEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public UpdateAssetCertificateEntry setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }

    public List<AssetsDetailBean> getInvestorEnclosureList() {
        return investorEnclosureList;
    }

    public UpdateAssetCertificateEntry setInvestorEnclosureList(List<AssetsDetailBean> investorEnclosureList) {
        this.investorEnclosureList = investorEnclosureList;
        return this;
    }
}
