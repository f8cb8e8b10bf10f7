/*
 * Holds one fund announcement row together with its product details, raised and starting shares,
 * status, risk level, an open flag and a list of disclosure entries. Most setters return this for
 * chaining, but setPriFundRiskLevel and setDisclosureDataEntries return void and must be called on
 * their own. isOpen starts as false and changes only through setOpen, and the disclosure list is
 * kept by reference, so a caller who edits the list after setting it also changes this entry.
 */
package com.alvito.siliconvalley.module.entry;

import java.util.List;

/**
 * 描述:基金公告实体
 */
public class FundAnnouncementEntry {
    private String id;
    private String name;
    private String prdId;
    private String prdName;
    private String initialInvestmentShare;
    private String userId;
    private String announcementTitle;
    private String draftTime;
    private String startShare;
    private String raisedShare;
    private String prdStatus;
    /**
     * The explicit false matches the Java default; the boolean accessor pair
     * isOpen()/setOpen(boolean) exposes it as the bean property open.
     */
    private boolean isOpen = false;
    /**
     * Null until set; getDisclosureDataEntries does not substitute an empty list.
     */
    private List<DisclosureDataEntry> disclosureDataEntries;
    /**
     * An int that defaults to 0, so an unset level reads the same as a stored 0;
     * FunDetailsBasicEntry keeps a risk level name as a String instead.
     */
    private int priFundRiskLevel;

    public int getPriFundRiskLevel() {
        return priFundRiskLevel;
    }

    public void setPriFundRiskLevel(int priFundRiskLevel) {
        this.priFundRiskLevel = priFundRiskLevel;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Returns this like most setters here, so the flag can be switched inside a chain.
     */
    public FundAnnouncementEntry setOpen(boolean open) {
        isOpen = open;
        return this;
    }

    public String getPrdStatus() {
        return prdStatus;
    }

    public FundAnnouncementEntry setPrdStatus(String prdStatus) {
        this.prdStatus = prdStatus;
        return this;
    }

    public String getStartShare() {
        return startShare;
    }

    /**
     * Share values are Strings that are never parsed, so nothing here compares startShare with
     * raisedShare.
     */
    public FundAnnouncementEntry setStartShare(String startShare) {
        this.startShare = startShare;
        return this;
    }

    public String getRaisedShare() {
        return raisedShare;
    }

    public FundAnnouncementEntry setRaisedShare(String raisedShare) {
        this.raisedShare = raisedShare;
        return this;
    }

    public String getPrdId() {
        return prdId;
    }

    public FundAnnouncementEntry setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }

    public String getPrdName() {
        return prdName;
    }

    public FundAnnouncementEntry setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public String getInitialInvestmentShare() {
        return initialInvestmentShare;
    }

    public FundAnnouncementEntry setInitialInvestmentShare(String initialInvestmentShare) {
        this.initialInvestmentShare = initialInvestmentShare;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public FundAnnouncementEntry setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getName() {
        return name;
    }

    public FundAnnouncementEntry setName(String name) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public FundAnnouncementEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public FundAnnouncementEntry setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
        return this;
    }

    public String getDraftTime() {
        return draftTime;
    }

    public FundAnnouncementEntry setDraftTime(String draftTime) {
        this.draftTime = draftTime;
        return this;
    }

    public List<DisclosureDataEntry> getDisclosureDataEntries() {
        return disclosureDataEntries;
    }

    /**
     * Stores the caller's reference without copying and returns void, unlike most setters in this
     * class.
     */
    public void setDisclosureDataEntries(List<DisclosureDataEntry> disclosureDataEntries) {
        this.disclosureDataEntries = disclosureDataEntries;
    }
}
