/*
 * Holds the same three disclosure fields as DisclosureDataEntry plus a prdId that ties the
 * disclosure to a product.
 */
package com.alvito.siliconvalley.module.entry;

/**
 * 描述:基金信息实体
 */
public class DisclosureInfoEntry {
    /**
     * Kept as an unparsed String, so any sorting or validation has to happen outside this class.
     */
    private String disclosureDate;
    private String disclosureDocUri;
    private String disclosureTitle;
    private String prdId;

    public String getDisclosureDate() {
        return disclosureDate;
    }

    /**
     * Setters here return void, unlike the chaining setters of DisclosureDataEntry, so the two
     * types cannot be filled with the same chained code.
     */
    public void setDisclosureDate(String disclosureDate) {
        this.disclosureDate = disclosureDate;
    }

    public String getDisclosureDocUri() {
        return disclosureDocUri;
    }

    public void setDisclosureDocUri(String disclosureDocUri) {
        this.disclosureDocUri = disclosureDocUri;
    }

    public String getDisclosureTitle() {
        return disclosureTitle;
    }

    public void setDisclosureTitle(String disclosureTitle) {
        this.disclosureTitle = disclosureTitle;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }
}
