/*
 * Describes one disclosure document by title, date and document URI; FundAnnouncementEntry keeps a
 * list of these.
 */
package com.alvito.siliconvalley.module.entry;

/**
 * 描述:信息披露数据实体
 */
public class DisclosureDataEntry {
    private String disclosureTitle;
    /**
     * Stored as a String and never parsed, so any date format passes through unchanged and no
     * ordering is applied.
     */
    private String disclosureDate;
    private String disclosureDocUri;

    public String getDisclosureTitle() {
        return disclosureTitle;
    }

    /**
     * Like the other setters here it returns this, so all three fields can be set in one chained
     * expression.
     */
    public DisclosureDataEntry setDisclosureTitle(String disclosureTitle) {
        this.disclosureTitle = disclosureTitle;
        return this;
    }

    public String getDisclosureDate() {
        return disclosureDate;
    }

    public DisclosureDataEntry setDisclosureDate(String disclosureDate) {
        this.disclosureDate = disclosureDate;
        return this;
    }

    public String getDisclosureDocUri() {
        return disclosureDocUri;
    }

    public DisclosureDataEntry setDisclosureDocUri(String disclosureDocUri) {
        this.disclosureDocUri = disclosureDocUri;
        return this;
    }
}
