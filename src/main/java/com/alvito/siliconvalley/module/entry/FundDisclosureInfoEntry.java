/*
 * Holds a fund's abbreviation and full name as two independent Strings with void setters.
 */
package com.alvito.siliconvalley.module.entry;

public class FundDisclosureInfoEntry {
    private String fundAbbreviation;
    private String fundFullName;

    public String getFundAbbreviation() {
        return fundAbbreviation;
    }

    /**
     * Stored without any link to fundFullName; neither field is derived from the other.
     */
    public void setFundAbbreviation(String fundAbbreviation) {
        this.fundAbbreviation = fundAbbreviation;
    }

    public String getFundFullName() {
        return fundFullName;
    }

    public void setFundFullName(String fundFullName) {
        this.fundFullName = fundFullName;
    }
}
